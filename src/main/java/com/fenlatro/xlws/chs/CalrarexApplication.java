/*
 * Application entry point that runs the QuickSdkApplication startup first and then writes a log
 * line.
 */
package com.fenlatro.xlws.chs;

import com.veltevio.jni.usersystem.calrarex.UserSystem;
import com.quicksdk.QuickSdkApplication;

public class CalrarexApplication extends QuickSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		UserSystem.LogV("CalrarexApplication onCreate。。。");
	}
}
