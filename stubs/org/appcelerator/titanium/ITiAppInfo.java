// Stand-in for the Titanium SDK's ITiAppInfo: the app's metadata, as far as it is read.
package org.appcelerator.titanium;

public interface ITiAppInfo {
    String getDeployType();

    String getName();
}
