/*
 * Adapts the fusion SDK's adapter hooks to the YwSy engine. initSDK builds the engine from the
 * game_id and client_secret parameters, and every other method forwards to that engine and reports
 * outcomes through the base class's after* callbacks. The mYwSyEngine field is shared by all
 * methods, so initSDK must run before login, logout, role reporting or the lifecycle forwards.
 */
package com.welbelix.fusionsdk.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.ywsy.net.DialogError;
import com.ywsy.net.YwSyAuthListener;
import com.ywsy.net.YwSyEngine;
import com.ywsy.net.YwSyException;
import com.ywsy.net.YwSyGameInfo;
import com.ywsy.net.YwSyTradeInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class SDKyouwanAdapter extends BaseAdapter {

	/**
	 * Assigned only by doInit, so it stays null until initSDK or pay has run.
	 */
	private YwSyEngine mYwSyEngine;

	@Override
	public void initSDK(Activity appActivity) {

		doInit(appActivity);
		// The engine is created first and then told about onCreate; the base class is notified
		// through afterInitSDK only after both steps.
		mYwSyEngine.onCreate(appActivity);
		// SDK初始化完成的回调
		afterInitSDK();
	}

	private void doInit(Activity appActivity) {

		YwSyGameInfo gameinfo = new YwSyGameInfo();
		gameinfo.clientSecret = getSdkParam("client_secret");
		gameinfo.gameId = getSdkParam("game_id");
		// Each call builds a fresh engine from the SDK parameters and replaces the previous one.
		mYwSyEngine = YwSyEngine.factory(appActivity, gameinfo);
	}

	@Override
	public void login(Activity appActivity, String channelUserId) {

		// Login completes asynchronously; the base class learns the result only through one of the
		// listener callbacks below.
		mYwSyEngine.logIn(appActivity, new YwSyAuthListener() {

			@Override
			public void onYwSyException(YwSyException e) {
				// The exception, dialog error and cancel paths all report code 33002 through
				// afterLoginSDKFailed, differing only in the message.
				afterLoginSDKFailed(33002, e.getMessage());
			}

			@Override
			public void onError(DialogError e) {
				afterLoginSDKFailed(33002, "登录失败");
			}

			@Override
			public void onCancel() {
				afterLoginSDKFailed(33002, "登陆取消");
			}

			@Override
			public void loginCallback(Bundle values) {
				HashMap<String, String> accountHashMap = new HashMap<String, String>();
				// game_id comes from the adapter's own parameters, while the other three fields
				// come from the Bundle the engine returns.
				accountHashMap.put("game_id", getSdkParam("game_id"));
				accountHashMap.put("username", values.getString("username"));
				accountHashMap.put("user_id", values.getString("user_id"));
				accountHashMap.put("oauth_token", values.getString("oauth_token"));
				// The map is turned into an account object by getApiLoginAccount before it is
				// handed to afterLoginSDK.
				afterLoginSDK(getApiLoginAccount(accountHashMap));

			}
		});

	}

	@Override
	public void logout(Activity appActivity) {

		mYwSyEngine.logOut(appActivity);
		// afterLogoutSDK is called right after logOut returns, without waiting for any engine
		// callback.
		afterLogoutSDK();

	}

	@Override
	public void pay(final Activity appActivity, FsOrderInfo orderInfo,
			GameRoleInfo gameRoleInfo, JSONObject jspayArgs) {

		// Re-creating the engine here means later lifecycle forwards reach the new instance, not
		// the one built in initSDK.
		doInit(appActivity);
		// 在调用支付前设置当前所选的服务器
		mYwSyEngine.setServerId(String.valueOf(gameRoleInfo.getServerID()));
		YwSyTradeInfo tradeInfo = new YwSyTradeInfo();
		// 设置商品价格
		tradeInfo.money = orderInfo.getPayMoneyString();
		// 设置自定义的订单号
		tradeInfo.callbackInfo = orderInfo.getUsBillNo();
		// 设置购买的角色id
		tradeInfo.roleId = gameRoleInfo.getRoleID();
		// 设置商品名称
		tradeInfo.productName = orderInfo.getGoodsName();
		// 打开支付界面
		mYwSyEngine.showPayView(appActivity, tradeInfo,
				new DialogInterface.OnDismissListener() {

					// Dismissing the pay view reports nothing back, so this adapter never raises a
					// pay success or failure.
					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				});
	}

	@Override
	public void submitGameRoleInfo(Activity appActivity,
			GameRoleInfo gameRoleInfo) {
		super.submitGameRoleInfo(appActivity, gameRoleInfo);
		// Only data types 1, 2 and 4 reach the engine; any other type, such as 3, is handled only
		// by super.
		if (gameRoleInfo.getDataType() == 1) {// 登录游戏接口
			mYwSyEngine.serverLog(appActivity,
					String.valueOf(gameRoleInfo.getServerID()));
		} else if (gameRoleInfo.getDataType() == 2) {// 创建角色接口
			mYwSyEngine.createRoleLog(appActivity, gameRoleInfo.getRoleID(),
					gameRoleInfo.getRoleName(),
					String.valueOf(gameRoleInfo.getServerID()));
		} else if (gameRoleInfo.getDataType() == 4) {// 升级
			mYwSyEngine.upgradeRole(appActivity, gameRoleInfo.getRoleID(),
					String.valueOf(gameRoleInfo.getServerID()),
					gameRoleInfo.getRoleLevel());
		}
	}

	@Override
	public void exit(final Activity appActivity) {
	}

	@Override
	public boolean isShowExitDialog() {
		// Returning false, together with the empty exit, leaves exit handling entirely to the
		// caller.
		return false;
	}

	@Override
	public void onCreate(Activity appActivity) {
		// onCreate is not forwarded, since initSDK already calls it on the engine.
		super.onCreate(appActivity);
	}

	@Override
	public void onResume(Activity appActivity) {
		super.onResume(appActivity);
		mYwSyEngine.onResume(appActivity);
	}

	@Override
	public void onPause(Activity appActivity) {
		super.onPause(appActivity);
		mYwSyEngine.onPause(appActivity);
	}

	@Override
	public void onStop(Activity appActivity) {
		super.onStop(appActivity);
		mYwSyEngine.onStop(appActivity);
	}

	@Override
	public void onDestroy(Activity appActivity) {
		super.onDestroy(appActivity);
		mYwSyEngine.onDestroy(appActivity);

	}

	@Override
	public void onRestart(Activity appActivity) {
		super.onRestart(appActivity);
		mYwSyEngine.onRestart(appActivity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This hook gets no Activity, so the engine receives the adapter's stored activity from
		// getAppActivity.
		mYwSyEngine.onNewIntent(getAppActivity(), intent);
	}

	@Override
	public void onActivityResult(Activity appActivity, int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(appActivity, requestCode, resultCode, data);
		mYwSyEngine.onActivityResult(appActivity, requestCode, resultCode, data);
	}

}
