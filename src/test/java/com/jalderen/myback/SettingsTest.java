/*
 * Drives the Settings screen and the alarm receiver: the reminder dialog, the pre-start interval
 * spinner and the screen and sound checkboxes. It then confirms their effects on AlarmManager, on
 * Execise and on the posted notification. The choices are saved as prefs, so each test checks both
 * the immediate effect and what a freshly opened Settings screen shows.
 */
package com.jalderen.myback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jalderen.myback.exercise.Execise;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SettingsTest extends AppTestCase {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The alarm manager shadow records set and cancelled alarms, so the next scheduled one can be
	 * inspected.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	@Test
	public void reminderTimeIsSetKeptAndCancelled() {
		Settings settings = open(Settings.class);
		settings.findViewById(R.id.openDialog).performClick();
		Dialog picker = dialog();
		TimePicker time = picker.findViewById(R.id.timePicker1);
		Calendar now = Calendar.getInstance();
		// The picker is set to the current time; EnableAlarmListener shows it zero-padded as
		// HH:mm, so 9:05 appears as 09:05.
		time.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
		time.setCurrentMinute(now.get(Calendar.MINUTE));
		picker.findViewById(R.id.enable).performClick();
		String remindAt = settings.getString(R.string.remind_at)
				+ String.format(Locale.US, " %02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		assertEquals(remindAt, ((TextView) settings.findViewById(R.id.statys)).getText().toString());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// This minute has begun, so the first reminder is tomorrow's.
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
		assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
		// The alarm's PendingIntent must target the receiver that posts the reminder.
		assertEquals(AlarmManagerBroadcastReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		settings = open(Settings.class);
		assertEquals(remindAt, ((TextView) settings.findViewById(R.id.statys)).getText().toString());
		// Cancel must reset the status text and remove the alarm, and a fresh screen then offers
		// the set button again.
		settings.findViewById(R.id.btCancel).performClick();
		assertEquals(settings.getString(R.string.disabled), ((TextView) settings.findViewById(R.id.statys)).getText().toString());
		assertNull(alarms.getNextScheduledAlarm());
		assertEquals(View.VISIBLE, open(Settings.class).findViewById(R.id.openDialog).getVisibility());
	}

	@Test
	public void intervalScreenAndSoundChoicesChangeTheExercise() {
		Settings settings = open(Settings.class);
		((Spinner) settings.findViewById(R.id.spinner1)).setSelection(3);
		// Position 3 holds item "3", which TimerSpinnerListener stores as 3000 ms; idling delivers
		// the selection.
		idle();
		((CheckBox) settings.findViewById(R.id.chkScreen)).performClick();
		((CheckBox) settings.findViewById(R.id.chkSound)).performClick();
		// Counting created media players shows whether the exercise beeps; the one-element array
		// lets the lambda change the count.
		int[] players = { 0 };
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);

		Execise exercise = open(Execise.class);
		// The stored 3000 ms pre-start shows as -3 before play.
		assertEquals("-3", ((TextView) exercise.findViewById(R.id.minustimeElapsed)).getText().toString());
		// After the screen checkbox click, the exercise window must not keep the screen on.
		assertEquals(0, exercise.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		exercise.findViewById(R.id.btnplay).performClick();
		wait(8000);
		// With sound off, eight seconds of play create exactly one player.
		assertEquals(1, players[0]);

		settings = open(Settings.class);
		// The spinner reopens at position 3, read back from the saved interval.
		assertEquals(3, ((Spinner) settings.findViewById(R.id.spinner1)).getSelectedItemPosition());
		((CheckBox) settings.findViewById(R.id.chkSound)).performClick();
		players[0] = 0;
		open(Execise.class).findViewById(R.id.btnplay).performClick();
		wait(8000);
		// With sound back on, the same run must create more than one player.
		assertTrue(players[0] > 1);
	}

	@Test
	public void alarmPostsReminderThatOpensHome() {
		app.sendBroadcast(new Intent(app, AlarmManagerBroadcastReceiver.class));
		idle();
		// The reminder is looked up under notification id 110.
		Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(110);
		assertEquals(app.getString(R.string.workout_notiff), shadowOf(reminder).getContentTitle());
		assertEquals(MainActivity.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
