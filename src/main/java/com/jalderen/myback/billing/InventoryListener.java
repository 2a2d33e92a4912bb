/*
 * Called on the main thread with the result and the owned purchases.
 */
package com.jalderen.myback.billing;

public interface InventoryListener {
	void onInventoryReceived(BillingResult result, BillingInventory inventory);
}
