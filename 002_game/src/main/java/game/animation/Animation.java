/*
 * Loads a sprite animation from a binary .dat resource and draws its current frame with flipping.
 * The resource holds module rectangles on a sheet image, frames built from placed modules, a hit
 * box and an attack box for each frame, and actions that are frame sequences with per-frame
 * delays. Playback state lives in public fields, which Actor overwrites through setNowData before
 * each draw. The static initAnimation(String, Image) reads the stream through loadAnimation and
 * attaches the image; loading must finish before any frame getter or draw is called.
 */
package game.animation;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.meteoroid.core.DeviceManager;

public class Animation {

	public String m_imagepath;
	/**
	 * Four shorts per module: x, y, width and height of a region of s_images. Module m starts at
	 * index m*4.
	 */
	short[] Modules;
	/**
	 * For each frame, four shorts per placed module: module ID, flag bits (1 flips X, 2 flips Y),
	 * x offset and y offset.
	 */
	public short[][] Frames;
	/**
	 * Delay[action][i] is how many ticks step i of that action is shown.
	 */
	short[][] Delay;
	public int indexAnimate;
	int m_imageID;
	/**
	 * Actions[action][i] is the frame number shown at step i; it indexes Frames, cBoxHit and
	 * cBoxAtt.
	 */
	public short[][] Actions;
	/**
	 * For each frame: x, y, width, height. The file stores the right and bottom edges, which are
	 * turned into sizes at load time.
	 */
	public byte[][] cBoxHit, cBoxAtt;

	public short nowDelay;
	public int indexFrame;
	public boolean isFaceX, isFaceY;

	public int x, y;
	public int simaWidth;
	public int simaHeight;

	short[] numFrames_inActions;

	byte[] m_mechModelFlag;
	short[] m_mechModels;

	short m_clipx = 0, m_clipy = 0;

	short m_clipw = 4000, m_cliph = 4000;

	short m_curclipx = m_clipx, m_curclipy = m_clipy;

	/**
	 * Treats a short as unsigned (0..65535), so module IDs and flags above 32767 do not become
	 * negative.
	 */
	static final int MASK = 0xffff;

	/**
	 * These have the same values as the MIDP Sprite transform constants that Graphics.drawRegion
	 * takes; values 4 and above rotate by 90 or 270 degrees.
	 */
	final static int TRANS_NONE = 0x0;
	final static int TRANS_ROT270 = 0x6;
	final static int TRANS_ROT180 = 0x3;
	final static int TRANS_MIRROR = 0x2;
	final static int TRANS_MIRROR_ROT270 = 0x4;
	final static int TRANS_MIRROR_ROT180 = 0x1;
	final static int TRANS_MIRROR_ROT90 = 0x7;
	final static int TRANS_ROT90 = 0x5;

	final static int EXTEND_PER_ACTION = 2;

	/**
	 * Fields are read in a fixed big-endian order, starting with version, image ID, a skipped int
	 * and the image path. A short stream throws EOFException and leaves the object partly filled.
	 */
	public void loadAnimation(DataInputStream is) throws Exception {

		@SuppressWarnings("unused")
		short version = is.readShort();
		m_imageID = is.readShort();
		// image size, not used
		is.readInt();
		m_imagepath = is.readUTF();
		int count;



		// modules;
		count = is.readShort();
		Modules = new short[count * 4];
		readDataShort(is, Modules, 0, Modules.length);
		
		// frames;
		count = is.readShort();
		Frames = new short[count][];
		for (int i = 0; i < count; i++) {
			int num = is.readUnsignedShort();
			Frames[i] = new short[num * 4];
			readDataShort(is, Frames[i], 0, Frames[i].length);
		}

		// COLLISIONBOX;
		cBoxHit = new byte[count][4];
		cBoxAtt = new byte[count][4];
		for (int i = 0; i < count; i++) {
			cBoxHit[i] = readDataByte(is, 4);
			// Right minus left gives the width: [2,3,12,8] becomes [2,3,10,5]. The result is
			// stored back into a byte, so the size must fit in -128..127.
			cBoxHit[i][2] -= cBoxHit[i][0];
			cBoxHit[i][3] -= cBoxHit[i][1];
		}
		for (int i = 0; i < count; i++) {
			cBoxAtt[i] = readDataByte(is, 4);
			cBoxAtt[i][2] -= cBoxAtt[i][0];
			cBoxAtt[i][3] -= cBoxAtt[i][1];
		}

		// Actions;
		count = is.readUnsignedShort();
		numFrames_inActions = new short[count];
		Actions = new short[count][];
		Delay = new short[count][];
		m_mechModels = new short[count * 4];
		for (int i = 0; i < count; i++) {
			int num = is.readUnsignedShort();
			numFrames_inActions[i] = (short) num;
			Actions[i] = new short[num];
			Delay[i] = new short[num];

			for (int ii = 0; ii < num; ii++) {
				Actions[i][ii] = is.readShort();
				Delay[i][ii] = is.readShort();
			}
		}
		// After the actions come one flag byte per action and then four shorts per action.
		m_mechModelFlag = readDataByte(is, count);
		readDataShort(is, m_mechModels, 0, m_mechModels.length);
		
		initAnimation();
	}
	
	/**
	 * On a freshly loaded object indexAnimate is already 0, so set_indexAnimate(0) returns early,
	 * and indexFrame and nowDelay stay at 0 instead of taking Delay[0][0].
	 */
	public void initAnimation() {
		set_indexAnimate(0);
		isFaceX = false;
	}

	public void setImage(Image img) {
		this.s_images = img;
		simaWidth = s_images.getWidth();
		simaHeight = s_images.getHeight();
	}

	/**
	 * readFully blocks until every byte has arrived, or throws EOFException.
	 */
	public static final byte[] readDataByte(DataInputStream dis, int length)
			throws Exception {
		byte[] data = new byte[length];
		dis.readFully(data, 0, data.length);

		return data;
	}

	/**
	 * Fills data[off] to data[off+length-1] with big-endian shorts.
	 */
	public static final void readDataShort(DataInputStream dis, short[] data,
			int off, int length) throws Exception {
		for (int i = 0; i < length; i++) {
			data[i + off] = dis.readShort();
		}

	}

	public static Animation initAnimation(String animFile, Image img) {
		// For example, "hero" is read from "/hero.dat" at the resource root.
		String path = "/" + animFile + ".dat";
		System.out.println(path);
		Animation animation = null;
		try {
			animation = new Animation();
			DataInputStream is = new DataInputStream(DeviceManager.device
					.getResourceAsStream(path));
			
			animation.loadAnimation(is);
			is.close();
			animation.s_images = img;
			animation.simaWidth = animation.s_images.getWidth();
			animation.simaHeight = animation.s_images.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return animation;
	}

	/**
	 * Restarts the current action; unlike set_indexAnimate, it always reloads the delay.
	 */
	public final void reSetFrame() {
		indexFrame = 0;
		nowDelay = Delay[indexAnimate][indexFrame];
	}

	/**
	 * Same rule as Actor.set_indexAnimate: passing the current ID does nothing.
	 */
	public final void set_indexAnimate(int ID) {
		if (indexAnimate == ID) {
			return;
		}
		indexAnimate = ID;
		indexFrame = 0;
		nowDelay = Delay[indexAnimate][indexFrame];
	}

	public int getNowFrame() {
		return Actions[indexAnimate][indexFrame];
	}

	/**
	 * These playback methods follow the same counting rules as the Actor methods of the same
	 * names, but act on this object's fields.
	 */
	public final boolean nextFrame_Cyc() {
		if (--nowDelay <= 0) {
			if (++indexFrame >= Actions[indexAnimate].length) {
				indexFrame = 0;
				nowDelay = Delay[indexAnimate][indexFrame];
				return true;
			} else {
				nowDelay = Delay[indexAnimate][indexFrame];
			}
		}
		return false;
	}

	public final boolean nextFrame_toEnd() {
		if (--nowDelay <= 0) {
			if (indexFrame >= Actions[indexAnimate].length - 1) {
				return true;
			}
			indexFrame++;
			nowDelay = Delay[indexAnimate][indexFrame];
		}
		return false;
	}

	public final boolean is_nextFrame_toEnd() {
		return (nowDelay - 1 <= 0 && indexFrame >= Actions[indexAnimate].length - 1);
	}

	public boolean get_isFaceX() {
		return isFaceX;
	}

	public void set_isFaceX(boolean isFaceX) {
		this.isFaceX = isFaceX;
	}

	public int get_x() {
		return x;
	}

	public int get_y() {
		return y;
	}

	public void set_x(int x) {
		this.x = x;
	}

	public void set_y(int y) {
		this.y = y;
	}

	/**
	 * The box getters mirror about the origin when facing is flipped: -x - width, as in Actor.
	 */
	public int get_cBoxHit_x() {
		return isFaceX ? -cBoxHit[getNowFrame()][0]
				- cBoxHit[getNowFrame()][2] : cBoxHit[getNowFrame()][0];
	}

	public int get_cBoxHit_y() {
		return isFaceY ? -cBoxHit[getNowFrame()][1]
				- cBoxHit[getNowFrame()][3] : cBoxHit[getNowFrame()][1];
	}

	public int get_cBoxHit_w() {
		return cBoxHit[getNowFrame()][2];
	}

	public int get_cBoxHit_h() {
		return cBoxHit[getNowFrame()][3];
	}

	public int get_cBoxAtt_x() {
		return isFaceX ? -cBoxAtt[getNowFrame()][0]
				- cBoxAtt[getNowFrame()][2] : cBoxAtt[getNowFrame()][0];
	}

	public int get_cBoxAtt_y() {
		return isFaceY ? -cBoxAtt[getNowFrame()][1]
				- cBoxAtt[getNowFrame()][3] : cBoxAtt[getNowFrame()][1];
	}

	public int get_cBoxAtt_w() {
		return cBoxAtt[getNowFrame()][2];
	}

	public int get_cBoxAtt_h() {
		return cBoxAtt[getNowFrame()][3];
	}

	public int get_cBoxAtt_x_noFace() {
		return cBoxAtt[getNowFrame()][0];
	}

	public int get_cBoxAtt_y_noFace() {
		return cBoxAtt[getNowFrame()][1];
	}

	public int get_cBoxHit_x_noFace() {
		return cBoxHit[getNowFrame()][0];
	}

	public int get_cBoxHit_y_noFace() {
		return cBoxHit[getNowFrame()][1];
	}

	public Image s_images;
	public Image s_image_mirror;

	public void setMirrorImage(Image image) {
		s_image_mirror = image;
	}

	/**
	 * Draws debug outlines: the attack box in red with width and height padded by 4, and the hit
	 * box in green, offset from x,y. The clip is first set to a fixed 400x400 area at the origin.
	 */
	public void draw_cBox(javax.microedition.lcdui.Graphics g) {
		g.setClip(0, 0, 400, 400);
		g.setColor(0xff0000);
		g.drawRect(x + get_cBoxAtt_x(), y + get_cBoxAtt_y(),
				get_cBoxAtt_w() + 4, get_cBoxAtt_h() + 4);

		g.setColor(0x00ff00);
		g.drawRect(x + get_cBoxHit_x(), y + get_cBoxHit_y(), get_cBoxHit_w(),
				get_cBoxHit_h());
	}

	/**
	 * isFaceY is not copied, so it keeps whatever value this object already had.
	 */
	public void setNowData(Actor actor){
		this.x= actor.get_x();
		this.y= actor.get_y();
		this.indexAnimate= actor.get_indexAnimate();
		this.isFaceX= actor.get_isFaceX();
		this.nowDelay= actor.get_nowDelay();
		this.indexFrame= actor.get_indexFrame();
	}

	/**
	 * Shifts x and y into screen space just for this draw and then restores them, so the stored
	 * position stays in map coordinates. For example, x=300 with mapX=120 draws at 180.
	 */
	public void draw(Graphics g,int mapX,int mapY){
		int x_copy = this.x,y_copy = this.y;
		this.x -= mapX;
		this.y -= mapY;
		draw(g);
		this.x = x_copy;
		this.y = y_copy;
	}
	
	/**
	 * Returns without drawing when indexFrame is negative or greater than the action length.
	 */
	public void draw(Graphics g) {
		if (indexFrame < 0 || indexFrame > Actions[indexAnimate].length)
			return;

		int screenX = x;
		int screenY = y;
		boolean flipX = isFaceX;
		boolean flipY = isFaceY;

		int FrameNo = Actions[indexAnimate][indexFrame];
		short[] frameModules = Frames[FrameNo];

		
		m_curclipx = m_clipx;
		m_curclipy = m_clipy;

		for (int i = 0; i < frameModules.length; i+=4) {
			
			// Shifting left by 2 multiplies by 4 to reach the module's entry in Modules; ID 3
			// starts at index 12.
			int modID = ((frameModules[i] & MASK) << 2);
			
			int modFlags = frameModules[i + 1] & MASK;

			int modX = Modules[modID];
			int modY = Modules[modID + 1];
			int modW = Modules[modID + 2];
			int modH = Modules[modID + 3];

			// The sprite's facing is XORed with the module's own flip bit, so a module that is
			// already flipped in the frame is unflipped when the whole sprite faces the other way.
			boolean flipXs = (flipX ^ ((modFlags & 1) != 0));

			boolean flipYs = (flipY ^ ((modFlags & 2) != 0));

			// project pos
			int posX = screenX;
			int posY = screenY;

			// Module offsets are mirrored around the sprite origin on each flipped axis.
			if (flipX) {
				posX -= frameModules[i + 2];
			} else {
				posX += frameModules[i + 2];
			}
			if (flipY)
				posY -= frameModules[i + 3];
			else
				posY += frameModules[i + 3];

			// A flipped module moves its top-left corner back by its size so it covers the
			// mirrored span. With offset 10, width 20 and the sprite flipped on X, posX = x-30, so
			// the module is drawn over x-30..x-10.
			posX -= flipXs ? modW : 0;
			posY -= flipYs ? modH : 0;
			int transform =  trans(flipXs, flipYs);
			

			
			drawRegion(g, s_images,s_image_mirror, modX, modY, modW, modH, transform, posX, posY, Graphics.TOP | Graphics.LEFT);
			

		}

	}

	/**
	 * Converts the anchor to a top-left position, clips to the destination rectangle, draws, and
	 * then replaces the clip with a fixed 1000x1000 area at the origin. The previous clip is not
	 * restored.
	 */
	public static void drawRegion(Graphics g, Image image, Image imageMirror, int x_src,
			int y_src, int width, int height, int type, int x_dest, int y_dest,
			int anchor) {
		int[] xy = anchorTranslate(anchor, x_dest, y_dest, width, height);
		x_dest = xy[0];
		y_dest = xy[1];
		anchor = Graphics.TOP | Graphics.LEFT;
		// Transforms 4 and above rotate by 90 or 270 degrees, so the clip swaps width and height.
		if (type < 4) {
			g.setClip(x_dest, y_dest, width, height);
			g.clipRect(x_dest, y_dest, width, height);
		} else {
			g.setClip(x_dest, y_dest, height, width);
			g.clipRect(x_dest, y_dest, height, width);
		}
		g.drawRegion(image, x_src, y_src, width, height, type, x_dest,
				y_dest, anchor);
		g.setClip(0, 0, 1000, 1000);
	}

	/**
	 * RIGHT takes precedence over HCENTER, and BOTTOM over VCENTER. For example, BOTTOM|HCENTER
	 * with x=50, y=80, w=20, h=10 gives (40,70).
	 */
	public static int[] anchorTranslate(int anchor, int x, int y, int w, int h) {
		int[] xy = { 0, 0 };
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= w;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= w / 2;
		}

		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= h;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= h / 2;
		}
		xy[0] = x;
		xy[1] = y;
		return xy;
	}

	/**
	 * Flipping X only gives MIRROR; flipping Y only gives MIRROR_ROT180, a vertical flip; flipping
	 * both gives ROT180.
	 */
	static int trans(boolean x, boolean y) {
		if (x == false && y == false) {
			return TRANS_NONE;
		}
		if (x == true && y == false) {
			return TRANS_MIRROR;
		}
		if (x == false && y == true) {
			return TRANS_MIRROR_ROT180;
		} else

		{
			return TRANS_ROT180;
		}

	}
	
}
