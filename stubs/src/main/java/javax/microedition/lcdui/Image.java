package javax.microedition.lcdui;

import java.io.IOException;

/** Stand-in for J2ME's Image: an immutable image; the engine decodes it from a MIDlet resource. */
public abstract class Image {

	protected Image() {
	}

	/** A missing or undecodable resource throws. */
	public static Image createImage(String name) throws IOException {
		return Display.getDisplay(null).createImage(name);
	}

	public abstract int getWidth();

	public abstract int getHeight();

	/** Copies pixels as 0xAARRGGBB, scanlength apart from row to row. */
	public abstract void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height);
}
