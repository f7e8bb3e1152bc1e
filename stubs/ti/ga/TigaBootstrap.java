// Stand-in for the third-party Titanium module ti.ga's bootstrap. Its bindings are the V8 engine's
// side, which is not rebuilt, so nothing calls it here.
package ti.ga;

import org.appcelerator.kroll.KrollExternalModule;

public class TigaBootstrap implements KrollExternalModule {
    @Override
    public void bootstrap() {
    }
}
