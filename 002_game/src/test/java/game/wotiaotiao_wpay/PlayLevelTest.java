/*
 * Plays level 1 with keys and touches and checks the map data, the colouring and scoring of tiles,
 * the score board, the save that follows it, and how lives are lost and the level is retried.
 * tile() turns map coordinates into screen pixels, and loseLives() makes the star fall repeatedly
 * until game over. The remaining tests check creature timing and the big-foot item, and the sprite
 * loader's handling of short stream reads.
 */
package game.wotiaotiao_wpay;

import static game.wotiaotiao_wpay.Play.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import game.animation.Animation;
import game.data.Data;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Playing a level. Level 1's map is 4x4 in colour 1 with the start tile (0,0) already in the
 * level colour 3; on screen its tiles are 32 px from (305, 152).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayLevelTest {
	/**
	 * GREEN is a tile not yet in the level colour, and YELLOW is one in it.
	 */
	static final int GREEN = 0xff8ccf9b, YELLOW = 0xfff2b800;

	static int tile(Play p, int x, int y) {
		// A tile's centre on screen: 305+16 = 321 and 152+16 = 168, so tile(3,3) reads (417,264).
		return p.pixel(321 + 32 * x, 168 + 32 * y);
	}

	@Test
	public void levelOneColouredByArrowKeysScoresAndUnlocksLevelTwo() throws Exception {
		Play p = new Play().toMenu(true).toLevel1();
		assertEquals(GREEN, tile(p, 3, 3));
		// The map as read: a tile type by column and row.
		byte[][] read = p.game().map.readmap.getMapData();
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 4; y++) {
				assertEquals(p.game().map.map[x][y].type, read[x][y]);
			}
		}
		p.steer(LEVEL1);
		p.until("every tile in the level colour", () -> {
			for (Tile[] column : p.game().map.map) {
				for (Tile t : column) {
					if (t.type != 3) {
						return false;
					}
				}
			}
			return true;
		});
		// 15 tiles at 10 each, because the start tile is already in the level colour.
		assertEquals(15 * 10, Data.account);
		for (int y = 0; y < 4; y++) {
			assertEquals(YELLOW, tile(p, 3, y));
		}

		// The score board: 10 a second left and 100 a life, and 5 stars for no retry.
		int time = Data.time;
		p.key(SOFT_LEFT);
		// For example, with 200 s left: 150 + 2000 + 400 = 2550.
		assertEquals(150 + time * 10 + 4 * 100, Data.account);
		assertEquals(5, Data.grade[0]);
		assertEquals(0xfffffaf0, p.pixel(266, 60));

		p.key(SOFT_LEFT);
		p.until("level select", () -> Data.status_all == 42 && Data.status_game == 55);
		assertEquals(2, Data.level);
		assertEquals(2, Data.nowlevel);
		int[] saved = saved();
		// saved[7] is the first grade, the one after the level and the 6 scores.
		assertEquals(2, saved[0]);
		assertEquals(5, saved[7]);
	}

	@Test
	public void fallsCostLivesUntilGameOverThenRetryOrBack() throws Exception {
		Play p = new Play().toMenu(false).toLevel1();
		// A big jump colours where it lands, not the tile it jumps; walking on off the map falls.
		p.key(RIGHT);
		p.key(OK);
		p.until("fell", () -> Data.life == 3);
		// 20 = 10 each for (1,0) and (3,0); the jumped tile (2,0) is not coloured.
		assertEquals(20, Data.account);
		assertEquals(YELLOW, tile(p, 1, 0));
		assertEquals(GREEN, tile(p, 2, 0));
		assertEquals(YELLOW, tile(p, 3, 0));
		// Walked again, a tile in the level colour scores no more.
		p.until("star waiting", () -> Data.star_status == 2);
		p.key(RIGHT);
		p.until("fell", () -> Data.life == 2);
		// Only (2,0) is new on the second walk, so 20 + 10 = 30.
		assertEquals(30, Data.account);
		// Lives 1 and 0 go, then the game-over screen.
		loseLives(p, 1);
		assertEquals(0xff606060, p.pixel(266, 160));

		// Retry: the level afresh with 4 lives and the score it started with.
		p.key(SOFT_LEFT);
		p.untilStarWaits();
		assertEquals(4, Data.life);
		assertEquals(0, Data.account);
		// Tile (1,0) is back in colour 1.
		assertEquals(1, p.game().map.map[1][0].type);

		// All four lives are lost from a full start.
		loseLives(p, 3);
		// SOFT_RIGHT on game over returns to the menu, with lives back at 4.
		p.key(SOFT_RIGHT);
		p.until("main menu", () -> Data.status_all == 41);
		assertEquals(4, Data.life);
	}

	/**
	 * A creature that hides again (as a dead one does) waits its 4 s before it comes out, though
	 * another is out before it in the list; the big-foot item opens no tutorial dialog in a level,
	 * not even on the tutorial's first dialog tile (1,0).
	 */
	@Test
	public void aHiddenCreatureWaitsAndBigFootOpensNoDialogOutsideTheTutorial() {
		Play p = new Play().toMenu(false).toLevel1();
		MyCanvas g = p.game();
		// One creature at the centre of tile (3,3), the other at (3,0).
		Genius out = new Genius(g, 10, 3 * 32 + 16, 3 * 32 + 16, 0);
		Genius hidden = new Genius(g, 11, 3 * 32 + 16, 16, 1);
		g.genius.addElement(out);
		g.genius.addElement(hidden);
		g.star.j = 1; // the index it was tracked at when it hid before
		g.star.bigfoot = true;
		// Big foot is switched on from now.
		g.star.time_bigfoot = System.currentTimeMillis();
		// The star walks right until it reaches the centre of column 2.
		p.key(RIGHT).until(() -> g.star.genius_x >= 2 * 32 + 16);
		assertEquals(1, hidden.isappear);
		assertEquals(0, g.dialog_index);
	}

	/** Sprite data reads the same from a stream that hands over one byte a read. */
	@Test
	public void anAnimationReadsWholeFromAStreamOfShortReads() throws Exception {
		Animation whole = new Animation();
		whole.loadAnimation(new DataInputStream(getClass().getResourceAsStream("/star.dat")));
		Animation trickle = new Animation();
		// Every read returns at most one byte, so the loader has to keep reading until each field
		// is complete.
		trickle.loadAnimation(new DataInputStream(new FilterInputStream(getClass().getResourceAsStream("/star.dat")) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				return super.read(b, off, Math.min(len, 1));
			}
		}));
		// The hit boxes and actions must match the ones from an ordinary read.
		assertArrayEquals(whole.cBoxHit, trickle.cBoxHit);
		assertArrayEquals(whole.Actions, trickle.Actions);
	}

	/** Up on the on-screen pad from the start tile, until no life is left and game over shows. */
	static void loseLives(Play p, int from) {
		for (int life = from; life >= 0; life--) {
			int left = life;
			p.until("star waiting", () -> Data.star_status == 2);
			// The pad's up arrow; from the start tile (0,0) the star walks off the map and falls.
			p.touch(78, 180);
			p.until("fell", () -> Data.life == left);
		}
		// The game-over screen shows once gamesuccess reaches 160.
		p.until("game over", () -> p.game().gamesuccess >= 160);
	}
}
