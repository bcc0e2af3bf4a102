/*
 * Shows a layout with one button that starts a payment for a fixed item code through BXPay and
 * prints the result code that the callback returns.
 */
package com.bx.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.telmebex.deadrageprologue.R;

import java.util.Map;

public class PayActivity extends Activity {

	public String getInitDataDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/daoyou";
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);
		
		final BXPay bxPay = new BXPay(this);
		Button paybgvBnt = this.findViewById(R.id.paybgvBnt);
		paybgvBnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bxPay.pay("0002", new BXPay.PayCallback() {
					@Override
					public void pay(Map<String, String> map) {
						// The callback gets its outcome as a map, and the "result" entry holds the
						// status; "success" and "pass" are both treated as a finished payment.
						String resultCode = map.get("result");
						System.out.println("返回代码是:" + resultCode);
						if (resultCode.equals("success")
								|| resultCode.equals("pass")) {

						}
					}
				});
			}
		});

	}
}
