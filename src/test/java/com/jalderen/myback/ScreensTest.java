/*
 * Checks three screens: Advice lists each AdviceArray text with its one-based number.
 * Information's menu starts share, rate and support intents, and it warns when no mail app can
 * take the support intent. Favorites shows a layout whose first child holds the app name.
 */
package com.jalderen.myback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTestCase {
	@Test
	public void adviceListsTheTextsNumberedFromOne() {
		Advice advice = open(Advice.class);
		ListView list = advice.findViewById(R.id.listAdvice);
		String[] texts = advice.getResources().getStringArray(R.array.AdviceArray);
		assertEquals(texts.length, list.getAdapter().getCount());
		for (int i = 0; i < texts.length; i++) {
			// Each row is built from the adapter with no view to reuse, so every row is inflated
			// fresh and matched to the text at the same index.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals("" + (i + 1), ((TextView) row.findViewById(R.id.num)).getText().toString());
			assertEquals(texts[i], ((TextView) row.findViewById(R.id.txt)).getText().toString());
		}
	}

	@Test
	public void informationMenuSharesRatesAndMailsSupport() {
		Information info = open(Information.class);
		shadowOf(info).clickMenuItem(R.id.share);
		// Share and support go through a chooser, so the intent that carries the payload is read
		// from EXTRA_INTENT.
		Intent share = next(info).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(info.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(info.getString(R.string.shareBody), share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(info).clickMenuItem(R.id.rate);
		assertEquals("market://details?id=com.jalderen.myback", next(info).getDataString());

		shadowOf(info).clickMenuItem(R.id.support);
		Intent mail = next(info).getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "web@app.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		// With activity checking on, Robolectric finds no activity for the mail intent, so the
		// second support click must show the no-mail toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(info).clickMenuItem(R.id.support);
		assertEquals(info.getString(R.string.no_mail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favoritesShowsItsLayout() {
		Favorites favorites = open(Favorites.class);
		// Child 0 of android.R.id.content is the layout the screen set.
		ViewGroup layout = (ViewGroup) ((ViewGroup) favorites.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(favorites.getString(R.string.app_name), ((TextView) layout.getChildAt(0)).getText().toString());
	}
}
