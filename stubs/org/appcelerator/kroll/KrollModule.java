// Stand-in for the Titanium SDK's KrollModule: a module proxy. The custom module metadata is for
// the engine's module lookup, which is not rebuilt (see V8Runtime), so it is not kept.
package org.appcelerator.kroll;

public class KrollModule extends KrollProxy {
    public static void addCustomModuleInfo(KrollModuleInfo info) {
    }
}
