package com.jalderen.myback;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.support.v4.app.bd;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Posts the daily workout reminder notification, and also schedules and cancels that reminder.
 */
public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the notification is posted and is
		// released right after.
		PowerManager.WakeLock wl = pm.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "Alarm");
		wl.acquire();

		showNotification(context);

		wl.release();
	}

	public void setAlarm(Context context, TimePicker timePicker) {

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
		// Request code 0 with no extras is used here and in cancelAlarm, so the two PendingIntents
		// match and cancel removes this alarm.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
		
		int hour = timePicker.getCurrentHour();
		int minute = timePicker.getCurrentMinute();
		
		// Create time.
		Calendar calendar = Calendar.getInstance();
		// Year, month and day stay today's; only hour and minute come from the picker, and seconds
		// and millis are zeroed. Example: picker 07:30 gives today 07:30:00.000, or tomorrow's once
		// that has passed, repeated every INTERVAL_DAY with RTC_WAKEUP.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1);
				
		// Create alarm.
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pi);

	}

	public void cancelAlarm(Context context) {
		Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
		PendingIntent sender = PendingIntent
				.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}

	private void showNotification(Context context) {
		Resources r = context.getResources();
	    bd mBuilder = new bd(context);
	
	   Intent notificationIntent = new Intent(context, MainActivity.class);
       notificationIntent.setAction(Intent.ACTION_MAIN);
       notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
       
       
	    // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this request, so a tap opens
	    // MainActivity as a launcher entry.
	    PendingIntent pendingIntent = PendingIntent
				.getActivity(context, 0, 
						notificationIntent,
				        PendingIntent.FLAG_CANCEL_CURRENT);
	    
		mBuilder.a(R.drawable.notif);
		mBuilder.c(r.getString(R.string.workout_time));
		mBuilder.a(pendingIntent);
		mBuilder.b(1);
		mBuilder.a(true);
		mBuilder.a(BitmapFactory.decodeResource(r, R.drawable.ic_launcher));
		mBuilder.a(r.getString(R.string.workout_notiff));
		mBuilder.b(r.getString(R.string.workout_notiff_smal));
		
		
	    // mNotificationId is a unique integer your app uses to identify the
		// notification. For example, to cancel the notification, you can pass its ID
		// number to NotificationManager.cancel().
		int mNotificationId = 110;

		// Gets an instance of the NotificationManager service
		NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// The fixed id 110 makes a new reminder replace the previous one instead of stacking.
		mNotifyMgr.notify(mNotificationId, mBuilder.a());
	}
}
