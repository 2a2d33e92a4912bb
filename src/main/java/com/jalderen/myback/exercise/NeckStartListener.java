/*
 * Starts a neck workout at its first exercise when the dialog's start button is pressed.
 */
package com.jalderen.myback.exercise;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalderen.myback.util.ExerciseDbHelper;

class NeckStartListener implements DialogInterface.OnClickListener {
	final ExerciseNeck neck;

		NeckStartListener(ExerciseNeck neck) {
			this.neck = neck;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(neck, Execise.class);
			intent.putExtra("KEY_EXERCISE", 0);
			intent.putExtra("KEY_EX_TYPE", 2);
			intent.putExtra("0", true);
			// A record for type 2 is inserted before the activity starts, with the same 4 that
			// BarChartActivity uses when reading its data.
			ExerciseDbHelper.insertExercise(neck, 2, 0, 4);
			neck.startActivity(intent);
		}
	}
