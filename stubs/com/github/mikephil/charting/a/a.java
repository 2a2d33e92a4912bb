// Stand-in for the chart library's bar data.
package com.github.mikephil.charting.a;

import java.util.ArrayList;

public class a extends ChartData<b> {
	public a(ArrayList<String> xVals, ArrayList<b> dataSets) {
		super(xVals, dataSets);
	}
}
