/*
 * Opens the Execise activity for the sitting exercise tapped in a list.
 */
package com.jalderen.myback.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SittingItemClickListener implements AdapterView.OnItemClickListener {
	final ExerciseSitting sitting;
	
	SittingItemClickListener(ExerciseSitting sitting) {
		this.sitting = sitting;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		// The tapped position becomes KEY_EXERCISE, and type 1 is the one the chart screens title
		// as sitting; key "0" is false here but true in SittingStartListener.
		Intent intent = new Intent(sitting, Execise.class);
		intent.putExtra("KEY_EXERCISE", position);
		intent.putExtra("KEY_EX_TYPE", 1);
		intent.putExtra("0", false);
        sitting.startActivity(intent);
	}

}
