// Stand-in for the Titanium SDK's KrollDict: a JavaScript object's properties.
package org.appcelerator.kroll;

import java.util.HashMap;

import org.appcelerator.titanium.util.TiConvert;

public class KrollDict extends HashMap<String, Object> {
    public String getString(String key) {
        return TiConvert.toString(get(key));
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
