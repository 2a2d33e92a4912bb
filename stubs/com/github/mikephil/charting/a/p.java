// Stand-in for the chart library's pie data.
package com.github.mikephil.charting.a;

import java.util.ArrayList;
import java.util.Collections;

public class p extends ChartData<q> {
	public p(ArrayList<String> xVals, q dataSet) {
		super(xVals, Collections.singletonList(dataSet));
	}
}
