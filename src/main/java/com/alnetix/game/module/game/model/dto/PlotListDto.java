/*
 * Parses a four-field '#'-separated row for a plot stage and resolves the stage's scene through
 * ModelManager when asked.
 */
package com.alnetix.game.module.game.model.dto;

import com.alnetix.game.module.game.model.ModelManager;

/******************************************************
		主线关卡配置
		id#sceneId#script1#script2
******************************************************/
public class PlotListDto extends Bean {
		private String	id;				//关卡ID
		private String	sceneId;		//PVE场景ID
		private String	script1;		//开场剧情ID
		private String	script2;		//结束剧情ID

		@Override
		public void build(String value) {
				if(value==null || value.isEmpty()){
						throw new IllegalArgumentException("value is empty");
				}
				// split drops trailing empty strings, so "1#2#3#" gives 3 parts and is rejected;
				// script2 cannot be empty.
				String [] args=value.split("#");
				if(args.length!=4){
						throw new IllegalArgumentException("length is not match");
				}
				this.id=args[0];
				this.sceneId=args[1];
				this.script1=args[2];
				this.script2=args[3];
		}

		public String getId() {
				return id;
		}

		public String getSceneId() {
				return sceneId;
		}

		public PveSceneDto getScene() {
				// Looks the scene up by the sceneId string on every call; the result is not cached
				// in this object.
				return ModelManager.getInstance().getModelPveScene(sceneId);
		}

		public String getScript1() {
				return script1;
		}

		public String getScript2() {
				return script2;
		}
}
