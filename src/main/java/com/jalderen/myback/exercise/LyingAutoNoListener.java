/*
 * Handles the "No" answer to the lying screen's auto-workout dialog by logging a tracking event
 * and starting nothing.
 */
package com.jalderen.myback.exercise;

import android.content.DialogInterface;

import com.jalderen.myback.util.AppUtils;

class LyingAutoNoListener implements DialogInterface.OnClickListener {
		final ExerciseLying lying;
		
		LyingAutoNoListener(ExerciseLying lying) {
			this.lying = lying;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppUtils.trackEvent(lying, "ExerciseLying", "Auto workout popup", "No");
		}
	}
