package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for China Mobile's game billing SDK. No payment is made here: every billing
 * request answers "failed", unless a test's own call to {@link #setAnswerPaid} says otherwise.
 */
public class GameInterface {
	public static final int BILLING_SUCCESS = 1;
	public static final int BILLING_FAIL = 2;

	private static boolean answerPaid = false;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	/** The SDK's start: nothing to set up here. */
	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(answerPaid ? BILLING_SUCCESS : BILLING_FAIL, billingIndex, null);
	}

	/** For tests only: makes the billing answer paid (true) or unpaid (false, the default). */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}
}
