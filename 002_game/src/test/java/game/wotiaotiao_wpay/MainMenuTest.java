/*
 * Main menu tests run through Play. A touch at x 75 picks a row by its y: 50 level select, 96
 * endless, 138, 182 and 224 the screens with states 49, 46 and 200, and 266 exit. Questions take
 * OK at (25,300) and back at (520,300), and (450,270) leaves a screen. The tests also cover the
 * new-game path, which clears the saved records once a level has been won, and the more-games
 * entry, which opens a view intent.
 */
package game.wotiaotiao_wpay;

import static game.wotiaotiao_wpay.Play.DOWN;
import static game.wotiaotiao_wpay.Play.OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import game.data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The main menu: its touch rows (x 0-150), the OK key's new game and the "more games" entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {

	@Test
	public void rowsOpenTheirScreensEndlessWantsTheFullVersionAndExitEndsTheGame() {
		Play p = new Play().toMenu(false);
		MyCanvas g = p.game();
		p.touch(75, 96);
		// Without the full version, the endless row shows a toast and stays in the menu.
		assertEquals("请先在关卡模式下激活游戏！", ShadowToast.getTextOfLatestToast());
		assertEquals(41, Data.status_all);
		assertFalse(Data.iswuxian);

		p.touch(75, 138);
		assertEquals(49, Data.status_all);
		p.touch(450, 270).touch(75, 182);
		assertEquals(46, Data.status_all);
		p.touch(450, 270).touch(75, 224);
		assertEquals(200, Data.status_all);
		// Help scrolls while its arrow is held, one line a frame, as far as its last line.
		p.touch(360, 110);
		assertEquals(47, Data.status_all);
		// Each touch holds the arrow for one frame, so two touches could scroll two lines, but it
		// stops at helplast, which is 1.
		p.touch(408, 225).touch(408, 225);
		assertEquals(1, g.helpstart);
		assertEquals(g.helplast, g.helpstart);
		// The other arrow scrolls back to the first line.
		p.touch(318, 225);
		assertEquals(0, g.helpstart);
		p.touch(450, 270).touch(360, 200);
		assertEquals(48, Data.status_all);
		// Two taps to leave: the first leaves state 48 and the second returns to the menu.
		p.touch(450, 270).touch(450, 270);
		assertEquals(41, Data.status_all);

		// Exit asks first: back keeps the game, OK ends the MIDlet.
		p.touch(75, 266).touch(520, 300).frame();
		assertFalse(p.activity.isFinishing());
		assertEquals(41, Data.status_all);
		p.touch(75, 266).touch(25, 300);
		assertTrue(p.activity.isFinishing());
	}

	@Test
	public void newGameAsksToClearTheRecordsOnceALevelIsWon() {
		Play p = new Play().toMenu(false);
		// With no level won yet, OK goes straight to the level select, without a question.
		p.key(OK);
		assertEquals(55, Data.status_game);
		assertEquals(42, Data.status_all);
		p.winLevel1();
		assertEquals(5, Data.grade[0]);
		// Now OK asks first, so the state stays at the menu.
		p.touch(450, 270).key(OK).frame();
		assertEquals(41, Data.status_all);
		// Back keeps the records: level 2 is still open.
		p.touch(520, 300).frame();
		assertEquals(41, Data.status_all);
		assertEquals(2, Data.level);

		// OK to the question clears the records and starts over at level 1.
		p.key(OK).touch(25, 300);
		assertEquals(55, Data.status_game);
		assertEquals(1, Data.level);
		assertEquals(1, Data.nowlevel);
		assertEquals(0, Data.grade[0]);
		// The cleared record is what the next start reads.
		p.controller.pause().stop().destroy();
		Data.grade[0] = 3;
		new Play().toMenu(false);
		assertEquals(1, Data.level);
		assertEquals(0, Data.grade[0]);
	}

	@Test
	public void moreGamesAsksThenOpensTheUrlAndEndsTheGame() {
		Play p = new Play().toMenu(false);
		for (int i = 0; i < 6; i++) {
			// Six downs reach the last row, "more games".
			p.key(DOWN);
		}
		// Back to its question starts nothing.
		p.key(OK).touch(520, 300);
		assertNull(shadowOf(p.activity).getNextStartedActivity());
		// OK opens the view intent and finishes the activity.
		p.key(OK).touch(25, 300);
		Intent view = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://wapgame.189.cn", view.getDataString());
		assertTrue(p.activity.isFinishing());
	}
}
