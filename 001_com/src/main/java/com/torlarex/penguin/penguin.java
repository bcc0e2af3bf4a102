/*
 * Runs the game's Cocos2d-x activity and connects the native shop to a GameInterface billing flow.
 * Loading the class loads the two native libraries. onCreate records the running instance,
 * initializes billing and builds the shared pay callback. payItem turns a numeric index into a
 * three-digit billing code and starts billing with that callback. On a successful result,
 * sendToHandler maps the code to a value for ShopHandler.nativeBuySuccess. onResume and onPause
 * forward lifecycle events to MobclickAgent.
 */
package com.torlarex.penguin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;

import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class penguin extends Cocos2dxActivity{
	/**
	 * Static, and assigned only in onCreate, so payItem depends on onCreate having run first to
	 * get a non-null callback.
	 */
	static GameInterface.IPayCallback payCallback;
	/**
	 * Set in onCreate and used by payItem as the billing activity, and by the handler to reach the
	 * GL thread.
	 */
	static penguin active = null;
	public static String tipsval = "";
	static int codeid=0;
	
	public static Handler myHandler;
	
   String pendingCode = "";
    static {
            // Runs once when the class is initialized, so both libraries are present before any
            // native ShopHandler call.
            System.loadLibrary("network");
            System.loadLibrary("game");
    }
    // Reports a successful purchase of the given billing code to the native shop
    void sendToHandler(String aCode) {
    	// Each matched code from "001" to "013" passes its own fixed value and returns at once.
    	// Any other code, including null-free but unlisted ones, matches nothing and reports no
    	// purchase.
    	if(aCode.equals("001")) {
    		ShopHandler.nativeBuySuccess(1);
    		 return;
    	}
    	
    	if(aCode.equals("002")) {
    		ShopHandler.nativeBuySuccess(11);
    		return;
    	}
    	
    	if(aCode.equals("003")) {
    		ShopHandler.nativeBuySuccess(27);
    		return;
    	}
    	
    	if(aCode.equals("004")) {
    		ShopHandler.nativeBuySuccess(41);
    		return;
    	}
    	
    	if(aCode.equals("005")) {
    		ShopHandler.nativeBuySuccess(55);
    		return;
    	}
    	
    	if(aCode.equals("006")) {
    		ShopHandler.nativeBuySuccess(68);
    		 return;
    	}
    	
    	if(aCode.equals("007")) {
    		ShopHandler.nativeBuySuccess(82);
    		return;
    	}
    	
    	if(aCode.equals("008")) {
    		ShopHandler.nativeBuySuccess(110);
    		return;
    	
    	}
       if(aCode.equals("009")) {
    		ShopHandler.nativeBuySuccess(137);
    		return;
    	
    	}
       if(aCode.equals("010")) {
    		ShopHandler.nativeBuySuccess(165);
    		return;
    	
    	}if(aCode.equals("011")) {
    		ShopHandler.nativeBuySuccess(206);
    		return;
    	
    	}if(aCode.equals("012")) {
    		ShopHandler.nativeBuySuccess(275);
    		return;
    	
    	}
    	if(aCode.equals("013")) {
    		ShopHandler.nativeBuySuccess(412);
    		return;
    	
    	}
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // create variable to hold reference to this activity
            active = this;
            // The no-argument Handler binds to the looper of the thread running onCreate, which is
            // the main thread.
            myHandler = new Handler(){  
        		@Override
        		public void handleMessage(Message msg) {  
        			System.out.println("devlog: handleMessage(): msg.what= 1");

        		    penguin.active.runOnGLThread(new Runnable() {
      							@Override
      							public void run() {
      							}   
      			});
        			                                
        		}  
        	};  
             
            // Must run before doBilling, which payItem calls later with this activity.
            GameInterface.initializeApp(this);


            payCallback = new GameInterface.IPayCallback() {

                    @Override
                    public void onResult(int resultCode, String billingIndex, Object obj) {
                            String result = "";
                            switch (resultCode) {
                            // Only result code 1 reaches the native shop. Codes 2 and every other
                            // value just build a text.
                            case 1:
                            	System.out.println("devlog: GameInterface.IPayCallback: billingIndex "+ billingIndex);
                                    result = "购买道具" + billingIndex + "] 成功! ";
                                    Message  msg=new Message(); 
                                    // This runs before parseInt, so a non-numeric billingIndex is
                                    // already reported to the native shop before
                                    // NumberFormatException is thrown.
                                    sendToHandler(billingIndex);
                                    msg.what=Integer.parseInt(billingIndex);  
                                    System.out.println("devlog: GameInterface.IPayCallback: msg.what "+ msg.what);
                                    break;
                            case 2:
                                    result = "购买道具" + billingIndex + "] 失败!";
                                    break;
                            default:
                                    result = "购买道具" + billingIndex + "] 取消!";
                                    break;
                            }               
                    }

            };
            
    }

   @Override
    public void payItem(String index,String price,String aCode){
        System.out.println("devlog: payItem and nativeBuySuccess");
    	// The index is left-padded to three characters. For example, "5" gives "005" and "12"
    	// gives "012". These match the codes that sendToHandler accepts.
    	int iCode=Integer.parseInt(index);
    	String codes="00"+index;
    	if(iCode>=10)
    		codes="0"+index;
    	System.out.println("devlog: payItem codes:"+codes);
    	
         // Billing runs against the activity saved in onCreate, and its result arrives in
         // payCallback.onResult.
         GameInterface.doBilling(active, true, true, codes, null, payCallback);
       
    }
 @Override
    protected void onResume() {
            super.onResume();
            // Each onResume is paired with the onPause below, so the analytics agent sees matched
            // session events.
            MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
            super.onPause();
            MobclickAgent.onPause(this);
    }
  
}
