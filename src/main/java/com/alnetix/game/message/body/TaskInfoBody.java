/*
 * Carries one task's server id, template id, completion state and associated hero id, filled by
 * decode or the setters. RewardListBody reads these to build its reward view.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**任务信息列表体*/
public class TaskInfoBody implements Body {
	/**任务ID*/
	private String taskServerID;
	/**任务模板ID*/
	private String taskID;
	/**任务状态状态 0为未完成，1为已经完成*/
	private int state;	
	/**与本任务关联的英雄ID*/
	private String heroID;

	/**服务器ID*/
	public final String getTaskServerID() {
		return taskServerID;
	}
	/**任务模板ID*/
	public final String getTaskID() {
		return taskID;
	}
	/**任务状态状态 0为未完成，1为已经完成*/
	public final int getState() {
		return state;
	}
	/**与本任务关联的英雄ID*/
	public final String getHeroID() {
		return heroID;
	}
	/**任务ID*/
	public final void setTaskServerID(String taskServerID) {
		this.taskServerID = taskServerID;
	}
	/**任务模板ID*/
	public final void setTaskID(String taskID) {
		this.taskID = taskID;
	}
	/**任务状态状态 0为未完成，1为已经完成*/
	public final void setState(int state) {
		this.state = state;
	}
	/**与本任务关联的英雄ID*/
	public final void setHeroID(String heroID) {
		this.heroID = heroID;
	}
	
	public boolean isFinish(){
		// Only state 1 counts as finished; 0, 2 or any other value returns false.
		return state==1;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}
	@Override
	public void decode(DataInputStream dis) throws Exception {
		// Reads UTF, UTF, int, UTF in that order. Here state is a full four-byte int, unlike the
		// byte states in other bodies.
		this.taskServerID = dis.readUTF();
		this.taskID = dis.readUTF();
		this.state = dis.readInt();
		this.heroID = dis.readUTF();
	}

}
