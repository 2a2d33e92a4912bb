// Stand-in for the support library's action bar activity: a framework Activity whose f() gives its action bar.
package android.support.v7.app;

import android.app.Activity;

public class e extends Activity {
	public a f() {
		return new a(getActionBar());
	}
}
