package com.alnetix.game.main;

public class RunHandler {
	public RunHandler(final int time,final RunListener listener){
		// polls the listener on a background thread until it is ready, then dispatches the event once
		new Thread() {
			public void run() {
				while (!listener.isReturn()) {
					try {
						// Interruption is only logged; the loop keeps sleeping until isReturn
						// answers true.
						Thread.sleep(time);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				listener.dealEvent();
			}
		}.start();
	}
}
