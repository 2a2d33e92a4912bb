/*
 * Receives the billing inventory that InformationSetupListener requests and stores whether the
 * ad-removal item is owned. Ownership needs both a purchase record and a passing
 * AppUtils.verifyPurchase check; otherwise false is stored. Nothing is stored when the query fails
 * or the activity's helper is null.
 */
package com.jalderen.myback;

import com.jalderen.myback.billing.BillingInventory;
import com.jalderen.myback.billing.BillingPurchase;
import com.jalderen.myback.billing.BillingResult;
import com.jalderen.myback.billing.InventoryListener;
import com.jalderen.myback.util.AppUtils;

class InformationInventoryListener implements InventoryListener {
	final Information information;

	InformationInventoryListener(Information information) {
		this.information = information;
	}

	@Override
	public void onInventoryReceived( BillingResult result, BillingInventory inventory)
	{
		if( information.billingHelper == null || result.isFailure()) {
			return;
		}

		BillingPurchase purchase = inventory.getPurchase("myback.ads.disable");
		boolean doesOwn = purchase != null && AppUtils.verifyPurchase(purchase);
		AppUtils.setAdsDisabled(information, "myback.ads.disable", doesOwn);
	}
}
