/*
 * Plays the native game's side of the user system that xgame loads through UserSystemManager, with
 * each test starting a fresh game first. It covers sign-in, logout and account switching through
 * QuickSDK's dialog, purchases and role info, APK updates from a local HTTP server, and the
 * plug-in factory. Reports meant for the game are read from log tag game, QuickSDK's calls from
 * tag quicksdk, and failures from tag Tag.
 */
package com.veltevio.jni.usersystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;

import com.fenlatro.xlws.chs.TestGame;
import com.veltevio.jni.usersystem.calrarex.UserSystem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** The user system as the native game drives it, once xgame has loaded it. */
@RunWith(RobolectricTestRunner.class)
public class UserSystemTest {

	/**
	 * The exact report for a successful sign-in as A: the event, the status, then JSON naming the
	 * user system type and the account.
	 */
	private static final String LOGIN_A = "kUserSystemNativeLogin kUserSystemStatusSuccess {\"us_type\":\"calrarex\",\"name\":\"A\"}";
	private static final String LOGOUT = "kUserSystemNativeLogout kUserSystemStatusSuccess ";

	private UserSystemBase userSystem;

	@Before
	public void startGame() {
		TestGame.start();
		userSystem = UserSystemManager.sharedInstance().getUserSystem();
	}

	/**
	 * QuickSDK.login builds its dialog around an EditText, so this types the account there and
	 * presses the positive button. Settling then runs the work the answer posts to the main
	 * thread.
	 */
	private void signIn(String account) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestGame.settle();
	}

	@Test
	public void loginReportsTheSignedInAccountToTheGame() {
		userSystem.login();
		signIn("A");

		assertEquals(Arrays.asList(LOGIN_A), TestGame.logs("game"));
	}

	@Test
	public void failedSignInIsOnlyLogged() {
		userSystem.login();
		// An empty account makes the dialog answer failure, which must give the game no report and
		// only a log line.
		signIn("");

		assertEquals(Collections.emptyList(), TestGame.logs("game"));
		assertTrue(TestGame.logs("Tag").contains("code: -1msg: empty account"));
	}

	@Test
	public void accountSwitchLogsOutThenReportsTheNewAccountWithoutSigningInAgain() {
		userSystem.login();
		signIn("A");
		// A second sign-in while A is in is a switch: the game hears A's logout at once, but not
		// yet B's login.
		userSystem.login();
		signIn("B");
		assertEquals(Arrays.asList(LOGIN_A, LOGOUT), TestGame.logs("game"));

		// This logout neither signs B out of QuickSDK nor reports anything. The login after it
		// reports B without a new dialog, because the latest dialog stays the same one.
		userSystem.logout();
		AlertDialog lastSignIn = ShadowAlertDialog.getLatestAlertDialog();
		userSystem.login();

		assertEquals(Arrays.asList(LOGIN_A, LOGOUT,
				"kUserSystemNativeLogin kUserSystemStatusSuccess {\"us_type\":\"calrarex\",\"name\":\"B\"}"),
				TestGame.logs("game"));
		assertSame(lastSignIn, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(TestGame.logs("quicksdk").contains("logout B"));
	}

	@Test
	public void logoutSignsOutOfTheSdkAndTheGameHearsIt() {
		userSystem.login();
		signIn("A");
		userSystem.logout();

		assertTrue(TestGame.logs("quicksdk").contains("logout A"));
		assertEquals(Arrays.asList(LOGIN_A, LOGOUT), TestGame.logs("game"));
	}

	@Test
	public void purchaseOrdersTheAmountsGoodsAndTheUnpaidAnswerIsLogged() {
		ProductInfo product = new ProductInfo();
		product.roleInfo = role();
		product.itemInfo = new ProductInfo.ItemInfo();
		product.itemInfo.amount = 100;
		product.itemInfo.gold = 1000;
		product.itemInfo.orderID = "A1";

		// Amount 100 and gold 1000 become Amount=100.0 and Count=1000 on goods 3. ExtrasParams
		// joins order A1, server s2 and type calrarex with commas. Balance goes to the SDK as 0
		// here, but empty in role info.
		userSystem.purchase(product, null);

		assertTrue(TestGame.logs("quicksdk").contains("pay GoodsID=3 GoodsName=元宝 Count=1000 Amount=100.0 ExtrasParams=A1,s2,calrarex"
				+ " for ServerID=s2 ServerName=Zone 2 RoleID=r7 RoleName=Hero RoleLevel=12 VipLevel= Balance=0 PartyName="));
		// QuickSDK.pay answers every order unpaid, and that answer ends as onFail logged under
		// Tag.
		assertTrue(TestGame.logs("Tag").contains("onFail"));
	}

	@Test
	public void roleInfoReachesTheSdk() {
		userSystem.notifyLoginInfo(role());

		assertTrue(TestGame.logs("quicksdk").contains(
				"role ServerID=s2 ServerName=Zone 2 RoleID=r7 RoleName=Hero RoleLevel=12 VipLevel= Balance= PartyName="));
	}

	/**
	 * Level 12 reaches the SDK as text, and the VipLevel and PartyName fields that are left unset
	 * are reported empty.
	 */
	private static RoleInfo role() {
		RoleInfo role = new RoleInfo();
		role.serverID = "s2";
		role.zoneName = "Zone 2";
		role.roleID = "r7";
		role.roleName = "Hero";
		role.roleLevel = 12;
		return role;
	}

	@Test
	public void updateHandsTheDownloadToTheInstallerAndTheNextStartDeletesIt() throws Exception {
		byte[] apk = "new apk".getBytes("UTF-8");
		// Port 0 lets the system pick a free loopback port for the server.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
		});
		server.start();
		try {
			userSystem.update("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
			Intent installer = null;
			// The download runs off the test thread, so this settles and polls for up to ten
			// seconds. If time runs out, installer stays null and the checks below fail.
			for (long deadline = System.currentTimeMillis() + 10000; installer == null && System.currentTimeMillis() < deadline;) {
				TestGame.settle();
				installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			// The update keeps the downloaded file's path in the FLAMINGO_GAME preferences, and a
			// fresh TestGame.start, as the next launch, must delete that file.
			File file = new File(preferences().getString("UPDATED_APK_NAME", ""));
			assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
			assertEquals(Intent.ACTION_VIEW, installer.getAction());
			assertEquals(Uri.fromFile(file), installer.getData());
			assertEquals("application/vnd.android.package-archive", installer.getType());

			TestGame.start();
			assertFalse(file.exists());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void failedDownloadRecordsNothing() throws Exception {
		// Closing the socket leaves a loopback port with nothing listening, so the download cannot
		// connect.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		userSystem.update("http://127.0.0.1:" + closed.getLocalPort() + "/game.apk");
		// The failure shows up only as a UserSystemBase log entry, so this waits up to ten seconds
		// for it.
		for (long deadline = System.currentTimeMillis() + 10000; TestGame.logs("UserSystemBase").isEmpty()
				&& System.currentTimeMillis() < deadline;) {
			Thread.yield();
		}
		assertTrue(TestGame.logs("UserSystemBase").get(0).startsWith("update download failed"));
		assertEquals("", preferences().getString("UPDATED_APK_NAME", ""));
	}

	private static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("FLAMINGO_GAME", Context.MODE_PRIVATE);
	}

	@Test
	public void factoryBuildsThePlugInOfATypesSuffix() {
		// A fresh factory builds UserSystem for calrarex but null for UC. Once setPackageSuffix
		// maps UC to calrarex, UC builds the same class too.
		UserSystemFactory factory = new UserSystemFactory();
		assertTrue(factory.createByType(UserSystemConfig.UserSystemType.kUserSystemCalrarex) instanceof UserSystem);
		assertNull(factory.createByType(UserSystemConfig.UserSystemType.kUserSystemUC));

		factory.setPackageSuffix(UserSystemConfig.UserSystemType.kUserSystemUC, "calrarex");
		assertTrue(factory.createByType(UserSystemConfig.UserSystemType.kUserSystemUC) instanceof UserSystem);
	}
}
