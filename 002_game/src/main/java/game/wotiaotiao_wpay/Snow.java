/*
 * Animates falling particles over the screen, either as animated actors from one sprite sheet (t =
 * 1) or as six small images (t = 2), with density taken from screen area. Each draw call first
 * moves every particle, then paints it. The wind direction changes every 500 updates.
 */
package game.wotiaotiao_wpay;

import game.animation.Actor;
import game.animation.Animation;
import game.data.MathTool;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Snow {
	private int iGameWidth = 0;
	private int iGameHeight = 0;
	private int iTimes = 0;
	private int winddirect = 0;
	private int downspeed = 0;
	private int SnowNum = 0;
	private int[] snowX = null;
	private int[] snowY = null;
	private int[] snowR = null;

	private int[] type = null;

	private final int ChangeDirectTime = 500;
	private final int STARTPOSITION = -30;

	Animation snow_animation;
	Image snow_img;
	Image small_snow_img[];
	private Actor[] actor;

	boolean issnow = true;

	public Snow(int sw, int sh, int t) {
		setSnowScreen(sw, sh);
		// Integer division gives 1 for a 320-pixel-high screen and 0 for any screen under 300
		// pixels high.
		downspeed = sh / 300;
		if (t == 1) {
			SnowNum = (sw * sh / 6000);// 雪花密度
			initsnow();
		}
		if (t == 2) {
			// A 240 by 320 screen gives 76800 / 1000 = 76 particles.
			SnowNum = (sw * sh / 1000);// 雪花密度
			initsmallsnow();
		}
		// SnowNum and the actor or type array must exist before this loop, because reset fills
		// them.
		snowX = new int[SnowNum];
		snowY = new int[SnowNum];
		snowR = new int[SnowNum];
		for (int i = 0; i < SnowNum; i++) {
			reset(i);
		}
	}

	public void initsnow() {
		issnow = true;
		actor = new Actor[SnowNum];
		try {
			snow_img = Image.createImage("/snow.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		snow_animation = Animation.initAnimation("snow", snow_img);
	}

	public void initsmallsnow() {
		issnow = false;
		type = new int[SnowNum];
		small_snow_img = new Image[6];
		for (int i = 0; i < 6; i++) {
			try {
				small_snow_img[i] = Image.createImage("/" + i + ".png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void setSnowScreen(int sw, int sh) {
		iGameWidth = sw;
		iGameHeight = sh;
	}

	public void draw(Graphics g) {
		this.update();
		if (issnow) {
			for (int i = 0; i < SnowNum; i++) {
				actor[i].nextFrame_Cyc();
				actor[i].set_x(snowX[i]);
				actor[i].set_y(snowY[i]);
				actor[i].draw(g, 0, 0);
			}
		} else {
			for (int i = 0; i < SnowNum; i++) {

				g.drawImage(small_snow_img[type[i]], snowX[i], snowY[i],
						Graphics.HCENTER | Graphics.VCENTER);

			}
		}
	}

	public void update() {
		iTimes++;
		if (iTimes % ChangeDirectTime == 0) {
			winddirect = MathTool.GetRandomNum(0, 2); // 0 - 2
		}
		snowMove();
	}

	private void snowMove() {
		for (int i = 0; i < SnowNum; i++) {
			switch (winddirect) {
			case 0:
				snowX[i] += MathTool.GetRandomNum(-1, 3); // -1-3
				break;
			case 1:
				snowX[i] -= MathTool.GetRandomNum(-1, 3); // -3-1
				break;
			case 2:
				snowX[i] -= MathTool.GetRandomNum(-2, 2); // -2-2
				break;
			default:
				break;
			}
			snowY[i] += downspeed;
			// A particle is recycled once it drifts past -30 on the left or width + 10 on the
			// right, or falls below height + 5.
			if ((snowX[i] < STARTPOSITION || snowX[i] > iGameWidth + 10)
					|| snowY[i] > iGameHeight + 5)
				reset(i);
		}
	}

	private void reset(int id) {
		if (issnow) {
			actor[id] = new Actor(snow_animation);
			actor[id].set_indexAnimate(MathTool.GetRandomNum(1, 3));
		} else {
			type[id] = MathTool.GetRandomNum(0, 5);
		}
		// Reset places the particle anywhere from -30 up to the screen size on each axis, not only
		// at the top.
		snowX[id] = MathTool.GetRandomNum(-30, iGameWidth);
		snowY[id] = MathTool.GetRandomNum(-30, iGameHeight);
		snowR[id] = MathTool.GetRandomNum(1, 4);
	}

	public void destroy() {
		snowX = null;
		snowY = null;
		snowR = null;
	}
}
