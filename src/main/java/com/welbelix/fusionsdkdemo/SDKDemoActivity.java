/*
 * Demo screen that builds an SDKyouwanAdapter, turns each of its results into a toast, initialises
 * it, and forwards every lifecycle callback to it. The submit and pay screens read the static
 * adapter and gameRoleInfo fields. They are opened from this screen's buttons, so they run only
 * after its onCreate has filled adapter.
 */
package com.welbelix.fusionsdkdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.welbelix.fusionsdk.FsSDKListener;
import com.welbelix.fusionsdk.adapter.SDKyouwanAdapter;
import com.welbelix.fusionsdk.entity.GameRoleInfo;

/**
 * 融合SDK演示: 创建渠道适配器并驱动它
 */
public class SDKDemoActivity extends Activity {

	// 另外两个界面通过这两个字段使用适配器和最后提交的角色
	static SDKyouwanAdapter adapter;
	/**
	 * Starts empty, so paying before any role is submitted passes a role with null strings and
	 * server ID 0.
	 */
	static GameRoleInfo gameRoleInfo = new GameRoleInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sdkdemo_layout);
		adapter = new SDKyouwanAdapter();
		// Set before initSDK, because the after methods in BaseAdapter call this listener without
		// a null check.
		adapter.setSDKListener(new FsSDKListener() {

			@Override
			public void onInitSuccess() {
				show("init success");
			}

			@Override
			public void onLoginSuccess(String account) {
				show("login success: " + account);
			}

			@Override
			public void onLoginFailed(int code, String msg) {
				show("login failed: " + code + " " + msg);
			}

			@Override
			public void onLogoutSuccess() {
				show("logout success");
			}
		});
		// onCreate stores this activity in BaseAdapter, where getSdkParam needs it, so it comes
		// before initSDK and any call that reads SDK parameters.
		adapter.onCreate(this);
		adapter.initSDK(this);

		View.OnClickListener onClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.login_btn:
					adapter.login(SDKDemoActivity.this, null);
					break;
				case R.id.logout_btn:
					adapter.logout(SDKDemoActivity.this);
					break;
				case R.id.paytest_btn:
					startActivity(new Intent(SDKDemoActivity.this, TestPayActivity.class));
					break;
				case R.id.submit_game_info_btn:
					startActivity(new Intent(SDKDemoActivity.this, SubmitGameInfoActivity.class));
					break;
				case R.id.exit_btn:
					// If the adapter reports that it shows its own exit dialog, exit is left to
					// it; otherwise the screen just finishes.
					if (adapter.isShowExitDialog()) {
						adapter.exit(SDKDemoActivity.this);
					} else {
						finish();
					}
					break;
				}
			}
		};
		// One shared listener serves all five buttons, dispatching on the view ID.
		for (int id : new int[] { R.id.login_btn, R.id.logout_btn, R.id.paytest_btn,
				R.id.submit_game_info_btn, R.id.exit_btn }) {
			findViewById(id).setOnClickListener(onClick);
		}
	}

	private void show(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		adapter.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		adapter.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.onDestroy(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		adapter.onRestart(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		adapter.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		adapter.onActivityResult(this, requestCode, resultCode, data);
	}
}
