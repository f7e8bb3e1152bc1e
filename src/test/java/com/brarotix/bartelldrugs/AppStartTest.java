/*
 * Starts the whole app once and checks what the Application set up on the way: the Titanium
 * instance, the runtime, the app info posted to TiPlatformHelper, and the asset table that scripts
 * are read through.
 */
package com.brarotix.bartelldrugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiPlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does: the manifest's Application, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndReadsItsScriptsThroughTheAssetTable() {
        Robolectric.buildActivity(BartellDrugsActivity.class).setup();

        assertTrue(TiApplication.getInstance() instanceof BartellDrugsApplication);
        assertTrue(KrollRuntime.isInitialized());
        assertTrue(TiApplication.getInstance().getAppInfo() instanceof BartellDrugsAppInfo);
        assertEquals("Harbor Pharmacy", TiPlatformHelper.getInstance().getAppInfo().getName());
        // app.js is in the table; its decoder (Titanium's TiVerify) is not here, so it reads "".
        assertEquals("", KrollAssetHelper.readAsset("app.js"));
        // A path the table does not list gives null rather than any string.
        assertNull(KrollAssetHelper.readAsset("Source/Missing.js"));
        // Error-level logs are allowed only with this exact message; any other error, or an ASSERT
        // log, which ranks above ERROR, fails the test.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type >= android.util.Log.ERROR) {
                assertEquals("Unable to load asset data.", item.msg);
            }
        }
    }
}
