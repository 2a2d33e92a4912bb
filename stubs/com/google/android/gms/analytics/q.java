// Stand-in for the analytics library's event hit builder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class q {
	private final Map<String, String> hit = new HashMap<String, String>();

	public q a(String category) {
		hit.put("category", category);
		return this;
	}

	public q b(String action) {
		hit.put("action", action);
		return this;
	}

	public q c(String label) {
		hit.put("label", label);
		return this;
	}

	public Map<String, String> a() {
		hit.put("type", "event");
		return hit;
	}
}
