/*
 * Process-wide singleton that holds the SDK's runtime state: device info, app id and key,
 * listeners, init data and a tips dialog. init must run before the context, device info and
 * credentials are set. It builds a DeviceInfo, which reads the properties asset, then copies appId
 * and appKey, creates the shared SdkHelper and builds the tips dialog. Listeners and init data are
 * stored by setters and read back through getters. showTips and hideTips act on the dialog made in
 * init, and only log once clearTips has dropped it.
 */
package com.calrarex.juhe.manager;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Extend;
import com.calrarex.juhe.bean.DeviceInfo;
import com.calrarex.juhe.bean.InitDataEntity;
import com.calrarex.juhe.dialog.TipsDialog;
import com.calrarex.juhe.helper.SdkHelper;
import com.calrarex.juhe.listener.LoginListener;
import com.calrarex.juhe.listener.LogoutListener;
import com.calrarex.juhe.listener.PayListener;

/**
 * 控制SDK的接口
 * 
 */
public final class SdkManager {

	private static SdkManager instance;

	private static SdkHelper helper;
	/**
	 * One lock guards the lazy creation of both instance and helper.
	 */
	private static Object lock = new Object();

	private LoginListener loginListener;
	private PayListener payListener;
	private LogoutListener logoutListener;
	private Context context;
	private DeviceInfo deviceInfo;
	private InitDataEntity.InitResponData initData;

	private boolean initialized = false;
	
	//是否已加载完成
	private boolean loadingDone=false;

	private TipsDialog tipsDialog;

	private int appId;
	private String appKey;

	/*
	 * 根据名称和类型获取资源id
	 */
	public static int getResourceId(Context context, String name, String defType) {
		// getIdentifier returns 0 when no resource of that name and type exists in this package.
		return context.getResources().getIdentifier(name, defType, context.getPackageName());
	}

	public static SdkManager getInstance() {
		// Creation happens under the lock, so concurrent first calls build a single instance.
		synchronized (lock) {
			if (instance == null) {
				instance = new SdkManager();
			}
		}
		return instance;
	}

	private SdkManager() {
		
	}

	public static int getChannelType2(){
		// Channel type 0 is reported as 1 and every other value passes through, e.g. 0 gives 1 and
		// 5 gives 5.
		if(Extend.getInstance().getChannelType()==0)
			return 1;
		else
			return Extend.getInstance().getChannelType();
	}

	/**
	 * 获取公用辅助类单例
	 * 
	 * @return
	 */
	public static SdkHelper getHelper() {
		synchronized (lock) {
			if (helper == null) {
				helper = new SdkHelper();
			}
		}
		return helper;
	}
	
	/**
	 * 始终返回false
	 * **/
	public boolean isEnabled(){
		return false;
	}

	/**
	 * 初始化
	 * */
	public void init(Context context, int debug) {

		// DeviceInfo must exist before the next lines read the app id and key from it.
		deviceInfo = new DeviceInfo(context);
		this.context = context;
		// Reads through the singleton, so this is the DeviceInfo just built when init runs on
		// getInstance().
		this.appId = SdkManager.getInstance().deviceInfo.getAppId();
		this.appKey = SdkManager.getInstance().deviceInfo.getAppKey();

		getHelper();

		// The dialog style is looked up by its name WM_MyDialog, and the callback receives this
		// manager.
		tipsDialog = new TipsDialog(context, getResourceId(context, "WM_MyDialog", "style"),
				new TipsDialogCallback(this));

		tipsDialog.setCancelable(true);
	}


	public void setInitData(InitDataEntity.InitResponData initData) {
		this.initData = initData;
	}

	/**
	 * 设置登录回调方法
	 * 
	 * @param listener
	 */
	public void setLoginListener(LoginListener listener) {
		loginListener = listener;
	}

	/**
	 * 设置注销回调方法
	 * 
	 * @param listener
	 */
	public void setLogoutListener(LogoutListener listener) {
		logoutListener = listener;
	}

	/**
	 * 设置支付回调方法
	 * 
	 * @param listener
	 */
	public void setPayListener(PayListener listener) {
		payListener = listener;
	}

	/**
	 * 显示吐司
	 * 
	 * @param msg
	 */
	public void showToast(String msg) {
		// Toasts are silently skipped until init has stored a context.
		if (context != null)
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}


	/**
	 * 标记加载完成
	 * 
	 */
	public void markDone(boolean isForceFinish) {
		// Once set, the flag stays true; nothing here resets it.
		loadingDone = true;
	}

	/**
	 * 获取上下文
	 * 
	 * @return
	 */
	public Context getContext() {
		return context;
	}

	/***
	 * 显示提示窗口
	 * **/
	public void showTips(boolean isBBTips) {
		if (tipsDialog == null) {
			Log.e("CalrarexService", "TipsDialog not create");
			return;
		}
		tipsDialog.setCancelable(true);
		tipsDialog.show();
	}

	/***
	 * 关闭提示窗口
	 * **/
	public void hideTips() {
		if (tipsDialog == null) {
			Log.e("CalrarexService", "TipsDialog not create");
			return;
		}
		tipsDialog.dismiss();
	}

	public LoginListener getLoginListener() {
		return loginListener;
	}

	public PayListener getPayListener() {
		return payListener;
	}

	public void clearTips() {
		// After this, showTips and hideTips only log an error until init creates a new dialog.
		tipsDialog = null;
	}

	public int getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public boolean isLoadingDone() {
		return loadingDone;
	}

	public LogoutListener getLogoutListener() {
		return logoutListener;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public InitDataEntity.InitResponData getInitData() {
		return initData;
	}

}
