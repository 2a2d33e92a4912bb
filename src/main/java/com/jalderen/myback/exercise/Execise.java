/*
 * Plays one exercise. It uses the type (0 lying, 1 sitting, 2 neck) and the index from the launch
 * intent to choose a video, name, description, optional image and stored timeout. The play button
 * then starts and stops a countdown. Most state sits in package-private fields that
 * TimerSetListener and ProgressUpdateTask read and write, so the timer dialog can reset the
 * countdown in place. Previous and next, from the menu or a horizontal swipe, relaunch this class
 * with a neighbouring index and finish the current instance. Each of those paths cancels the timer
 * first.
 */
package com.jalderen.myback.exercise;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalderen.myback.Information;
import com.jalderen.myback.R;
import com.jalderen.myback.Settings;
import com.jalderen.myback.util.AppUtils;
import com.jalderen.myback.util.ExerciseDbHelper;

public class Execise extends android.support.v7.app.e implements
		android.widget.NumberPicker.OnValueChangeListener {

	/**
	 * The first three are package-private so TimerSetListener can rewrite them after a new time is
	 * set; hintView is hidden on each stop.
	 */
	TextView repetitionsView,timeElapsedView, minusTimeView,hintView;
	private TextView descriptionView, nameView;
	 /**
	  * Package-private for TimerSetListener and ProgressUpdateTask; its maximum is the timeout in
	  * whole seconds.
	  */
	 ProgressBar progressBar;
	private ImageView playButton;
	private VideoView videoView;

	/**
	 * X positions of the last touch down and up, compared in dispatchTouchEvent to detect swipes.
	 */
	float touchDownX, touchUpX,repeatSeconds;
	public int position;
	String exerciseKey,  descriptionText, nameText,repetitionsText;
	private int videoRes;
	/**
	 * Times are in milliseconds except totalSeconds. maxIndex is the highest index for the current
	 * type (12, 9 or 7), matching the last case of that type's video lookup.
	 */
	int exerciseType, exerciseIndex, totalSeconds, maxIndex, imageRes = 0, elapsedTime = 0,
			pauseCount = 0,initialDelay,startDelay,remainingTime,totalTime;
	/**
	 * isPlaying is true from a start until stopExercise, and decides whether a new timer value
	 * resets the countdown at once.
	 */
	boolean isPlaying = false, autoStart, firstRun = true;

	private MediaPlayer mediaPlayer;
	/**
	 * Held so cancelTimer can cancel it; null before the first start and after cancelTimer.
	 */
	private ExerciseTimer countDownTimer;
	private RelativeLayout mainLayout;

	public void showTimerPopap(View view) {

		AppUtils.trackEvent(this, exerciseKey, "TimerOpen", "FromIcon");
		showTimerDialog();
	}

	/**
	 * Splits totalTime for the pickers: 90500 ms gives 1 minute and 30 seconds, and the leftover
	 * 500 ms is dropped. The minutes picker stops at 5, so the dialog can express at most 5:59.
	 */
	public void showTimerDialog() {
		int minutes = (totalTime / 60000);
		int seconds = (totalTime % 60000) /1000;

		final Dialog timerDialog = new Dialog(this);
		timerDialog.setTitle(R.string.timer_title);
		timerDialog.setContentView(R.layout.dialog);

		Button setButton = (Button) timerDialog.findViewById(R.id.button1);
		NumberPicker secondsPicker = (NumberPicker) timerDialog
				.findViewById(R.id.sek);
		NumberPicker minutesPicker = (NumberPicker) timerDialog
				.findViewById(R.id.min);

		secondsPicker.setMaxValue(59);
		minutesPicker.setMaxValue(5);

		secondsPicker.setValue(seconds);
		minutesPicker.setValue(minutes);
		
		secondsPicker.setMinValue(0);
		minutesPicker.setMinValue(0);
		

		// TimerSetListener gets both pickers and the dialog so it can read the new values and
		// dismiss the dialog itself.
		setButton.setOnClickListener(new TimerSetListener(this, secondsPicker, minutesPicker, timerDialog));

		timerDialog.show();

	}

	/** Called when the user clicks the play button */
	public void onClickPlay(View view) {

		// Toggles between stopping a running countdown and starting a new one; the last argument
		// of insertExercise is 2 on a stop and 1 on a start.
		if (isPlaying) {
			AppUtils.trackEvent(this, exerciseKey, "Video", "Stop");
			stopExercise();
			remainingTime -= startDelay;
			ExerciseDbHelper.insertExercise(this, exerciseType, exerciseIndex,
					2);
		} else {
			AppUtils.trackEvent(this, exerciseKey, "Video", "Play");
			videoView.start();
			isPlaying = true;
			// The estimate is refreshed only while elapsedTime is still 0.
			if (elapsedTime == 0)
				repetitionsView.setText(AppUtils.formatEstimate(remainingTime, repeatSeconds,
						this, elapsedTime));
			ExerciseDbHelper.insertExercise(this, exerciseType, exerciseIndex,
					1);

			// A fresh timer is built on each start from the remaining time plus the pre-start
			// delay, so a restart continues from whatever remainingTime holds.
			countDownTimer = new ExerciseTimer(this, (remainingTime + startDelay), 100L);
			countDownTimer.start();

			playSound(R.raw.beep1, 0.9f);

			// The play icon is cleared while running; stopExercise puts it back.
			playButton.setImageResource(android.R.color.transparent);
		}
	}

	/**
	 * Shared by the play button and onStop. It pauses the video rather than stopping it, so the
	 * next start continues from the same position.
	 */
	final void stopExercise() {
		videoView.pause();
		isPlaying = false;
		cancelTimer();
		playSound(R.raw.beep2, 0.9f);
		playButton.setImageResource(R.drawable.play);
		hintView.setVisibility(View.GONE);

	}

	/**
	 * Maps the index to a lying video; an index outside 0 to 12 leaves the result at 0.
	 */
	private int getLyingRawRes() {
		int res = 0;
		switch (exerciseIndex) {
		case 0:
			res = R.raw.lying1;
			break;
		case 1:
			res = R.raw.lying2;
			break;
		case 2:
			res = R.raw.lying3;
			break;
		case 3:
			res = R.raw.lying4;
			break;
		case 4:
			res = R.raw.lying5;
			break;
		case 5:
			res = R.raw.lying6;
			break;
		case 6:
			res = R.raw.lying7;
			break;
		case 7:
			res = R.raw.lying8;
			break;
		case 8:
			res = R.raw.lying9;
			break;
		case 9:
			res = R.raw.lying10;
			break;
		case 10:
			res = R.raw.lying102;
			break;
		case 11:
			res = R.raw.lying11;
			break;
		case 12:
			res = R.raw.lying12;
			break;

		}
		return res;
	}

	/**
	 * Same mapping for sitting videos over 0 to 9; any other index yields 0.
	 */
	private int getSittingRawRes() {
		int res = 0;
		switch (exerciseIndex) {
		case 0:
			res = R.raw.sitting1;
			break;
		case 1:
			res = R.raw.sitting2;
			break;
		case 2:
			res = R.raw.sitting3;
			break;
		case 3:
			res = R.raw.sitting4;
			break;
		case 4:
			res = R.raw.sitting5;
			break;
		case 5:
			res = R.raw.sitting6;
			break;
		case 6:
			res = R.raw.sitting7;
			break;
		case 7:
			res = R.raw.sitting8;
			break;
		case 8:
			res = R.raw.sitting9;
			break;
		case 9:
			res = R.raw.sitting10;
			break;

		}
		return res;
	}

	/**
	 * Same mapping for neck videos over 0 to 7; any other index yields 0.
	 */
	private int getNeckRawRes() {
		int res = 0;
		switch (exerciseIndex) {
		case 0:
			res = R.raw.neck1;
			break;
		case 1:
			res = R.raw.neck2;
			break;
		case 2:
			res = R.raw.neck3;
			break;
		case 3:
			res = R.raw.neck4;
			break;
		case 4:
			res = R.raw.neck5;
			break;
		case 5:
			res = R.raw.neck6;
			break;
		case 6:
			res = R.raw.neck7;
			break;
		case 7:
			res = R.raw.neck8;
			break;
		}
		return res;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercise);

		AppUtils.loadStrings(this);

		// Without extras the screen falls back to the first lying exercise with auto-start off.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			exerciseIndex = (Integer) extras.get("KEY_EXERCISE");
			exerciseType = (Integer) extras.get("KEY_EX_TYPE");
			// The auto-start flag travels under the key "0", the same key startExercise writes.
			autoStart = (Boolean) extras.get("0");
		} else {
			 exerciseIndex = exerciseType = 0;
			 autoStart = false;
		}

		// The neck branch sets no image, so imageRes stays 0 and no picture is added below the
		// description.
		if (exerciseType == 0) {
			exerciseKey = "Lying Ex." + exerciseIndex;
			videoRes = getLyingRawRes();
			maxIndex = 12;
			// repeatSeconds is filled from the Durations arrays and is passed only to formatEstimate.
			repeatSeconds = AppUtils.lyingDurations[exerciseIndex];
			nameText = AppUtils.lyingNames[exerciseIndex];
			descriptionText = AppUtils.lyingDescr[exerciseIndex];
			// Looks up a drawable named "l" plus index plus one; getIdentifier returns 0 when none
			// exists, which also skips the image.
			imageRes = getResources().getIdentifier("l" + (exerciseIndex + 1), "drawable", getPackageName());

		} else if (exerciseType == 1) {
			exerciseKey = "Sitting Ex." + exerciseIndex;
			videoRes = getSittingRawRes();
			maxIndex = 9;
			repeatSeconds = AppUtils.sittingDurations[exerciseIndex];
			nameText = AppUtils.sittingNames[exerciseIndex];
			descriptionText = AppUtils.sittingDescr[exerciseIndex];
			imageRes = getResources().getIdentifier("s" + (exerciseIndex + 1), "drawable", getPackageName());

		} else if (exerciseType == 2) {
			exerciseKey = "Neck Ex." + exerciseIndex;
			videoRes = getNeckRawRes();
			maxIndex = 7;
			repeatSeconds = AppUtils.neckDurations[exerciseIndex];
			nameText = AppUtils.neckNames[exerciseIndex];
			descriptionText = AppUtils.neckDescr[exerciseIndex];
		}

		// startDelay is the working copy; initialDelay keeps the preference value so
		// TimerSetListener can restore it.
		initialDelay = startDelay = AppUtils.getIntervalPref("timerBeforeKey", this);
		
		// The timeout is read per exerciseKey, the same key under which TimerSetListener saves a
		// new time.
		totalTime = remainingTime = AppUtils.getTimeoutPref(exerciseKey, this);

		android.support.v7.app.a actionBar = f();
		AppUtils.setupActionBar(this, exerciseKey, actionBar);

		videoView = (VideoView) findViewById(R.id.videoView1);

		timeElapsedView = (TextView) findViewById(R.id.timeElapsed);
		minusTimeView = (TextView) findViewById(R.id.minustimeElapsed);
		hintView = (TextView) findViewById(R.id.minustimeElapsed2);
		
		repetitionsView = (TextView) findViewById(R.id.povtoreniy);

		descriptionView = (TextView) findViewById(R.id.textDescr);
		nameView = (TextView) findViewById(R.id.textLying);

		playButton = (ImageView) findViewById(R.id.btnplay);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		mainLayout = (RelativeLayout) findViewById(R.id.mainrelativ);

		AppUtils.playVideo(this, videoView, videoRes);

		timeElapsedView.setText(AppUtils.formatDuration(remainingTime));
		// Shows the delay as negative whole seconds: 5000 ms becomes -5, and 2500 ms becomes -2
		// because integer division truncates toward zero.
		minusTimeView.setText(Integer.toString(startDelay * -1/1000));

		repetitionsText = AppUtils.formatEstimate(remainingTime, repeatSeconds, this, elapsedTime);
		repetitionsView.setText(repetitionsText);

		nameView.setText(nameText);
		descriptionView.setText(descriptionText);

		if (imageRes!=0) {

			ImageView image = new ImageView(this);
			image.setImageResource(imageRes);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, descriptionView.getId());
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			image.setLayoutParams(params);
			mainLayout.addView(image);
		}

		progressBar.setProgress(0);
		// The bar counts seconds: a 60000 ms timeout gives a maximum of 60.
		totalSeconds = remainingTime / 1000;
		progressBar.setMax(totalSeconds);

		AppUtils.showAds(this);

		// Runs after all views are bound, which onClickPlay needs; its view argument is never
		// read, so null is fine.
		if (autoStart)
			onClickPlay(null);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.prew:
			// The timer is cancelled before relaunching so the finishing instance leaves no
			// countdown behind.
			cancelTimer();
			startExercise(exerciseIndex - 1);
			return true;
			
		case R.id.next:
			cancelTimer();
			startExercise(exerciseIndex + 1);
			return true;
			
		case R.id.timer:
			AppUtils.trackEvent(this, exerciseKey, "TimerOpen", "FromMenu");
			showTimerDialog();
			return true;
			
		case R.id.settings:
			AppUtils.trackEvent(this, "Lying", "Menu", "settings");

			startActivity(new Intent(this, Settings.class));
			return true;
			
		case android.R.id.home:
			// Cancels the timer before leaving, as the previous and next items do.
			cancelTimer();
			// app icon in action bar clicked; go back
			onBackPressed();
		    return true;

		case R.id.information:
			AppUtils.trackEvent(this, "Lying", "Menu", "information");

			startActivity(new Intent(this, Information.class));
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.exercise, menu);
		
		// first exercise: show a dimmed, disabled "previous" item instead
		if (exerciseIndex == 0) {
			// Relies on the item positions in the menu resource; an alpha of 130 out of 255 leaves
			// the disabled icon about half visible.
			menu.getItem(0).setVisible(false);
			menu.getItem(1).setVisible(true);
			menu.getItem(1).setEnabled(false);
			menu.getItem(1).getIcon().setAlpha(130);
		}
		else menu.getItem(1).setVisible(false);

		// last exercise: show a dimmed, disabled "next" item instead
		if (exerciseIndex == maxIndex) {
			menu.getItem(2).setVisible(false);
			menu.getItem(3).setVisible(true);
			menu.getItem(3).setEnabled(false);
			menu.getItem(3).getIcon().setAlpha(130);
		}

		else menu.getItem(3).setVisible(false);

		return true;
	}

	@Override
	protected void onDestroy() {
		// Releases any beep player still held before the screen goes away.
		releaseMediaPlayer();
		AppUtils.hideAds(this);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		
		 // Stops a running countdown once the screen is no longer visible. Unlike the play-button
		 // stop, it writes no row and leaves remainingTime unchanged.
		 if (isPlaying) {
		 stopExercise();
		}
		AppUtils.hideAds(this);
		super.onStop();
	}

	@Override
	protected void onPostResume() {
		// If the views were never bound, onCreate runs again with no saved state; otherwise the
		// video is shown and moved to 10 ms.
		if (videoView == null) onCreate(null);
		else {
			videoView.setVisibility(View.VISIBLE);
			videoView.seekTo(10);
		} 
		super.onPostResume();
	}
	

	void startExercise(int exerciseNum) {
		// Resets the helper's firstRowId before the new instance starts.
		ExerciseDbHelper.firstRowId = 0L;
		Intent nextIntent = new Intent(this, Execise.class);

		nextIntent.putExtra("KEY_EXERCISE", exerciseNum);
		nextIntent.putExtra("KEY_EX_TYPE", exerciseType);
		nextIntent.putExtra("0", autoStart);
		nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(nextIntent);
		// finish() closes this instance so the relaunched one replaces it rather than sitting on
		// top of it.
		finish();
	}

	void playSound(int id, float vol) {
		// Releasing first means at most one sound player is held; the start and stop beeps share
		// this field.
		releaseMediaPlayer();
		mediaPlayer = MediaPlayer.create(this, id);
		mediaPlayer.setVolume(vol, vol);
		mediaPlayer.start();
	}

	/**
	 * Stops and frees the player and clears the field, so later calls see null and do nothing.
	 */
	private void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void cancelTimer() {
		// Does nothing when no timer is held.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only records positions; the event always goes on to super, so child views still receive
		// it.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = ev.getX();

			break;
		case MotionEvent.ACTION_UP:
			// A move of more than 100 px decides. Down at 300 and up at 450 is 150 to the right,
			// which goes to the previous exercise unless already at index 0. The leftward case
			// goes to the next one unless at maxIndex.
			touchUpX = ev.getX();
			// horizontal swipe switches to the previous or next exercise
			if (touchDownX < touchUpX
					&& (touchUpX - touchDownX) > 100.0F
					&& exerciseIndex != 0) {

				cancelTimer();
				startExercise(exerciseIndex - 1);

			}
			if (touchDownX > touchUpX
					&& (touchDownX - touchUpX) > 100.0F
					&& exerciseIndex != maxIndex) {

				cancelTimer();
				startExercise(exerciseIndex + 1);

			}

			break;

		default:
			break;
		}

		return super.dispatchTouchEvent(ev);
	}
	
	
}
