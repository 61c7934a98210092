/*
 * Receives init results; CalrarexSdk reports any QuickSDK failure with code -1.
 */
package com.calrarex.juhe.listener;

/** 初始化回调 */
public interface InitListener {
	void onSuccess();

	void onFail(int code, String msg);
}
