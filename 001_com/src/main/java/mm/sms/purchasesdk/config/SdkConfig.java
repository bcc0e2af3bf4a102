/*
 * Holds the purchase SDK's settings and device data as process-wide static state shared by all
 * callers. setContext must come first, because the IMSI, IMEI, package, file-path and display
 * methods all read that context. tryLock and unlock serialize one requestor at a time, and unlock
 * also wipes the context, mode and pay code through clearState. initDisplay reads the screen and
 * writes scaled sizes into UiLayout, always starting again from the defaults in reset.
 * generateTransactionId combines a base-36 time code with base-36 forms of the phone number,
 * merchant id, pay code, IMEI and IMSI, then passes them to IdentifyApp.
 */
package mm.sms.purchasesdk.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.ui.UiLayout;

public class SdkConfig
{
  private static String merchantId = "0000000000";
  private static boolean smsEnabled = true;
  private static int timeout = 60;
  
  /**
   * When true, getPhoneNumber overwrites the stored phone number with a fixed test value.
   */
  private static Boolean testMode = Boolean.valueOf(false);
  
  public static Boolean getEnabled()
  {
    return enabled;
  }
  private static String appKey="";
  public static String androidSdk = Build.VERSION.SDK;
  public static int screenWidth;
  public static int screenHeight;
  public static float density;
  private static String imsi = "";
  
  public static void setMerchantId(String s)
  {
    merchantId = s;
  }
  
  public static DisplayMetrics getDisplayMetrics2()
  {
    return getContext().getResources().getDisplayMetrics();
  }
  private static Context mContext;
  private static String channelCode = "";
  /**
   * Defaults to 1, and clearState sets it back to 1.
   */
  private static int mode = 1;
  /**
   * Stays -1 until setResultCode is called. clearState does not reset it.
   */
  private static int resultCode = -1;
  private static Boolean enabled = Boolean.valueOf(true);
  private static String appCode = "15985";
  /**
   * Holds the requestor id passed to tryLock while locked, and -1 otherwise.
   */
  public static int lockOwner = -1;
  public static String deviceModel = Build.MODEL;
  private static String sdkVersion = "1.2.0";
  private static Boolean reserved = Boolean.valueOf(false);
  /**
   * Changed only inside the synchronized tryLock and unlock.
   */
  private static boolean locked = false;
  /**
   * Starts false. It becomes true after clearState, so every unlock marks the config ready.
   */
  private static Boolean ready = Boolean.valueOf(false);
  private static String serviceId = null;
  private static String payCode = "";
  private static String extraInfo = "";
  
  public static String getSdkVersion()
  {
    return sdkVersion;
  }
  private static String phoneNumber = "";
  private static String appId = "";
  
  public SdkConfig() {}
  
  public static String getTimestamp()
  {
    // Produces fourteen digits, year first, in the device's default time zone.
    SimpleDateFormat dateFm = new SimpleDateFormat("yyyyMMddHHmmss");
    java.util.Date date = new java.util.Date(System.currentTimeMillis());
    String tt = dateFm.format(date);
    
    Logger.debug("MMBillingSDk", "str time =  " + tt);
    
    return tt;
  }
  
  private static String orderId = "";
  
  private static String imei = "";
  
  public static Boolean debugEnabled = Boolean.valueOf(false);
  
  public static boolean useLongNumber = false;
  
  public static String getOrderId() {
    return orderId;
  }
  
  public static int getMode() {
    return mode;
  }
  
  public static Boolean isTestMode()
  {
    return testMode;
  }
  
  public static String getWelcomeMessage()
  {
    return "尊敬的用户，欢迎使用中国移动手机话费支付，您的支付请求将通过短信加密方式发送给中国移动支付系统。支付成功后，您可登陆mm.10086.cn或拨打10086查询购买记录。 ";
  }
  
  public static String encodeBase36(long value)
  {
    Logger.debug("MMBillingSDk", "t10=  " + value);
    
    Logger.debug("MMBillingSDk", "tt=  " + value);
    
    // Worked example for 100: 100 % 36 is 28, giving "S", and the quotient is 2. The loop then
    // appends "2" and stops, making "S2". Reversing gives "2S", and 2*36+28 = 100. An input of 0
    // returns "0".
    long result = value / 36L;
    String s = "" + toBase36Digit(value % 36L);
    
    // digits are collected least significant first, then reversed
    while (result > 0L) {
      s = s + toBase36Digit(result % 36L);
      result /= 36L;
    }
    
    StringBuffer reversed = new StringBuffer(s);
    reversed.reverse();
    
    Logger.debug("MMBillingSDk", "result=  " + s);
    
    Logger.debug("MMBillingSDk", "reresult=  " + reversed);
    
    Logger.debug("MMBillingSDk", "result.length()=  " + s.length());
    
    return reversed.toString();
  }
  
  public static String stripSymbols(String data) {
    // Removes ASCII letters and the listed ASCII and full-width punctuation. Digits, spaces,
    // hyphens and any unlisted characters remain. So the result can still fail Long.parseLong in
    // generateTransactionId.
    return data.replaceAll("[a-zA-Z`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]", "");
  }
  
  public static void setResultCode(int code) {
    resultCode = code;
  }
  
  public static void setAppInfo(String appId, String appKey) {
    SdkConfig.appId = appId;
    SdkConfig.appKey = appKey;
  }
  
  /**
   * Only one requestor holds the lock at a time. Any later call returns false, even from the same
   * requestor, until unlock runs.
   */
  public static synchronized boolean tryLock(int requestor) {
    if (!locked) {
      locked = true;
      lockOwner = requestor;
      return true;
    }
    return false;
  }
  
  public static Boolean isReady() {
    return ready;
  }
  
  public static String toBase36Digit(long digit) {
    String r = "";
    if (digit < 10L)
      r = "" + digit;
    else {
      // Digits of 10 and above map to letters: 55+10 = 65 gives 'A', and 35 gives 'Z'. No range
      // check is made, so 36 or more gives characters past 'Z'.
      r = (char)(55L + digit) + "";
    }
    return r;
  }
  
  public static String setPayCode(String code) {
    payCode = code;
    return payCode;
  }
  
  public static void setMode(int mode) {
    SdkConfig.mode = mode;
  }
  
  public static void setTestMode(Boolean mode) {
    testMode = mode;
  }
  
  public static void setSmsEnabled(boolean b) {
    smsEnabled = b;
  }
  
  public static boolean isSmsEnabled() {
    return smsEnabled;
  }
  
  public static void setEnabled(Boolean b) {
    enabled = b;
  }
  
  public static void setServiceId(String id) {
    // A blank or whitespace-only id is stored as null. A null argument throws NullPointerException
    // from trim.
    if (id.trim().length() == 0)
      serviceId = null;
    else
      serviceId = id;
  }
  
  public static String getServiceId() {
    return serviceId;
  }
  
  public static int getTimeout() {
    return timeout;
  }
  
  public static String getMerchantId() {
    return merchantId;
  }
  
  public static void setChannelCode(String c) {
    channelCode = c;
  }
  
  public static int getResultCode() {
    return resultCode;
  }
  
  public static void setPhoneNumber(String phoneNumber) {
    SdkConfig.phoneNumber = phoneNumber;
  }
  
  public static void setExtraInfo(String info) {
    extraInfo = info;
  }
  
  private static boolean sandbox = false;
  
  public static Context getContext()
  {
    return mContext;
  }
  
  public static void setContext(Context context) {
    mContext = context;
  }
  
  public static String getChannelCode() {
    return channelCode;
  }
  
  public static String getServiceCode() {
    return appCode;
  }
  
  public static synchronized void unlock() {
    locked = false;
    lockOwner = -1;
    // Clearing here also nulls the context, so setContext must be called again before any
    // context-based method.
    clearState();
  }
  
  public static String getImsi()
  {
    TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
    
    // Needs a context set through setContext. A missing or empty subscriber id is replaced by a
    // fixed digit string, which keeps the later parseLong from getting an empty string.
    imsi = telephonyManager.getSubscriberId();
    
    if ((imsi == null) || (imsi.equals(""))) {
      imsi = "10086";
    }
    Logger.log(0, "MMBillingSDk", "Imsi-->" + imsi);
    
    return imsi;
  }
  
  public static void clearState() {
    mContext = null;
    channelCode = "";
    mode = 1;
    payCode = "";
    ready = Boolean.valueOf(true);
    reserved = Boolean.valueOf(false);
    // reset restores the UiLayout defaults, so a later initDisplay scales from a known baseline.
    reset();
  }
  
  public static String getPayCode() {
    return payCode;
  }
  
  public static void initDisplay()
  {
    // The scaling below multiplies the current UiLayout margins, padding and spacing. Without this
    // reset, a second call would compound the earlier scaling.
    reset();
    
    UiLayout.init();
    DisplayMetrics dm = new DisplayMetrics();
    
    WindowManager winMgr = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
    Display phoneDis = winMgr.getDefaultDisplay();
    phoneDis.getMetrics(dm);
    density = dm.density;
    screenHeight = dm.heightPixels;
    screenWidth = dm.widthPixels;
    
    UiLayout.screenWidth = screenWidth;
    // Low-density screens start from a padding of 5 instead of 10, before the padding is scaled.
    if (density < 1.0F) {
      UiLayout.padding = 5;
    }
    
    // layout sizes are scaled against an 800 pixel reference
    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
    {
      
      // Example at 1280x720 landscape: heightScale is 1.5, dialogHeight is int(280.8) = 280, and
      // contentHeight is int(223.2) = 223.
      UiLayout.heightScale = (screenHeight / 480.0F);
      UiLayout.dialogHeightPercent = 39.0F;
      UiLayout.dialogHeight = ((int)(UiLayout.dialogHeightPercent * screenHeight / 100.0F));
      UiLayout.contentHeightPercent = 31.0F;
      
      UiLayout.contentHeight = ((int)(UiLayout.contentHeightPercent * screenHeight / 100.0F));
      // Uses integer arithmetic, so 1280 gives 160 and marginTop becomes 160*10/100 = 16.
      UiLayout.scalePercent = (screenWidth * 100 / 800);
      UiLayout.marginTop = ((int)(UiLayout.scalePercent * UiLayout.marginTop / 100.0F));
      UiLayout.marginBottom = ((int)(UiLayout.scalePercent * UiLayout.marginBottom / 100.0F));
      UiLayout.padding = ((int)(UiLayout.scalePercent * UiLayout.padding / 100.0F));
      UiLayout.spacing = ((int)(UiLayout.scalePercent * UiLayout.spacing / 100.0F));
      UiLayout.landscape = true;
      
      // Text sizes are scaled only when density is exactly 1.0. Other densities keep the reset
      // sizes.
      if (density == 1.0F) {
        UiLayout.titleTextSize *= UiLayout.heightScale;
        UiLayout.textSize = (UiLayout.textSize * UiLayout.scalePercent / 100.0F);
        UiLayout.buttonTextSize *= UiLayout.heightScale;
      }
    } else {
      // In portrait, both the height scale and the percentage scale come from the screen height
      // alone.
      UiLayout.heightScale = (screenHeight / 800.0F);
      UiLayout.dialogHeightPercent = 42.0F;
      UiLayout.dialogHeight = ((int)(UiLayout.dialogHeightPercent * screenHeight / 100.0F));
      UiLayout.contentHeightPercent = 35.0F;
      
      UiLayout.contentHeight = ((int)(UiLayout.contentHeightPercent * screenHeight / 100.0F));
      
      UiLayout.scalePercent = (screenHeight * 100 / 800);
      UiLayout.marginTop = ((int)(UiLayout.scalePercent * UiLayout.marginTop / 100.0F));
      UiLayout.marginBottom = ((int)(UiLayout.scalePercent * UiLayout.marginBottom / 100.0F));
      UiLayout.padding = ((int)(UiLayout.scalePercent * UiLayout.padding / 100.0F));
      UiLayout.spacing = ((int)(UiLayout.scalePercent * UiLayout.spacing / 100.0F));
      if (density == 1.0F) {
        UiLayout.titleTextSize *= UiLayout.heightScale;
        UiLayout.textSize = (UiLayout.textSize * UiLayout.scalePercent / 100.0F);
        UiLayout.buttonTextSize *= UiLayout.heightScale;
      }
      
      UiLayout.landscape = false;
    }
  }
  
  public static String getImei()
  {
    TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
    imei = telephonyManager.getDeviceId();
    Logger.log(0, "MMBillingSDk", "mImei-->" + imei);
    if ((imei == null) || (imei.equals(""))) {
      imei = "10086";
    }
    return imei;
  }
  
  public static String getPhoneNumber()
  {
    if (isTestMode().booleanValue()) {
      // This overwrites the stored field, so the test number remains after test mode is turned
      // off, until setPhoneNumber is called.
      phoneNumber = "99999999";
    }
    
    return phoneNumber;
  }
  
  public static String getSmsNumber() {
    // The flag alone decides which of the two fixed numbers is returned.
    return useLongNumber ? "1252013612878427" : "1065842410";
  }
  
  public static String getAppId() {
    return appId;
  }
  
  public static String getAppKey() {
    return appKey;
  }
  
  public static String getPackageName()
  {
    PackageInfo packageInfo = null;
    try {
      packageInfo = getContext().getPackageManager().getPackageInfo(
        getContext().getPackageName(), 
        0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return packageInfo.packageName;
  }
  
  public static void setReady(Boolean r) {
    ready = r;
  }
  
  public static String getVersionName() {
    PackageInfo packageInfo = null;
    try {
      packageInfo = getContext().getPackageManager().getPackageInfo(
        getContext().getPackageName(), 
        0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return packageInfo.versionName;
  }
  
  private static void reset() {
    // These are the baseline values that initDisplay scales, and both reset and clearState restore
    // them.
    UiLayout.marginTop = 10;
    UiLayout.marginBottom = 10;
    UiLayout.padding = 10;
    UiLayout.spacing = 20;
    
    UiLayout.dialogHeightPercent = 1.0F;
    UiLayout.heightScale = 1.0F;
    
    UiLayout.hintTextSize = 16.0F;
    UiLayout.textSize = 15.0F;
    UiLayout.buttonTextSize = 16.0F;
    UiLayout.titleTextSize = 18.0F;
  }
  
  public static String getChannelType() {
    return "SMS";
  }
  
  public static String getEmptyValue()
  {
    return "";
  }
  
  // seconds elapsed since 2011-01-01, in base 36
  public static String getTimeString() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    java.util.Date start = new java.util.Date();
    try {
      // The parse uses the default time zone. If it fails, start keeps the current time and the
      // result is close to "0".
      start = format.parse("2011-01-01 0:0:0");
    } catch (ParseException e) {
      e.printStackTrace();
    }
    java.util.Date now = new java.util.Date();
    // Example: 3600 elapsed seconds encode as "2S0", since 2*1296 + 28*36 + 0 = 3600.
    long seconds = (now.getTime() - start.getTime()) / 1000L;
    
    return encodeBase36(seconds);
  }
  
  public static String generateTransactionId() {
    String phoneNumber = getPhoneNumber();
    // The order id is replaced on every call and must be set before getOrderId reads it below.
    setOrderId(getTimeString());
    
    // Each value must leave only digits after stripSymbols, or Long.parseLong throws
    // NumberFormatException. An empty phone number or pay code therefore throws.
    return IdentifyApp.generateTransactionID(getOrderId(), 
      encodeBase36(Long.parseLong(stripSymbols(phoneNumber))), 
      encodeBase36(Long.parseLong(stripSymbols(getMerchantId()))), 
      encodeBase36(Long.parseLong(stripSymbols(getPayCode()))), 
      encodeBase36(Long.parseLong(stripSymbols(getImei()))), 
      encodeBase36(Long.parseLong(stripSymbols(getImsi()))), 
      getAppKey());
  }
  
  public static void setOrderId(String timeBase36) {
    orderId = timeBase36;
  }
  
  public static String getDataFilePath()
  {
    String derivedFileName = "mobile.so";
    PackageManager manager = mContext.getPackageManager();
    String dataDir = null;
    try {
      ApplicationInfo appInfo = manager.getApplicationInfo(
        mContext.getPackageName(), 0);
      dataDir = appInfo.dataDir;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // The path points into a "Files" folder under the app's data directory. mkdir creates only
    // that one folder level.
    dataDir = dataDir + "/Files";
    File f = new File(dataDir);
    
    if (!f.exists())
      f.mkdir();
    dataDir = dataDir + "/" + derivedFileName;
    return dataDir;
  }
  
}
