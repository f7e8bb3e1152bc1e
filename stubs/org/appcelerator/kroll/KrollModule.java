// Stand-in for the Titanium SDK's KrollModule: a module proxy, and the registry of the metadata
// of the app's custom modules.
package org.appcelerator.kroll;

import java.util.HashMap;
import java.util.Map;

public class KrollModule extends KrollProxy {
    private static final Map<String, KrollModuleInfo> customModuleInfos = new HashMap<>();

    public static void addCustomModuleInfo(KrollModuleInfo info) {
        customModuleInfos.put(info.id, info);
    }
}
