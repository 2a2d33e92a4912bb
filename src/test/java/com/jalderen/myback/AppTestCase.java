package com.jalderen.myback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.jalderen.myback.util.ExerciseDbHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host's setup for every screen test: media the player knows, and shortcuts to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	@Before
	public void setUpHost() {
		// Robolectric's media player must be told about each clip; every raw clip lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ExerciseDbHelper.startedRowId = ExerciseDbHelper.firstRowId = 0;
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	public static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Rows of the exercise table as the app wrote them, "type exercise action stopped" each. */
	public static String rows() {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("myback_sqlite.db", 0, null);
		StringBuilder text = new StringBuilder();
		try (Cursor cur = db.rawQuery("SELECT type, exercise, action, stop_time<>0 FROM exercises ORDER BY _id", null)) {
			while (cur.moveToNext()) {
				text.append(cur.getInt(0)).append(' ').append(cur.getInt(1)).append(' ').append(cur.getInt(2))
						.append(' ').append(cur.getInt(3)).append(';');
			}
		}
		db.close();
		return text.toString();
	}
}
