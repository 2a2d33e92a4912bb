/*
 * Runs the countdown for one exercise on the Execise screen. onTick first counts down a
 * before-start delay, then shows the time, the repetition estimate and the progress. onFinish
 * records the stop, resets the screen and, when autoStart is set, starts the next exercise or
 * shows the workout-complete dialog. Both callbacks share state only through fields of the
 * exercise object.
 */
package com.jalderen.myback.exercise;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.view.View;

import com.jalderen.myback.R;
import com.jalderen.myback.util.AppUtils;
import com.jalderen.myback.util.ExerciseDbHelper;

public class ExerciseTimer extends CountDownTimer {
	/**
	 * Activity whose fields both callbacks read and write; it is also the Context for preferences,
	 * sounds and the dialog.
	 */
	final Execise exercise;

	public ExerciseTimer(final Execise exercise, long millisInFuture, long countDownInterval){
		super(millisInFuture,countDownInterval);
		
		this.exercise = exercise;
	}
	//Timer elapsed
	@Override
	public void onFinish() {
		
		if (this.exercise.isPlaying) this.exercise.stopExercise();
		
		ExerciseDbHelper.stopExercise(this.exercise, this.exercise.exerciseType, this.exercise.exerciseIndex, 3);
		
		this.exercise.remainingTime=this.exercise.totalTime;
		// Reset timer including "before start"
		this.exercise.initialDelay = this.exercise.startDelay = AppUtils.getIntervalPref("timerBeforeKey", this.exercise);
		
		// Set vars to indicate finished state
		this.exercise.repetitionsView.setText(R.string.completed);
		// remainingTime is in milliseconds, so 90000 gives 90.
		this.exercise.totalSeconds = this.exercise.remainingTime/1000;
		this.exercise.progressBar.setMax(this.exercise.totalSeconds);
		// remainingTime was just reset to totalTime, so this sends totalSeconds minus itself,
		// which is 0, and the bar starts empty again.
		new ProgressUpdateTask(this.exercise).execute(this.exercise.totalSeconds-this.exercise.remainingTime/1000);
		// elapsedTime is the millisecond counter that onTick adds to; zeroing it puts the
		// next run back in the "before start" phase.
		this.exercise.elapsedTime = 0;
		
		this.exercise.timeElapsedView.setText(AppUtils.formatDuration(this.exercise.remainingTime));
		
		// initialDelay is in milliseconds, so 5000 is shown as -5.
		int negativePeriod = -1 * this.exercise.initialDelay; 
		this.exercise.minusTimeView.setText(Integer.toString(negativePeriod/1000));
		
		// If autostart flag is set, go on with the next exercise or finish the workout
		if(this.exercise.autoStart) {
			  // The next exercise starts only after the reset above, and the chain ends at
			  // maxIndex.
			  if (this.exercise.exerciseIndex!=this.exercise.maxIndex) {
				  this.exercise.startExercise(this.exercise.exerciseIndex+1);
			  } else {
				  this.exercise.playSound(R.raw.beep2, 0.9F);
				  // If last exercise finished show popup
					new AlertDialog.Builder(this.exercise)
						.setMessage(R.string.completed_workout)
				    	.setTitle(R.string.congratulations)		   
				    	.setPositiveButton("OK", new WorkoutCompleteListener(this))
				    	.show(); 
			  }
		  }
	}
	
	/**
	 * elapsedTime grows by a fixed 100 per call, so it tracks milliseconds only while ticks come
	 * every 100 ms.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		this.exercise.remainingTime = (int) millisUntilFinished;
		
		// Before exercise start?
		this.exercise.elapsedTime+=100;
		// remainder is elapsedTime minus startDelay: with startDelay 5000, after 12 ticks it is
		// -3800, which gives -3 seconds.
		int remainder = -1 * this.exercise.startDelay+this.exercise.elapsedTime;

		if (remainder < 0) {
			int seconds = remainder/1000;
			this.exercise.minusTimeView.setText(Integer.toString(seconds));
			this.exercise.hintView.setText(Integer.toString(seconds));
			// Integer division truncates toward zero, so seconds is 0 through the last second
			// before the start, and firstRun keeps that beep to once.
			if (seconds==0 && this.exercise.firstRun) {
				this.exercise.firstRun = false;

				if (AppUtils.getSoundState(this.exercise).equals("ON")) this.exercise.playSound(R.raw.beep4, 0.5F);
				
				this.exercise.hintView.setVisibility(View.GONE);

			} else if (seconds<0) {
				this.exercise.hintView.setVisibility(View.VISIBLE);
			}
			this.exercise.position = this.exercise.elapsedTime;
		} else {
			this.exercise.hintView.setVisibility(View.GONE);
			// With startDelay at 0, remainder equals elapsedTime, which only grows, so later ticks
			// stay in this branch.
			this.exercise.startDelay = 0;
			this.exercise.timeElapsedView.setText(AppUtils.formatDuration(millisUntilFinished));

			String estimate = AppUtils.formatEstimate(this.exercise.remainingTime, this.exercise.repeatSeconds, this.exercise, 0);
			this.exercise.repetitionsView.setText(estimate);

			if (!this.exercise.repetitionsText.equals(estimate)) {
				if (AppUtils.getSoundState(this.exercise).equals("ON")) this.exercise.playSound(R.raw.beep4, 0.5F);
				this.exercise.repetitionsText = estimate; 
			}
			
			// The cast applies before the division: totalSeconds 90 with 61500 ms left gives 90 -
			// 61 = 29.
			int remSeconds = this.exercise.totalSeconds-(int) millisUntilFinished/1000;
			new ProgressUpdateTask(this.exercise).execute(remSeconds);
		}
	}

}
