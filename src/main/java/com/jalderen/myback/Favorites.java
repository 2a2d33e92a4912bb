/*
 * Screen that only inflates the favorites layout when it is created and has no further logic.
 */
package com.jalderen.myback;

import android.os.Bundle;
import android.support.v7.app.e;

public class Favorites extends e
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites);
	}
}
