package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/***
 * 用户系统插件的基类，每个渠道的 UserSystem 继承它
 */
public abstract class UserSystemBase {

	protected Activity mActivity;

	public abstract void initSDK(String appParamJson) throws JSONException;

	public abstract boolean hasUserCenter();

	public abstract UserSystemConfig.UserSystemPayType[] getSupportPayType();

	public void login() {
	}

	public abstract void purchase(ProductInfo product, UserSystemConfig.UserSystemPayType payType);

	/**
	 * Downloads the APK at address on a worker thread into the app's files, records its path under
	 * UPDATED_APK_NAME so that the next game start deletes it, and hands it to the installer. A
	 * failed download is logged and records nothing.
	 */
	public void update(final String address) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File apk = new File(mActivity.getFilesDir(), "update.apk");
				try (InputStream in = new URL(address).openStream();
						OutputStream out = new FileOutputStream(apk)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				} catch (IOException e) {
					Log.e("UserSystemBase", "update download failed: " + address, e);
					return;
				}
				mActivity.getSharedPreferences("FLAMINGO_GAME", Context.MODE_PRIVATE).edit()
						.putString("UPDATED_APK_NAME", apk.getPath()).commit();
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
						mActivity.startActivity(intent);
					}
				});
			}
		}).start();
	}

	public abstract void logout();

	public abstract void openUserCenter();

	public void notifyLoginInfo(RoleInfo roleInfo) {
	}

	public abstract String getAgentCode();
}
