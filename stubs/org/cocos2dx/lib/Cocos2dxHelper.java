/*
 * Stand-in for the Cocos2d-x engine's Java helper: only the delegate that the game activity hands
 * its keys and its end to.
 */
package org.cocos2dx.lib;

import com.veltevio.BaseAppDelegate;

public class Cocos2dxHelper {

	private static BaseAppDelegate sDelegate;

	public static void setFDelegate(BaseAppDelegate delegate) {
		sDelegate = delegate;
	}

	public static BaseAppDelegate getFDelegate() {
		return sDelegate;
	}
}
