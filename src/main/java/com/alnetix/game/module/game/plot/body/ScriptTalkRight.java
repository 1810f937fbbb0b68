/*
 * Plot command for dialogue on the right side, with the same four arguments as the left one;
 * isNext is false and dealScript hands the command to PlotInfo.onTalkRight.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/*
右边对话
 */
public class ScriptTalkRight extends ScriptBase {
	/** 头像名称 */
	private String iconName;
	/** 对话内容 */
	private String msg;
	/** 对话人物 */
	private String name;
	/** 类型 */
	private byte type;

	@Override
	public boolean build(String[] data){
		boolean result = true;
		int index = 1;
		try{
			// Elements 1 to 4 are read in order; a missing element or a type outside the byte
			// range, such as "200", is printed and returns false, with the strings before it
			// already assigned.
			this.iconName = data[index++];
			this.msg = data[index++];
			this.name = data[index++];
			this.type = Byte.valueOf(data[index++]);
		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	@Override
	public OrderType getOrderType() {
		return OrderType.talkright;
	}

	/** 获取对话 */
	public String getMsg() {
		return msg;
	}
	/** 获取头像名称 */
	public String getIconName() {
		return iconName;
	}
	/** 获取对话人物 */
	public String getName() {
		return name;
	}
	/** 获取type */
	public byte getType() {
		return type;
	}

	@Override
	public boolean isNext(){
		return false;
	}

	@Override
	public void dealScript(PlotInfo plotInfo){
		plotInfo.onTalkRight(this);
	}
}
