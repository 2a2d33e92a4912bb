package com.jalderen.myback;

import android.view.View;
import android.widget.CheckBox;

import com.jalderen.myback.util.AppUtils;

/**
 * Stores "ON" or "OFF" for keeping the screen on, the values AppUtils.keepScreenOn compares with.
 */
class ScreenCheckListener implements View.OnClickListener {
	final Settings settings;

	ScreenCheckListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View view) {
		AppUtils.setPref("ScreenPowerState", settings, ((CheckBox) view).isChecked() ? "ON" : "OFF");
	}
}
