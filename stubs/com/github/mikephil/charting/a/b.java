// Stand-in for the chart library's bar data set.
package com.github.mikephil.charting.a;

import java.util.ArrayList;

public class b extends DataSet<c> {
	public b(ArrayList<c> yVals, String label) {
		super(yVals, label);
	}

	public void a(int[] colors) {
		this.colors = colors;
	}
}
