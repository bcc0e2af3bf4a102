package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Stand-in for the Cocos2d-x renderer: it draws nothing, and no game scene takes an exit. */
public class Cocos2dxRenderer implements GLSurfaceView.Renderer {

	/** Whether the game's scene took the exit request: with no scene here, it never does. */
	public boolean handleNotifyExit() {
		return false;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	public void onDrawFrame(GL10 gl) {
	}
}
