/*
 * Turns one delivered push broadcast into a single call on AndroidIntentModule:
 * GoogleCloudMessaging classifies the intent, and its extras are copied key by key into a
 * KrollDict, the map type the module takes.
 */
package com.brarotix.androidintent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.appcelerator.kroll.KrollDict;

/**
 * Receives GCM messages (registered in the manifest for com.google.android.c2dm.intent.RECEIVE)
 * and hands their type and extras to AndroidIntentModule.handleNotification.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = GoogleCloudMessaging.getInstance(context).getMessageType(intent);
        KrollDict pushData = new KrollDict();
        Bundle extras = intent.getExtras();
        // A push with no extras still reaches handleNotification, with an empty dict.
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Values keep their original objects and are not converted to strings.
                pushData.put(key, extras.get(key));
            }
        }
        AndroidIntentModule.handleNotification(type, pushData);
    }
}
