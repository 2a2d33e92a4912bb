package com.jalderen.myback;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.jalderen.myback.util.AppUtils;
import com.jalderen.myback.util.JsonFetcher;

/**
 * Background check for a newer app version. It also saves the server's info button text.
 */
class UpdateCheckTask extends AsyncTask<Void, Void, String> {
	final MainActivity activity;

	UpdateCheckTask(MainActivity activity) {
		this.activity = activity;
	}

	protected String checkVersion(Void...v) {
		// Get current version.
		int currentVersion = AppUtils.getVersionCode(activity);

		// A version code of 0 or less skips the request.
		if( currentVersion > 0 ) {
			String newVersion; // Google play version.

			// Json collected item
			activity.json = JsonFetcher.fetchJson("http://app.example/myback/api.php?version", null);
			if( activity.json != null){

				//show button something
				newVersion = activity.json.optString("version");
				String buttonOpen = activity.json.optString("button");

				// Saved before the version comparison, so the button text updates even when no
				// update exists.
				AppUtils.setPref("KEY_INFO_BUTTON", activity, buttonOpen); // save button message.

				// "version" must parse as an integer, and only a strictly greater value counts.
				// Example: server 12 against installed 11 returns "12"; a missing or non-numeric
				// version skips the update.
				try {
					if (Integer.parseInt(newVersion) > currentVersion) {
						return newVersion;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}
		}

		return null;
	}

	/**
	 * Runs on the UI thread after the check; null shows no dialog.
	 */
	protected void showUpdateDialog(String newVer) {
		// Show popap.
		if (newVer != null) {
			super.onPostExecute(newVer);
			new AlertDialog.Builder(activity)
			.setMessage(R.string.new_version_av)
			.setTitle(R.string.new_version)
			.setPositiveButton(R.string.update, new UpdateConfirmListener(this))
			.setNegativeButton(R.string.not_now, new UpdateLaterListener(this))
			.show();
		}
	}

	@Override
	protected String doInBackground(Void... arg) {
		return checkVersion(arg);
	}

	@Override
	protected void onPostExecute(String str) {
		showUpdateDialog(str);
	}
}
