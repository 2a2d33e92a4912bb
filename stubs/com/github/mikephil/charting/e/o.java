// Stand-in for the chart library's x label settings (no effect here).
package com.github.mikephil.charting.e;

public class o {
	public void a(boolean avoidClipping) {}
	public void a(p position) {}
	public void a(int spaceBetween) {}
}
