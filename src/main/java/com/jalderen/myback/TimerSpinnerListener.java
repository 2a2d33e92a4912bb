/*
 * Converts each spinner selection from seconds to milliseconds and saves it as a string under
 * "timerBeforeKey". Clearing the selection leaves the stored value as it was.
 */
package com.jalderen.myback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.myback.util.AppUtils;

/**
 * Stores the picked pre-start interval. Items are "0" to "20" seconds; the pref holds milliseconds.
 */
class TimerSpinnerListener implements AdapterView.OnItemSelectedListener {
	final Settings settings;

	TimerSpinnerListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Item "3" gives 3 and is stored as "3000"; the items must be plain integers, or parseInt
		// throws.
		int seconds = Integer.parseInt(parent.getItemAtPosition(position).toString());
		AppUtils.setPref("timerBeforeKey", settings, Integer.toString(seconds * 1000));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
