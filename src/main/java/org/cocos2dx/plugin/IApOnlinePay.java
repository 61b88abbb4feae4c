/*
 * Starts an online purchase through MiCommplatform from a comma-separated string sent by Lua, and
 * reports success back to a Lua function. ZCpayCallback stores that function handle in shared
 * static state beforehand; ZCPay moves to the UI thread, payMi checks the fields and opens the
 * payment, and on result code 0 the new order id is passed to Lua on the GL thread. Other result
 * codes are only logged.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

import java.util.Arrays;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class IApOnlinePay {
	
	static Cocos2dxActivity mActivity = null;
	/**
	 * Lua function handle for payment success; stays -1 until ZCpayCallback sets it and is never
	 * released, so one registration serves every later purchase.
	 */
	private static int mCallback = -1;
	
	
	public static void  setContext(Context context)  //传入上下文
	{
		mActivity = (Cocos2dxActivity)context;
	}
	
	public static void ZCPay(String data) // 支付
	{
		String []arrayStrings=data.split(",");  
		for (int i = 0; i < arrayStrings.length; i++) {
			System.out.println("devuser  " + i  + "  " +  arrayStrings[i]);
		}
		
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				payMi(data);
				System.out.println("devuser callback num  " + getCallbackForPay());
			}
		});
	}
	
	/**
	 * Expects serverId, str_2, vip, lv, roleName, roleId in that order; for "s1,x,3,10,Bob,42" the
	 * bundle gets vip=3, lv=10, roleName=Bob, roleId=42 and the user info becomes "serverId=s1".
	 * Fields past the sixth are dropped by copyOf.
	 */
	public static void payMi(String data)
	{
		// A missing field is null, so it reaches the check below.
		String []arrayString = Arrays.copyOf(data.split(","), 6);
		final String serverId = arrayString[0];
		final String str_2 = arrayString[1];
		String vip = arrayString[2];
		String lv = arrayString[3];
		String roleName = arrayString[4];
		String roleId = arrayString[5];
		
		// An empty last field also fails this check, because split drops trailing empty strings:
		// "s1,x,3,10,Bob," yields five parts, so roleId is null and the error toast is shown.
		if(serverId != null && str_2 != null && vip != null
				&& lv != null && roleName != null && roleId != null)
		{
            MiBuyInfoOnline online = new MiBuyInfoOnline();
            // A new random UUID per call is both the order id given to the SDK and the exact
            // string returned to Lua on success.
            String order_id = UUID.randomUUID().toString(); 
            online.setCpOrderId(order_id);
            System.out.println("devuser uuid " + order_id);
            
            online.setCpUserInfo("serverId=" + serverId);

            online.setMiBi(1);

            
            Bundle bundle = new Bundle();
            bundle.putString("vip", vip);
            bundle.putString("lv", lv);
            bundle.putString("roleName", roleName);
            bundle.putString("roleId", roleId);
                
            MiCommplatform.getInstance().miUniPayOnline(mActivity, online,bundle,new OnPayProcessListener() {
                @Override
                public void finishPayProcess(int code) {
                   System.out.println("devuser code " + code);
                   
                   switch (code) {
                   case 0:
                	   System.out.println("devuser MI_XIAOMI_GAMECENTER_SUCCESS pay");
                	   mActivity.runOnGLThread(new Runnable() {
           				
           				@Override
           				public void run() {
           					System.out.println("devuser uuid1 " + order_id);
           					// The handle is read when the result arrives, not when the purchase
           					// began, so a ZCpayCallback made in between changes which function
           					// receives the order id.
           					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(getCallbackForPay(), order_id);
           					System.out.println("devuser uuid1 " + order_id);
           				}
           			});
                	   break;
                   case -18006:
                	   System.out.println("devuser MI_XIAOMI_GAMECENTER_ERROR_ACTION_EXECUTED");
                	   break;
                   case -18003:
                	   System.out.println("devuser MI_XIAOMI_GAMECENTER_ERROR_PAY_FAILURE");
                	   break;
                   case -18004:
                	   System.out.println("devuser MI_XIAOMI_GAMECENTER_ERROR_PAY_CANCEL");
                	   break;
                   default:
                	   System.out.println("devuser default");
                   break;
                   }
                }
           });			
		}
		else
		{
			Toast.makeText(mActivity, "充值参数错误", Toast.LENGTH_LONG).show();	
		}

			
	}
	
	public static void ZCpayCallback(int callback)
	{
		System.out.println("devuser ZCpayCallback");
		setCallbackForPay(callback);
	}
	
	public static void setCallbackForPay(int callback)
	{
		mCallback = callback;
	}
	
	public static int getCallbackForPay()
	{
		return mCallback;		
	}
}
