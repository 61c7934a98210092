/*
 * Subclasses supply the background color and the step that follows the splash. The delay is posted
 * to the main looper, so onSplashStop runs on the UI thread. Nothing removes that post, so it
 * fires SPLASH_TIME after onCreate.
 */
package com.calrarex.juhe.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calrarex.juhe.manager.SdkManager;

/**
 * 闪屏：在 getBackgroundColor() 的背景上显示 splash 布局，SPLASH_TIME 之后调用 onSplashStop()
 */
public abstract class SplashActivity extends Activity {

	/**
	 * Milliseconds; StartApp idles the main looper by this much to reach onSplashStop.
	 */
	public static final long SPLASH_TIME = 2000;

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = View.inflate(this, SdkManager.getResourceId(this, "splash", "layout"), null);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				onSplashStop();
			}
		}, SPLASH_TIME);
	}
}
