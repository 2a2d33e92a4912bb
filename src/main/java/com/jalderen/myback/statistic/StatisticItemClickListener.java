package com.jalderen.myback.statistic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalderen.myback.util.AppUtils;

/**
 * Maps a tapped row position to a chart screen. Every chart opens on the one-month period, and
 * positions other than 0 to 6 do nothing.
 */
class StatisticItemClickListener implements AdapterView.OnItemClickListener {

	final Statistic statistic;

	StatisticItemClickListener(Statistic statistic) {
		super();
		this.statistic = statistic;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 2 open bar charts and 3 to 5 open line charts. Within each group
		// KEY_EX_TYPE is 0 lying, 1 sitting and 2 neck, in the same order as the list rows.
		switch (position) {
			case 0:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "Auto lying");
				Intent statAvtoLying00 = new Intent(statistic, BarChartActivity.class);
				statAvtoLying00.putExtra("KEY_EX_TYPE", 0);
				statAvtoLying00.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(statAvtoLying00);
				break;

			case 1:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "Auto sitting");
				Intent statAvtoSitting01 = new Intent(statistic, BarChartActivity.class);
				statAvtoSitting01.putExtra("KEY_EX_TYPE", 1);
				statAvtoSitting01.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(statAvtoSitting01);
				break;

			case 2:
				AppUtils.trackEvent(statistic, "Neck", "Chart", "Auto neck");
				Intent statAvtoNeck02 = new Intent(statistic, BarChartActivity.class);
				statAvtoNeck02.putExtra("KEY_EX_TYPE", 2);
				statAvtoNeck02.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(statAvtoNeck02);
				break;

			case 3:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "Lying");
				Intent statLiyng = new Intent(statistic, LineChartActivity.class);
				statLiyng.putExtra("KEY_EX_TYPE", 0);
				statLiyng.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(statLiyng);
				break;

			case 4:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "Sitting");
				Intent statSit = new Intent(statistic, LineChartActivity.class);
				statSit.putExtra("KEY_EX_TYPE", 1);
				statSit.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(statSit);
				break;

			case 5:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "Neck");
				Intent statNeck = new Intent(statistic, LineChartActivity.class);
				statNeck.putExtra("KEY_EX_TYPE", 2);
				statNeck.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(statNeck);
				break;

			case 6:
				AppUtils.trackEvent(statistic, "Statistic", "Chart", "All lying, sitting and neck");
				// No KEY_EX_TYPE is sent because the pie chart always shows all three types
				// together.
				Intent statLs = new Intent(statistic, PieChartActivity.class);
				statLs.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
				statistic.startActivity(statLs);
				break;
		}

	}
}
