/*
 * Builds a reward summary for one task by joining the task's runtime data with its template from
 * ModelManager. The constructor copies the finish state, server id and hero id, then initResBody
 * resolves the hero template and turns each positive template reward into a ResBody. If no
 * template matches the task id, every field keeps its default: resList and heroModel null,
 * isFinish false.
 */
package com.alnetix.game.message.body;

import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.TaskModel;
import com.alnetix.game.module.game.ui.city.body.ResBody;

import java.util.Vector;

public class RewardListBody {
	private HeroModel heroModel;
	private Vector<ResBody> resList;
	private	boolean isFinish;
	private String id;
	private String name;
	private String desc;
	private String rewardHeroId;

	public RewardListBody(TaskInfoBody task) {
		TaskModel model = ModelManager.getInstance().getModelTask(task.getTaskID());
		if(model!=null){
			this.isFinish = task.isFinish();
			this.id = task.getTaskServerID();
			this.name = model.getName();
			this.desc = model.getDesc();
			this.rewardHeroId = task.getHeroID();
			initResBody(model);
		}
	}

	private void initResBody(TaskModel model){
		// The hero template is looked up only for a non-empty hero id; if the lookup returns null,
		// isHasHero reports false.
		if(heroModel==null&&rewardHeroId!=null&&rewardHeroId.length()!=0){
			heroModel = ModelManager.getInstance().getModelHero(rewardHeroId);
		}
		// Entries are added in a fixed order and only for amounts above zero. A template with
		// rewards 100 and 50 in the first and last checks yields exactly two entries.
		if(resList==null){
			resList = new Vector<ResBody>();
			if(model.getRewardGmy()>0){
				resList.addElement(new ResBody(4, String.valueOf(model.getRewardGmy()), true, true));
			}
			if(model.getRewardSmy()>0){
				resList.addElement(new ResBody(5, String.valueOf(model.getRewardSmy()), true, true));
			}
			if(model.getRewardWD()>0){
				resList.addElement(new ResBody(7, String.valueOf(model.getRewardWD()), true, true));
			}
			if(model.getRewardJAD()>0){
				resList.addElement(new ResBody(8, String.valueOf(model.getRewardJAD()), true, true));
			}
			if(model.getRewardRPT()>0){
				resList.addElement(new ResBody(6, String.valueOf(model.getRewardRPT()), true, true));
			}
			if(model.getRewardEXP()>0){
				resList.addElement(new ResBody(13, String.valueOf(model.getRewardEXP()), true, true));
			}
		}
	}

	public Vector<ResBody> getResList() {
		return this.resList;
	}
	public HeroModel getHeroModel(){
		return this.heroModel;
	}
	public String getID(){
		return this.id;
	}
	public String getName(){
		return this.name;
	}
	public final String getDesc(){
		return this.desc;
	}
	public final boolean isFinish(){
		return this.isFinish;
	}
	
	public boolean isHasHero(){
		return heroModel!=null;
	}
	
}
