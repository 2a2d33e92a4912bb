/*
 * Shows a pie chart comparing how many lying, sitting and neck exercises were counted over a
 * chosen period. onCreate reads the period from the launching intent and checks the matching radio
 * button. It then runs one ExerciseDbHelper query per type and feeds the three counts into the
 * chart. Picking another radio button does not redraw in place: onRadioButtonClicked starts a
 * fresh instance with the new period and finishes this one, so all of onCreate runs again.
 */
package com.jalderen.myback.statistic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.e;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.a.p;
import com.github.mikephil.charting.a.q;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.e.c;
import com.github.mikephil.charting.e.g;
import com.jalderen.myback.R;
import com.jalderen.myback.util.AppUtils;
import com.jalderen.myback.util.ExerciseDbHelper;

import java.util.ArrayList;

public class PieChartActivity extends e {

	private PieChart chart;
	/**
	 * Lower bound passed to every count query: monthAgoSeconds, halfYearAgoSeconds, or 0 for all
	 * time.
	 */
	private int period = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piechart);

		Bundle extras = getIntent().getExtras();
		// An intent with no extras at all falls back to the month period.
		if (extras != null) {
			period = (Integer) extras.get("KEY_PERIOD");
		} else {
			period = AppUtils.monthAgoSeconds;
		}

		// Any period other than the two named constants, including 0, checks the all-time button,
		// so the buttons reflect the period the chart was built with.
		if (period == AppUtils.monthAgoSeconds) {
			((RadioButton) findViewById(R.id.radio_this_month)).setChecked(true);
		} else if (period == AppUtils.halfYearAgoSeconds) {
			((RadioButton) findViewById(R.id.radio_six_months)).setChecked(true);
		} else {
			((RadioButton) findViewById(R.id.radio_all_time)).setChecked(true);
		}

		AppUtils.showAds(this);
		AppUtils.setupActionBar(this, "PieChartActivity", f());
		setTitle(R.string.exercise_lying_sitting);

		// exercise types: 0 - lying, 1 - sitting, 2 - neck
		float countLying = ExerciseDbHelper.countExercises(this, 0, 1, period);
		float countSitting = ExerciseDbHelper.countExercises(this, 1, 1, period);
		float countNeck = ExerciseDbHelper.countExercises(this, 2, 1, period);


		String nameLying = getResources().getString(R.string.exercise_lying);
		String nameSitting = getResources().getString(R.string.exercises_sitting);
		String nameNeck = getResources().getString(R.string.exercises_neck);

		chart = (PieChart) findViewById(R.id.chart1);
		chart.setHoleColor(Color.rgb(235, 235, 235));
		chart.setHoleRadius(50f);
		chart.setDescription("");
		chart.setNoDataText(getResources().getString(R.string.no_data));

		chart.setDrawYValues(true);
		chart.setDrawCenterText(true);

		chart.setDrawHoleEnabled(true);

		chart.setRotationAngle(0);

		chart.setDrawXValues(false);
		chart.setRotationEnabled(true);
		// Slices show shares of the total rather than raw counts, e.g. counts 2, 1 and 1 show as
		// 50, 25 and 25 percent.
		chart.setUsePercentValues(true);
		chart.setDrawUnitsInChart(true);
		chart.setCenterText(getResources().getString(R.string.all_done_ex));

		ArrayList<l> yVals = new ArrayList<l>();

		// Each value is paired with index 0, 1 or 2, matching its label's position in xVals, so
		// both lists must keep the same lying, sitting, neck order.
		yVals.add(new l(countLying, 0));
		yVals.add(new l(countSitting, 1));
		yVals.add(new l(countNeck, 2));

		ArrayList<String> xVals = new ArrayList<>();
		// The float count is truncated for display, e.g. 7.0 becomes "7", so labels carry whole
		// counts while slices carry percentages.
		xVals.add(nameLying + ": " + (int) countLying);
		xVals.add(nameSitting + ": " + (int) countSitting);
		xVals.add(nameNeck + ": " + (int) countNeck);

		q dataSet = new q(yVals, "");
		dataSet.a(2f);
		ArrayList<Integer> colors = new ArrayList<>();
		for (int color : com.github.mikephil.charting.e.a.c) {
			colors.add(color);
		}
		dataSet.a(colors);

		p data = new p(xVals, dataSet);

		chart.setData(data);

		chart.a((c[]) null);

		chart.invalidate();

		chart.a(1500, 1500);
		chart.a(2000, 0, 180);

		com.github.mikephil.charting.e.e legend = chart.getLegend();
		legend.a(g.RIGHT_OF_CHART);
		legend.a(7f);
		legend.b(5f);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isSuccess = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			default:
				isSuccess = super.onOptionsItemSelected(item);
		}
		return isSuccess;
	}


	/**
	 * The chosen period travels in KEY_PERIOD to a new instance of this activity. If the clicked
	 * button reports unchecked, no extra is added, and the new instance falls back to the month
	 * period.
	 */
	public void onRadioButtonClicked(View view) {
		boolean checked = ((RadioButton) view).isChecked();
		Intent intent = new Intent(this, PieChartActivity.class);
		switch(view.getId()) {
			case R.id.radio_this_month:
				if (checked) {
					AppUtils.trackEvent(this, "Statistic", "Chart", "All lying and sitting (radio_this_month)");
					intent.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				}
				break;
			case R.id.radio_six_months:
				if (checked) {
					AppUtils.trackEvent(this, "Statistic", "Chart", "All lying and sitting (radio_six_months)");
					intent.putExtra("KEY_PERIOD", AppUtils.halfYearAgoSeconds);
				}
				break;
			case R.id.radio_all_time:
				if (checked) {
					AppUtils.trackEvent(this, "Statistic", "Chart", "All lying and sitting (radio_all_time)");
					intent.putExtra("KEY_PERIOD", 0);
				}
				break;
		}

		// finish() ends this instance, so switching periods does not stack chart screens behind
		// Back.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onStop() {
		// Stops the ads started in onCreate before the activity stops.
		AppUtils.hideAds(this);
		super.onStop();
	}
}
