/*
 * Downloads the brochure JSON on a background thread and stores the parsed object in the owning
 * MainActivity's json field. It saves the text value under KEY_BROCHURE_TEXT, the preference that
 * Information reads to fill its brochure dialog.
 */
package com.jalderen.myback;

import android.os.AsyncTask;

import com.jalderen.myback.util.AppUtils;
import com.jalderen.myback.util.JsonFetcher;

class BrochureLoadTask extends AsyncTask<Void, Void, String> {
	final MainActivity activity;

	BrochureLoadTask(MainActivity activity) {
		this.activity = activity;
	}
	protected String loadBrochure(Void...v) {

		// URL and Json.
		activity.json = JsonFetcher.fetchJson("http://app.example/myback/api.php?brochure", null);
		String text;

		if( activity.json != null){

			text = activity.json.optString("text"); // text of brochure.
			
			// Save into pref.
			AppUtils.setPref("KEY_BROCHURE_TEXT", activity, text); 
		}		

		// The result is always null, so nothing is handed on when the task ends.
		return null;
	}

	@Override
	protected String doInBackground(Void... arg) {
		return loadBrochure(arg);
	}
}
