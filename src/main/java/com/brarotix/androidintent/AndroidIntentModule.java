/*
 * Lets JavaScript start another installed app by package name and receive GCM push notifications.
 * registerForPushNotifications stores the JavaScript notification callback and checks Google Play
 * services. It then either returns a registration ID cached in shared preferences or reads the
 * sender ID from an asset and registers on a background task. That new ID is stored together with
 * the app's version code. handleNotification is static and reaches the module through the Instance
 * field set by the constructor; it posts a system notification when the payload has an alert and
 * forwards the payload to that instance's callback.
 */
package com.brarotix.androidintent;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiPlatformHelper;

@SuppressWarnings("unused")
public class AndroidIntentModule extends KrollModule {

    // Standard GCM parameters
    public static final String PROPERTY_REG_ID = "registration_id";
    /**
     * Preference key for the version code saved with the registration ID; a stored ID is reused
     * only while this still equals the current version code.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code handed to the Play services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String  EXTRA_MESSAGE     = "message";

    // Tag for debugging
    private static final String TAG = "AndroidIntentModule";

    // Required method to expose this module to titanium
    public static void onAppCreate(TiApplication app)
    {
        // Called from the application's onCreate before any module instance exists; it only logs.
        Log.d(TAG, "inside onAppCreate");
    }

    /**
     * Changed only from JavaScript through setInFocus, so it stays false until the script reports
     * focus.
     */
    private boolean isFocused = false;
    /**
     * Lets the static handleNotification reach a live module and its callback; it is null until a
     * module has been constructed.
     */
    private static AndroidIntentModule Instance = null;

    public AndroidIntentModule() {
        // Each new instance replaces the previous one, so notifications are delivered to the most
        // recently constructed module.
        Instance = this;
    }

    // This is the exposed method for launching the intent
    public boolean launchPackage(String packageName)
    {
        Log.d(TAG, "launch package called: " + packageName);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that case is reported as false without starting anything.
        Intent LaunchIntent = activity.get().getPackageManager().getLaunchIntentForPackage(packageName);
        if (LaunchIntent == null) return false;
        else {
            activity.get().startActivity(LaunchIntent);
            return true;
        }
    }

    public boolean isInForeground() {
        // All three must hold: the runtime is up, registerForPushNotifications has stored a
        // callback, and the script has marked itself focused.
        return KrollRuntime.isInitialized() && notificationCallback != null && isFocused;
    }

    public void setInFocus(KrollDict args) {
        Log.e("Notifications", "setInFocus activated!");
        isFocused = args.getBoolean("isFocused");
    }

    public static void handleNotification(String type, KrollDict pushData) {
        Log.e("Notifications", "Received Message!");

        // The callback receives {type, data}, where data is the push payload unchanged.
        KrollDict eventData = new KrollDict();
        eventData.put("type", type);
        eventData.put("data", pushData);

        Log.e("Notifications", "Adding to Manager!");
        TiApplication context = TiApplication.getInstance();
        final PackageManager pm = context.getPackageManager();

        String appName = TiPlatformHelper.getInstance().getAppInfo().getName();
        String appAlert = pushData.getString("alert");
        Log.e("Notifications", appName + ": " + appAlert);
        // The tap relaunches this app's own launcher activity; NEW_TASK is needed because the
        // start comes from the application context rather than from an Activity.
        final Intent notificationIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        Notification.Builder n = new Notification.Builder(context);
        n.setAutoCancel(false);
        n.setTicker(appName);
        n.setContentTitle(appName);
        n.setContentText(appAlert);
        // Uses the application's launcher icon as the status bar icon.
        n.setSmallIcon(context.getApplicationInfo().icon);
        n.setContentIntent(pendingIntent);
        n.setOngoing(false);
        n.setNumber((int)System.currentTimeMillis());
        n.setAutoCancel(true);
        n.setContentIntent(pendingIntent);
        n.build();
        Notification notification = n.build();

        // A system notification is posted only when the payload carries an "alert"; with the fixed
        // id 0, each one replaces the previous one.
        if (appAlert != null) {
            Log.e("Notifications", "Executing Notify!");
            notificationManager.notify(0, notification);
        }

        // The script callback runs whether or not an alert was shown, provided a module exists and
        // registration has stored a callback.
        if (Instance != null && Instance.notificationCallback != null) {
            Log.e("Notifications", "Executing Callback!");
            Instance.notificationCallback.call(Instance.getKrollObject(), eventData);
        }
    }

    /**
     * Set by registerForPushNotifications and read by handleNotification and isInForeground.
     */
    protected KrollFunction notificationCallback = null;
    public void registerForPushNotifications(KrollDict args) {
        Log.d(TAG, "Register Push Notifications: ");
        Activity activity = this.activity.get();
        Context context = activity.getApplicationContext();

        // Both callbacks are taken from the args dictionary under the keys "registration" and
        // "notification".
        KrollFunction registrationCallback = (KrollFunction)args.get("registration");
        notificationCallback = (KrollFunction)args.get("notification");

        // Without Play services the registration callback gets only a "message" and no
        // "deviceToken".
        if (!checkPlayServices(activity)) {
            KrollDict eventData = new KrollDict();
            eventData.put("message", "Missing google play services!");
            registrationCallback.call(getKrollObject(), eventData);
            return;
        }

        // Falls back to the application context when the activity yields no instance.
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(activity);
        if (gcm == null) {
            gcm = GoogleCloudMessaging.getInstance(context);
        }

        // An empty string means that no ID is stored or that it was stored under another version
        // code; only then is a network registration started.
        String regid = getRegistrationId(context, activity);
        if (regid.isEmpty()) {
            registerInBackground(context, activity, gcm, registrationCallback);
        } else {
            // A valid cached ID is returned at once without contacting the server.
            KrollDict eventData = new KrollDict();
            eventData.put("deviceToken", regid);
            registrationCallback.call(getKrollObject(), eventData);
        }
    }

    private void registerInBackground(final Context context, final Activity activity, final GoogleCloudMessaging gcm, final KrollFunction registrationCallback) {
        Log.i(TAG, "Registering in Background");
        String SENDER_ID = ""; // Google Developer Project ID
        try {
            AssetManager assetManager = context.getAssets();
            Properties properties = new Properties();
            try (InputStream stream = assetManager.open("notifications.properties")) {
                properties.load(stream);
            }
            // The sender ID comes from the "SenderId" key of the notifications.properties asset.
            SENDER_ID = properties.getProperty("SenderId");
        } catch (IOException ex) {
            KrollDict eventData = new KrollDict();
            eventData.put("message", "Error: " + ex.getMessage());
            registrationCallback.call(getKrollObject(), eventData);
            return;
        }

        // Copied into a final local so the anonymous task can capture it.
        final String senderID = SENDER_ID;
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    // register performs a blocking network call, so it runs in doInBackground off
                    // the main thread; the ID is also stored there so onPostExecute can read it
                    // back.
                    String regid = gcm.register(senderID);
                    msg = "Device registered, registration ID=" + regid;
                    storeRegistrationId(context, activity, regid);
                } catch (Exception ex) {
                    // Any failure only changes the message text; nothing is stored.
                    msg = "Error: " + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                // Runs on the main thread and rereads preferences rather than parsing msg, so
                // after a failed registration deviceToken is the empty string.
                String regid = getRegistrationId(context, activity);
                KrollDict eventData = new KrollDict();
                eventData.put("deviceToken", regid);
                eventData.put("message", msg);
                registrationCallback.call(getKrollObject(), eventData);
            }
        }.execute(null, null, null);
    }

    private boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // Recoverable errors show a dialog that lets the user fix Play services; in every failure
        // case the method returns false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    private void storeRegistrationId(Context context, Activity activity, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context, activity);
        int appVersion = getAppVersion(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes synchronously, which is acceptable here because this runs on the
        // background thread.
        editor.commit();
    }

    private String getRegistrationId(Context context, Activity activity) {
        final SharedPreferences prefs = getGcmPreferences(context, activity);
        // A missing key yields the "" default, which callers treat as "not registered".
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration
        // ID since the existingRegID is not guaranteed to work with the
        // new app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        // Integer.MIN_VALUE as the default means an ID saved without a version never matches; for
        // example, an ID stored under version 5 is ignored after an update to 6, and registration
        // runs again.
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // The integer versionCode from the manifest, not the version name.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * @return Shared preferences used by GCM
     */
    private SharedPreferences getGcmPreferences(Context context, Activity activity) {
        // The preference file is named after the activity's simple class name, so storing and
        // reading must go through the same activity class to see the same ID.
        return activity.getSharedPreferences(activity.getClass().getSimpleName(), Context.MODE_PRIVATE);
    }
}
