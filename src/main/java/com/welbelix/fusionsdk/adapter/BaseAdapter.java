/*
 * Base for channel adapters: subclasses supply init, login, logout, pay and exit, while the
 * lifecycle hooks and submitGameRoleInfo default to doing nothing. onCreate stores the activity
 * that getSdkParam later uses to open the assets file, so it must run before any parameter lookup.
 * Results go back to the game through the after methods, which forward to the listener given to
 * setSDKListener. That listener must be set first, or those calls throw NullPointerException.
 */
package com.welbelix.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.welbelix.fusionsdk.FsSDKListener;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 渠道适配器基类
 */
public abstract class BaseAdapter {

	/**
	 * Null until onCreate runs; getSdkParam needs it.
	 */
	private Activity appActivity;
	private FsSDKListener sdkListener;
	private Properties sdkParams;

	public abstract void initSDK(Activity appActivity);

	public abstract void login(Activity appActivity, String channelUserId);

	public abstract void logout(Activity appActivity);

	public abstract void pay(Activity appActivity, FsOrderInfo orderInfo,
			GameRoleInfo gameRoleInfo, JSONObject jspayArgs);

	public abstract void exit(Activity appActivity);

	public abstract boolean isShowExitDialog();

	public void setSDKListener(FsSDKListener sdkListener) {
		this.sdkListener = sdkListener;
	}

	public Activity getAppActivity() {
		return appActivity;
	}

	public void onCreate(Activity appActivity) {
		this.appActivity = appActivity;
	}

	public void onResume(Activity appActivity) {
	}

	public void onPause(Activity appActivity) {
	}

	public void onStop(Activity appActivity) {
	}

	public void onDestroy(Activity appActivity) {
	}

	public void onRestart(Activity appActivity) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity appActivity, int requestCode,
			int resultCode, Intent data) {
	}

	public void submitGameRoleInfo(Activity appActivity,
			GameRoleInfo gameRoleInfo) {
	}

	// 读取游戏 assets 中 fusionsdk.properties 的参数 (首次读取后保留), 没有该参数时返回 null
	public String getSdkParam(String key) {
		// sdkParams is assigned only after a full load, so a failed read throws
		// IllegalStateException and a later call tries again.
		if (sdkParams == null) {
			Properties params = new Properties();
			try (InputStream in = getAppActivity().getAssets().open("fusionsdk.properties")) {
				params.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("fusionsdk.properties unreadable", e);
			}
			sdkParams = params;
		}
		return sdkParams.getProperty(key);
	}

	/**
	 * Serialises the map as one JSON object. For example, username=alice gives
	 * {"username":"alice"}, and key order follows the HashMap's iteration.
	 */
	public String getApiLoginAccount(HashMap<String, String> accountHashMap) {
		return new JSONObject(accountHashMap).toString();
	}

	public void afterInitSDK() {
		sdkListener.onInitSuccess();
	}

	public void afterLoginSDK(String account) {
		sdkListener.onLoginSuccess(account);
	}

	public void afterLoginSDKFailed(int code, String msg) {
		sdkListener.onLoginFailed(code, msg);
	}

	public void afterLogoutSDK() {
		sdkListener.onLogoutSuccess();
	}
}
