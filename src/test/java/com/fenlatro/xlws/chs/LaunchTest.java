/*
 * Checks the start-up path under Robolectric. The app is CalrarexApplication and its launch intent
 * opens CalrarexSplashActivity, which shows white. The splash then starts xgame and finishes only
 * once the main looper has run for SplashActivity.SPLASH_TIME milliseconds.
 */
package com.fenlatro.xlws.chs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.calrarex.juhe.quicksdk.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherShowsWhiteSplashThenOpensGame() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CalrarexApplication);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(CalrarexSplashActivity.class.getName(), launcher.getComponent().getClassName());

		CalrarexSplashActivity splash = Robolectric.buildActivity(CalrarexSplashActivity.class, launcher).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// This assumes the splash's first content child has a ColorDrawable background; any other
		// layout or background fails the cast.
		assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

		// Nothing may start before the delay runs, so an early jump to the game fails here.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
		assertEquals(xgame.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
