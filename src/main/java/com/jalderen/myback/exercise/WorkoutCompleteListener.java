/*
 * Handles the OK button of the workout-complete dialog that ExerciseTimer shows after the last
 * auto-started exercise. It records the stop and ends the chain.
 */
package com.jalderen.myback.exercise;

import android.content.DialogInterface;

import com.jalderen.myback.util.ExerciseDbHelper;

class WorkoutCompleteListener implements DialogInterface.OnClickListener {
		final ExerciseTimer timer;
	
		WorkoutCompleteListener(ExerciseTimer timer) {
			this.timer = timer;
		}
		
		@Override
	    public void onClick(DialogInterface dialog, int whichButton) {
	    	// Clear autostart flag to avoid continuous exersices
	    	ExerciseDbHelper.stopExercise(timer.exercise, timer.exercise.exerciseType, 0, 5);
  		    timer.exercise.autoStart=false;
	    	}
	}
