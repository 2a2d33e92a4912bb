/*
 * Handles the "No" answer to the sitting screen's auto-workout dialog: it only logs a tracking
 * event and starts no workout.
 */
package com.jalderen.myback.exercise;

import android.content.DialogInterface;

import com.jalderen.myback.util.AppUtils;

class SittingAutoNoListener implements DialogInterface.OnClickListener {
	final ExerciseSitting sitting;
	
		SittingAutoNoListener(ExerciseSitting sitting) {
		this.sitting = sitting;
	}
	@Override
		public void onClick(DialogInterface dialog, int which) {
			AppUtils.trackEvent(sitting, "ExerciseSitting", "Auto workout popup", "No");
		}
	}
