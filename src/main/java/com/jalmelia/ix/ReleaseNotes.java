/*
 * Reads release notes from asset files named by a release number plus ".txt" and shows each
 * release's notes once. showReleaseNotes compares against the number stored under ReleaseNotes,
 * and only a non-blank file both records the new number and opens the dialog through F001.
 */
package com.jalmelia.ix;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class ReleaseNotes {
    /**
     * Version code n reads asset "n.txt"; for example, 3 reads "3.txt".
     */
    public static String readReleaseNotes(int versionCode) {
    	return readAssetText(versionCode+".txt");
    }
    
    /**
     * Returns every line with a newline appended, or an empty string when the asset is missing;
     * lines read before a failure are kept.
     */
    private static String readAssetText(String file) {
    	String text = "";
    	BufferedReader buffer = null;
    	try {
    		AssetManager assetManager = iXActivity.m_Activity.getAssets();
    		buffer = new BufferedReader(new InputStreamReader(assetManager.open(file)));
    		String line;
    	    while ((line = buffer.readLine()) != null) {
    	    	text = text + line + "\n";
    	    }
    	} catch (Exception e) {
    		// not a problem, don't show release notes
    	}
    	finally {
    	    // buffer stays null when open fails, so close throws and is caught here.
    	    try {
				buffer.close();
			} catch (Exception e) {
		    	// ignore
			}
    	}
    	return text;
    }
    
    public static void showReleaseNotes(String version,int relnum) {
    	int lastreleasenotes = PreferenceStore.readInt("ReleaseNotes");
    	// Example: stored 2 and relnum 3 shows 3.txt and stores 3, and a later call with 3 does
    	// nothing; with nothing stored, the value reads as 0.
    	if (lastreleasenotes<relnum) {
        	String notes = readAssetText(relnum+".txt");
        	if (notes != null && !notes.trim().equals("")) {
        		PreferenceStore.writeInt("ReleaseNotes", relnum);
        		iXActivity.F001("What's New in Version "+version,notes);
        	}
    	}
    }
    
    public static boolean hasReleaseNotes(int relnum) {
    	String notes = readAssetText(relnum+".txt");
    	if (notes != null && !notes.trim().equals("")) 
    		return true;
    	else
    		return false;
    }
}
