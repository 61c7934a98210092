/*
 * Robolectric tests of the cheat-tool check that runs at game start. Packages are installed and
 * running processes faked through shadows, the game is started with TestGame, and the test reads
 * the alert it shows. The cases are an installed tool that blocks the game until confirm finishes
 * it, and a running tool reported with the running wording. A third case, an ordinary app next to
 * a system-flagged listed tool, shows nothing and leaves isChecking false.
 */
package com.bralaro.killprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.fenlatro.xlws.chs.TestGame;
import com.fenlatro.xlws.chs.xgame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CheckPackageTest {

	/**
	 * One of the package names listed in GetPackages.
	 */
	private static final String CHEAT = "org.sbtools.gamehack";

	/**
	 * The label is set as nonLocalizedLabel so the dialog text can be compared exactly; flags lets
	 * a test mark the package as a system app.
	 */
	private void install(String packageName, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = "Label of " + packageName;
		info.applicationInfo.flags = flags;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * A process with no package list comes first, so the check must step over a null pkgList
	 * before it reaches the named process.
	 */
	private void run(String packageName) {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, 4321, null);
		ActivityManager.RunningAppProcessInfo noPackages = new ActivityManager.RunningAppProcessInfo("kernel", 2, null);
		process.pkgList = new String[] { packageName };
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(noPackages, process));
	}

	@Test
	public void installedCheatToolBlocksTheGameUntilConfirmEndsIt() {
		install(CHEAT, 0);

		xgame game = TestGame.start().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("防外挂系统检测到您手机安装了“Label of " + CHEAT + "”软件，该软件涉嫌修改游戏数据，请卸载该软件并清理内存后再启动游戏！",
				shadowOf(dialog).getMessage().toString());
		// Not cancelable, so back cannot dismiss the warning.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestGame.settle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void runningCheatToolIsReportedAsRunning() {
		install(CHEAT, 0);
		run(CHEAT);

		TestGame.start();

		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.startsWith("防外挂系统检测到您手机运行了“Label of " + CHEAT + "”"));
	}

	@Test
	public void noCheatToolOrASystemOneShowsNothing() {
		install("com.example.notes", 0);
		// A listed name carrying FLAG_SYSTEM must not be reported, so the check passes over system
		// apps.
		install(CHEAT, ApplicationInfo.FLAG_SYSTEM);
		run("com.example.notes");

		TestGame.start();

		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(CheckPackageUtil.isChecking);
	}
}
