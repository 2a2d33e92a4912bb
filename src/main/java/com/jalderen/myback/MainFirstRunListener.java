/*
 * Accept handler of the first-run dialog. It stores ok under the FirstPopap preference, and
 * MainActivity shows the dialog whenever getFirstPopup does not return ok.
 */
package com.jalderen.myback;

import android.content.DialogInterface;

import com.jalderen.myback.util.AppUtils;

class MainFirstRunListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainFirstRunListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.setPref("FirstPopap", activity, "ok");
	}
}
