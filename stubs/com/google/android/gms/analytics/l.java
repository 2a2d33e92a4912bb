// Stand-in for the analytics library's entry point: hands out trackers that only log.
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
	public static l a(Context context) {
		return new l();
	}

	public w a(int configRes) {
		return new w();
	}
}
