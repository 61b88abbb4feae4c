// Stand-in for the Cocos2d-x Lua bridge: there is no Lua VM here, so each call and release is
// written to the log under the tag "Lua", to show what reached Lua.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static final String TAG = "Lua";

	/**
	 * Returns nothing and only logs, unlike Cocos2d-x, where this native method runs the Lua
	 * function registered under the id with the string and returns an int.
	 */
	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "call " + luaFunctionId + " " + value);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "release " + luaFunctionId);
	}
}
