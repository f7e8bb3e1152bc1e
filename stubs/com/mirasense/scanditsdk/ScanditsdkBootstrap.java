// Stand-in for the third-party Titanium module com.mirasense.scanditsdk's bootstrap. Its bindings are the V8 engine's
// side, which is not rebuilt, so nothing calls it here.
package com.mirasense.scanditsdk;

import org.appcelerator.kroll.KrollExternalModule;

public class ScanditsdkBootstrap implements KrollExternalModule {
    @Override
    public void bootstrap() {
    }
}
