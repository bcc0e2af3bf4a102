/*
 * Walks a new game from the sound question through loading to the main menu and into the sound
 * setting screen. At each step it checks Data.status_all (43 loading, 41 main menu, 46 sound
 * setting) and whether the menu music plays. The music helper reads the player out of the game's
 * Sound by field name, so it breaks if that field is renamed.
 */
package game.wotiaotiao_wpay;

import static game.wotiaotiao_wpay.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.data.Data;
import game.data.Sound;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The sound question, the loading screen, the main menu and the sound setting screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundMenuTest {

	/** Whether the menu music's player is playing. */
	static boolean music(Play p) throws Exception {
		// getDeclaredField with setAccessible reaches the field even if it is not public; a null
		// player counts as silent.
		Field player = Sound.class.getDeclaredField("m_singlesound");
		player.setAccessible(true);
		Player music = (Player) player.get(p.game().sound);
		return music != null && music.getState() == Player.STARTED;
	}

	@Test
	public void soundQuestionLoadingMenuAndTheSoundSettingTurnsMusicOnAndOff() throws Exception {
		Play p = new Play();
		p.key(SOFT_RIGHT);
		assertEquals(43, Data.status_all);
		assertFalse(music(p));
		// While loading, a tap does nothing; once loaded, it opens the main menu.
		p.frame();
		p.touch(266, 160);
		assertEquals(43, Data.status_all);
		// Polls frames until the load counter passes 12, the point this test treats as loaded.
		p.until("loaded", () -> p.game().lcount > 12);
		p.touch(266, 160);
		p.until("main menu", () -> Data.status_all == 41 && p.game().lcount >= 2);
		assertEquals(0xff2a62c9, p.pixel(20, 53));

		p.touch(75, 180);
		assertEquals(46, Data.status_all);
		p.touch(333, 160);
		assertTrue(music(p));
		p.key(RIGHT);
		assertFalse(music(p));
		p.key(LEFT);
		assertTrue(music(p));
		p.touch(433, 160);
		assertFalse(music(p));
		p.key(SOFT_RIGHT);
		assertEquals(41, Data.status_all);
	}
}
