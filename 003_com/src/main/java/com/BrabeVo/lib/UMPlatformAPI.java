/*
 * Keeps static handles to the host activity, a social sharing service and a handler, so game code
 * can share and log analytics events without holding an instance. initUMPlatformAPI must run first
 * because shareToSNS and CustomEvent read the fields it sets.
 */
package com.BrabeVo.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class UMPlatformAPI {
	public static Context mContext;
	public static Activity MainActivity;
	public static Handler mhandler;
	public static UMSocialService mcontroller;
	
	public static void initUMPlatformAPI(Activity theActivity)
	{		
    	MainActivity = theActivity;
    	mContext = theActivity;
		// The sharing service is created once here and reused by every later share, with its
		// default text set right away.
		mcontroller = UMServiceFactory.getUMSocialService("Android", RequestType.SOCIAL);	
		mcontroller.setShareContent("友盟致力于为中国的开发者提供专业的移动应用统计分析工具、实用组件以及推广服务。为开发者创造价值，是我们最大的价值。");
        mhandler = new Handler();
	}
	
	
	public static void shareToSNS(int socialplatform)
	{
		// The share panel is UI, so it is posted to the UI thread because callers may be on any
		// thread.
		MainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	mcontroller.openShare(mContext, false);
            }
        });
	}
	
	public static void CustomEvent(String eventid, String label)
	{
		// An empty label sends the event without a label; a null label throws NullPointerException
		// from compareTo.
		if(label.compareTo("")!=0)
			MobclickAgent.onEvent(mContext, eventid,label);
		else
			MobclickAgent.onEvent(mContext, eventid);
	}
}
