// Stand-in for the Titanium SDK's TiApplication: the running app, its metadata and its current
// Titanium activity.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

import org.appcelerator.titanium.util.TiPlatformHelper;

public abstract class TiApplication extends Application {
    private static TiApplication instance;
    protected ITiAppInfo appInfo;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static TiApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public ITiAppInfo getAppInfo() {
        return appInfo;
    }

    protected void postAppInfo() {
        TiPlatformHelper.getInstance().setAppInfo(appInfo);
    }

    // The script engine would finish its start here; there is none (see V8Runtime).
    protected void postOnCreate() {
    }

    public void verifyCustomModules(TiRootActivity rootActivity) {
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
