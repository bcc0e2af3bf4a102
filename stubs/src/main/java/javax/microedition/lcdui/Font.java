package javax.microedition.lcdui;

/** Stand-in for J2ME's Font: face, style and size checked here; the engine measures and draws. */
public abstract class Font {
	public static final int FACE_PROPORTIONAL = 64;
	public static final int STYLE_PLAIN = 0;
	public static final int SIZE_LARGE = 16;

	protected Font() {
	}

	/**
	 * Faces system 0, monospace 32, proportional 64; styles bold 1, italic 2, underlined 4;
	 * sizes medium 0, small 8, large 16.
	 */
	public static Font getFont(int face, int style, int size) {
		if ((face != 0 && face != 32 && face != FACE_PROPORTIONAL) || (style & ~7) != 0
				|| (size != 0 && size != 8 && size != SIZE_LARGE)) {
			throw new IllegalArgumentException("font " + face + "/" + style + "/" + size);
		}
		return Display.getDisplay(null).createFont(face, style, size);
	}

	/** The system face, plain, medium. */
	public static Font getDefaultFont() {
		return Display.getDisplay(null).createFont(0, STYLE_PLAIN, 0);
	}

	public abstract int getHeight();

	public abstract int charWidth(char ch);

	public abstract int stringWidth(String str);
}
