/*
 * Runs one plot scene. PlotControl queues the steps, and dealScript hands each step this object so
 * the matching on* handler can update the map and units, the talk panels, the overlay, the screen
 * effect or the curtain. dealScript keeps pulling steps while a step reports isNext, so immediate
 * steps chain within one call. A step that does not report isNext stops the chain until something
 * calls dealScript() again, as PlotEffect and onFlyNpc do. A null step ends the plot through
 * PlotView. onLogic, onTouchEvent and onDraw are the per-frame entry points.
 */
package com.alnetix.game.module.game.plot;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.game.control.ControlScene;
import com.alnetix.game.module.game.plot.body.PlotFly;
import com.alnetix.game.module.game.plot.body.PlotUnit;
import com.alnetix.game.module.game.plot.body.ScriptAction;
import com.alnetix.game.module.game.plot.body.ScriptBackGroundAdd;
import com.alnetix.game.module.game.plot.body.ScriptBackGroundRemove;
import com.alnetix.game.module.game.plot.body.ScriptBase;
import com.alnetix.game.module.game.plot.body.ScriptBlackEnd;
import com.alnetix.game.module.game.plot.body.ScriptBlackStart;
import com.alnetix.game.module.game.plot.body.ScriptDefine;
import com.alnetix.game.module.game.plot.body.ScriptDie;
import com.alnetix.game.module.game.plot.body.ScriptEffect;
import com.alnetix.game.module.game.plot.body.ScriptFly;
import com.alnetix.game.module.game.plot.body.ScriptFlyNpc;
import com.alnetix.game.module.game.plot.body.ScriptMove;
import com.alnetix.game.module.game.plot.body.ScriptOver;
import com.alnetix.game.module.game.plot.body.ScriptRemove;
import com.alnetix.game.module.game.plot.body.ScriptScreenMove;
import com.alnetix.game.module.game.plot.body.ScriptScreenset;
import com.alnetix.game.module.game.plot.body.ScriptStart;
import com.alnetix.game.module.game.plot.body.ScriptTalkCenter;
import com.alnetix.game.module.game.plot.body.ScriptTalkLeft;
import com.alnetix.game.module.game.plot.body.ScriptTalkRight;

/**
 * 
 * 剧情主类
 * 
 */
public class PlotInfo {

	/** 字幕 */
	private CurtainInfo curtain;
	/** 地编 */
	private PlotMap plotMap;
	/** 剧情脚本 */
	private PlotControl plotControl;
	/** 中间对话 */
	private PlotTalkCenter plotTalkCenter;
	/** 左右对话 */
	private PlotTalkLine plotTalkLine;
	/** 覆盖图 */
	private PlotBackGround plotBackGround;
	/** 屏幕 */
	private PlotScreen plotScreen;

	/**
	 * All parts are built once here. The map, both talk panels and the screen receive this
	 * instance.
	 */
	public PlotInfo() {
		curtain = new CurtainInfo();
		plotMap = new PlotMap(this);
		plotControl = new PlotControl();
		plotTalkCenter = new PlotTalkCenter(this);
		plotTalkLine = new PlotTalkLine(this);
		plotBackGround = new PlotBackGround();
		plotScreen = new PlotScreen(this);
	}

	/**
	 * 设置剧情
	 */
	public void setPlot(ControlScene controlScene, String id) {
		// The queue must be filled before the first step runs, and the scene must be set before
		// it. An empty script throws GameException out of setPlot before any step starts.
		plotControl.onInit(id);
		plotMap.setControlScene(controlScene);
		// 开始处理脚本
		dealScript();
	}

	/**
	 * 设置剧情结束
	 */
	public void setEnd() {
		try {
			PlotView.getInstance().setEnd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始处理
	 */
	public void dealScript() {
		// Takes the head of the queue. When the queue is empty this passes null, which ends the
		// plot.
		dealScript(plotControl.getNextScript());
	}

	/**
	 * 开始处理
	 */
	public void dealScript(ScriptBase scriptBase) {
		// Recursion handles chained steps, so each step with isNext true adds a stack frame. For
		// example, if define, define and move run with only the defines reporting isNext, one call
		// handles all three and stops after move.
		if (scriptBase == null) {
			setEnd();
		} else {
			try {
				scriptBase.dealScript(this);
				if (scriptBase.isNext()) {
					dealScript();
				}
			} catch (Exception e) {
				e.printStackTrace();
				dealScript();
			}
		}
	}

	/**
	 * 开始处理
	 */
	public void onStart(ScriptStart body) {
		// 设置字幕
		curtain.setTitle(body.getTitle());
		// 设置屏幕位置
		setScreenPoint(body.getX(), body.getY());
	}

	/**
	 * 定义角色
	 */
	public void onDefine(ScriptDefine body) {
		plotMap.addNpc(new PlotUnit(this, body));
	}

	/**
	 * 移动
	 */
	public void onMove(ScriptMove body) {
		PlotUnit unit = plotMap.getUnit(body.getName());
		if (unit != null) {
			unit.setMove(body.getX(), body.getY(), body.getSp(), body.getOrder());
		}
	}

	/**
	 * 死亡--消失
	 */
	public void onDie(ScriptDie body) {
		PlotUnit unit = plotMap.getUnit(body.getName());
		if (unit != null) {
			unit.setDie();
		}
	}

	/**
	 * 动作
	 */
	public void onAction(ScriptAction body) {
		PlotUnit unit = plotMap.getUnit(body.getName());
		if (unit != null) {
			unit.setAction(body);
		}
	}

	/**
	 * 飞行道具
	 */
	public void onFly(ScriptFly body) {
		plotMap.addFly(new PlotFly(this, body));
	}

	/**
	 * 飞行道具
	 */
	public void onFlyNpc(ScriptFlyNpc body) {
		PlotUnit sender = plotMap.getUnit(body.getSender());
		PlotUnit target = plotMap.getUnit(body.getTarget());
		// If either name has no unit, no fly is created and the script advances at once.
		if (sender != null && target != null) {
			plotMap.addFly(new PlotFly(this, sender, target, body));
		} else {
			// 跳过
			dealScript();
		}
	}

	/**
	 * 设置屏幕
	 */
	public void onScreenSet(ScriptScreenset body) {
		// 设置屏幕位置
		setScreenPoint(body.getX(), body.getY());
	}

	/**
	 * 设置屏幕位置图坐标
	 */
	public void setScreenPoint(int x, int y) {
		plotMap.setMap(x, y);
	}

	/**
	 * 移动屏幕
	 */
	public void onScreenMove(ScriptScreenMove body) {
		// 设置屏幕位置
		setScreenMove(body.getX(), body.getY(), body.getSp(), true);
	}

	/**
	 * 移动屏幕
	 */
	public void setScreenMove(int x, int y, int speed, boolean isDealScript) {
		// 设置屏幕位置
		plotMap.setMapMove(x, y, speed, isDealScript);
	}

	/**
	 * 效果
	 */
	public void onEffect(ScriptEffect body) {
		// 效果
		plotMap.addEffect(body);
	}

	/**
	 * 移除角色
	 */
	public void onRemove(ScriptRemove body) {
		plotMap.removeUnit(body.getName());
	}

	/**
	 * 中间提示
	 */
	public void onTalkCenter(ScriptTalkCenter body) {
		plotTalkCenter.setText(body.getMsg());
	}

	/**
	 * 左边对话 body
	 */
	public void onTalkLeft(ScriptTalkLeft body) {
		// The text is always set, but the unit link and talk state change only when the name
		// resolves to a unit.
		plotTalkLine.setTextLeft(body.getIconName(), body.getMsg());
		PlotUnit unit = plotMap.getUnit(body.getName());
		if (unit != null) {
			plotTalkLine.setUnit(unit);
			unit.setTalk(body.getType());
		}
	}

	/**
	 * 右边对话 body
	 */
	public void onTalkRight(ScriptTalkRight body) {
		plotTalkLine.setTextRight(body.getIconName(), body.getMsg());
		PlotUnit unit = plotMap.getUnit(body.getName());
		if (unit != null) {
			plotTalkLine.setUnit(unit);
			unit.setTalk(body.getType());
		}
	}

	/**
	 * 显示背景图 body
	 */
	public void onAddBackGround(ScriptBackGroundAdd body) {
		plotBackGround.setBit(body.getRes());
	}

	/**
	 * 移除背景图 body
	 */
	public void onRemoveBackGround(ScriptBackGroundRemove body) {
		// The bitmap is dropped, so a later addbackground loads the image again.
		plotBackGround.close();
	}

	/**
	 * 黑屏--开始 -
	 */
	public void onBlackStart(ScriptBlackStart body) {
		plotScreen.setStart();
	}

	/**
	 * 黑屏--结束 -
	 */
	public void onBlackEnd(ScriptBlackEnd body) {
		plotScreen.setEnd();
	}

	/**
	 * 设置剧情结束 -
	 */
	public void onOver(ScriptOver body) {
		// Ends the plot through the same path as an empty queue, even if steps remain queued.
		dealScript(null);
	}

	/**
	 * 获取底部位置
	 */
	public int getBottom() {
		// Gives the screen height minus the curtain image height. For example, a 480 view with a
		// 60-pixel image gives 420.
		return AppData.VIEW_HEIGHT - curtain.getHeight();
	}

	// ---------------------------------------逻辑相关--------------------------------------//
	/**
	 * 逻辑循环
	 */
	public void onLogic() {
		try {
			plotMap.onLogic();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 触屏
	 */
	public void onTouchEvent(MotionEvent event) {
		try {
			// Only finger-up events count. The centre talk takes the touch before the side talk
			// when both are shown.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (plotTalkCenter.isShow) {
					plotTalkCenter.onTouch();
				} else if (plotTalkLine.isShow) {
					plotTalkLine.onTouch();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 绘制
	 */
	public void onDraw(Drawer canvas, Paint paint) {
		// The call order sets the layering: the map is drawn first and the curtain last, on top.
		// An exception skips the remaining layers for that frame.
		try {
			plotMap.onDraw(canvas, paint);// 绘制地编、调用绘制NPC
			plotBackGround.onDraw(canvas, paint);// 绘制覆盖图
			plotScreen.onDraw(canvas, paint);// 绘制屏幕效果
			plotTalkLine.onDraw(canvas, paint);// 绘制左右对话
			plotTalkCenter.onDraw(canvas, paint);// 绘制中间信息
			curtain.onDraw(canvas, paint);// 绘制字幕、黑幕
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 释放剧情
	 */
	public void onRelease() {
		// Only the map is released here; the other parts keep their state.
		plotMap.onRelease();
	}
}
