/*
 * Builds the waiting dialog from a layout found by name through SdkManager and hands cancellation
 * to the given callback, which marks loading as force-finished.
 */
package com.calrarex.juhe.dialog;

import android.app.Dialog;
import android.content.Context;

import com.calrarex.juhe.manager.SdkManager;
import com.calrarex.juhe.manager.TipsDialogCallback;

/**
 * 等待提示窗口：显示 calrarex_juhe_myprogressbar 布局，取消时通知 callback
 */
public class TipsDialog extends Dialog {

	public TipsDialog(Context context, int theme, TipsDialogCallback callback) {
		super(context, theme);
		setContentView(SdkManager.getResourceId(context, "calrarex_juhe_myprogressbar", "layout"));
		setOnCancelListener(callback);
	}
}
