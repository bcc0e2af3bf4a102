/*
 * Plays the tutorial on map 0 dialog by dialog. For each of the 16 dialogs it waits until the
 * dialog is open, keys are unlocked and the star waits (star_status 2), and checks that the text
 * fits the frame. It then presses every other key and checks that nothing moved, and only then
 * presses the named key. After the last dialog the game must be out of the tutorial and on level
 * 1.
 */
package game.wotiaotiao_wpay;

import static game.wotiaotiao_wpay.Play.DOWN;
import static game.wotiaotiao_wpay.Play.LEFT;
import static game.wotiaotiao_wpay.Play.OK;
import static game.wotiaotiao_wpay.Play.RIGHT;
import static game.wotiaotiao_wpay.Play.UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tutorial on map 0: each dialog shows whole, and the star stops at its tile until the
 * key it names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {
	/** The key each of the 16 dialogs names (OK is the big jump). */
	private static final int[] NAMED = { RIGHT, RIGHT, RIGHT, DOWN, DOWN, DOWN, LEFT, OK, UP, UP, UP,
			RIGHT, DOWN, LEFT, LEFT, OK };

	@Test
	public void theTutorialTakesOnlyEachDialogsKeyAndEndsInLevelOne() {
		Play p = new Play().toMenu(false);
		p.key(OK).touch(400, 270);
		assertTrue(Data.isstudy);
		p.touch(25, 300);
		p.until(() -> Data.status_game == 52);
		assertEquals(9, Data.n_x);
		MyCanvas g = p.game();
		for (int d = 0; d < NAMED.length; d++) {
			final int dialog = d;
			p.until(() -> g.dialog_index == dialog && g.dialog_is && !g.keylock && Data.star_status == 2);
			// Shown whole: the frame holds all its lines, so it does not page.
			assertTrue(g.dialog_last <= (g.backgroundframe_img.getHeight() - 40) / g.m_font.getLineHeight());
			assertEquals(0, g.dialog_start);
			int x = g.star.genius_x, y = g.star.genius_y;
			for (int other : new int[] { UP, DOWN, LEFT, RIGHT, OK }) {
				if (other != NAMED[d]) {
					p.key(other);
				}
			}
			// Three frames give a wrongly accepted key time to move the star or close the dialog
			// before the checks.
			p.frames(3);
			assertTrue(g.dialog_is);
			assertEquals(2, Data.star_status);
			assertEquals(x, g.star.genius_x);
			assertEquals(y, g.star.genius_y);
			p.key(NAMED[d]);
			assertFalse(g.dialog_is && Data.isstudy);
		}
		p.until(() -> Data.status_game == 52 && !Data.isstudy);
		assertEquals(4, Data.n_x);
		assertEquals(1, Data.nowlevel);
		assertEquals(0, g.dialog_index);
	}
}
