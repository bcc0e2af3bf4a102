package javax.microedition.lcdui;

/**
 * Stand-in for J2ME's Graphics: the anchors and the drawing calls the game makes. The engine's
 * subclass draws them into the canvas's Bitmap; the anchor rules of J2ME are kept here.
 */
public abstract class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	/** Text only: the anchor point is on the baseline. */
	protected static final int BASELINE = 64;

	protected Graphics() {
	}

	public abstract void setColor(int rgb);

	/** A null font is the default font. */
	public abstract void setFont(Font font);

	public abstract void translate(int x, int y);

	public abstract int getTranslateX();

	public abstract int getTranslateY();

	public abstract void setClip(int x, int y, int width, int height);

	public abstract void clipRect(int x, int y, int width, int height);

	public abstract int getClipX();

	public abstract int getClipY();

	public abstract int getClipWidth();

	public abstract int getClipHeight();

	public abstract void fillRect(int x, int y, int width, int height);

	/** The outline covers width + 1 by height + 1 pixels. */
	public abstract void drawRect(int x, int y, int width, int height);

	public abstract void drawImage(Image img, int x, int y, int anchor);

	/** Transforms 0 to 7: none, mirror+rot180, mirror, rot180, mirror+rot270, rot90, rot270, mirror+rot90. */
	public abstract void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform,
			int xDest, int yDest, int anchor);

	public abstract void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
			boolean processAlpha);

	public abstract void drawString(String str, int x, int y, int anchor);

	public void drawChar(char character, int x, int y, int anchor) {
		drawString(String.valueOf(character), x, y, anchor);
	}

	/**
	 * J2ME takes 0 (TOP | LEFT) or one horizontal and one vertical anchor; images take no
	 * BASELINE, text no VCENTER.
	 */
	protected static void checkAnchor(int anchor, int illegal) {
		if (anchor != 0 && ((anchor & ~127) != 0 || (anchor & illegal) != 0
				|| Integer.bitCount(anchor & (LEFT | HCENTER | RIGHT)) != 1
				|| Integer.bitCount(anchor & (TOP | VCENTER | BOTTOM | BASELINE)) != 1)) {
			throw new IllegalArgumentException("anchor " + anchor);
		}
	}

	/** How far left of the anchor point a box of this width starts. */
	protected static int anchorX(int anchor, int width) {
		return (anchor & HCENTER) != 0 ? width / 2 : (anchor & RIGHT) != 0 ? width : 0;
	}

	/** How far above the anchor point a box of this height starts. */
	protected static int anchorY(int anchor, int height) {
		return (anchor & VCENTER) != 0 ? height / 2 : (anchor & BOTTOM) != 0 ? height : 0;
	}
}
