/*
 * Holds a SKU and its developer payload; the package-private constructor leaves creation to the
 * billing package, as BillingHelper does.
 */
package com.jalderen.myback.billing;

/** One owned or just bought product. */
public class BillingPurchase {
	final String sku;
	final String developerPayload;

	BillingPurchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
