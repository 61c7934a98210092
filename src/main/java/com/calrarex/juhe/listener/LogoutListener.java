/*
 * Receives logout results; neither callback gets any detail from QuickSDK.
 */
package com.calrarex.juhe.listener;

/** 注销回调 */
public interface LogoutListener {
	void onSuccess();

	void onFail();
}
