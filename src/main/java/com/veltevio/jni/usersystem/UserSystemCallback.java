/*
 * Lazily creates one shared instance that forwards user-system results to native code as strings.
 */
package com.veltevio.jni.usersystem;

/***
 * 把用户系统的结果交给原生游戏（libgame.so）
 */
public class UserSystemCallback {

	private static UserSystemCallback instance = null;

	public static UserSystemCallback getInstance() {
		if (instance == null) {
			instance = new UserSystemCallback();
		}
		return instance;
	}

	/**
	 * Sends enum names rather than ordinals. For example, a login success arrives natively as
	 * kUserSystemNativeLogin and kUserSystemStatusSuccess, so renaming a constant changes what the
	 * native side receives.
	 */
	public void nativeCallback(UserSystemConfig.UserSystemNativeInterface nativeInterface,
			UserSystemConfig.UserSystemStatusCode statusCode, String data) {
		nativeUserSystemCallback(nativeInterface.name(), statusCode.name(), data);
	}

	private static native void nativeUserSystemCallback(String nativeInterface, String statusCode, String data);
}
