/*
 * Checks that ExampleProxy's view takes its arrangement from the layout creation property and
 * fills its parent. Each createView call builds a fresh proxy and unwraps the resulting TiUIView
 * to its native TiCompositeLayout. As a result, the four views in the test share nothing but the
 * activity.
 */
package com.brarotix.androidintent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarotix.bartelldrugs.BartellDrugsActivity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The view proxy as Titanium creates it: creation dict first, then createView. */
@RunWith(RobolectricTestRunner.class)
public class ExampleProxyTest {

    private TiCompositeLayout createView(Activity activity, String layout) {
        ExampleProxy proxy = new ExampleProxy();
        KrollDict options = new KrollDict();
        // message is set on every proxy and only layout varies; a null layout means the key is
        // left out, not set to null.
        options.put("message", "hello");
        if (layout != null) {
            options.put("layout", layout);
        }
        proxy.handleCreationDict(options);
        return (TiCompositeLayout) proxy.createView(activity).getNativeView();
    }

    @Test
    public void layoutPropertyPicksTheArrangementAndTheViewFillsItsParent() {
        Activity activity = Robolectric.buildActivity(BartellDrugsActivity.class).setup().get();

        assertEquals(LayoutArrangement.VERTICAL, createView(activity, "vertical").getArrangement());
        assertEquals(LayoutArrangement.HORIZONTAL, createView(activity, "horizontal").getArrangement());
        // Matching is case-sensitive: Vertical is not recognised and falls back to DEFAULT, the
        // same as no layout at all.
        assertEquals(LayoutArrangement.DEFAULT, createView(activity, "Vertical").getArrangement());
        TiCompositeLayout view = createView(activity, null);
        assertEquals(LayoutArrangement.DEFAULT, view.getArrangement());
        // The view is built on the activity passed to createView.
        assertEquals(activity, view.getContext());
        TiCompositeLayout.LayoutParams params = (TiCompositeLayout.LayoutParams) view.getLayoutParams();
        // Both flags start false in TiCompositeLayout.LayoutParams, so the view must have set them
        // itself.
        assertTrue(params.autoFillsHeight && params.autoFillsWidth);
    }
}
