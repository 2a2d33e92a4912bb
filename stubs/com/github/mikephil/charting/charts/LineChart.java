// Stand-in for the chart library's line chart: a line through the points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.a.m;
import com.github.mikephil.charting.a.n;

import java.util.List;

public class LineChart extends Chart<m> {
	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStartAtZero(boolean on) {}
	/**
	 * Ignored in this stub; the chart library supports highlighting, touch, dragging and scaling.
	 */
	public void setHighlightEnabled(boolean on) {}
	public void setTouchEnabled(boolean on) {}
	public void setDragEnabled(boolean on) {}
	public void setScaleEnabled(boolean on) {}
	public void a(int millis) {}

	@Override
	protected void drawData(Canvas canvas) {
		drawXLabels(canvas);
		for (n set : data.getDataSets()) {
			paint.setColor(set.getColor(0));
			paint.setStrokeWidth(2 * dp);
			List<l> points = set.getYVals();
			for (int i = 1; i < points.size(); i++) {
				l from = points.get(i - 1), to = points.get(i);
				canvas.drawLine(x(from.getXIndex()), y(from), x(to.getXIndex()), y(to), paint);
			}
		}
	}
}
