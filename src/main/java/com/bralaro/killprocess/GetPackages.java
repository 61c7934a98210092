package com.bralaro.killprocess;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import java.util.Arrays;
import java.util.List;

/**
 * The background check: a known cheat tool that is running, else one that is installed, is sent
 * to the handler as message 110 with its label; arg1 is 1 for installed and 0 for running.
 */
public class GetPackages implements Runnable {

	/** 已知的外挂/修改器包名 */
	static final List<String> CHEAT_PACKAGES = Arrays.asList(
			"com.cih.game_cih", "org.sbtools.gamehack", "catch_.me_.if_.you_.can_",
			"com.huluxia.gametools", "cn.maocai.gamekiller");

	private final Context context;
	private final Handler handler;

	/** Marks the check as running here, on the caller's thread, so a second start is skipped. */
	public GetPackages(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		CheckPackageUtil.isChecking = true;
	}

	@Override
	public void run() {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			if (!report(CheckPackageUtil.queryAllRunningAppInfo(am, context), 0)) {
				report(CheckPackageUtil.queryAllAppInfo(am, context), 1);
			}
		} finally {
			CheckPackageUtil.isChecking = false;
		}
	}

	private boolean report(List<CheckPackageUtil> apps, int type) {
		for (CheckPackageUtil app : apps) {
			if (CHEAT_PACKAGES.contains(app.getPkgName())) {
				LOG.d("TAG", "found " + app.getPkgName());
				handler.obtainMessage(110, type, 0, app.getAppLabel()).sendToTarget();
				return true;
			}
		}
		return false;
	}
}
