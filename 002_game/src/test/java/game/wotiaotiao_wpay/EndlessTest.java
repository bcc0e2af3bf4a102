/*
 * Drives endless mode end to end through Play. It buys the full version so that the endless row
 * opens, plays map 26 through with a fixed route, and checks that the score carries from level to
 * level. It also checks that the pause menu's exit records the score in the descending ranking and
 * that stopping leaves endless mode. The second test calls Rms directly to show which scores the
 * stored ranking keeps.
 */
package game.wotiaotiao_wpay;

import static game.wotiaotiao_wpay.Play.DOWN;
import static game.wotiaotiao_wpay.Play.LEFT;
import static game.wotiaotiao_wpay.Play.OK;
import static game.wotiaotiao_wpay.Play.RIGHT;
import static game.wotiaotiao_wpay.Play.SOFT_LEFT;
import static game.wotiaotiao_wpay.Play.SOFT_RIGHT;
import static game.wotiaotiao_wpay.Play.UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.bx.pay.BXPay;

import game.data.Data;
import game.data.Rms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Endless mode: map 26 level after level in the endless level's colour, scores into the
 * ranking; stopping goes back to the levels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EndlessTest {
	/**
	 * Map 26 at endless level 1: turns from the start (0,0) that colour every tile but the ice at
	 * (2,2) and (3,2), which the star slides over. Its creatures wait 4 s before they come out.
	 */
	private static final int[] ENDLESS1 = { 0, 0, RIGHT, 5, 0, DOWN, 5, 4, LEFT, 0, 4, UP, 0, 3, RIGHT,
			4, 3, UP, 4, 2, LEFT, 0, 2, UP, 0, 1, RIGHT };

	@Test
	public void endlessLevelsFollowOnAndTheScoreGoesIntoTheRanking() {
		// The sound question is answered "off" before the main menu is reached.
		Play p = new Play().toMenu(false);
		// In the menu, OK starts a new game and shows the level select.
		p.key(OK);
		p.winLevel1();
		// A paid answer for the offer is queued before it is accepted.
		BXPay.answerPaid("6");
		// Starting level 2 without the full version opens the offer dialog.
		p.touch(400, 270);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The first tap leaves for the menu, and the tap at y 96 is the endless row, which now
		// opens because the game is bought.
		p.touch(450, 270).frames(2).touch(75, 96);
		MyCanvas g = p.game();
		p.untilStarWaits();
		assertTrue(Data.iswuxian);
		// n_x is 6 here, against 4 on map 1.
		assertEquals(6, Data.n_x);
		assertEquals(4, g.map.map[1][0].type);

		p.steer(ENDLESS1);
		p.until(() -> g.map.isnextgame());
		int first = Data.account;
		assertTrue(first > 0);
		// SOFT_LEFT continues to the next endless level; the score is carried over, not reset.
		p.key(SOFT_LEFT);
		p.untilStarWaits();
		assertEquals(2, Data.wuxian_level);
		assertEquals(first, Data.account);
		// Level 2's tiles are shifted down one and take its colour, 1.
		assertEquals(3, g.map.map[1][0].type);
		// Walking right colours the tile in level 2's colour, 1.
		p.key(RIGHT).until(() -> g.map.map[1][0].type == 1);

		// Leaving through the pause menu saves the score and shows the ranking.
		p.key(SOFT_RIGHT).touch(266, 238);
		int score = Data.account;
		// The bottom-left tap is OK to the question, which saves the score and shows the ranking.
		p.touch(25, 300);
		p.until(() -> Data.status_all == 41);
		assertTrue(g.ismax);
		assertEquals(score, Data.max_account_list[0]);
		// The ranking is kept in descending order.
		for (int i = 1; i < 6; i++) {
			assertTrue(Data.max_account_list[i - 1] >= Data.max_account_list[i]);
		}
		// This tap closes the ranking.
		p.touch(450, 270);
		assertFalse(g.ismax);

		// Stopping after a level leaves endless mode: level 1 from the level select is map 1 again.
		p.touch(75, 96).untilStarWaits().steer(ENDLESS1);
		p.until(() -> g.map.isnextgame());
		// SOFT_RIGHT after a finished level stops endless mode instead of going on.
		p.key(SOFT_RIGHT);
		p.until(() -> Data.status_all == 41);
		assertFalse(Data.iswuxian);
		// With the full version, OK starts the level at once (no tutorial question).
		p.touch(75, 50).key(UP).key(SOFT_LEFT).untilStarWaits();
		// n_x is back to 4, the width of map 1.
		assertEquals(4, Data.n_x);
		// Level 1's colour is 3.
		p.key(RIGHT).until(() -> g.map.map[1][0].type == 3);
	}

	@Test
	public void anEndlessScoreTakesItsPlaceInTheSortedRankingAndOthersDoNot() {
		new Play().toMenu(false);
		// A full ranking of six scores in descending order.
		Data.max_account_list = new int[] { 900, 700, 500, 300, 100, 40 };
		Data.iswuxian = true;
		Data.account = 600;
		new Rms().saveRms();
		// 20 is below every kept score, so saving it changes nothing.
		Data.account = 20;
		new Rms().saveRms();
		Data.iswuxian = false;
		// Outside endless mode the score is not ranked, even when it is larger than all of them.
		Data.account = 5000;
		new Rms().saveRms();
		// The list is cleared before readRms, so the asserted values can only come from the store.
		Data.max_account_list = new int[6];
		new Rms().readRms();
		// The six best are kept: 600 takes its place, 20 and the level mode's 5000 change nothing.
		assertArrayEquals(new int[] { 900, 700, 600, 500, 300, 100 }, Data.max_account_list);
	}
}
