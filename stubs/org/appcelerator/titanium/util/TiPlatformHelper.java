// Stand-in for the Titanium SDK's TiPlatformHelper: holds the app info that the app posts.
package org.appcelerator.titanium.util;

import org.appcelerator.titanium.ITiAppInfo;

public class TiPlatformHelper {
    private static final TiPlatformHelper instance = new TiPlatformHelper();
    private ITiAppInfo appInfo;

    public static TiPlatformHelper getInstance() {
        return instance;
    }

    public ITiAppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ITiAppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
