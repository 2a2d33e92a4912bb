// Stand-in for the support library's notification builder: hands each call on to Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class bd {
	private final Notification.Builder builder;

	public bd(Context context) {
		builder = new Notification.Builder(context);
	}

	public void a(int smallIcon) {
		builder.setSmallIcon(smallIcon);
	}

	public void c(CharSequence ticker) {
		builder.setTicker(ticker);
	}

	public void a(PendingIntent contentIntent) {
		builder.setContentIntent(contentIntent);
	}

	public void b(int defaults) {
		builder.setDefaults(defaults);
	}

	public void a(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
	}

	public void a(Bitmap largeIcon) {
		builder.setLargeIcon(largeIcon);
	}

	public void a(CharSequence title) {
		builder.setContentTitle(title);
	}

	public void b(CharSequence text) {
		builder.setContentText(text);
	}

	public Notification a() {
		return builder.build();
	}
}
