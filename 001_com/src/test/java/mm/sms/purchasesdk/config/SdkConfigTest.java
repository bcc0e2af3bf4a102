/*
 * Robolectric tests of SdkConfig's static state. They cover the transaction id built from base-36
 * parts, the fallback for unreadable device ids, the dialog metrics it writes into UiLayout for a
 * screen, and the single-owner lock that unlock() also uses to reset the state. The state is
 * static, so setUp() hands it the application context again before every test.
 */
package mm.sms.purchasesdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.File;

import mm.sms.purchasesdk.ui.UiLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Without this permission the telephony reads would be refused; the fallback test relies
		// on the ids being granted but unset.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// SdkConfig reads the device ids and the data directory through this context, so it must
		// be set before any of those reads.
		SdkConfig.setContext(app);
	}

	private static String base36(long value) {
		// Upper case matches the letters SdkConfig itself writes; for example 1295 becomes "ZZ".
		return Long.toString(value, 36).toUpperCase();
	}

	@Test
	public void transactionIdJoinsTheBase36PartsSignedWithTheAppKey() {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
		SdkConfig.setPhoneNumber("13800138000");
		SdkConfig.setMerchantId("300008");
		SdkConfig.setPayCode("300008001001");
		SdkConfig.setAppInfo("app", "key-1");
		// The number of whole seconds from a fixed timestamp to now. It is the quantity the order
		// id is expected to hold.
		long since2011 = (System.currentTimeMillis() - java.sql.Timestamp.valueOf("2011-01-01 00:00:00").getTime()) / 1000L;
		String id = SdkConfig.generateTransactionId();
		String order = SdkConfig.getOrderId();
		// Up to two seconds can pass between taking since2011 and generating the id, and the
		// comparison allows for that.
		assertTrue(Math.abs(Long.parseLong(order, 36) - since2011) <= 2);
		// The parts in order: order id, phone number, merchant id, pay code, device id, and 10086,
		// the value getImsi falls back to because no subscriber id is set here.
		String parts = order + base36(13800138000L) + base36(300008L) + base36(300008001001L)
				+ base36(861234567890123L) + base36(10086L);
		// Exactly eight characters follow the joined parts; the key-2 run below shows that they
		// change with the app key.
		assertTrue(id, id.startsWith(parts) && id.length() == parts.length() + 8);
		// 1295 = 36*36 - 1, so the encoding is the two-digit maximum "ZZ".
		assertEquals("ZZ", SdkConfig.encodeBase36(1295));
		// Zero encodes to the digit "0", not to an empty string.
		assertEquals("0", SdkConfig.encodeBase36(0));
		// The parentheses are dropped and the digits stay in order.
		assertEquals("1380013", SdkConfig.stripSymbols("(138)0013"));

		SdkConfig.setAppInfo("app", "key-2");
		// The same order id is set again, so the app key is the only input that differs from the
		// first id.
		SdkConfig.setOrderId(order);
		assertFalse(id.equals(SdkConfig.generateTransactionId()));
	}

	@Test
	public void deviceIdsFallBackTo10086() {
		assertEquals("10086", SdkConfig.getImei());
		assertEquals("10086", SdkConfig.getImsi());
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
		assertEquals("460001234567890", SdkConfig.getImsi());
	}

	@Test
	public void paymentDialogScalesWithTheScreen() {
		// A landscape screen 400 wide and 240 high at mdpi; every metric asserted below is derived
		// from these values.
		RuntimeEnvironment.setQualifiers("w400dp-h240dp-land-mdpi");
		SdkConfig.initDisplay();
		assertTrue(UiLayout.landscape);
		assertEquals(400, UiLayout.screenWidth);
		assertEquals(50, UiLayout.scalePercent);
		assertEquals(93, UiLayout.dialogHeight);
		assertEquals(74, UiLayout.contentHeight);
		assertEquals(5, UiLayout.marginTop);
		assertEquals(10, UiLayout.spacing);
		assertEquals(9.0f, UiLayout.titleTextSize, 0.001f);
		assertEquals(7.5f, UiLayout.textSize, 0.001f);

		// In portrait the scale is still 50, but the dialog and content heights grow to 168 and
		// 140.
		RuntimeEnvironment.setQualifiers("w240dp-h400dp-port-mdpi");
		SdkConfig.initDisplay();
		assertFalse(UiLayout.landscape);
		assertEquals(50, UiLayout.scalePercent);
		assertEquals(168, UiLayout.dialogHeight);
		assertEquals(140, UiLayout.contentHeight);
		assertEquals(8.0f, UiLayout.buttonTextSize, 0.001f);

		// The same portrait size at hdpi raises the button text from 8 to 16, so text size follows
		// the density.
		RuntimeEnvironment.setQualifiers("w240dp-h400dp-port-hdpi");
		SdkConfig.initDisplay();
		assertEquals(16.0f, UiLayout.buttonTextSize, 0.001f);
	}

	@Test
	public void theLockHasOneOwnerAndUnlockClearsTheState() {
		String dataFile = SdkConfig.getDataFilePath();
		// The data file sits under the app's data directory, and looking it up also creates its
		// parent folder.
		assertEquals(new File(app.getApplicationInfo().dataDir, "Files/mobile.so").getPath(), dataFile);
		assertTrue(new File(dataFile).getParentFile().isDirectory());

		SdkConfig.setPayCode("300008001001");
		assertTrue(SdkConfig.tryLock(1));
		// While owner 1 holds the lock, a second owner is refused, and lockOwner keeps the first.
		assertFalse(SdkConfig.tryLock(2));
		assertEquals(1, SdkConfig.lockOwner);
		// unlock sets the owner back to -1 and also clears the context and pay code, yet isReady
		// stays true.
		SdkConfig.unlock();
		assertEquals(-1, SdkConfig.lockOwner);
		assertNull(SdkConfig.getContext());
		assertEquals("", SdkConfig.getPayCode());
		assertTrue(SdkConfig.isReady());
		assertTrue(SdkConfig.tryLock(2));
		// The lock is static, so it is released here and later tests do not start out locked.
		SdkConfig.unlock();
	}
}
