/*
 * Fires QuickSDK's notifiers directly, which works because their package-private fields are
 * visible from com.quicksdk. It covers answers that the game's own calls never produce here, since
 * QuickSDK.pay always answers unpaid and logout always succeeds. It then checks that a paid order
 * and a failed logout reach SdkManager's listeners, and that a failed init is only logged.
 */
package com.quicksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrarex.juhe.listener.LogoutListener;
import com.calrarex.juhe.listener.PayListener;
import com.calrarex.juhe.manager.SdkManager;
import com.fenlatro.xlws.chs.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The answers the stand-in never gives by itself reach their listeners through SdkManager. */
@RunWith(RobolectricTestRunner.class)
public class QuickSdkAnswersTest {

	@Test
	public void paidFailedLogoutAndFailedInitReachTheirListeners() {
		TestGame.start();
		final List<String> heard = new ArrayList<String>();
		SdkManager.getInstance().setPayListener(new PayListener() {
			public void onSuccess() {
				heard.add("paid");
			}

			public void onFail() {
				heard.add("unpaid");
			}
		});
		SdkManager.getInstance().setLogoutListener(new LogoutListener() {
			public void onSuccess() {
				heard.add("logged out");
			}

			public void onFail() {
				heard.add("logout failed");
			}
		});
		QuickSDK sdk = QuickSDK.getInstance();

		sdk.payNotifier.onSuccess(null);
		sdk.logoutNotifier.onFailed("no session", "");
		SdkManager.getInstance().showTips(false);
		sdk.initNotifier.onFailed("no product key or callback key", "");

		// The list follows call order, so paid comes from the pay notifier and logout failed from
		// the logout notifier; the failed init adds nothing.
		assertEquals(Arrays.asList("paid", "logout failed"), heard);
		// With tips turned off by showTips(false), the failed init must leave the latest dialog
		// hidden and log code -1 with its message under tag Tag.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(TestGame.logs("Tag").contains("code: -1msg: no product key or callback key"));
	}
}
