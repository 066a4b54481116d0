/*
 * Another empty iXActivity subclass, in its own package, adding no members.
 */
package com.jalmelia.aftermath.secondary;

import com.jalmelia.ix.iXActivity;

public class aftermathxhdzsa extends iXActivity {
}
