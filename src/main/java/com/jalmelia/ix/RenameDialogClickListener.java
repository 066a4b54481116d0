/*
 * Click handler for a text-entry dialog. It passes the EditText contents as a string to a static
 * iXActivity call, then dismisses the dialog.
 */
package com.jalmelia.ix;

import android.content.DialogInterface;
import android.widget.EditText;

final class RenameDialogClickListener implements DialogInterface.OnClickListener
{
	private iXActivity activity;
	private EditText input;
	
	RenameDialogClickListener(iXActivity activity, EditText input)
	{
		this.activity = activity;
		this.input = input;
	}
	
	public void onClick(DialogInterface dialog, int whichButton)
	{
		iXActivity.__uEh2ylde0Ov0NAH2DjXeXw__(input.getText().toString());
		dialog.dismiss();
	}
}
