/*
 * Checks ZCPay's three outcomes against the Lua log and the latest toast, with Lua function 9
 * registered as the pay callback before each test. Only the test configured with
 * PaidMiCommplatform swaps the stub's billing answer for code 0. The other tests keep the stub,
 * which answers unpaid.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.dortano.cocos.activity.PandaActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static com.dortano.cocos.LuaBridgeTest.logs;

@RunWith(RobolectricTestRunner.class)
public class IApOnlinePayTest {

	/** A billing service that answers paid: it lies in the tests alone. */
	@Implements(MiCommplatform.class)
	public static class PaidMiCommplatform {
		@Implementation
		protected void miUniPayOnline(Activity activity, MiBuyInfoOnline info, Bundle extra, OnPayProcessListener listener) {
			// Answers at once with code 0, which the paid test expects ZCPay to treat as success.
			listener.finishPayProcess(0);
		}
	}

	@Before
	public void launch() {
		Robolectric.buildActivity(PandaActivity.class).setup();
		IApOnlinePay.ZCpayCallback(9);
	}

	@Test
	public void unpaidSendsNothing() {
		IApOnlinePay.ZCPay("1,x,3,10,Bob,99");
		// An unpaid answer is expected to leave no trace: no Lua call and no toast at all.
		assertEquals(List.of(), logs("Lua"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = PaidMiCommplatform.class)
	public void paidSendsOrderIdWithoutRelease() {
		IApOnlinePay.ZCPay("1,x,3,10,Bob,99");
		List<String> lua = logs("Lua");
		assertEquals(1, lua.size());
		// The order id is UUID-shaped, and no release is logged after the call.
		assertTrue(lua.get(0), lua.get(0).matches("call 9 [0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
	}

	@Test
	public void fewerThanSixFieldsShowsToast() {
		IApOnlinePay.ZCPay("1,x,3");
		// Three fields are too few, so the parameter-error toast appears and nothing reaches Lua.
		assertEquals("充值参数错误", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), logs("Lua"));
	}
}
