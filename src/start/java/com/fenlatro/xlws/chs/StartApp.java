package com.fenlatro.xlws.chs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calrarex.juhe.quicksdk.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app in Robolectric, its host, as the launcher would, and prints each step: the
 * activity on screen and what the native game (tag game) and the channel SDK (tag quicksdk) logged.
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	private int logsShown;

	@Test
	public void start() {
		TestGame.giveAndroidId();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(CalrarexSplashActivity.class, launcher).setup().get();
		step("launcher intent opened", splash);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
		Intent next = shadowOf(splash).getNextStartedActivity();
		step("splash time passed, splash finishing " + splash.isFinishing() + ", starting "
				+ next.getComponent().getClassName(), splash);

		Activity game = Robolectric.buildActivity(xgame.class, next).setup().get();
		TestGame.settle();
		step("game started", game);
	}

	private void step(String what, Activity onScreen) {
		System.out.println("== " + what + " | on screen: " + onScreen.getClass().getSimpleName());
		for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logsShown, ShadowLog.getLogs().size())) {
			if (item.tag.equals("game") || item.tag.equals("quicksdk")) {
				System.out.println("   " + item.tag + ": " + item.msg);
			}
		}
		logsShown = ShadowLog.getLogs().size();
	}
}
