// Stand-in for the chart library's legend position.
package com.github.mikephil.charting.e;

public enum g {
	RIGHT_OF_CHART
}
