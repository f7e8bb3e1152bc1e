// Stand-in for the Titanium SDK's KrollRuntime: the JavaScript runtime that the app starts once.
package org.appcelerator.kroll;

import android.content.Context;

public abstract class KrollRuntime {
    private static KrollRuntime instance;

    public static void init(Context context, KrollRuntime runtime) {
        // The context is unused; the SDK's init also starts the runtime's thread.
        instance = runtime;
    }

    public static boolean isInitialized() {
        return instance != null;
    }
}
