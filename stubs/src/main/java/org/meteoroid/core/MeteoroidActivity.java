package org.meteoroid.core;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the Meteoroid engine's activity, which runs a J2ME MIDlet on Android. It reads
 * the app's raw resource "device" (a properties file: "midlet" is the MIDlet class, "width" and
 * "height" the screen in pixels), creates the MIDlet and starts it; the MIDlet's Display then
 * shows its Canvas as this activity's content. Pause calls pauseApp, a resume after a pause
 * calls startApp again, destroy calls destroyApp(true) unless the MIDlet ended itself.
 */
public class MeteoroidActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Properties profile = new Properties();
		try (InputStream in = getResources().openRawResource(
				getResources().getIdentifier("device", "raw", getPackageName()))) {
			profile.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read the device profile", e);
		}
		DeviceManager.device = new DeviceManager(this, Integer.parseInt(profile.getProperty("width")),
				Integer.parseInt(profile.getProperty("height")));
		JavaApplicationManager.getInstance().start(this, profile.getProperty("midlet"));
	}

	@Override
	protected void onResume() {
		JavaApplicationManager.getInstance().resume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JavaApplicationManager.getInstance().pause(this);
	}

	@Override
	protected void onDestroy() {
		JavaApplicationManager.getInstance().destroy(this);
		super.onDestroy();
	}

	/** The Android activity behind the MIDlet. */
	public Activity getActivity() {
		return this;
	}
}
