package com.fenlatro.xlws.chs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.bralaro.killprocess.CheckPackageUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts xgame as the splash does, on a device with an ANDROID_ID, and waits for its answers. */
public final class TestGame {

	public static ActivityController<xgame> start() {
		ActivityController<xgame> game = create();
		settle();
		return game;
	}

	/** Creates and resumes xgame; what it posts and its package check are left running. */
	public static ActivityController<xgame> create() {
		giveAndroidId();
		return Robolectric.buildActivity(xgame.class).setup();
	}

	/** Robolectric's device has none; DeviceInfo needs one, as on a real device. */
	public static void giveAndroidId() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "5f2d0c9a31b7e604");
	}

	/** Lets the package check and the main thread's posted work finish. */
	public static void settle() {
		while (CheckPackageUtil.isChecking) {
			Thread.yield();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
