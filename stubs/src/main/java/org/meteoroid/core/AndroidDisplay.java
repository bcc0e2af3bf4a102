package org.meteoroid.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Part of the Meteoroid stand-in: the engine's J2ME Display on an activity. Each canvas paints
 * into an offscreen Bitmap of the device's screen size through one Graphics for its whole life;
 * a View shows that Bitmap scaled to the view. repaint requests (from any thread) coalesce into
 * one paint on the main thread, made only while the canvas is current, the activity in front and
 * still running the MIDlet. The view turns keys and touches into J2ME calls: DPAD up, down,
 * left, right, centre -> -1 to -5, MENU -> -6, BACK -> -7, digits -> '0' to '9'; touches ->
 * pointerPressed/pointerReleased in canvas pixels. Pause gives the canvas hideNotify, the resume
 * after it showNotify. An exception thrown by the game in a callback is printed, as a phone's
 * event thread would.
 */
final class AndroidDisplay extends Display {
	private final Activity host;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<Canvas, Screen> screens = new WeakHashMap<Canvas, Screen>();
	private final Map<Integer, Font> fonts = new HashMap<Integer, Font>();
	private final Application.ActivityLifecycleCallbacks lifecycle = new Lifecycle();
	private volatile Screen current;
	private volatile boolean paused;
	private volatile boolean destroyed;

	AndroidDisplay(Activity host) {
		this.host = host;
		host.getApplication().registerActivityLifecycleCallbacks(lifecycle);
	}

	public void setCurrent(final Canvas next) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			main.post(new Runnable() {
				public void run() {
					setCurrent(next);
				}
			});
			return;
		}
		// A null is ignored, and only a Canvas can be made current. MIDP's setCurrent takes any
		// Displayable, and it reads null as a request to put the application in the background.
		if (next == null || (current != null && current.canvas == next)) {
			return;
		}
		Screen screen;
		synchronized (screens) {
			screen = screens.get(next);
			if (screen == null) {
				screen = new Screen(next);
				screens.put(next, screen);
			}
		}
		if (current != null && !paused) {
			current.hidden();
		}
		current = screen;
		host.setContentView(screen);
		if (!paused) {
			screen.shown();
		}
	}

	public boolean platformRequest(String url) {
		host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return false;
	}

	public void notifyDestroyed(MIDlet midlet) {
		JavaApplicationManager.getInstance().notifyDestroyed(midlet);
	}

	public File getRecordStoreDirectory() {
		return new File(host.getFilesDir(), "rms");
	}

	protected int getScreenWidth() {
		return DeviceManager.device.getWidth();
	}

	protected int getScreenHeight() {
		return DeviceManager.device.getHeight();
	}

	protected void repaint(Canvas canvas) {
		Screen screen = current;
		if (screen != null && screen.canvas == canvas && shows(screen)) {
			screen.requestPaint();
		}
	}

	protected Image createImage(String name) throws IOException {
		return AndroidImage.decode(name);
	}

	protected Font createFont(int face, int style, int size) {
		synchronized (fonts) {
			Font font = fonts.get(face << 16 | style << 8 | size);
			if (font == null) {
				font = new AndroidFont(face, style, size);
				fonts.put(face << 16 | style << 8 | size, font);
			}
			return font;
		}
	}

	private boolean shows(Screen screen) {
		return screen == current && !paused && !destroyed
				&& JavaApplicationManager.getInstance().getAndroidActivityProxy() == host;
	}

	private static int j2meKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return -5;
		case KeyEvent.KEYCODE_MENU:
			return -6;
		case KeyEvent.KEYCODE_BACK:
			return -7;
		default:
			return keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9
					? '0' + keyCode - KeyEvent.KEYCODE_0 : 0;
		}
	}

	/** A canvas on the device: its Bitmap, its Graphics and the view that shows them. */
	private final class Screen extends View implements Runnable {
		final Canvas canvas;
		private final Bitmap bitmap;
		private final AndroidGraphics graphics;
		private final Paint scaled = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final Rect bounds = new Rect();
		private boolean paintPending;

		Screen(Canvas canvas) {
			super(host);
			this.canvas = canvas;
			bitmap = Bitmap.createBitmap(getScreenWidth(), getScreenHeight(), Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.BLACK);
			graphics = new AndroidGraphics(bitmap);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		void requestPaint() {
			synchronized (this) {
				if (paintPending) {
					return;
				}
				paintPending = true;
				main.post(this);
			}
		}

		/** The paint on the main thread. */
		public void run() {
			synchronized (this) {
				paintPending = false;
			}
			if (shows(this)) {
				graphics.reset();
				try {
					paint(canvas, graphics);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				invalidate();
			}
		}

		void shown() {
			requestFocus();
			try {
				showNotify(canvas);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			requestPaint();
		}

		void hidden() {
			try {
				hideNotify(canvas);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onDraw(android.graphics.Canvas onScreen) {
			bounds.set(0, 0, getWidth(), getHeight());
			onScreen.drawBitmap(bitmap, null, bounds, scaled);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			int code = j2meKey(keyCode);
			if (code == 0) {
				return super.onKeyDown(keyCode, event);
			}
			try {
				if (event.getRepeatCount() == 0) {
					keyPressed(canvas, code);
				} else {
					keyRepeated(canvas, code);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			int code = j2meKey(keyCode);
			if (code == 0) {
				return super.onKeyUp(keyCode, event);
			}
			try {
				keyReleased(canvas, code);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			return true;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int x = (int) (getWidth() > 0 ? event.getX() * bitmap.getWidth() / getWidth() : event.getX());
			int y = (int) (getHeight() > 0 ? event.getY() * bitmap.getHeight() / getHeight() : event.getY());
			try {
				// Moves are dropped. MIDP delivers them to pointerDragged, but this stub passes on
				// only presses and releases.
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					pointerPressed(canvas, x, y);
				} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					pointerReleased(canvas, x, y);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			return true;
		}
	}

	/** Follows the host activity: pause hides the canvas, the resume after it shows it again. */
	private final class Lifecycle implements Application.ActivityLifecycleCallbacks {
		public void onActivityPaused(Activity activity) {
			if (activity == host && !paused) {
				paused = true;
				if (current != null) {
					current.hidden();
				}
			}
		}

		public void onActivityResumed(Activity activity) {
			if (activity == host && paused) {
				paused = false;
				if (current != null) {
					current.shown();
				}
			}
		}

		public void onActivityDestroyed(Activity activity) {
			if (activity == host) {
				destroyed = true;
				host.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
			}
		}

		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		public void onActivityStarted(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}
	}
}
