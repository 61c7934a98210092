/*
 * Gathers device, SIM, screen and app-configuration values once, when the object is built, and
 * exposes them through getters and a few setters. The constructor calls getData, which reads the
 * telephony service, build properties and Android ID, and derives a device UUID kept in the
 * device_id.xml preferences. It then measures the screen when the context is an Activity and loads
 * SDK keys and flags from the calrarex.properties asset. Nothing is refreshed afterwards; the
 * setters only overwrite fields in memory.
 */
package com.calrarex.juhe.bean;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.UUID;

/**
 * 设备信息类
 */
public class DeviceInfo {

	/** 用户设备id文件 */
	protected static final String PREFS_FILE = "device_id.xml";
	/**
	 * Key under which the derived UUID string is stored in PREFS_FILE; getData reads it before
	 * deriving anything, so the UUID stays the same across instances and launches.
	 */
	protected static final String PREFS_DEVICE_ID = "device_id";
	private int appId;
	private boolean debug = false;
	private String appKey = "";
	private String channel;
	private String imei = "";
	private String model;
	private String deviceScreen;
	/**
	 * Starts as null, which is what lets getData's null check run the load-or-derive step.
	 */
	private String uuidString = null;
	private String serialId = "";
	private String systemInfo = "";
	private String systemId = "";
	private String systemVer;
	private String nativePhoneNumber;
	private int appVersion;
	private String timestamp;
	private String position;
	private String channel_tag;// 来源标签
	private String sdkVersion;
	private String quickCallBackKey = "";
	private String quickProductKey = "";
	private String imsi = "";
	private int platformChannel;
	/**
	 * getData sets this to 1 when the dd property's last character is "2" and to 0 otherwise; it
	 * stays 0 when dd is "0" or one character long.
	 */
	private float payTestAmount=0;

	public DeviceInfo(Context context) {
		// 获取设备信息
		getData(context);
	}

	public int getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public int getAppVersion() {
		return appVersion;
	}

	public String getChannel() {
		return channel;
	}

	public String getChannel_tag() {
		return channel_tag;
	}

	public String getDeviceScreen() {
		return deviceScreen;
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public String getModel() {
		return model;
	}

	public String getNativePhoneNumber() {
		return nativePhoneNumber;
	}

	public float getPayTestAmount() {
		return payTestAmount;
	}

	public int getPlatformChannel() {
		return platformChannel;
	}

	public String getPosition() {
		return position;
	}

	public String getQuickCallBackKey() {
		return quickCallBackKey;
	}

	public String getQuickProductKey() {
		return quickProductKey;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public String getSerialId() {
		return serialId;
	}

	public String getSystemId() {
		return systemId;
	}

	public String getSystemInfo() {
		return systemInfo;
	}

	public String getSystemVer() {
		return systemVer;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getUuid() {
		return uuidString;
	}

	/**
	 * Returns the package versionCode from PackageManager, or 0 if the lookup throws; the
	 * exception is only printed.
	 */
	public int getVersion(Context context) {
		int v_code = 0;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			v_code = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v_code;
	}

	public boolean isDebug() {
		return debug;
	}

	/**
	 * 获取设备信息
	 */
	private void getData(Context context) {

		/** 获取电话号码 、串号、 */
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		nativePhoneNumber = tm.getLine1Number();
		// A null or empty line number is replaced by "+0000", so callers always get a non-empty
		// string.
		if (TextUtils.isEmpty(nativePhoneNumber)) {
			nativePhoneNumber = "+0000";
		}
		imei = tm.getDeviceId();
		serialId = tm.getSimSerialNumber();
		imsi = tm.getSubscriberId();
		systemVer = android.os.Build.VERSION.RELEASE;
		try {
			// URL-encoding escapes characters in the model name, e.g. "Pixel 5" becomes "Pixel+5",
			// so systemInfo would read like "11@Pixel+5".
			model = URLEncoder.encode(android.os.Build.MODEL, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			model = "";
			e.printStackTrace();
		}
		systemInfo = systemVer + "@" + model;

		systemId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		/** 获取uuid */
		if (uuidString == null) {
			final SharedPreferences prefs = context.getSharedPreferences(
					PREFS_FILE, Context.MODE_PRIVATE);
			uuidString = prefs.getString(PREFS_DEVICE_ID, null);
			if (uuidString == null) {
				/** ANDROID_ID为该值时改用IMEI或随机值 */
				try {
					// nameUUIDFromBytes is deterministic, so the same ANDROID_ID always yields the
					// same UUID; for the excluded constant, IMEI is used instead, or a random UUID
					// when IMEI is null.
					if (!"9774d56d682e549c".equals(systemId)) {
						uuidString = UUID
								.nameUUIDFromBytes(
										systemId.getBytes("utf8"))
								.toString();
					} else {
						/**
						 * 使用IMEI生成uuid，IMEI为空时随机生成
						 */
						uuidString = imei != null ? UUID
								.nameUUIDFromBytes(
										imei.getBytes("utf8"))
								.toString() : UUID.randomUUID()
								.toString();
					}
				} catch (UnsupportedEncodingException e) {
					// The checked encoding exception is rethrown unchecked and so propagates out
					// of the constructor.
					throw new RuntimeException(e);
				}
			}
			/** 写入设备id到文件 */
			prefs.edit().putString(PREFS_DEVICE_ID, uuidString).commit();
		}

		/** 屏幕信息 */
		DisplayMetrics dm = new DisplayMetrics();
		// With a non-Activity context the metrics stay at their zero defaults, so deviceScreen
		// becomes "0*0".
		if (context instanceof Activity) {
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
		}
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Width and height joined by "*", e.g. 1080 and 2340 give "1080*2340".
		deviceScreen = screenWidth + "*" + screenHeight;

		/** 时间戳、 版本信息 */
		timestamp = System.currentTimeMillis() / 1000 + "";
		position = "";
		appVersion = getVersion(context);
		Properties pro=new Properties();
		// try-with-resources closes the stream; if the asset cannot be opened, pro stays empty and
		// every getProperty below returns null.
		try (InputStream in = context.getAssets().open("calrarex.properties")) {
			pro.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		sdkVersion=pro.getProperty("sdkversion");
		channel=pro.getProperty("channel");
		quickCallBackKey=pro.getProperty("q_cb_key");
		quickProductKey=pro.getProperty("q_pd_key");	
		// s_app_id must be a decimal integer; Integer.parseInt throws NumberFormatException
		// otherwise, and that propagates out of the constructor.
		appId=Integer.parseInt(pro.getProperty("s_app_id"));
		appKey=pro.getProperty("s_app_key");
		String debugstr=pro.getProperty("dd");
		// For a dd value longer than one character, "11" as the first two characters turns debug
		// on and a last character of "2" sets payTestAmount to 1. For example, "112" gives true
		// and 1, and "101" gives false and 0.
		if(!debugstr.equals("0")&&debugstr.length()>1){
			if(debugstr.substring(0, 2).equals("11")){
				this.debug=true;
			}else
				this.debug=false;
			String lastDigit=debugstr.substring(debugstr.length()-1, debugstr.length());
			if(lastDigit.equals("2")){
				payTestAmount=1;
			}else{
				payTestAmount=0;
			}
		}
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}

	public void setDeviceScreen(String deviceScreen) {
		this.deviceScreen = deviceScreen;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setPayTestAmount(float payTestAmount) {
		this.payTestAmount = payTestAmount;
	}

	public void setPlatformChannel(int platformChannel) {
		this.platformChannel = platformChannel;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setQuickCallBackKey(String quickCallBackKey) {
		this.quickCallBackKey = quickCallBackKey;
	}

	public void setQuickProductKey(String quickProductKey) {
		this.quickProductKey = quickProductKey;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setSystemVer(String systemVer) {
		this.systemVer = systemVer;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
