// Stand-in for the third-party Titanium module ti.imagefactory's bootstrap. Its bindings are the V8 engine's
// side, which is not rebuilt, so nothing calls it here.
package ti.imagefactory;

import org.appcelerator.kroll.KrollExternalModule;

public class ImageFactoryBootstrap implements KrollExternalModule {
    @Override
    public void bootstrap() {
    }
}
