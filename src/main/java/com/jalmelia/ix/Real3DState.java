/*
 * Static holder for an enabled flag, two counters and a Real3D instance.
 */
package com.jalmelia.ix;

import com.lge.real3d.Real3D;

public final class Real3DState
{
	private static boolean enabled = false; 
	private static int count = 0;
	private static int index = 0;
	private static Real3D real3D = null;
}
