package com.jalmelia.ix;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part, not the game's: Robolectric has no NativeActivity, whose onCreate loads the
 * native library. Here it runs Activity.onCreate and gives the activity a plain content view, as
 * NativeActivity gives its own.
 */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
	@RealObject
	private NativeActivity realActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
		realActivity.setContentView(new View(realActivity));
	}

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}
