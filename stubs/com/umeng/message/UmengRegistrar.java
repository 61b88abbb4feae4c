// Stand-in for Umeng push: the registration id is made once for this install and kept in the
// app's SharedPreferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
		if (!prefs.contains("registration_id")) {
			prefs.edit().putString("registration_id", UUID.randomUUID().toString()).apply();
		}
		return prefs.getString("registration_id", null);
	}
}
