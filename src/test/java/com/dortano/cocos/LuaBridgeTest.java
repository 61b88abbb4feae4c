/*
 * Robolectric tests that launch PandaActivity before each case, so the bridge classes hold a
 * context. Each case then calls one bridge entry point and compares what the stubs wrote to the
 * log under the Lua or Umeng tag. The expected lists fix both content and order, so a release
 * logged before its call fails them.
 */
package com.dortano.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.dortano.cocos.activity.PandaActivity;
import com.dortano.cocos.jni.ZCJniHelper;
import com.umeng.message.UmengRegistrar;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.plugin.UserLogin;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LuaBridgeTest {
	private PandaActivity mActivity;

	@Before
	public void launch() {
		mActivity = Robolectric.buildActivity(PandaActivity.class).setup().get();
	}

	/**
	 * Idles the main looper first, so any work posted through the stub runOnGLThread has run
	 * before the log is read; IApOnlinePayTest reuses this helper.
	 */
	public static List<String> logs(String tag) {
		ShadowLooper.idleMainLooper();
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void getGameInfoSendsSixFieldsAndReleases() {
		ZCJniHelper.getGameInfo(4);
		String mac = ((WifiManager) mActivity.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		String androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Six fields joined by commas in the order channel, MAC, Android id, model, version name
		// and version code, ending for example in ",1.0,1".
		assertEquals(List.of("call 4 mi," + mac + "," + androidId + "," + Build.MODEL + ",1.0,1", "release 4"), logs("Lua"));
	}

	@Test
	public void getPushDataSendsRegistrationIdAndReleases() {
		ZCJniHelper.getPushData(3);
		assertEquals(List.of("call 3 " + UmengRegistrar.getRegistrationId(mActivity), "release 3"), logs("Lua"));
	}

	@Test
	public void customEventSendsId() {
		ZCJniHelper.customEvent("level_up");
		assertEquals(List.of("event level_up"), logs("Umeng"));
	}

	@Test
	public void customEventWithHashSplitsTypeAndNum() {
		ZCJniHelper.customEventWithHash("buy,3");
		ZCJniHelper.customEventWithHash("login");
		// "buy,3" gives type buy and num 3. "login" has no comma, so it is expected to give an
		// empty map, not an error.
		assertEquals(List.of("event buy {num=3, type=buy}", "event login {}"), logs("Umeng"));
	}

	@Test
	public void loginSendsUidAndSessionWithoutRelease() {
		UserLogin.ZCLoginCallback(7);
		UserLogin.ZCLogin();
		List<String> lua = logs("Lua");
		assertEquals(1, lua.size());
		// The stub stores the uid masked with Long.MAX_VALUE, so it is never negative and \d+
		// needs no minus sign; the session is a 36-character UUID.
		assertTrue(lua.get(0), lua.get(0).matches("call 7 \\d+,[-0-9a-f]{36}"));
	}

	@Test
	public void logoutSendsFixedStringAndReleases() {
		UserLogin.dortanoLogout(5);
		UserLogin.ZCLogout();
		assertEquals(List.of("call 5 1231312", "release 5"), logs("Lua"));
	}

	@Test
	public void exitGameEndsProcessWithZero() {
		// checkPermission allows everything, including the reset in finally, while checkExit turns
		// System.exit into a SecurityException carrying the status. On Java 18 and later,
		// setSecurityManager needs java.security.manager=allow.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			UserLogin.exitGame();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
			return;
		} finally {
			System.setSecurityManager(null);
		}
		throw new AssertionError("exitGame did not exit");
	}
}
