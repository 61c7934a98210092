/*
 * Finds user-installed apps, either all of them or only those with a live process, and wraps each
 * one in an instance of this class holding its label, icon, package, process name and pid.
 * queryAllRunningAppInfo joins the installed list with the running processes by package name,
 * while queryAllAppInfo skips the process lookup. checkPakcage starts a GetPackages thread with a
 * Handler. dialog shows the blocking alert that closes the calling activity, and the static
 * isChecking flag decides whether checkPakcage starts a new thread.
 */
package com.bralaro.killprocess;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.Stack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPackageUtil {
	private static final String TAG = "TAG";
	/**
	 * Read by checkPakcage: while it is true, no further GetPackages thread is started.
	 */
	public static boolean isChecking = false;


	private String appLabel; // 应用程序标签
	private Drawable appIcon;
	private String pkgName;
	private String processName;
	/**
	 * Stays 0 for entries built by queryAllAppInfo, which does no process lookup.
	 */
	private int pid;


	public String getAppLabel(){
		return appLabel;
	}

	public void setAppLabel(String appName){
		this.appLabel = appName;
	}

	public Drawable getAppIcon(){
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon){
		this.appIcon = appIcon;
	}

	public String getPkgName(){
		return pkgName;
	}

	public void setPkgName(String packageName){
		this.pkgName = packageName;
	}
	public int getPid(){
		return pid;
	}

	public void setPid(int pid){
		this.pid = pid;
	}
	public String getProcessName(){
		return processName;
	}

	public void setProcessName(String processName){
		this.processName = processName;
	}


	/**
	 * 返回正在运行的非系统应用的信息
	 */
	public static List<CheckPackageUtil> queryAllRunningAppInfo(
            ActivityManager activityManager, Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		// 返回所有已安装软件（包括未运行)
		List<ApplicationInfo> listAppcations = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		//排除系统应用
		List<ApplicationInfo> tmp = new ArrayList<ApplicationInfo>();
		// An app counts as system when the FLAG_SYSTEM bit is set; only the rest go on to be
		// matched against processes.
		for (ApplicationInfo info : listAppcations) {
			// 排除系统应用
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
				// 非用户安装的系统应用程序
				LOG.d(TAG, "排除系统应用："+info.packageName);
			} else {
				tmp.add(info);
			}
		}
		listAppcations = tmp;

		Map<String, ActivityManager.RunningAppProcessInfo> pgkProcessAppMap = new HashMap<String, ActivityManager.RunningAppProcessInfo>();
		// 返回当前运行的进程
		List<ActivityManager.RunningAppProcessInfo> appProcessList = Stack.deal(activityManager.getRunningAppProcesses());

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
			int pid = appProcess.pid;
			String processName = appProcess.processName;
			LOG.i(TAG, "processName: " + processName + "  pid: " + pid);
			String[] pkgNameList = appProcess.pkgList;
			for (int i = 0; i < pkgNameList.length; i++) {
				// 由于无法判断pkgList中应用组件所属的应用，先都存入
				String pkgName = pkgNameList[i];// 应用程序的包名
				LOG.i(TAG, "packageName " + pkgName + " at index " + i + " in process " + pid);
				// A package listed in several processes keeps only the last one seen, so its pid
				// and process name come from that process.
				pgkProcessAppMap.put(pkgName, appProcess);
			}
		}

		// 保存过滤后的应用信息
		List<CheckPackageUtil> runningAppInfos = new ArrayList<CheckPackageUtil>();
		for (ApplicationInfo app : listAppcations) {

			// Installed apps with no entry in the map are not running and are left out; for
			// example, three user apps of which one has a process give a one-element list.
			if (pgkProcessAppMap.containsKey(app.packageName)) {
				int pid = pgkProcessAppMap.get(app.packageName).pid;
				String processName = pgkProcessAppMap.get(app.packageName).processName;
				runningAppInfos.add(getAppInfo(pm, app, pid, processName));
			}
		}

		return runningAppInfos;
	}

	public static List<CheckPackageUtil> queryAllAppInfo(
            ActivityManager activityManager, Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		// 保存应用信息
		List<CheckPackageUtil> packageList = new ArrayList<CheckPackageUtil>();
		// 返回所有已安装软件（包括未运行)
		List<ApplicationInfo> listAppcations = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (ApplicationInfo info : listAppcations) {
			// 排除系统应用
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
				// 非用户安装的系统应用程序
				LOG.d(TAG, "排除系统应用："+info.packageName);
			} else {
				CheckPackageUtil appInfo  = new CheckPackageUtil();
				appInfo.setAppLabel(info.loadLabel(pm).toString());
				appInfo.setAppIcon(info.loadIcon(pm));
				appInfo.setPkgName(info.packageName);
				// Uses the process name declared in the ApplicationInfo rather than one from a
				// running process.
				appInfo.setProcessName(info.processName);
				packageList.add(appInfo);
			}
		}

		return packageList;
	}
	/**
	 * Builds one entry from an app's metadata plus the pid and process name the caller found for
	 * it; the label and icon are loaded through PackageManager.
	 */
	public static CheckPackageUtil getAppInfo(PackageManager pm, ApplicationInfo app, int pid, String processName) {
		CheckPackageUtil appInfo = new CheckPackageUtil();
		appInfo.setAppLabel(app.loadLabel(pm).toString());
		appInfo.setAppIcon(app.loadIcon(pm));
		appInfo.setPkgName(app.packageName);
		appInfo.setPid(pid);
		appInfo.setProcessName(processName);
		return appInfo;
	}

	public static void dialog(final Activity context, String label, int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// type 1 means the app was found installed and the user is told to uninstall it; any other
		// value means it was found running and the user is told to quit it.
		if(type == 1) {
			builder.setMessage("防外挂系统检测到您手机安装了“" + label + "”软件，该软件涉嫌修改游戏数据，请卸载该软件并清理内存后再启动游戏！");
		} else {
			builder.setMessage("防外挂系统检测到您手机运行了“" + label + "”软件，该软件涉嫌修改游戏数据，请退出该软件并清理内存后再启动游戏！");
		}
		builder.setTitle("错误");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				context.finish();
			}
		});

		// Not cancelable, so back or outside taps cannot close it; the only way out is the button,
		// which dismisses the dialog and finishes the activity.
		builder.setCancelable(false);
		builder.create().show();
	}

	public static void checkPakcage(Context context, Handler handler){
		// When no check is marked as running, GetPackages receives the context and handler and
		// runs on a new thread, off the caller's thread.
		if (!isChecking) {
			LOG.d(TAG, "start check");
			GetPackages gp = new GetPackages(context, handler);
			Thread t = new Thread(gp);
			t.start();
		} else {
			LOG.d(TAG, "checking");
		}

	}

}
