/*
 * Starts the game's native engine in a landscape activity. It first checks for OpenGL ES 2.0, then
 * sets the engine's resource folder, package and versioned resource archive name. Next it stacks a
 * text-input field under a GL surface view and initialises the third-party platform SDK and the
 * analytics and sharing helper. Without ES 2.0 support the activity finishes at once. Pause and
 * resume are passed on to the GL view and analytics, and destroy tells the platform SDK to exit.
 */
package com.telmebex.deadrageprologue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ObroTro.lib.ThirdPlatformInterface;
import com.BrinoZa.lib.APPMessageBox;
import com.BrinoZa.lib.CopyResource;
import com.BrabeVo.lib.UMPlatformAPI;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class DeadragePrologue extends Cocos2dxActivity{
    private static String folder = "TiKnight/DeadRagePrologue.Telmebex";
    private static String sdkVersion = Build.VERSION.SDK;    
    private static String gameVersion = "";
    private static String resourceName = "";
    private static String apkName = null;
    private Cocos2dxGLSurfaceView mGLView;
    static {
        // These native libraries load once, in this order, when the class is first used, so they
        // are in place before onCreate reaches native code.
        System.loadLibrary("zzip");
        System.loadLibrary("fmodexL");
        System.loadLibrary("DeadRage");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	if (detectOpenGLES20()){
    		{
    			//initialize the properties
				String packageName = getApplication().getPackageName();
                super.setPackageName(packageName);
                DeadragePrologue.setResourcePath();
                gameVersion = getCurrentVersion();
                // For example, version 1.2 gives resource_1.2.bar, so each app version looks for
                // its own archive.
                resourceName = "resource_"+gameVersion+".bar";
                apkName = packageName;
                setResourceElement(apkName,folder,resourceName);
                CopyResource.setAppContext(DeadragePrologue.this);
                new APPMessageBox(DeadragePrologue.this);
                setAppLanguage("zh");
                
                // initialize layout with gl view.
                ViewGroup.LayoutParams framelayout_params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
                                               ViewGroup.LayoutParams.FILL_PARENT);
                FrameLayout framelayout = new FrameLayout(this);
                framelayout.setLayoutParams(framelayout_params);

                setCooperationName("9City_gfan");

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                ViewGroup.LayoutParams edittext_layout_params = 
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
                                               ViewGroup.LayoutParams.WRAP_CONTENT);
                Cocos2dxEditText edittext = new Cocos2dxEditText(this);
                edittext.setLayoutParams(edittext_layout_params);        
                // The edit text is added first, so the GL view added after it draws on top while
                // still receiving typed text through setTextField.
                framelayout.addView(edittext);

                mGLView = new Cocos2dxGLSurfaceView(this);

                framelayout.addView(mGLView);

                mGLView.setEGLContextClientVersion(2);
                // Asks for RGB 5-6-5 colour with no alpha, a 24-bit depth buffer and no stencil.
                mGLView.setEGLConfigChooser(5,6,5,0,24,0);
                mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());
                mGLView.setTextField(edittext);

                setContentView(framelayout);
                
                // The activity must be handed to the platform interface before its SDK is
                // initialised.
                ThirdPlatformInterface.setAppActivity(this);
                ThirdPlatformInterface.initializePlatformSDK();
                UMPlatformAPI.initUMPlatformAPI(this);
    		}
    	} else {
    		Log.d("activity","don't support gles2.0");
    		this.finish();
    	}
    }
    
    public static void setResourcePath() {
         Cocos2dxActivity.setResourcePath(folder);
    }
    
    /**
     * hide the navigation bar on API levels above 10
     */
    public void hideSystemUI(){
		// Build.VERSION.SDK holds the API level as a string, so it is parsed first; level 11 and
		// above get the hide-navigation flag.
		if (Integer.parseInt(sdkVersion) > 10) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}  
	}

    @Override
	protected void onPause() {
		super.onPause();
		// The GL view is paused together with the activity so its render thread stops while the
		// game is in the background.
		mGLView.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		MobclickAgent.onResume(this);
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		ThirdPlatformInterface.platformExit();
	}

    private boolean detectOpenGLES20() {
        ActivityManager am =
            (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means ES 2.0,
        // and any 3.x value also passes.
        return (info.reqGlEsVersion >= 0x20000);
    }
	    
}
