/*
 * Builds a StateListDrawable that shows one of three drawable resources depending on a view's
 * pressed, focused and enabled state.
 */
package net.velvevo.gameplatform.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class SelectorUtil extends View{
	
	public SelectorUtil(Context context) {
		super(context);
	}
	
	/**
	 * Returns null when context is null; otherwise it loads the three resources, and an unknown id
	 * makes getDrawable throw Resources.NotFoundException.
	 */
	public static StateListDrawable createStateSelector(Context context,int normalId,int enableId,int pressId){
		if(context==null){
			return null;
		}

		StateListDrawable res = new StateListDrawable();
		Resources r = context.getResources() ;
		Drawable one = r.getDrawable(normalId);
		Drawable two = r.getDrawable(enableId);
		Drawable three = r.getDrawable(pressId);
		
		// StateListDrawable uses the first entry that matches, so the order matters: pressed and
		// enabled shows pressId, focused shows enableId, and anything left, including disabled,
		// falls through to EMPTY_STATE_SET and shows normalId.
		res.addState(View.PRESSED_ENABLED_STATE_SET, three);
		res.addState(View.ENABLED_FOCUSED_STATE_SET, two);
		res.addState(View.FOCUSED_STATE_SET, two);
		res.addState(View.ENABLED_STATE_SET, one);
		res.addState(View.EMPTY_STATE_SET, one);
		return res;
	}
}
