/*
 * Holds the main game activity and handles the back key for the game engine, acting as the
 * BaseAppDelegate that xgame hands to Cocos2dxHelper. The shared instance is built on the first
 * call to sharedApplication, and setMainActivity must run before onKeyDown so the exit flow has an
 * activity.
 */
package com.fenlatro.xlws.chs;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import com.veltevio.BaseAppDelegate;
import com.veltevio.jni.usersystem.calrarex.UserSystem;
import com.quicksdk.QuickSDK;
import com.calrarex.juhe.listener.ExitListener;
import com.calrarex.juhe.sdk.CalrarexSdk;

public class FRApplication extends Application implements BaseAppDelegate {

    static FRApplication sharedApplication = null;

    Activity mActivity;

    public static FRApplication sharedApplication() {
        if (sharedApplication == null) {
            sharedApplication = new FRApplication();
        }

        return sharedApplication;
    }

    public void setMainActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void beforeDestroy() {

    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    	UserSystem.LogV("onKeyDown");
        // Only the back key, and only when QuickSDK asks for its exit dialog, starts the SDK exit
        // flow and returns true to consume the key; every other case returns false and leaves the
        // key to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && QuickSDK.getInstance().isShowExitDialog()) {
        	CalrarexSdk.getInstance().exit(mActivity, new ExitListener() {

                @Override
                public void onFail(String message, String trace) {
                	UserSystem.LogV("onFail");
                	UserSystem.LogV("message: " + message + " trace:" + trace);
                }

                @Override
                public void onSuccess() {
                	UserSystem.LogV("onSuccess");
                }
            });
          return true;
        }
        return false;
    };

}
