/*
 * Dialog button handler that closes whichever dialog was clicked; showReleaseNotes in
 * iXPreferencesActivity attaches it to its Ok button.
 */
package com.jalmelia.aftermathxhd;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    private iXPreferencesActivity activity;

    DismissDialogListener( iXPreferencesActivity activity ) {
    	this.activity = activity;
    }
    
	@Override
	public final void onClick(android.content.DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
