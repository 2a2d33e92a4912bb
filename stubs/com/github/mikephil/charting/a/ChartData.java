// Stand-in for the chart library's chart data base: x labels and data sets.
package com.github.mikephil.charting.a;

import java.util.List;

public class ChartData<T extends DataSet<?>> {
	private final List<String> xVals;
	private final List<T> dataSets;

	public ChartData(List<String> xVals, List<T> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<T> getDataSets() {
		return dataSets;
	}
}
