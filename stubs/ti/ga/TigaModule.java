// Stand-in for the third-party Titanium module ti.ga: only its start hook, which does nothing here.
package ti.ga;

import org.appcelerator.titanium.TiApplication;

public class TigaModule {
    public static void onAppCreate(TiApplication app) {
    }
}
