/*
 * Stand-in for QuickSDK, the channel's sign-in and billing service, which no registry serves.
 * It has only what this app calls: init with the product's keys, a sign-in dialog, logout,
 * billing that always answers unpaid, an exit confirm dialog, and a log (tag "quicksdk") of the
 * orders, role info and lifecycle calls it gets.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import java.util.Arrays;

public class QuickSDK {

	/** How the SDK answers a call; userInfo is given on a sign-in only. */
	public interface Notifier {
		void onSuccess(UserInfo userInfo);

		void onFailed(String message, String trace);
	}

	static final String TAG = "quicksdk";

	private static QuickSDK instance;

	Notifier initNotifier;
	Notifier loginNotifier;
	Notifier logoutNotifier;
	Notifier payNotifier;
	Notifier exitNotifier;

	/** The account signed in, null when none is. */
	private UserInfo user;

	public static QuickSDK getInstance() {
		if (instance == null) {
			instance = new QuickSDK();
		}
		return instance;
	}

	/** This SDK shows its own exit dialog. */
	public boolean isShowExitDialog() {
		return true;
	}

	public void setInitNotifier(Notifier notifier) {
		initNotifier = notifier;
	}

	public void setLoginNotifier(Notifier notifier) {
		loginNotifier = notifier;
	}

	public void setLogoutNotifier(Notifier notifier) {
		logoutNotifier = notifier;
	}

	public void setPayNotifier(Notifier notifier) {
		payNotifier = notifier;
	}

	public void setExitNotifier(Notifier notifier) {
		exitNotifier = notifier;
	}

	/** Answers on the main thread: success with both of the product's keys, failure without. */
	public void init(Activity activity, final String productKey, final String callBackKey) {
		Log.i(TAG, "init " + productKey);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(productKey) || TextUtils.isEmpty(callBackKey)) {
					initNotifier.onFailed("no product key or callback key", "");
				} else {
					initNotifier.onSuccess(null);
				}
			}
		});
	}

	/** Asks for the account in a dialog: a non-empty one signs in with it as UID. */
	public void login(Activity activity) {
		final EditText account = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("QuickSDK").setView(account)
				.setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String uid = account.getText().toString();
						if (uid.isEmpty()) {
							loginNotifier.onFailed("empty account", "");
						} else {
							user = new UserInfo(uid);
							Log.i(TAG, "login " + uid);
							loginNotifier.onSuccess(user);
						}
					}
				}).show();
	}

	public void logout(Activity activity) {
		Log.i(TAG, "logout " + (user == null ? "" : user.getUID()));
		user = null;
		logoutNotifier.onSuccess(null);
	}

	/** Takes no payment: every order answers unpaid. */
	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		Log.i(TAG, "pay " + order + " for " + role);
		payNotifier.onFailed("unpaid", "");
	}

	public void setGameRoleInfo(GameRoleInfo role) {
		Log.i(TAG, "role " + role);
	}

	/** Asks to confirm the exit: confirm is success, cancel is failure. */
	public void exit(Activity activity) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitNotifier.onSuccess(null);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitNotifier.onFailed("exit cancelled", "");
					}
				}).show();
	}

	/** An activity lifecycle call, such as onResume, with its values. */
	public void onLifecycle(String event, Object... values) {
		Log.i(TAG, event + " " + Arrays.toString(values));
	}
}
