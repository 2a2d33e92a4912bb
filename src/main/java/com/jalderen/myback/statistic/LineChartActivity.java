/*
 * Draws a line chart of minutes exercised per day for one exercise type over one period, both read
 * from the launching Intent. onCreate picks the radio button and title, configures the chart, then
 * fills one point per calendar day from ExerciseDbHelper's time range and per-day seconds. A
 * different period is shown by onRadioButtonClicked, which launches a new LineChartActivity with
 * that period and finishes the current one.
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
import com.github.mikephil.charting.a.m;
import com.github.mikephil.charting.a.n;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.e.p;
import com.github.mikephil.charting.e.r;
import com.jalderen.myback.R;
import com.jalderen.myback.util.AppUtils;
import com.jalderen.myback.util.ExerciseDbHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LineChartActivity extends e {

	private LineChart chart;
	private Integer exerciseType;
	/**
	 * Passed straight to getTimeRange: monthAgoSeconds, halfYearAgoSeconds, or 0 for all time.
	 */
	private int period;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_linechart);	
		
		Bundle extras = getIntent().getExtras();
		// If extras are present, both KEY_EX_TYPE and KEY_PERIOD must hold Integers, since they
		// are cast and unboxed directly; with no extras the defaults are type 0 and one month.
		if(extras!=null) {
			this.exerciseType = (Integer)extras.get("KEY_EX_TYPE");
			this.period = (Integer)extras.get("KEY_PERIOD");
		} else {
			this.exerciseType = 0;
			this.period = AppUtils.monthAgoSeconds;
		}
		
		// Any period that is neither the month nor the half-year value checks the all-time button.
		if (this.period==AppUtils.monthAgoSeconds) {
			((RadioButton)findViewById(R.id.radio_this_month)).setChecked(true);
		} else if (this.period==AppUtils.halfYearAgoSeconds){
			((RadioButton)findViewById(R.id.radio_six_months)).setChecked(true);
		} else {
			((RadioButton)findViewById(R.id.radio_all_time)).setChecked(true);
		}
		
		// An exercise type outside 0 to 2 leaves the default title in place.
		if (this.exerciseType==0) {
			setTitle(R.string.exercise_lying);
		} else if (this.exerciseType==1) {
			setTitle(R.string.exercises_sitting);
		} else if (this.exerciseType==2) {
			setTitle(R.string.exercises_neck);
		}
		
		AppUtils.showAds(this);
		
        AppUtils.setupActionBar(this, "LineChartActivity", this.f());	

		chart = (LineChart) findViewById(R.id.chart1);
		chart.setDrawUnitsInChart(true);
        // if enabled, the chart will always start at zero on the y-axis
        chart.setStartAtZero(false);
        chart.setDrawYValues(true);
        chart.setDrawBorder(true);
        // Only the bottom border is set here; after the data is loaded the borders are set again
        // with LEFT and BOTTOM.
        chart.setBorderPositions(new com.github.mikephil.charting.charts.b[] {com.github.mikephil.charting.charts.b.BOTTOM });
        chart.setDescription("");
        chart.setNoDataText(this.getResources().getString(R.string.no_data));
        // enable value highlighting
        chart.setHighlightEnabled(true);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);

        chart.setDrawVerticalGrid(false);
        chart.setDrawHorizontalGrid(true);
        chart.setPinchZoom(true);
        chart.setDrawYLabels(true);
        chart.setDrawLegend(false);
		
        ArrayList<l> valList1 = new ArrayList<l>();
        ArrayList<String> xVals = new ArrayList<String>();
        
        Map<String, Float> dailySeconds = new HashMap<String, Float>(); 
        
        // The same helper queries as in the bar chart, except that 1 is passed where
        // BarChartActivity passes 4.
        String[] timestamps = ExerciseDbHelper.getTimeRange(this,this.exerciseType,1, this.period);
        if(timestamps!=null) {
        
        Map<String, Integer> daySeconds = ExerciseDbHelper.getDailySeconds(this,this.exerciseType,1);
        
        SimpleDateFormat sdf; 
        String stringDate;
        sdf = new SimpleDateFormat("dd.MM", Locale.getDefault());
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        // The range ends are strings of seconds, parsed and multiplied by 1000 because
        // datesBetween takes milliseconds.
        List<Date> dates = AppUtils.datesBetween(Long.parseLong(timestamps[0])*1000, Long.parseLong(timestamps[1])*1000);

        // Every day in the range gets a point, and days without a record get 0. Labels are "dd.MM",
        // while daySeconds is keyed by "dd.MM.yyyy", so each year keeps its own totals.
        for (int i = 0; i < dates.size(); i++) {
        	stringDate = sdf.format(dates.get(i));
        	xVals.add(stringDate);
        	// Each dd.MM entry is stored and read back in the same iteration, so repeated
        	// day-and-month labels across years do not mix their values.
        	dailySeconds.put(stringDate, 0.0f);
        	Integer secondInt = daySeconds.get(dayFormat.format(dates.get(i)));
        	if(secondInt!=null) dailySeconds.put(stringDate, (float) secondInt);
        	// Points are rounded minutes: 90 seconds is 1.5 and rounds to 2. Index i matches the
        	// label in xVals at the same position.
        	valList1.add(new l(Math.round(dailySeconds.get(stringDate)/60), i));
        }
        
        // create a dataset
        n set = new n(valList1, "DataSet 1");
        set.d(com.github.mikephil.charting.e.a.a());
        set.g(com.github.mikephil.charting.e.a.a());
        set.b(2.0f);
        set.a(4.0f);
        set.i(65);
        set.h(com.github.mikephil.charting.e.a.a());
        set.a(Color.rgb(244, 117, 117));

        ArrayList<n> dataSets = new ArrayList<n>();
        dataSets.add(set); // add the datasets

        // create a data object with the datasets
        m data = new m(xVals, dataSets);

        // set data
        chart.setData(data);
        }

        // This runs even when the range was null and no data was set.
        chart.a(1500);

        chart.getXLabels().a(p.BOTTOM);
        chart.getYLabels().a(r.LEFT);
        
        chart.setBorderPositions(new com.github.mikephil.charting.charts.b[] {com.github.mikephil.charting.charts.b.LEFT,com.github.mikephil.charting.charts.b.BOTTOM });
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	    // The Up button behaves like Back and is reported as handled; other items are left to the
	    // superclass.
	    boolean retval = true;

	    switch (item.getItemId()) {
	        case android.R.id.home: {
	        	onBackPressed();
	            break;
	           
	        }
	        default:
	            retval = super.onOptionsItemSelected(item);
	            break;
	    }

	    return retval;
	}
	
	/**
	 * Changing the period relaunches the screen with the same exercise type and the new
	 * KEY_PERIOD, then finishes this instance instead of updating the chart in place.
	 */
	public void onRadioButtonClicked(View view) {
	    boolean checked = ((RadioButton) view).isChecked();
	    
	    // Get param bundle for new activity and finish current
	    Intent intent = new Intent(this, LineChartActivity.class);
		intent.putExtra("KEY_EX_TYPE", this.exerciseType);
	    
	    // Check which radio button was clicked
	    switch(view.getId()) {
	        case R.id.radio_this_month:
	            // The tracking event and KEY_PERIOD are added only when the button ends up
	            // checked.
	            if (checked) {
	            	AppUtils.trackEvent(this, "Statistic", "Chart", "Lying (radio_this_month)");
	        		intent.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
	            }
	            break;
	        case R.id.radio_six_months:
	            if (checked) {
	            	AppUtils.trackEvent(this, "Statistic", "Chart", "Lying (radio_six_months)");
	        		intent.putExtra("KEY_PERIOD", AppUtils.halfYearAgoSeconds);
	            }
	            break;
	        case R.id.radio_all_time:
	            if (checked) {
	            	AppUtils.trackEvent(this, "Statistic", "Chart", "Lying (radio_all_time)");
	        		intent.putExtra("KEY_PERIOD", 0);
	            	}
	            break;
	    }
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    this.startActivity(intent);
	    finish();
	}
	
	@Override
	protected void onStop() {
	    // Ads shown in onCreate are hidden before the activity stops.
	    AppUtils.hideAds(this);
	    super.onStop();
	}
	
}
