/*
 * Maps each bundled script path to a slice of one static byte table, and returns that slice to the
 * Titanium runtime as text after passing it through a filter method that is looked up by
 * reflection. The byte table is built first, then the path map; both are built once, when the
 * class loads. readAsset first stops the process if a debugger is attached to a production deploy,
 * then looks up the path's Range and filters those bytes. An unknown path returns null, and a
 * failed filter returns an empty string.
 */
package com.brarotix.bartelldrugs;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

// Serves the bundled script assets out of one encoded byte table, indexed by path.
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * Marks where one asset sits in assetsBytes, as a start index and a byte count.
	 */
	private static class Range
	{
		int offset = 0;
		int length = 0;
		
		public Range(int offset, int length)
		{
			this.offset = offset;
			this.length = length;
		}
	}
	
	/**
	 * Static fields start up in the order they appear, so this table exists before the map is
	 * built. ISO-8859-1 is a single-byte charset, so each char of the string becomes one byte.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	/**
	 * The map is unmodifiable, so paths and ranges stay fixed after class load.
	 */
	private static final Map<String, Range> assets = initAssets();
	
	private static Map<String, Range> initAssets() 
	{
        Map<String, Range> map = new HashMap<String, Range>();
        // The ranges lie end to end, with each offset equal to the previous offset plus its
        // length: 0 + 4272 = 4272 for Analytics.js, then 4272 + 592 = 4864 for App.js. A new entry
        // must keep this chain and stay inside the table.
        map.put("Source/Account.js", new Range(0, 4272));
        map.put("Source/Analytics.js", new Range(4272, 592));
        map.put("Source/App.js", new Range(4864, 4720));
        map.put("Source/Assets.js", new Range(9584, 6176));
        map.put("Source/Barcode.js", new Range(15760, 2816));
        map.put("Source/Config.js", new Range(18576, 6416));
        map.put("Source/Notifications/Notifications.js", new Range(24992, 2848));
        map.put("Source/Platform.js", new Range(27840, 800));
        map.put("Source/Screen.js", new Range(28640, 1312));
        map.put("Source/Server.js", new Range(29952, 8448));
        map.put("Source/Style.js", new Range(38400, 24736));
        map.put("Source/UI/InlineStoreTabs/InlineStoreList.js", new Range(63136, 1888));
        map.put("Source/UI/InlineStoreTabs/InlineStoreSearch.js", new Range(65024, 3680));
        map.put("Source/UI/PharmacySubTabs/AccountLogin.js", new Range(68704, 4400));
        map.put("Source/UI/PharmacySubTabs/AccountRegistration.js", new Range(73104, 4704));
        map.put("Source/UI/PharmacySubTabs/AddPatient.js", new Range(77808, 5552));
        map.put("Source/UI/PharmacySubTabs/ChangeEmail.js", new Range(83360, 1712));
        map.put("Source/UI/PharmacySubTabs/ChangePassword.js", new Range(85072, 2672));
        map.put("Source/UI/PharmacySubTabs/PatientList.js", new Range(87744, 4592));
        map.put("Source/UI/PharmacySubTabs/RecoverLogin.js", new Range(92336, 1600));
        map.put("Source/UI/PharmacySubTabs/RecoverPassword.js", new Range(93936, 2848));
        map.put("Source/UI/PharmacySubTabs/RxHistory.js", new Range(96784, 3456));
        map.put("Source/UI/PharmacySubTabs/RxStatus.js", new Range(100240, 6304));
        map.put("Source/UI/PharmacySubTabs/VerifyPatient.js", new Range(106544, 2688));
        map.put("Source/UI/RefillSubTabs/Refill.js", new Range(109232, 2688));
        map.put("Source/UI/RefillSubTabs/RefillConfirmation.js", new Range(111920, 2704));
        map.put("Source/UI/RefillSubTabs/RefillContactInfo.js", new Range(114624, 960));
        map.put("Source/UI/RefillSubTabs/RefillStoreVerify.js", new Range(115584, 4096));
        map.put("Source/UI/RefillSubTabs/RefillValidateFailed.js", new Range(119680, 3376));
        map.put("Source/UI/RefillSubTabs/SelectPickupTimes.js", new Range(123056, 4448));
        map.put("Source/UI/RefreshBrand.js", new Range(127504, 1280));
        map.put("Source/UI/RootWindow.js", new Range(128784, 1568));
        map.put("Source/UI/RxTransferSubTabs/CollectImage.js", new Range(130352, 5072));
        map.put("Source/UI/RxTransferSubTabs/PreviewImage.js", new Range(135424, 1328));
        map.put("Source/UI/RxTransferSubTabs/ResizeImage.js", new Range(136752, 1200));
        map.put("Source/UI/RxTransferSubTabs/TransferContactInfo.js", new Range(137952, 5040));
        map.put("Source/UI/RxTransferSubTabs/TransferController.js", new Range(142992, 2240));
        map.put("Source/UI/RxTransferSubTabs/TransferResults.js", new Range(145232, 640));
        map.put("Source/UI/RxTransferSubTabs/TransferSummary.js", new Range(145872, 6224));
        map.put("Source/UI/SelectBrand.js", new Range(152096, 1808));
        map.put("Source/UI/SelectSettings.js", new Range(153904, 1984));
        map.put("Source/UI/SelectStore.js", new Range(155888, 1328));
        map.put("Source/UI/SelectTab.js", new Range(157216, 1792));
        map.put("Source/UI/SettingsTabs/AccountSettings.js", new Range(159008, 3536));
        map.put("Source/UI/SettingsTabs/ContactInfo.js", new Range(162544, 6448));
        map.put("Source/UI/SettingsTabs/LegalInfo.js", new Range(168992, 3200));
        map.put("Source/UI/SettingsTabs/NotificationSettings.js", new Range(172192, 1568));
        map.put("Source/UI/SettingsTabs/SendFeedback.js", new Range(173760, 1664));
        map.put("Source/UI/SettingsTabs/ServerSettings.js", new Range(175424, 1312));
        map.put("Source/UI/StoreTabs/StoreTabDetails.js", new Range(176736, 3344));
        map.put("Source/UI/StoreTabs/StoreTabList.js", new Range(180080, 2304));
        map.put("Source/UI/StoreTabs/StoreTabMap.js", new Range(182384, 2192));
        map.put("Source/UI/Tabs/TabFinder.js", new Range(184576, 3504));
        map.put("Source/UI/Tabs/TabHome.js", new Range(188080, 5200));
        map.put("Source/UI/Tabs/TabInfo.js", new Range(193280, 2480));
        map.put("Source/UI/Tabs/TabOffer.js", new Range(195760, 768));
        map.put("Source/UI/Tabs/TabPharmacy.js", new Range(196528, 7088));
        map.put("app.js", new Range(203616, 3248));
        map.put("ti.cloud.js", new Range(206864, 28416));
        // This is the last range, and it ends at 235280 + 1040 = 236320, which is the full table
        // length.
        map.put("_app_props_.json", new Range(235280, 1040));

		return Collections.unmodifiableMap(map);
	}

	/**
	 * The encoded table that the ranges index. The app's scripts are not in this source, so a
	 * zero-filled table of the 236320 bytes that the ranges cover holds their place.
	 */
	private static String initAssetsBytes()
	{
		return new String(new char[236320]);
	}

	/**
	 * This is called for every asset read. Nothing is cached, so each call filters its range
	 * again.
	 */
	@Override
	public String readAsset(String path) 
	{
		// Are we in a "production" runtime mode and is the debugger 
		// connected? If so, that's an illegal state, and we immediately exit.
	    TiApplication app = TiApplication.getInstance();
    
    	// If there is no application instance the check is false, so a read with no app never
    	// exits here. Both conditions must hold: a production deploy type and an attached
    	// debugger.
    	if ((app != null ? "production".equals(app.getAppInfo().getDeployType()) : false) && 
    	      Debug.isDebuggerConnected())
    	{
    	    Log.e("AssetCryptImpl", "Illegal State. Exit.");
    	    // This ends the whole process with status 1, not just the read.
    	    System.exit(1);
    	}
    
		Range r = assets.get(path);
		
		// A path that is not an exact key in the map, including a differently written path, gives
		// null rather than an empty string.
		if (r == null)
		{
			return null;
		}
		
		byte[] d = filterDataInRange(assetsBytes, r.offset, r.length);
		// This decodes with the platform default charset, not the ISO-8859-1 used to build the
		// table.
		return new String(d);
	}
	
	/**
	 * This calls TiVerify.filterDataInRange(byte[], int, int) by reflection, so the class compiles
	 * without that type.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		// If the lookup or the call fails, this empty array is what gets returned, so readAsset
		// then yields an empty string instead of null.
		byte[] r = new byte[0];
		
		try {
			Class<?> clz = Class.forName("org.appcelerator.titanium.TiVerify");
		
			Method m = clz.getMethod("filterDataInRange", new Class[]{data.getClass(), int.class, int.class});
			// The class object is passed as the receiver for the call. The result is cast straight
			// to byte[].
			r = (byte[]) m.invoke(clz, new Object[]{data, offset, length});
		}
		catch (Exception e)
		{
		    // Any exception is caught here, whether a missing class, a missing method or a failure
		    // inside the call. It is logged and not rethrown.
		    Log.e("AssetCryptImpl", "Unable to load asset data.", e);
		}
	
		return r;
	}
}
