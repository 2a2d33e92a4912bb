/*
 * Not-now button handler of UpdateCheckTask's new-version dialog. It only logs the choice against
 * the task's activity, and the dialog closes by itself.
 */
package com.jalderen.myback;

import android.content.DialogInterface;

import com.jalderen.myback.util.AppUtils;

class UpdateLaterListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask task;

	UpdateLaterListener(UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public void onClick( DialogInterface dialog, int which) {

		AppUtils.trackEvent(task.activity, "MainActivity", "New version popup", "Not now");
	}

}
