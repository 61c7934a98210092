package com.veltevio;

import android.view.KeyEvent;

/**
 * The application side that the game activity hands its key events and its end to.
 */
public interface BaseAppDelegate {

	void beforeDestroy();

	boolean onKeyDown(int keyCode, KeyEvent event);
}
