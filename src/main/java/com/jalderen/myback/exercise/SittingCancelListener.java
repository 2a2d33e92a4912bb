/*
 * Dialog button handler for the sitting screen whose onClick is empty, so a click runs no code of
 * its own.
 */
package com.jalderen.myback.exercise;

import android.content.DialogInterface;

class SittingCancelListener implements DialogInterface.OnClickListener {
	final ExerciseSitting sitting;
	
		SittingCancelListener(ExerciseSitting sitting) {
		this.sitting = sitting;
	}
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
