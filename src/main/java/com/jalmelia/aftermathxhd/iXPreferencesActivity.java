/*
 * Builds a settings, support and licensing screen tree entirely in code and shows either its root
 * or the licensing sub-screen, as the launching intent's extras request. onCreate creates the
 * license checker from the "lcs" and "lck" extras and the device id, records the requested
 * orientation, then calls buildScreen. buildScreen adds rows through helper methods that all
 * append to the static currentGroup. beginScreen saves the current screen on screenStack and makes
 * a new nested screen the target; endScreen pops it back, so screens are closed in the reverse of
 * the order they were opened. onDestroy applies the recorded orientation and drops all static
 * state.
 */
package com.jalmelia.aftermathxhd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.b.a.a.v;
import com.jalmelia.ix.PreferenceStore;
import com.jalmelia.ix.ReleaseNotes;

import java.util.Stack;

public class iXPreferencesActivity extends PreferenceActivity {
    
    /**
     * Root of the built tree; addCategory falls back to it whenever currentScreen is null.
     */
    private static PreferenceScreen rootScreen = null;
    /**
     * Target of addInfo, addIntentPreference, addClickPreference, addKeyedPreference and
     * beginScreen; either a category or a screen.
     */
    private static PreferenceGroup currentGroup = null;
    /**
     * Screen that new categories attach to; declared as PreferenceGroup because endScreen assigns
     * popped stack values to it.
     */
    private static PreferenceGroup currentScreen = null;
    
    /**
     * Shared with LicenseCallback, which reads it after a renewal; it is set in onCreate and
     * cleared in onDestroy.
     */
    static v licenseChecker = null;
    
    /**
     * Licensing sub-screen remembered so onCreate can open it directly when the "goto" extra asks
     * for it; it is only assigned when buildScreen builds the licensing section.
     */
    private static PreferenceScreen licensingScreen = null;
    
    /**
     * Holds the enclosing screens while nested screens are built; it is a raw Stack, so endScreen
     * casts each popped value.
     */
    private static Stack screenStack = null;

    /**
     * Surface rotation taken from the "orient" extra in onCreate; onDestroy turns it into a
     * requested activity orientation.
     */
    private static int orientation = Surface.ROTATION_0;

    // Cleared by the license renewal callbacks once a renewal attempt has finished
    static boolean renewInProgress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	
        this.setTitle("Nimbus Toolbox (Beta)");
		super.onCreate(savedInstanceState);
		
		// A fresh stack is made on every creation because onDestroy sets the static one to null.
		screenStack = new Stack();
		
        // extras is used without a null check, so the activity has to be started with an intent
        // that carries extras.
        Bundle extras = getIntent().getExtras();
        
        String androidId = Settings.Secure.getString( getContentResolver(), Settings.Secure.ANDROID_ID );
        // The checker is built from the "lcs" byte array, the package name, the device id and the
        // "lck" string. It must exist before buildScreen runs, because the licensing section reads
        // its status and diagnostics text.
        licenseChecker = new v(this, new com.b.a.a.i(this, 
        		new com.b.a.a.g(extras.getByteArray("lcs"), getPackageName(), androidId)), 
        		extras.getString("lck"));
        
		// Called again in onDestroy, so the store is invalidated at both ends of the activity's
		// life.
		PreferenceStore.invalidate();
        
        String orient = extras.getString("orient");
        // Only the exact value "landscape" selects ROTATION_90; anything else, including a missing
        // extra, gives ROTATION_0.
        if(orient != null && orient.equals("landscape")) {
        	orientation = Surface.ROTATION_90;
        } else {
        	orientation = Surface.ROTATION_0;
        }

        String gotoPage = extras.getString("goto");
        
		// Preferences created after this point store their values in the "iX" file, the same file
		// iXUpgradeReceiver opens.
		getPreferenceManager().setSharedPreferencesName("iX");

		rootScreen = buildScreen();
		
		// "goto" equal to "licensing" opens the licensing sub-screen straight away; any other
		// value, or none, shows the root.
		if(gotoPage != null && gotoPage.equals("licensing")) {
			setPreferenceScreen(licensingScreen);
		} else {
			setPreferenceScreen(rootScreen);
		}

	}
	
	@Override
	protected void onDestroy() {

        // onCreate only ever stores ROTATION_0 or ROTATION_90, so ROTATION_90 requests landscape
        // and ROTATION_0 requests portrait.
        if(orientation != Surface.ROTATION_0) {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
        } else {
        	setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }
        
		PreferenceStore.invalidate();
        
		// All static references are dropped so the built tree, the checker and the stack do not
		// outlive this activity.
		rootScreen = null;
		currentGroup = null;
		currentScreen = null;
		licenseChecker = null;
		licensingScreen = null;
		screenStack = null;
		
		super.onDestroy();
	}
	
	/**
	 * Adds a non-selectable title and summary row to currentGroup. A null or blank summary adds
	 * nothing and returns null; for example addInfo("Model", "  ") adds no row.
	 */
	private Preference addInfo(String title, String summary) {
		Preference pref = null;
		if(summary != null && !summary.trim().equals("")) {
			pref = new InfoPreference(this, this);
			pref.setSelectable(false);
			pref.setTitle(title);
			pref.setSummary(summary);
			currentGroup.addPreference(pref);
		}

		return pref;
	}
	
	/**
	 * A PreferenceScreen with an intent and no children works as a tappable row that launches the
	 * intent. Unlike addInfo, the summary is not checked, and the row is always added.
	 */
	private Preference addIntentPreference(String title, String summary, Intent intent) {
		PreferenceScreen pref = getPreferenceManager().createPreferenceScreen(this);
		pref.setIntent(intent);
		pref.setTitle(title);
		pref.setSummary(summary);
		currentGroup.addPreference(pref);
		
		return pref;
	}
	
	/**
	 * The new category attaches to currentScreen, or to rootScreen when that is null, and becomes
	 * currentGroup. Later rows land in it until the next addCategory, beginScreen or endScreen.
	 */
	private PreferenceGroup addCategory(String title) {
		PreferenceCategory category = new PreferenceCategory(this);
		category.setTitle(title);
		if(currentScreen != null) {
			currentScreen.addPreference(category);
		} else {
			rootScreen.addPreference(category);
		}
		
		currentGroup = category;
		
		return category;
	}
	
	/**
	 * Static so a listener can open the dialog for the given activity. setCancelable(false) stops
	 * the back key from closing it, so it closes only through Ok.
	 */
	static void showReleaseNotes(iXPreferencesActivity activity, int versionCode, String versionName) {
		String notes = ReleaseNotes.readReleaseNotes(versionCode);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		builder.setTitle("Release Notes for v." + versionName);
		builder.setMessage(notes);
		builder.setPositiveButton("Ok", new DismissDialogListener(activity));
		builder.create().show();
	}
	
	// Opens a new screen for the questions; the caller is responsible for ending it
	private void addQuestions(String title, String summary, int questionsArray, int answersArray, String questionType, boolean addEmail) {
		Resources res = getResources();
		String[] questions = res.getStringArray(questionsArray);
		String[] answers = res.getStringArray(answersArray);
		if(questions != null && answers != null) {
			
			// Note we are assuming that both arrays are the same size. To be safe we'll reduce to the size of the smallest
			int questionsLength = questions.length;
			int answersLength = answers.length;
			// Example: 5 questions and 4 answers give at most 4 rows, and the fifth question is
			// ignored.
			if(answersLength < questionsLength) questionsLength = answersLength;
			
			// With no pairs to show, no screen is begun.
			if(questionsLength > 0) {
				beginScreen(title, summary);
				for(int i=0; i<questionsLength; i++) {
					// A pair is shown only when both strings are non-blank; addInfo alone would
					// drop only a blank answer.
					if(questions[i] != null && !questions[i].trim().equals("") &&
							answers[i] != null && !answers[i].trim().equals("")) {
						addInfo(questions[i], answers[i]);
					}
				}

				// The email row is appended inside the new question screen, after the answers.
				if(addEmail) {
					addEmailPreference("I've got another question", "Please tap to email us and we'll do our best to answer", 
							"support@nimbus.example", getString(R.string.application_name) + " feedback - I have a " + questionType + " question", "");
				}
			}
		}
	}
	
	/**
	 * Like addInfo, this silently skips a row whose summary is null or blank; the listener handles
	 * taps on the row.
	 */
	private void addClickPreference(String title, String summary, Preference.OnPreferenceClickListener listener) {
		if(summary != null && !summary.trim().equals("")) {
			ClickPreference pref = new ClickPreference(this, this);
			pref.setTitle(title);
			pref.setSummary(summary);
			pref.setOnPreferenceClickListener(listener);
			currentGroup.addPreference(pref);
		}
	}
	
	/**
	 * Always adds the row, whatever the summary; the key names the entry in the "iX" preferences
	 * that the row is tied to.
	 */
	private void addKeyedPreference(String key, String title, String summary) {
		KeyedPreference pref = new KeyedPreference(this, this);
		pref.setKey(key);
		pref.setTitle(title);
		pref.setSummary(summary);
		currentGroup.addPreference(pref);
	}
	
	/**
	 * Builds an ACTION_SEND intent with one recipient, a subject, a body and the type
	 * "plain/text". When Build.MODEL equals the model named in the check, no row is added.
	 */
	private void addEmailPreference(String title, String summary, String email, String subject, String text) {
        if(!Build.MODEL.equals("Kindle Fire")) {
        	final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { email } );
        	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        	emailIntent.setType("plain/text");
        	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        	addIntentPreference(title, summary, emailIntent);
        }
	}
	
	/**
	 * Saves the enclosing currentScreen so endScreen can restore it, then nests a new screen in
	 * currentGroup and makes it both currentScreen and currentGroup. The key is the title without
	 * spaces; for example "Backup & Restore" gives "Backup&Restore".
	 */
	private PreferenceScreen beginScreen(String title, String subTitle) {
		
		screenStack.push(currentScreen);
		
		String key = title.replace(" ", "");

		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		screen.setKey(key);
		screen.setTitle(title);
		screen.setSummary(subTitle);
		currentGroup.addPreference(screen);
		currentScreen = screen;
		currentGroup = screen;
		
		return screen;
	}
	
	/**
	 * Adds an ACTION_VIEW row for the address; a null or blank address adds nothing, so a row
	 * passed an empty link is skipped.
	 */
	private void addLinkPreference(String title, String subTitle, String webSite) {
		if(webSite != null && !webSite.trim().equals("")) {
			Intent linkIntent = new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(webSite));
			addIntentPreference(title, subTitle, linkIntent);
		}
	}
	
	/**
	 * Restores both currentScreen and currentGroup to the screen saved by the matching
	 * beginScreen. A category that was current before that beginScreen is not restored, so rows
	 * added after this go straight into the enclosing screen until the next addCategory.
	 */
	private static void endScreen(){
		currentGroup = currentScreen = (PreferenceGroup) screenStack.pop();
	}
	
	/**
	 * Assembles the whole tree from the top down with the helper methods, which all rely on the
	 * currentScreen, currentGroup and screenStack state set here, and returns the new root.
	 */
	private PreferenceScreen buildScreen() {
    	
		PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);
		// The root becomes both the current screen and the current group before any helper runs,
		// because addCategory and beginScreen write into them.
		rootScreen = root;
		currentScreen = rootScreen;
		currentGroup = rootScreen;
		
    	String developerName = getString(R.string.developer_name);
    	// A missing or blank developer name falls back to "Developer" in the titles below.
    	if(developerName == null || developerName.trim().equals("")) {
    		developerName = "Developer";
    	}

		
		// Fetch application info
		PackageInfo pi = null;
		String versionName = "Unknown";
		int versionCode = 0;
		// If package info cannot be read, pi stays null, versionName stays "Unknown" and
		// versionCode stays 0; a null pi also skips the permissions section.
		try {
			pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
			versionName = pi.versionName;
			versionCode = pi.versionCode;
		} catch (Exception e) { }
		
		// About 
		{
			addCategory("About the Nimbus Toolbox");

			addInfo("Nimbus Toolbox", "The Toolbox is designed to allow you to customise your experience according to your preferences and particular device. Whether you are an online socialite wishing to connect even more widely, a power user keen to tweak some settings or somewhere in between, we hope you will find something useful amongst the settings, tools and information you'll find here.");
			addInfo("Currently in beta", "The Toolbox is currently in beta so some functions may not work quite as expected. Please email us any issues you find, feedback or suggestions on how to improve it. Thanks and enjoy!");
		}
		
		// Help & Support
		{
			addCategory("Help & Support");
			
			addEmailPreference("Email Support", "Any issues, feedback or suggestions please email us", 
					getString(R.string.developer_email), getString(R.string.application_name) + " feedback", "");
	    	
			{
				beginScreen("Questions, tips & troubleshooting", "Got Questions? Having problems? We might already have the answer for you...");
				{
					addQuestions("Game", "Questions and tips specific to this game", R.array.questions_game, 
							R.array.questions_game_answers, "game related", true);
				}
				endScreen();

				addQuestions("General", "More general questions", R.array.questions_general, 
						R.array.questions_general_answers, "general", true);
				endScreen();

				addQuestions("Device Specific Issues", "Troubleshooting tips for specific devices", R.array.questions_devices, 
						R.array.questions_devices_answers, "device", true);

				{
					addLinkPreference("My Samsung Galaxy S II Freezes", 
							"Some versions of the Galaxy S II firmware suffer from a bug whereby some portions of the device freeze when audio is played. " +
							"We understand this will be fixed in a future firmware release. Unfortunately there is no real workaround at this point. " +
							"Please tap for further details.",
							"http://code.google.com/p/android/issues/detail?id=17623");
					endScreen();
				}
				
			}
			endScreen();
		}
		
		// The licensing section, and with it licensingScreen, is built only when the package name
		// does not end with the suffix checked here.
		if(!getPackageName().endsWith("amazon")) {

			// Licensing
			{
				// The returned screen is kept in licensingScreen so onCreate can open it directly.
				licensingScreen = beginScreen("Licensing", "All about licensing");
				{
					addInfo("About the Google License System", 
							"The licensing system works by acquiring a license that is valid for a given period of time and then attempting to extend that license on startup.");

					addInfo("How long is each license valid for?", 
							"The length the license is valid for is set by the Google license server and increases the longer you own the game. You can see how long your license is currently valid for below and if you would like extend it. Whilst the license is valid you can play offline.");
					
					addQuestions("Tell me more...", "More information about licensing", R.array.questions_licensing, 
							R.array.questions_licensing_answers, "licensing", false);

					addIntentPreference("What if my device time or timezone is wrong?", 
							"If your device time or timezone is wrong then this may well cause problems both to this game and the market in general. Please tap here to correct this...",
							new Intent().setAction( android.provider.Settings.ACTION_DATE_SETTINGS ) );
					
					addEmailPreference("I've got another question...", "Please tap to email us and we'll do our best to answer", 
							"support@nimbus.example", getString(R.string.application_name) + " feedback - I have a licensing question", "");

				}
				endScreen();
				
				{
					addCategory("Your License");
					
					String status = licenseChecker.a();
					// A null status is replaced by an explanatory text, so the validity row is
					// always added and never null.
					Preference validity = addInfo("Your License Validity", (status == null ? "Sorry, you don't have a license yet or your license is invalid." : status));
					// The time row and the validity row are both passed to RenewLicenseListener;
					// the renewal updaters later rewrite the timePreference and validityPreference
					// summaries held by that listener.
					Preference timeNow = addIntentPreference("Device Time Now", 
							DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_24HOUR), 
							new Intent().setAction( android.provider.Settings.ACTION_DATE_SETTINGS ) );

					// AIRPLANE_MODE_ON is read with a default of 0; any non-zero value adds a row
					// that opens the airplane mode settings.
					if(android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON, 0) != 0) {
						addIntentPreference("Device is in Airplane / Offline mode", 
								"Your device appears to be in Airplane / Offline mode which will likely prevent renewing the license. Tap to go to Network Settings", 
								new Intent().setAction( android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS ));
					}
					
					addClickPreference("Renew License Now", "Connect to the license server to attempt to renew your license.", 
							new RenewLicenseListener(this, timeNow, this, validity));
					
					// The email body starts with blank lines and a diagnostics heading, followed
					// by the text from licenseChecker.b().
					addEmailPreference("Having licensing problems?", 
							"Please email us by tapping here to create an email with some useful diagnostics.",
							getString(R.string.developer_email), getString(R.string.application_name) + " licensing issues", 
							"\n\n\n\nLicensing Diagnostics:\n\n" + licenseChecker.b() );
				}

				{
					addCategory("Settings");
					
					addKeyedPreference("LicenseOnlyWhenExpired", "Extend on expiry only", "By default, the game will connect to the license server to attempt to extend your license each time you start it, even if your current license is still valid. As a result, the chance of requiring a license renewal at a point when you have no connectivity is minimised. If you select this option, the game will only attempt to extend your license when it starts up and you no longer have a valid license. Please note that if you enable this and do not have connectivity at this point, you will not be able to play.");
				}
			}
			endScreen();
		}
		
		// The permission list is built only when package info was read and it names requested
		// permissions.
		if(pi != null) {
			String[] permissions = pi.requestedPermissions;
			if(permissions != null) {
				beginScreen("Permissions", "What permissions does this game use and why?");
				{
					addInfo("About Permissions",
							"Android uses permissions to prevent applications from accessing data or features of your device " +
							"without your consent");
					addInfo("Nimbus and Permissions", 
							"We aim to absolutely minimise the permissions required by all our apps and for the few we use, " +
							"the explanations of what the permissions allow and why they are used is below");
					
					addQuestions("Tell me more...", "More information about permissions", R.array.questions_permissions, 
							R.array.questions_permissions_answers, "permissions", true);
				}
				endScreen();

				addCategory("Permissions List");

				for(String permission : permissions) {
					// The text after the last dot becomes the title; for example
					// "android.permission.INTERNET" gives "INTERNET", which is matched in lower
					// case as "internet". A name without a dot is used whole, because lastIndexOf
					// returns -1.
					String friendlyTitle = permission.substring(permission.lastIndexOf(".")+1);
					String title = friendlyTitle.toLowerCase();
					String description = null;
					if(title.equals("internet")) {
						description = "This permission grants the application the ability to access the internet. " +
							"It is used for social gaming features, analytics and other services that require connectivity.";
					} else if(title.equals("check_license")) {
						description = "This permission grants the application the ability to check whether the application is licensed. " +
						"The licensing system is provided by Google via the Android Market App on your device - the game " +
						"simply asks the market whether the game is licensed or not and does not have access to any other information " +
						"about other apps you have downloaded or purchased.";
					} else if(title.equals("write_external_storage")) {
						description = "This permission grants the application the ability to access external storage (such as the SD card). " +
								"It is used to be able to write game data and in some circumstances cache files to the SD card on your device (if you have one). " +
								"Please note that the game only ever reads and writes within it's own (Android-allocated) folder on the SD card and does not read " +
								"any other data from your SD card.";
					} else if(title.equals("billing")) {
						description = "This permission grants the application the ability to request In App Payments. " +
								"The payments are made via the standard Google User Interface and cannot be completed without your consent.";
					} else if(title.equals("read_phone_state")) {
						description = "This permission grants the application the ability to read the state of the phone function (if applicable). " +
								"It is used only to obtain a unique identifier for your device.";
					} else {
						// Any permission not matched above gets this general text.
						description = "This permission is required for a third-party library to function";
					}
					addInfo(friendlyTitle, description);
				}
				endScreen();
			}
		}
		


		// App Info
		{
			// The About screen holds four nested screens, each opened and closed in turn inside
			// it.
			beginScreen("About", "All about " + getString(R.string.application_name) + ", " + developerName + " and Nimbus");
		
			{
			beginScreen("About " + getString(R.string.application_name), "All about " + getString(R.string.application_name));
			{
				addCategory("Version");
				addInfo("Version", versionName);
				
				// The release notes row appears only when ReleaseNotes has notes for this
				// versionCode.
				if(ReleaseNotes.hasReleaseNotes(versionCode)) {
					addClickPreference("Release Notes", "View release notes for v." + versionName,
							new ReleaseNotesListener(iXPreferencesActivity.this, versionCode, versionName));
				}
				
				// The app details settings action is offered only on API 9 and later; it is aimed
				// at this app through a package: URI.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					final Intent changeStorageIntent = new Intent();
					changeStorageIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		        	final Uri packageUri = Uri.fromParts("package", getPackageName(), null);
		        	changeStorageIntent.setData(packageUri);
		        	addIntentPreference("Manage " + getString(R.string.application_name), 
		        			"View and manage the storage space used by " + getString(R.string.application_name), changeStorageIntent);
				}
				
			}
			endScreen();
			}
			
			{
				beginScreen("About " + developerName, "All about " + developerName);
				{
					addInfo("About " + developerName, getString(R.string.developer_about));

					addCategory("Connect with us");

					addLinkPreference("Web", getString(R.string.developer_web), getString(R.string.developer_web));

					addEmailPreference("Email Support", "Any issues, feedback or suggestions please email us", 
							getString(R.string.developer_email), getString(R.string.application_name) + " feedback", "");

					addLinkPreference("Facebook", "Like " + developerName + " on Facebook", getString(R.string.developer_facebook));
					addLinkPreference("Twitter", "Follow " + developerName + " on Twitter", getString(R.string.developer_twitter));
				}
				endScreen();
			}
			
			{
				beginScreen("About Nimbus", "All about Nimbus");
				{
					addInfo("About Nimbus", "We work with exceptional indie and small developers, to bring their premium games to smartphones, tablets and emerging platforms." );

					addCategory("Connect with us");

					addLinkPreference("Nimbus on the Web", "http://www.nimbus.example/", "http://www.nimbus.example/");

					addEmailPreference("Email", "Email us!", 
							"support@nimbus.example", getString(R.string.application_name) + " feedback", "");
					
					addLinkPreference("Facebook", "Like Nimbus on Facebook", "");
					addLinkPreference("Twitter", "Follow Nimbus on Twitter", "https://twitter.com/#!/nimbusgames");
				}
				endScreen();
			}
			
			{
				beginScreen("About Your Device", "All about your device. We may ask you for information from this page if you ask for support.");
				{
					addInfo("Android Version", android.os.Build.VERSION.RELEASE);
					// Concatenating with "" turns the SDK integer into text for addInfo.
					addInfo("Android Platform", "" + Build.VERSION.SDK_INT);
					
					addCategory("Device");
					addInfo("Manufacturer", Build.MANUFACTURER);
					addInfo("Model", Build.MODEL);
					addInfo("Device", Build.DEVICE);
					addInfo("ABI", Build.CPU_ABI);
					addInfo("Firmware Version", Build.DISPLAY);
					// A null device id makes addInfo skip the row.
					addInfo("Device ID", Settings.Secure.getString( getContentResolver(), Settings.Secure.ANDROID_ID ));
					
					addCategory("Screen");
					DisplayMetrics metrics = new DisplayMetrics();
					Display display = getWindowManager().getDefaultDisplay();
					// getMetrics fills metrics with the default display's pixel size and
					// densities; for example a 480 by 800 portrait screen shows as "480x800".
					display.getMetrics(metrics);
					addInfo("Resolution", "" + metrics.widthPixels + "x" + metrics.heightPixels);
					addInfo("Reported DPI", "" + metrics.xdpi + "x" + metrics.ydpi);
					// The pixel format is shown as its raw int value.
					addInfo("Format", "" + display.getPixelFormat());
				}
				endScreen();
			}
			
			endScreen();
		}
		
		// Settings
		addCategory("Settings");
		// Settings gets its own root category, holding one Settings screen with sub-screens for
		// analytics, backup, graphics and purchasing.
		beginScreen("Settings", "");
		
		// Analytics
		beginScreen("Analytics", "");
		{
			addKeyedPreference("AnalyticsNoAdvanced", "Disable Analytics", "Anonymous analytics help us understand players' experience better and therefore improve that experience.");
			addKeyedPreference("AnalyticsNoBasic", "Disable Remote Diagnostics", "Remote diagnostics are anonymous and help us maintain quality and resolve issues particularly with specific devices or circumstances.");
		}
		endScreen();
		
		// Backup
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			beginScreen("Backup & Restore", "");
			{
				addKeyedPreference("BackupRestoreDisable", "Disable Backup and Restore", "If you have device backup and restore available and enabled, application data will be backed up. Please check this box to disable this.");
			}
			endScreen();
		}

		
		// Surface Orientation
        {
        	beginScreen("Graphics", "");
        	{
				// Both arrays have exactly three slots, filled in order through index; the "Auto"
				// entry is paired with an empty value.
				CharSequence[] entries = new CharSequence[3];
				CharSequence[] entryValues = new CharSequence[3];
	
				int index=0;
	
				entries[index] = "Auto";
				entryValues[index] = "";
				index++;
	
				entries[index] = "Portrait";
				entryValues[index] = "portrait";
				index++;
	
				entries[index] = "Landscape";
				entryValues[index] = "landscape";
	
				// This local name hides the static orientation field inside this block only.
				ListPreference orientation = new ListPreference(this);
				orientation.setEntries(entries);
				orientation.setEntryValues(entryValues);
				orientation.setDialogTitle("Set Surface Orientation");
				orientation.setKey("SurfaceOrientation");
				orientation.setTitle("Surface Orientation");
				orientation.setSummary("Override the default surface orientation. Note that this does " +
						"not affect the rendering of the game but may affect performance and the " +
						"orientation in which system dialogs and/or the action bar appears. Changing " +
						"this setting will only take affect on restart.");
	
				// Added directly to currentGroup, which here is the Graphics screen.
				currentGroup.addPreference(orientation);
        	}
        	endScreen();
        }
		

        
		// In App Purchasing
        beginScreen("In App Purchase", "");
        {
        addKeyedPreference("IAPDisable", "Disable In App Purchasing", "Please check to disable any in-app purchasing.");
        }
        endScreen();
        
        // Closes the Settings screen opened at the start of this section.
        endScreen();

		return root;
	}

	/**
	 * Preference that places a 0 to 100 SeekBar in the row's widget frame and stores every change
	 * as an int.
	 */
	public static class SliderPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

		/**
		 * Current value; it is set in onSetInitialValue and pushed to the SeekBar whenever the
		 * view is created.
		 */
		private int progress;

		@Override
		protected View onCreateView(ViewGroup parent) {
			View view = super.onCreateView(parent);
			ViewGroup widget = view.findViewById(android.R.id.widget_frame);
			// With no widget layout resource, Preference.onCreateView hides widget_frame, so it is
			// made visible again before the slider is inflated into it.
			widget.setVisibility(View.VISIBLE);
			View seekBarLayout = LayoutInflater.from(getContext()).inflate(R.layout.slider_preference, widget, true);
			SeekBar seekBar = seekBarLayout.findViewById(R.id.slider);
			seekBar.setMax(100);
			seekBar.setProgress(this.progress);
			seekBar.setOnSeekBarChangeListener(this);
			return view;
		}

		@Override
		protected Object onGetDefaultValue(TypedArray a, int index) {
			// The XML default falls back to 50 and is clamped; for example 150 becomes 100 and -5
			// becomes 0.
			int value = a.getInt(index, 50);
			if (value < 0) value = 0;
			else if (value > 100) value = 100;
			return value;
		}

		/**
		 * Every change is stored at once, whether or not it came from the user, and notifyChanged
		 * asks for the row to be redrawn.
		 */
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			this.progress = progress;
			persistInt(this.progress);
			notifyChanged();
		}

		protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
			// A null default means 50. With restoreValue the stored int wins and the default is
			// only a fallback; without it, the default is written to storage.
			progress = (defaultValue != null) ? (Integer)defaultValue : 50;
			if (!restoreValue) {
				persistInt(progress);
			} else {
				progress = getPersistedInt(progress);
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar) {}

		public void onStopTrackingTouch(SeekBar seekBar) {}

		public SliderPreference(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	}
}
