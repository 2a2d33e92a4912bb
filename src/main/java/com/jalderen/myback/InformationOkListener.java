/*
 * OK handler for the brochure dialog. Its click does nothing, and the dialog closes by itself.
 */
package com.jalderen.myback;

import android.content.DialogInterface;

class InformationOkListener implements DialogInterface.OnClickListener {
	final Information information;

	InformationOkListener(Information information) {
		this.information = information;
	}

	@Override
	public void onClick( DialogInterface dialog, int which)
	{
	}
}
