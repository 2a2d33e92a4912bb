/*
 * Shows a scrolling list of advice texts from the AdviceArray string resource through an
 * AdviceAdapter. onCreate sets the layout, shows ads and sets up the title. The home item goes
 * back through onBackPressed. onStop hides the ads again before the superclass stops the activity.
 */
package com.jalderen.myback;

import android.os.Bundle;
import android.support.v7.app.e;
import android.view.MenuItem;
import android.widget.ListView;

import com.jalderen.myback.util.AdviceAdapter;
import com.jalderen.myback.util.AppUtils;

public class Advice extends e {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advice);
		AppUtils.showAds(this);
		AppUtils.setupActionBar(this, "Advice", f());
		setTitle(R.string.advice);

		// Populate list with our static array of text strings. 
		AdviceAdapter adapterAdvice = new AdviceAdapter(this, getResources().getStringArray(R.array.AdviceArray));
		// The layout must be set above first, or this lookup finds no list to fill.
		ListView listAdvice = (ListView)findViewById(R.id.listAdvice); // get ListView
		listAdvice.setAdapter(adapterAdvice); // Assign adapter to ListView		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retValue = true;
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        onBackPressed();
	        break;
	    default:
	        // Only the home item is handled here; every other item takes the superclass's answer.
	        retValue = super.onOptionsItemSelected(item);
	        break;
	    }
	    return retValue;
	}

	@Override
	protected void onStop() {
		AppUtils.hideAds(this);
		super.onStop();
	}
}
