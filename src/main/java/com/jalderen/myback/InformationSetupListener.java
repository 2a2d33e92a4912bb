/*
 * Once billing setup succeeds, asks the Information screen's helper for its inventory and sends
 * the answer to that screen's inventoryListener. A failed setup or a null helper stops the chain
 * here.
 */
package com.jalderen.myback;

import com.jalderen.myback.billing.BillingResult;
import com.jalderen.myback.billing.SetupListener;

class InformationSetupListener implements SetupListener {
	final Information information;

	InformationSetupListener(Information information) {
		this.information = information;
	}

	@Override
	public void onSetupFinished( BillingResult result)
	{
		if( result.isSuccess() && information.billingHelper != null) {
			information.billingHelper.queryInventoryAsync(information.inventoryListener);
		}
	}
}
