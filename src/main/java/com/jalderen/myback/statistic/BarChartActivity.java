/*
 * Shows a bar chart of minutes exercised per day for one exercise type over one period, both taken
 * from the launching Intent. onCreate reads the extras, checks the matching radio button, sets the
 * title, styles the chart, then asks ExerciseDbHelper for the time range and the per-day seconds
 * and builds one bar per calendar day. Picking another period does not redraw in place:
 * onRadioButtonClicked starts a fresh BarChartActivity with the new period and finishes this one.
 */
package com.jalderen.myback.statistic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.e;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import com.github.mikephil.charting.a.c;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.e.o;
import com.github.mikephil.charting.e.p;
import com.github.mikephil.charting.e.q;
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

public class BarChartActivity extends e {

	private BarChart chart;
	private Integer exerciseType;
	/**
	 * Handed to getTimeRange unchanged: monthAgoSeconds, halfYearAgoSeconds, or 0 for all time.
	 */
	private int period;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barchart);
		
		Bundle extras = getIntent().getExtras();
		// When extras exist, KEY_EX_TYPE and KEY_PERIOD must both be Integers, because the cast
		// and the unboxing read them directly; with no extras the screen falls back to type 0 and
		// one month.
		if(extras!=null) {
			this.exerciseType = (Integer)extras.get("KEY_EX_TYPE");
			this.period = (Integer)extras.get("KEY_PERIOD");
		} else {
			this.exerciseType = 0;
			this.period = AppUtils.monthAgoSeconds;
		}
		
		// Any period other than the month or half-year value checks the all-time button.
		if (this.period==AppUtils.monthAgoSeconds) {
			((RadioButton)findViewById(R.id.radio_this_month)).setChecked(true);
		} else if (this.period==AppUtils.halfYearAgoSeconds){
			((RadioButton)findViewById(R.id.radio_six_months)).setChecked(true);
		} else {
			((RadioButton)findViewById(R.id.radio_all_time)).setChecked(true);
		}
		
		// Types outside 0 to 2 keep the activity's default title.
		if (this.exerciseType==0) {
			setTitle(R.string.exercise_lying);
		} else if (this.exerciseType==1) {
			setTitle(R.string.exercises_sitting);
		} else if (this.exerciseType==2) {
			setTitle(R.string.exercises_neck);
		}
		
		AppUtils.showAds(this);
		
        AppUtils.setupActionBar(this, "BarChartActivity", this.f());
		
		chart = (BarChart) findViewById(R.id.chart1);
		chart.setDescription("");
		chart.setNoDataText(this.getResources().getString(R.string.no_data));
		chart.setMaxVisibleValueCount(60);
       chart.setDrawYValues(true);
        chart.set3DEnabled(false);
       chart.setPinchZoom(true);
       chart.setDrawBarShadow(false);
       chart.setDrawVerticalGrid(false);
       chart.setDrawHorizontalGrid(true);
       chart.setDrawGridBackground(false);
       chart.setDrawYLabels(true);
       chart.setDrawLegend(false);
       chart.setDrawBorder(true);

       o xLabels = chart.getXLabels();
       xLabels.a(true);
       xLabels.a(p.BOTTOM);
       xLabels.a(0);

       q yLabels = chart.getYLabels();
       yLabels.a(5);
       yLabels.a(r.LEFT);
       
       chart.setBorderPositions(new com.github.mikephil.charting.charts.b[] {com.github.mikephil.charting.charts.b.LEFT,com.github.mikephil.charting.charts.b.BOTTOM });
       
       ArrayList<c> yVals1 = new ArrayList<c>();
   	   ArrayList<String> xVals = new ArrayList<String>();
   	   Map<String, Float> dailySeconds = new HashMap<String, Float>(); 

   	   // A null range skips building data, so no data is set and the chart is left with the
   	   // no_data text set above.
   	   String[] timestamps = ExerciseDbHelper.getTimeRange(this,this.exerciseType,4, this.period);
   	   if(timestamps!=null) {
   	   
   	   Map<String, Integer> daySeconds = ExerciseDbHelper.getDailySeconds(this,this.exerciseType,4);
   	   
   	   SimpleDateFormat sdf; 
   	   String stringDate;
   	   sdf = new SimpleDateFormat("dd.MM", Locale.getDefault());
   	   SimpleDateFormat dayFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
   	   // The range holds seconds as strings, so each end is parsed and multiplied by 1000 to give
   	   // milliseconds for datesBetween.
   	   List<Date> dates = AppUtils.datesBetween(Long.parseLong(timestamps[0])*1000, Long.parseLong(timestamps[1])*1000);
   	   
   	   // Every day in the range gets a bar, and days without a record get 0. Labels are "dd.MM",
   	   // while daySeconds is keyed by "dd.MM.yyyy", so each year keeps its own totals.
   	   for (int i = 0; i < dates.size(); i++) {
   		   stringDate = sdf.format(dates.get(i));
   		   xVals.add(stringDate);
   		   // The dd.MM key is written and then read back in the same pass, so two dates that share
   		   // a day and month in a multi-year range still plot their own values.
   		   dailySeconds.put(stringDate, 0.0f);
   		   Integer secondInt = daySeconds.get(dayFormat.format(dates.get(i)));
   		   if(secondInt!=null) dailySeconds.put(stringDate, (float) secondInt);
   		   // Bars are whole minutes: 150 seconds gives 2.5, which Math.round turns into 3. The x
   		   // index i ties each bar to the xVals label at the same position.
   		   yVals1.add(new c(Math.round(dailySeconds.get(stringDate)/60), i));
   	   	}

   	   
   	   com.github.mikephil.charting.a.b set1 = new com.github.mikephil.charting.a.b(yVals1, "Data Set");
   	   set1.a(com.github.mikephil.charting.e.a.e);
   	   ArrayList<com.github.mikephil.charting.a.b> dataSets = new ArrayList<com.github.mikephil.charting.a.b>();
   	   dataSets.add(set1);

   	   com.github.mikephil.charting.a.a data = new com.github.mikephil.charting.a.a(xVals, dataSets);
   	   chart.setData(data);
   	   
   	   }
   	   
   	   // This runs whether or not data was set, so an empty chart is redrawn as well.
   	   chart.invalidate();
   	   chart.b(1500);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	    // The Up button acts like Back and reports the item as handled; other items go to the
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
	 * The radio buttons restart the screen instead of reloading data: the new Intent keeps the
	 * exercise type, gets the chosen period, and this instance finishes so that the new one
	 * replaces it.
	 */
	public void onRadioButtonClicked(View view) {
	    // Is the button now checked?
	    boolean checked = ((RadioButton) view).isChecked();
	    
	    // Get param bundle for new activity and finish current
	    Intent intent = new Intent(this, BarChartActivity.class);
		intent.putExtra("KEY_EX_TYPE", this.exerciseType);
	    
	    // Check which radio button was clicked
	    switch(view.getId()) {
	        case R.id.radio_this_month:
	            // Only a checked button logs the tracking event and adds KEY_PERIOD.
	            if (checked) {
	            	AppUtils.trackEvent(this, "Statistic", "Chart", "Auto lying (radio_this_month)");
	        		intent.putExtra("KEY_PERIOD", AppUtils.monthAgoSeconds);
	            }
	            break;
	        case R.id.radio_six_months:
	            if (checked) {
	            	AppUtils.trackEvent(this, "Statistic", "Chart", "Auto lying (radio_six_months)");
	        		intent.putExtra("KEY_PERIOD", AppUtils.halfYearAgoSeconds);
	            }
	            break;
	        case R.id.radio_all_time:
	            if (checked){
	            	AppUtils.trackEvent(this, "Statistic", "Chart", "Auto lying (radio_all_time)");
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
