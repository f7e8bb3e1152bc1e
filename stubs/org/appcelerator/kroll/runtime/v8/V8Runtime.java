// Stand-in for the Titanium SDK's V8Runtime. V8 is a JavaScript engine and is not rebuilt: it
// takes the external modules it is given, and bootstraps none and runs no script.
package org.appcelerator.kroll.runtime.v8;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollRuntime;

public class V8Runtime extends KrollRuntime {
    public void addExternalModule(String id, Class<? extends KrollExternalModule> bootstrap) {
    }
}
