package com.juzi.main;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the coins-wall (offers) ad SDK: no ads are fetched; the points are kept in
 * memory from 0, and the offers wall is a plain dialog showing them.
 */
public class AppConnect {
	private static AppConnect instance;
	private int points = 0;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public String getPoints(Context context) {
		return String.valueOf(points);
	}

	public void spendPoints(int amount) {
		points -= amount;
	}

	public void showOffers(Context context) {
		new AlertDialog.Builder(context).setTitle("Offers").setMessage("Points: " + points).show();
	}

	/**
	 * Ends the session: the next getInstance starts anew. The garbage collector calls it too on
	 * an instance let go, which must not end the current one.
	 */
	public void finalize() {
		Log.i("AppConnect", "finalize");
		if (instance == this) {
			instance = null;
		}
	}
}
