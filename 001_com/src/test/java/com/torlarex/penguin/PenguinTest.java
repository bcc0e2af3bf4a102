/*
 * Robolectric tests of the penguin activity. They cover its start, the analytics log lines it
 * writes on resume and on pause, and how payItem turns an item index into the coin count it passes
 * to the native shop. pay() temporarily points System.out at a buffer, so each test reads what the
 * native side printed. GameInterface's paid answer is static and persists between tests, so
 * restore() puts both stdout and that answer back.
 */
package com.torlarex.penguin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import cn.cmgame.billing.api.GameInterface;

@RunWith(RobolectricTestRunner.class)
public class PenguinTest {
	/**
	 * Kept so that both pay() and restore() can put back the stream the test runner started with.
	 */
	private final PrintStream stdout = System.out;

	@After
	public void restore() {
		System.setOut(stdout);
		// The paid answer is static, so a test that sets it would otherwise leak a successful
		// purchase into later tests.
		GameInterface.setAnswerPaid(false);
	}

	/** Runs payItem and returns what the native side printed. */
	private String pay(penguin game, String index) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush makes every println reach the buffer before toString reads it.
		System.setOut(new PrintStream(out, true));
		game.payItem(index, "2", "");
		System.setOut(stdout);
		return out.toString();
	}

	@Test
	public void startsAndReportsResumeAndPause() {
		ActivityController<penguin> controller = Robolectric.buildActivity(penguin.class).setup();
		// setup() runs the whole create-start-resume chain, so by now the activity has published
		// itself and its handler in statics.
		assertTrue(penguin.active == controller.get());
		assertTrue(penguin.myHandler != null);
		controller.pause();
		// The resume line comes first because setup() resumed the activity before pause() was
		// called.
		assertEquals("onResume penguin", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
		assertEquals("onPause penguin", ShadowLog.getLogsForTag("MobclickAgent").get(1).msg);
	}

	@Test
	public void paidItemsCreditTheCoinsOfTheirCode() {
		penguin game = Robolectric.buildActivity(penguin.class).setup().get();
		// Without a paid answer the purchase fails, so no coins are credited.
		assertTrue(!pay(game, "3").contains("nativeBuySuccess 27"));
		GameInterface.setAnswerPaid(true);
		assertTrue(pay(game, "3").contains("nativeBuySuccess 27"));
		// Index 3 credits 27 coins and index 12 credits 275, so the coin count comes from the
		// item's code and not from the index itself.
		assertTrue(pay(game, "12").contains("nativeBuySuccess 275"));
		// The trailing newline pins the count to exactly 1, so output such as 10 or 15 would not
		// match.
		assertTrue(pay(game, "1").contains("nativeBuySuccess 1\n"));
	}
}
