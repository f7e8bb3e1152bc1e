// Stand-in for the Titanium SDK's KrollProxy: a native object that JavaScript creates, with its
// properties and the Titanium activity that was current when it was created.
package org.appcelerator.kroll;

import android.app.Activity;

import java.lang.ref.WeakReference;

import org.appcelerator.titanium.TiApplication;

public class KrollProxy {
    protected WeakReference<Activity> activity =
            new WeakReference<>(TiApplication.getInstance().getCurrentActivity());
    private final KrollObject krollObject = new KrollObject();
    private final KrollDict properties = new KrollDict();

    public KrollObject getKrollObject() {
        return krollObject;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void handleCreationDict(KrollDict dict) {
        properties.putAll(dict);
    }
}
