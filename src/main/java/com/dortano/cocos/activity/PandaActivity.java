/*
 * After the engine's onCreate, stores this activity as the Context in GameInfo's singleton and
 * through the static setters of ZCJniHelper, UserLogin and IApOnlinePay, ahead of any later call
 * to them.
 */
package com.dortano.cocos.activity;

import android.os.Bundle;

import com.dortano.cocos.jni.ZCJniHelper;
import com.dortano.cocos.object.GameInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.plugin.IApOnlinePay;
import org.cocos2dx.plugin.UserLogin;

/**
 * The game's launcher activity. It hands itself to the Lua bridges before Lua calls them.
 */
public class PandaActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameInfo.getInstance().setContext(this);
		ZCJniHelper.setContext(this);
		UserLogin.setContext(this);
		IApOnlinePay.setContext(this);
	}
}
