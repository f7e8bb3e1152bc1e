package com.brarotix.androidintent;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

// This is a titanium proxy for a custom UI control
// Basically, this file is what your javascript interacts with.
// The inner view class is the native implementation
@SuppressWarnings("deprecation")
public class ExampleProxy extends TiViewProxy {

    private static final String TAG = "ExampleProxy";

    // Method for generating the instance of our custom view
    @Override
    public TiUIView createView(Activity activity) {

        // The native view is a TiCompositeLayout built in ExampleView.
        TiUIView view = new ExampleView(this);
        // Let the view fill its parent in both directions
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;
        return view;
    }

    // Titanium calls this method if there is a properties dictionary passed in the constructor for your view for creation
    @Override
    public void handleCreationDict(KrollDict options)
    {
        // The base proxy handles the dictionary first. The check below only logs and stores
        // nothing.
        super.handleCreationDict(options);

        // Check to see if you received a "message" property and print it out to the log
        if (options.containsKey("message")) {
            Log.d(TAG, "example created with message: " + options.get("message"));
        }
    }

    // This is a method that users can call directly through the module
    public void printMessage(String message) {
        Log.d(TAG, "printing message: " + message);
    }

    // Shows how to get properties from the module
    public String getMessage() {
        // Always returns this fixed text. setMessage does not change it.
        return "Hello World from my module";
    }

    // Shows how to set properties on the module
    public void setMessage(String message) {
        // Only logs. The value is not kept.
        Log.d(TAG, "Tried setting module message to: " + message);
    }

    // This class is the one that sets up your interface.  In theory you can make it do whatever you want, just make
    // sure to call 'setNativeView' to attach the native layout!
    private class ExampleView extends TiUIView
    {
        /**
         * The "layout" property picks the arrangement. Exactly "horizontal" or "vertical"
         * (case-sensitive) switch it, and any other value or a missing property keeps DEFAULT.
         */
        public ExampleView(TiViewProxy proxy) {
            super(proxy);

            // Check the type of the layout you have specified for your view (default, vertical, etc)
            TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
            if (proxy.hasProperty("layout")) {
                String layoutProperty = TiConvert.toString(proxy.getProperty("layout"));
                if (layoutProperty.equals("horizontal")) arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
                else if (layoutProperty.equals("vertical")) arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
            }
            // Finish the layout creation and attach it to your view.
            setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
        }

        // This method can be used to process properties for your view, which is useful for re-rendering you view when
        // properties change.  Just keeping this here so you can see the format.
        @Override
        public void processProperties (KrollDict d) {
            // Only delegates, so properties get the default TiUIView handling.
            super.processProperties(d);
        }
    }
}
