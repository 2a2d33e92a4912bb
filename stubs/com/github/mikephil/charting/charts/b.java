// Stand-in for the chart library's border position.
package com.github.mikephil.charting.charts;

public enum b {
	LEFT, BOTTOM
}
