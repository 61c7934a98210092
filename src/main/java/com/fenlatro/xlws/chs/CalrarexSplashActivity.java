/*
 * Splash screen on a white background that starts the main game activity xgame when the splash
 * ends.
 */
package com.fenlatro.xlws.chs;

import android.content.Intent;
import android.graphics.Color;

import com.veltevio.jni.usersystem.calrarex.UserSystem;
import com.calrarex.juhe.quicksdk.SplashActivity;

public class CalrarexSplashActivity extends SplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		UserSystem.LogV("CalrarexSplashActivity onSplashStop。。。");
		Intent intent = new Intent(CalrarexSplashActivity.this, xgame.class);
        startActivity(intent);
		// Finishing removes the splash from the back stack, so pressing back in the game does not
		// return to it.
		finish();
	}

	
	
}
