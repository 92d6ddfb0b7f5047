// Stand-in for the Youwan channel SDK, which cannot be had here: only what SDKyouwanAdapter uses.
package com.ywsy.net;

public class YwSyException extends Exception {
	public YwSyException(String message) {
		super(message);
	}
}
