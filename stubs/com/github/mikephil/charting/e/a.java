// Stand-in for the chart library's colour templates.
package com.github.mikephil.charting.e;

public class a {
	public static final int[] e = {0xff4caf50, 0xff2196f3, 0xffff9800, 0xfff44336};
	public static final int[] c = {0xff26a69a, 0xffffca28, 0xff5c6bc0, 0xffec407a};

	public static int a() {
		return 0xff1e88e5;
	}
}
