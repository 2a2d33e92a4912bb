// Stand-in for the chart library's pie chart: slices by share, x labels in their colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.a.p;
import com.github.mikephil.charting.a.q;
import com.github.mikephil.charting.e.c;
import com.github.mikephil.charting.e.e;

public class PieChart extends Chart<p> {
	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public e getLegend() {
		return new e();
	}

	/**
	 * Ignored here; when these are enabled, the chart library draws a hole, centre text and
	 * percent values and lets the user rotate the pie.
	 */
	public void setHoleColor(int color) {}
	public void setHoleRadius(float percent) {}
	public void setDrawCenterText(boolean on) {}
	public void setDrawHoleEnabled(boolean on) {}
	public void setRotationAngle(float angle) {}
	public void setDrawXValues(boolean on) {}
	public void setRotationEnabled(boolean on) {}
	public void setUsePercentValues(boolean on) {}
	public void setCenterText(String text) {}
	public void a(c[] highlights) {}
	public void a(int millisX, int millisY) {}
	public void a(int millis, float fromAngle, float toAngle) {}

	@Override
	protected void drawData(Canvas canvas) {
		q set = data.getDataSets().get(0);
		float total = Float.MIN_VALUE, start = 0, size = Math.min(getWidth() / 2, getHeight());
		for (l entry : set.getYVals()) {
			total += entry.getVal();
		}
		for (int i = 0; i < set.getYVals().size(); i++) {
			l entry = set.getYVals().get(i);
			float sweep = entry.getVal() * 360 / total;
			paint.setColor(set.getColor(i));
			canvas.drawArc(new RectF(0, 0, size, size), start, sweep, true, paint);
			start += sweep;
			canvas.drawText(data.getXVals().get(entry.getXIndex()), (size + getWidth()) / 2, (i + 1) * 1.5f * paint.getTextSize(), paint);
		}
	}
}
