// Stand-in for the Titanium SDK's KrollExternalModule: a module's bindings, handed to the engine.
package org.appcelerator.kroll;

public interface KrollExternalModule {
    void bootstrap();
}
