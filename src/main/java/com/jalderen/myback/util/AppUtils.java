/*
 * Static helpers shared across screens: exercise catalogues, time and plural formatting,
 * preferences, analytics, ads, connectivity and video looping. Exercise names and descriptions
 * come from string-array resources through loadStrings, while images and durations are hard-coded
 * arrays that line up by index within the lying, sitting and neck groups. Settings are stored as
 * strings in the "myBack" preferences file, and getters with a default write it back on first read
 * so later reads find it. The ads flag lives in a separate "myBackAds" file and is mirrored in the
 * static adsDisabled field, which showAds refreshes before choosing visibility. Analytics trackers
 * are created lazily and cached per TrackerType.
 */
package com.jalderen.myback.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;
import com.jalderen.myback.R;
import com.jalderen.myback.billing.BillingPurchase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AppUtils {
    public static String[] lyingNames = null;
    public static String[] lyingDescr = null;
    /**
     * Fixed once when the class loads, in Unix seconds; it does not advance afterwards, so the
     * cut-offs below stay relative to that moment.
     */
    public final static int nowSeconds = (int) (System.currentTimeMillis() / 1000);
    /**
     * 30 days back is 3600*24*30 = 2,592,000 seconds; the half-year cut-off subtracts 180 days, or
     * 15,552,000 seconds.
     */
    public final static int monthAgoSeconds = nowSeconds-(3600*24*30);
    public final static int halfYearAgoSeconds = nowSeconds-(3600*24*180);
    /**
     * Indexes line up with lyingDurations and with the lying name and description arrays; there
     * are 13 images and 13 durations.
     */
    public static Integer[] lyingImages = {
	    R.drawable.lying1,
	    R.drawable.lying2,
	    R.drawable.lying3,
	    R.drawable.lying4,
	    R.drawable.lying5,
	    R.drawable.lying6,
	    R.drawable.lying7,
	    R.drawable.lying8,
	    R.drawable.lying9,
	    R.drawable.lying10,
	    R.drawable.lying102,
	    R.drawable.lying11,
	    R.drawable.lying12 };

    public static String[] sittingNames = null;
    public static String[] sittingDescr = null;
    public static Integer[] sittingImages = {
	    R.drawable.sitting1,
	    R.drawable.sitting2,
	    R.drawable.sitting3,
	    R.drawable.sitting4,
	    R.drawable.sitting5,
	    R.drawable.sitting6,
	    R.drawable.sitting7,
	    R.drawable.sitting8,
	    R.drawable.sitting9,
	    R.drawable.sitting10 };

    public static String[] neckNames = null;
    public static String[] neckDescr = null;
    public static Integer[] neckImages = {
	    R.drawable.neck1,
	    R.drawable.neck2,
	    R.drawable.neck3,
	    R.drawable.neck4,
	    R.drawable.neck5,
	    R.drawable.neck6,
	    R.drawable.neck7,
	    R.drawable.neck8
    };

    /**
     * One value per image in the same group and in the same order: 13 lying, 10 sitting and 8 neck
     * entries.
     */
    public static float[] lyingDurations = {
	3.0f, 3.0f, 3.0f, 3.0f, 15.0f, 30.0f, 3.0f, 4.0f, 5.0f, 2.0f, 2.0f, 5.0f, 15.0f
    };
    public static float[] sittingDurations = {
	6.0f, 7.5f, 7.5f, 7.5f, 3.75f, 7.5f, 3.0f, 5.0f, 3.0f, 7.5f
    };
    public static float[] neckDurations = {
	4.0f, 3.0f, 3.0f, 12.0f, 15.0f, 15.0f, 15.0f, 20.0f   
    };

    /**
     * Kept as strings because every setting is stored as a string; getTimeoutPref and
     * getIntervalPref parse them.
     */
    public static String defaultTimeout = "30000";
    public static String defaultInterval = "5000";

    public static String billingKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    private static Activity adActivity = null;
    private static boolean adsDisabled = false;
    /**
     * Shared by every caller; getTracker is synchronized, so two threads cannot both create a
     * tracker for the same key.
     */
    static HashMap<TrackerType, w> trackers = new HashMap<TrackerType, w>();

    /**
     * Builds the tracker on the first request for a key and returns the cached one afterwards;
     * every key is built from the same global_tracker resource.
     */
    public static synchronized w getTracker(TrackerType trackerId, Activity activity) {
	if (!trackers.containsKey(trackerId)) {
	    l analytics = l.a(activity);

	    w tracker = analytics.a(R.xml.global_tracker);
	    trackers.put(trackerId, tracker);
	}
	return trackers.get(trackerId);
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds and pads the seconds to two
     * digits: 125000 gives 2 and 5, returned as "2:05".
     */
    public static String formatDuration(long millis) {
	int minutes = (int) (millis / (60 * 1000));
	int seconds = (int) ((millis % (60 * 1000)) / 1000);
	return minutes + ":" + (seconds < 10 ? "0" + seconds : seconds);
    }

    /**
     * Counts the repeats that fit the total time, rounding up, then picks a plural form: 1 takes
     * primerno_one, 2 to 4 take primerno_two, and 0 or 5 and more keep primerno_many. For example,
     * 30000 ms with repeatSeconds 7.5 gives 30/7.5 = 4, so primerno_two is used.
     */
    public static String formatEstimate(long totalMillis, float repeatSeconds, Activity activity, int elapsedTime) {
	int totalSeconds = (int) totalMillis / 1000;

	// Float division, so a partial repeat counts: 20 s over 7.5 s is 2.67, rounded up to 3.
	int repeats = (int) Math.ceil(totalSeconds / repeatSeconds);
	String many = activity.getString(R.string.primerno_many);
	if (repeats == 1)
	    many = activity.getString(R.string.primerno_one);
	else if (repeats > 1 && repeats < 5)
	    many = activity.getString(R.string.primerno_two);

	return "≈" + repeats + " " + many;
    }

    public static void setPref(String pref, Activity activity, String value) {
	SharedPreferences mPrefs = activity.getSharedPreferences("myBack", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = mPrefs.edit();
	editor.putString(pref, value);
	// commit writes synchronously, so a getPref that follows sees the new value.
	editor.commit();
    }

    public static String getPref(String pref, Activity activity) {
	SharedPreferences mPrefs = activity.getSharedPreferences("myBack", Context.MODE_PRIVATE);
	// Returns null when the key was never set; the getters below use that to detect a missing
	// value.
	return mPrefs.getString(pref, null);
    }

    @SuppressLint("SimpleDateFormat")
    public static List<Date> datesBetween(long millisFrom, long millisTo) {
	List<Date> dates = new ArrayList<Date>();

	Calendar cal1 = Calendar.getInstance();
	cal1.setTime(new Date(millisFrom));

	Calendar cal2 = Calendar.getInstance();
	cal2.setTime(new Date(millisTo));

	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

	// Compares calendar days as yyyyMMdd integers, so the time of day is ignored and both end days
	// are included: 18:00 on one day to 09:00 two days later yields three entries. Each entry
	// keeps the start's time of day, and the list is empty when the start falls on a later day
	// than the end.
	while (Integer.parseInt(sdf.format(cal1.getTime())) <= Integer.parseInt(sdf.format(cal2.getTime()))) {
	    dates.add(cal1.getTime());
	    cal1.add(Calendar.DATE, 1);
	}
	return dates;
    }

    public static void loadStrings(Activity activity) {
	// Only lyingNames is tested because all six arrays are filled together.
	if (lyingNames == null) {
	    Resources res = activity.getResources();
	    lyingNames = res.getStringArray(R.array.ExerciseLyingName);
	    lyingDescr = res.getStringArray(R.array.ExerciseLyingDescr);
	    sittingNames = res.getStringArray(R.array.ExerciseSittingName);
	    sittingDescr = res.getStringArray(R.array.ExerciseSittingDescr);
	    neckNames = res.getStringArray(R.array.ExerciseNeckName);
	    neckDescr = res.getStringArray(R.array.ExerciseNeckDescr);
	}
    }

    public static void playVideo(Activity activity, VideoView videoView, int id) {
	// id is a resource id; the android.resource URI addresses it inside this app's own package.
	Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + id);
	videoView.setMediaController(null);
	videoView.setVideoURI(uri);
	videoView.requestFocus();
	// Playback restarts on completion, so the clip loops.
	videoView.setOnCompletionListener(new VideoRestartListener(videoView));

    }

    public static void trackScreen(Activity activity, String screenName) {
	// Both screen hits and event hits go to the APP_TRACKER instance.
	w mAppTracker = AppUtils.getTracker(TrackerType.APP_TRACKER, activity);
	mAppTracker.a(screenName);
	mAppTracker.a(new p().a());
    }

    public static void trackEvent(Activity activity, String category, String act, String lab) {
	w mAppTracker = AppUtils.getTracker(TrackerType.APP_TRACKER, activity);
	mAppTracker.a(new q()
		.a(category)
		.b(act)
		.c(lab)
		.a());
    }

    public static void setupActionBar(Activity activity, String screenName, android.support.v7.app.a mActionBar) {
	AppUtils.keepScreenOn(activity);
	mActionBar.a(new ColorDrawable(Color.parseColor("#53933f")));
	mActionBar.b(false);
	mActionBar.b(true);
	mActionBar.a(true);
	AppUtils.trackScreen(activity, screenName);
    }

    public static int getVersionCode(Activity activity) {
	// Stays 0 when the package lookup throws.
	int versionCode = 0;
	try {
	    PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
	    versionCode = pInfo.versionCode;
	} catch (PackageManager.NameNotFoundException e) {
	    e.printStackTrace();
	}
	return versionCode;
    }

    /**
     * A missing value is replaced by defaultTimeout and saved, so the first call returns 30000.
     */
    public static int getTimeoutPref(String timeoutPrefKey, Activity activity) {
	String timeoutStr = AppUtils.getPref(timeoutPrefKey, activity);
	if (timeoutStr == null) {
	    AppUtils.setPref(timeoutPrefKey, activity, defaultTimeout);
	    timeoutStr = defaultTimeout;
	}
	// Throws NumberFormatException if the stored string is not an integer.
	return Integer.parseInt(timeoutStr);
    }

    public static boolean isNetworkAvailable(Activity activity) {
	ConnectivityManager connectivityManager
		= (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	boolean haveConnection = false;

	NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
	// Returns true as soon as any Wi-Fi, Ethernet or mobile network is connected or connecting;
	// other network types are ignored.
	for (NetworkInfo ni : netInfo) {
	    if (ni.getType() == ConnectivityManager.TYPE_WIFI || ni.getType() == ConnectivityManager.TYPE_ETHERNET || ni.getType() == ConnectivityManager.TYPE_MOBILE) {
		if (ni.getState() == NetworkInfo.State.CONNECTED || ni.getState() == NetworkInfo.State.CONNECTING) {
		    haveConnection = true;
		    break;
		}
	    }
	}
	return haveConnection;
    }

    public static int getIntervalPref(String intervalPrefKey, Activity activity) {
	String intervalStr = AppUtils.getPref(intervalPrefKey, activity);
	if (intervalStr == null) {
	    AppUtils.setPref(intervalPrefKey, activity, defaultInterval);
	    intervalStr = defaultInterval;
	}
	return Integer.parseInt(intervalStr);
    }

    /**
     * Only adds the flag and never clears it; an unset setting counts as "ON".
     */
    public static void keepScreenOn(Activity activity) {
	String screenPowerState = AppUtils.getScreenPowerState(activity);
	if (screenPowerState.equals("ON"))
	    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void showAds(Activity activity) {
	// Reloads the flag from preferences on every call, so a change made through setAdsDisabled
	// takes effect on the next screen.
	AppUtils.loadAdsDisabled(activity);
	AdView adView = (AdView) activity.findViewById(R.id.adView);
	if (adView != null) {
	    // Remembered only when the current layout contains an adView.
	    adActivity = activity;
	    if (adsDisabled) {
		adView.setVisibility(View.GONE);
	    } else {
		adView.setVisibility(View.VISIBLE);
		adView.a(new d().a());
	    }
	}
    }

    public static void setAdsDisabled(Context act, String key, boolean val) {
	// Mode 0 is MODE_PRIVATE.
	SharedPreferences mPrefs = act.getSharedPreferences("myBackAds", 0);
	SharedPreferences.Editor editor = mPrefs.edit();
	// Only this key is written; any other key commits an unchanged editor.
	if (key.equals("myback.ads.disable")) {
	    editor.putBoolean("disabledADS", val);
	    adsDisabled = val;
	}
	editor.commit();
    }

    public static boolean loadAdsDisabled(Context act) {
	SharedPreferences mPrefs = act.getSharedPreferences("myBackAds", 0);
	// An empty file means the flag was never set, so ads stay enabled.
	if (mPrefs.getAll().size() == 0) {
	    SharedPreferences.Editor editor = mPrefs.edit();
	    editor.clear();
	    editor.commit();
	    adsDisabled = false;
	} else {
	    adsDisabled = mPrefs.getBoolean("disabledADS", false);
	}
	return adsDisabled;
    }

    public static boolean verifyPurchase(BillingPurchase purchase) {
	// The developer payload is not checked yet; every purchase is accepted.
	AppUtils.logBilling("!!!TODO verifyDeveloperPayload, need Utils.SKU_ADS. now: " + purchase.getDeveloperPayload());
	return true;
    }

    public static void logBilling(String message) {
	Log.d("billing", message);
    }

    public static void hideAds(Activity activity) {
	AdView adView = (AdView) activity.findViewById(R.id.adView);
	// Layouts without an adView are skipped.
	if (adView != null) {
	    adView.a();
	    adView.removeView(adView);
	}
    }

    public static String getScreenPowerState(Activity activity) {
	// An unset value is saved as "ON" and returned, following the same default-on-first-read
	// pattern as the other getters.
	String screenPowerState = AppUtils.getPref("ScreenPowerState", activity);
	if (screenPowerState == null) {
	    AppUtils.setPref("ScreenPowerState", activity, "ON");
	    screenPowerState = "ON";
	}
	return screenPowerState;
    }

    public static String getFirstPopup(Activity activity) {
	// The key is stored exactly as written here; renaming it would make saved values unreachable.
	String firstPopup = AppUtils.getPref("FirstPopap", activity);
	if (firstPopup == null) {
	    AppUtils.setPref("FirstPopap", activity, "no");
	    firstPopup = "no";
	}
	return firstPopup;
    }

    public static String getSoundState(Activity activity) {
	String state = AppUtils.getPref("SoundState", activity);
	if (state == null) {
	    AppUtils.setPref("SoundState", activity, "ON");
	    state = "ON";
	}
	return state;
    }
}
