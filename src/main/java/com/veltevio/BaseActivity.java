package com.veltevio;

import android.app.Activity;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Base of the game activity: the delegate held by Cocos2dxHelper sees each key first and is told
 * before the activity goes.
 */
public class BaseActivity extends Activity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		BaseAppDelegate delegate = Cocos2dxHelper.getFDelegate();
		if (delegate != null && delegate.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseAppDelegate delegate = Cocos2dxHelper.getFDelegate();
		if (delegate != null) {
			delegate.beforeDestroy();
		}
	}
}
