/*
 * Robolectric tests of the calrarex SDK side: DeviceInfo's id, keys and dd parsing, the tips shown
 * around init, SdkManager's tips, toast and resource lookups, and the pay test amount. Device ids
 * are checked against UUID.nameUUIDFromBytes of their source string. Properties are supplied by
 * zipping an asset into a temporary APK and returning a context whose getAssets reads it. Loading
 * state is set by reflection on SdkManager's private loadingDone field, so renaming that field
 * breaks these tests.
 */
package com.calrarex.juhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.calrarex.juhe.bean.DeviceInfo;
import com.calrarex.juhe.dialog.TipsDialog;
import com.calrarex.juhe.listener.PayListener;
import com.calrarex.juhe.manager.SdkManager;
import com.calrarex.juhe.sdk.CalrarexSdk;
import com.fenlatro.xlws.chs.TestGame;
import com.fenlatro.xlws.chs.xgame;
import com.ralreria.xlws.chs.calrarex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Name-based UUID of the source's UTF-8 bytes, the form DeviceInfo is expected to store.
	 */
	private static String idOf(String source) throws Exception {
		return UUID.nameUUIDFromBytes(source.getBytes("utf8")).toString();
	}

	@Test
	public void deviceInfoKeepsOneDeviceIdAndReadsItsProperties() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ContentResolver resolver = app.getContentResolver();
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5f2d0c9a31b7e604");
		DeviceInfo first = new DeviceInfo(app);
		// The first DeviceInfo fixes the id and keeps it in device_id.xml, so the second one,
		// built after ANDROID_ID changes, still returns the first id.
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef");
		DeviceInfo second = new DeviceInfo(app);

		assertEquals(idOf("5f2d0c9a31b7e604"), first.getUuid());
		assertEquals(first.getUuid(), second.getUuid());
		assertEquals(first.getUuid(), app.getSharedPreferences("device_id.xml", 0).getString("device_id", null));
		assertEquals("+0000", first.getNativePhoneNumber());
		assertEquals("0*0", first.getDeviceScreen());
		assertEquals(1001, first.getAppId());
		assertEquals("calrarex-app-key", first.getAppKey());
		assertEquals("calrarex", first.getChannel());
		assertEquals("1.0", first.getSdkVersion());
		assertEquals("calrarex-product-key", first.getQuickProductKey());
		assertEquals("calrarex-callback-key", first.getQuickCallBackKey());
		assertFalse(first.isDebug());
		assertEquals(0, first.getPayTestAmount(), 0);
	}

	@Test
	public void theEmulatorsAndroidIdGivesWayToTheImeiOrARandomId() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// This ANDROID_ID must be ignored: while no IMEI is set, the id is random instead of
		// derived from it.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		String random = new DeviceInfo(app).getUuid();
		assertNotEquals(idOf("9774d56d682e549c"), random);

		// Clearing device_id.xml forgets the stored random id, so the next DeviceInfo derives a
		// fresh one, this time from the IMEI set below.
		app.getSharedPreferences("device_id.xml", 0).edit().clear().commit();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		assertEquals(idOf("356938035643809"), new DeviceInfo(app).getUuid());
	}

	/** The app, with a calrarex.properties that holds only s_app_id and the given dd. */
	private Context appWithDd(String dd) throws Exception {
		File apk = folder.newFile();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		zip.putNextEntry(new ZipEntry("assets/calrarex.properties"));
		zip.write(("s_app_id=7\ndd=" + dd + "\n").getBytes("UTF-8"));
		zip.close();
		// The temporary APK is added as an asset path so calrarex.properties opens through the
		// returned context's getAssets.
		final AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		return new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
	}

	@Test
	public void ddSetsDebugByItsFirstTwoCharactersAndThePayTestAmountByItsLast() throws Exception {
		TestGame.giveAndroidId();
		// In these four cases, 112 gives true and 1.0, 10 gives false and 0.0, 212 gives false and
		// 1.0, and 1 gives false and 0.0. Only a leading 11 turns debug on, and only a last
		// character of 2 gives an amount of 1.0.
		String[] dds = { "112", "10", "212", "1" };
		String[] expected = { "true 1.0", "false 0.0", "false 1.0", "false 0.0" };
		for (int i = 0; i < dds.length; i++) {
			DeviceInfo info = new DeviceInfo(appWithDd(dds[i]));
			assertEquals(dds[i], expected[i], info.isDebug() + " " + info.getPayTestAmount());
		}
	}

	/**
	 * Writes the private field directly so a test can start from a not-done state, whatever
	 * earlier tests left in the shared singleton.
	 */
	private static void markLoading(boolean done) throws Exception {
		Field loadingDone = SdkManager.class.getDeclaredField("loadingDone");
		loadingDone.setAccessible(true);
		loadingDone.set(SdkManager.getInstance(), done);
	}

	@Test
	public void initShowsTheTipsUntilTheSdkAnswers() throws Exception {
		markLoading(false);
		TestGame.start();

		Dialog tips = ShadowDialog.getLatestDialog();
		assertTrue(tips instanceof TipsDialog);
		assertTrue(ShadowDialog.getShownDialogs().contains(tips));
		// The tips were shown and are already hidden: init's result arrives during start, which
		// hides them and marks loading done.
		assertFalse(tips.isShowing());
		assertTrue(SdkManager.getInstance().isLoadingDone());
		assertTrue(TestGame.logs("Tag").contains("onSuccess"));
	}

	@Test
	public void managerServesTipsToastChannelAndResources() throws Exception {
		xgame game = TestGame.start().get();
		SdkManager manager = SdkManager.getInstance();

		markLoading(false);
		manager.showTips(false);
		// Cancelling goes through TipsDialogCallback, which marks loading done.
		ShadowDialog.getLatestDialog().cancel();
		TestGame.settle();
		assertTrue(manager.isLoadingDone());

		manager.clearTips();
		manager.showTips(false);
		manager.hideTips();
		assertEquals(2, TestGame.logs("CalrarexService").size());

		manager.showToast("loading done");
		assertEquals("loading done", ShadowToast.getTextOfLatestToast());
		assertEquals(1, SdkManager.getChannelType2());
		assertEquals(R.layout.splash, SdkManager.getResourceId(game, "splash", "layout"));
		assertEquals(R.style.WM_MyDialog, SdkManager.getResourceId(game, "WM_MyDialog", "style"));
	}

	@Test
	public void aPayTestAmountReplacesTheOrdersAmount() throws Exception {
		xgame game = TestGame.start().get();
		// Re-initialising SdkManager with a context whose dd is 112 sets the pay test amount to
		// 1.0, so the order for an Amount of 100 goes out as 1.0.
		SdkManager.getInstance().init(appWithDd("112"), 0);
		Bundle bundle = new Bundle();
		bundle.putString("GoodsID", "3");
		bundle.putFloat("Amount", 100);

		// An array, so the anonymous listener can set it; in this environment QuickSDK answers the
		// pay with a failure.
		final boolean[] unpaid = { false };
		CalrarexSdk.getInstance().pay(game, bundle, new PayListener() {
			public void onSuccess() {
			}

			public void onFail() {
				unpaid[0] = true;
			}
		});

		// The last quicksdk log line is the order, checked here for the test amount.
		assertTrue(unpaid[0]);
		assertTrue(TestGame.logs("quicksdk").get(TestGame.logs("quicksdk").size() - 1).contains(" Amount=1.0 "));
	}
}
