/*
 * Sets up the app when its process starts. After the base onCreate it installs the app info, sets
 * the asset decryption helper, registers each native module's bootstrap class with a V8 runtime
 * under its JavaScript module id, and starts the Kroll runtime. It then runs module onAppCreate
 * hooks and registers each module's metadata. verifyCustomModules is overridden with an empty
 * body, so no module check runs when the root activity starts.
 */
package com.brarotix.bartelldrugs;

import com.mirasense.scanditsdk.ScanditsdkBootstrap;
import com.mirasense.scanditsdk.ScanditsdkModule;
import com.brarotix.androidintent.AndroidIntentBootstrap;
import com.brarotix.androidintent.AndroidIntentModule;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import prakash.garbagecollector.GarbagecollectorBootstrap;
import prakash.garbagecollector.GarbagecollectorModule;

import ti.ga.TigaBootstrap;
import ti.ga.TigaModule;
import ti.imagefactory.ImageFactoryBootstrap;
import ti.map.MapBootstrap;

public final class BartellDrugsApplication
    extends TiApplication
{

    private static final String TAG = "BartellDrugsApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        // appInfo must be assigned before postAppInfo publishes it.
        appInfo = new BartellDrugsAppInfo(this);

        postAppInfo();
        // Asset reads go through AssetCryptImpl; it is set before KrollRuntime.init so the runtime
        // uses it from the start.
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

        V8Runtime v8Runtime = new V8Runtime();
        // Each id string must match the module id in the matching KrollModuleInfo below; for
        // example, "com.brarotix.androidintent" pairs AndroidIntentBootstrap with the
        // AndroidIntent entry.
        v8Runtime.addExternalModule("ti.map", MapBootstrap.class);
        v8Runtime.addExternalModule("prakash.garbagecollector", GarbagecollectorBootstrap.class);
        v8Runtime.addExternalModule("ti.imagefactory", ImageFactoryBootstrap.class);
        v8Runtime.addExternalModule("com.brarotix.androidintent", AndroidIntentBootstrap.class);
        v8Runtime.addExternalModule("ti.ga", TigaBootstrap.class);
        v8Runtime.addExternalModule("com.mirasense.scanditsdk", ScanditsdkBootstrap.class);

        // Must follow every addExternalModule call so the runtime starts with all bootstraps
        // registered.
        KrollRuntime.init(this, v8Runtime);
        // Runs after the runtime exists, so the module hooks and metadata registrations below
        // happen with Kroll initialized.
        postOnCreate();

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "2.3.10", "External version of Map module to support new Google Map v2 sdk", "Hieu Pham", "Apache Public License v2", "Copyright (c) 2013-2016 by Appcelerator, Inc."));
        GarbagecollectorModule.onAppCreate(this);
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("garbagecollector", "prakash.garbagecollector", "2790824d-717d-4393-8826-925e4dd64d43", "1.0", "Using this module you can force the garbage collector, Moniter the Heap Memory and", "Prakash", "Open Source Module", "Copyright 2013"));
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("imagefactory", "ti.imagefactory", "0aab25d7-0486-40ab-94a3-ed4f9a293414", "2.3.0", "Image Factory", "Jeff English", "Apache License, Version 2.0", "Copyright (c) 2013 by Appcelerator,  Inc."));
        // AndroidIntentModule's hook only logs; its metadata record follows.
        AndroidIntentModule.onAppCreate(this);
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("AndroidIntent", "com.brarotix.androidintent", "0afe5db9-32f5-48ff-89b1-e6dc3f35fcbf", "1.1.4", "Launching Android Intents", "Jordan Avery", "Specify your license", "2014"));
        TigaModule.onAppCreate(this);
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("tiga", "ti.ga", "e0babc76-21f5-4fbf-8581-ae0b00235068", "2.2.0", "tiga", "Ben Bahrenburg (bencoding)", "Apache 2", "Copyright (c) 2014 by Ben Bahrenburg (bencoding)"));
        ScanditsdkModule.onAppCreate(this);
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("scanditsdk", "com.mirasense.scanditsdk", "75D3BDEC-E660-4727-BD86-D3962830BDDA", "5.0.0", "Scandit SDK module", "Scandit AG", "All rights reserved", "Copyright (c) 2014 by Scandit AG"));
    }

    /**
     * Left empty, so this check does nothing for this app.
     */
    @Override
    public void verifyCustomModules(TiRootActivity rootActivity) {
    }

}
