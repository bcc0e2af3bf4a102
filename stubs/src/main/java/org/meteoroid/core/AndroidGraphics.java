package org.meteoroid.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Part of the Meteoroid stand-in: the engine's J2ME Graphics. It draws with android.graphics
 * into the Bitmap of a canvas. It keeps J2ME's state (colour, font, translation, clip) and
 * places images, regions and text by their anchors; regions take the 8 J2ME transforms.
 */
final class AndroidGraphics extends Graphics {
	/** Mirror first, then turn clockwise by the degrees: J2ME's transforms 0 to 7. */
	private static final boolean[] MIRROR = { false, true, true, false, true, false, false, true };
	private static final int[] DEGREES = { 0, 180, 0, 180, 270, 90, 270, 90 };
	private final Bitmap surface;
	private final Canvas canvas;
	private final Paint fill = new Paint();
	private final Paint stroke = new Paint();
	private final Paint pixels = new Paint();
	private AndroidFont font;
	private int color;
	private int translateX;
	private int translateY;
	private int clipX;
	private int clipY;
	private int clipWidth;
	private int clipHeight;
	private boolean stateChanged;

	AndroidGraphics(Bitmap surface) {
		this.surface = surface;
		canvas = new Canvas(surface);
		stroke.setStyle(Paint.Style.STROKE);
		reset();
	}

	/** The state at the start of every paint: black, default font, no translation, full clip. */
	void reset() {
		translateX = 0;
		translateY = 0;
		setClip(0, 0, surface.getWidth(), surface.getHeight());
		setColor(0);
		setFont(null);
	}

	public void setColor(int rgb) {
		color = 0xff000000 | rgb;
		fill.setColor(color);
		stroke.setColor(color);
	}

	public void setFont(Font f) {
		font = (AndroidFont) (f == null ? Font.getDefaultFont() : f);
	}

	public void translate(int x, int y) {
		translateX += x;
		translateY += y;
		stateChanged = true;
	}

	public int getTranslateX() {
		return translateX;
	}

	public int getTranslateY() {
		return translateY;
	}

	public void setClip(int x, int y, int width, int height) {
		clipX = x + translateX;
		clipY = y + translateY;
		clipWidth = Math.max(0, width);
		clipHeight = Math.max(0, height);
		stateChanged = true;
	}

	public void clipRect(int x, int y, int width, int height) {
		int left = Math.max(clipX, x + translateX);
		int top = Math.max(clipY, y + translateY);
		int right = Math.min(clipX + clipWidth, x + translateX + width);
		int bottom = Math.min(clipY + clipHeight, y + translateY + height);
		clipX = left;
		clipY = top;
		clipWidth = Math.max(0, right - left);
		clipHeight = Math.max(0, bottom - top);
		stateChanged = true;
	}

	public int getClipX() {
		return clipX - translateX;
	}

	public int getClipY() {
		return clipY - translateY;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	/** Brings the clip and translation to the Android canvas before a drawing. */
	private Canvas prepared() {
		if (stateChanged) {
			canvas.restoreToCount(1);
			canvas.save();
			canvas.clipRect(clipX, clipY, clipX + clipWidth, clipY + clipHeight);
			canvas.translate(translateX, translateY);
			stateChanged = false;
		}
		return canvas;
	}

	public void fillRect(int x, int y, int width, int height) {
		if (width > 0 && height > 0) {
			prepared().drawRect(x, y, x + width, y + height, fill);
		}
	}

	public void drawRect(int x, int y, int width, int height) {
		if (width >= 0 && height >= 0) {
			prepared().drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, stroke);
		}
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		Bitmap bitmap = ((AndroidImage) img).bitmap;
		checkAnchor(anchor, BASELINE);
		prepared().drawBitmap(bitmap, x - anchorX(anchor, bitmap.getWidth()),
				y - anchorY(anchor, bitmap.getHeight()), pixels);
	}

	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform, int xDest,
			int yDest, int anchor) {
		if (xSrc < 0 || ySrc < 0 || width < 0 || height < 0 || xSrc + width > src.getWidth()
				|| ySrc + height > src.getHeight() || transform < 0 || transform > 7) {
			throw new IllegalArgumentException("region or transform");
		}
		checkAnchor(anchor, BASELINE);
		Matrix turn = new Matrix();
		turn.setScale(MIRROR[transform] ? -1 : 1, 1);
		turn.postRotate(DEGREES[transform]);
		RectF box = new RectF(0, 0, width, height);
		turn.mapRect(box);
		int left = xDest - anchorX(anchor, Math.round(box.width()));
		int top = yDest - anchorY(anchor, Math.round(box.height()));
		Matrix place = new Matrix();
		place.setTranslate(-xSrc, -ySrc);
		place.postConcat(turn);
		place.postTranslate(left - box.left, top - box.top);
		Canvas c = prepared();
		c.save();
		c.clipRect(left, top, left + box.width(), top + box.height());
		c.drawBitmap(((AndroidImage) src).bitmap, place, pixels);
		c.restore();
	}

	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
			boolean processAlpha) {
		if (width <= 0 || height <= 0) {
			return;
		}
		int[] rows = new int[width * height];
		for (int row = 0; row < height; row++) {
			System.arraycopy(rgbData, offset + row * scanlength, rows, row * width, width);
		}
		if (!processAlpha) {
			for (int i = 0; i < rows.length; i++) {
				rows[i] |= 0xff000000;
			}
		}
		Bitmap block = Bitmap.createBitmap(rows, width, height, Bitmap.Config.ARGB_8888);
		prepared().drawBitmap(block, x, y, pixels);
		block.recycle();
	}

	public void drawString(String str, int x, int y, int anchor) {
		checkAnchor(anchor, VCENTER);
		Paint text = font.paint;
		text.setColor(color);
		int width = font.stringWidth(str);
		int baseline = (anchor & BOTTOM) != 0 ? y - font.getHeight() + font.ascent()
				: (anchor & BASELINE) != 0 ? y : y + font.ascent();
		prepared().drawText(str, x - anchorX(anchor, width), baseline, text);
	}
}
