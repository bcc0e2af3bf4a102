package com.umeng.socialize.controller;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Umeng's social service: the share panel is Android's share chooser. */
public class UMSocialService {
	private String shareContent = "";

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void openShare(Context context, boolean forceLogin) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareContent);
		context.startActivity(Intent.createChooser(send, null));
	}
}
