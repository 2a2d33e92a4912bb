/*
 * Information screen that lets the user buy ad removal and open a brochure text, with share, rate
 * and support actions in its menu. onCreate starts billing setup; InformationSetupListener then
 * queries the inventory, and InformationInventoryListener stores whether the ad-removal item is
 * owned. A purchase started from onButtonClick comes back through onActivityResult to the billing
 * helper. InformationPurchaseListener then stores the result and calls updateAdVisibility. The
 * brochure button and dialog depend on preferences that MainActivity's background tasks fill, and
 * they appear only under a Russian locale.
 */
package com.jalderen.myback;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.e;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalderen.myback.billing.BillingHelper;
import com.jalderen.myback.billing.InventoryListener;
import com.jalderen.myback.billing.PurchaseListener;
import com.jalderen.myback.util.AppUtils;

import java.util.Locale;

public class Information extends e {
	/**
	 * Read by the three billing listener classes, and each of them returns early when it is null.
	 */
	BillingHelper billingHelper;
	/**
	 * Set in onCreate and read again in onButtonClick, so clicks rely on onCreate having run.
	 */
	private Locale locale;

	/**
	 * Built at construction, before onCreate, so InformationSetupListener can hand it to the
	 * helper once setup succeeds.
	 */
	InventoryListener inventoryListener = new InformationInventoryListener(this);

	/**
	 * Returns the stored ads-disabled flag, hiding the disable button and its text when the flag
	 * is true and showing both otherwise. It looks up views, so the layout must already be set.
	 */
	final boolean updateAdVisibility()
	{
		boolean isEnabled = AppUtils.loadAdsDisabled(this);
		Button btnDisable = (Button)findViewById(R.id.disable_ads);
		TextView textAds = (TextView) findViewById(R.id.text_ads);

		if( isEnabled ) {
			(btnDisable).setVisibility(View.GONE);
			(textAds).setVisibility(View.GONE);
		} else {
			(btnDisable).setVisibility(View.VISIBLE);
			(textAds).setVisibility(View.VISIBLE);
		}

		return isEnabled;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information);
		AppUtils.setupActionBar(this, "Information", f());
		setTitle(R.string.information);
		
		// When UpdateCheckTask has saved no button label, the brochure views are left as the
		// layout defines them.
		String buttonOk = AppUtils.getPref("KEY_INFO_BUTTON", this);		
		
		locale = getResources().getConfiguration().locale;
		
		if(!TextUtils.isEmpty(buttonOk)) {
			// getISO3Language gives a three-letter code, so only a Russian locale passes; for
			// example, an English locale gives eng and is skipped.
			if (locale.getISO3Language().equals("rus")){
				Button button = (Button) findViewById(R.id.button_text);
				ImageView view1 = (ImageView) findViewById(R.id.imageView1);
				TextView view2 = (TextView) findViewById(R.id.textView5);
				button.setText(buttonOk);
				button.setVisibility(View.VISIBLE);
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
			}
		}		

		// The helper exists before startSetup, so the setup listener finds it non-null.
		// updateAdVisibility below shows the state stored so far; the later inventory answer
		// updates the stored flag but does not call it.
		billingHelper = new BillingHelper(this, AppUtils.billingKey);
		billingHelper.enableDebugLogging(false);

		billingHelper.startSetup(new InformationSetupListener(this));

		updateAdVisibility();
	}

	public void onButtonClick( View view) {
		switch( view.getId()) {
		case R.id.disable_ads:
			AppUtils.trackEvent(this, "Information", "disable_ads", "click");
			// The purchase result comes back through onActivityResult, which passes it to
			// billingHelper and from there to purchaseListener.
			billingHelper.launchPurchaseFlow(this, "myback.ads.disable", 10001, purchaseListener, "myback.ads.disable");
			break;
		case R.id.button_text:	
			AppUtils.trackEvent(this, "Information", "BROCHURE", "open");
			String buttonMessage = AppUtils.getPref("KEY_BROCHURE_TEXT", this);
			
			// The dialog needs both a saved brochure text and the Russian locale; otherwise the
			// click does nothing beyond the tracking event.
			if(!TextUtils.isEmpty(buttonMessage)) {
				if (locale.getISO3Language().equals("rus")){
					 new AlertDialog.Builder(this)
				        .setMessage(buttonMessage)
				        .setPositiveButton("OK", new InformationOkListener(this))
				        .show();
				}
	        }
			break;
		}
	}

	/**
	 * Field initializers run at construction, so this listener exists before any click can start a
	 * purchase.
	 */
	PurchaseListener purchaseListener = new InformationPurchaseListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass only sees results that the helper does not claim; while billingHelper is
		// null, neither of them handles the result.
		if( billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.about, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;

		case R.id.share:
			AppUtils.trackEvent(this, "Information", "Menu", "share");

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			String shareBodyText = getString(R.string.shareBody);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,  getString(R.string.app_name));
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
			startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
			break;

		case R.id.rate:
			AppUtils.trackEvent(this, "Information", "Menu", "rate");
			
			Intent i = new Intent(Intent.ACTION_VIEW);
			// Opens this app's store page through the market URI scheme.
			i.setData(Uri.parse("market://details?id=com.jalderen.myback"));
			startActivity(i);
			break;

		case R.id.support:
			AppUtils.trackEvent(this, "Information", "Menu", "support");
			
			Intent supportIntent = new Intent(Intent.ACTION_SEND);
			// message/rfc822 aims the chooser at mail apps. If nothing can take the intent, the
			// catch below shows the no_mail toast instead.
			supportIntent.setType("message/rfc822");
			supportIntent.putExtra(Intent.EXTRA_EMAIL , new String[]{"web@app.example"});
			supportIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.supportBody));
			try {
				startActivity(Intent.createChooser(supportIntent, getString(R.string.supportMail)));
			} catch (ActivityNotFoundException ex) { 
				Toast.makeText(this, getString(R.string.no_mail), Toast.LENGTH_SHORT).show(); 
			}
			break;

		default:
			// Items handled above return true; any other item takes the superclass's answer.
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}
}
