// Stand-in for the analytics library's tracker: logs each hit with android.util.Log and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class w {
	private String screen;

	public void a(String screenName) {
		screen = screenName;
	}

	public void a(Map<String, String> hit) {
		Log.i("analytics", screen + " " + hit);
	}
}
