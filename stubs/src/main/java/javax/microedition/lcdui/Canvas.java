/*
 * Unlike MIDP's Canvas, this one extends no Displayable, and the engine reaches its key, pointer
 * and visibility callbacks through Display's static methods.
 */
package javax.microedition.lcdui;

/**
 * Stand-in for J2ME's Canvas: the screen the game paints and the callbacks for its keys,
 * touches and visibility, which the engine's Display calls on the main thread. repaint() may
 * come from any thread; the engine paints the canvas later, on the main thread.
 */
public abstract class Canvas {
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM8 = 56;

	protected Canvas() {
	}

	public int getWidth() {
		return Display.getDisplay(null).getScreenWidth();
	}

	public int getHeight() {
		return Display.getDisplay(null).getScreenHeight();
	}

	/** The device shows canvases full screen already: there is no soft key bar to hide. */
	public void setFullScreenMode(boolean mode) {
	}

	protected abstract void paint(Graphics g);

	public final void repaint() {
		Display.getDisplay(null).repaint(this);
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyRepeated(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}
}
