// Stand-in for the Titanium SDK's KrollModuleInfo: a module's metadata, which only the engine
// reads (see KrollModule).
package org.appcelerator.kroll;

public class KrollModuleInfo {
    public KrollModuleInfo(String name, String id, String guid, String version,
            String description, String author, String license, String copyright) {
    }
}
