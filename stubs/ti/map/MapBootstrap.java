// Stand-in for the third-party Titanium module ti.map's bootstrap. Its bindings are the V8 engine's
// side, which is not rebuilt, so nothing calls it here.
package ti.map;

import org.appcelerator.kroll.KrollExternalModule;

public class MapBootstrap implements KrollExternalModule {
    @Override
    public void bootstrap() {
    }
}
