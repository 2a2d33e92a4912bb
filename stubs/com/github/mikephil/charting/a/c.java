// Stand-in for the chart library's bar entry.
package com.github.mikephil.charting.a;

public class c extends l {
	public c(float val, int xIndex) {
		super(val, xIndex);
	}
}
