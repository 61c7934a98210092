/*
 * Routes game calls to QuickSDK through a lazily created singleton. init registers one notifier
 * for each QuickSDK event and then starts the SDK. Each notifier passes its result to the listener
 * SdkManager holds for that event; exit results go to the activity and listener kept by exit().
 * Results reach these listeners only once init has registered the notifiers. The lifecycle methods
 * pass each Activity event to QuickSDK under its callback name.
 */
package com.calrarex.juhe.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.calrarex.juhe.bean.DeviceInfo;
import com.calrarex.juhe.listener.ExitListener;
import com.calrarex.juhe.listener.InitListener;
import com.calrarex.juhe.listener.LoginListener;
import com.calrarex.juhe.listener.LogoutListener;
import com.calrarex.juhe.listener.PayListener;
import com.calrarex.juhe.manager.SdkManager;

/**
 * 聚合SDK的入口：游戏的调用经这里交给 QuickSDK，QuickSDK 的结果交给 SdkManager 中的回调
 */
public final class CalrarexSdk {

	/** The code given to onFail when QuickSDK reports a failure. */
	private static final int CODE_FAILED = -1;

	/**
	 * Created on the first getInstance call; the synchronized getter stops two threads from
	 * building two instances.
	 */
	private static CalrarexSdk instance;

	/**
	 * Set by exit() and read by the exit notifier, so that notifier relies on exit() having run
	 * first.
	 */
	private Activity exitActivity;
	private ExitListener exitListener;

	public static synchronized CalrarexSdk getInstance() {
		if (instance == null) {
			instance = new CalrarexSdk();
		}
		return instance;
	}

	private CalrarexSdk() {
	}

	/**
	 * 初始化：QuickSDK 初始化期间显示提示窗口，结果到达后关闭并标记加载完成
	 */
	public void init(Activity activity, boolean debug, final InitListener listener) {
		// SdkManager is initialised first, with debug as 1 or 0, because its tips and device info
		// are used further down.
		final SdkManager manager = SdkManager.getInstance();
		manager.init(activity, debug ? 1 : 0);
		QuickSDK sdk = QuickSDK.getInstance();
		// Init results close the tips and mark loading done with false, the normal finish, before
		// reaching the caller. Failures report code -1 with QuickSDK's message and drop the trace.
		sdk.setInitNotifier(new QuickSDK.Notifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				manager.hideTips();
				manager.markDone(false);
				listener.onSuccess();
			}

			@Override
			public void onFailed(String message, String trace) {
				manager.hideTips();
				manager.markDone(false);
				listener.onFail(CODE_FAILED, message);
			}
		});
		// Login, logout and pay notifiers look up their listener in SdkManager when the result
		// arrives, so the latest login(), setLogoutListener() or pay() call decides who hears it.
		sdk.setLoginNotifier(new QuickSDK.Notifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				manager.getLoginListener().onSuccess(userInfo);
			}

			@Override
			public void onFailed(String message, String trace) {
				manager.getLoginListener().onFail(CODE_FAILED, message);
			}
		});
		sdk.setLogoutNotifier(new QuickSDK.Notifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				manager.getLogoutListener().onSuccess();
			}

			@Override
			public void onFailed(String message, String trace) {
				manager.getLogoutListener().onFail();
			}
		});
		sdk.setPayNotifier(new QuickSDK.Notifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				manager.getPayListener().onSuccess();
			}

			@Override
			public void onFailed(String message, String trace) {
				manager.getPayListener().onFail();
			}
		});
		// On success the activity given to exit() is finished before the listener is told; a
		// failure leaves the activity open.
		sdk.setExitNotifier(new QuickSDK.Notifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				exitActivity.finish();
				exitListener.onSuccess();
			}

			@Override
			public void onFailed(String message, String trace) {
				exitListener.onFail(message, trace);
			}
		});
		// The tips are shown before sdk.init so that the init notifier, however soon it fires, has
		// them to hide.
		manager.showTips(false);
		DeviceInfo deviceInfo = manager.getDeviceInfo();
		sdk.init(activity, deviceInfo.getQuickProductKey(), deviceInfo.getQuickCallBackKey());
	}

	public void setLogoutListener(LogoutListener listener) {
		SdkManager.getInstance().setLogoutListener(listener);
	}

	/**
	 * The listener is stored before login starts, so a result delivered during the call still
	 * reaches it.
	 */
	public void login(Activity activity, LoginListener listener) {
		SdkManager.getInstance().setLoginListener(listener);
		QuickSDK.getInstance().login(activity);
	}

	public void logOut(Activity activity) {
		QuickSDK.getInstance().logout(activity);
	}

	/**
	 * 支付：bundle 转为 QuickSDK 的订单与角色；测试金额大于0时按测试金额下单
	 */
	public void pay(Activity activity, Bundle bundle, PayListener listener) {
		SdkManager.getInstance().setPayListener(listener);
		// A positive pay test amount replaces the bundle's Amount. For example, a dd of 112 gives
		// 1.0, so an Amount of 100 is ordered as 1.0.
		float payTestAmount = SdkManager.getInstance().getDeviceInfo().getPayTestAmount();
		OrderInfo order = new OrderInfo();
		// Following Bundle's defaults, missing string keys give null and a missing Count gives 0.
		order.goodsID = bundle.getString("GoodsID");
		order.goodsName = bundle.getString("GoodsName");
		order.count = bundle.getInt("Count");
		order.amount = payTestAmount > 0 ? payTestAmount : bundle.getFloat("Amount");
		order.extrasParams = bundle.getString("ExtrasParams");
		GameRoleInfo role = roleInfo(bundle.getString("ServerID"), bundle.getString("ServerName"),
				bundle.getString("GameRoleID"), bundle.getString("GameRoleName"), bundle.getString("GameUserLevel"),
				bundle.getString("VipLevel"), bundle.getString("GameBalanc"), bundle.getString("PartyName"));
		QuickSDK.getInstance().pay(activity, order, role);
	}

	/**
	 * 提交角色信息
	 */
	public void submitUserInfo(String serverID, String serverName, String roleID, String roleName,
			String roleLevel, String vipLevel, String balance, String partyName) {
		QuickSDK.getInstance().setGameRoleInfo(
				roleInfo(serverID, serverName, roleID, roleName, roleLevel, vipLevel, balance, partyName));
	}

	/**
	 * Copies the eight values into a new GameRoleInfo field by field; nulls pass through as they
	 * are.
	 */
	private GameRoleInfo roleInfo(String serverID, String serverName, String roleID, String roleName,
			String roleLevel, String vipLevel, String balance, String partyName) {
		GameRoleInfo role = new GameRoleInfo();
		role.serverID = serverID;
		role.serverName = serverName;
		role.roleID = roleID;
		role.roleName = roleName;
		role.roleLevel = roleLevel;
		role.vipLevel = vipLevel;
		role.balance = balance;
		role.partyName = partyName;
		return role;
	}

	/**
	 * 退出：QuickSDK 的退出窗口确认后结束 activity
	 */
	public void exit(Activity activity, ExitListener listener) {
		// Kept for the exit notifier; a later exit() call replaces both.
		exitActivity = activity;
		exitListener = listener;
		QuickSDK.getInstance().exit(activity);
	}

	/**
	 * Each lifecycle method passes its event name and arguments to QuickSDK's onLifecycle.
	 */
	public void createActivity(Activity activity) {
		QuickSDK.getInstance().onLifecycle("onCreate", activity);
	}

	public void startActivity(Activity activity) {
		QuickSDK.getInstance().onLifecycle("onStart", activity);
	}

	public void restartActivity(Activity activity) {
		QuickSDK.getInstance().onLifecycle("onRestart", activity);
	}

	public void resumeActivity(Activity activity) {
		QuickSDK.getInstance().onLifecycle("onResume", activity);
	}

	public void pauseActivity(Activity activity) {
		QuickSDK.getInstance().onLifecycle("onPause", activity);
	}

	public void stopActivity(Activity activity) {
		QuickSDK.getInstance().onLifecycle("onStop", activity);
	}

	public void destroyActivity(Activity activity) {
		QuickSDK.getInstance().onLifecycle("onDestroy", activity);
	}

	public void newIntent(Intent intent) {
		QuickSDK.getInstance().onLifecycle("onNewIntent", intent);
	}

	/**
	 * The caller argument is not forwarded; QuickSDK gets the activity, both codes and the data.
	 */
	public void activityResult(Activity activity, Activity caller, int requestCode, int resultCode, Intent data) {
		QuickSDK.getInstance().onLifecycle("onActivityResult", activity, requestCode, resultCode, data);
	}
}
