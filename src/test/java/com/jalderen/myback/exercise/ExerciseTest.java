/*
 * Robolectric tests that drive the three exercise lists and the Execise screen: list rows and
 * pictures, the auto workout chain, the play/pause timer, the per-exercise timer dialog and
 * prev/next navigation. Each test starts with the exercise table created and AsyncTask work run
 * inline, so rows() can read the table right after a click and idle(). The helpers open an Execise
 * with index, type and auto extras, check that a screen started the expected Execise, and render
 * texts, progress and menu arrows as one string, so each assertion compares a single line.
 */
package com.jalderen.myback.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalderen.myback.AppTestCase;
import com.jalderen.myback.R;
import com.jalderen.myback.Settings;
import com.jalderen.myback.util.AppUtils;
import com.jalderen.myback.util.ExerciseDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class ExerciseTest extends AppTestCase {
	@Before
	public void setUpDatabase() throws Exception {
		// As MainActivity does at launch.
		new ExerciseDbHelper(RuntimeEnvironment.getApplication()).ensureCreated();
		// Any AsyncTask a screen starts runs its background work on the calling thread, so its
		// database writes are in place before the next assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * The list type goes under KEY_EX_TYPE (0 lying, 1 sitting, 2 neck, as the list test pairs
	 * them), the index under KEY_EXERCISE and the auto flag under "0".
	 */
	static Execise open(int type, int index, boolean auto) {
		return open(Execise.class, new Intent(RuntimeEnvironment.getApplication(), Execise.class)
				.putExtra("KEY_EXERCISE", index).putExtra("KEY_EX_TYPE", type).putExtra("0", auto));
	}

	static Intent opened(Activity from, int type, int index, boolean auto) {
		// This pops the next started activity, so each call consumes one start; a second call for
		// the same start gets the following one, or null.
		Intent intent = next(from);
		assertEquals(Execise.class.getName(), intent.getComponent().getClassName());
		// All three extras are joined into one string, for example "9 0 false", so a mismatch
		// shows every value at once.
		assertEquals(index + " " + type + " " + auto, intent.getExtras().get("KEY_EXERCISE") + " "
				+ intent.getExtras().get("KEY_EX_TYPE") + " " + intent.getExtras().get("0"));
		return intent;
	}

	/** Pre-start count, time, estimate and progress as the exercise screen shows them. */
	static String shown(Execise ex) {
		// Before play on a default screen this reads "-5 0:30 ≈10 repetitions 0": the lead-in
		// count, the remaining time, the estimate and the progress.
		return text(ex, R.id.minustimeElapsed) + " " + text(ex, R.id.timeElapsed) + " " + text(ex, R.id.povtoreniy)
				+ " " + ((ProgressBar) ex.findViewById(R.id.progressBar1)).getProgress();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void swipe(Activity a, float from, float to) {
		// A rightward swipe (from < to) opens the previous exercise and a leftward one opens the
		// next, as the navigation test shows; a 90 px move opens nothing.
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 200, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, to, 200, 0));
	}

	/** Prev, dimmed prev, next, dimmed next in the options menu as the screen fills it. */
	static String arrows(Execise ex) {
		// The PopupMenu only supplies an empty Menu that onCreateOptionsMenu can fill.
		Menu menu = new PopupMenu(ex, ex.findViewById(R.id.btnplay)).getMenu();
		ex.onCreateOptionsMenu(menu);
		String shown = "";
		for (int id : new int[] { R.id.prew, R.id.prew_off, R.id.next, R.id.next_off }) {
			MenuItem item = menu.findItem(id);
			// A hidden item gives "- ", an enabled one "on ", and any other gives "off" followed
			// by its icon's alpha, for example "off130 ".
			shown += !item.isVisible() ? "- " : item.isEnabled() ? "on " : "off" + item.getIcon().getAlpha() + " ";
		}
		return shown;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void listsShowTheirRowsOpenExercisesInfoAndSettings() {
		// These arrays run in parallel, indexed by the list type t: lying has 13 rows, sitting 10
		// and neck 8.
		Class<?>[] screens = { ExerciseLying.class, ExerciseSitting.class, ExerciseNeck.class };
		int[] lists = { R.id.listLying, R.id.listSitting, R.id.listNeck };
		int[] names = { R.array.ExerciseLyingName, R.array.ExerciseSittingName, R.array.ExerciseNeckName };
		int[] infos = { R.string.info_t6, R.string.info_t3, R.string.info_t7 };
		String[] pictures = { "lying", "sitting", "neck" };
		int[] counts = { 13, 10, 8 };
		for (int t = 0; t < 3; t++) {
			Activity screen = open((Class<Activity>) screens[t]);
			ListView list = screen.findViewById(lists[t]);
			String[] name = screen.getResources().getStringArray(names[t]);
			assertEquals(counts[t], list.getCount());
			for (int i = 0; i < counts[t]; i++) {
				View row = list.getAdapter().getView(i, null, list);
				assertEquals(name[i], ((TextView) row.findViewById(R.id.txt)).getText().toString());
				// For lying, row 9 expects lying10, row 10 lying102 and row 12 lying12; the other
				// lists expect i + 1, so sitting row 0 is sitting1.
				int picture = shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
				// Lying pictures follow the video order: lying102 comes between lying10 and lying11.
				assertEquals(pictures[t] + (t == 0 && i == 10 ? 102 : t == 0 && i > 10 ? i : i + 1),
						screen.getResources().getResourceEntryName(picture));
			}
			// Clicking the last row must start Execise with that list's type, that index and auto
			// off; launching the captured intent checks the title it shows.
			list.performItemClick(null, counts[t] - 1, 0);
			Execise ex = open(Execise.class, opened(screen, t, counts[t] - 1, false));
			assertEquals(name[counts[t] - 1], text(ex, R.id.textLying));
			((ViewGroup) list.getParent()).getChildAt(0).performClick();
			// The first child of the list's parent, clicked above, shows that list's info text in
			// an alert.
			assertEquals(screen.getString(infos[t]), shadowOf((AlertDialog) dialog()).getMessage());
			shadowOf(screen).clickMenuItem(R.id.settings);
			assertEquals(Settings.class.getName(), next(screen).getComponent().getClassName());
		}
	}

	@Test
	public void autoWorkoutRunsEachExerciseInTurnAndTheLastEndsTheRecord() {
		ExerciseNeck list = open(ExerciseNeck.class);
		shadowOf(list).clickMenuItem(R.id.auto_play);
		((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming auto play writes one row first, type 2, exercise 0, action 4, not yet
		// stopped; it is closed only by the final dialog.
		String rows = "2 0 4 0;";
		assertEquals(rows, rows());
		Activity from = list;
		for (int i = 0; i < 8; i++) {
			Execise ex = open(Execise.class, opened(from, 2, i, true));
			assertEquals(rows + "2 " + i + " 1 0;", rows());
			// Waiting 35 s lets the exercise run out, so its action-1 row is stopped and the next
			// exercise starts.
			wait(35000);
			rows += "2 " + i + " 1 1;";
			assertEquals(rows, rows());
			// Each exercise but the eighth finishes itself after starting the next one.
			assertEquals(i < 7, ex.isFinishing());
			from = ex;
		}
		assertNull(next(from));
		AlertDialog done = (AlertDialog) dialog();
		assertEquals(from.getString(R.string.congratulations), shadowOf(done).getTitle());
		assertEquals(from.getString(R.string.completed_workout), shadowOf(done).getMessage());
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// replaceFirst changes only the leading workout row from "4 0" to "4 1", because that row
		// comes first in the string.
		assertEquals(rows.replaceFirst("4 0", "4 1"), rows());
	}

	@Test
	public void playCountsDownTheStartThenTheTimeStopPausesAndTheEndCompletes() {
		Execise ex = open(Execise.class);
		View hint = ex.findViewById(R.id.minustimeElapsed2);
		assertEquals("-5 0:30 ≈10 repetitions 0", shown(ex));
		// Play writes a row with action 1 and drops the lead-in from -5 to -4 once the looper
		// idles.
		ex.findViewById(R.id.btnplay).performClick();
		idle();
		assertEquals("0 0 1 0;", rows());
		assertEquals("-4 0:30 ≈10 repetitions 0", shown(ex));
		assertEquals(View.VISIBLE, hint.getVisibility());
		// After 4.5 s more the count reaches 0 and the hint hides; in the next 5 s the time falls
		// to 0:25 and the progress rises to 5, one step per second.
		wait(4500);
		assertEquals("0 0:30 ≈10 repetitions 0", shown(ex));
		assertEquals(View.GONE, hint.getVisibility());
		wait(5000);
		assertEquals("0 0:25 ≈9 repetitions 5", shown(ex));

		// A second press pauses: the screen does not change for 5 s, and a row with action 2 is
		// added.
		ex.findViewById(R.id.btnplay).performClick();
		wait(5000);
		assertEquals("0 0:25 ≈9 repetitions 5", shown(ex));
		assertEquals("0 0 1 0;0 0 2 0;", rows());

		// After resuming, 20 s brings the time to 0:05 with progress 25; 2 s later it shows "≈1
		// repetition" in the singular.
		ex.findViewById(R.id.btnplay).performClick();
		wait(20000);
		assertEquals("0 0:05 ≈2 repetitions 25", shown(ex));
		wait(2000);
		assertEquals("0 0:03 ≈1 repetition 27", shown(ex));
		// With 3 s left, 4 s passes the end: the screen resets to the lead-in with "Completed",
		// the first row is stopped and isPlaying is false.
		wait(4000);
		assertEquals("-5 0:30 Completed 0", shown(ex));
		assertEquals("0 0 1 1;0 0 2 0;0 0 1 0;", rows());
		assertFalse(ex.isPlaying);
	}

	@Test
	public void timerDialogSavesTheTimeForThatExercise() {
		Execise ex = open(1, 2, false);
		((ViewGroup) ex.findViewById(R.id.times)).getChildAt(3).performClick();
		Dialog timer = dialog();
		NumberPicker min = timer.findViewById(R.id.min);
		NumberPicker sec = timer.findViewById(R.id.sek);
		// Both pickers open at the current time, 0 min 30 s.
		assertEquals("0 30", min.getValue() + " " + sec.getValue());
		min.setValue(1);
		sec.setValue(30);
		timer.findViewById(R.id.button1).performClick();
		idle();
		assertFalse(timer.isShowing());
		assertEquals(ex.getString(R.string.new_time), ShadowToast.getTextOfLatestToast());
		// Saving 1 min 30 s stores 90000 ms under a key made of the list and the exercise index.
		assertEquals("90000", AppUtils.getPref("Sitting Ex.2", ex));
		assertEquals("-5 1:30 ≈12 repetitions 0", shown(ex));
		// Reopening exercise 2 shows the new 1:30 while exercise 3 keeps 0:30, so the saved time
		// holds for that exercise only.
		assertEquals("1:30", text(open(1, 2, false), R.id.timeElapsed));
		assertEquals("0:30", text(open(1, 3, false), R.id.timeElapsed));
	}

	@Test
	public void prevAndNextByMenuAndSwipeOpenTheNeighbour() {
		Execise first = open(1, 0, false);
		// The first exercise hides prev and shows the dimmed prev at alpha 130; a rightward swipe
		// there starts nothing.
		assertEquals("- off130 on - ", arrows(first));
		swipe(first, 100, 300);
		assertNull(next(first));
		shadowOf(first).clickMenuItem(R.id.next);
		opened(first, 1, 1, false);
		assertTrue(first.isFinishing());

		// Sitting has 10 exercises, so index 9 is the last: next is dimmed and a leftward swipe
		// starts nothing.
		Execise last = open(1, 9, false);
		assertEquals("on - - off130 ", arrows(last));
		swipe(last, 300, 100);
		assertNull(next(last));
		swipe(last, 100, 190);
		assertNull(next(last));
		swipe(last, 100, 300);
		opened(last, 1, 8, false);
		assertTrue(last.isFinishing());

		Execise mid = open(2, 4, false);
		assertEquals("on - on - ", arrows(mid));
		shadowOf(mid).clickMenuItem(R.id.prew);
		opened(mid, 2, 3, false);
		// A new screen is opened so that next() sees only the start that the swipe makes.
		mid = open(2, 4, false);
		swipe(mid, 300, 100);
		opened(mid, 2, 5, false);
	}
}
