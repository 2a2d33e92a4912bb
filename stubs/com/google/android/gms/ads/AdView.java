// Stand-in for the ads library's banner: once a request is loaded it shows a plain labelled box; it fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(d request) {
		if (getChildCount() == 0) {
			TextView box = new TextView(getContext());
			box.setText("Ad");
			box.setGravity(Gravity.CENTER);
			box.setBackgroundColor(Color.LTGRAY);
			box.setTextColor(Color.BLACK);
			addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, 100));
		}
	}

	public void a() {
		removeAllViews();
	}
}
