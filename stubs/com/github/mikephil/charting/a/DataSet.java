// Stand-in for the chart library's data set base: entries and colours.
package com.github.mikephil.charting.a;

import java.util.List;

public class DataSet<T extends l> {
	private final List<T> yVals;
	int[] colors = {0xff888888};

	public DataSet(List<T> yVals, String label) {
		this.yVals = yVals;
	}

	public List<T> getYVals() {
		return yVals;
	}

	public int getColor(int i) {
		return colors[i % colors.length];
	}
}
