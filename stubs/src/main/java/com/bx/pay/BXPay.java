package com.bx.pay;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the BX pay SDK. No payment is made here: every request answers "fail",
 * unless a test's own call to {@link #answerPaid} gives a price to answer "success" with.
 * Each request is logged under tag "BXPay" with its pay code and answer.
 */
public class BXPay {
	private static String paidPrice = null;

	public interface PayCallback {
		void pay(Map<String, String> resultInfo);
	}

	public BXPay(Context context) {
	}

	public BXPay(Context context, String appCode, String channelCode) {
	}

	public void pay(String payCode, PayCallback callback) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("payCode", payCode);
		if (paidPrice == null) {
			result.put("result", "fail");
		} else {
			result.put("result", "success");
			result.put("price", paidPrice);
			result.put("bookNo", UUID.randomUUID().toString());
		}
		Log.i("BXPay", "pay " + payCode + " " + result.get("result"));
		callback.pay(result);
	}

	/** For tests only: answer paid at this price, or unpaid (null, the default). */
	public static void answerPaid(String price) {
		paidPrice = price;
	}
}
