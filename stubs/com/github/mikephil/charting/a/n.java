// Stand-in for the chart library's line data set; only its colour is drawn.
package com.github.mikephil.charting.a;

import java.util.ArrayList;

public class n extends DataSet<l> {
	public n(ArrayList<l> yVals, String label) {
		super(yVals, label);
	}

	public void d(int color) {
		colors = new int[] {color};
	}

	public void g(int circleColor) {}
	public void b(float lineWidth) {}
	public void a(float circleSize) {}
	public void i(int fillAlpha) {}
	public void h(int fillColor) {}
	public void a(int highlightColor) {}
}
