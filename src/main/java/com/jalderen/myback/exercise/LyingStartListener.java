/*
 * Starts a lying workout at its first exercise when the dialog's start button is pressed.
 */
package com.jalderen.myback.exercise;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalderen.myback.util.ExerciseDbHelper;

class  LyingStartListener implements DialogInterface.OnClickListener {
		final ExerciseLying lying;
		
		LyingStartListener(ExerciseLying lying) {
			this.lying = lying;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(lying, Execise.class);
				intent.putExtra("KEY_EXERCISE", 0);
				intent.putExtra("KEY_EX_TYPE", 0);
				intent.putExtra("0", true);
			// A record is inserted before the activity starts, using the same 4 that
			// BarChartActivity passes when reading its data.
			ExerciseDbHelper.insertExercise(lying, 0, 0, 4);
	        lying.startActivity(intent);
		}
	}
