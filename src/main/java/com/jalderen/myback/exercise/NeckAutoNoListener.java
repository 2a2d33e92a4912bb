/*
 * Handles the "No" answer to the neck screen's auto-workout dialog by logging a tracking event and
 * starting nothing.
 */
package com.jalderen.myback.exercise;

import android.content.DialogInterface;

import com.jalderen.myback.util.AppUtils;

class NeckAutoNoListener implements DialogInterface.OnClickListener {
	final ExerciseNeck neck;

	NeckAutoNoListener(ExerciseNeck neck) {
		this.neck = neck;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.trackEvent(neck, "ExerciseNeck", "Auto workout popup", "No");
	}
}
