// Stand-in for the third-party Titanium module prakash.garbagecollector's bootstrap. Its bindings are the V8 engine's
// side, which is not rebuilt, so nothing calls it here.
package prakash.garbagecollector;

import org.appcelerator.kroll.KrollExternalModule;

public class GarbagecollectorBootstrap implements KrollExternalModule {
    @Override
    public void bootstrap() {
    }
}
