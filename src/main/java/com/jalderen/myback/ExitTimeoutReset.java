/*
 * Clears MainActivity's exitPending flag, which ends the two-second window for a second back
 * press.
 */
package com.jalderen.myback;

class ExitTimeoutReset implements Runnable {
	final MainActivity activity;

	ExitTimeoutReset(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;  
	}
}
