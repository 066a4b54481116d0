/*
 * Sensor listener that maps each known device angle to an orientation code. When the code differs
 * from iXActivity.currentOrientation, it refreshes the display rotation (if a display helper
 * exists), passes code, landscape mode and rotation to a static iXActivity call, and stores the
 * new code.
 */
package com.jalmelia.ix;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener
{
	OrientationListener(Context ctx)
	{
		super(ctx, SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	public void onOrientationChanged(int orientation)
	{
		// Readings the sensor cannot resolve are dropped before any shared state changes.
		if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
			return;

		int code = iXActivity.getOrientationCode(orientation);

		iXActivity.lastOrientation = orientation;
		if (iXActivity.currentOrientation != code)
		{
			if (iXActivity.displayHelper != null)
				iXActivity.screenRotation = DeviceUtils.getDisplayRotation(iXActivity.m_Activity.getWindowManager().getDefaultDisplay());

			iXActivity.__5CkzfGV1TV2fa0Prh17bH3ifBV92XAxw(code, iXActivity.landscapeMode, iXActivity.screenRotation);

			iXActivity.currentOrientation = code;
		}
		// With orientationOn set, the listener switches itself off after one reading.
		if (iXActivity.orientationOn)
		{
			iXActivity.prepareRotation();
			iXActivity.orientationListener.disable();
			iXActivity.restoreRotation();
		}
	}
}
