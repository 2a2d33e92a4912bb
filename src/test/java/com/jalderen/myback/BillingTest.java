/*
 * Drives the remove-ads purchase through Information and the billing store activity, then checks
 * the saved ads flag and what stays visible. buyRemoveAds runs the store activity by hand and
 * feeds its result back, because Robolectric only records activities started for a result. Whether
 * the store reports a purchase depends on whether the test calls markBought first.
 */
package com.jalderen.myback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.BillingStore;
import com.jalderen.myback.exercise.ExerciseLying;
import com.jalderen.myback.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The remove-ads purchase on Information and the ads flag synced at launch. */
public class BillingTest extends AppTestCase {
	private Information buyRemoveAds() {
		Information information = open(Information.class);
		assertEquals(View.VISIBLE, information.findViewById(R.id.disable_ads).getVisibility());
		information.findViewById(R.id.disable_ads).performClick();
		// The click must have called startActivityForResult; this captures the intent and its
		// request code.
		ShadowActivity.IntentForResult request = shadowOf(information).getNextStartedActivityForResult();
		Activity store = Robolectric.buildActivity(BillingStore.class, request.intent).create().get();
		// Passing the captured request intent lets Robolectric deliver the store's result code and
		// intent to onActivityResult under the original request code.
		shadowOf(information).receiveResult(request.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
		idle();
		return information;
	}

	@Test
	public void unpaidPurchaseChangesNothing() {
		Information information = buyRemoveAds();
		assertFalse(AppUtils.loadAdsDisabled(information));
		assertEquals(View.VISIBLE, information.findViewById(R.id.disable_ads).getVisibility());
		assertEquals(View.VISIBLE, information.findViewById(R.id.text_ads).getVisibility());
	}

	@Test
	public void paidPurchaseThanksAndHidesTheOffer() {
		// The test expects the store to report success once this SKU is marked bought, so
		// Information thanks the user.
		BillingStore.markBought(RuntimeEnvironment.getApplication(), "myback.ads.disable");
		Information information = buyRemoveAds();
		assertEquals(information.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, information.findViewById(R.id.disable_ads).getVisibility());
		assertEquals(View.GONE, information.findViewById(R.id.text_ads).getVisibility());
	}

	@Test
	public void launchSyncsTheAdsFlagFromTheInventory() {
		open(MainActivity.class);
		ViewGroup ad = open(ExerciseLying.class).findViewById(R.id.adView);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(1, ad.getChildCount());

		// The first launch, before the purchase, left one ad inside a visible adView; the second
		// launch must read the purchase from the inventory and save the flag that hides it.
		BillingStore.markBought(RuntimeEnvironment.getApplication(), "myback.ads.disable");
		open(MainActivity.class);
		assertTrue(AppUtils.loadAdsDisabled(RuntimeEnvironment.getApplication()));
		assertEquals(View.GONE, open(ExerciseLying.class).findViewById(R.id.adView).getVisibility());
	}
}
