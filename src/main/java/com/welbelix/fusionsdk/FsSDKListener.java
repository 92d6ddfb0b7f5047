/*
 * Callbacks through which a channel adapter reports init, login and logout results.
 */
package com.welbelix.fusionsdk;

/**
 * 游戏接收渠道适配器结果的回调
 */
public interface FsSDKListener {

	void onInitSuccess();

	void onLoginSuccess(String account);

	void onLoginFailed(int code, String msg);

	void onLogoutSuccess();
}
