/*
 * Opens the Execise activity for the lying exercise tapped in a list.
 */
package com.jalderen.myback.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LyingItemClickListener implements AdapterView.OnItemClickListener {
	final ExerciseLying lying;
	
	LyingItemClickListener(ExerciseLying lying) {
		this.lying = lying;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v,
            int position, long id) {
		// The tapped position becomes KEY_EXERCISE, and type 0 is the one the chart screens title
		// as lying; key "0" is false here but true in LyingStartListener.
		Intent intent = new Intent(lying, Execise.class);
			intent.putExtra("KEY_EXERCISE", position);
			intent.putExtra("KEY_EX_TYPE", 0);
			intent.putExtra("0", false);
	    lying.startActivity(intent);
	}
}
