/*
 * Holds one alert text and the time it appeared, and derives its fade and expiry from
 * AlertGame.time_visbel.
 */
package com.alnetix.game.view.alert;

import com.alnetix.game.app.AppContext;

/**
 * 消息
 * 
 */
public class AlertBody
{
	public long timeStart;
	public String text;
	public AlertBody(String str)
	{
		text=str;
		timeStart=AppContext.getTime();
	}
	public int getAlpha()
	{
		// Alpha falls linearly from 255 to 0 over the visible time. Example: 1500 ms in gives 255
		// - 1500*255/3000 = 255 - 127 = 128.
		return isFinish()?0:(int)(255-(AppContext.getTime()-timeStart)*255/AlertGame.time_visbel);
	}
	public boolean isFinish()
	{
		return AppContext.getTime()>=AlertGame.time_visbel+timeStart;
	}
}
