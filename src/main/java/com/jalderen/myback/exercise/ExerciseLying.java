/*
 * Lists the lying exercises by name and image from AppUtils arrays and hands item clicks to
 * LyingItemClickListener. Its menu offers settings, back and an auto-play prompt whose start and
 * no buttons go to LyingStartListener and LyingAutoNoListener. Ads are shown on create and on each
 * resume, and hidden on stop.
 */
package com.jalderen.myback.exercise;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalderen.myback.R;
import com.jalderen.myback.Settings;
import com.jalderen.myback.util.AppUtils;
import com.jalderen.myback.util.ExerciseDbHelper;
import com.jalderen.myback.util.ImageListAdapter;

public class ExerciseLying extends android.support.v7.app.e {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercise_lying);
		
		android.support.v7.app.a actionBar = f();
		AppUtils.setupActionBar(this, "ExerciseLying", actionBar);
		
		this.setTitle(R.string.exercise_lying);
		
		// loadStrings runs before lyingNames and lyingImages are handed to the adapter, the same
		// order Execise.onCreate keeps before reading the name arrays.
		AppUtils.loadStrings(this);
		ListAdapter adapter = new ImageListAdapter(this, AppUtils.lyingNames, AppUtils.lyingImages);
		ListView lv = (ListView) findViewById(R.id.listLying);
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new LyingItemClickListener(this));
		// Clears the helper's startedRowId each time this list is created; Execise clears
		// firstRowId separately when it switches exercises.
		ExerciseDbHelper.startedRowId=0L;
		
		AppUtils.showAds(this);
	}
	
	
	@Override
	protected void onPostResume() {
		// Ads are requested again on every resume because onStop hides them.
		AppUtils.showAds(this);	
		super.onPostResume();
	}

	@Override
	protected void onStop() {
		AppUtils.hideAds(this);
		super.onStop();
	}

	public void onClick(View view) {
		// Tracks the open under this screen's name before showing the lying info text, whose OK
		// button LyingCancelListener handles.
		AppUtils.trackEvent(this, "ExerciseLying", "Main popup", "Info");
		new AlertDialog.Builder(this)
		.setMessage(R.string.info_t6)
		.setPositiveButton("OK", new LyingCancelListener(this))
		.show();
	}

	public void showAutoPlayDialog() {

		// Asks whether to start an automatic workout; what each answer does is left to the
		// listeners that receive this screen.
		new AlertDialog.Builder(this)
				.setMessage(R.string.start_auto_workout)
				.setTitle(R.string.auto_play)
				.setPositiveButton(R.string.start,
						new LyingStartListener(this))
				.setNegativeButton(R.string.no,
						new LyingAutoNoListener(this)).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.settings:
				AppUtils.trackEvent(this, "ExerciseLying", "Menu", "settings");

	            startActivity(new Intent(this, Settings.class));
	            return true;
	        case android.R.id.home:
	            // app icon in action bar clicked; go back
	        	onBackPressed();
	            return true;
	        case R.id.auto_play:
				AppUtils.trackEvent(this, "ExerciseLying", "Menu", "auto_play");

	        	showAutoPlayDialog();
	        	return true;
	            
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.exercises, menu);
		return true;
	}
}
