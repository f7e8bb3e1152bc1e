// Stand-in for the third-party Titanium module prakash.garbagecollector: only its start hook, which does nothing here.
package prakash.garbagecollector;

import org.appcelerator.titanium.TiApplication;

public class GarbagecollectorModule {
    public static void onAppCreate(TiApplication app) {
    }
}
