/*
 * Lists the available statistic charts and opens the one the user taps. onCreate fills the
 * ListView from the StatiscitName string array through StatisticAdapter. Clicks go to
 * StatisticItemClickListener, which maps each row position to a chart screen, so the array order
 * must match the listener's positions 0 to 6.
 */
package com.jalderen.myback.statistic;

import android.os.Bundle;
import android.support.v7.app.e;
import android.view.MenuItem;
import android.widget.ListView;

import com.jalderen.myback.R;
import com.jalderen.myback.util.AppUtils;

public class Statistic extends e {

    ListView listView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistic);
        AppUtils.setupActionBar(this, "Statistic", f());
        setTitle(R.string.statistic);

        listView = (ListView) findViewById(R.id.listStat);
        String[] chartNames = getResources().getStringArray(R.array.StatiscitName);

        StatisticAdapter adapter = new StatisticAdapter(this, getApplicationContext(),
                android.R.layout.simple_list_item_1, chartNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StatisticItemClickListener(this));

        AppUtils.showAds(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSuccess = true;
        // Up in the action bar acts like Back; other items go to the superclass, whose result is
        // returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                isSuccess = super.onOptionsItemSelected(item);
        }
        return isSuccess;
    }

    @Override
    protected void onStop() {
        AppUtils.hideAds(this);
        super.onStop();
    }
}
