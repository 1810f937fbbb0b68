/*
 * Routes task and sweep replies by command id to the shared TaskBody and SweepingBody singletons,
 * casting each message to the response type its id carries. The list reply replaces the task list,
 * and change notices go to updataTask. The online-dispatch reply resets the task timer with the
 * server's next interval. Unknown ids are ignored, and null is always returned.
 */
package com.alnetix.game.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;
import com.alnetix.game.message.response.SweepGainsDriverResp;
import com.alnetix.game.message.response.TaskCUDResp;
import com.alnetix.game.message.response.TaskListResp;
import com.alnetix.game.message.response.TaskOnlineDriverResp;
import com.alnetix.game.message.response.TaskSubmitResp;
import com.alnetix.game.module.role.SweepingBody;
import com.alnetix.game.module.role.TaskBody;
import com.alnetix.game.view.alert.AlertGame;

public class TaskAction implements Action{

	@Override
	public String execute(Message res) throws Exception {
		switch(res.getCommandId()){
		case 67000://任务列表返回
			TaskListResp taskListResp=(TaskListResp)res;
			TaskBody.getInstance().initTaskList(taskListResp.getTaskInfoBodyList());
			break;
		case 67001://任务完成
			TaskSubmitResp taskSubmitResp=(TaskSubmitResp)res;
			// Type 0 means the server accepted the submission; any other type shows the server's
			// info text instead.
			if(taskSubmitResp.getType()==0){
				TaskBody.getInstance().submitTask(taskSubmitResp.getTaskServerID());
			}else{
				AlertGame.getInstance().addText(taskSubmitResp.getInfo());
			}
			break;
		case 67002://任务刷新
			TaskBody.getInstance().updataTask((TaskCUDResp)res);
			break;
		case 67003://在线任务派发
			TaskOnlineDriverResp taskOnlineDriverResp=(TaskOnlineDriverResp)res;
			TaskBody.getInstance().resetTime(taskOnlineDriverResp.getNextDriverFreq());
			break;
		case 67200://扫荡划拉物品奖励
			SweepGainsDriverResp sweepGainsDriverResp=(SweepGainsDriverResp)res;
			SweepingBody.getInstance().resetData(sweepGainsDriverResp);
			break;
		}
		return null;
	}

}
