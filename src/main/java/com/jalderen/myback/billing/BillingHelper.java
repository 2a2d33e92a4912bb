package com.jalderen.myback.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.BillingStore;

import java.util.Map;

/**
 * Talks to the store's billing service: setup, owned purchases and the purchase flow. Results
 * are delivered on the main thread.
 */
public class BillingHelper {
	final Handler handler = new Handler(Looper.getMainLooper());
	final Context context;
	boolean debug;
	boolean disposed;
	int requestCode;
	PurchaseListener purchaseListener;

	/** The service signs nothing, so the key is not used. */
	public BillingHelper(Context context, String key) {
		this.context = context;
	}

	public void enableDebugLogging(boolean enable) {
		debug = enable;
	}

	/** Reports success once the billing service answers. */
	public void startSetup(final SetupListener listener) {
		handler.post(() -> {
			if (disposed) {
				return;
			}
			listener.onSetupFinished(BillingStore.isBillingSupported()
					? new BillingResult(0, "Setup successful")
					: new BillingResult(3, "Billing unavailable"));
		});
	}

	public void queryInventoryAsync(final InventoryListener listener) {
		handler.post(() -> {
			if (disposed) {
				return;
			}
			BillingInventory inventory = new BillingInventory();
			for (Map.Entry<String, String> owned : BillingStore.getPurchases(context).entrySet()) {
				inventory.purchases.put(owned.getKey(), new BillingPurchase(owned.getKey(), owned.getValue()));
			}
			listener.onInventoryReceived(new BillingResult(0, "Inventory refreshed"), inventory);
		});
	}

	/** The result comes back through the activity's onActivityResult to handleActivityResult. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener, String payload) {
		if (disposed) {
			return;
		}
		this.requestCode = requestCode;
		purchaseListener = listener;
		activity.startActivityForResult(BillingStore.getBuyIntent(activity, sku, payload), requestCode);
	}

	/** Consumes only the running flow's result; anything else returns false. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (purchaseListener == null || requestCode != this.requestCode) {
			return false;
		}
		PurchaseListener listener = purchaseListener;
		purchaseListener = null;
		int response = data == null ? -1002 : data.getIntExtra("RESPONSE_CODE", -1002);
		if (resultCode != Activity.RESULT_OK && response == 0) {
			response = 1;
		}
		BillingResult result = new BillingResult(response, response == 0 ? "Purchase successful" : "Purchase failed");
		if (debug) {
			Log.d("billing", result.message + " (" + response + ")");
		}
		listener.onPurchaseFinished(result, response == 0
				? new BillingPurchase(data.getStringExtra("sku"), data.getStringExtra("payload")) : null);
		return true;
	}

	public void dispose() {
		disposed = true;
		purchaseListener = null;
	}
}
