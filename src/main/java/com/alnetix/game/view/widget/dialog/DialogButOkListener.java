/*
 * Callback with a single confirm action for a dialog's OK button.
 */
package com.alnetix.game.view.widget.dialog;

public interface DialogButOkListener {
	
	void callBackOk();
	
}
