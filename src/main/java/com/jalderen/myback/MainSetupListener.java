/*
 * After billing setup succeeds, starts the asynchronous inventory query, whose answer goes to
 * MainActivity's inventoryListener. A failed setup, or a helper that onDestroy has already nulled,
 * ends the chain here.
 */
package com.jalderen.myback;

import com.jalderen.myback.billing.BillingResult;
import com.jalderen.myback.billing.SetupListener;

class MainSetupListener implements SetupListener {
	final MainActivity activity;

	MainSetupListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetupFinished( BillingResult result)
	{
		if( result.isSuccess() && activity.billingHelper != null) {
			activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
		}
	}
}
