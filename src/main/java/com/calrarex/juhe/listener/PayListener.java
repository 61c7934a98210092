/*
 * Receives payment results; QuickSDK's failure message is not passed on.
 */
package com.calrarex.juhe.listener;

/** 支付回调 */
public interface PayListener {
	void onSuccess();

	void onFail();
}
