/*
 * A lazily created singleton holding the system Vibrator. playVibrator passes on a pattern and
 * repeat index. stopVibrator cancels and drops both the vibrator and the instance, so the next
 * getInstance builds a fresh one.
 */
package com.alnetix.game.module.music;

import android.os.Vibrator;

import com.alnetix.game.app.AppContext;

public class VibratorPlayer {
	static VibratorPlayer instance = null;
	Vibrator vibrator = null;
	public static VibratorPlayer getInstance(){
		if (instance == null) {
			instance = new VibratorPlayer();
		}
		return instance;
	}
	public VibratorPlayer(){
		try{
			vibrator = null;
			vibrator = (Vibrator)AppContext.getActivity().getSystemService(AppContext.getActivity().VIBRATOR_SERVICE);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void playVibrator(long[] pattern,int repeat){
		try{
			if(vibrator != null){
				// Per Android's Vibrator, a repeat of -1 plays the pattern once, and otherwise it
				// is the pattern index to loop from.
				vibrator.vibrate(pattern , repeat);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	public void stopVibrator(){
		try{
			if(vibrator != null){
				vibrator.cancel();
				// After this, the old object no longer vibrates, which is why the instance is
				// cleared too.
				vibrator = null;
			}
			if (instance != null) {  
				instance = null;  
			}  
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
