/*
 * Wraps the chart-name array in an ArrayAdapter whose rows are built by the base class and then
 * given a fixed green text color.
 */
package com.jalderen.myback.statistic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class StatisticAdapter extends ArrayAdapter<String> {

    final Statistic statistic;

    StatisticAdapter(Statistic statistic, Context context, int layoutId, String[] chartNames) {
        super(context, layoutId, chartNames);
        this.statistic = statistic;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // text1 is the TextView in android.R.layout.simple_list_item_1, the layout Statistic
        // passes in. The color is set on every call, so recycled rows get it too.
        TextView text = (TextView) view.findViewById(android.R.id.text1);
        text.setTextColor(Color.parseColor("#367d1f"));

        return view;
    }
}
