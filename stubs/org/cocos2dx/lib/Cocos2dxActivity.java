// Stand-in for the Cocos2d-x engine's activity: there is no GL renderer here, so work for the GL
// thread is queued on the main thread's looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

	public void runOnGLThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
