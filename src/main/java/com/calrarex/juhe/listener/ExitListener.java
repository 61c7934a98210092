/*
 * Receives exit results; onFail gets QuickSDK's message and trace unchanged.
 */
package com.calrarex.juhe.listener;

/** 退出回调 */
public interface ExitListener {
	void onSuccess();

	void onFail(String message, String trace);
}
