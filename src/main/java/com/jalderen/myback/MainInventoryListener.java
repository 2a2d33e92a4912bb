/*
 * Stores whether the ad-removal item is owned once MainSetupListener's inventory query answers.
 * Ownership requires a purchase record that AppUtils.verifyPurchase accepts; otherwise false is
 * stored. A failed query, or a helper already nulled by onDestroy, leaves the stored flag
 * untouched.
 */
package com.jalderen.myback;

import com.jalderen.myback.billing.BillingInventory;
import com.jalderen.myback.billing.BillingPurchase;
import com.jalderen.myback.billing.BillingResult;
import com.jalderen.myback.billing.InventoryListener;
import com.jalderen.myback.util.AppUtils;

class MainInventoryListener implements InventoryListener {
	final MainActivity activity;

	MainInventoryListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInventoryReceived( BillingResult result, BillingInventory inventory)
	{
		if( activity.billingHelper == null || result.isFailure()) {
			return;
		}

		BillingPurchase purchase = inventory.getPurchase("myback.ads.disable");
		boolean doesOwn = purchase != null && AppUtils.verifyPurchase(purchase);
		AppUtils.setAdsDisabled(activity, "myback.ads.disable", doesOwn);
	}
}
