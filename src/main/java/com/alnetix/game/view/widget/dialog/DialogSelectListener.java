/*
 * Receives the chosen row's string and its index from dialogArraySelect.
 */
package com.alnetix.game.view.widget.dialog;

public interface DialogSelectListener {
	
	void callBackEvent(String info,int idx);
	
}
