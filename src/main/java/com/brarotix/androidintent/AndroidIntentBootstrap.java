package com.brarotix.androidintent;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Hands this module's bindings to the V8 runtime. The application registers it under
 * "com.brarotix.androidintent".
 */
public class AndroidIntentBootstrap implements KrollExternalModule {

    @Override
    public void bootstrap() {
        // Registration itself happens in native code.
        nativeBootstrap();
    }

    private native void nativeBootstrap();
}
