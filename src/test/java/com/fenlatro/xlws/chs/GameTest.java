/*
 * Robolectric tests of xgame through TestGame. Start reports onCreate to QuickSDK, gives
 * SdkManager the activity, loads the calrarex user system, installs the application as the
 * Cocos2dxHelper delegate and deletes the APK a previous update recorded. Back opens QuickSDK's
 * exit dialog, while other keys fall through to the activity. Each lifecycle callback is checked
 * to reach QuickSDK in order.
 */
package com.fenlatro.xlws.chs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.calrarex.juhe.manager.SdkManager;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.calrarex.UserSystem;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void startInitialisesSdkLoadsUserSystemAndDeletesLastUpdate() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Recreates what UserSystemBase.update leaves behind: update.apk in the files directory,
		// with its path stored under UPDATED_APK_NAME.
		File apk = new File(app.getFilesDir(), "update.apk");
		assertTrue(apk.createNewFile());
		app.getSharedPreferences("FLAMINGO_GAME", Context.MODE_PRIVATE).edit()
				.putString("UPDATED_APK_NAME", apk.getPath()).commit();

		xgame game = TestGame.start().get();

		assertEquals("onCreate [" + game + "]", TestGame.logs("quicksdk").get(0));
		assertSame(game, SdkManager.getInstance().getContext());
		assertTrue(TestGame.logs("Tag").contains("onSuccess"));
		assertTrue(UserSystemManager.sharedInstance().getUserSystem() instanceof UserSystem);
		assertSame(FRApplication.sharedApplication(), Cocos2dxHelper.getFDelegate());
		assertFalse(apk.exists());
		// The entry is left as an empty string, not removed.
		assertEquals("", app.getSharedPreferences("FLAMINGO_GAME", Context.MODE_PRIVATE)
				.getString("UPDATED_APK_NAME", null));
	}

	@Test
	public void backOpensTheSdkExitDialogWhoseConfirmEndsTheGame() {
		xgame game = TestGame.start().get();

		// True means the delegate consumed back, and BaseActivity returns early when that happens.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestGame.settle();

		assertTrue(game.isFinishing());
		assertEquals(2, Collections.frequency(TestGame.logs("Tag"), "onSuccess")); // init's, then exit's
	}

	@Test
	public void cancelledExitKeepsTheGameAndOtherKeysStayWithTheActivity() {
		xgame game = TestGame.start().get();

		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestGame.settle();
		assertFalse(game.isFinishing());
		// The exit listener's onFail logs QuickSDK's message and trace; a cancel gives the message
		// exit cancelled and an empty trace.
		assertTrue(TestGame.logs("Tag").contains("message: exit cancelled trace:"));

		// The delegate does not consume volume up, so BaseActivity falls back to
		// Activity.onKeyDown, which returns false and opens no new dialog.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertSame(exit, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void everyLifecycleCallReachesTheSdk() {
		ActivityController<xgame> controller = TestGame.start();
		xgame game = controller.get();
		// Drives each remaining lifecycle step, including a result for a startActivityForResult
		// call, so every forwarding method in CalrarexSdk is used.
		controller.pause().stop().restart().resume();
		controller.newIntent(new Intent("again"));
		Intent pick = new Intent("pick");
		game.startActivityForResult(pick, 1);
		shadowOf(game).receiveResult(pick, 0, null);
		controller.pause().stop().destroy();
		TestGame.settle();

		StringBuilder events = new StringBuilder();
		// From quicksdk lines that start with on, keeps the event name, the text before the first
		// space.
		for (String log : TestGame.logs("quicksdk")) {
			if (log.startsWith("on")) {
				events.append(log, 0, log.indexOf(' ')).append(' ');
			}
		}
		assertEquals("onCreate onStart onResume onPause onStop onRestart onStart onResume onNewIntent onActivityResult "
				+ "onPause onStop onDestroy ", events.toString());
	}
}
