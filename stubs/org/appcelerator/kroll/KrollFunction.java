// Stand-in for the Titanium SDK's KrollFunction: a JavaScript function handed to native code.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction {
    void call(KrollObject thisObject, HashMap<String, Object> args);
}
