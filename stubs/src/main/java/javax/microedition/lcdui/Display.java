package javax.microedition.lcdui;

import java.io.File;
import java.io.IOException;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for J2ME's Display. Robolectric loads every javax.* class outside its sandbox, where
 * Android's classes do not work, so the J2ME classes here are plain Java: the engine
 * (org.meteoroid.core) subclasses Display, Graphics, Image and Font to do the Android side and
 * makes one Display for the MIDlet it runs. The abstract methods are that engine side; the
 * static ones let the engine hand its events to a Canvas.
 */
public abstract class Display {
	private static Display device;

	protected Display() {
		device = this;
	}

	/**
	 * Unlike MIDP, where each MIDlet gets its own Display, the argument is ignored here: this
	 * returns the Display constructed last, or null before the engine has made one.
	 */
	public static Display getDisplay(MIDlet midlet) {
		return device;
	}

	/** Shows the canvas on the device and calls its showNotify. */
	public abstract void setCurrent(Canvas next);

	/** For MIDlet.platformRequest: hands the URL to the device. */
	public abstract boolean platformRequest(String url);

	/** For MIDlet.notifyDestroyed: the MIDlet has ended itself. */
	public abstract void notifyDestroyed(MIDlet midlet);

	/** For RecordStore: the folder of the record store files. */
	public abstract File getRecordStoreDirectory();

	protected abstract int getScreenWidth();

	protected abstract int getScreenHeight();

	/** Asks for a paint of the canvas if it is shown. */
	protected abstract void repaint(Canvas canvas);

	protected abstract Image createImage(String name) throws IOException;

	protected abstract Font createFont(int face, int style, int size);

	protected static void paint(Canvas canvas, Graphics g) {
		canvas.paint(g);
	}

	protected static void keyPressed(Canvas canvas, int keyCode) {
		canvas.keyPressed(keyCode);
	}

	protected static void keyRepeated(Canvas canvas, int keyCode) {
		canvas.keyRepeated(keyCode);
	}

	protected static void keyReleased(Canvas canvas, int keyCode) {
		canvas.keyReleased(keyCode);
	}

	protected static void pointerPressed(Canvas canvas, int x, int y) {
		canvas.pointerPressed(x, y);
	}

	protected static void pointerReleased(Canvas canvas, int x, int y) {
		canvas.pointerReleased(x, y);
	}

	protected static void showNotify(Canvas canvas) {
		canvas.showNotify();
	}

	protected static void hideNotify(Canvas canvas) {
		canvas.hideNotify();
	}
}
