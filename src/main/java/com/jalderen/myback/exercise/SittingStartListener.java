/*
 * Starts a sitting workout at its first exercise when the dialog's start button is pressed.
 */
package com.jalderen.myback.exercise;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalderen.myback.util.ExerciseDbHelper;

class SittingStartListener implements DialogInterface.OnClickListener {
	final ExerciseSitting sitting;
	
		SittingStartListener(ExerciseSitting sitting) {
		this.sitting = sitting;
	}

	@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(sitting, Execise.class);
			intent.putExtra("KEY_EXERCISE", 0);
			intent.putExtra("KEY_EX_TYPE", 1);
			intent.putExtra("0", true);
			// A record for type 1 is inserted before the activity starts, using the same 4 that
			// BarChartActivity passes when reading its data.
			ExerciseDbHelper.insertExercise(sitting, 1, 0, 4);
			sitting.startActivity(intent);
		}
	}
