/*
 * Offers rows of buttons for choosing an action, a facing and a role, and drives one fighter from
 * the fight array chosen by index. gameLogic and onDraw update and draw that fighter only when its
 * slot is non-null, and button presses change its action or direction.
 */
package com.alnetix.game.view.viewtest;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.unit.npc.NpcFight;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.widget.button.ButtonImageMatrixScale;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 旧精灵测试
 *
 */
public class Scene_TestSprite extends BaseView implements ButtonOwnerLisener{
	private NpcFight[] fight;
	private int index;
	
	private String[] textAction = { "站立", "移动",	"攻击", "技能", "大招", "死亡" };
	private String[] textFace = { "下", "左下", "左", "左上", "上", "右上", "右", "右下" };
	private String[] textRoleName = { "景天", "句芒", "神龙", "玄霄", "赵灵儿" };
	private ButtonImageMatrixScale[] btnListAction;
	private ButtonImageMatrixScale[] btnListFace;
	private ButtonImageMatrixScale[] btnListRole;
	
	
	@Override
	public void onInit() {
	}

	@Override
	public void gameLogic() {
		if(fight[index] != null){
			fight[index].onLogic();
		}
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		// Touches go through the action, facing and role rows in that order and stop at the first
		// button that handles the event.
		for(int i=0; i<btnListAction.length; i++){
			if(btnListAction[i].onTouchEvent(e)){
				return;
			}
		}
		for(int i=0; i<btnListFace.length; i++){
			if(btnListFace[i].onTouchEvent(e)){
				return;
			}
		}
		for(int i=0; i<btnListRole.length; i++){
			if(btnListRole[i].onTouchEvent(e)){
				return;
			}
		}
	}

	@Override
	public void onDraw(Drawer g, Paint p) {
		g.drawColor(Color.BLACK);
		for(int i=0; i<btnListAction.length; i++){
			btnListAction[i].onDraw(g, p, textAction[i], 18);
		}
		for(int i=0; i<btnListFace.length; i++){
			btnListFace[i].onDraw(g, p, textFace[i], 18);
		}
		for(int i=0; i<btnListRole.length; i++){
			btnListRole[i].onDraw(g, p, textRoleName[i], 18);
		}
		
		if(fight[index] != null){
			// Drawn after the buttons, so the fighter appears over them.
			fight[index].onDraw(g, p, 0, 0);
		}
	}

	@Override
	public void onRelease() {
		
	}
	@Override
	public void callButtonEvent(int id) {
		// Ids below the action count (6) become the action state; ids from 6 to 39 go to
		// setDirection as id minus 20, so id 22 gives direction 2; ids 40 and above are ignored.
		if (id < textAction.length) {
			fight[index].setActionState((byte) id);
		} else if (id < 40) {
			fight[index].setDirection((byte) (id - 20));
		}
	}
}
