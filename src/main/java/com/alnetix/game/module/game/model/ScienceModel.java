/*
 * Holds one level of a research entry built from a ScienceDto: the constructor hands id, code and
 * level to BaseModelType, and parsing then copies the next-level id, building limit, type, model
 * code, research time and description, and builds a ResourceBody from the six need values. The
 * entry has no name or icons of its own. getName, getIcon and getIconx look up the soldier or
 * spell model with the same model code and level through ModelManager and cache what they get.
 * parsing must run before those lookups, since type and modelCode are only set there.
 */
package com.alnetix.game.module.game.model;

import android.graphics.Bitmap;

import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.ScienceDto;

/**
 * 配置模块：科技
 */
public class ScienceModel extends BaseModelType {
	/**科技类型：兵种*/
	public static final byte TYPE_SOLDIER=0;
	/**科技类型：法术*/
	public static final byte TYPE_SPELL=1;
	/**下一个等级*/
	private String nextId;
	/**限制建筑等级*/
	public int limitBuild;
	/**科技类型：兵种、法术*/
	private byte type;
	/**兵种代码或者法术代码*/
	private byte modelCode;
	/**科技研究耗时(秒)*/
	public int timeLevelUp;
	/**资源*/
	public ResourceBody resourceBody;
	/**说明*/
	public String desc;
	/**显示名字*/
	private String name;
	/**关联的小图标*/
	private Bitmap icon;
	/**关联的大图标*/
	private Bitmap iconx;
	
	/**构造*/
	public ScienceModel(ScienceDto bean){
		super(bean.getId(), bean.getCode(),bean.getLevel());
	}
	// 数据解析
	public void parsing(Bean b) {
		// The cast assumes the caller passes a ScienceDto; any other Bean subtype throws
		// ClassCastException.
		ScienceDto bean=(ScienceDto)b;
		nextId=bean.getNextId();
		limitBuild=bean.getLimitBuild();
		type=bean.getType();
		modelCode=bean.getModelCode();
		timeLevelUp=bean.getTimeLevelUp();
		resourceBody=new ResourceBody(bean.getNeedMoney(), bean.getNeedMC(), bean.getNeedSL(), bean.getNeedST(), bean.getNeedBP(), bean.getNeedCY());
		desc=bean.getDesc();
	}
	
	/**是否是兵种科技*/
	public boolean isSoldier(){
		return type==TYPE_SOLDIER;
	}
	/**是否是法术科技*/
	public boolean isSpell(){
		return type==TYPE_SPELL;
	}
	/**名字(不含等级)*/
	public String getName(){
		// The lookup runs on first use and the result is kept; a null name from the looked-up
		// model causes a new lookup on the next call. Any type other than TYPE_SOLDIER takes the
		// spell branch. E.g. type 0, modelCode 3, level 2 reads the soldier model for code 3 at
		// level 2.
		if(name==null){
			if(isSoldier()){
				name=ModelManager.getInstance().getModelSoldier(modelCode, this.getLevel()).getName();
			}else{
				name=ModelManager.getInstance().getModelSpell(modelCode, this.getLevel()).getName();
			}
		}
		return name;
	}
	/**获取头像*/
	public Bitmap getIcon(){
		// Same lazy lookup as getName: a soldier science takes the soldier's small head bitmap, a
		// spell science the spell's small icon.
		if(icon==null){
			if(isSoldier()){
				icon=ModelManager.getInstance().getModelSoldier(modelCode, this.getLevel()).getHead();
			}else{
				icon=ModelManager.getInstance().getModelSpell(modelCode, this.getLevel()).getIcon();
			}
		}
		return icon;
	}
	/**获取大图标*/
	public Bitmap getIconx(){
		if(iconx==null){
			if(isSoldier()){
				iconx=ModelManager.getInstance().getModelSoldier(modelCode, this.getLevel()).getHeadx();
			}else{
				iconx=ModelManager.getInstance().getModelSpell(modelCode, this.getLevel()).getIconx();
			}
		}
		return iconx;
	}
	
	public String getNextId() {
		return nextId;
	}
	public int getLimitBuild() {
		return limitBuild;
	}
	public byte getType() {
		return type;
	}
	public byte getModelCode() {
		return modelCode;
	}
	public int getTimeLevelUp() {
		return timeLevelUp;
	}
	public ResourceBody getResourceBody() {
		return resourceBody;
	}
	public String getDesc() {
		return desc;
	}
}
