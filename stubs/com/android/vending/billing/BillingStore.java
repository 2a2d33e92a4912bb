package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for the store's billing service and purchase screen. It answers unpaid: nothing is
 * owned and a purchase ends unpaid, unless a test's own call to markBought changes that.
 */
public class BillingStore extends Activity {
	// Bought SKU -> developer payload, kept apart from the app's own prefs.
	static SharedPreferences bought(Context context) {
		return context.getSharedPreferences("billingStore", 0);
	}

	public static boolean isBillingSupported() {
		return true;
	}

	/** Tests only. */
	public static void markBought(Context context, String sku) {
		bought(context).edit().putString(sku, "").commit();
	}

	/** Owned SKUs with their developer payloads. */
	@SuppressWarnings("unchecked")
	public static Map<String, String> getPurchases(Context context) {
		return (Map<String, String>) bought(context).getAll();
	}

	public static Intent getBuyIntent(Context context, String sku, String payload) {
		return new Intent(context, BillingStore.class).putExtra("sku", sku).putExtra("payload", payload);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent().putExtras(getIntent());
		String sku = data.getStringExtra("sku");
		if (bought(this).contains(sku)) {
			bought(this).edit().putString(sku, data.getStringExtra("payload")).commit();
			setResult(RESULT_OK, data.putExtra("RESPONSE_CODE", 0));
		} else {
			// 1: the user cancelled, nothing paid.
			setResult(RESULT_CANCELED, data.putExtra("RESPONSE_CODE", 1));
		}
		finish();
	}
}
