/*
 * Fills the exercise table with dated records, then checks the statistic list, the bar, line and
 * pie chart screens and their period buttons. row writes each record through ExerciseDbHelper,
 * then rewrites its times directly, so tests choose the day and the length. values and data read
 * what a chart was given, and reopen follows a period button to a new chart screen.
 */
package com.jalderen.myback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.widget.ListView;

import com.github.mikephil.charting.a.ChartData;
import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.charts.Chart;
import com.jalderen.myback.statistic.BarChartActivity;
import com.jalderen.myback.statistic.LineChartActivity;
import com.jalderen.myback.statistic.PieChartActivity;
import com.jalderen.myback.statistic.Statistic;
import com.jalderen.myback.util.AppUtils;
import com.jalderen.myback.util.ExerciseDbHelper;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class StatisticTest extends AppTestCase {
	final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void createDb() throws Exception {
		ExerciseDbHelper helper = new ExerciseDbHelper(app);
		// The table is created and the helper reopened before any test inserts rows.
		helper.ensureCreated();
		helper.reopen();
	}

	/** Writes a record the app's way, then moves it to noon daysAgo; seconds 0 leaves it unfinished. */
	void row(int type, int action, int daysAgo, int seconds) {
		ExerciseDbHelper.insertExercise(app, type, 0, action);
		if (seconds > 0) ExerciseDbHelper.stopExercise(app, type, 0, action == 4 ? 5 : 3);
		Calendar noon = Calendar.getInstance();
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.add(Calendar.DATE, -daysAgo);
		// Times are stored in epoch seconds; for daysAgo 2, start is noon two days back.
		long start = noon.getTimeInMillis() / 1000;
		SQLiteDatabase db = app.openOrCreateDatabase("myback_sqlite.db", 0, null);
		// The row just inserted has the highest _id; stop_time 0 leaves it unfinished.
		db.execSQL("UPDATE exercises SET start_time=?, stop_time=? WHERE _id=(SELECT MAX(_id) FROM exercises)",
				new Object[] { start, seconds > 0 ? start + seconds : 0 });
		db.close();
	}

	/** Days back to the same day and month a year before daysAgo. */
	static int yearBefore(int daysAgo) {
		LocalDate day = LocalDate.now().minusDays(daysAgo);
		// For daysAgo 2 the result is 367 when no leap day falls between: 365 days for the year
		// plus the 2.
		return (int) ChronoUnit.DAYS.between(day.minusYears(1), LocalDate.now());
	}

	static Activity chart(Class<? extends Activity> screen, int type, int period) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("KEY_EX_TYPE", type).putExtra("KEY_PERIOD", period));
	}

	static ChartData<?> data(Activity chart) {
		return ((Chart<?>) chart.findViewById(R.id.chart1)).getData();
	}

	static String values(Activity chart) {
		StringBuilder text = new StringBuilder();
		// Appends the integer part of each value in the first data set, each followed by a space,
		// as in "2 0 3 ".
		for (l entry : data(chart).getDataSets().get(0).getYVals()) text.append((int) entry.getVal()).append(' ');
		return text.toString();
	}

	static Activity reopen(Activity chart, int button) {
		chart.findViewById(button).performClick();
		// next takes the intent the button started, and open builds the same chart class from it.
		return open(chart.getClass(), next(chart));
	}

	@Test
	public void rowsOpenTheirChartsAndButtonsReopenThemForAPeriod() {
		Statistic statistic = open(Statistic.class);
		ListView list = statistic.findViewById(R.id.listStat);
		// Seven items: 0 to 2 open bar charts and 3 to 5 line charts for types i % 3, and item 6 a
		// pie chart with no type.
		assertEquals(7, list.getAdapter().getCount());
		int[] buttons = { R.id.radio_this_month, R.id.radio_six_months, R.id.radio_all_time };
		int[] periods = { AppUtils.monthAgoSeconds, AppUtils.halfYearAgoSeconds, 0 };
		for (int i = 0; i < 7; i++) {
			shadowOf(list).performItemClick(i);
			Intent intent = next(statistic);
			Class<? extends Activity> screen = i < 3 ? BarChartActivity.class : i < 6 ? LineChartActivity.class : PieChartActivity.class;
			assertEquals(screen.getName(), intent.getComponent().getClassName());
			assertEquals(i < 6 ? i % 3 : -1, intent.getIntExtra("KEY_EX_TYPE", -1));
			assertEquals(AppUtils.monthAgoSeconds, intent.getIntExtra("KEY_PERIOD", 1));
			Activity chart = open(screen, intent);
			for (int b = 0; b < 3; b++) {
				chart.findViewById(buttons[b]).performClick();
				Intent again = next(chart);
				assertEquals(screen.getName(), again.getComponent().getClassName());
				assertEquals(intent.getIntExtra("KEY_EX_TYPE", -1), again.getIntExtra("KEY_EX_TYPE", -1));
				assertEquals(periods[b], again.getIntExtra("KEY_PERIOD", 1));
			}
		}
	}

	@Test
	public void barsSumRoundedMinutesPerDayFromFirstRecordToToday() {
		row(0, 4, 40, 60);
		row(0, 4, 2, 60);
		row(0, 4, 2, 60);
		row(0, 4, 0, 150);
		row(1, 4, 5, 600);
		row(0, 1, 5, 600);
		row(0, 4, yearBefore(2), 600);
		// For the month the bars run from the first record, two days back, to today. Two 60 s
		// records give 2, yesterday 0, and 150 s today rounds to 3; the 40-day, year-old, action-1
		// and type-1 records stay out.
		Activity bar = chart(BarChartActivity.class, 0, AppUtils.monthAgoSeconds);
		assertEquals("2 0 3 ", values(bar));
		assertEquals(new SimpleDateFormat("dd.MM").format(new Date()), data(bar).getXVals().get(2));
		// All time starts at the year-old 600 s record, giving 10. Zeros run up to the 40-day
		// record, giving 1, then 37 zeros and the last three days.
		assertEquals("10 " + "0 ".repeat(yearBefore(2) - 41) + "1 " + "0 ".repeat(37) + "2 0 3 ", values(reopen(bar, R.id.radio_all_time)));
	}

	@Test
	public void linesAndPieCountOnlyFinishedExercises() {
		row(0, 1, 1, 120);
		row(0, 4, 2, 600);
		row(2, 1, 40, 60);
		row(0, 1, yearBefore(1), 300);
		row(0, 1, 0, 0);
		// The month line starts at yesterday's 120 s action-1 record, giving 2, then 0 for today,
		// whose row is unfinished; the action-4 record is left out.
		assertEquals("2 0 ", values(chart(LineChartActivity.class, 0, AppUtils.monthAgoSeconds)));
		Activity pie = chart(PieChartActivity.class, 0, AppUtils.monthAgoSeconds);
		// Labels count finished action-1 records per type in lying, sitting, neck order; all time
		// adds the year-old lying and the 40-day neck record.
		String names = pie.getString(R.string.exercise_lying) + ": 1," + pie.getString(R.string.exercises_sitting) + ": 0,"
				+ pie.getString(R.string.exercises_neck) + ": ";
		assertEquals(names + 0, String.join(",", data(pie).getXVals()));
		assertEquals("1 0 0 ", values(pie));
		assertEquals(names.replace(": 1,", ": 2,") + 1, String.join(",", data(reopen(pie, R.id.radio_all_time)).getXVals()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void noFinishedRecordShowsNoData() {
		row(0, 4, 0, 0);
		row(0, 1, 0, 0);
		for (Class<? extends Activity> screen : new Class[] { BarChartActivity.class, LineChartActivity.class }) {
			Activity empty = chart(screen, 0, 0);
			// With only unfinished records the chart is given no data at all.
			assertNull(data(empty));
			// Legacy graphics lets the shadow canvas record drawn text, so the first text event is
			// the no-data message.
			Canvas canvas = new Canvas();
			empty.findViewById(R.id.chart1).draw(canvas);
			assertEquals(empty.getString(R.string.no_data), shadowOf(canvas).getDrawnTextEvent(0).text);
		}
	}
}
