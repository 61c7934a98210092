/*
 * Thin wrappers that hand the check's tags and messages straight to android.util.Log.
 */
package com.bralaro.killprocess;

import android.util.Log;

/** 检测过程的日志 */
public class LOG {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
