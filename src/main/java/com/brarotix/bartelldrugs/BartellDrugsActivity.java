/*
 * Root activity of the app, with no behaviour beyond the Titanium root activity it extends.
 */
package com.brarotix.bartelldrugs;

import org.appcelerator.titanium.TiRootActivity;

public final class BartellDrugsActivity
    extends TiRootActivity
{
}
