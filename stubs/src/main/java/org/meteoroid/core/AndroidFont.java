package org.meteoroid.core;

import android.graphics.Paint;
import android.graphics.Typeface;

import javax.microedition.lcdui.Font;

/**
 * Part of the Meteoroid stand-in: the engine's J2ME Font over an Android text Paint: the face
 * picks the typeface, the style bold, italic and underline, the size 12, 16 or 20 pixels (small,
 * medium, large).
 */
final class AndroidFont extends Font {
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int height;
	private final int ascent;

	AndroidFont(int face, int style, int size) {
		Typeface family = face == 32 ? Typeface.MONOSPACE : face == FACE_PROPORTIONAL ? Typeface.SANS_SERIF
				: Typeface.DEFAULT;
		paint.setTypeface(Typeface.create(family, style & Typeface.BOLD_ITALIC));
		paint.setUnderlineText((style & 4) != 0);
		paint.setTextSize(size == 8 ? 12 : size == SIZE_LARGE ? 20 : 16);
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		ascent = -metrics.ascent;
		height = metrics.descent - metrics.ascent;
	}

	public int getHeight() {
		return height;
	}

	/** The distance from the top of a line to its baseline. */
	int ascent() {
		return ascent;
	}

	public int charWidth(char ch) {
		return stringWidth(String.valueOf(ch));
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}
}
