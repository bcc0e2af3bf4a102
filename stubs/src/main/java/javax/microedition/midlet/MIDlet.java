package javax.microedition.midlet;

import javax.microedition.lcdui.Display;

/**
 * Stand-in for J2ME's MIDlet, run by the Meteoroid stand-in (org.meteoroid.core). The lifecycle
 * methods are public here so that the engine in another package can call them.
 */
public abstract class MIDlet {

	/**
	 * startApp and destroyApp declare no MIDletStateChangeException here, unlike MIDP's, so
	 * callers need not catch it.
	 */
	public abstract void startApp();

	public abstract void pauseApp();

	public abstract void destroyApp(boolean unconditional);

	/** Hands the URL to Android as a view intent; the MIDlet need not end first (false). */
	public final boolean platformRequest(String url) {
		return Display.getDisplay(this).platformRequest(url);
	}

	/** The MIDlet has ended: its activity finishes. */
	public final void notifyDestroyed() {
		Display.getDisplay(this).notifyDestroyed(this);
	}
}
