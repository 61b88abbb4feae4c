/*
 * Static bridge that Lua calls to read device and build info, fetch the push registration id, and
 * record analytics events. setContext must run first, since every method reads the shared
 * activity; replies to Lua are posted to the GL thread and analytics calls to the UI thread.
 */
package com.dortano.cocos.jni;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengRegistrar;
import com.dortano.cocos.activity.PandaActivity;
import com.dortano.cocos.object.GameInfo;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ZCJniHelper {
	/**
	 * Set only by setContext; each method dereferences it, so a call made before then throws a
	 * NullPointerException.
	 */
	private static PandaActivity mActivity = null;
	
	public static void setContext(PandaActivity context) {
		mActivity = context;		
	}
	
	/**
	 * Replies once with six fields joined by commas in the order channel, MAC, Android id, model,
	 * version name, version code, then releases the handle, so Lua must pass a new function for
	 * each call.
	 */
	public static void getGameInfo(final int luaFunc)
	{
		mActivity.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				String channel = GameInfo.getInstance().getGameChannel();
				String macAddr = GameInfo.getInstance().getMacAddr();
				String androidId = GameInfo.getInstance().getAndroidId();
				String model = GameInfo.getInstance().getModel();
				String versionName =  GameInfo.getInstance().getVersionName();
				String versionCode = GameInfo.getInstance().getVersionCode();
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,channel + "," + 
					macAddr + "," + androidId + "," + model + "," + versionName + "," + versionCode);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
			}
		});	
	}
	
	/**
	 * Like getGameInfo, replies once with the push registration id and then releases the handle.
	 */
	public static void getPushData(final int callback)
	{
		System.out.println("devuser getPushData------>" + callback);
		mActivity.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
			    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, UmengRegistrar.getRegistrationId(mActivity));
				Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
			}
		});
	}
	
	public static void customEvent(final String customString)
	{
		System.out.println("devuser customString" + customString);
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				System.out.println("umeng end");
				MobclickAgent.onEvent(mActivity,customString);				
			}
		});
		
	}
	
	/**
	 * Splits on commas and uses the first part as the event id; for "buy,5" the map holds type=buy
	 * and num=5, while a single part such as "buy" sends the event with an empty map.
	 */
	public static void customEventWithHash(final String stringData)
	{
		System.out.println("devuser customString" + stringData);
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				String array_str[] = stringData.split(",");
				HashMap<String,String> map = new HashMap<String, String>();
				if(stringData != null && array_str.length > 1)
				{
					map.put("type", array_str[0]);
					map.put("num", array_str[1]);
				}
				MobclickAgent.onEvent(mActivity,array_str[0],map);
			}
		});
	}
}
