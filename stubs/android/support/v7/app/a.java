// Stand-in for the support library's action bar: hands each call on to the framework ActionBar.
package android.support.v7.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a {
	private final ActionBar bar;

	a(ActionBar bar) {
		this.bar = bar;
	}

	public void a(Drawable background) {
		bar.setBackgroundDrawable(background);
	}

	public void a(boolean homeAsUp) {
		bar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	public void b(boolean showHome) {
		bar.setDisplayShowHomeEnabled(showHome);
	}
}
