/*
 * Singleton that holds the player's task list, the task button on the city scene, and an
 * online-reward countdown. Server data fills the list through initTaskList and updataTask, and
 * finished tasks are kept at the front. submitTask removes a task, grants its hero card and shows
 * its rewards in an AlertScale popup. After each change, isCanLing is recomputed to drive the
 * button animation, and the open CityTaskUI, if any, resets its data. Separately, resetTime sets
 * timeEnd, onLogic requests the reward once that time has passed, and onDrawTime shows the time
 * left; setBtn must run before the button draws or takes touches.
 */
package com.alnetix.game.module.role;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.main.R;
import com.alnetix.game.message.body.TaskInfoBody;
import com.alnetix.game.message.response.TaskCUDResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.TaskModel;
import com.alnetix.game.module.game.ui.UITool;
import com.alnetix.game.module.game.ui.city.CityTaskUI;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.tool.action.ActionInfo;
import com.alnetix.game.view.alert.AlertScale;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

public class TaskBody {
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static TaskBody instance = null;
	/**任务按钮*/
	private ButtonImageMatrix btnSW;
	/**
	 * Task screen opened by the button; checkUI refreshes it, and after exitUI later list changes
	 * no longer reach it.
	 */
	private CityTaskUI ui;
	//按钮动画
	private ActionInfo action = UITool.getSpriteBtnBGA();
	
	/**
	 * Ordering rule kept by addTask: finished tasks are inserted at index 0 and others appended,
	 * so finished ones sit at the front, the most recently added first.
	 */
	private Vector<TaskInfoBody> taskList = new Vector<TaskInfoBody>();
	//在线奖励结束时间
	private long timeEnd = 0;
	//有可以领取的奖励，用于显示动画
	private boolean isCanLing = false;;
	
	
	private TaskBody(){}
	public static TaskBody getInstance(){
		if(instance == null){
			instance = new TaskBody();
		}
		return instance;
	}
	
	/**
	 * Returns the list object itself, not a copy.
	 */
	public final Vector<TaskInfoBody> getTaskList(){
		return this.taskList;
	}
	/**是否有任务，控制按钮是否显示*/
	public boolean isHasTask(){
		return taskList != null && taskList.size() > 0;
	}
	/**检测是否有领取的任务，用于动画*/
	private void checkHasCanLing(){
		isCanLing = false;
		// Any single finished task sets the flag; an empty list leaves it false.
		for(int i=taskList.size()-1;i>=0;i--){
			if(taskList.elementAt(i).isFinish()){
				isCanLing = true;
				break;
			}
		}
	}
	/**更新UI*/
	private void checkUI(){
		if(ui != null){
			ui.resetData();
		}
	}
	public void exitUI(){
		ui = null;
	}
	
	/**设置按钮*/
	public Rect setBtn(int x,int y,byte anchorW,byte anchorH){
		// Replaces any earlier button; each click builds a fresh CityTaskUI and keeps it in ui so
		// later updates can refresh it.
		btnSW = new ButtonImageMatrix
		(x,y,anchorW,anchorH,"scene/btn_icon_task.png"
		,new ButtonOwnerLisener(){
			@Override
			public void callButtonEvent(int indexBtn) {
				ui = new CityTaskUI();
				GameInfo.getInstance().addUI(ui);
			}
		},0){
			@Override
			public void onDrawBottom(Drawer canvas,Paint paint, int moveX, int moveY) {
				// The animation advances and draws only while some task is finished, centred on
				// the button's rect.
				if(isCanLing){
					//播放动画
					action.onLogic();
					action.onDraw(canvas,paint,rect.centerX(),rect.centerY());
				}
			}
		};
		return btnSW.rect;
	}
	
	/**设置任务列表
	 * @param tasks 列表 */
	public void initTaskList(TaskInfoBody[] tasks){
		//先清空
		taskList.removeAllElements();
		if(tasks != null){
			//设置列表
			for(int i=0;i<tasks.length;i++){
				// Each entry is rebuilt as a new TaskInfoBody through addTask, so the
				// finished-first order holds and the array's objects are not kept.
				addTask(tasks[i].getTaskServerID()
				,tasks[i].getTaskID()
				,tasks[i].getState()
				,tasks[i].getHeroID());
			}
		}
		// A null array leaves an empty list and isCanLing false.
		checkHasCanLing();
	}
	
	public void submitTask(String taskServerID){
		// Unknown IDs do nothing; if a step below throws, the exception is printed and later steps
		// are skipped, so the task stays listed.
		TaskInfoBody task = getTaskInfo(taskServerID);
		if(task!=null){
			try{
				// A hero card is granted only for a non-empty hero ID.
				if(task.getHeroID()!=null&&task.getHeroID().length()>0){
					//计算获得的卡片
					RoleModel.getInstance().getRoleBody().addHeroCard
					(task.getHeroID());
				}
				//显示获得的资源
				checkAlertScale(task);
				//移除任务
				taskList.removeElement(task);
				checkHasCanLing();
				//刷新界面
				checkUI();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	/**
	 * Each reward becomes a segment of the form color;text name: amount#, and the buffer is then
	 * split on # into one alert line per reward; for example, a hero plus an EXP reward gives two
	 * lines.
	 */
	private void checkAlertScale(TaskInfoBody task){
		String texts = Tool.getResString(R.string.huode);
		String m = ": ";
		StringBuffer buffer = new StringBuffer();
		int color = 0xff00ff00;
		//卡牌
		if(task.getHeroID()!=null&&task.getHeroID().length()>0){
			HeroModel model 
			= ModelManager.getInstance().getModelHero(task.getHeroID());
			buffer.append(new StringBuilder(String.valueOf(color)).append(";")
			.append(texts)
			.append(Tool.getResString(R.string.hero))
			.append(m).append(model.getName()).append("#").toString());
		}
		TaskModel taskModel = ModelManager.getInstance().getModelTask(task.getTaskID());
		// Only positive amounts add a line, so a task with no hero and no rewards shows no alert.
		if(taskModel.getRewardGmy()>0){
			buffer.append(new StringBuilder(String.valueOf(color)).append(";")
			.append(texts)
			.append(RoleBody.getResName(4))
			.append(m).append(taskModel.getRewardGmy()).append("#").toString());
		}
		if(taskModel.getRewardSmy()>0){
			buffer.append(new StringBuilder(String.valueOf(color)).append(";")
			.append(texts)
			.append(RoleBody.getResName(5))
			.append(m).append(taskModel.getRewardSmy()).append("#").toString());
		}
		//木头
		if(taskModel.getRewardWD()>0){
			buffer.append(new StringBuilder(String.valueOf(color)).append(";")
			.append(texts)
			.append(RoleBody.getResName(7))
			.append(m).append(taskModel.getRewardWD()).append("#").toString());
		}
		if(taskModel.getRewardJAD()>0){
			buffer.append(new StringBuilder(String.valueOf(color)).append(";")
			.append(texts)
			.append(RoleBody.getResName(8))
			.append(m).append(taskModel.getRewardJAD()).append("#").toString());
		}
		if(taskModel.getRewardRPT()>0){
			buffer.append(new StringBuilder(String.valueOf(color)).append(";")
			.append(texts)
			.append(RoleBody.getResName(6))
			.append(m).append(taskModel.getRewardRPT()).append("#").toString());
		}
		//经验
		if(taskModel.getRewardEXP()>0){
			buffer.append(new StringBuilder(String.valueOf(color)).append(";")
			.append(texts)
			.append(RoleBody.getResName(13))
			.append(m).append(taskModel.getRewardEXP()).append("#").toString());
		}
		
		if(buffer.length()>0){
			//最终显示
			String[] ss = buffer.toString().split("#");
			AlertScale.getInstance().addText(ss);
		}
	}
	
	private TaskInfoBody getTaskInfo(String taskServerID){
		// Searches from the end and returns the last matching entry, or null if none matches.
		for(int i=taskList.size()-1;i>=0;i--){
			if(taskList.elementAt(i).getTaskServerID().equals(taskServerID)){
				return taskList.elementAt(i);
			}
		}
		return null;
	}
	
	public void updataTask(TaskCUDResp resp){
		// Control types other than 0 and 1 leave the list unchanged, but the recheck and UI
		// refresh below still run.
		switch(resp.getControlType()){
		// Type 0 always adds, so a server ID that is already listed ends up with two entries.
		case 0://新增
			addTask(resp.getTaskServerID()
			,resp.getTaskeID(),resp.getState(),resp.getHeroID());
			break;
		case 1://更新
			//先获得此数据
			TaskInfoBody task = getTaskInfo(resp.getTaskServerID());
			// An update for an unknown ID is treated as an add.
			if(task==null){
				addTask(resp.getTaskServerID()
				,resp.getTaskeID(),resp.getState(),resp.getHeroID());
			}else{
				//设置数据
				task.setTaskServerID(resp.getTaskServerID());
				task.setTaskID(resp.getTaskeID());
				task.setState(resp.getState());
				task.setHeroID(resp.getHeroID());
				//先移除，在添加
				taskList.removeElement(task);
				addTask(task);
			}
			break;
		}
		checkHasCanLing();
		checkUI();
	}
	
	/**根据数据创建并添加任务*/
	private void addTask(String taskServerID
	,String taskID,int state,String heroID){
		TaskInfoBody task = new TaskInfoBody();
		task.setTaskServerID(taskServerID);
		task.setTaskID(taskID);
		task.setState(state);
		task.setHeroID(heroID);
		addTask(task);
	}
	/**添加任务*/
	private void addTask(TaskInfoBody task){
		if(task!=null){
			//已完成在最前面
			if(task.isFinish()){
				taskList.insertElementAt(task,0);
			}else{
				taskList.addElement(task);
			}
		}
	}
	
	/**是否显示按钮*/
	private boolean isShowBtn(){
		// Shown only after setBtn has run and while the list is non-empty.
		return btnSW != null && isHasTask();
	}
	/**重置结束时间*/
	public void resetTime(int seconds){
		// -1 means no countdown. Otherwise seconds are scaled by 1000 onto AppContext.getTime; for
		// example, seconds 90 at time 1000000 gives 1090000.
		if(seconds==-1){
			timeEnd = -1;
		}else{
			timeEnd = AppContext.getTime()+seconds*1000;
		}
		LogInfo.println("在线奖励："+seconds);
	}
	/**获得显示文字*/
	private String getText(){
		long remaining = timeEnd - AppContext.getTime();
		return Tool.getTime1(remaining);
	}
	
	public void onLogic(){
		//检测是否可以显示时间了
		if(timeEnd == -1){
			return;
		}else{
			// timeEnd is set to -1 before sending, so the request goes out once per countdown.
			if(AppContext.getTime() > timeEnd){
				timeEnd = -1;
				//倒计时结束-请求获奖
				GameProtocol.getInstance().sendTaskOnlineDriverReq();
			}
		}
	}
	/*********************************** 事件 **************************************/
	/**处理任务按钮*/
	public boolean onTouchBtn(MotionEvent event){
		// Touches are not forwarded while the button is hidden; the result says whether the button
		// consumed the event.
		return isShowBtn() && btnSW.onTouchEvent(event);
	}
	
	/*********************************** 绘画  **************************************/
	/**绘画任务按钮*/
	public void onDrawBtn(Drawer canvas,Paint paint){
		if(isShowBtn()){
			btnSW.onDraw(canvas,paint);
		}
	}
	/**绘画 时间显示*/
	public void onDrawTime(Drawer canvas,Paint paint){
		//绘画开关
		if(timeEnd > 0){
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(Tool.getResString
			(R.string.reward_online)+getText(), canvas, paint
			,AppData.VIEW_WIDTH/2,70.0F);
		}
	}
	

}
