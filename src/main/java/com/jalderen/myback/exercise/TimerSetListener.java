/*
 * Applies the time chosen in the timer dialog by saving it under the exercise's key. When no
 * countdown is running, it also resets the owning screen's countdown, labels and progress bar to
 * the new time, then dismisses the dialog. During a run only totalTime and the saved preference
 * change.
 */
package com.jalderen.myback.exercise;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.jalderen.myback.R;
import com.jalderen.myback.util.AppUtils;

class TimerSetListener implements View.OnClickListener {
    private final Dialog timerDialog;
	final Execise owner;
	private final NumberPicker secondsPicker;
	private final NumberPicker minutesPicker;

	TimerSetListener(Execise execise,  NumberPicker sec,
			NumberPicker min, Dialog d) {
		this.owner=execise;
		secondsPicker=sec;
		minutesPicker=min;
		timerDialog = d;
	}

	@Override
	public void onClick(View v) {

		// Example: 2 minutes and 15 seconds give (15 + 120) * 1000 = 135000 ms.
		int newTime = (secondsPicker.getValue() + minutesPicker.getValue() * 60) * 1000;
		
		owner.totalTime = newTime;
		AppUtils.setPref(owner.exerciseKey, owner, Integer.toString(newTime));
		Toast.makeText(owner, R.string.new_time, Toast.LENGTH_SHORT).show();
		
		// not running: reset the countdown to the new time
		if (!owner.isPlaying) {
			owner.remainingTime=owner.totalTime;
			owner.startDelay=owner.initialDelay;
			owner.elapsedTime=0;
		
			owner.minusTimeView.setText(Integer.toString(owner.initialDelay * -1/1000));
			owner.timeElapsedView.setText(AppUtils.formatDuration(owner.remainingTime));
			owner.repetitionsView.setText(AppUtils.formatEstimate(owner.remainingTime, owner.repeatSeconds, owner, owner.elapsedTime));
			
			owner.totalSeconds = owner.totalTime / 1000;
			owner.progressBar.setMax(owner.totalSeconds);
			// Progress becomes totalSeconds minus the remaining seconds, which is 0 here because
			// remainingTime was just set to totalTime.
			new ProgressUpdateTask(owner).execute(owner.totalSeconds - owner.remainingTime / 1000);
		}
		timerDialog.dismiss();
		AppUtils.trackEvent(owner, owner.exerciseKey, "TimerSet", AppUtils.formatDuration(newTime));
	}
}
