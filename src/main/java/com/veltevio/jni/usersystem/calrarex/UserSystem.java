/*
 * Connects the CalrarexSdk login, payment and role-reporting calls to the UserSystemBase
 * interface, and reports login and logout to native code through UserSystemCallback. login opens
 * the SDK login; the first success stores the SDK UserInfo and reports a login whose JSON carries
 * the user id. A success that arrives while already logged in is treated as an account switch: it
 * reports a logout, the following logout() clears the login flag without calling the SDK, and the
 * next login() reports the cached account directly. purchase builds the SDK payment Bundle from
 * the product's item and role info.
 */
package com.veltevio.jni.usersystem.calrarex;

import android.os.Bundle;
import android.util.Log;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.RoleInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.quicksdk.entity.UserInfo;
import com.calrarex.juhe.listener.LoginListener;
import com.calrarex.juhe.listener.PayListener;
import com.calrarex.juhe.sdk.CalrarexSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The factory loads this class through the suffix "calrarex", which relies on its implicit public
 * no-argument constructor.
 */
public class UserSystem extends UserSystemBase {
    /**
     * Static switch for LogV; while it is true, every LogV message goes to the Android verbose
     * log.
     */
    private static boolean gIsDebugMode = true;

    /**
     * Set by loginSdk and cleared by logout(); decides whether an SDK login success counts as a
     * first login or as an account switch.
     */
    private boolean mIsLogined = false;

    /**
     * True from a switch detected in onSuccess until the next login(), which then skips the SDK
     * login screen; while it is true, logout() also skips the SDK logOut.
     */
    private boolean mIsChangeAcount = false;
    private UserInfo mUserInfo = null;

    @Override
    public void initSDK(String appParamJson) throws JSONException {
        LogV("UserSytem initSDK。。。");

    }

    @Override
    public boolean hasUserCenter() {
        return true;
    }

    @Override
    public UserSystemConfig.UserSystemPayType[] getSupportPayType() {
        return null;
    }

    @Override
    public void login() {
        super.login();
        LogV("UserSytem login。。。");
        // The account from the switch was already received in onSuccess, so it is reported without
        // opening the SDK login again. The flag is cleared afterwards so that later logins go
        // through the SDK.
        if (mIsChangeAcount) {
            loginSdk();
            mIsChangeAcount = false;
        } else {
            CalrarexSdk.getInstance().login(mActivity, new LoginListener() {

                @Override
                public void onFail(int code, String msg) {
                    // Failures are only logged; no callback reaches native code.
                    LogV("onFail");
                    LogV("code: " + code + "msg: " + msg);
                }

                @Override
                public void onSuccess(UserInfo usrInfo) {
                    mUserInfo = usrInfo;
                    if (mIsLogined) {
                        // an account switch: report logout now, the next login() reports the new account
                        mIsChangeAcount = true;
                        UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.UserSystemNativeInterface.kUserSystemNativeLogout, UserSystemConfig.UserSystemStatusCode.kUserSystemStatusSuccess, "");
                    } else {
                        loginSdk();
                    }

                }
            });

        }

    }

    /**
     * Relies on mUserInfo having been set by an SDK onSuccess, and both callers run only after
     * one. For user id 42 it reports an object with us_type "calrarex" and name "42".
     */
    private void loginSdk() {
        JSONObject userData = new JSONObject();
        try {
            userData.put("us_type", "calrarex");
            userData.put("name", "" + mUserInfo.getUID() );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogV("userData.toString():" + userData.toString());
        UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.UserSystemNativeInterface.kUserSystemNativeLogin,
            UserSystemConfig.UserSystemStatusCode.kUserSystemStatusSuccess, userData.toString());
        mIsLogined = true;
    }

    @Override
    public void purchase(ProductInfo product, UserSystemConfig.UserSystemPayType payType) {
        LogV("UserSytem purchase。。。");
        Bundle bundle = new Bundle();
        bundle.putString("ServerID",product.roleInfo.serverID);
        bundle.putString("ServerName",product.roleInfo.zoneName);
        bundle.putString("GameRoleID",product.roleInfo.roleID);
        bundle.putString("GameRoleName",product.roleInfo.roleName);
        // The SDK takes the level as a string, and the concatenation converts it, so level 7
        // becomes "7".
        bundle.putString("GameUserLevel",product.roleInfo.roleLevel + "");
        bundle.putString("VipLevel","");
        bundle.putString("GameBalanc","0");
        bundle.putString("PartyName","");
        bundle.putString("GoodsName","元宝");
        bundle.putInt("Count", product.itemInfo.gold);
        bundle.putFloat("Amount", product.itemInfo.amount);
        // An amount of 100 yields GoodsID "3", and amounts missing from getProductId's table yield
        // "0".
        bundle.putString("GoodsID", getProductId(product.itemInfo.amount) + "" );
        // For example, order "A1" on server "s2" gives "A1,s2,calrarex".
        bundle.putString("ExtrasParams", product.itemInfo.orderID + "," +product.roleInfo.serverID + ",calrarex");

        // Payment results are only logged; nothing is reported back through UserSystemCallback.
        CalrarexSdk.getInstance().pay(mActivity, bundle, new PayListener() {
            @Override
            public void onSuccess() {
                LogV("onSuccess" );
            }

            @Override
            public void onFail() {
                LogV("onFail");
            }
        });

    }

    @Override
    public void update(String address) {
        super.update(address);
    }

    @Override
    public void logout() {
        LogV("UserSytem logout。。。");
        // During a pending switch the SDK session is left as it is and only the local flag is
        // cleared, so the following login() reports the cached account.
        if (!mIsChangeAcount) {
            CalrarexSdk.getInstance().logOut(mActivity);
        }
        mIsLogined = false;
    }

    @Override
    public void openUserCenter() {
    }

    @Override
    public void notifyLoginInfo(RoleInfo roleInfo) {
        super.notifyLoginInfo(roleInfo);
        LogV("UserSytem notifyLoginInfo。。。");
        // 可在这个接口中调用玩蜜SDK的SubmitData
        CalrarexSdk.getInstance().submitUserInfo(
            roleInfo.serverID,
            roleInfo.zoneName,
            roleInfo.roleID,
            roleInfo.roleName,
            roleInfo.roleLevel + "",
            "",
            "",
            "");
    }

    @Override
    public String getAgentCode() {
        return null;
    }

    /**
     * Fixed table from payment amount to the SDK goods id, rising from 1 for 10 to 10 for 10000.
     * Any other amount, including 0 or a negative value, gives 0.
     */
    private int getProductId(int amount) {
        int productId;
        switch(amount){
            case 10:
                productId = 1;
                break;
            case 50:
                productId = 2;
                break;
            case 100:
                productId = 3;
                break;
            case 200:
                productId = 4;
                break;
            case 500:
                productId = 5;
                break;
            case 1000:
                productId = 6;
                break;
            case 2000:
                productId = 7;
                break;
            case 3000:
                productId = 8;
                break;
            case 5000:
                productId = 9;
                break;
            case 10000:
                productId = 10;
                break;
            default:
                productId = 0;
        }
        return productId;
    }

    /**
     * Logs under the fixed tag "Tag", and only while gIsDebugMode is true.
     */
    public static void LogV(String msg) {
        if(gIsDebugMode) {
            Log.v("Tag", msg);
        }
    }
}
