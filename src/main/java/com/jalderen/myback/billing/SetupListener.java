/*
 * Called on the main thread with the setup result, unless already disposed.
 */
package com.jalderen.myback.billing;

public interface SetupListener {
	void onSetupFinished(BillingResult result);
}
