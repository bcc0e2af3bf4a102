package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the Cocos2d-x GL view: it keeps its renderer but starts no GL thread, so it
 * renders nothing.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView mainView;
	private Cocos2dxRenderer renderer;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		mainView = this;
	}

	public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
		this.renderer = renderer;
	}

	/** The engine's text input goes to this field; nothing here types into it. */
	public void setTextField(Cocos2dxEditText textField) {
	}

	/**
	 * Hands the renderer of the view last created to the game's side of the exit,
	 * com.BrinoZa.lib.APPMessageBox.notifyingExit, found by name; an app without that class has
	 * the renderer asked alone.
	 */
	public static void notifyingExit() {
		try {
			Class.forName("com.BrinoZa.lib.APPMessageBox").getMethod("notifyingExit", Cocos2dxRenderer.class)
					.invoke(null, mainView.renderer);
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			mainView.renderer.handleNotifyExit();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Empty, where GLSurfaceView's own onPause would pause a GL thread that setRenderer never
	 * started here.
	 */
	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
