/*
 * Wraps a MIDP Font to measure text and draw outlined strings, either as one anchored line or
 * wrapped to a width. splitString breaks text into line ranges by character width.
 * drawStringInArea and drawStringsAtXY lay those ranges out as a block and draw each one through
 * drawSingleLine, which paints a four-way outline before the main color. The line pitch is the
 * font height plus a fixed spacing of 2.
 */
package game.data;

import java.lang.reflect.Array;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class YTFont {

	private Font textFont = null;

	private int charSpacing;// 字符间距

	private int lineSpacing;// 行间距

	private int fontHeight;// 字体高度
	public YTFont(Font font) {
		// A null font falls back to the device default so the measuring calls always have a font.
		if (font == null) {
			textFont = Font.getDefaultFont();
		} else {
			textFont = font;
		}
		charSpacing = 0 ;
		lineSpacing = 2;
		fontHeight = textFont.getHeight();
	}
	
	public int getCharacterWidth(char character) {
		return textFont.charWidth(character);
	}
	// 改变字体
	public void setFont(Font font) {
		// Refreshes the cached height so getLineHeight follows the new font.
		textFont = font;
		fontHeight = textFont.getHeight();
	}
	
	public int getFontHeight() {
		return fontHeight;
	}
	
	public int getLineSpacing() {
		return lineSpacing;
	}

	
	public int getCharSpacing() {
		return charSpacing;
	}
	public int getSpaceSize() {
		return textFont.charWidth(' ');
	}
	
	public int getLineHeight() {
		return (getLineSpacing() + getFontHeight());
	}
	
	public int stringWidth(String _str) {
		return (textFont != null) ? textFont.stringWidth(_str) : 0;
	}
	
	public Font getFont() {
		return textFont;
	}
	
	
	public void drawChar(Graphics _g, char _c, int _x, int _y,int _anchor) {
		_g.drawChar(_c,_x,_y, _anchor);
	}

	public void drawSingleLine(Graphics _g, String _str, int _x, int _y,
			int _anchor, int _maincolor, int _outcolor) {
		int tx = _x;
		int ty = _y;
		int ax = Graphics.LEFT;
		int ay = Graphics.TOP;
		if ((_anchor & Graphics.HCENTER) != 0) {
			ax = Graphics.HCENTER;
		} else if ((_anchor & Graphics.RIGHT) != 0) {
			ax = Graphics.RIGHT;
		}
		// drawString rejects VCENTER, so vertical centering is done by anchoring at TOP and moving
		// up half the font height.
		if ((_anchor & Graphics.VCENTER) != 0) {
			ay = Graphics.TOP;
			ty -= getFontHeight() >> 1;
		} else if ((_anchor & Graphics.BOTTOM) != 0) {
			ay = Graphics.BOTTOM;
		}
		// 先绘制轮廓颜色
		if (_outcolor != -1) {
			// An outcolor of -1 skips the outline; otherwise the text is stamped one pixel left,
			// right, up and down in that color.
			_g.setColor(_outcolor);
			_g.drawString(_str, tx - 1, ty, ax | ay);
			_g.drawString(_str, tx + 1, ty, ax | ay);
			_g.drawString(_str, tx, ty - 1, ax | ay);
			_g.drawString(_str, tx, ty + 1, ax | ay);
		}
		// 再绘制主体颜色
		_g.setColor(_maincolor);
		_g.drawString(_str, tx, ty, ax | ay);
	}

	public void drawStringInArea(Graphics _g, String _str, int _x, int _y,
			int _w, int _h, int _anchor, int _maincolor, int _outcolor) {
		// The caller's clip is saved here and restored at the end, because both branches clip to
		// the box.
		int clipx = _g.getClipX();
		int clipy = _g.getClipY();
		int clipwidth = _g.getClipWidth();
		int clipheight = _g.getClipHeight();
		int tx = _x;
		int ty = _y;
		int ax = Graphics.LEFT;
		int sw = stringWidth(_str);
		if (sw > _w) {
			// need break some lines
			// and some may not show
			int[][] linedata = splitString(_str, _w);
			int linenum = linedata.length;
			// The block height places the wrapped lines: BOTTOM puts the last line at the box's
			// bottom edge, VCENTER centers the block, and otherwise the block starts at _y; lines
			// outside the box are cut off by the clip.
			int height = linenum * getLineHeight();
			int cap = _h / getLineHeight();
			if ((_anchor & Graphics.RIGHT) != 0) {
				ax = Graphics.RIGHT;
				tx += _w;
			} else if ((_anchor & Graphics.HCENTER) != 0) {
				ax = Graphics.HCENTER;
				tx += (_w >> 1);
			}
			if ((_anchor & Graphics.BOTTOM) != 0) {
				ty = (_y + _h) - height;
			} else if ((_anchor & Graphics.VCENTER) != 0) {
				ty = (_y + (_h >> 1)) - (height >> 1);
			}
			int ay = Graphics.TOP;
			_g.setClip(_x, _y, _w, _h);
			for (int i = 0; i < linenum; i++) {
				drawSingleLine(_g, _str.substring(linedata[i][0], linedata[i][1]), tx,
						ty + (getLineHeight() * i), ax | ay, _maincolor,
						_outcolor);
			}
		} else {
			_g.setClip(_x, _y, _w, _h);
			// For text that fits, the anchor point is moved to the matching edge or middle of the
			// box, and the original anchor is passed on to drawSingleLine.
			if ((_anchor & Graphics.RIGHT) != 0) {
				tx += _w;
			} else if ((_anchor & Graphics.HCENTER) != 0) {
				tx += (_w >> 1);
			}
			if ((_anchor & Graphics.BOTTOM) != 0) {
				ty += _h;
			} else if ((_anchor & Graphics.VCENTER) != 0) {
				ty += (_h >> 1);
			}
			drawSingleLine(_g, _str, tx, ty, _anchor, _maincolor, _outcolor);
		}
		_g.setClip(clipx, clipy, clipwidth, clipheight);
	}

	/**
	 * Works like drawStringInArea but with no height limit and no clip: _y is the anchor line, and
	 * the return value is the height used, which is the line count times the line height.
	 */
	public int drawStringsAtXY(Graphics _g, String _str, int _x, int _y,
			int _w, int _anchor, int _maincolor, int _outcolor) {
		int tx = _x;
		int ty = _y;
		int ax = Graphics.LEFT;
		int ay = Graphics.TOP;
		int sw = stringWidth(_str);
		int height = 0;
		if (sw > _w) {
			// need break some lines
			// and some may not show
			int[][] linedata = splitString(_str, _w);
			int linenum = linedata.length;
			height = linenum * getLineHeight();
			if ((_anchor & Graphics.RIGHT) != 0) {
				ax = Graphics.RIGHT;
				tx += _w;
			} else if ((_anchor & Graphics.HCENTER) != 0) {
				ax = Graphics.HCENTER;
				tx += (_w >> 1);
			}
			if ((_anchor & Graphics.BOTTOM) != 0) {
				ty = _y	- height;
			} else if ((_anchor & Graphics.VCENTER) != 0) {
				ty = _y	- (height >> 1);
			}
			ay = Graphics.TOP;
			for (int i = 0; i < linenum; i++) {
				drawSingleLine(_g, _str.substring(linedata[i][0], linedata[i][1]), tx,ty + (getLineHeight() * i), ax | ay, _maincolor, _outcolor);
			}
		} else {
			if ((_anchor & Graphics.RIGHT) != 0) {
				ax = Graphics.RIGHT;
				tx += _w;
			} else if ((_anchor & Graphics.HCENTER) != 0) {
				ax = Graphics.HCENTER;
				tx += (_w >> 1);
			}
			// The single line is always drawn TOP-anchored, so BOTTOM and VCENTER are applied by
			// shifting up by one line height or by half of one.
			if ((_anchor & Graphics.BOTTOM) != 0) {
				ty -= getLineHeight();
			} else if ((_anchor & Graphics.VCENTER) != 0) {
				ty -= (getLineHeight() >> 1);
			}
			ay = Graphics.TOP;
			drawSingleLine(_g, _str, tx, ty, ax | ay, _maincolor, _outcolor);
			height = getLineHeight();
		}
		return height;
	}

	/**
	 * Returns one row {begin, end, length} per line, with end exclusive as substring expects.
	 */
	public int[][] splitString(String _in, int _width) {
		Vector temp = new Vector();
		int begin = 0;
		int linewidth = 0;
		int strlen = _in.length();
		// The loop runs up to i == strlen and treats that position as a newline, so the last line
		// is always emitted; an empty string gives one row {0, 0, 0}.
		for (int i = 0; i <= strlen;) {
			boolean cut = false;
			char ch = '\n';
			if(i < strlen)
			{
				ch = _in.charAt(i);
			}
			if (ch == '\n') {
				cut = true;
			} else if (linewidth > 0 && getCharacterWidth(ch) + linewidth > _width) {
				// 每行至少放一个字符，避免宽度过窄时死循环
				cut = true;
			} else {
				linewidth += getCharacterWidth(ch);
			}
			if (cut) {
				int end = i;
				// A newline is consumed and left out of both lines, while a width overflow leaves
				// i on the character so it starts the next line; with 8-pixel glyphs and width 20,
				// "abcd" is cut before c because 24 > 20, giving {0,2,2} and {2,4,2}.
				if (ch == '\n') {
					i++;
				}
				int[] temp_store = { begin, end, end - begin };
				temp.addElement(temp_store);
				begin = i;
				linewidth = 0;
			} else {
				i++;
			}
		}
		int length = temp.size();
		// Builds an int[length][3] whose rows are then replaced by the stored arrays.
		int[][] out = (int[][]) Array.newInstance(int.class, new int[] { length, 3 });
		for (int i = 0; i < length; i++) {
			out[i] = (int[]) temp.elementAt(i);
		}
		return out;
	}

}
