// Stand-in for the chart library's y label position.
package com.github.mikephil.charting.e;

public enum r {
	LEFT
}
