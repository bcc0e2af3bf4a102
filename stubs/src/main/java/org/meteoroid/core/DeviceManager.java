package org.meteoroid.core;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Meteoroid engine's device: the screen size of the device profile and the
 * MIDlet's resources, which are the app's Java resources (paths from the root, "/name.png").
 */
public class DeviceManager {
	public static DeviceManager device;
	private final Context context;
	private final int width;
	private final int height;

	DeviceManager(Context context, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
	}

	/** Opens a resource of the MIDlet; a missing one throws. */
	public InputStream getResourceAsStream(String path) throws IOException {
		InputStream in = context.getClass().getResourceAsStream(path.startsWith("/") ? path : "/" + path);
		if (in == null) {
			throw new IOException("no resource " + path);
		}
		return in;
	}

	/** The screen width in pixels. */
	public int getWidth() {
		return width;
	}

	/** The screen height in pixels. */
	public int getHeight() {
		return height;
	}
}
