/*
 * Keeps one static Toast and reuses it. The first call creates it, and later calls replace its
 * text and duration and show it again, so a new message takes the place of the last one instead of
 * queuing behind it.
 */
package net.velvevo.gameplatform.entry.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用同一个Toast显示提示.
 */
public class CustomerToast {

	/**
	 * 复用的Toast实例.
	 */
    private static Toast mToast = null;  
    
    /**
     * Show Toast.
     * @param resId 文本资源id
     */
    public static void showToast(Context context, int resId, int time) {    
        if(mToast == null) {    
            // The application context keeps the static Toast from holding on to an Activity.
            mToast = Toast.makeText(context.getApplicationContext(), resId, time);    
        } else {    
            mToast.setText(resId);   
            mToast.setDuration(time); 
        }   
        mToast.show();    
    } 
    
    /**
     * Show Toast.
     * @param text message
     */
    public static void showToast(Context context, CharSequence text, int time) {    
        if(mToast == null) {    
            mToast = Toast.makeText(context.getApplicationContext(), text, time);    
        } else {    
            mToast.setText(text);  
            mToast.setDuration(time);  
        }   
        mToast.show();    
    }    
}
