package com.bx.pay;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the BX pay SDK's update check: there is no update server, so it reports none. */
public class ApkUpdate {

	public interface ApkUpdateCallback {
		void launch(Map<String, String> update);
	}

	public ApkUpdate(Context context, ApkUpdateCallback callback) {
		Map<String, String> update = new HashMap<String, String>();
		update.put("update", "false");
		callback.launch(update);
	}
}
