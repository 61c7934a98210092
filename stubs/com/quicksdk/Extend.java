/*
 * Stand-in for QuickSDK's channel queries (see QuickSDK): this build has no channel, type 0.
 */
package com.quicksdk;

public class Extend {

	private static Extend instance;

	public static Extend getInstance() {
		if (instance == null) {
			instance = new Extend();
		}
		return instance;
	}

	public int getChannelType() {
		return 0;
	}
}
