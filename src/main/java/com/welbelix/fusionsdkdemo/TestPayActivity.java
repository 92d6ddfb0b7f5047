/*
 * Pay screen that builds an order from its fields and passes it to the shared adapter's pay,
 * together with the last role stored by the submit screen and null pay arguments.
 */
package com.welbelix.fusionsdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welbelix.fusionsdk.entity.FsOrderInfo;

/**
 * 支付测试: 为最后提交的角色下单
 */
public class TestPayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testpay_layout);
		findViewById(R.id.pay_sdk_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FsOrderInfo orderInfo = new FsOrderInfo();
				// Empty or fractional text such as "6.5" fails parsing, so only a toast appears
				// and no order reaches the adapter.
				try {
					orderInfo.setPayMoney(Integer.parseInt(text(R.id.paymoney_et)));
				} catch (NumberFormatException e) {
					Toast.makeText(TestPayActivity.this, "amount must be a whole number of yuan",
							Toast.LENGTH_SHORT).show();
					return;
				}
				orderInfo.setUsBillNo(text(R.id.ordeid_et));
				orderInfo.setGoodsName(text(R.id.goods_name));
				SDKDemoActivity.adapter.pay(TestPayActivity.this, orderInfo,
						SDKDemoActivity.gameRoleInfo, null);
			}
		});
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}
}
