/*
 * Update button handler of the new-version dialog that UpdateCheckTask shows. It logs the choice
 * against the task's activity, then opens this app's store page through the market URI.
 */
package com.jalderen.myback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalderen.myback.util.AppUtils;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask task;

	UpdateConfirmListener(UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		AppUtils.trackEvent(task.activity, "MainActivity", "New version popup", "Update");

		Intent ii = new Intent(Intent.ACTION_VIEW);
		ii.setData(Uri.parse("market://details?id=com.jalderen.myback"));
		task.activity.startActivity(ii);
	}
}
