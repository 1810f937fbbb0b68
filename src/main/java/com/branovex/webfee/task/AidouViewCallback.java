/*
 * Declares a one-method callback that hands an int aidouNum to its implementer.
 */
package com.branovex.webfee.task;

public interface AidouViewCallback {

	void getAidouView(int aidouNum);

}
