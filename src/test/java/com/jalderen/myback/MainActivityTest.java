/*
 * Checks the home screen: the action bar colour and the first-run notice on launch, the buttons
 * and menu that start other screens, and the double-back exit. Each test opens MainActivity
 * through AppTestCase, which idles the main looper, so dialogs and started intents are already
 * recorded when asserted.
 */
package com.jalderen.myback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.jalderen.myback.exercise.ExerciseLying;
import com.jalderen.myback.exercise.ExerciseNeck;
import com.jalderen.myback.exercise.ExerciseSitting;
import com.jalderen.myback.statistic.Statistic;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends AppTestCase {
	@Test
	public void launchShowsGreenBarAndFirstRunNoticeUntilAcceptedAndCreatesDatabase() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity main = open(MainActivity.class, launch);
		// The action bar container is a framework view, so its id is looked up by name in the
		// system resources.
		View bar = main.getWindow().getDecorView()
				.findViewById(Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
		// The colour is read from the private mBackground field by reflection; 0xff53933f is an
		// opaque green.
		assertEquals(0xff53933f, ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());

		AlertDialog notice = (AlertDialog) dialog();
		assertEquals(main.getString(R.string.info_t1), shadowOf(notice).getMessage());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		open(MainActivity.class, launch);
		// Once the notice is accepted, a second launch must add no dialog, so the count of shown
		// dialogs stays at one.
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		assertTrue(app.getDatabasePath("myback_sqlite.db").exists());
		// The database file exists, but no exercise row has been written yet.
		assertEquals("", rows());
	}

	@Test
	public void buttonsAndMenuOpenTheirScreens() {
		MainActivity main = open(MainActivity.class);
		int[] buttons = { R.id.exercise_lying, R.id.exercises_sitting, R.id.exercises_neck, R.id.advice, R.id.statistic, R.id.information };
		Class<?>[] screens = { ExerciseLying.class, ExerciseSitting.class, ExerciseNeck.class, Advice.class, Statistic.class, Information.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// next consumes the intent each click started, so each loop pass checks exactly its
			// own button's screen.
			assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
		}
		shadowOf(main).clickMenuItem(R.id.settings);
		assertEquals(Settings.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		MainActivity main = open(MainActivity.class);
		main.onBackPressed();
		assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// After 2.1 seconds the first press has expired, so the next press only warns again, and
		// the third, coming within two seconds of it, finishes.
		wait(2100);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
