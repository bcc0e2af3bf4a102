package mm.sms.purchasesdk.fingerprint;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the purchase SDK's app fingerprint: the transaction id is the parts joined,
 * signed with the first 8 hex digits of SHA-1 over the parts and the app key, each
 * kept apart.
 */
public class IdentifyApp {

	public static String generateTransactionID(String orderId, String phone, String merchantId, String payCode,
			String imei, String imsi, String appKey) {
		String parts = orderId + phone + merchantId + payCode + imei + imsi;
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1")
					.digest(String.join("|", orderId, phone, merchantId, payCode, imei, imsi, appKey)
							.getBytes(StandardCharsets.UTF_8));
			StringBuilder signature = new StringBuilder();
			for (int i = 0; i < 4; i++) {
				signature.append(String.format("%02X", digest[i]));
			}
			return parts + signature;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
