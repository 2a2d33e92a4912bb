/*
 * Dialog button handler for the neck screen; onClick is empty, so a click runs no code of its own.
 */
package com.jalderen.myback.exercise;

import android.content.DialogInterface;

class NeckCancelListener implements DialogInterface.OnClickListener {
	final ExerciseNeck neck;
	
	NeckCancelListener(ExerciseNeck neck) {
	this.neck = neck;
}
@Override
public void onClick(DialogInterface dialog, int whichButton) {
}

}
