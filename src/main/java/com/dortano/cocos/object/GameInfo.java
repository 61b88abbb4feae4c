/*
 * Keeps one shared Context in an eagerly built singleton and reads each device or package fact
 * afresh on every call, caching nothing. Package facts go through getPackageInfo, which asks for
 * GET_META_DATA so that getGameChannel can read the UMENG_CHANNEL entry. Until setContext runs,
 * every getter except getModel throws NullPointerException.
 */
package com.dortano.cocos.object;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Device and build facts that getGameInfo passes to Lua. setContext must run first.
 */
public class GameInfo {
	private static GameInfo mInstance = new GameInfo();
	private Context mContext = null;

	public static GameInfo getInstance() {
		return mInstance;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public String getGameChannel() {
		// metaData is null when the manifest declares no meta-data, and that also ends in
		// NullPointerException.
		return getPackageInfo().applicationInfo.metaData.getString("UMENG_CHANNEL");
	}

	public String getMacAddr() {
		WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	public String getAndroidId() {
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getVersionName() {
		return getPackageInfo().versionName;
	}

	public String getVersionCode() {
		// Version code 1 gives "1", the last field the getGameInfo test expects.
		return Integer.toString(getPackageInfo().versionCode);
	}

	private PackageInfo getPackageInfo() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
