package com.jalderen.myback;

import android.view.View;
import android.widget.CheckBox;

import com.jalderen.myback.util.AppUtils;

/**
 * Stores "ON" or "OFF" for the exercise beeps, the values getSoundState callers compare with.
 */
class SoundCheckListener implements View.OnClickListener {
	final Settings settings;

	SoundCheckListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View view) {
		AppUtils.setPref("SoundState", settings, ((CheckBox) view).isChecked() ? "ON" : "OFF");
	}
}
