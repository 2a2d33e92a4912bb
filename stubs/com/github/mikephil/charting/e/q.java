// Stand-in for the chart library's y label settings (no effect here).
package com.github.mikephil.charting.e;

public class q {
	public void a(int count) {}
	public void a(r position) {}
}
