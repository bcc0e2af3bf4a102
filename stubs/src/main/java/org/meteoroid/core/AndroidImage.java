package org.meteoroid.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/** Part of the Meteoroid stand-in: the engine's J2ME Image, a MIDlet resource decoded into a Bitmap. */
final class AndroidImage extends Image {
	final Bitmap bitmap;

	private AndroidImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	static Image decode(String name) throws IOException {
		Bitmap bitmap;
		try (InputStream in = DeviceManager.device.getResourceAsStream(name)) {
			bitmap = BitmapFactory.decodeStream(in);
		}
		if (bitmap == null) {
			throw new IOException("cannot decode " + name);
		}
		return new AndroidImage(bitmap);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		// Unlike J2ME, which rejects a scanlength whose absolute value is below width, this stub
		// lets such a scanlength through, so copied rows overlap.
		if (x < 0 || y < 0 || x + width > getWidth() || y + height > getHeight()) {
			throw new IllegalArgumentException("region outside the image");
		}
		for (int row = 0; row < height; row++) {
			bitmap.getPixels(rgbData, offset + row * scanlength, width, x, y + row, width, 1);
		}
	}
}
