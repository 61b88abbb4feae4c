/*
 * Handles login and logout requests from Lua through MiCommplatform, and can end the process.
 * setContext stores the activity and initializes the SDK, so it must run before ZCLogin; Lua
 * registers its login and logout handlers with ZCLoginCallback and dortanoLogout, which keep them
 * in shared static fields read when a result is ready. SDK calls run on the UI thread and each
 * reply to Lua is posted to the GL thread.
 */
package org.cocos2dx.plugin;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class UserLogin {	

	/**
	 * Both handles start at -1 and keep that value until Lua registers a function.
	 */
	private static int mLoginCallbackFunc = -1;
	private static int mLogoutCallbackFunc = -1;
	
	static Cocos2dxActivity mActivity = null;

	public static void  setContext(Context context)  //传入上下文
	{
		mActivity = (Cocos2dxActivity)context;
		initMi();
	}
	
	public static void initMi()
	{
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_MI_APP_ID");
		appInfo.setAppKey("YOUR_MI_APP_KEY");
		appInfo.setAppType(MiAppType.online);
		MiCommplatform.Init(mActivity, appInfo);
	}
	
	public static void ZCInit(String gameData) // 初始化
	{
		
	}

	public static void ZCLogin() // 登录
	{
		System.out.println("devuser ZCLogin");
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				loginMi();
				
			}
		});
		
	}

	/**
	 * Only stores the handle; ZCLogout, not this call, invokes it.
	 */
	public static void dortanoLogout(int logout_callback) {
		mLogoutCallbackFunc = logout_callback;
	}
	
	public static int getLogoutCallbackFunc()
	{
		return mLogoutCallbackFunc;
	}
	
	public static void ZCLogout() // 登出
	{
		System.out.println("devuser logout");
		// This sends a fixed string and then releases the handle, so dortanoLogout must register a
		// new one before each ZCLogout.
		mActivity.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				final int callback = getLogoutCallbackFunc();
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,"1231312");
				Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
				
			}
		});
		
	}

	public static void gameBackKey() {
		System.out.println("devuser gameBackKey");
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
			}
		});
		
	}
	
	public static void ZCLoginCallback(int luaFunc)
	{
		setLoginCallbackFunc(luaFunc);		
	}
	
	public static void setLoginCallbackFunc(int luaFunc)
	{
		mLoginCallbackFunc = luaFunc;
	}
	
	public static int getLoginCallbackFunc()
	{
		return mLoginCallbackFunc;
	}
	private static void loginMi() {	
		System.out.println("devuser loginMi");
		// On code 0 Lua gets "uid,session", so uid 1001 with session abc becomes "1001,abc";
		// cancel, failure and any other code call no Lua function and only write a log line.
		MiCommplatform.getInstance().miLogin(mActivity, new OnLoginProcessListener() {
			
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				System.out.println("devuser finishLoginProcess");
				switch (code) {
				case 0:
					long uid = accountInfo.getUid();
					String session = accountInfo.getSessionId();
					final String dataString = uid + "," + session;
					// The login handle is not released after the call, so one registration serves
					// repeated logins.
					final int callback = getLoginCallbackFunc();
					mActivity.runOnGLThread(new Runnable() {
						
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,dataString);
						}
					});
					System.out.println("devuser MI_XIAOMI_GAMECENTER_SUCCESS");
					break;
				case -12:
					System.out.println("devuser MI_XIAOMI_GAMECENTER_ERROR_CANCEL");
					break;
				case -102:
					System.out.println("devuser MI_XIAOMI_GAMECENTER_ERROR_LOGIN_FAIL");
					break;
				case -18006:
					System.out.println("devuser MI_XIAOMI_GAMECENTER_ERROR_ACTION_EXECUTED");
				default:
					break;
				}
				
			}
		});

	}

	
	/**
	 * Ends the whole process with status 0 from the UI thread; no Lua callback runs first.
	 */
	public static void exitGame()
	{
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				System.out.println("devuser exit game");
				System.exit(0);
			}
		});
		
	}
}
