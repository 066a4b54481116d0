/*
 * Declares an empty subclass that inherits all its behavior from iXActivity.
 */
package com.jalmelia.aftermath.main;

import com.jalmelia.ix.iXActivity;

public class aftermathxhdvzw extends iXActivity {
}
