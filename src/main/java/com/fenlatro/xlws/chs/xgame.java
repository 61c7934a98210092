/*
 * Inside onCreate, the order is: create the SDK activity, initialise the SDK and user system, then
 * wire FRApplication as the Cocos2dx delegate; the native library is already loaded by a static
 * block. The package check reports through mHandler, which turns message 110 into the blocking
 * dialog. A leftover update APK is removed on each create.
 */
package com.fenlatro.xlws.chs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevio.BaseActivity;
import com.veltevio.jni.loader.NativeLoader;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.calrarex.UserSystem;
import com.veltevio.utils.Constan;
import com.bralaro.killprocess.CheckPackageUtil;
import com.calrarex.juhe.listener.InitListener;
import com.calrarex.juhe.listener.LogoutListener;
import com.calrarex.juhe.sdk.CalrarexSdk;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Main game activity. It forwards each lifecycle event to CalrarexSdk and runs the package check on
 * every resume.
 */
public class xgame extends BaseActivity implements Constan {

	/**
	 * Set at the end of onCreate and cleared in onDestroy, so it is non-null only between those
	 * two calls.
	 */
	private static Activity mActivity = null;

	static {
		// Runs once when the class is first loaded, so the native code is in place before onCreate
		// runs.
		NativeLoader.loadNative();
	}

	// 收到检测结果后弹出提示框
	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 110 carries the app label in obj and the dialog type in arg1 (1 for
            // installed, otherwise running); other codes are ignored.
            switch (msg.what) {
            case 110:
            	String label = (String) msg.obj;
                CheckPackageUtil.dialog(xgame.this, label, msg.arg1);
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserSystem.LogV("xgame onCreate。。。");
		

		CalrarexSdk.getInstance().createActivity(xgame.this);
		// A successful SDK logout is passed on to the native side as a logout-success callback
		// with an empty message; a failure is only logged.
		CalrarexSdk.getInstance().setLogoutListener(new LogoutListener() {
            @Override
            public void onSuccess() {
            	UserSystem.LogV("setLogoutListener onSuccess。。。");
            	UserSystemCallback.getInstance().nativeCallback(
	  	    			  UserSystemConfig.UserSystemNativeInterface.kUserSystemNativeLogout,
	  	    			  UserSystemConfig.UserSystemStatusCode.kUserSystemStatusSuccess, "");
            }

            @Override
            public void onFail() {
            	UserSystem.LogV("setLogoutListener onFail。。。");
            }
        });
		CalrarexSdk.getInstance().init(this,true, new InitListener() {

            @Override
            public void onFail(int code, String msg) {
            	UserSystem.LogV("onFail");
            	UserSystem.LogV("code: " + code + "msg: " + msg);
            }

            @Override
            public void onSuccess() {
            	UserSystem.LogV("onSuccess");
            }
        });
		// A failure to load the user system is printed and startup continues without it.
		try {
			UserSystemManager.sharedInstance().load(this, UserSystemConfig.UserSystemType.kUserSystemCalrarex, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Stores this activity so FRApplication.onKeyDown can pass it to the SDK exit flow.
		FRApplication.sharedApplication().setMainActivity(xgame.this);

		Cocos2dxHelper.setFDelegate(FRApplication.sharedApplication());

		checkInstalledAPK();
		mActivity = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mActivity = null;
		CalrarexSdk.getInstance().destroyActivity(xgame.this);
	}

	protected void onResume() {
		super.onResume();
		// Runs before the SDK resume call; a check already marked in progress is skipped rather
		// than started twice.
		CheckPackageUtil.checkPakcage(this, mHandler);
		CalrarexSdk.getInstance().resumeActivity(this);

	}
	
	protected void onStart() {
		super.onStart();
		CalrarexSdk.getInstance().startActivity(this);
	}
	
	protected void onStop() {
		super.onStop();
		CalrarexSdk.getInstance().stopActivity(this);
	}
	
	protected void onRestart() {
		super.onRestart();
		CalrarexSdk.getInstance().restartActivity(this);
	}
	
	protected void onPause() {
		super.onPause();
		CalrarexSdk.getInstance().pauseActivity(this);
	}
	
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		 CalrarexSdk.getInstance().newIntent(intent);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CalrarexSdk.getInstance().activityResult(this, xgame.this, requestCode, resultCode, data);
	}
	
	// 删除上次更新下载的安装包
	public void checkInstalledAPK() {
		// Reads the path of the APK saved by an earlier update and deletes that file if it is
		// present. It then resets the stored name and commits synchronously, so the same path is
		// not handled again.
		SharedPreferences frPreferences = getSharedPreferences(
				"FLAMINGO_GAME", MODE_PRIVATE);
		String downloadFilePath = frPreferences.getString(
				"UPDATED_APK_NAME", "");
		File downloadFile = new File(downloadFilePath);
		if (downloadFile.exists()) {
			downloadFile.delete();
		}
		frPreferences.edit().putString("UPDATED_APK_NAME", "").commit();
	}

}
