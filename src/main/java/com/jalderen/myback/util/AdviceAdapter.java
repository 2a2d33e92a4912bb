/*
 * Binds an array of advice strings to list rows, each showing its one-based number beside the text
 * and reusing a recycled row view when the list supplies one.
 */
package com.jalderen.myback.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalderen.myback.R;

public class AdviceAdapter extends ArrayAdapter<String> {
    private final String[] items;
    
    public AdviceAdapter(Context context, String[] items) {
	super(context, R.drawable.list_advice, items);
	this.items = items;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
	View view = convertView;
	if (view == null) {
	    LayoutInflater inflater = LayoutInflater.from(getContext());
	    // Inflated with attachToRoot false because the list attaches the row itself.
	    view = inflater.inflate(R.drawable.list_advice, parent, false);
	}
	TextView numView= (TextView) view.findViewById(R.id.num);
	TextView txtView= (TextView) view.findViewById(R.id.txt);
	
	// Position is zero-based, so the first item shows 1.
	numView.setText(Integer.toString(position+1));
	txtView.setText(items[position]);
	
	return view;
    }

}
