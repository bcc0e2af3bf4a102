/*
 * Picks localized exit-prompt text for the Cocos2d-x layer and starts the exit flow. The
 * constructor stores a static Context that every static method then reads, so an instance must be
 * built before showExitDialog or notifyingExit runs. notifyingExit first lets the renderer handle
 * the exit and shows a message box only when that returns false.
 */
package com.BrinoZa.lib;

import android.content.Context;

import com.telmebex.deadrageprologue.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class APPMessageBox {
	/**
	 * Shared by all instances; the most recently constructed instance's context is the one used.
	 */
	private static Context mContext;
	private static Cocos2dxRenderer mRenderer;

	public APPMessageBox(Context ctx) {
		mContext = ctx;        	
    }
	
	/**
	 * Shows nothing itself: it appends the two button labels to the caller's buffers, which act as
	 * out-parameters.
	 */
	public static void showExitDialog(StringBuffer positivestrbuf, StringBuffer cancelstrbuf) {
		
		String positive = mContext.getResources().getString(R.string.str_notify_positive_en);
		String cancel = mContext.getResources().getString(R.string.str_notify_cancel_en);				
		// Any language other than zh, en or tw keeps the English strings set above.
		String language = Cocos2dxActivity.getCurrentLanguage();
		if (language.equals("zh")) {
			positive = mContext.getResources().getString(R.string.str_notify_positive_zh);
			cancel = mContext.getResources().getString(R.string.str_notify_cancel_zh);					
		} else if (language.equals("en")) {
			positive = mContext.getResources().getString(R.string.str_notify_positive_en);
			cancel = mContext.getResources().getString(R.string.str_notify_cancel_en);		
		} else if (language.equals("tw")) {
			positive = mContext.getResources().getString(R.string.str_notify_positive_tw);
			cancel = mContext.getResources().getString(R.string.str_notify_cancel_tw);					
		} 
		
		positivestrbuf.append(positive);
		cancelstrbuf.append(cancel);
		
	}
	
	public static void notifyingExit(Cocos2dxRenderer renderer) {
		
		mRenderer = renderer;
		
		boolean notifySucceeded = mRenderer.handleNotifyExit();

		if (notifySucceeded == false) {
			
			String notifytext = mContext.getResources().getString(R.string.str_notify_en);
			
			// The same language rule applies here: zh and tw get their own text, everything else
			// stays English.
			String language = Cocos2dxActivity.getCurrentLanguage();
			if (language.equals("zh")) {
				
				notifytext = mContext.getResources().getString(R.string.str_notify_zh);
								
			} else if (language.equals("en")) {
				
				notifytext = mContext.getResources().getString(R.string.str_notify_en);

			} else if (language.equals("tw")) {
				
				notifytext = mContext.getResources().getString(R.string.str_notify_tw);
								
			} 
						
			Cocos2dxActivity.showExitMessageBox(null, notifytext);
			
		}
	}
	
	public static void exitGame() {
		
		Cocos2dxGLSurfaceView.notifyingExit();
	}

}
