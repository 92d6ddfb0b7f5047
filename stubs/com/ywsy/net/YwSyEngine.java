// Stand-in for the Youwan channel SDK, which cannot be had here: only what SDKyouwanAdapter uses.
// Sign-in is a local dialog that takes any account name; payment only shows the order and is
// never paid. Every other call writes one log line under the tag "YwSyEngine".
package com.ywsy.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class YwSyEngine {

	private static final String TAG = "YwSyEngine";

	private final YwSyGameInfo gameInfo;
	private String serverId;

	private YwSyEngine(YwSyGameInfo gameInfo) {
		this.gameInfo = gameInfo;
	}

	public static YwSyEngine factory(Activity activity, YwSyGameInfo gameInfo) {
		log("factory", activity, gameInfo.gameId, gameInfo.clientSecret);
		return new YwSyEngine(gameInfo);
	}

	private static void log(String call, Object... args) {
		Log.i(TAG, call + Arrays.toString(args));
	}

	private static String digest(String text) {
		return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString();
	}

	public void logIn(Activity activity, final YwSyAuthListener listener) {
		if (gameInfo.gameId == null || gameInfo.gameId.isEmpty()) {
			listener.onYwSyException(new YwSyException("gameId is not set"));
			return;
		}
		final EditText account = new EditText(activity);
		account.setHint("account");
		new AlertDialog.Builder(activity).setTitle("Youwan login (stand-in)")
				.setView(account).setCancelable(false)
				.setPositiveButton("Login", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = account.getText().toString().trim();
						if (name.isEmpty()) {
							listener.onError(new DialogError("account name is empty"));
							return;
						}
						Bundle values = new Bundle();
						values.putString("username", name);
						values.putString("user_id", digest(gameInfo.gameId + ":" + name));
						values.putString("oauth_token", digest(gameInfo.clientSecret + ":" + name
								+ ":" + System.nanoTime()));
						listener.loginCallback(values);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				}).show();
	}

	public void showPayView(Activity activity, YwSyTradeInfo tradeInfo,
			DialogInterface.OnDismissListener onDismissListener) {
		new AlertDialog.Builder(activity).setTitle("Youwan pay (stand-in)")
				.setMessage("product: " + tradeInfo.productName + "\nmoney: " + tradeInfo.money
						+ "\nrole id: " + tradeInfo.roleId + "\norder: " + tradeInfo.callbackInfo
						+ "\nserver id: " + serverId + "\nunpaid: this stand-in takes no payment")
				.setPositiveButton("Close", null)
				.setOnDismissListener(onDismissListener).show();
	}

	public void logOut(Activity activity) {
		log("logOut", activity);
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
		log("setServerId", serverId);
	}

	public void serverLog(Activity activity, String serverId) {
		log("serverLog", activity, serverId);
	}

	public void createRoleLog(Activity activity, String roleId, String roleName, String serverId) {
		log("createRoleLog", activity, roleId, roleName, serverId);
	}

	public void upgradeRole(Activity activity, String roleId, String serverId, String roleLevel) {
		log("upgradeRole", activity, roleId, serverId, roleLevel);
	}

	public void onCreate(Activity activity) {
		log("onCreate", activity);
	}

	public void onResume(Activity activity) {
		log("onResume", activity);
	}

	public void onPause(Activity activity) {
		log("onPause", activity);
	}

	public void onStop(Activity activity) {
		log("onStop", activity);
	}

	public void onDestroy(Activity activity) {
		log("onDestroy", activity);
	}

	public void onRestart(Activity activity) {
		log("onRestart", activity);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		log("onNewIntent", activity, intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult", activity, requestCode, resultCode, data);
	}
}
