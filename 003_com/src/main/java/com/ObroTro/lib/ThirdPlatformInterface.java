/*
 * Bridges the game to the BXPay payment SDK and the AppConnect offers wall, reporting payment
 * results back through native methods. setAppActivity must run before initializePlatformSDK, which
 * creates the BXPay instance that paymentByItemIDPlatform later uses and collects coins-wall
 * points into mfcoinsWallReward for the game to poll through coinsWallReward. Login, logout and
 * item-info payment do nothing, and the support flags are fixed values.
 */
package com.ObroTro.lib;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.bx.pay.BXPay;
import com.juzi.main.AppConnect;
import com.telmebex.deadrageprologue.DeadragePrologue;

import java.util.Map;

public class ThirdPlatformInterface  {
	private static DeadragePrologue mainactivity;
	static Context maincontext;
	private static boolean supportVirtualStore = false;
	private static boolean supportMessagePayment = true;
	private static boolean supportManageAccount = false;
	private static boolean supportCoinsWall = true;
    /**
     * -1.0f means no reward has been collected yet.
     */
    static float mfcoinsWallReward = -1.0f;
    static BXPay mbxPay = null;
    static String mpayCode = "";
	private static String muserID;
    private static TextView mTextView;
    private static TextView mProfileView;
	
	/**
	 * Created during class initialisation, so it posts to the looper of the thread that first
	 * loads this class.
	 */
	static Handler hr = new Handler();
	
	
	public static void setAppActivity(DeadragePrologue app) {
		mainactivity = app;
		maincontext = mainactivity;
	}

	public static void initializePlatformSDK() {
		mbxPay = new BXPay(mainactivity);
        // The new thread only posts; getPoints and spendPoints run on hr's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                hr.post(new Runnable() {
                public void run() {
                	// Collect coins-wall points and spend them as reward
                	String strReward = AppConnect.getInstance(maincontext).getPoints(maincontext);	        	
    				// A reply of "25" spends all 25 points and sets the reward to 25.0; a reply
    				// containing Error, or equal to 0, leaves the reward unchanged.
    				if ( !strReward.contains("Error") && Integer.parseInt(strReward) != 0 ){
                    	AppConnect.getInstance(maincontext).spendPoints(Integer.parseInt(strReward));
    					mfcoinsWallReward = Float.parseFloat(strReward);
    				}
                }
               });
                }
        }).start();
        
        
	}
	
	public static void loginPlatform() {        
	
	}
	
	public static boolean checkUserLogin() {	
		return true;
	}
	
	public static void logoutPlatform() {

	}
	
	public static void paymentPlatform() {

	}
	
	public static void paymentByItemIDPlatform(final String itemid) {
        // Kept in a static field, so a second call before the callback fires changes the item id
        // reported for the first.
        mpayCode = itemid;
		mainactivity.runOnUiThread(new Runnable(){


			@Override
			public void run() {
				mbxPay.pay(mpayCode,  new BXPay.PayCallback() {
				    //支付接口
				    @Override
					public void pay(Map<String, String> resultInfo) {
				    	//取回传关键数据(结果、价格、订单号)
				        String result = resultInfo.get("result");
				        
				        // Success, cancel and any other non-pass result each reach native code;
				        // "pass" produces no callback. price is parsed as an int and widened to
				        // the native float parameter.
				        if (result.equals("success")) {
				        	// 购买成功
					        nativePaymentComplete(resultInfo.get("bookNo") + "", mpayCode,
					        		Integer.parseInt(resultInfo.get("price")));
				        } else if (result.equals("cancel")) {
				        	// 购买取消
				        	nativePaymentCancel();
				        } else if (result.equals("pass")) {
				        	// 不回调
				        	
				        } else {
				        	// 购买失败
				        	nativePaymentError();
				        }
				    }
				});
			}		
		});


	}
	
	public static void paymentByItemInfoPlatform(String item_name, String item_id, String item_introduce, int item_cost) {

	}

	public static boolean virtualStoreSupportByPlatform() {
		return supportVirtualStore;
	}
	
	public static boolean messagepaymentByPlatform() {
		return supportMessagePayment;
	}

	public static boolean supportManageAccountPlatform() {
		return supportManageAccount;
	}
	
	public static boolean supportCoinsWallByPlatform() {
		return supportCoinsWall;
	}

	public static void platformExit() {
        AppConnect.getInstance(maincontext).finalize();
	}
	
	/**
	 * Declared for login and logout results; nothing in this class calls them.
	 */
	private static native void nativeLoginPlatformComplete(String userID, String name);
	private static native void nativeLoginPlatformError();
	private static native void nativeLoginPlatformCancel();
	
	private static native void nativeLogoutPlatformComplete();
	private static native void nativeLogoutPlatformError();
	private static native void nativeLogoutPlatformCancel();
	
	static native void nativePaymentComplete(String orderID, String itemID, float price);
	static native void nativePaymentError();
	static native void nativePaymentCancel();

    public static void coinsWall(){
        AppConnect.getInstance(maincontext).showOffers(maincontext);
    }
    
    /**
     * Returns the last collected reward without resetting it, so repeated calls report the same
     * points.
     */
    public static float coinsWallReward(){
		return mfcoinsWallReward;
    }
}
