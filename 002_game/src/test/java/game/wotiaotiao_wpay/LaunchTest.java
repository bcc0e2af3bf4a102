/*
 * Starts MainActivity from a reset state and checks the first screen, which is the sound question.
 * It checks its width and three pixels, and that the left soft key (MENU) turns sound on and moves
 * the game on. screen() lets both this test and Play paint a frame on demand and read the window's
 * pixels.
 */
package game.wotiaotiao_wpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import game.data.Data;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (the README's start command). The game's own thread only asks for repaints
 * (every 60 ms); the paints, keys and touches all run on the main thread. A test paints a frame
 * by asking too and idling the main looper, presses keys through activity.dispatchKeyEvent,
 * touches through activity.dispatchTouchEvent, and reads the screen from the window, whose
 * pixels are the canvas's (533x320, robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	/** Paints a frame, then draws the window into a bitmap. */
	static Bitmap screen(MainActivity activity) {
		// This asks for a repaint; the paint itself runs only when the main looper runs.
		MyCanvas.mid.mc.repaint();
		// Idling the main looper performs the queued paint before the window is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the window's own size, so 533 is the width the window reports.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new android.graphics.Canvas(shot));
		return shot;
	}

	@Test
	public void startsOnTheSoundQuestionAndTheLeftSoftKeyTurnsSoundOn() throws Exception {
		Play.reset();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Bitmap first = screen(activity);
		// The frame is kept as an image under target, where it can be inspected after the run.
		try (FileOutputStream png = new FileOutputStream("target/first-screen.png")) {
			first.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		// 45 is the state of the sound question at start.
		assertEquals(45, Data.status_all);
		assertEquals(533, first.getWidth());
		assertEquals(0xff1f3a93, first.getPixel(266, 40));
		assertEquals(0xff2e9e3e, first.getPixel(16, 289));
		assertEquals(0xffc62828, first.getPixel(516, 289));

		// The key goes down and then up, because a down alone may leave the key held.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertTrue(MyCanvas.mid.mc.issound);
		// The answer moves the state from 45 to 43.
		assertEquals(43, Data.status_all);
		assertEquals(0xffe2f8ff, screen(activity).getPixel(5, 5));
	}
}
