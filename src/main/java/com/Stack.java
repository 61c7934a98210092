package com;

import android.app.ActivityManager;

import java.util.ArrayList;
import java.util.List;

/** 整理正在运行的进程列表 */
public class Stack {

	/**
	 * Android may give no list, and a process may have no package list; the check gets a list
	 * without either.
	 */
	public static List<ActivityManager.RunningAppProcessInfo> deal(List<ActivityManager.RunningAppProcessInfo> processes) {
		List<ActivityManager.RunningAppProcessInfo> result = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.pkgList != null) {
					result.add(process);
				}
			}
		}
		return result;
	}
}
