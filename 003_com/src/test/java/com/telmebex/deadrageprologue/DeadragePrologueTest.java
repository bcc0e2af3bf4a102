/*
 * Starts the Cocos2d-x game activity under Robolectric and checks how it works with the platform
 * interfaces: lifecycle reports, the OpenGL ES check, payment, the coins wall, language-dependent
 * texts, copying the resource bar out of the APK, sharing and events. Outcomes are read from what
 * the library classes log under their tags, from what the native callbacks print on System.out,
 * and from Robolectric shadows. Tests that change static state (System.out, the BXPay price) rely
 * on restore running after each test.
 */
package com.telmebex.deadrageprologue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.BrabeVo.lib.UMPlatformAPI;
import com.BrinoZa.lib.APPMessageBox;
import com.BrinoZa.lib.CopyResource;
import com.ObroTro.lib.ThirdPlatformInterface;
import com.bx.pay.BXPay;
import com.bx.pay.PayActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeadragePrologueTest {
	/**
	 * Kept so that printed and restore can put the real output back.
	 */
	private final PrintStream stdout = System.out;

	@After
	public void restore() {
		System.setOut(stdout);
		// BXPay's paid price is static and outlives a test, so it goes back to unpaid (null) for
		// the next one.
		BXPay.answerPaid(null);
	}

	/** The game on a device whose OpenGL ES version is glEs (0x20000 is 2.0), not yet created. */
	private ActivityController<DeadragePrologue> device(int glEs) {
		ActivityController<DeadragePrologue> controller = Robolectric.buildActivity(DeadragePrologue.class);
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = glEs;
		// Set before the controller creates the activity, so onCreate already sees this version
		// when it decides whether to go on.
		shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE))
				.setDeviceConfigurationInfo(info);
		return controller;
	}

	private DeadragePrologue start() {
		return device(0x20000).setup().get();
	}

	/** Runs the action and returns what was printed (the native stand-ins print on System.out). */
	private String printed(Runnable action) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		// If the action throws, System.out stays redirected until restore runs after the test.
		action.run();
		System.setOut(stdout);
		return out.toString();
	}

	private List<ShadowLog.LogItem> logs(String tag) {
		return ShadowLog.getLogsForTag(tag);
	}

	@Test
	public void startsAndPassesPauseResumeDestroyOn() {
		ActivityController<DeadragePrologue> controller = device(0x20000).setup();
		assertFalse(controller.get().isFinishing());
		assertEquals("zh", Cocos2dxActivity.getCurrentLanguage());
		ViewGroup layout = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof Cocos2dxEditText);
		assertTrue(layout.getChildAt(1) instanceof Cocos2dxGLSurfaceView);
		// setup has already resumed once, so with this pause, resume and pause MobclickAgent logs
		// resume, pause, resume, pause in turn; stop and destroy add nothing under that tag.
		controller.pause().resume().pause().stop().destroy();
		assertEquals("[onResume DeadragePrologue, onPause DeadragePrologue, onResume DeadragePrologue, "
				+ "onPause DeadragePrologue]", logs("MobclickAgent").stream().map(l -> l.msg).toList().toString());
		assertEquals("finalize", logs("AppConnect").get(0).msg);
	}

	@Test
	public void withoutGles2TheGameFinishes() {
		// 0x10001 is OpenGL ES 1.1 (major version in the high 16 bits, minor in the low), so
		// create finishes the activity at once.
		assertTrue(device(0x10001).create().get().isFinishing());
	}

	@Test
	public void paymentAnswersErrorUnpaidAndOrderItemPricePaid() {
		start();
		// BXPay answers fail while no price is set, and the native side is told of an error.
		assertEquals("nativePaymentError\n", printed(() -> ThirdPlatformInterface.paymentByItemIDPlatform("5")));
		BXPay.answerPaid("6");
		// With price 6, the answer carries a random UUID order number of 36 characters, which is
		// printed with the item id 5 and the price 6.
		assertTrue(printed(() -> ThirdPlatformInterface.paymentByItemIDPlatform("5"))
				.matches("nativePaymentComplete [-0-9a-f]{36} 5 6\n"));
	}

	@Test
	public void coinsWallShowsTheOffers() {
		start();
		ThirdPlatformInterface.coinsWall();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(-1.0f, ThirdPlatformInterface.coinsWallReward(), 0f);
		assertTrue(ThirdPlatformInterface.supportCoinsWallByPlatform() && ThirdPlatformInterface.messagepaymentByPlatform()
				&& !ThirdPlatformInterface.virtualStoreSupportByPlatform()
				&& !ThirdPlatformInterface.supportManageAccountPlatform());
	}

	/** exitGame goes through the engine to the game's exit box; its button ends the game. */
	@Test
	public void exitBoxAndLoadingTextsFollowTheLanguage() {
		DeadragePrologue game = start();
		String[] languages = { "zh", "en", "tw", "fr" };
		// Rows follow the languages, each holding the positive button, the cancel button, the exit
		// message and the copy reminder; fr is expected to fall back to the English strings.
		int[][] texts = {
				{ R.string.str_notify_positive_zh, R.string.str_notify_cancel_zh, R.string.str_notify_zh, R.string.str_copyresource_remind_zh },
				{ R.string.str_notify_positive_en, R.string.str_notify_cancel_en, R.string.str_notify_en, R.string.str_copyresource_remind_en },
				{ R.string.str_notify_positive_tw, R.string.str_notify_cancel_tw, R.string.str_notify_tw, R.string.str_copyresource_remind_tw },
				{ R.string.str_notify_positive_en, R.string.str_notify_cancel_en, R.string.str_notify_en, R.string.str_copyresource_remind_en } };
		for (int i = 0; i < languages.length; i++) {
			game.setAppLanguage(languages[i]);
			StringBuffer positive = new StringBuffer();
			StringBuffer cancel = new StringBuffer();
			// The exit dialog's button texts come back in the two buffers, not as a return value.
			APPMessageBox.showExitDialog(positive, cancel);
			assertEquals(game.getString(texts[i][0]) + "|" + game.getString(texts[i][1]), positive + "|" + cancel);
			APPMessageBox.exitGame();
			assertEquals(game.getString(texts[i][2]), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			assertEquals(game.getString(texts[i][3]), CopyResource.getLoadingRemind());
		}
		assertFalse(game.isFinishing());
		// The dialog delivers the click through a message on the main looper, so the looper is
		// idled before the finishing check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void copiesTheBarOfTheApkIntoExternalStorage() throws Exception {
		DeadragePrologue game = start();
		File apk = new File(game.getCacheDir(), "game.apk");
		// classes.dex is left empty; putNextEntry closes it before the bar entry gets its bytes.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("classes.dex"));
			zip.putNextEntry(new ZipEntry("assets/resource_1.0.bar"));
			zip.write("level data".getBytes());
		}
		// Pointing the package's sourceDir at this zip makes it the APK that CopyResource opens.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.sourceDir = apk.getPath();
		File sdcard = Environment.getExternalStorageDirectory();
		File folder = new File(sdcard, "TiKnight/Game");
		// An older bar in the target folder: the copy must remove it and create a save folder next
		// to the new bar.
		File old = new File(folder, "resource_0.9.bar");
		folder.mkdirs();
		old.createNewFile();
		CopyResource.CopyResourceFromAPKToSDCard(game.getPackageName(), "TiKnight/Game", "resource_1.0.bar");
		File bar = new File(folder, "resource_1.0.bar");
		assertEquals("level data", new String(Files.readAllBytes(bar.toPath())));
		assertTrue(new File(folder, "save").isDirectory() && !old.exists());
		// exists is given the storage root and a version fragment; it finds the new bar's full
		// path, and it returns null for 0.9, whose file the copy deleted.
		assertEquals(bar.getAbsolutePath(), CopyResource.exists(sdcard.getPath(), "_1.0."));
		assertNull(CopyResource.exists(sdcard.getPath(), "_0.9."));
	}

	@Test
	public void sharesAndReportsEventsWithAndWithoutLabel() {
		DeadragePrologue game = start();
		UMPlatformAPI.shareToSNS(0);
		// Sharing opens Android's chooser rather than starting a target app directly.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());
		UMPlatformAPI.CustomEvent("boss", "level2");
		// An empty label is reported as an event without a label, so the last log line has no
		// trailing text.
		UMPlatformAPI.CustomEvent("boss", "");
		List<ShadowLog.LogItem> events = logs("MobclickAgent");
		assertEquals("onEvent boss level2", events.get(events.size() - 2).msg);
		assertEquals("onEvent boss", events.get(events.size() - 1).msg);
	}

	@Test
	public void payActivityButtonPays0002() {
		PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
		// The pay button asks for pay code 0002; with no price set, the answer is fail.
		pay.findViewById(R.id.paybgvBnt).performClick();
		assertEquals("pay 0002 fail", logs("BXPay").get(0).msg);
	}
}
