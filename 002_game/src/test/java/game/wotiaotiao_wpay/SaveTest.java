/*
 * Drives two starts of the game against one record store: the first start creates the record with
 * its defaults, Rms.saveRms then writes the progress set in Data's static fields, and the second
 * start reads the record back. The assertions pin the layout of the 33 ints that saved() returns:
 * the level in slot 0, the six best scores in slots 1 to 6, and the grades from slot 7 on.
 */
package game.wotiaotiao_wpay;

import static game.wotiaotiao_wpay.Play.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.data.Data;
import game.data.Rms;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Record store "dete", made on the first run, saved and read back at the next start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

	@Test
	public void firstRunCreatesTheRecordAndTheNextStartReadsWhatWasSaved() throws Exception {
		Play p = new Play();
		p.key(SOFT_RIGHT);
		p.frame();
		assertTrue(Data.first_run);
		int[] fresh = new int[33];
		fresh[0] = 1;
		assertArrayEquals(fresh, saved());

		// A player's progress as the game holds it, saved, then read by the next start.
		Data.level = 7;
		int[] scores = { 900, 700, 500, 300, 200, 100 };
		System.arraycopy(scores, 0, Data.max_account_list, 0, 6);
		Data.grade[0] = 5;
		Data.grade[5] = 2;
		new Rms().saveRms();
		int[] record = saved();
		assertEquals(7, record[0]);
		assertArrayEquals(scores, Arrays.copyOfRange(record, 1, 7));
		assertEquals(5, record[7]);
		// grade[5] lands in slot 7 + 5 = 12, and slot 32, the last, stays 0.
		assertEquals(2, record[12]);
		assertEquals(0, record[32]);

		Play next = new Play();
		next.key(SOFT_RIGHT);
		next.frame();
		assertFalse(Data.first_run);
		assertEquals(7, Data.level);
		assertArrayEquals(scores, Data.max_account_list);
		assertEquals(5, Data.grade[0]);
		assertEquals(2, Data.grade[5]);
	}
}
