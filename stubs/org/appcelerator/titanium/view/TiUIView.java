// Stand-in for the Titanium SDK's TiUIView: a proxy's native view and its layout params.
package org.appcelerator.titanium.view;

import android.view.View;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;

public abstract class TiUIView {
    protected final TiViewProxy proxy;
    private final TiCompositeLayout.LayoutParams layoutParams = new TiCompositeLayout.LayoutParams();
    private View nativeView;

    public TiUIView(TiViewProxy proxy) {
        this.proxy = proxy;
    }

    public TiCompositeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public View getNativeView() {
        return nativeView;
    }

    protected void setNativeView(View view) {
        nativeView = view;
        view.setLayoutParams(layoutParams);
    }

    // Properties are applied by the subclasses that override this; the base has none of its own.
    public void processProperties(KrollDict d) {
    }
}
