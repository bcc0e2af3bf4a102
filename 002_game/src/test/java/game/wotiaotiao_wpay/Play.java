package game.wotiaotiao_wpay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bx.pay.BXPay;

import game.data.Data;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the game as MainActivity starts it: frames, keys and touches through the engine
 * stand-in (a frame is a repaint and an idle main looper; the game's thread may add one, so
 * the driver waits for conditions, never counts frames).
 */
final class Play {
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
		Data.level = 1;
		Data.nowlevel = 1;
		Data.isstudy = false;
		Data.iswuxian = false;
		Data.islevellock = false;
		Data.account = 0;
		Data.life = 4;
		Data.time = 240;
		Data.regametime = 0;
		Genius.thunder = false;
		MyCanvas.isFullVersion = false;
		MyCanvas.m_showNoactive = false;
		BXPay.answerPaid(null);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	MyCanvas game() {
		return MyCanvas.mid.mc;
	}

	Play frame() {
		game().repaint();
		shadowOf(Looper.getMainLooper()).idle();
		return this;
	}

	void until(BooleanSupplier done) {
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			frame();
		}
		assertTrue(done.getAsBoolean());
	}

	Play frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
		return this;
	}

	Play key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		return this;
	}

	/** A tap: down, a frame, up. */
	Play touch(int x, int y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		frame();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		return this;
	}

	/** Sound off at the question, the loading screen to its end, a tap: the main menu. */
	Play menu() {
		key(SOFT_RIGHT);
		until(() -> game().lcount > 12);
		touch(266, 160);
		frames(3);
		return this;
	}

	/** From the level select of level 1: no tutorial, then the level loads and waits for an arrow. */
	void startLevel1() {
		touch(400, 270).touch(520, 300);
		until(() -> Data.status_game == 52 && Data.star_status == 2);
	}

	/**
	 * Steers the star along a route of (column, row, arrow) triples: each arrow is pressed while
	 * the star walks into that tile and has not yet passed its centre, so it turns there.
	 */
	void steer(int... route) {
		for (int i = 0; i < route.length; i += 3) {
			final int x = route[i] * 32 + 16, y = route[i + 1] * 32 + 16;
			until(() -> {
				Star s = game().star;
				int d = s.direct;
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
		key(SOFT_LEFT).key(SOFT_LEFT);
		until(() -> Data.status_all == 42 && Data.status_game == 55);
	}
}
