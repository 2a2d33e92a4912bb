/*
 * Opens the Execise activity for the neck exercise tapped in a list.
 */
package com.jalderen.myback.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NeckItemClickListener implements AdapterView.OnItemClickListener {
	final ExerciseNeck neck;
	
	NeckItemClickListener(ExerciseNeck neck) {
		this.neck = neck;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		// The tapped position becomes KEY_EXERCISE, and type 2 is the one the chart screens title
		// as neck; key "0" is false, unlike in NeckStartListener.
		Intent intent = new Intent(neck, Execise.class);
		intent.putExtra("KEY_EXERCISE", position);
		intent.putExtra("KEY_EX_TYPE", 2);
		intent.putExtra("0", false);
        neck.startActivity(intent);
	}

}
