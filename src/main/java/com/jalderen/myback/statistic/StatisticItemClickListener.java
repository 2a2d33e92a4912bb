/*
 * Turns a tap on a row of the statistic list into an intent for a chart screen. The row position
 * decides both the activity and the exercise type. Rows 0 to 2 open BarChartActivity and rows 3 to
 * 5 open LineChartActivity, each with KEY_EX_TYPE 0, 1 or 2 in lying, sitting, neck order. Row 6
 * opens PieChartActivity for all types. Every chart starts on the month period, and an analytics
 * event is tracked before each launch.
 */
package com.jalderen.myback.statistic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalderen.myback.util.AppUtils;

class StatisticItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The activity used as the intent context, the tracking context and the starter of each chart.
	 */
	final Statistic statistic;

	StatisticItemClickListener(Statistic statistic) {
		this.statistic = statistic;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions beyond 6 match no case and the tap does nothing, so any new row in the string
		// array needs a case here.
		switch (position) {
			case 0:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "Auto lying");
				Intent autoLyingChart = new Intent(statistic, BarChartActivity.class);
				autoLyingChart.putExtra("KEY_EX_TYPE", 0);
				autoLyingChart.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(autoLyingChart);
				break;

			case 1:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "Auto sitting");
				Intent autoSittingChart = new Intent(statistic, BarChartActivity.class);
				autoSittingChart.putExtra("KEY_EX_TYPE", 1);
				autoSittingChart.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(autoSittingChart);
				break;

			case 2:
				AppUtils.trackEvent(statistic, "Neck", "Chart", "Auto neck");
				Intent autoNeckChart = new Intent(statistic, BarChartActivity.class);
				autoNeckChart.putExtra("KEY_EX_TYPE", 2);
				autoNeckChart.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(autoNeckChart);
				break;

			case 3:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "Lying");
				Intent lyingChart = new Intent(statistic, LineChartActivity.class);
				lyingChart.putExtra("KEY_EX_TYPE", 0);
				lyingChart.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(lyingChart);
				break;

			case 4:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "Sitting");
				Intent sittingChart = new Intent(statistic, LineChartActivity.class);
				sittingChart.putExtra("KEY_EX_TYPE", 1);
				sittingChart.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(sittingChart);
				break;

			case 5:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "Neck");
				Intent neckChart = new Intent(statistic, LineChartActivity.class);
				neckChart.putExtra("KEY_EX_TYPE", 2);
				neckChart.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(neckChart);
				break;

			case 6:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "All lying, sitting and neck");
				// No exercise type is passed because the pie chart queries all three types itself.
				Intent allTypesChart = new Intent(statistic, PieChartActivity.class);
				allTypesChart.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(allTypesChart);
				break;
		}

	}
}
