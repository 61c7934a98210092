/*
 * Loads the native game code, which must happen before native methods such as UserSystemCallback's
 * are called.
 */
package com.veltevio.jni.loader;

public class NativeLoader {

	/** 加载游戏的原生库 libgame.so */
	public static void loadNative() {
		System.loadLibrary("game");
	}
}
