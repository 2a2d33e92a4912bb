/*
 * Dialog button handler for the lying screen whose onClick is empty, so a click runs no code of
 * its own.
 */
package com.jalderen.myback.exercise;

import android.content.DialogInterface;

class LyingCancelListener implements DialogInterface.OnClickListener {
		final ExerciseLying lying;
		
		LyingCancelListener(ExerciseLying lying) {
			this.lying = lying;
		}
		@Override
	    public void onClick(DialogInterface dialog, int whichButton) {
	    	}
	}
