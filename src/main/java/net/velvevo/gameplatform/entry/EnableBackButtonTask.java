/*
 * Runnable that makes RechargeHelpActivity's back button clickable again; that activity posts it
 * 500 ms after disabling the button.
 */
package net.velvevo.gameplatform.entry;

final class EnableBackButtonTask implements Runnable{
	
	EnableBackButtonTask(RechargeHelpActivity dshelpactivity){
		activity = dshelpactivity;
	}
	
	@Override
	public final void run(){
		activity.gw_bt_back.setClickable(true);
	}
	
	final RechargeHelpActivity activity;

}
