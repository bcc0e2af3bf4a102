package mm.sms.purchasesdk.ui;

/** Stand-in for the purchase SDK's payment-dialog layout sizes, which SdkConfig scales. */
public class UiLayout {
	public static int screenWidth;
	public static int marginTop;
	public static int marginBottom;
	public static int padding;
	public static int spacing;
	public static int dialogHeight;
	public static int contentHeight;
	public static int scalePercent;
	public static float dialogHeightPercent;
	public static float contentHeightPercent;
	public static float heightScale;
	public static float hintTextSize;
	public static float textSize;
	public static float buttonTextSize;
	public static float titleTextSize;
	public static boolean landscape;

	/** Clears the sizes worked out for the last screen. */
	public static void init() {
		screenWidth = 0;
		dialogHeight = 0;
		contentHeight = 0;
		scalePercent = 0;
		landscape = false;
	}
}
