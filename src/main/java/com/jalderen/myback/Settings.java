/*
 * Settings screen for a daily reminder, a timer value from 0 to 20 seconds, and screen and sound
 * switches, each restored from preferences in onCreate. showAlarmSetup builds the dialog for
 * picking the reminder time and keeps its TimePicker in a field. startRepeatingTimer reads that
 * picker to schedule the repeating alarm through AlarmManagerBroadcastReceiver, so it must run
 * after the dialog exists. cancelRepeatingTimer clears the saved time and cancels the same alarm,
 * and the start and cancel buttons swap visibility to match the current state.
 */
package com.jalderen.myback;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.e;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalderen.myback.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Settings extends e {

	/**
	 * Created in onCreate and used for both scheduling and cancelling. Both calls build the same
	 * broadcast PendingIntent, which is how cancelling finds the scheduled alarm.
	 */
	private AlarmManagerBroadcastReceiver alarm;
	/**
	 * Saved reminder text under clockKey; a non-null value puts the screen into the cancel state
	 * in onCreate.
	 */
	private String alarmTime;
	private CheckBox screenCheckBox;
	private CheckBox soundCheckBox;

	/**
	 * Assigned only by showAlarmSetup and read by startRepeatingTimer, so it stays null until that
	 * dialog has been opened.
	 */
	TimePicker timePicker;
	TextView statusText;
	Button startButton;
	Button cancelButton;
	Spinner timerSpinner;
	NotificationManager notificationManager;	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		AppUtils.setupActionBar(this, "Settings", f());
		setTitle(R.string.settings);

		statusText = (TextView) this.findViewById(R.id.statys);
		startButton = (Button) this.findViewById(R.id.openDialog);
		cancelButton = (Button) this.findViewById(R.id.btCancel);

		alarm = new AlarmManagerBroadcastReceiver();

		// Get saved data.
		alarmTime = AppUtils.getPref("clockKey", this);
		if (alarmTime != null) {
			startButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			statusText.setText(getString(R.string.remind_at) + " " + alarmTime);

		}

		// Get saved interval preference.
		int intervalSeconds = AppUtils.getIntervalPref("timerBeforeKey", this) / 1000;
		timerSpinner = (Spinner) findViewById(R.id.spinner1);

		// Spinner Drop down elements.
		List<String> categories = new ArrayList<String>();
		// The bound is inclusive, so there are 21 entries labelled 0 to 20, and each label equals
		// its position.
		for (int i = 0; i <= 20; i++) {
			categories.add(Integer.toString(i));
		}

		// Creating adapter for spinner.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
		// Drop down layout style - list view with radio button.
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timerSpinner.setAdapter(dataAdapter);
		timerSpinner.setSelection(intervalSeconds);

		// Reacting to user selection.
		timerSpinner.setOnItemSelectedListener(new TimerSpinnerListener(this));

		setupScreenCheckBox();
		setupSoundCheckBox();
	}

	/**
	 * Checks the box only when the stored state is exactly ON and otherwise leaves the layout's
	 * default. equals is called directly, so getScreenPowerState must return a non-null string.
	 */
	public void setupScreenCheckBox() {
		String isChecked;
		screenCheckBox = (CheckBox) findViewById(R.id.chkScreen);
		// Get value from pref.
		isChecked = AppUtils.getScreenPowerState(this);

		if (isChecked.equals("ON")) {
			screenCheckBox.setChecked(true);
		}
		// Trying to catch on CheckBox clicks.
		screenCheckBox.setOnClickListener(new ScreenCheckListener(this));
	}

	/**
	 * Same pattern as the screen box, using the stored sound state and a SoundCheckListener.
	 */
	public void setupSoundCheckBox() {
		String isChecked;
		soundCheckBox = (CheckBox) findViewById(R.id.chkSound);
		isChecked = AppUtils.getSoundState(this);

		if (isChecked.equals("ON")) {
			soundCheckBox.setChecked(true);
		}
		// Trying to catch on CheckBox clicks.
		soundCheckBox.setOnClickListener(new SoundCheckListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;

		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}

	/**
	 * Builds a fresh dialog on each call with a 24-hour picker preset to the current hour and
	 * minute. EnableAlarmListener receives both this activity and the dialog.
	 */
	public void showAlarmSetup(View view) {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.reminder_training);
		dialog.setContentView(R.layout.timer);

		Calendar calendar = Calendar.getInstance();
		//Create timePiker as variable to earn acces it from all methods.
		timePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

		Button setButton = (Button) dialog.findViewById(R.id.enable);
		setButton.setOnClickListener(new EnableAlarmListener(this, dialog));

		dialog.show();
	}

	//Canceling timer.
	public void cancelRepeatingTimer(View view) {
		// Writes null under clockKey; onCreate shows the cancel state only for a non-null saved
		// time.
		statusText.setText(getString(R.string.disabled));
		cancelButton.setVisibility(View.GONE);
		startButton.setVisibility(View.VISIBLE);
		AppUtils.setPref("clockKey", this, null);

		Context context = this.getApplicationContext();
		if (alarm != null) {
			alarm.cancelAlarm(context);
		} else {
			Toast.makeText(context, "Alarm is null", Toast.LENGTH_SHORT).show();

			AppUtils.trackEvent(this, "ERROR", "Alarm is null", "cancelRepeatingTimer()");
		}
	}

	//Starting timer.
	public void startRepeatingTimer() {
		// Only the buttons change here; this method does not write clockKey or the status text.
		startButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);

		Context context = this.getApplicationContext();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (alarm != null) {
			// setAlarm reads this.timePicker, so showAlarmSetup must have run first. A time that
			// has already passed today moves to tomorrow; for example, 07:30 picked at 09:00 first
			// fires tomorrow at 07:30 and then repeats daily.
			alarm.setAlarm(context, timePicker);
		} else {
			Toast.makeText(context, "Alarm is null", Toast.LENGTH_SHORT).show();
			AppUtils.trackEvent(this, "ERROR", "Alarm is null", "startRepeatingTimer()");
		}
	}
}
