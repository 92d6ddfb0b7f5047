// Stand-in for the Youwan channel SDK, which cannot be had here: only what SDKyouwanAdapter uses.
package com.ywsy.net;

import android.os.Bundle;

public interface YwSyAuthListener {
	void onYwSyException(YwSyException e);

	void onError(DialogError e);

	void onCancel();

	void loginCallback(Bundle values);
}
