/*
 * Shows a message as a short Android Toast on the activity from AppContext.
 */
package com.alnetix.game.view.alert;

import android.widget.Toast;

import com.alnetix.game.app.AppContext;

/**程序信息提醒*/
public class AlerterApp
{
	private static AlerterApp instance=null;
	
	private AlerterApp()
	{
		
	}
	public static AlerterApp getInstance()
	{
		if(instance==null)
		{
			instance=new AlerterApp();
		}
		return instance;
	}
	public void addText(String str)
	{
		Toast.makeText(AppContext.getActivity(), str, Toast.LENGTH_SHORT).show();
	}
}
