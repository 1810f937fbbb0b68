package com.alnetix.game.debug.FloatFont;

public interface ResFlyListener {
	//飞行结束的通知
	public void notifyFinish(int res,int value);
}
