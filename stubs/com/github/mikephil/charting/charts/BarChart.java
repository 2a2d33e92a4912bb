// Stand-in for the chart library's bar chart: bars scaled to the largest value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.a.a;
import com.github.mikephil.charting.a.b;
import com.github.mikephil.charting.a.c;

public class BarChart extends Chart<a> {
	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxVisibleValueCount(int count) {}
	public void set3DEnabled(boolean on) {}
	/**
	 * Ignored in this stub; the chart library draws a shadow behind each bar when on.
	 */
	public void setDrawBarShadow(boolean on) {}
	public void b(int millis) {}

	@Override
	protected void drawData(Canvas canvas) {
		drawXLabels(canvas);
		float half = .4f * getWidth() / data.getXVals().size();
		for (b set : data.getDataSets()) {
			for (int i = 0; i < set.getYVals().size(); i++) {
				c entry = set.getYVals().get(i);
				paint.setColor(set.getColor(i));
				canvas.drawRect(x(entry.getXIndex()) - half, y(entry), x(entry.getXIndex()) + half, bottom, paint);
			}
		}
	}
}
