// Stand-in for Umeng analytics: each event is written to the log under the tag "Umeng".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
		Log.i("Umeng", "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
		Log.i("Umeng", "event " + eventId + " " + map);
	}
}
