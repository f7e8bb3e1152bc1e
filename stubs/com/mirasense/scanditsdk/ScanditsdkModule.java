// Stand-in for the third-party Titanium module com.mirasense.scanditsdk: only its start hook, which does nothing here.
package com.mirasense.scanditsdk;

import org.appcelerator.titanium.TiApplication;

public class ScanditsdkModule {
    public static void onAppCreate(TiApplication app) {
    }
}
