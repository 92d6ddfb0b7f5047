// Stand-in for the Youwan channel SDK, which cannot be had here: only what SDKyouwanAdapter uses.
package com.ywsy.net;

public class DialogError extends Exception {
	public DialogError(String message) {
		super(message);
	}
}
