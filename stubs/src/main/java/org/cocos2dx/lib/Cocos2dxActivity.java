package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the Cocos2d-x engine's activity: a plain Android activity that keeps the
 * language the game sets. There is no native engine and no GL thread behind it.
 */
public class Cocos2dxActivity extends Activity {
	private static Cocos2dxActivity current;
	private static String language = "en";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
	}

	/** The engine calls this to buy an item; the game's activity overrides it. */
	public void payItem(String index, String price, String code) {
	}

	/** No GL thread here: the work runs on the UI thread. */
	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}

	/**
	 * Cocos2d-x's own getCurrentLanguage reads the language of the device's default locale. This
	 * stub gives whatever setAppLanguage last stored, and "en" until then.
	 */
	public static String getCurrentLanguage() {
		return language;
	}

	public void setAppLanguage(String appLanguage) {
		language = appLanguage;
	}

	/** The engine's exit box: the text in a dialog whose button closes the activity. */
	public static void showExitMessageBox(String title, String message) {
		final Cocos2dxActivity activity = current;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
						.setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
						.show();
			}
		});
	}

	/** The engine's native side takes these settings; there is none here to read them. */
	public void setPackageName(String name) {
	}

	public static void setResourcePath(String path) {
	}

	public void setResourceElement(String apkName, String folder, String resourceName) {
	}

	public void setCooperationName(String name) {
	}

	public String getCurrentVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
