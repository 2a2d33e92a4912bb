// Stand-in for the chart library's chart base: draws its data plainly, or the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.a.ChartData;
import com.github.mikephil.charting.a.DataSet;
import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.e.o;
import com.github.mikephil.charting.e.q;

import java.util.List;

public abstract class Chart<D extends ChartData<?>> extends View {
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final float dp = getResources().getDisplayMetrics().density;
	protected D data;
	protected float bottom;
	private float max;
	private String noData = "";

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(12 * dp);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public D getData() {
		return data;
	}

	public void setData(D data) {
		this.data = data;
		invalidate();
	}

	public void setNoDataText(String text) {
		noData = text;
	}

	/**
	 * Each call gives a new object, so settings made on it are lost; the chart library returns the
	 * chart's own x labels.
	 */
	public o getXLabels() {
		return new o();
	}

	public q getYLabels() {
		return new q();
	}

	/**
	 * Ignored in this stub, which draws no description, grid, legend or border, unlike the chart
	 * library.
	 */
	public void setDescription(String text) {}
	public void setDrawYValues(boolean on) {}
	public void setDrawUnitsInChart(boolean on) {}
	public void setPinchZoom(boolean on) {}
	public void setDrawVerticalGrid(boolean on) {}
	public void setDrawHorizontalGrid(boolean on) {}
	public void setDrawGridBackground(boolean on) {}
	public void setDrawYLabels(boolean on) {}
	public void setDrawLegend(boolean on) {}
	public void setDrawBorder(boolean on) {}
	public void setBorderPositions(b[] positions) {}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(0xff444444);
		if (data == null) {
			canvas.drawText(noData, getWidth() / 2f, getHeight() / 2f, paint);
			return;
		}
		max = Float.MIN_VALUE;
		for (DataSet<?> set : data.getDataSets()) {
			for (l entry : set.getYVals()) {
				max = Math.max(max, entry.getVal());
			}
		}
		bottom = getHeight() - 2 * paint.getTextSize();
		drawData(canvas);
	}

	protected abstract void drawData(Canvas canvas);

	protected float x(int xIndex) {
		return (xIndex + .5f) * getWidth() / data.getXVals().size();
	}

	protected float y(l entry) {
		return bottom - entry.getVal() / max * (bottom - paint.getTextSize());
	}

	// The x labels under the plot, at most one per 40 dp.
	protected void drawXLabels(Canvas canvas) {
		List<String> labels = data.getXVals();
		int step = (int) (labels.size() * 40 * dp / Math.max(1, getWidth())) + 1;
		for (int i = 0; i < labels.size(); i += step) {
			canvas.drawText(labels.get(i), x(i), getHeight() - paint.getTextSize() / 2, paint);
		}
	}
}
