// Stand-in for the Titanium SDK's TiRootActivity: the launcher activity, which reads the root
// script app.js for the engine. No engine runs it here (see V8Runtime).
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class TiRootActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TiApplication app = (TiApplication) getApplication();
        app.setCurrentActivity(this);
        app.verifyCustomModules(this);
        String script = KrollAssetHelper.readAsset("app.js");
        Log.d("TiRootActivity", "app.js read: " + (script == null ? "missing" : script.length() + " chars"));
    }
}
