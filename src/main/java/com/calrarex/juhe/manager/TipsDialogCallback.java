/*
 * Connects TipsDialog to SdkManager: cancelling calls markDone(true), whereas init results from
 * QuickSDK call markDone(false).
 */
package com.calrarex.juhe.manager;

import android.content.DialogInterface;

/**
 * Cancelling the tips marks loading as force-finished.
 */
public class TipsDialogCallback implements DialogInterface.OnCancelListener {

	private final SdkManager manager;

	public TipsDialogCallback(SdkManager manager) {
		this.manager = manager;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		manager.markDone(true);
	}
}
