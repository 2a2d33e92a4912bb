/*
 * Home screen whose buttons open the exercise, advice, statistic and information screens, while
 * the menu opens settings. onCreate sets up billing so MainSetupListener and MainInventoryListener
 * can store the ad-removal flag. It also shows a one-time accept dialog until MainFirstRunListener
 * saves the answer, starts UpdateCheckTask and BrochureLoadTask when a network is available, and
 * prepares the exercise database. Leaving needs two back presses within two seconds, and
 * ExitTimeoutReset clears the pending state.
 */
package com.jalderen.myback;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.e;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.jalderen.myback.billing.BillingHelper;
import com.jalderen.myback.billing.InventoryListener;
import com.jalderen.myback.exercise.ExerciseLying;
import com.jalderen.myback.exercise.ExerciseNeck;
import com.jalderen.myback.exercise.ExerciseSitting;
import com.jalderen.myback.statistic.Statistic;
import com.jalderen.myback.util.AppUtils;
import com.jalderen.myback.util.ExerciseDbHelper;

import java.io.IOException;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MainActivity extends e {
	/**
	 * Written by both UpdateCheckTask and BrochureLoadTask from their background threads, each
	 * overwriting it, even with null. It holds whichever task's result was assigned last.
	 */
	JSONObject json;
	BillingHelper billingHelper;

	/**
	 * Created at construction so MainSetupListener can pass it to the helper once setup succeeds.
	 */
	InventoryListener inventoryListener = new MainInventoryListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are offered to the billing helper first; only results it does not claim reach
		// the superclass.
		if( billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Set by the first back press and cleared by ExitTimeoutReset two seconds later. Both happen
	 * on the main thread, because the Handler below is created there.
	 */
	boolean exitPending = false;

	@Override
	public void onBackPressed() {
		if (exitPending) {
			Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
			super.onBackPressed();
		} else {
			exitPending = true;
			Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
			// Example: a back press at 0 ms sets the flag and a press at 1500 ms exits. A press at
			// 2500 ms finds the flag cleared and starts a new window.
			new Handler().postDelayed(new ExitTimeoutReset(this), 2000);
		}
	}

	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.exercises_sitting:
			startActivity(new Intent(this, ExerciseSitting.class));
			break;
		case R.id.exercise_lying:
			startActivity(new Intent(this, ExerciseLying.class));
			break;
		case R.id.exercises_neck:
			startActivity(new Intent(this, ExerciseNeck.class));
			break;
		case R.id.advice:
			startActivity(new Intent(this, Advice.class));
			break;
		case R.id.statistic:
			startActivity(new Intent(this, Statistic.class));
			break;
		case R.id.information:
			startActivity(new Intent(this, Information.class));
			break;
		}		
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		billingHelper = new BillingHelper(this, AppUtils.billingKey);
		billingHelper.enableDebugLogging(false);

		billingHelper.startSetup(new MainSetupListener(this));

		AppUtils.keepScreenOn(this);

		// App`s green theme.
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#53933f"));
		f().a(colorDrawable);

		AppUtils.trackScreen(this, "MainActivity");

		String firstPopup = AppUtils.getFirstPopup(this);
		// equals is called directly, so getFirstPopup must return a non-null string. Any value
		// other than ok shows the non-cancelable dialog again on each launch, and only its accept
		// button closes it.
		if (!firstPopup.equals("ok")) {
			// Proceed first run.
			new AlertDialog.Builder(this)
			.setCancelable(false)
			.setMessage(R.string.info_t1)
			.setPositiveButton(R.string.accept, new MainFirstRunListener(this))
			.show();
		}

		// Check updates from json within AsyncTask.
		if (AppUtils.isNetworkAvailable(this)) {
			// The tasks finish later in the background, so the json field and their preferences
			// are not filled when onCreate returns. The catch covers only failures that happen
			// while the tasks are starting.
			try{
				// New version notify.
				new UpdateCheckTask(this).execute();
				// Load brochure text.
		        new BrochureLoadTask(this).execute();
		        
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		//Load database.
		try {
			// ensureCreated comes first. reopen and close follow straight away, so this activity
			// keeps no reference to the helper; an IOException is only logged.
			ExerciseDbHelper dbHelper = new ExerciseDbHelper(this);
			dbHelper.ensureCreated();
			dbHelper.reopen();
			dbHelper.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// The helper is disposed and set to null after the superclass call. The billing listeners
		// test for null and so ignore callbacks that arrive late.
		super.onDestroy();
		if( billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		case R.id.settings:
			AppUtils.trackEvent(this, "MainActivity", "Menu", "settings");

			startActivity(new Intent(this, Settings.class));
			break;

		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
