/*
 * Boots the manifest's launcher activity under Robolectric next to an HTTP server fed from a
 * properties file. It lets the main looper run for about three seconds, then renders the activity
 * window and any showing dialogs into target/screen.png. The server is stopped in finally, so a
 * failed run does not leave port 80 bound.
 */
package com.jalderen.myback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * The start command (see README): runs the manifest's launcher activity in the Robolectric host,
 * with the server stand-in serving, and saves what the user sees as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// The server.data system property can name another data file; without it the stubs file is
		// served.
		HttpServer server = ApiServer.start(80, System.getProperty("server.data", "stubs/server/api.properties"));
		try {
			Context app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// The class comes from the launch intent, so this follows whichever activity the
			// manifest declares as launcher.
			Class<Activity> screen = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
			// Give the update and brochure requests time to answer.
			for (int i = 0; i < 30; i++) {
				Thread.sleep(100);
				// Sleeping lets background work finish in real time, and idling then runs the
				// callbacks it posted to the main thread; thirty rounds come to about three
				// seconds.
				shadowOf(Looper.getMainLooper()).idle();
			}
			View decor = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			decor.draw(canvas);
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing()) {
					View view = dialog.getWindow().getDecorView();
					canvas.save();
					// Dialogs live in their own windows, so each is drawn centred over the
					// activity: a 600 px wide dialog on the 720 px xhdpi decor is shifted 60 px.
					canvas.translate((decor.getWidth() - view.getWidth()) / 2f, (decor.getHeight() - view.getHeight()) / 2f);
					view.draw(canvas);
					canvas.restore();
				}
			}
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			server.stop(0);
		}
	}
}
