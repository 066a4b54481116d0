/*
 * Declares an empty final class with no constants or methods.
 */
package com.jalmelia.ix;

public final class IxConstants {
}
