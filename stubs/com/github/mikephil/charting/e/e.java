// Stand-in for the chart library's legend (no effect here).
package com.github.mikephil.charting.e;

public class e {
	public void a(g position) {}
	public void a(float xEntrySpace) {}
	public void b(float yEntrySpace) {}
}
