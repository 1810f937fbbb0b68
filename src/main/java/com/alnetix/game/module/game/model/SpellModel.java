/*
 * Holds one level of a spell read from a SpellDto; the TYPE_ constants name the values the type
 * field can take. parsing copies the name, icon name, type, skill id and percentage value,
 * building limit, production time, costs as a ResourceBody, and description. Icons are loaded on
 * first request and kept. getSkillModel resolves the linked active skill through ModelManager.
 */
package com.alnetix.game.module.game.model;

import android.graphics.Bitmap;

import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.SpellDto;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 配置模块：Spell法术配置
 */
public class SpellModel extends BaseModelType{
	/**火羽石*/
	public static final byte TYPE_HUOYU=1;
	/**加血*/
	public static final byte TYPE_ADDHP=2;
	/**狂暴石*/
	public static final byte TYPE_KUANGBAO=3;
	/**镇敌石*/
	public static final byte TYPE_ZHENDI=4;
	/**无石*/
	public static final byte TYPE_WU=5;
	/**飞行石*/
	public static final byte TYPE_FLY=6;
	/**无敌石*/
	public static final byte TYPE_WUDI=7;
	/**大地图*/
	public static final byte TYPE_WORLD=8;
	
	/**名字*/
	private String name;
	/**图标*/
	private String icon;
	/**图标*/
	private Bitmap bitIcon;
	/**图标*/
	private Bitmap bitIconx;
	/**类型*/
	private byte type;
	/**技能ID*/
	private String skillId;
	/**技能的数值(百分比)*/
	private int skillValue;
	/**限制建筑最低等级*/
	private int limieBuild;
	/**制作时间(秒)*/
	private int prodTime;
	/**资源*/
	private ResourceBody resBody;
	/**描述*/
	private String desc;
	
	/**构造*/
	public SpellModel(SpellDto bean){
		super(bean.getId(),bean.getCode(),bean.getLevel());
	}
	
	// 数据解析
	public void parsing(Bean b) {
		SpellDto bean=(SpellDto)b;
		name=bean.getName();
		icon=bean.getIcon();
		type=bean.getType();
		skillId=bean.getSkillId();
		skillValue=bean.getSkillValue();
		limieBuild=bean.getLimieBuild();
		prodTime=bean.getProdTime();
		resBody=new ResourceBody(bean.getNeedMoney(), bean.getNeedMC(), bean.getNeedSL(), bean.getNeedST(), bean.getNeedBP(), bean.getNeedCY());
		desc=bean.getDesc();
	}
	
	/**名字*/
	public String getName() {
		return name;
	}
	/**头像图标*/
	public Bitmap getIcon() {
		if(bitIcon==null){
			// Loaded once and cached, e.g. an icon name "fire" gives head/fire.png; if loading
			// returns null, the next call tries again.
			bitIcon=ResourcesModel.getInstance().loadBitmap("head/"+icon+".png");
		}
		return bitIcon;
	}
	/**头像大图标*/
	public Bitmap getIconx() {
		if(bitIconx==null){
			// Same path as getIcon with an "x" suffix, e.g. head/firex.png for icon "fire".
			bitIconx=ResourcesModel.getInstance().loadBitmap("head/"+icon+"x.png");
		}
		return bitIconx;
	}
	/**类型*/
	public byte getType() {
		return type;
	}
	/**技能ID*/
	public String getSkillId() {
		return skillId;
	}
	/**技能的数值(百分比)*/
	public int getSkillValue() {
		return skillValue;
	}
	/**限制建筑最低等级*/
	public int getLimieBuild() {
		return limieBuild;
	}
	/**制作时间(秒)*/
	public int getProdTime() {
		return prodTime;
	}
	/**描述*/
	public String getDesc() {
		return desc;
	}
	
	/**获取资源*/
	public ResourceBody getResBody() {
		return resBody;
	}
	/**
	 * 获取法术所带的技能Model
	 * 部分法术没有技能光环
	 * */
	public SkillActiveModel getSkillModel(){
		// Looked up by skillId on each call; for a spell without a linked skill, the result is
		// whatever ModelManager returns for that id.
		return ModelManager.getInstance().getModelSkillActive(skillId);
	}
}
