/*
 * Holds one resource storage-limit row: a byte level and three int limits, filled by build from a
 * four-field '#'-separated string and read or replaced through plain getters and setters.
 */
package com.alnetix.game.module.game.model.dto;

/******************************************************
		资源储存上限配置
******************************************************/
public class ResLimitDto extends Bean {
		private byte	level;			//主殿等级
		private int		wdLimit;		//木材储存量
		private int		jadLimit;		//玉石储存量
		private int		dakLimit;		//钱库储存量

		/**
		 * Needs exactly 4 fields. Byte.parseByte throws NumberFormatException on a level outside
		 * -128..127, and null, empty or miscounted input throws IllegalArgumentException.
		 */
		@Override
		public void build(String value) {
				if(value==null || value.isEmpty()){
						throw new IllegalArgumentException("value is empty");
				}
				String [] args=value.split("#");
				if(args.length!=4){
						throw new IllegalArgumentException("length is not match");
				}
				this.level=Byte.parseByte(args[0]);
				this.wdLimit=Integer.parseInt(args[1]);
				this.jadLimit=Integer.parseInt(args[2]);
				this.dakLimit=Integer.parseInt(args[3]);
		}

		public byte getLevel() {
				return level;
		}

		public void setLevel(byte level) {
				this.level = level;
		}

		public int getWdLimit() {
				return wdLimit;
		}

		public void setWdLimit(int wdLimit) {
				this.wdLimit = wdLimit;
		}

		public int getJadLimit() {
				return jadLimit;
		}

		public void setJadLimit(int jadLimit) {
				this.jadLimit = jadLimit;
		}

		public int getDakLimit() {
				return dakLimit;
		}

		public void setDakLimit(int dakLimit) {
				this.dakLimit = dakLimit;
		}
}
