/*
 * Parses one '#'-separated config line into a passive skill's ten fields and exposes them
 * read-only through getters; build must run first, since until then strings are null and numbers
 * 0.
 */
package com.alnetix.game.module.game.model.dto;

/******************************************************
		被动技能配置
		id#name#icon#type#time#buffId#chanceBuff#skillId#chanceSkill#desc
******************************************************/
public class SkillPassiveDto extends Bean {
		private String	id;				//系统ID
		private String	name;			//名字
		private String	icon;			//图标
		private byte	type;			//生效类型
		private int		time;			//时间
		private String	buffId;			//附带的buff
		private byte	chanceBuff;		//附带buff的概率
		private String	skillId;		//动态技能ID
		private byte	chanceSkill;	//动态技能的概率
		private String	desc;			//描述

		@Override
		public void build(String value) {
				if(value==null || value.isEmpty()){
						throw new IllegalArgumentException("value is empty");
				}
				String [] args=value.split("#");
				// String.split drops trailing empty fields, so a line whose last field (desc) is
				// empty yields 9 parts and is rejected here.
				if(args.length!=10){
						throw new IllegalArgumentException("length is not match");
				}
				this.id=args[0];
				this.name=args[1];
				this.icon=args[2];
				// Byte.parseByte throws NumberFormatException for non-numeric text or values
				// outside -128..127, and the fields assigned before it keep their new values.
				this.type=Byte.parseByte(args[3]);
				this.time=Integer.parseInt(args[4]);
				this.buffId=args[5];
				this.chanceBuff=Byte.parseByte(args[6]);
				this.skillId=args[7];
				this.chanceSkill=Byte.parseByte(args[8]);
				this.desc=args[9];
		}

		public String getId() {
				return id;
		}

		public String getName() {
				return name;
		}

		public String getIcon() {
				return icon;
		}

		public byte getType() {
				return type;
		}

		public int getTime() {
				return time;
		}

		public String getBuffId() {
				return buffId;
		}

		public byte getChanceBuff() {
				return chanceBuff;
		}

		public String getSkillId() {
				return skillId;
		}

		public byte getChanceSkill() {
				return chanceSkill;
		}

		public String getDesc() {
				return desc;
		}
}
