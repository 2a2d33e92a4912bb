/*
 * Called once per flow; the purchase is null unless the result succeeded.
 */
package com.jalderen.myback.billing;

public interface PurchaseListener {
	void onPurchaseFinished(BillingResult result, BillingPurchase purchase);
}
