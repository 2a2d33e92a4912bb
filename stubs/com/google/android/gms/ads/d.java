// Stand-in for the ads library's request builder; a() gives the request to load.
package com.google.android.gms.ads;

public class d {
	public d a() {
		return this;
	}
}
