package com.veltevio.jni.usersystem;

import android.app.Activity;

/***
 * 持有当前加载的用户系统，原生游戏通过 getUserSystem() 调用它
 */
public class UserSystemManager {

	private static UserSystemManager instance = null;

	private UserSystemBase userSystem = null;

	public static UserSystemManager sharedInstance() {
		if (instance == null) {
			instance = new UserSystemManager();
		}
		return instance;
	}

	/**
	 * A type that the factory cannot build leaves a null plug-in, and setting its activity throws.
	 */
	public void load(Activity activity, UserSystemConfig.UserSystemType type, boolean flag) {
		userSystem = UserSystemFactory.shareInstance().createByType(type);
		userSystem.mActivity = activity;
	}

	public UserSystemBase getUserSystem() {
		return userSystem;
	}
}
