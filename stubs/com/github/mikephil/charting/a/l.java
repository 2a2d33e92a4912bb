// Stand-in for the chart library's entry.
package com.github.mikephil.charting.a;

public class l {
	private final float val;
	private final int xIndex;

	public l(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return val;
	}

	public int getXIndex() {
		return xIndex;
	}
}
