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

import game.data.Data;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.robolectric.Robolectric;

/** Plays the game as a person does: keys, touches and frames through the engine stand-in. */
final class Play {
	static final int DOWN = KeyEvent.KEYCODE_DPAD_DOWN, LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
	static final int RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
	static final int OK = KeyEvent.KEYCODE_DPAD_CENTER, SOFT_LEFT = KeyEvent.KEYCODE_MENU;
	static final int SOFT_RIGHT = KeyEvent.KEYCODE_BACK;
	final MainActivity activity;

	Play() {
		reset();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
		Data.first_run = false;
		Arrays.fill(Data.max_account_list, 0);
		Arrays.fill(Data.grade, 0);
		MyCanvas.isFullVersion = false;
		Genius.deadall = false;
		Article.deadall = false;
	}

	MyCanvas mc() {
		return MyCanvas.mid.mc;
	}

	/**
	 * Paints a frame. A request of the game's own thread may be on its way (flagged but not yet
	 * posted), which makes this one a no-op: then its paint is awaited.
	 */
	void frame() {
		mc().repaint();
		for (int i = 0; i < 2000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			LockSupport.parkNanos(1000000);
		}
		shadowOf(Looper.getMainLooper()).idle();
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
		for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
			frame();
		}
		assertTrue(what, condition.getAsBoolean());
	}

	void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	void touch(int x, int y) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Answers the sound question, waits out the loading screen and taps into the main menu. */
	Play toMenu(boolean sound) {
		key(sound ? SOFT_LEFT : SOFT_RIGHT);
		until("loaded", () -> mc().lcount > 12);
		touch(266, 160);
		until("main menu", () -> Data.status_all == 41 && mc().lcount >= 2);
		return this;
	}

	/**
	 * From the main menu: the "select level" row, no tutorial, and level 1 loaded with the star
	 * waiting. No gift appears during the test (they come at random places).
	 */
	Play toLevel1() {
		touch(75, 50);
		key(SOFT_LEFT);
		key(SOFT_RIGHT);
		until("level 1", () -> Data.status_game == 52 && Data.star_status == 2);
		mc().start_article_time = Long.MAX_VALUE / 2;
		return this;
	}

	/** Presses the key while the star is on the step that reaches tile (x, y). */
	void turnAt(int x, int y, int key) {
		until("star near " + x + "," + y, () -> Math.abs(mc().star.genius_x - x * 32 - 16)
				+ Math.abs(mc().star.genius_y - y * 32 - 16) < 32);
		key(key);
	}

	/** Level 1's map (4x4, start 0,0): every tile once, the last at (0,3). */
	void walkLevel1() {
		key(RIGHT);
		turnAt(3, 0, DOWN);
		turnAt(3, 1, LEFT);
		turnAt(0, 1, DOWN);
		turnAt(0, 2, RIGHT);
		turnAt(3, 2, DOWN);
		turnAt(3, 3, LEFT);
	}

	/**
	 * Store "dete" holds one record: level, 6 scores, 25 grades (ints), then the full-version
	 * flag, here as a last int 1 or 0.
	 */
	static int[] saved() throws Exception {
		RecordStore store = RecordStore.openRecordStore("dete", false);
		assertEquals(1, store.getNumRecords());
		byte[] record = store.getRecord(1);
		store.closeRecordStore();
		assertEquals(4 + 6 * 4 + 25 * 4 + 1, record.length);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
		int[] values = new int[33];
		for (int i = 0; i < 32; i++) {
			values[i] = in.readInt();
		}
		values[32] = in.readBoolean() ? 1 : 0;
		return values;
	}
}
