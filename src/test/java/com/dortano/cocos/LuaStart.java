/*
 * Launches PandaActivity once and drives every bridge entry point in one test, registering each
 * callback id before the call that answers it. It then idles the main looper so that posted work
 * logs too. It asserts nothing and fails only on an exception.
 */
package com.dortano.cocos;

import com.dortano.cocos.activity.PandaActivity;
import com.dortano.cocos.jni.ZCJniHelper;

import org.cocos2dx.plugin.IApOnlinePay;
import org.cocos2dx.plugin.UserLogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches PandaActivity and makes the Lua side's calls once each. The log shows what
 * reached Lua (tag Lua) and Umeng (tag Umeng). Run it with: mvn -B test -Dtest=LuaStart
 */
@RunWith(RobolectricTestRunner.class)
public class LuaStart {

	@Test
	public void start() {
		Robolectric.buildActivity(PandaActivity.class).setup();
		ZCJniHelper.getGameInfo(1);
		ZCJniHelper.getPushData(2);
		ZCJniHelper.customEvent("level_up");
		ZCJniHelper.customEventWithHash("buy,3");
		UserLogin.ZCLoginCallback(3);
		UserLogin.ZCLogin();
		UserLogin.dortanoLogout(4);
		UserLogin.ZCLogout();
		IApOnlinePay.ZCpayCallback(5);
		// Six comma-separated fields; with the stub billing service, nothing is expected to reach
		// Lua.
		IApOnlinePay.ZCPay("1,x,3,10,Bob,99");
		ShadowLooper.idleMainLooper();
	}
}
