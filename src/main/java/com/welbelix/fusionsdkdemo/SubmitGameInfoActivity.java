/*
 * Form that builds a GameRoleInfo from the text fields and the data-type spinner, hands it to the
 * shared adapter, and then keeps it as the role the pay screen will use.
 */
package com.welbelix.fusionsdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.welbelix.fusionsdk.entity.GameRoleInfo;

/**
 * 提交角色信息, 数据类型 1 到 4
 */
public class SubmitGameInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitgameinfo_layout);
		final Spinner dataType = (Spinner) findViewById(R.id.ext_datatype_spr);
		// Spinner position plus one gives the data type: picking "3", at position 2, sets 3.
		dataType.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new String[] { "1", "2", "3", "4" }));
		findViewById(R.id.sumbit_gameinfo_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GameRoleInfo roleInfo = new GameRoleInfo();
				// Server ID is parsed first; empty or non-numeric text shows a toast and returns
				// before anything else is set or submitted.
				try {
					roleInfo.setServerID(Integer.parseInt(text(R.id.ext_serverid_et)));
				} catch (NumberFormatException e) {
					Toast.makeText(SubmitGameInfoActivity.this, "server id must be a number",
							Toast.LENGTH_SHORT).show();
					return;
				}
				roleInfo.setRoleID(text(R.id.ext_roleid_et));
				roleInfo.setRoleName(text(R.id.ext_rolename_et));
				roleInfo.setRoleLevel(text(R.id.ext_rolelevel_et));
				roleInfo.setDataType(dataType.getSelectedItemPosition() + 1);
				SDKDemoActivity.adapter.submitGameRoleInfo(SubmitGameInfoActivity.this, roleInfo);
				// Stored only after submitGameRoleInfo returns, so a submit that throws leaves the
				// previous role in place.
				SDKDemoActivity.gameRoleInfo = roleInfo;
			}
		});
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}
}
