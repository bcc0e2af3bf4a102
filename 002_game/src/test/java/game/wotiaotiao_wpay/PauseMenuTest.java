/*
 * Pause menu tests in level 1. The (510,300) touch or SOFT_RIGHT opens the menu, and the star's x
 * shows whether play is frozen. Each row is tapped at x 266: 78 resume, 118 restart, 158 sound,
 * 198 help, 238 back to the menu. Restart and back to the menu are first declined at (520,300) and
 * then accepted at (25,300), and (450,270) closes a sub-screen.
 */
package game.wotiaotiao_wpay;

import static game.wotiaotiao_wpay.Play.OK;
import static game.wotiaotiao_wpay.Play.RIGHT;
import static game.wotiaotiao_wpay.Play.SOFT_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The pause menu of a level: its rows are 40 px apart from y 63 (resume, restart, sound,
 * help, back to the menu); a question takes OK at the bottom left, back at the bottom right.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseMenuTest {

	@Test
	public void pauseResumesRestartsShowsSoundAndHelpAndGoesBackToTheMenu() {
		Play p = new Play().toMenu(false);
		p.key(OK);
		p.startLevel1();
		MyCanvas g = p.game();
		p.key(RIGHT).frames(10);
		// The touch at (510,300) opens the pause menu.
		p.touch(510, 300);
		assertTrue(g.ispause);
		int x = g.star.genius_x;
		// While paused, frames pass without moving the star.
		p.frames(5);
		assertEquals(x, g.star.genius_x);
		p.touch(266, 78).frames(2);
		assertFalse(g.ispause);
		assertTrue(g.star.genius_x > x);

		p.key(SOFT_RIGHT);
		assertTrue(g.ispause);
		// The sound row opens its sub-screen, flagged by pause_selected_disable.
		p.touch(266, 158);
		assertTrue(g.pause_selected_disable);
		p.touch(450, 270);
		assertFalse(g.pause_selected_disable);
		// The help row, then its arrow, which scrolls one line.
		p.touch(266, 198).touch(408, 225);
		assertTrue(g.pause_help_disable);
		assertEquals(1, g.helpstart);
		p.touch(450, 270);
		assertFalse(g.pause_help_disable);
		assertTrue(g.ispause);

		// Restart asks first; OK loads the level again with the star at its start.
		p.touch(266, 118).touch(520, 300).frames(3);
		assertTrue(g.ispause);
		p.touch(266, 118).touch(25, 300);
		assertFalse(g.ispause);
		p.untilStarWaits();
		// 16 = 0*32 + 16, the centre of the start tile (0,0).
		assertEquals(16, g.star.genius_x);

		// Once declined, the level stays loaded (52).
		p.key(RIGHT).key(SOFT_RIGHT).touch(266, 238).touch(520, 300).frames(3);
		assertEquals(52, Data.status_game);
		p.touch(266, 238).touch(25, 300);
		assertFalse(g.ispause);
		p.until(() -> Data.status_all == 41);
	}
}
