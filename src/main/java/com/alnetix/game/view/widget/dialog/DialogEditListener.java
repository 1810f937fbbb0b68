/*
 * Receives the text typed into an edit dialog once it is confirmed.
 */
package com.alnetix.game.view.widget.dialog;

public interface DialogEditListener {
	
	void callBackEvent(String info);
	
}
