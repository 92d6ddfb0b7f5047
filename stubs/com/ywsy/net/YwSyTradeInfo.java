// Stand-in for the Youwan channel SDK, which cannot be had here: only what SDKyouwanAdapter uses.
package com.ywsy.net;

public class YwSyTradeInfo {
	public String money;
	public String callbackInfo;
	public String roleId;
	public String productName;
}
