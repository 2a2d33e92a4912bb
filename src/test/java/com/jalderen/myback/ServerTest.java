/*
 * Starts an HTTP server on port 80 from a temporary properties file, launches MainActivity and
 * checks the update dialog and the brochure button against the served version, label and text. The
 * server is stopped after each test. The launch helper polls the saved prefs, because the requests
 * finish on other threads.
 */
package com.jalderen.myback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.jalderen.myback.util.AppUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The update check and the brochure, against the server stand-in on this machine. */
public class ServerTest extends AppTestCase {
	private HttpServer server;

	@After
	public void stopServer() {
		server.stop(0);
	}

	private MainActivity launchWithServer(String version) throws Exception {
		File data = File.createTempFile("api", ".properties");
		// The file holds the version under test, the label Brochure and an escaped brochure text
		// in quotes, which the Russian test compares with the text on screen.
		Files.writeString(data.toPath(), "version=" + version + "\nbutton=Brochure\ntext=\\u0411\\u0440\\u043e\\u0448\\u044e\\u0440\\u0430 \"1\"\n");
		server = ApiServer.start(80, data.getPath());
		MainActivity main = open(MainActivity.class);
		// Polls up to 100 times at 50 ms, about five seconds, until both prefs are saved; the
		// extra 200 ms and the idle let the callbacks posted afterwards show their dialogs.
		for (int i = 0; i < 100 && (AppUtils.getPref("KEY_INFO_BUTTON", main) == null
				|| AppUtils.getPref("KEY_BROCHURE_TEXT", main) == null); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		idle();
		return main;
	}

	@Test
	public void newerVersionOffersTheUpdate() throws Exception {
		MainActivity main = launchWithServer("2");
		assertEquals("Brochure", AppUtils.getPref("KEY_INFO_BUTTON", main));
		AlertDialog update = (AlertDialog) dialog();
		// Server version 2 must bring up the new-version dialog, and its positive button opens the
		// store listing.
		assertEquals(main.getString(R.string.new_version), shadowOf(update).getTitle());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=com.jalderen.myback", next(main).getDataString());
	}

	@Test
	public void sameVersionOffersNoUpdate() throws Exception {
		MainActivity main = launchWithServer("1");
		assertEquals("Brochure", AppUtils.getPref("KEY_INFO_BUTTON", main));
		// With equal versions the only dialog is the first-run notice.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(main.getString(R.string.info_t1), shadowOf((AlertDialog) dialog()).getMessage());
	}

	@Test
	public void versionThatIsNoNumberOffersNoUpdate() throws Exception {
		MainActivity main = launchWithServer("x");
		// A version that does not parse as a number must make checkVersion return null and show no
		// update dialog.
		assertNull(new UpdateCheckTask(main).checkVersion());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	@Config(qualifiers = "ru")
	public void brochureShowsOnInformationInRussian() throws Exception {
		launchWithServer("1");
		Information information = open(Information.class);
		Button button = information.findViewById(R.id.button_text);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals("Brochure", button.getText().toString());
		button.performClick();
		assertEquals("\u0411\u0440\u043e\u0448\u044e\u0440\u0430 \"1\"", shadowOf((AlertDialog) dialog()).getMessage().toString().trim());
	}
}
