/*
 * Handles a click on any button by dismissing the dialog, and keeps the LowStorageWarning passed
 * to its constructor.
 */
package com.jalmelia.ix;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	private LowStorageWarning owner;
    DialogDismissListener(LowStorageWarning warning) {
	    owner = warning;
    }
    public final void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
