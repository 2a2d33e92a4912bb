package com.jalderen.myback.billing;

import java.util.HashMap;
import java.util.Map;

/** The purchases the billing service says are owned, by SKU. */
public class BillingInventory {
	final Map<String, BillingPurchase> purchases = new HashMap<String, BillingPurchase>();

	/** Null when the SKU is not owned. */
	public BillingPurchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
