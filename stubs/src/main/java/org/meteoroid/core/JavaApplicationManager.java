package org.meteoroid.core;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the Meteoroid engine's application manager: it makes the device's Display and the
 * MIDlet for the activity and carries the MIDlet through the J2ME lifecycle (startApp,
 * pauseApp, destroyApp).
 */
public class JavaApplicationManager {
	private static final JavaApplicationManager instance = new JavaApplicationManager();
	private MeteoroidActivity activity;
	private MIDlet midlet;
	private boolean paused;
	private boolean destroyed;

	public static JavaApplicationManager getInstance() {
		return instance;
	}

	/** The activity that runs the MIDlet now. */
	public MeteoroidActivity getAndroidActivityProxy() {
		return activity;
	}

	void start(MeteoroidActivity host, String midletClass) {
		activity = host;
		paused = false;
		destroyed = false;
		new AndroidDisplay(host);
		try {
			midlet = (MIDlet) host.getClass().getClassLoader().loadClass(midletClass).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create the MIDlet " + midletClass, e);
		}
		midlet.startApp();
	}

	void pause(MeteoroidActivity host) {
		if (host == activity && !destroyed && !paused) {
			paused = true;
			midlet.pauseApp();
		}
	}

	void resume(MeteoroidActivity host) {
		if (host == activity && !destroyed && paused) {
			paused = false;
			midlet.startApp();
		}
	}

	void destroy(MeteoroidActivity host) {
		if (host == activity && !destroyed) {
			destroyed = true;
			midlet.destroyApp(true);
		}
	}

	/** The MIDlet has ended itself: its activity finishes, and destroyApp is not called. */
	void notifyDestroyed(MIDlet ended) {
		if (ended == midlet && !destroyed) {
			destroyed = true;
			activity.finish();
		}
	}
}
