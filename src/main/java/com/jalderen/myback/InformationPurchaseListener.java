/*
 * Handles the end of the ad-removal purchase started from Information. A result counts only when
 * the helper still exists, the result is not a failure and AppUtils.verifyPurchase accepts it.
 * Then, for the myback.ads.disable SKU, the flag is stored, a thank-you toast is shown and
 * updateAdVisibility hides the purchase views.
 */
package com.jalderen.myback;

import android.widget.Toast;

import com.jalderen.myback.billing.BillingPurchase;
import com.jalderen.myback.billing.BillingResult;
import com.jalderen.myback.billing.PurchaseListener;
import com.jalderen.myback.util.AppUtils;

class InformationPurchaseListener implements PurchaseListener {
	final Information information;

	InformationPurchaseListener(Information information) {
		this.information = information;
	}

	@Override
	public void onPurchaseFinished( BillingResult result, BillingPurchase purchase)
	{
		if( information.billingHelper == null || result.isFailure()) {
			return;
		}

		if( !AppUtils.verifyPurchase(purchase)) {
			return;
		}

		if( purchase.getSku().equals("myback.ads.disable")) {
			AppUtils.setAdsDisabled(information, "myback.ads.disable", true);
			Toast.makeText(information, information.getString(R.string.thank_you), Toast.LENGTH_SHORT).show();
			information.updateAdVisibility();
		}
	}
}
