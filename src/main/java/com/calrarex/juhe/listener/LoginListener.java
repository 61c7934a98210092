/*
 * Receives login results: user info on success, code -1 on failure.
 */
package com.calrarex.juhe.listener;

import com.quicksdk.entity.UserInfo;

/** 登录回调 */
public interface LoginListener {
	void onSuccess(UserInfo userInfo);

	void onFail(int code, String msg);
}
