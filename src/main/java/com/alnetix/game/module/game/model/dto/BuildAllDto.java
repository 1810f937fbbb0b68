/*
 * Parses one '#'-separated config row into the seven fields of a building slot and exposes them
 * through getters.
 */
package com.alnetix.game.module.game.model.dto;

/******************************************************
		建筑位配置
		id#name#modelId#career#level#tileX#tileY
******************************************************/
public class BuildAllDto extends Bean {
		private String	id;				//场景建筑ID
		private String	name;			//名字
		private String	modelId;		//建筑模型ID
		private byte	career;			//种族
		private byte	level;			//开放的主城等级
		private int		tileX;			//格子X
		private int		tileY;			//格子Y

		@Override
		public void build(String value) {
				// A null or empty row is rejected before it is split.
				if(value==null || value.isEmpty()){
						throw new IllegalArgumentException("value is empty");
				}
				// split drops trailing empty strings, so a row that ends in an empty field, such
				// as one ending with "#", gives fewer than 7 parts and is rejected; an empty field
				// in the middle is kept.
				String [] args=value.split("#");
				if(args.length!=7){
						throw new IllegalArgumentException("length is not match");
				}
				this.id=args[0];
				this.name=args[1];
				this.modelId=args[2];
				// career and level must fit in a byte, -128 to 127, or parseByte throws
				// NumberFormatException; for example, 200 fails.
				this.career=Byte.parseByte(args[3]);
				this.level=Byte.parseByte(args[4]);
				this.tileX=Integer.parseInt(args[5]);
				this.tileY=Integer.parseInt(args[6]);
		}

		public String getId() {
				return id;
		}

		public String getName() {
				return name;
		}

		public String getModelId() {
				return modelId;
		}

		public byte getCareer() {
				return career;
		}

		public byte getLevel() {
				return level;
		}

		public int getTileX() {
				return tileX;
		}

		public int getTileY() {
				return tileY;
		}
}
