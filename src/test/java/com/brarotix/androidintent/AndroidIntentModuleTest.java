/*
 * Drives AndroidIntentModule the way JavaScript would, inside Robolectric, and checks what reaches
 * the JavaScript side through two recorded callbacks. Every test starts the launcher activity
 * before making the module. It then hands the module the dict from callbacks(), whose registration
 * and notification functions append each call's data to the two lists. The tests assert on those
 * lists and on what the shadowed package and notification managers saw. Registration can finish on
 * another thread, so awaitRegistrations polls the main looper until the expected number of results
 * has arrived. Pushes go in as real broadcasts, so they reach the module through the manifest's
 * receiver.
 */
package com.brarotix.androidintent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.brarotix.bartelldrugs.BartellDrugsActivity;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The module as JavaScript's require creates it, once the launcher activity is up. */
@RunWith(RobolectricTestRunner.class)
public class AndroidIntentModuleTest {

    /** A device with Google-signed Play Services, which Robolectric's device is not. */
    @Implements(className = "com.google.android.gms.common.GooglePlayServicesUtilLight",
            isInAndroidSdk = false)
    public static class PlayServicesPresent {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context, int minVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    private Activity activity;
    private AndroidIntentModule module;
    /**
     * Filled by the callbacks from every callbacks() dict in a test, in call order, so index 2 is
     * the third registration result across all registerForPushNotifications calls.
     */
    private final List<HashMap<String, Object>> registrations = new ArrayList<>();
    private final List<HashMap<String, Object>> notifications = new ArrayList<>();

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume, which also creates the
        // manifest's Application first; the module is built only afterwards.
        activity = Robolectric.buildActivity(BartellDrugsActivity.class).setup().get();
        module = new AndroidIntentModule();
    }

    private KrollDict callbacks() {
        KrollDict args = new KrollDict();
        // The cast turns the lambda into a KrollFunction; the this-object argument is ignored, and
        // the data map itself is stored, not a copy.
        args.put("registration", (KrollFunction) (self, data) -> registrations.add(data));
        args.put("notification", (KrollFunction) (self, data) -> notifications.add(data));
        return args;
    }

    private KrollDict focus(boolean focused) {
        KrollDict args = new KrollDict();
        // Stored as a Boolean; the stub KrollDict's getBoolean reads it through toString, so true
        // comes back as true.
        args.put("isFocused", focused);
        return args;
    }

    /** Waits for the background registration, then runs its result on the main looper. */
    private void awaitRegistrations(int count) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds in all; each round idles the main looper
        // so a result posted there from the background can run, and the loop ends as soon as count
        // results exist.
        for (int i = 0; i < 500 && registrations.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exact match: a timeout leaves too few results and an extra callback leaves too many, and
        // both fail here.
        assertEquals(count, registrations.size());
    }

    @Test
    public void launchPackageStartsAnInstalledAppsLauncherOnly() {
        // Installs another package with one activity that declares MAIN and LAUNCHER, which is
        // what a launch-intent lookup by package name resolves against.
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        pm.installPackage(other);
        ComponentName launcher = new ComponentName("com.example.other", "com.example.other.Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);

        // true means a launcher intent for that package was found and started from the activity,
        // and the started intent must name the registered component.
        assertTrue(module.launchPackage("com.example.other"));
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());

        // An uninstalled package gives false; getNextStartedActivity already removed the first
        // intent, so null proves nothing further was started.
        assertFalse(module.launchPackage("com.example.missing"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inForegroundNeedsANotificationCallbackAndFocus() {
        // Focus alone is not enough: until a notification callback is registered, the module does
        // not count as in the foreground.
        module.setInFocus(focus(true));
        assertFalse(module.isInForeground());

        module.registerForPushNotifications(callbacks());
        assertTrue(module.isInForeground());

        // Losing focus turns it back to false even though the callback stays registered.
        module.setInFocus(focus(false));
        assertFalse(module.isInForeground());
    }

    @Test
    public void registrationWithoutPlayServicesReportsItAndShowsTheDialog() {
        // Without the PlayServicesPresent shadow the check fails, and the failure is reported
        // synchronously: the size is checked without awaitRegistrations.
        module.registerForPushNotifications(callbacks());

        assertEquals(1, registrations.size());
        assertEquals("Missing google play services!", registrations.get(0).get("message"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void registrationTokenIsKeptPerAppVersion() throws Exception {
        // With Play Services present, the first registration runs in the background and reports
        // its token together with a message quoting it.
        module.registerForPushNotifications(callbacks());
        awaitRegistrations(1);
        String token = (String) registrations.get(0).get("deviceToken");
        assertFalse(token.isEmpty());
        assertEquals("Device registered, registration ID=" + token, registrations.get(0).get("message"));

        // A second call on the same app version answers at once with the same token and no message
        // key; since the stub register() returns a new random ID on every call, the equal token
        // shows that no second registration happened.
        module.registerForPushNotifications(callbacks());
        assertEquals(2, registrations.size());
        assertEquals(token, registrations.get(1).get("deviceToken"));
        assertFalse(registrations.get(1).containsKey("message"));

        // Raising the installed versionCode of the app's own package makes the kept token stale,
        // so the third call registers again in the background and yields a different ID.
        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).versionCode++;
        module.registerForPushNotifications(callbacks());
        awaitRegistrations(3);
        String renewed = (String) registrations.get(2).get("deviceToken");
        assertFalse(renewed.isEmpty());
        assertNotEquals(token, renewed);
    }

    private void sendPush(Intent push) {
        module.registerForPushNotifications(callbacks());
        // Adds the package name as the category, as GCM pushes carry it, and idles the main looper
        // so the broadcast is delivered before the assertions run.
        activity.getApplication().sendBroadcast(push.addCategory(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> posted() {
        NotificationManager nm = (NotificationManager)
                activity.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void pushWithAlertPostsANotificationAndReachesTheCallback() {
        sendPush(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("alert", "Your refill is ready").putExtra("store", "12"));

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        // The title is the app name, the same one AppStartTest reads from the app info, and the
        // text is the alert extra.
        assertEquals("Harbor Pharmacy", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your refill is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the launcher activity.
        assertEquals(BartellDrugsActivity.class.getName(), shadowOf(notification.contentIntent)
                .getSavedIntent().getComponent().getClassName());

        assertEquals(1, notifications.size());
        // gcm is what the stub GoogleCloudMessaging reports when the push has no message_type
        // extra.
        assertEquals("gcm", notifications.get(0).get("type"));
        // Every extra arrives under data with its original string value, the alert included.
        HashMap<?, ?> data = (HashMap<?, ?>) notifications.get(0).get("data");
        assertEquals("Your refill is ready", data.get("alert"));
        assertEquals("12", data.get("store"));
    }

    @Test
    public void pushWithoutAlertOnlyReachesTheCallback() {
        sendPush(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("store", "12"));

        // Without an alert extra nothing is posted, yet the callback still receives the remaining
        // extras.
        assertTrue(posted().isEmpty());
        assertEquals(1, notifications.size());
        assertEquals("12", ((HashMap<?, ?>) notifications.get(0).get("data")).get("store"));
    }
}
