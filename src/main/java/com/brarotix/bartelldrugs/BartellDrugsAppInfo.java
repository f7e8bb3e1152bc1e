/*
 * Supplies fixed application metadata to Titanium through ITiAppInfo. Every getter returns a
 * constant and the constructor ignores its argument. The application's onCreate creates it, and
 * the name it reports is used by AndroidIntentModule as the notification title and ticker.
 */
package com.brarotix.bartelldrugs;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class BartellDrugsAppInfo
    implements ITiAppInfo
{
    private static final String LCAT = "AppInfo";

    public BartellDrugsAppInfo(TiApplication app) {
    }

    public String getDeployType() {
        // Reported to Titanium as a production build.
        return "production";
    }

    public String getId() {
        return "com.brarotix.bartelldrugs";
    }

    public String getName() {
        return "Harbor Pharmacy";
    }

    public String getVersion() {
        return "1.0.34";
    }

    public String getPublisher() {
        return "Harbor Pharmacy";
    }

    public String getUrl() {
        return "http://www.harborpharmacy.example/";
    }

    public String getCopyright() {
        return "2014 by Harbor Pharmacy";
    }

    public String getDescription() {
        return "Used for creating prescription refill requests.";
    }

    public String getIcon() {
        return "appicon.png";
    }

    public boolean isAnalyticsEnabled() {
        // Turns on Titanium's analytics for the app.
        return true;
    }

    public String getGUID() {
        return "YOUR_APP_GUID";
    }

    public boolean isFullscreen() {
        return false;
    }

    public String getBuildType() {
        return "";
    }
}
