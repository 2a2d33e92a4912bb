package com.jalderen.myback;

import android.app.Dialog;
import android.view.View;

import com.jalderen.myback.util.AppUtils;

import java.util.Locale;

/**
 * Stores the picked reminder time under "clockKey", shows it, sets the daily alarm and closes the
 * dialog.
 */
class EnableAlarmListener implements View.OnClickListener {
	final Settings settings;
	private final Dialog dialog;

	EnableAlarmListener(Settings settings, Dialog dialog) {
		this.settings = settings;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		String time = String.format(Locale.US, "%02d:%02d", settings.timePicker.getCurrentHour(),
				settings.timePicker.getCurrentMinute());
		AppUtils.setPref("clockKey", settings, time);
		settings.statusText.setText(settings.getString(R.string.remind_at) + " " + time);
		settings.startRepeatingTimer();
		dialog.dismiss();
	}
}
