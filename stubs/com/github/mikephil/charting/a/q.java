// Stand-in for the chart library's pie data set.
package com.github.mikephil.charting.a;

import java.util.ArrayList;

public class q extends DataSet<l> {
	public q(ArrayList<l> yVals, String label) {
		super(yVals, label);
	}

	public void a(float sliceSpace) {}

	public void a(ArrayList<Integer> colors) {
		this.colors = new int[colors.size()];
		for (int i = 0; i < colors.size(); i++) {
			this.colors[i] = colors.get(i);
		}
	}
}
