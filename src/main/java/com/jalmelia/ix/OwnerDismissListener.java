/*
 * Handles a click on any button by dismissing the dialog, and keeps the InvalidDateWarning passed
 * to its constructor.
 */
package com.jalmelia.ix;

import android.content.DialogInterface;

final class OwnerDismissListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	private InvalidDateWarning owner;
    OwnerDismissListener(InvalidDateWarning warning) {
	    owner = warning;
    }
    public final void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
