/*
 * Shows the main layout when the activity is created, then constructs an ApkUpdate with this
 * activity and a callback. getInitDataDir builds a path to a fixed folder under external storage.
 */
package com.bx.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import game.wotiaotiao_wpay.R;

import java.util.Map;

public class PayActivity extends Activity {

	public String getInitDataDir() {
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/daoyou";
		return dir;
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		

		new ApkUpdate(this, new ApkUpdate.ApkUpdateCallback() {

			@Override
			public void launch(Map<String,String> update) {

			}
			
		});
		


	}
}
