/*
 * Test driver that plays the game through MainActivity. It resets the static state, builds the
 * activity, and then sends keys, touches and frames, with each step returning this so steps can be
 * chained. until() paints frames until a condition holds, and the navigation helpers (toMenu,
 * toLevel1, startLevel1, winLevel1) are built on it together with steer(), which times arrow keys
 * against the star's position. saved() decodes the one record of store "dete" for the save tests.
 */
package game.wotiaotiao_wpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.bx.pay.BXPay;

import game.data.Data;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as MainActivity starts it, as a person does: frames, keys and touches through
 * the engine stand-in (a frame is a repaint and an idle main looper; the game's thread may add
 * one, so the driver waits for conditions, never counts frames).
 */
final class Play {
	/**
	 * The soft keys map to MENU (left) and BACK (right), the keys that tests press for a
	 * question's OK and back.
	 */
	static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
			LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT,
			OK = KeyEvent.KEYCODE_DPAD_CENTER, SOFT_LEFT = KeyEvent.KEYCODE_MENU,
			SOFT_RIGHT = KeyEvent.KEYCODE_BACK;
	/** Map 1: the tiles where the star turns and the arrow for each, from the start (0,0). */
	static final int[] LEVEL1 = { 0, 0, RIGHT, 3, 0, DOWN, 3, 1, LEFT, 0, 1, DOWN, 0, 2, RIGHT,
			3, 2, DOWN, 3, 3, LEFT };

	final ActivityController<MainActivity> controller;
	final MainActivity activity;

	/** A new start of the app; the static game state a former start leaves is reset first. */
	Play() {
		// reset runs before the activity is built, so the activity starts from first-run statics.
		reset();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** The game's statics outlive a test: back to those of a first run. */
	static void reset() {
		Data.level = 1;
		Data.nowlevel = 1;
		Data.life = 4;
		Data.time = 240;
		Data.account = 0;
		Data.life_account = 0;
		Data.regametime = 0;
		Data.isstudy = false;
		Data.iswuxian = false;
		Data.islevellock = false;
		Data.first_run = false;
		Arrays.fill(Data.max_account_list, 0);
		Arrays.fill(Data.grade, 0);
		MyCanvas.isFullVersion = false;
		MyCanvas.m_showNoactive = false;
		Genius.deadall = false;
		Genius.thunder = false;
		Article.deadall = false;
		// A null answer removes any paid answer a test queued.
		BXPay.answerPaid(null);
	}

	MyCanvas game() {
		return MyCanvas.mid.mc;
	}

	Play frame() {
		game().repaint();
		// The repaint runs only when the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		return this;
	}

	Play frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
		return this;
	}

	/** A colour on the screen after a frame. */
	int pixel(int x, int y) {
		frame();
		View window = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new android.graphics.Canvas(shot));
		return shot.getPixel(x, y);
	}

	/** Paints frames until the condition holds, failing after a bound. */
	void until(String what, BooleanSupplier condition) {
		// At most 3000 frames, and the condition is checked before each frame, so a condition that
		// already holds costs no frame.
		for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
			frame();
		}
		// The check after the loop carries the message when the bound runs out.
		assertTrue(what, condition.getAsBoolean());
	}

	void until(BooleanSupplier condition) {
		until(null, condition);
	}

	/** Paints frames until a level is loaded and its star waits for an arrow. */
	Play untilStarWaits() {
		// 52 means a level is loaded, and star status 2 means the star waits for an arrow.
		until("a level loaded, the star waiting", () -> Data.status_game == 52 && Data.star_status == 2);
		return this;
	}

	Play key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		// The up completes the press, so the next key is a fresh down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		return this;
	}

	/** A tap: down, a frame, up. */
	Play touch(int x, int y) {
		// Both events share one timestamp; dispatch treats them as a single tap.
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The frame between down and up lets the game see the touch while it is still held.
		frame();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		return this;
	}

	/** Answers the sound question, waits out the loading screen and taps into the main menu. */
	Play toMenu(boolean sound) {
		// SOFT_LEFT answers sound on and SOFT_RIGHT answers sound off.
		key(sound ? SOFT_LEFT : SOFT_RIGHT);
		// An lcount above 12 marks the end of the loading screen.
		until("loaded", () -> game().lcount > 12);
		touch(266, 160);
		// The added lcount check waits for the menu to finish drawing.
		until("main menu", () -> Data.status_all == 41 && game().lcount >= 2);
		return this;
	}

	/**
	 * From the main menu by keys: the "select level" row, no tutorial, and level 1 loaded with
	 * the star waiting. No gift appears during the test (they come at random places).
	 */
	Play toLevel1() {
		// The first row is the level select; the soft keys then start level 1 and decline the
		// tutorial.
		touch(75, 50);
		key(SOFT_LEFT);
		key(SOFT_RIGHT);
		untilStarWaits();
		// Moves the time gifts start to far in the future.
		game().start_article_time = Long.MAX_VALUE / 2;
		return this;
	}

	/** From the level select of level 1 by touch: no tutorial, then the level loads and waits for an arrow. */
	void startLevel1() {
		// The first tap starts the level, and the tap at (520,300) declines the tutorial.
		touch(400, 270).touch(520, 300);
		untilStarWaits();
	}

	/**
	 * Steers the star along a route of (column, row, arrow) triples: each arrow is pressed while
	 * the star walks into that tile and has not yet passed its centre, so it turns there.
	 */
	void steer(int... route) {
		for (int i = 0; i < route.length; i += 3) {
			// A tile's centre in map pixels, col*32+16 and row*32+16; for example (3,1) gives
			// (112,48).
			final int x = route[i] * 32 + 16, y = route[i + 1] * 32 + 16;
			until(() -> {
				Star s = game().star;
				int d = s.direct;
				// The star must not be in status 1 and must be inside the tile, and for each
				// direction it must still be short of the centre: d 1 while y >= centre, d 2 while
				// y <= centre, d 3 while x >= centre, d 4 while x <= centre; d 0 needs no check.
				return Data.star_status != 1 && s.genius_x / 32 == x / 32 && s.genius_y / 32 == y / 32
						&& (d == 0 || d == 1 && s.genius_y >= y || d == 2 && s.genius_y <= y
								|| d == 3 && s.genius_x >= x || d == 4 && s.genius_x <= x);
			});
			key(route[i + 2]);
		}
	}

	/** Plays level 1 to its end and takes the score board: level 2 opens in the level select. */
	void winLevel1() {
		startLevel1();
		steer(LEVEL1);
		until(() -> game().map.isnextgame());
		// The first SOFT_LEFT opens the score board, and the second leaves it for the level
		// select.
		key(SOFT_LEFT).key(SOFT_LEFT);
		until(() -> Data.status_all == 42 && Data.status_game == 55);
	}

	/**
	 * Store "dete" holds one record: level, 6 scores, 25 grades (ints), then the full-version
	 * flag, here as a last int 1 or 0.
	 */
	static int[] saved() throws Exception {
		// false opens the store without creating it, so a store that was never saved throws.
		RecordStore store = RecordStore.openRecordStore("dete", false);
		assertEquals(1, store.getNumRecords());
		byte[] record = store.getRecord(1);
		store.closeRecordStore();
		// 4 + 24 + 100 + 1 = 129 bytes: 32 ints followed by one boolean byte.
		assertEquals(4 + 6 * 4 + 25 * 4 + 1, record.length);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
		int[] values = new int[33];
		// Index 0 is the level, 1 to 6 are the scores, and 7 to 31 are the grades.
		for (int i = 0; i < 32; i++) {
			values[i] = in.readInt();
		}
		values[32] = in.readBoolean() ? 1 : 0;
		return values;
	}
}
