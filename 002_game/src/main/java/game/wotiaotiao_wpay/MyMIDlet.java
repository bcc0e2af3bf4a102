/*
 * Starts the game by creating MyCanvas and making it current on the first startApp only, so later
 * resumes keep the same canvas. url opens a platform request and then ends the MIDlet whether or
 * not it succeeds.
 */
package game.wotiaotiao_wpay;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MyMIDlet extends MIDlet {
	public boolean firstrun = true;
	MyCanvas mc;
	long pause_start_time;
	long pause_time = 0;

	public MyMIDlet() {
	}

	public void startApp() {
		if (firstrun == true) {
			mc = new MyCanvas(this);
			Display.getDisplay(this).setCurrent(mc);
			firstrun = false;
		}
	}

	public void pauseApp() {
	}

	public void url() {
		try {
			this.platformRequest("http://wapgame.189.cn");
		} catch (Exception ex) {
			ex.printStackTrace();
			this.notifyDestroyed();
		}
		this.notifyDestroyed();
	}

	public void destroyApp(boolean unconditional) {
		this.notifyDestroyed();
	}

}
