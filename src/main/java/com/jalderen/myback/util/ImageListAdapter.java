/*
 * Shows list rows that pair the label and the icon resource at the same index. A fresh row is
 * inflated on every getView call and the recycled view is ignored.
 */
package com.jalderen.myback.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalderen.myback.R;

public class ImageListAdapter extends ArrayAdapter<String> {
    private final Activity activity;
    private final String[] labels;
    private final Integer[] icons;
    
    public ImageListAdapter(Activity activity, String[] labels, Integer[] icons) {
	super(activity, R.drawable.list_single, labels);
	this.activity = activity;
	this.labels = labels;
	this.icons = icons;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent) {
	LayoutInflater inflater = activity.getLayoutInflater();
	View rowView = inflater.inflate(R.drawable.list_single, null, true);
	TextView txtTitle = (TextView) rowView.findViewById(R.id.txt);
	
	ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
	txtTitle.setText(labels[position]);
	// icons needs at least as many entries as labels, or this index throws.
	imageView.setImageResource(icons[position]);
	return rowView;
    }

}
