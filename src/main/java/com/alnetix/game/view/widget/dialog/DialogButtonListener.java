/*
 * Callbacks for dialogAlert: left is the positive button, right the negative one.
 */
package com.alnetix.game.view.widget.dialog;

public interface DialogButtonListener {
	
	void callBackLeft();
	
	void callBackRight();
	
}
