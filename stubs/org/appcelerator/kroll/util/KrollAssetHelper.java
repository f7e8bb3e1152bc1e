// Stand-in for the Titanium SDK's KrollAssetHelper: script assets are read through the asset
// crypt that the app installs.
package org.appcelerator.kroll.util;

public class KrollAssetHelper {
    public interface AssetCrypt {
        String readAsset(String path);
    }

    private static AssetCrypt assetCrypt;

    public static void setAssetCrypt(AssetCrypt crypt) {
        assetCrypt = crypt;
    }

    public static String readAsset(String path) {
        return assetCrypt == null ? null : assetCrypt.readAsset(path);
    }
}
