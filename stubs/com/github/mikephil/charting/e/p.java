// Stand-in for the chart library's x label position.
package com.github.mikephil.charting.e;

public enum p {
	BOTTOM
}
