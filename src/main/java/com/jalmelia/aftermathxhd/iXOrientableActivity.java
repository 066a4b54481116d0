/*
 * Runs one command from its launching intent's extras. It first fixes the orientation, then either
 * shows a dialog that stays up until a button is pressed, or starts an email or view intent and
 * finishes at once. Dialog buttons call back into onClick, which sets the result the caller
 * receives before finishing.
 */
package com.jalmelia.aftermathxhd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

/**
 * Carries out one command for the game in the orientation it asks for ("orient"), then finishes:
 * "okdialog", "yesnodialog" (its answer is the result, RESULT_OK for the positive button),
 * "email" and "launch".
 */
public class iXOrientableActivity extends Activity implements DialogInterface.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Only the exact value "landscape" turns the screen sideways; a missing or other value
		// gives portrait.
		if ("landscape".equals(extras.getString("orient")))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		String command = extras.getString("command");
		if ("okdialog".equals(command) || "yesnodialog".equals(command)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so back or an outside tap cannot close it: only a button, through
			// onClick, ends the activity and sets its result.
			builder.setCancelable(false);
			builder.setTitle(extras.getString("title"));
			builder.setMessage(extras.getString("message"));
			if ("okdialog".equals(command)) {
				builder.setPositiveButton("Ok", this);
			} else {
				builder.setPositiveButton(extras.getString("positivebutton"), this);
				builder.setNegativeButton(extras.getString("negativebutton"), this);
			}
			builder.create().show();
			// Returning here leaves the activity open behind the dialog; finish then comes from
			// onClick.
			return;
		}
		try {
			if ("email".equals(command)) {
				Intent email = new Intent(Intent.ACTION_SEND);
				email.putExtra(Intent.EXTRA_EMAIL, new String[] { extras.getString("to") });
				email.putExtra(Intent.EXTRA_SUBJECT, extras.getString("subject"));
				email.putExtra(Intent.EXTRA_TEXT, extras.getString("body"));
				email.setType("plain/text");
				startActivity(email);
			} else if ("launch".equals(command)) {
				startActivity(new Intent(extras.getString("action"), Uri.parse(extras.getString("url"))));
			}
		} catch (Exception ex) {
		}
		// Also reached when starting the intent threw, for example when no app handles it, so the
		// activity never lingers.
		finish();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than the positive one, the negative included, yields RESULT_CANCELED.
		setResult(which == DialogInterface.BUTTON_POSITIVE ? RESULT_OK : RESULT_CANCELED);
		dialog.dismiss();
		finish();
	}
}
