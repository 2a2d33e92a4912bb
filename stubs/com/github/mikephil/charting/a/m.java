// Stand-in for the chart library's line data.
package com.github.mikephil.charting.a;

import java.util.ArrayList;

public class m extends ChartData<n> {
	public m(ArrayList<String> xVals, ArrayList<n> dataSets) {
		super(xVals, dataSets);
	}
}
