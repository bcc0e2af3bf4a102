/*
 * Checks that the offer dialog shown before level 2 leads to BXPay. A declined offer sends no
 * payment; an accepted one with no paid answer logs a failure and leaves the level locked; with
 * the answer "6" queued, the full version is unlocked, and the game saves it and reads it back at
 * the next start.
 */
package game.wotiaotiao_wpay;

import static game.wotiaotiao_wpay.Play.OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bx.pay.BXPay;

import game.data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Past level 1 a level starts only in the full version, bought through BXPay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest {

	/** Starts the current level, which offers the full version, and answers the offer. */
	private static void answerOffer(Play p, int button) {
		// Starting the current level, which offers the full version while it is not bought.
		p.touch(400, 270);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals("请激活正版游戏，享受更多精彩内容，花费6元！",
				shadowOf(offer).getMessage());
		offer.getButton(button).performClick();
		// One frame lets the game handle the answer before the dialog is checked.
		p.frame();
		assertFalse(offer.isShowing());
	}

	@Test
	public void theFullVersionIsBoughtThroughBxPaySavedAndReadAtTheNextStart() {
		Play p = new Play().toMenu(false);
		p.key(OK);
		p.winLevel1();
		assertEquals(2, Data.nowlevel);

		answerOffer(p, DialogInterface.BUTTON_NEGATIVE);
		// Declining sends no payment, so BXPay logs nothing.
		assertTrue(ShadowLog.getLogsForTag("BXPay").isEmpty());
		answerOffer(p, DialogInterface.BUTTON_POSITIVE);
		// Without a queued answer the payment fails, and the game stays in the level select (55).
		assertEquals("pay YOUR_PAY_CODE fail", ShadowLog.getLogsForTag("BXPay").get(0).msg);
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(MyCanvas.isFullVersion);
		assertEquals(55, Data.status_game);

		BXPay.answerPaid("6");
		answerOffer(p, DialogInterface.BUTTON_POSITIVE);
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(MyCanvas.isFullVersion);
		// Now the level starts: 51 first, then 52 once it has loaded.
		p.touch(400, 270);
		assertEquals(51, Data.status_game);
		p.until(() -> Data.status_game == 52);

		// Ends the activity, so the next Play is a new start that reads the saved record.
		p.controller.pause().stop().destroy();
		new Play().toMenu(false);
		assertTrue(MyCanvas.isFullVersion);
		assertEquals(2, Data.level);
	}
}
