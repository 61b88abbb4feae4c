// Stand-in for the Xiaomi game center's sign-in and billing service, which is not rebuilt here.
// Login signs in a local player; payment always answers unpaid (pay failure).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {
	private static MiCommplatform mInstance = null;
	private final MiAppInfo mAppInfo;

	private MiCommplatform(MiAppInfo appInfo) {
		mAppInfo = appInfo;
	}

	public static void Init(Context context, MiAppInfo appInfo) {
		mInstance = new MiCommplatform(appInfo);
	}

	public static MiCommplatform getInstance() {
		return mInstance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		SharedPreferences prefs = activity.getSharedPreferences("mi_account", Context.MODE_PRIVATE);
		if (!prefs.contains("uid")) {
			prefs.edit().putLong("uid", new Random().nextLong() & Long.MAX_VALUE).apply();
		}
		listener.finishLoginProcess(0, new MiAccountInfo(prefs.getLong("uid", 0), UUID.randomUUID().toString()));
	}

	public void miUniPayOnline(Activity activity, MiBuyInfoOnline info, Bundle extra, OnPayProcessListener listener) {
		listener.finishPayProcess(-18003);
	}
}
