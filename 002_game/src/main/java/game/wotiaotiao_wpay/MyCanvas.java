/*
 * Runs the whole game on one full-screen canvas. A background thread asks for a repaint about
 * every 60 ms, and paint picks one drawing routine per screen from Data.status_all and, inside
 * play, from Data.status_game. Keys and touches meet in keyPressed: the pointer handlers map fixed
 * screen regions to the negative key codes listed above keyPressed and forward them there, so all
 * screen changes happen in keyPressed. Resources are loaded or released one batch per frame by
 * counter-driven loaders: drawAllLoading at startup, drawgameloading, nextgameloading and
 * drawexitloading around levels. Progress shared with other classes lives in static Data fields,
 * saved through Rms, while this class keeps the per-screen flags. Unlocking beyond level 1 goes
 * through an alert dialog and the BXPay callback, which sets isFullVersion.
 */
package game.wotiaotiao_wpay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.bx.pay.BXPay;

import game.animation.Actor;
import game.animation.Animation;
import game.data.Data;
import game.data.Rms;
import game.data.Sound;
import game.data.Text;
import game.data.Tool;
import game.data.YTFont;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.meteoroid.core.JavaApplicationManager;

public class MyCanvas extends Canvas implements Runnable {
	/**
	 * The direction pad image shang is always drawn at x 4, y 160, the same values as PAD_X and
	 * PAD_Y; the text routines also subtract PAD_Y from the screen height to count how many lines
	 * fit.
	 */
	private static final int PAD_X = 4;
	private static final int PAD_Y = 160;

	/**
	 * Static, so it survives screen changes. It gates the infinite-mode menu entry on touch and
	 * starting any level once more than one is unlocked. Only the "success" branch of the payment
	 * callback sets it to true.
	 */
	public static boolean isFullVersion = false;
	public static boolean m_showNoactive = false;	// 为true时屏幕显示"游戏未激活，点击屏幕继续"
	/**
	 * Static handle used for destroyApp when the player quits and for url() from the "more games"
	 * prompts.
	 */
	public static MyMIDlet mid;
	/**
	 * Set by keyPressed on the about screen and cleared by keyReleased; while one is held,
	 * drawAbout moves the text one line per frame.
	 */
	private boolean about_down;
	private boolean about_up;
	/**
	 * Largest scroll offset for the about text, recomputed by renderAbout every frame as line
	 * count minus visible lines; it is negative when all lines fit.
	 */
	int aboutlast;
	Actor account_grate_actor;
	Animation account_grate_animation;
	Image account_grate_img;
	Animation article_animation;
	Image article_img;
	Image back_img;
	private Image background_life_img;
	private Image background_life_item_img;
	Image background_lock_img;
	Image background_time1_img;
	private Image background_time_img;
	Image background_x_img;
	Actor backgroundframe_actor;
	Animation backgroundframe_animation;
	Image backgroundframe_img;
	Image bantou_xx;
	Article study_article;
	public Animation bunny_animation;
	public Image bunny_img;
	Animation button_animation;
	Image button_img;
	Animation caution_animation;
	Image caution_img;
	/**
	 * Frame counter for drawLogo's two 25-frame phases.
	 */
	int counter;
	/**
	 * Alpha byte kept in the top eight bits; fadein and fadeout step it by 0x09000000 between 0
	 * and 0xFC000000.
	 */
	private int curAlpha;
	int[][] data;// 帮助文字的分行数据
	public Actor dialog_actor;
	public Animation dialog_animation;
	public Image dialog_img;
	/**
	 * Index into Text.dialog for the tutorial. keyPressed also uses it to decide which single move
	 * or jump the current tutorial step accepts.
	 */
	int dialog_index;
	Image exit_img;
	/**
	 * One of three loader flags (startgame, nextgame, exitgame). paint checks them in that order
	 * during STATUS_GAME_LOADING, so every key path clears all three before setting the one it
	 * wants.
	 */
	boolean exitgame;
	Animation find_animation;
	Image find_img;
	Image[] flooer1_blue;
	Image[] flooer1_pink;
	Image[] flooer2_blue;
	Image[] flooer2_pink;
	Font font;
	/**
	 * Graphics captured from paint at the first startup loading step; the dialog_actor.draw calls
	 * draw the dialog frame through it.
	 */
	Graphics g;
	Image game_gameover_img;
	Image game_success_img;
	Image gamestart_bell_img;
	Actor gamestart_lock_actor;
	Animation gamestart_lock_animation;
	Image gamestart_lock_img;
	Actor gamestart_lock_start_actor;
	Actor gamestart_tile_actor;
	Animation gamestart_tile_animation;
	Image gamestart_tile_gray_img;
	Image gamestart_tile_img;
	Image grade_img;
	Image grade_null_img;
	Image grade_yellow_img;
	public Image help_anniu;
	private boolean help_down;
	private boolean help_up;
	/**
	 * Largest value helpstart may take, written by renderHelp each frame as the number of help
	 * lines minus the lines that fit.
	 */
	int helplast;
	/**
	 * True while the "press a direction key to start" hint is shown at the start of a normal
	 * level. Any move clears it, and it blocks the right-soft-key pause and hides the control
	 * buttons.
	 */
	public boolean isdialoghelp;
	boolean issound;
	/**
	 * Shows the connect prompt over the main menu; while set, menu keys only answer it.
	 */
	private boolean isurl;
	Animation jump_animation;
	Image jump_img;
	Image key_left_ok_img;
	/**
	 * Counts startup loading steps, then main-menu frames once keyPressed resets it to 0 on
	 * entering the menu. While it is 0 or 1 the menu ignores navigation and touch only reaches the
	 * soft keys, so the first two menu frames cannot select an item.
	 */
	int lcount;
	Animation light_animation;
	Image light_img;
	private Image list_all_account_img;
	private Image list_ranking_img;
	/**
	 * Step counter for the level loaders. Every path that requests a loader resets it to 0, and
	 * each loader advances it once per frame.
	 */
	int loading_lcount;
	Image logo2;
	public Image main_img;
	Animation main_menu_font_arrow1_animation;
	Image main_menu_font_arrow1_img;
	Animation main_menu_font_arrow_animation;
	Image main_menu_font_arrow_img;
	Actor main_menu_font_arrowdown1_actor;
	Actor main_menu_font_arrowdown_actor;
	Actor main_menu_font_arrowup1_actor;
	Actor main_menu_font_arrowup_actor;
	Map map;
	public Animation mouse_animation;
	public Image new_fanhui1;
	public Image new_jump1;
	public Image new_jump2;
	public Image new_queding1;
	Image next_img;
	public String nickName;
	/**
	 * Score as shown on the HUD; it climbs 10 per frame toward Data.account so gains appear to
	 * count up.
	 */
	int now_account;
	/**
	 * Time of the last one-second countdown tick; the timer moves only when a full 1000 ms has
	 * passed since this.
	 */
	long now_time;
	/**
	 * Scratch level number used by drawGameStart: it starts at the first row's level and is
	 * incremented once per drawn row.
	 */
	int nowlevel;
	private Image number_big_blue_img;
	Image ok_img;
	public Animation owl_animation;
	public Image owl_img;
	Image[] pause_font_blue;
	Image pause_tile_blue;
	Image pause_tile_pink;
	private Image quxiao_img;
	Image restart_img;
	public Animation rhinoceros_animation;
	public Image rhinoceros_img;
	Animation shadow_animation;
	Image shadow_img;
	public Image shang;
	public Animation sheep_animation;
	public Image sheep_img;
	public Animation snake_animation;
	public Image snake_img;
	Star star;
	public Animation star_animation;
	public Image star_img;
	Image star_img1;
	Animation start_animation;
	long start_article_time;
	Image start_img;
	boolean startgame;
	Image text_next_img;
	Animation thunder_animation;
	Image thunder_img;
	public Animation tiger_animation;
	public Image tiger_img;
	Animation tiledrop_animation;
	private Image tiledrop_img;
	public String userId;
	boolean toSelectLevel=false;		// 退出关卡加载完成后是否转到选择关卡界面
	public Image img_gmg = null;

	/**
	 * Genius objects of the current level; getDeadNum scans it, and the loaders empty it when a
	 * level is unloaded or rebuilt.
	 */
	Vector genius = new Vector();
	Vector article = new Vector();
	/**
	 * Cleared on every restart, level change and exit so a new level starts with no leftover
	 * buttons.
	 */
	Vector button = new Vector();
	int[] loadingdata = { 2, 5, 1, 4, 3, 0 };
	/**
	 * Main-menu cursor, 0 to 7, wrapping at both ends. A touch sets it directly before sending
	 * confirm, and keyPressed dispatches on it.
	 */
	int selected = 0;
	/**
	 * Only slots 6 and 7 are ever loaded; they are the two labels on the help/about choice screen.
	 */
	public Image[] main_menu_font_img = new Image[8];
	/**
	 * On the main menu this shows the quit confirmation. In STATUS_ALL_URL paint uses it once to
	 * load a new background and then clears it.
	 */
	public boolean exit = false;
	public boolean ispause = false;
	/**
	 * Shows the "clear records?" confirmation, both over the main menu and on
	 * STATUS_GAME_TFLOOER2; while set, soft keys only answer it.
	 */
	private boolean start_game = false;
	/**
	 * When true the main menu shows the ranking instead. It is set when an infinite-mode score
	 * beats the fifth ranking entry, so the player sees the ranking on return.
	 */
	boolean ismax = false;
	int pause_selected = 0;
	/**
	 * The level-complete screen moves through phases: win_control shows the success image,
	 * account_control the score board after the next confirm. last_control also lets the finale
	 * effect and its menu return run on level 25.
	 */
	boolean win_control = false;
	boolean account_control = false;
	boolean last_control = false;
	/**
	 * Tutorial dialog visible. The move the dialog asks for hides it.
	 */
	boolean dialog_is = true;
	/**
	 * Blocks tutorial input until renderDialog has scrolled the current dialog to its last page.
	 */
	boolean keylock = true;
	/**
	 * Y position of the success or game-over image, sliding down 12 px per frame until it reaches
	 * half the screen height; reset to 0 on every transition.
	 */
	int gamesuccess = 0;
	YTFont m_font = null;
	/**
	 * Frames since the level was completed; the phase flags are set only on the frame where it is
	 * 0. keyPressed zeroes it whenever a new attempt starts.
	 */
	int count = 0;
	/**
	 * Set by showNotify whenever the app returns to the foreground after the first show. Every
	 * screen is replaced by a "tap to continue" message until confirm clears it.
	 */
	boolean guaqi = false;
	int logo_count = 0;
	/**
	 * Which button on the help/about choice screen is active: 1 opens help, 2 opens about.
	 */
	int help_anniu_number = 1;
	/**
	 * Target frame length in milliseconds for the run loop.
	 */
	final int FRAME_PER = 60;
	/**
	 * Lets showNotify ignore the first show, which is the app starting rather than resuming.
	 */
	boolean first_notify = true;
	/**
	 * Pause-menu sub-screens (sound, help, exit, restart). keyPressed checks exit, then restart,
	 * then help, then sound, and the first one set takes every key.
	 */
	boolean pause_selected_disable = false;
	boolean pause_help_disable = false;
	boolean pause_exit_disable = false;
	boolean pause_restart_disable = false;
	/**
	 * Cursors for the two-option screens STATUS_GAME_TFLOOER1 and TFLOOER2, each 0 or 1, wrapping
	 * in both directions.
	 */
	int tflooer1 = 0;
	int tflooer2 = 0;
	public String gameID = "001";
	public String cpID = "001";
	/**
	 * Asks the run loop for one extra 100 ms sleep before the next repaint. Scrolling, loading and
	 * the menu set it to slow themselves down, and the loop clears it after one use.
	 */
	boolean addtime = false;
	/**
	 * Asks the run loop for one extra 400 ms sleep; drawloading sets it so every loading step
	 * stays on screen for a while.
	 */
	boolean addloadingtime = false;
	/**
	 * First help line shown when the help text is longer than the box.
	 */
	int helpstart = 0;
	/**
	 * The help text is split into lines once and cached in data; later frames reuse the split.
	 */
	boolean help_unsplit = true;
	/**
	 * First visible tutorial dialog line. renderDialog advances it by 3 on a timer, and only
	 * ending the tutorial resets it to 0.
	 */
	int dialog_start = 0;
	int dialog_last = 0;
	/**
	 * Start of the current 2-second dialog page timer; 0 means it has not started.
	 */
	long dialog_time = 0;
	/**
	 * Pixel buffers for fade: the untouched image pixels, and the copy with alpha applied that is
	 * drawn. initData must fill them first.
	 */
	private int[] m_originalrgbdata = null;
	private int m_width = 0;
	private int m_height = 0;
	private int[] m_rgbdata = null;
	/**
	 * Loader flag for nextgameloading, used for restarts and for moving to the next level without
	 * going through the menu.
	 */
	boolean nextgame = false;
	int aboutstart = 0;

	Sound sound;
	public Image sound_open_img;
	public Image sound_close_img;
	public Image main_menu_item_img;
	public Image loading_loading_img;
	public Image loading_loading1_img;
	Image logo1;
	
	
	// 初始化
	public MyCanvas(MyMIDlet midlet) {
		// Static, so code that only reaches the class can still use mid after the first canvas is
		// built.
		mid = midlet;
		setFullScreenMode(true);
		try {
			sound = new Sound();
			// font has not been assigned yet at this point; drawAllLoading builds m_font again at
			// its first step, once a large proportional font has been chosen.
			m_font = new YTFont(font);
			
			// Only the images the first screens need are loaded here. The status is set to
			// STATUS_ALL_SOUND, so the first frame asks about sound. If any load throws, the rest
			// of the block is skipped but the thread below still starts.
			sound_open_img = Image.createImage("/soundopen.png");
			sound_close_img = Image.createImage("/soundclose.png");
			main_menu_item_img = Image.createImage("/background1.png");
			// 先进入是否开启声音界面
			Data.status_all = Data.STATUS_ALL_SOUND;
			loading_loading_img = Image.createImage("/loading.png");
			loading_loading1_img = Image.createImage("/loading1.png");
			logo1 = Image.createImage("/igame.png");
			img_gmg = Image.createImage("/gmg.png");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The render thread starts last, so every field set above is ready before the first
		// repaint.
		new Thread(this).start();
	}

	/**
	 * Draws the help page, then applies any held scroll. Each frame while up or down is held moves
	 * helpstart one line, clamped to 0 and helplast, and asks for an extra 100 ms so scrolling is
	 * slow. Example: 10 lines with 6 visible gives helplast 4, so holding down stops after four
	 * frames.
	 */
	public void drawHelp(Graphics gg) {
		gg.drawImage(main_menu_item_img, 0, 0, Graphics.TOP | Graphics.LEFT);
		gg.drawImage(backgroundframe_img, getWidth()-20, 40, Graphics.TOP | Graphics.RIGHT);
		renderHelp(gg);
		// renderHelp has just refreshed helplast, so the clamp uses this frame's value. When all
		// lines fit, helplast is negative and renderHelp ignores helpstart.
		if (help_up == true) {
			addtime = true;
			helpstart--;
			if (helpstart <= 0) {
				helpstart = 0;
			}
		}
		if (help_down == true) {
			addtime = true;
			helpstart++;
			if (helpstart >= helplast) {
				helpstart = helplast;
			}
		}
		gg.drawImage(back_img, getWidth()-100, getHeight()-60, Graphics.TOP|Graphics.LEFT);		// 返回按钮
	}

	/**
	 * @description 得到死亡数
	 */
	public int getDeadNum() {
		int count = 0;
		for (int i = 0; i < genius.size(); i++) {
			Genius gg = (Genius) genius.elementAt(i);
			// Only geniuses with isappear equal to 0 are counted, and of those only the dead ones;
			// an empty vector returns 0.
			if (gg.isappear == 0) {
				if (gg.isdead == true) {
					count++;
				}
			}
		}
		return count;
	}

	// 绘制游戏界面
	private void drawGameMoving(Graphics gg) {
		// Paint order matters: black fill, map, hero, then HUD and overlays, so every overlay
		// covers the play field.
		gg.setColor(0);
		// 黑色背景覆盖整个画面
		gg.fillRect(0, 0, getWidth(), getHeight());
		map.updateMap(gg);
		star.update(gg);
		// 更新生命值
		if (Data.life_account >= 5000) {
			// Every 5000 points in life_account buy one life, and the remainder is kept: 5300
			// becomes one extra life with 300 carried. Only one life is granted per frame, so
			// 10500 takes two frames.
			Data.life_account -= 5000;
			Data.life++;
		}
		// 在左上角绘制生命值
		gg.drawImage(background_life_item_img, 8, 23, gg.VCENTER | gg.LEFT);
		gg.drawImage(background_x_img, 37, 23, gg.VCENTER | gg.LEFT);
		Tool.drawAbcClip(gg, "" + Data.life, 51, 23, gg.VCENTER | gg.LEFT,
				number_big_blue_img);
		// 绘制锁图标
		gg.drawImage(background_lock_img, 179, 23, gg.VCENTER | gg.LEFT);
		if (Data.iswuxian == true) {
			Tool.drawAbcClip(gg, "" + Data.wuxian_level, 204, 23,
					gg.VCENTER | gg.LEFT, number_big_blue_img);// 显示无限模式关卡
		} else {
			Tool.drawAbcClip(gg, "" + Data.nowlevel, 204, 23, gg.VCENTER
					| gg.LEFT, number_big_blue_img);
		}

		// 显示得分
		if (Data.account - now_account > 0) {
			// While the shown score is below the real one it rises by 10 per frame. After it
			// reaches or passes the real score, the real Data.account is drawn instead.
			now_account += 10;
			Tool.drawAbcClip(gg, Tool.num(now_account, 6), 10, 50, Graphics.TOP | Graphics.LEFT, number_big_blue_img);
		} else {
			Tool.drawAbcClip(gg, Tool.num(Data.account, 6), 10, 50, Graphics.TOP | Graphics.LEFT, number_big_blue_img);
		}

		// 在右边绘制时间
		gg.drawImage(background_time1_img, getWidth() - 100, 23, Graphics.VCENTER | Graphics.HCENTER);
		Tool.drawAbcClip(gg, "" + Data.time, getWidth() - 60, 23, Graphics.VCENTER | Graphics.HCENTER, number_big_blue_img);

		// 减时间
		if (ispause == false && Data.star_status != Data.STATUS_GENIUS_STOP && map.isnextgame() == false) {
			// The timer runs only while not paused, after the hero has left STOP and before the
			// level is complete. When it is already 0, the hero is set DEAD and the time reloads
			// to 320 in infinite mode or 240 otherwise; the decrement below then makes the next
			// attempt start at 319 or 239.
			if (System.currentTimeMillis() - now_time >= 1000) {
				if (Data.time <= 0) {
					Data.star_status = Data.STATUS_GENIUS_DEAD;
					// 无限模式
					if (Data.iswuxian) {
						Data.time = 320;
					} else {
						Data.time = 240;
					}
				}
				Data.time--;
				now_time = System.currentTimeMillis();
			}
		}

		// 当前关卡成功
		if (map.isnextgame()) {

			// count is 0 only on the first frame after completion, so phase flags are set once and
			// later frames keep whatever keyPressed changed.
			if (count == 0) {// 只执行一次初始化
				win_control = true;
				last_control = false;
				account_control = false;
			}

			// The success image slides down 12 px per frame. On a 320 px screen it stops at 168
			// after 14 frames, the first value not below 160.
			if (gamesuccess < getHeight() / 2) {
				gamesuccess += 12;
			}
			// Hero and monsters are held still on every frame of the completion screen so nothing
			// moves under the overlay.
			star.bigfoot = false;
			for (int i = 0; i < genius.size(); i++) {
				Genius t = (Genius) genius.elementAt(i);
				t.speed = 0;
				t.israndommove = false;
			}
			count++;
			star.speed = 0;

			// Infinite mode skips the score board and asks whether to go on. The next image sits
			// bottom left for the left soft key (next level) and back bottom right for the right
			// one, matching keyPressed.
			if (Data.iswuxian == true) {
				// 是否继续挑战，按左键是，右键否
				int dialogBase = 106;
				dialog_actor.draw(g, -getWidth() >> 1, -(getHeight()- dialogBase + 53));
				gg.setColor(0xdd0c60);
				font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
				gg.setFont(font);
				int yy = font.getHeight();
				gg.drawString("是否继续挑战?", getWidth()/ 2,getHeight()- dialogBase + 53 - yy / 2,Graphics.HCENTER | Graphics.TOP);
				gg.setColor(0xffffff);
				gg.setFont(Font.getDefaultFont());
				gg.drawImage(next_img, 0, getHeight(), gg.BOTTOM| gg.LEFT);
				gg.drawImage(back_img, getWidth(), getHeight(), gg.BOTTOM| gg.RIGHT);
			} else {

				// The first phase shows the success image and a next button. The left soft key in
				// keyPressed adds the bonuses and moves on to account_control.
				if (win_control) {// 绘制成功
					if (this.game_success_img == null) {
						try {
							game_success_img = Image.createImage("/success.png");
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					gg.drawImage(game_success_img, getWidth() / 2, gamesuccess,
							Graphics.HCENTER | Graphics.VCENTER);
					gg.drawImage(next_img, 0, getHeight(), gg.BOTTOM | gg.LEFT);
				}

				// 绘制成绩
				if (account_control == true) {
					// 绘制计分板
					gg.drawImage(backgroundframe_img, getWidth() / 2, 40,gg.TOP | gg.HCENTER);
					// 时间
					gg.drawImage(background_time_img, getWidth() / 2- backgroundframe_img.getWidth() / 2 + 20, 68, Graphics.TOP | Graphics.LEFT);
					// The rows show the bonuses keyPressed already added to Data.account: time ×
					// 10 and lives × 100. For example, 30 seconds and 3 lives show 300 and 300.
					Tool.drawAbcClip(gg, "" + Data.time* 10, getWidth()/ 2- backgroundframe_img.getWidth() / 2 + 100, 75,Graphics.TOP | Graphics.LEFT, number_big_blue_img);
					// 生命
					gg.drawImage(background_life_img, getWidth() / 2- backgroundframe_img.getWidth() / 2 + 20, 118,Graphics.TOP | Graphics.LEFT);
					Tool.drawAbcClip(gg, "" + Data.life* 100, getWidth()/ 2 - backgroundframe_img.getWidth()/ 2 + 100, 124,Graphics.TOP | Graphics.LEFT, number_big_blue_img);
					// 总分
					gg.drawImage(list_all_account_img, getWidth() / 2- backgroundframe_img.getWidth() / 2 + 20, 168,Graphics.TOP | Graphics.LEFT);
					Tool.drawAbcClip(gg, "" + Data.account, getWidth() / 2- backgroundframe_img.getWidth() / 2 + 100, 173,Graphics.TOP | Graphics.LEFT, number_big_blue_img);
					account_grate_actor.nextFrame_Cyc();

					// 无限模式
					if (Data.iswuxian == true) {
						// Infinite mode lights 5 minus Data.regametime stars, counting retries, so
						// no retry gives five and five or more give none. Normal mode lights the
						// grade stored for this level.
						for (int i = 0; i < 5; i++) {
							gg.drawImage(grade_img,
									(backgroundframe_img.getWidth() - 40) / 5 * i
											+ (getWidth() - backgroundframe_img
													.getWidth()) / 2 + 20, 213,
									Graphics.TOP | Graphics.LEFT);
							if (i < 5 - Data.regametime) {
								account_grate_actor
										.set_x((backgroundframe_img.getWidth() - 40 + 2) / 5
												* i
												+ (getWidth() - backgroundframe_img
														.getWidth()) / 2 + 20);
								account_grate_actor.set_y(213);
								account_grate_actor.draw(gg, 0, 0);
							}
						}
					} else {
						for (int i = 0; i < 5; i++) {
							gg.drawImage(grade_img,
									(backgroundframe_img.getWidth() - 40) / 5 * i
											+ (getWidth() - backgroundframe_img
													.getWidth()) / 2 + 20, 213,
									Graphics.TOP | Graphics.LEFT);
							if (i < Data.grade[Data.nowlevel - 1]) {
								account_grate_actor
										.set_x((backgroundframe_img.getWidth() - 40 + 2) / 5
												* i
												+ (getWidth() - backgroundframe_img
														.getWidth()) / 2 + 20);
								account_grate_actor.set_y(213);
								account_grate_actor.draw(gg, 0, 0);
							}
						}
					}
					gg.drawImage(next_img, 0, getHeight(), gg.BOTTOM | gg.LEFT);
				}
			}
			// 最后一关
			if (last_control == true && Data.nowlevel == 25) {
				// The finale effect is drawn only on level 25 while last_control is set.
				drawlast(gg);
			}
		}
		
		
		// 关卡第一次进入时的方向键提示
		if (isdialoghelp) {
			// Start-of-level hint: the pad is drawn and the dialog frame is lifted 100 px above
			// its usual place so it does not hide the play field.
			int dialogBase = 106;
			gg.drawImage(shang, 4, 160, Graphics.TOP | Graphics.LEFT);
			dialog_actor.draw(g, -getWidth() >> 1, -(getHeight() - dialogBase
					+ 53) + 100);
			gg.setColor(0xdd0c60);
			font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
			gg.setFont(font);
			int yy = font.getHeight();
			gg.drawString("按方向键开始游戏", getWidth() / 2, getHeight()
					- dialogBase + 53 - yy / 2 - 100, Graphics.HCENTER
					| Graphics.TOP);
		}

		// 绘制暂停
		if (ispause) {
			// Pause menu over a translucent backdrop. Rows are 40 px apart, centred at half height
			// minus 77, plus 40 per row, and the pink bar marks pause_selected. The sub-screen
			// flags below draw on top of it.
			gg.drawImage(bantou_xx, 0, 0, gg.TOP | gg.LEFT);
			// 绘制暂停菜单的条
			for (int i = 0; i < Data.pause_font.length; i++) {
				gg.drawImage(pause_tile_blue, getWidth() / 2, getHeight() / 2
						- 80 + i * 40 + 3, Graphics.HCENTER | Graphics.VCENTER);
				// 选中的粉红条
				if (pause_selected == i) {
					gg.drawImage(pause_tile_pink, getWidth() / 2, getHeight()
							/ 2 - 80 + i * 40 + 3, Graphics.HCENTER | Graphics.VCENTER);
				}
				gg.drawImage(pause_font_blue[i], getWidth() / 2, getHeight()
						/ 2 - 80 + i * 40 + 3, Graphics.HCENTER | Graphics.VCENTER);
			}

			// Each flag draws its own page on top; keyPressed keeps only one of them set at a
			// time.
			if (pause_help_disable) {// 操作说明
				drawHelp(gg);
			}
			if (pause_selected_disable) {// 声音设置
				drawSelected(gg);
			}
			if (pause_restart_disable) {// 重新挑战
				int dialogBase = 106;
				dialog_actor.draw(g, -getWidth() >> 1, -(getHeight()
						- dialogBase + 53));
				gg.setColor(0xdd0c60);
				font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
				gg.setFont(font);
				int yy = font.getHeight();
				gg.drawString("是否重新挑战?", getWidth() / 2, getHeight()
						- dialogBase + 53 - yy / 2, Graphics.HCENTER
						| Graphics.TOP);
				gg.setColor(0xffffff);
				gg.setFont(Font.getDefaultFont());
				draw_ok_back(gg);
			}
			if (pause_exit_disable) {// 返回主菜单
				int dialogBase = 106;
				dialog_actor.draw(g, -getWidth() >> 1, -(getHeight()
						- dialogBase + 53));
				gg.setColor(0xdd0c60);
				font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
				gg.setFont(font);
				int yy = font.getHeight();
				gg.drawString("是否返回主菜单?", getWidth() / 2, getHeight()
						- dialogBase + 53 - yy / 2, Graphics.HCENTER
						| Graphics.TOP);
				draw_ok_back(gg);
			}
		}

		// Game-over overlay when no lives are left. It reuses gamesuccess for the slide, with
		// restart bottom left and back bottom right for the two soft keys.
		if (Data.life == 0) {
			// 绘制背景板
			gg.drawImage(bantou_xx, 0, 0, gg.TOP | gg.LEFT);
			if (gamesuccess < getHeight() / 2) {
				gamesuccess += 12;
			}
			// The image is loaded only when needed, and keyPressed sets it to null on restart so
			// memory is freed between uses.
			if (this.game_gameover_img == null) {
				try {
					game_gameover_img = Image.createImage("/gameover.png");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			gg.drawImage(game_gameover_img, getWidth() / 2, gamesuccess,
					Graphics.HCENTER | Graphics.VCENTER);
			gg.drawImage(restart_img, 0, getHeight(), gg.BOTTOM | gg.LEFT);
			gg.drawImage(back_img, getWidth(), getHeight(), gg.BOTTOM
					| gg.RIGHT);
		}

		// 绘制按键
		if (ispause == false && Data.life != 0 && map.isnextgame() == false
				&& isdialoghelp == false) {
			// Control buttons appear only during live play: not paused, lives left, level not
			// finished and no start hint.
			gg.drawImage(key_left_ok_img, 489, getHeight(), gg.BOTTOM
					| gg.LEFT);
			gg.drawImage(new_jump1, getWidth() - 60, getHeight() - 120,
					Graphics.TOP | Graphics.LEFT);
			gg.drawImage(shang, 4, 160, Graphics.TOP | Graphics.LEFT);
		}
	}

	// 绘制教学模式
	private void drawDialogMoving(Graphics gg) {
		// Tutorial play screen. It draws the same HUD as drawGameMoving minus the level number,
		// shows the guiding dialog when dialog_is is set, and always shows the pad and jump
		// button.
		gg.setColor(0);
		gg.fillRect(0, 0, getWidth(), getHeight());
		map.updateMap(gg);
		// study_article is drawn only for tutorial steps 1, 9, 10 and 14, between the map and the
		// hero.
		switch (dialog_index) {
		case 1:
			study_article.update(gg);
			break;
		case 9:
			study_article.update(gg);
			break;
		case 10:
			study_article.update(gg);
			break;
		case 14:
			study_article.update(gg);
			break;

		default:
			break;
		}
		star.update(gg);
		// 左上角绘制生命
		gg.drawImage(background_life_item_img, 8, 23, gg.VCENTER | gg.LEFT);
		gg.drawImage(background_x_img, 37, 23, gg.VCENTER | gg.LEFT);
		Tool.drawAbcClip(gg, "" + Data.life, 51, 23, gg.VCENTER | gg.LEFT,
				number_big_blue_img);

		// 绘制锁图标
		gg.drawImage(background_lock_img, 179, 23, gg.VCENTER | gg.LEFT);

		// 显示得分
		if (Data.account - now_account > 0) {
			now_account += 10;
			Tool.drawAbcClip(gg, Tool.num(now_account, 6), 10, 50,
					Graphics.TOP | Graphics.LEFT, number_big_blue_img);
		} else {
			Tool.drawAbcClip(gg, Tool.num(Data.account, 6), 10, 50,
					Graphics.TOP | Graphics.LEFT, number_big_blue_img);
		}

		// 绘制时间
		gg.drawImage(background_time1_img, getWidth() - 100, 23,
				Graphics.VCENTER | Graphics.HCENTER);
		Tool.drawAbcClip(gg, "" + Data.time, getWidth() - 60, 23, Graphics.VCENTER
				| Graphics.HCENTER, number_big_blue_img);

		// 绘制对话框
		if (dialog_is == true) {
			// renderDialog also unlocks tutorial keys by clearing keylock once the last page has
			// been reached.
			renderDialog(gg, dialog_index);
		}
		gg.drawImage(new_jump1, getWidth() - 60, getHeight() - 120,
				Graphics.TOP | Graphics.LEFT);
		gg.drawImage(shang, 4, 160, Graphics.TOP | Graphics.LEFT);

		// 减时间
		if (ispause == false && Data.star_status != Data.STATUS_GENIUS_STOP && map.isnextgame() == false) {
			// Same one-second countdown as normal play, but the tutorial always reloads to 240.
			if (System.currentTimeMillis() - now_time >= 1000) {
				if (Data.time <= 0) {
					Data.star_status = Data.STATUS_GENIUS_DEAD;
					Data.time = 240;
				}
				Data.time--;
				now_time = System.currentTimeMillis();
			}
		}

	}

	// 绘制选择关卡页面
	private void drawGameStart(Graphics gg) {
		// The list shows five rows. It starts at level 1 while the current level is below 5;
		// otherwise it starts at current minus 4, so the current level is the bottom row. Example:
		// current 7 shows levels 3 to 7.
		if (Data.nowlevel < 5) {
			nowlevel = 1;
		} else {
			nowlevel = Data.nowlevel - 4;
		}

		clearscreen(gg);
		gg.drawImage(main_menu_item_img, 0, 0, gg.TOP | gg.LEFT);
		gg.drawImage(backgroundframe_img, getWidth() - 20, 40, gg.TOP
				| gg.RIGHT);
		gamestart_tile_actor.nextFrame_Cyc();// 精灵帧更新
		for (int i = 0; i < 5; i++) {
			// Levels below 10 are drawn as "0" plus the digit; larger ones are split into tens and
			// units glyphs at the same two positions.
			if (nowlevel < 10) {
				Tool.drawAbcClip(gg, "0", getWidth() - 264, i * 32 + 59,
						Graphics.TOP | Graphics.LEFT, number_big_blue_img);
				Tool.drawAbcClip(gg, "" + nowlevel, getWidth() - 250,
						i * 32 + 59, Graphics.TOP | Graphics.LEFT, number_big_blue_img);
			} else {
				Tool.drawAbcClip(gg, "" + nowlevel / 10, getWidth() - 264,
						i * 32 + 59, Graphics.TOP | Graphics.LEFT, number_big_blue_img);
				Tool.drawAbcClip(gg, "" + nowlevel % 10, getWidth() - 250,
						i * 32 + 59, Graphics.TOP | Graphics.LEFT, number_big_blue_img);
			}

			gg.drawImage(gamestart_tile_gray_img, getWidth() - 230,
					i * 32 + 55, Graphics.TOP | Graphics.LEFT);// 灰色背景
			gamestart_lock_actor.set_indexFrame(0);
			gamestart_lock_actor.set_x(getWidth() - 228);
			gamestart_lock_actor.set_y(i * 32 + 58);
			gamestart_lock_actor.draw(gg, 0, 0);
			// Levels below the highest unlocked one get a bell. The highest gets the animated
			// lock, unless it is level 25 with a non-zero grade, which shows a bell as finished.
			if (Data.level > nowlevel) {
				gg.drawImage(gamestart_bell_img, getWidth() - 228,
						i * 32 + 55, Graphics.TOP | Graphics.LEFT);// 小铃铛
			}
			if (Data.level == nowlevel) {
				if (Data.level == 25 && Data.grade[24] != 0) {
					gg.drawImage(gamestart_bell_img, getWidth() - 228, i * 32
							+ 55, Graphics.TOP | Graphics.LEFT);// 小铃铛
				} else {
					gamestart_lock_start_actor.nextFrame_Cyc();
					gamestart_lock_start_actor.set_x(getWidth() - 228);
					gamestart_lock_start_actor.set_y(i * 32 + 58);
					gamestart_lock_start_actor.draw(gg, 0, 0);
					gamestart_lock_start_actor.draw(gg, 0, 0);
				}
			}
			// Five star slots: an empty outline always, the grade frame for unlocked levels, and
			// yellow stars up to the level's stored grade.
			for (int j = 0; j < 5; j++) {
				gg.drawImage(grade_null_img, getWidth() - 199 + j * 21,
						i * 32 + 58, Graphics.TOP | Graphics.LEFT);
				if (Data.level >= nowlevel) {
					gg.drawImage(grade_img, getWidth() - 199 + j * 21, i * 32
							+ 58, Graphics.TOP | Graphics.LEFT);
				}
				if (Data.level >= nowlevel && j < Data.grade[nowlevel - 1]) {
					gg.drawImage(grade_yellow_img, getWidth() - 199 + j * 21,
							i * 32 + 58, Graphics.TOP | Graphics.LEFT);
				}
			}

			// The animated highlight frame is drawn on the row whose level equals the current
			// level.
			if (nowlevel == Data.nowlevel) {
				gamestart_tile_actor.set_x(getWidth() - 231);
				gamestart_tile_actor.set_y(i * 32 + 55);
				gamestart_tile_actor.draw(gg, 0, 0);// 绘制选择框
			}
			nowlevel++;
		}

		// Arrows appear only once more than one level is unlocked: at level 1 only down, at the
		// highest unlocked only up, otherwise both. The touch bands at y 210 to 240 match these x
		// positions.
		if (Data.level != 1) {
			if (Data.nowlevel <= 1) {
				this.drawArrowDown(gg, getWidth() - 130, 220);
			} else if (Data.nowlevel >= Data.level) {
				this.drawArrowUp(gg, getWidth() - 220, 220);
			} else {
				this.drawArrowUp(gg, getWidth() - 220, 220);
				this.drawArrowDown(gg, getWidth() - 130, 220);
			}
		}
		// While isstudy is set, the tutorial prompt with OK, back and cancel replaces the normal
		// OK and back buttons.
		if (Data.isstudy == true) {
			// 教学模式
			int dialogBase = 106;
			dialog_actor.draw(g, -getWidth() >> 1, -(getHeight() - dialogBase
					+ 53));
			gg.setColor(0xdd0c60);
			font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
			gg.setFont(font);
			int yy = font.getHeight();
			gg.drawString("是否进入教学模式?", getWidth() / 2, getHeight()
					- dialogBase + 53 - yy / 2, Graphics.HCENTER
					| Graphics.TOP);
			draw_ok_back(gg);
			gg.drawImage(quxiao_img, getWidth() - 2, getHeight() - 2,
					gg.BOTTOM | gg.RIGHT);
		} else {
			gg.drawImage(ok_img, getWidth() - 160, getHeight() - 60, gg.TOP
					| gg.LEFT);
			gg.drawImage(back_img, getWidth() - 100, getHeight() - 60, gg.TOP
					| gg.LEFT);
		}

	}

	public void drawArrowUp(Graphics gg, int x, int y) {
		// Up and down share one animation and use animate indices 0 and 1; nextFrame_Cyc moves one
		// frame per call, so calling once per frame animates the arrow.
		main_menu_font_arrowup_actor.set_indexAnimate(0);
		main_menu_font_arrowup_actor.nextFrame_Cyc();
		main_menu_font_arrowup_actor.set_x(x);
		main_menu_font_arrowup_actor.set_y(y);
		main_menu_font_arrowup_actor.draw(gg, 0, 0);
	}

	public void drawArrowDown(Graphics gg, int x, int y) {
		main_menu_font_arrowdown_actor.set_indexAnimate(1);
		main_menu_font_arrowdown_actor.nextFrame_Cyc();
		main_menu_font_arrowdown_actor.set_x(x);
		main_menu_font_arrowdown_actor.set_y(y);
		main_menu_font_arrowdown_actor.draw(gg, 0, 0);
	}

	public void drawMaxCount(Graphics gg) {
		gg.drawImage(main_menu_item_img, 0, 0, gg.TOP | gg.LEFT);
		gg.drawImage(backgroundframe_img, getWidth() - 20, 40, gg.TOP
				| gg.RIGHT);
		gg.drawImage(list_ranking_img, getWidth() - 25
				- backgroundframe_img.getWidth() / 4 * 3, 60, gg.TOP
				| gg.HCENTER);
		gg.drawImage(list_all_account_img, getWidth() - 25
				- backgroundframe_img.getWidth() / 4, 60, gg.TOP | gg.HCENTER);

		// Ranking rows are spaced by a sixth of the height minus PAD_Y, starting two steps down.
		// On a 320 px screen the step is 26, so rows sit at 107, 133 and on to 211.
		for (int i = 0; i < 5; i++) {
			Tool
					.drawAbcClip(gg, "" + (i + 1), getWidth() - 20
							- backgroundframe_img.getWidth() / 4 * 3, (getHeight()
							- PAD_Y) / 6
							* (i + 2) + 25 + 30, Graphics.HCENTER | Graphics.VCENTER,
							number_big_blue_img);
			Tool
					.drawAbcClip(
							gg,
							"" + Data.max_account_list[i],
							getWidth() - 20 - backgroundframe_img.getWidth()
									/ 4,
							(getHeight() - PAD_Y) / 6 * (i + 2) + 25 + 30,
							Graphics.HCENTER | Graphics.VCENTER, number_big_blue_img);
		}
		gg.drawImage(back_img, getWidth() - 100, getHeight() - 60, gg.TOP
				| gg.LEFT);
	}

	public void initsound() {
	}

	// 绘制入口
	protected void paint(Graphics gg) {
		// The not-activated message takes over the whole screen before any other state is checked.
		if (m_showNoactive) {
			gg.setColor(0);
			gg.fillRect(0, 0, getWidth(), getHeight());
			m_font.drawSingleLine(gg, "游戏未激活，点击屏幕继续", getWidth() / 2,
					getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER, 0xffffff, -1);
			return;
		}
		// 挂起后恢复
		if (guaqi == true) {
			// While resuming after a hide, only the resume prompt is drawn; the game state
			// underneath is not painted.
			gg.setColor(0);
			gg.fillRect(0, 0, getWidth(), getHeight());
			m_font.drawSingleLine(gg, "点击屏幕继续游戏", getWidth() / 2,
					getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER, 0xffffff,
					-1);
		} else {
			// 界面选择
			switch (Data.status_all) {
			// Each branch draws a full screen. The game branch then switches again on
			// Data.status_game.
			case Data.STATUS_ALL_MENU:// 主菜单
				// 排行榜
				if (ismax == true) {
					drawMaxCount(gg);
				} else {
					drawAllMenu(gg);
				}
				break;

			case Data.STATUS_ALL_MOVING:// 游戏
				switch (Data.status_game) {
				case Data.STATUS_GAME_LOADING: // 加载关卡数据
					// Only one loader runs per frame. Each loader clears its own flag on its last
					// step, after which Data.status_game or Data.status_all has changed.
					if (startgame) {
						drawgameloading(gg);
					} else if (nextgame) {
						nextgameloading(gg);
					} else if (exitgame) {
						drawexitloading(g);
					}
					break;

				case Data.STATUS_GAME_MOVING:// 游戏界面
					if (Data.isstudy) {
						// 教学模式
						drawDialogMoving(gg);
					} else {
						drawGameMoving(gg);
					}
					break;
				case Data.STATUS_GAME_START:// 选择关卡
					drawGameStart(gg);
					break;
				case Data.STATUS_GAME_TFLOOER1:
					gg.drawImage(main_menu_item_img, 0, 0, gg.TOP | gg.LEFT);
					gg.drawImage(backgroundframe_img, getWidth() - 20, 40,
							gg.TOP | gg.RIGHT);
					break;
				case Data.STATUS_GAME_TFLOOER2:// 是否清除记录
					gg.drawImage(main_menu_item_img, 0, 0, gg.TOP | gg.LEFT);
					gg.drawImage(backgroundframe_img, getWidth() - 20, 40,
							gg.TOP | gg.RIGHT);
					if (start_game == true) {
						int dialogBase = 106;
						dialog_actor.draw(g, -getWidth() >> 1, -(getHeight()
								- dialogBase + 53));
						gg.setColor(0xdd0c60);
						font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
								Font.SIZE_LARGE);
						gg.setFont(font);
						int yy = font.getHeight();
						gg.drawString("是否清除记录?", getWidth() / 2, getHeight()
								- dialogBase + 53 - yy / 2, Graphics.HCENTER
								| Graphics.TOP);
						gg.setColor(0xffffff);
						gg.setFont(Font.getDefaultFont());
					}
					draw_ok_back(gg);
					break;
				default:
					break;
				}
				break;

			case Data.STATUS_ALL_LOADING:
				drawAllLoading(gg);// 载入
				break;

			case Data.STATUS_ALL_LOGO:
				// Logo screen: after 30 frames it moves on to the sound question.
				gg.setColor(0xffffff);
				gg.fillRect(0, 0, getWidth(), getHeight());
				gg.drawImage(logo1,  getWidth() >> 1, getHeight() >> 1,
				gg.VCENTER | gg.HCENTER);
				logo_count++;
				if (logo_count >= 30) {
					Data.status_all = Data.STATUS_ALL_SOUND;
				}
				break;

			case Data.STATUS_ALL_SOUND:
				drawSound(gg);// 是否开启声音
				break;
			case Data.STATUS_ALL_SELECTED://设置——声音
				drawSelected(gg);
				break;
			case Data.STATUS_ALL_HELP:
				drawHelp(gg);
				break;
			case Data.STATUS_ALL_ABOUT:
				drawAbout(gg);
				break;
			case Data.STATUS_ALL_MAXCOUNT:// 排行榜
				drawMaxCount(gg);
				break;

			case Data.STATUS_ALL_URL:// 退出
				// The background is loaded and drawn only on the frame where exit is still set;
				// later frames draw only the text lines and the two buttons.
				if (exit) {
					try {
						main_menu_item_img = null;
						main_menu_item_img = Image.createImage("/logo/last.png");
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					exit = false;
					gg.drawImage(main_menu_item_img, 0, 0, Graphics.TOP
							| Graphics.LEFT);
				}
				gg.setColor(0xffffff);
				m_font.drawSingleLine(gg, "更多精彩游戏", getWidth() / 2, getHeight()
						/ 2
						- m_font.getLineHeight() - 1, Graphics.HCENTER | Graphics.VCENTER,
						0xffffff, -1);
				m_font.drawSingleLine(gg, "尽在游戏频道", getWidth() / 2, getHeight()
						/ 2, Graphics.HCENTER | Graphics.VCENTER, 0xffffff, -1);
				m_font.drawSingleLine(gg, "wap.example", getWidth() / 2,
						getHeight() / 2 + m_font.getLineHeight() + 1,
						Graphics.HCENTER | Graphics.VCENTER, 0xffffff, -1);
				gg.drawImage(ok_img, 2, getHeight() - 2, gg.BOTTOM
						| gg.LEFT);
				gg.drawImage(exit_img, getWidth() - 2, getHeight() - 2, gg.BOTTOM
						| gg.RIGHT);
				break;

			case Data.STATUS_ALL_WENBEN:// 帮助与关于的选择
				// Two buttons at one and two thirds of the frame height, labelled by
				// main_menu_font_img slots 6 and 7. The touch handlers hit-test the same positions
				// with a 105 by 53 box.
				gg.drawImage(main_menu_item_img, 0, 0, Graphics.TOP | Graphics.LEFT);
				gg.drawImage(backgroundframe_img, getWidth() - 20, 40,
						Graphics.TOP | Graphics.RIGHT);
				gg.drawImage(help_anniu, getWidth() - 25
						- backgroundframe_img.getWidth() / 3 * 2,
						backgroundframe_img.getHeight() / 3 + 5, Graphics.TOP
								| Graphics.LEFT);
				gg.drawImage(help_anniu, getWidth() - 25
						- backgroundframe_img.getWidth() / 3 * 2,
						backgroundframe_img.getHeight() / 3 * 2 + 5,
						Graphics.TOP | Graphics.LEFT);
				gg.drawImage(main_menu_font_img[6], getWidth()
						- backgroundframe_img.getWidth() / 3 * 2,
						backgroundframe_img.getHeight() / 3 + 20, Graphics.TOP
								| Graphics.LEFT);
				gg.drawImage(main_menu_font_img[7], getWidth()
						- backgroundframe_img.getWidth() / 3 * 2,
						backgroundframe_img.getHeight() / 3 * 2 + 20,
						Graphics.TOP | Graphics.LEFT);
				gg.drawImage(back_img, getWidth() - 100, getHeight() - 60,
						Graphics.TOP | Graphics.LEFT);
				break;

			default:
				break;
			}

		}
	}

	// 设置——声音
	public void drawSelected(Graphics gg) {
		// The sound page shows on and off icons at two thirds and one third of the frame width
		// from the right edge. An up arrow under one of them marks the current issound value; the
		// touch handlers test a 30 px box around each icon.
		gg.drawImage(main_menu_item_img, 0, 0, Graphics.TOP | Graphics.LEFT);
		gg.drawImage(backgroundframe_img, getWidth() - 20, 40, Graphics.TOP
				| Graphics.RIGHT);
		gg.drawImage(sound_open_img, getWidth()
				- backgroundframe_img.getWidth() / 3 * 2, getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		gg.drawImage(sound_close_img, getWidth()
				- backgroundframe_img.getWidth() / 3, getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);

		// 声音的开和关对应的向上箭头
		if (issound) {
			this.drawArrowUp(gg, getWidth() - backgroundframe_img.getWidth()
					/ 3 * 2, getHeight() / 2 + 26);
		} else {
			this.drawArrowUp(gg, getWidth() - backgroundframe_img.getWidth()
					/ 3, getHeight() / 2 + 26);
		}

		gg.drawImage(back_img, getWidth() - 100, getHeight() - 60, Graphics.TOP
				| Graphics.LEFT);
	}

	public void draw_ok_back(Graphics gg) {
		// 左下角OK，右下角返回
		gg.drawImage(ok_img, 2, getHeight() - 2, gg.BOTTOM | gg.LEFT);
		gg.drawImage(back_img, getWidth() - 2, getHeight() - 2, gg.BOTTOM
				| gg.RIGHT);
	}

	// 清屏
	public void clearscreen(Graphics gg) {
		gg.setColor(0xffffff);
		gg.fillRect(0, 0, getWidth(), getHeight());
		gg.setColor(0);
	}

	public void renderAlphaRect(Graphics g, int x, int y, int width,
			int height, int alpha) {
		// One row of width pixels, all holding the same ARGB value, is drawn with a scan length of
		// 0. That repeats the row for every line of height, so one small array fills the whole
		// rectangle.
		int[] colorArray = new int[width];
		for (int i = 0; i < colorArray.length; i++) {
			colorArray[i] = alpha;
		}
		g.drawRGB(colorArray, 0, 0, x, y, width, height, true);
	}

	// 刷新线程
	public void run() {
		// The loop never ends. Each pass first takes any extra sleep requested by the last frame,
		// then asks for a repaint and sleeps for the rest of FRAME_PER.
		while (true) {
			try {
				// Both extra sleeps are one-shot: drawing code sets the flag again each frame it
				// wants to be slowed.
				if (addtime) {
					Thread.sleep(100);
					addtime = false;
				}
				if (addloadingtime) {
					Thread.sleep(400);
					addloadingtime = false;
				}
				// repaint only queues a paint request, so spend is usually small and the loop
				// sleeps close to 60 ms. A slow pass of 60 ms or more still sleeps 5 ms.
				long start = System.currentTimeMillis();
				repaint();
				int spend = (int) (System.currentTimeMillis() - start);
				if (spend >= FRAME_PER) {
					Thread.sleep(5);
				} else {
					Thread.sleep(FRAME_PER - spend);
				}
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void hideNotify() {
		// Losing the foreground clears the level lock and stops music.
		Data.islevellock = false;
		if (issound) {
			sound.stopSound();
		}
		// Play is paused automatically only during a live normal level: not finished, lives left
		// and not the tutorial.
		if (Data.status_game == Data.STATUS_GAME_MOVING) {
			if(!map.isnextgame()&&Data.life!=0){
				if(!Data.isstudy){
					ispause = true;
					isdialoghelp = false;
				}
			}
		}
	}

	public void showNotify() {
		// The first show is the app starting. Every later show sets guaqi, so the next frames ask
		// for a tap before play resumes.
		if (first_notify) {
			first_notify = false;
		} else {
			guaqi = true;
		}
	}

	protected void pointerPressed(int x, int y) {
		// A tap only dismisses the not-activated message and sets selected to -1; it is not passed
		// on to the screen below.
		if (m_showNoactive) {
			m_showNoactive = false;
			selected = -1;
		} else if (!Data.islevellock) {
			// 挂起后恢复
			if (guaqi) {
				// 点击屏幕继续游戏
				if (y <= getHeight()) {
					// While resuming, a tap anywhere on the screen acts as confirm, which clears
					// guaqi in keyPressed.
					if (x <= getWidth()) {
						keyPressed(-5);
					}
				}
			} else {
				// Each branch hit-tests the same regions the matching draw routine uses and then
				// calls keyPressed, so touch and keys share one set of state changes.
				switch (Data.status_all) {
				case Data.STATUS_ALL_MENU:// 主菜单触屏
					// On the ranking view only the back button region, 60 to 20 px above the
					// bottom and 100 to 50 px from the right, responds.
					if (ismax == true) {// 排行榜
						if (y >= getHeight() - 60 && y < getHeight() - 20) {
							if (x > getWidth() - 100 && x <= getWidth() - 50) {
								keyPressed(-7);
							}
						}
					} else {

						// Every confirmation overlay uses 50 px bottom corners: left for the left
						// soft key, right for the right one. The break keeps the menu items below
						// from reacting.
						if (exit == true) {// 是否退出游戏
							if (y > getHeight() - 50) {
								if (x > 0 && x < 50) {
									keyPressed(-6);
								} else if (x > getWidth() - 50 && x < getWidth()) {
									keyPressed(-7);
								}
							}
							break;
						}
						// 是否清除记录
						if (start_game == true) {
							if (y > getHeight() - 50) {
								if (x > 0 && x < 50) {
									keyPressed(-6);
								} else if (x > getWidth() - 50 && x < getWidth()) {
									keyPressed(-7);
								}
							}
							break;
						}
						// 是否联网
						if (isurl == true) {
							if (y > getHeight() - 50) {
								if (x > 0 && x < 50) {
									keyPressed(-6);
								} else if (x > getWidth() - 50 && x < getWidth()) {
									keyPressed(-7);
								}
							}
							break;
						}
						// During the first two menu frames only the bottom corners respond, as
						// with the overlays above.
						if (lcount >= 0 && lcount < 2) {
							if (y > getHeight() - 50) {
								if (x > 0 && x < 50) {
									keyPressed(-6);
								} else if (x > getWidth() - 50 && x < getWidth()) {
									keyPressed(-7);
								}
							}
							break;
						}

						// 主菜单选项
						if (x <= 150) {
							// Menu items are 29 to 30 px bands in the left 150 px column. A tap
							// sets selected and then sends confirm, so keyPressed runs the item.
							// Index 6 has no band, so it is reached only with keys.
							if (y > 38 && y <= 67) {
								selected = 1;
								this.keyPressed(-5);
							}
							else if (y > 81 && y <= 111) {
								// Infinite mode needs the full version; otherwise a toast asks the
								// player to activate from level mode and nothing is selected.
								if (isFullVersion) {
									selected = 2;
									this.keyPressed(-5);
								}else{
									Toast.makeText(JavaApplicationManager.getInstance().getAndroidActivityProxy().getActivity(), "请先在关卡模式下激活游戏！", Toast.LENGTH_SHORT).show();
								}
							}
							else if (y > 124 && y <= 153) {
								selected = 3;
								this.keyPressed(-5);
							}
							else if (y > 168 && y <= 197) {
								selected = 4;
								this.keyPressed(-5);
							}
							else if (y > 210 && y < 239) {
								selected = 5;
								this.keyPressed(-5);
							}
							else if (y >= 252 && y < 281) {
								selected = 7;
								this.keyPressed(-5);
							}
						}
					}
					break;

				case Data.STATUS_ALL_MOVING:
					switch (Data.status_game) {
					case Data.STATUS_GAME_LOADING:// 关卡加载中
						if (y > getHeight() - 50) {
							if (x > 0 && x < 50) {
								keyPressed(-6);
							} else if (x > getWidth() - 50 && x < getWidth()) {
								keyPressed(-7);
							}
						}
						break;
					case Data.STATUS_GAME_MOVING:// 游戏界面触屏
						// While paused, taps go to whichever sub-screen is open, or to the pause
						// rows; the break at the end keeps them out of movement.
						if (ispause) {
							// The help page uses the same arrow band as level select for up and
							// down and the bottom-right buttons for the soft keys.
							if (pause_help_disable) {
								// 操作说明翻页
								if (y > 210 && y < 240) {
									if (x > getWidth() - 140 && x < getWidth()
											- 110) {
										keyPressed(-2);
										break;
									}
									if (x > getWidth() - 230
											&& x < getWidth() - 200) {
										keyPressed(-1);
										break;
									}
								}

								if (y >= getHeight() - 60
										&& y < getHeight() - 20) {
									if (x > getWidth() - 150
											&& x <= getWidth() - 100) {
										keyPressed(-6);
									} else if (x > getWidth() - 100
											&& x <= getWidth() - 50) {
										keyPressed(-7);
									}
								}
							} else if (pause_selected_disable) {
								// Tapping within 15 px of an icon on the half-height line sets
								// issound and starts or stops the music at once, without going
								// through keyPressed.
								if (y > (getHeight() / 2) - 15
										&& y < (getHeight() / 2) + 15) {
									// 开启按钮
									if (x > getWidth()
											- backgroundframe_img.getWidth()
											/ 3 * 2 - 15
											&& x < getWidth()
													- backgroundframe_img
															.getWidth() / 3 * 2
													+ 15) {
										issound = true;
										sound.playSound(0);
									}
									// 关闭按钮
									else if (x > getWidth()
											- backgroundframe_img.getWidth()
											/ 3 - 15
											&& x < getWidth()
													- backgroundframe_img
															.getWidth() / 3 + 15) {
										issound = false;
										sound.stopSound();
									}
								}

								if (y >= getHeight() - 60
										&& y < getHeight() - 20) {
									if (x > getWidth() - 160
											&& x <= getWidth() - 100) {
										keyPressed(-6);
									} else if (x > getWidth() - 100
											&& x <= getWidth() - 50) {
										keyPressed(-7);
									}
								}
							} else if (pause_restart_disable) {
								if (y > getHeight() - 50) {
									if (x > 0 && x < 50) {
										keyPressed(-6);
									} else if (x > getWidth() - 50
											&& x < getWidth()) {
										keyPressed(-7);
									}
								}
							} else if (pause_exit_disable) {
								if (y > getHeight() - 50) {
									if (x > 0 && x < 50) {
										keyPressed(-6);
									} else if (x > getWidth() - 50
											&& x < getWidth()) {
										keyPressed(-7);
									}
								}
							} else {

								// 恢复游戏
								if (x > getWidth() / 2 - 60
										&& x < getWidth() / 2 + 60) {
									// Each pause row reacts from 20 px above to 10 px below its
									// drawn centre, 60 px either side of the middle. On a 320 px
									// screen row 0 spans y 63 to 93. The tap sets pause_selected
									// and sends confirm.
									if (y > getHeight() / 2 - 80 + 3 - 20
											&& y < getHeight() / 2 - 80 + 30 + 3 - 20) {
										pause_selected = 0;
										keyPressed(-5);
									}

									// 重新挑战
									else if (y > getHeight() / 2 - 80 + 40 + 3
											- 20
											&& y < getHeight() / 2 - 80 + 70 + 3
													- 20) {
										pause_selected = 1;
										keyPressed(-5);
									}

									// 系统设置
									else if (y > getHeight() / 2 - 80 + 80 + 3
											- 20
											&& y < getHeight() / 2 - 80 + 110
													+ 3 - 20) {
										pause_selected = 2;
										keyPressed(-5);
									}

									// 操作说明
									else if (y > getHeight() / 2 - 80 + 120 + 3
											- 20
											&& y < getHeight() / 2 - 80 + 150
													+ 3 - 20) {
										pause_selected = 3;
										keyPressed(-5);
									}

									// 返回主菜单
									else if (y > getHeight() / 2 - 80 + 160 + 3
											- 20
											&& y < getHeight() / 2 - 80 + 190
													+ 3 - 20) {
										pause_selected = 4;
										keyPressed(-5);
									}
								}
							}
							break;
						}

						// Tutorial and normal play share this layout: bottom corners for the soft
						// keys, the pad and the jump button. Only the order differs, so soft-key
						// corners win where they overlap the pad.
						if (Data.isstudy == true) {
							if (y > getHeight() - 50) {
								if (x > 0 && x < 50) {
									keyPressed(-6);
									break;
								}
								if (x > getWidth() - 50 && x < getWidth()) {
									keyPressed(-7);
									break;
								}
							}
							// The pad square spans x 4 to 152 and y 160 to 305 and is cut into
							// four triangles meeting at its centre (78, 232). Each quadrangle
							// repeats the centre vertex, so it is really a triangle, and the codes
							// go left, right, up, down in that order.
							if (IMath_IsPositionInQuadrangle(new int[] { 4, 78,
									78, 4 }, new int[] { 160, 232, 232, 305, },
									x, y)) {
								keyPressed(-3);
							} else if (IMath_IsPositionInQuadrangle(new int[] {
									152, 78, 78, 152 }, new int[] { 160, 232,
									232, 305, }, x, y)) {
								keyPressed(-4);
							} else if (IMath_IsPositionInQuadrangle(new int[] {
									4, 152, 78, 78 }, new int[] { 160, 160, 232,
									232, }, x, y)) {
								keyPressed(-1);
							} else if (IMath_IsPositionInQuadrangle(new int[] {
									4, 152, 78, 78 }, new int[] { 305, 305, 232,
									232, }, x, y)) {
								keyPressed(-2);
							} else if (x > getWidth() - 60 && x < getWidth()
									&& y > getHeight() - 120
									&& y < getHeight() - 60) {
								// The jump button region matches new_jump1, drawn 60 px from the
								// right and 120 px from the bottom.
								keyPressed(-5);
							}
							break;
						}

						if (y > getHeight() - 50) {
							if (x > 0 && x < 50) {
								keyPressed(-6);
								break;
							}
							if (x > getWidth() - 50 && x < getWidth()) {
								keyPressed(-7);
								break;
							}
						}
						if (IMath_IsPositionInQuadrangle(new int[] { 4, 78,
								78, 4 }, new int[] { 160, 232, 232, 305, },
								x, y)) {
							keyPressed(-3);
						} else if (IMath_IsPositionInQuadrangle(new int[] {
								152, 78, 78, 152 }, new int[] { 160, 232,
								232, 305, }, x, y)) {
							keyPressed(-4);
						} else if (IMath_IsPositionInQuadrangle(new int[] {
								4, 152, 78, 78 }, new int[] { 160, 160, 232,
								232, }, x, y)) {
							keyPressed(-1);
						} else if (IMath_IsPositionInQuadrangle(new int[] {
								4, 152, 78, 78 }, new int[] { 305, 305, 232,
								232, }, x, y)) {
							keyPressed(-2);
						} else if (x > getWidth() - 60 && x < getWidth()
								&& y > getHeight() - 120
								&& y < getHeight() - 60) {
							keyPressed(-5);
						}
						break;
					case Data.STATUS_GAME_PAUSE:
						if (y > getHeight() - 50) {
							if (x > 0 && x < 50) {
								keyPressed(-6);
							} else if (x > getWidth() - 50 && x < getWidth()) {
								keyPressed(-7);
							}
						}
						break;
					case Data.STATUS_GAME_GAMESTUDY:
						if (y > getHeight() - 50) {
							if (x > 0 && x < 50) {
								keyPressed(-6);
							} else if (x > getWidth() - 50 && x < getWidth()) {
								keyPressed(-7);
							}
						}
						break;
					case Data.STATUS_GAME_START:// 选择关卡触屏
						// In the tutorial prompt only the corners respond. Otherwise the
						// bottom-right OK and back buttons act as the soft keys, and the arrow
						// band below pages through levels.
						if (Data.isstudy == true) {
							if (y > getHeight() - 50) {
								if (x > 0 && x < 50) {
									keyPressed(-6);
									break;
								}
								if (x > getWidth() - 50 && x < getWidth()) {
									keyPressed(-7);
									break;
								}
							}
						} else if (y >= getHeight() - 60 && y < getHeight() - 20) {
							if (x > getWidth() - 150
									&& x <= getWidth() - 100) {
								keyPressed(-6);
								break;
							}
							if (x > getWidth() - 100
									&& x <= getWidth() - 50) {
								keyPressed(-7);
								break;
							}
						}

						// 上下翻页箭头
						if (y > 210 && y < 240) {
							// Right arrow region sends down (next level) and left region sends up,
							// matching where drawGameStart draws the down and up arrows.
							if (x > getWidth() - 140 && x < getWidth() - 110) {
								keyPressed(-2);
							} else if (x > getWidth() - 230
									&& x < getWidth() - 200) {
								keyPressed(-1);
							}
						}
						break;
					case Data.STATUS_GAME_TFLOOER1:
						if (y > getHeight() - 50) {
							if (x > 0 && x < 50) {
								keyPressed(-6);
							} else if (x > getWidth() - 50 && x < getWidth()) {
								keyPressed(-7);
							}
						}
						break;
					case Data.STATUS_GAME_TFLOOER2:// 是否清除记录
						if (y > getHeight() - 50) {
							if (x > 0 && x < 50) {
								keyPressed(-6);
							} else if (x > getWidth() - 50 && x < getWidth()) {
								keyPressed(-7);
							}
						}
						break;
					default:
						break;
					}
					break;

				case Data.STATUS_ALL_LOADING:// 载入完成后点击任意处继续
					// Once the startup loader shows the splash, a tap anywhere acts as confirm.
					if (y <= getHeight()) {
						if (x <= getWidth()) {
							keyPressed(-5);
						}
					}
					break;
				case Data.STATUS_ALL_SOUND:// 是否开启声音
					if (y > getHeight() - 50) {
						if (x > 0 && x < 50) {
							keyPressed(-6);
						} else if (x > getWidth() - 50 && x < getWidth()) {
							keyPressed(-7);
						}
					}
					break;
				case Data.STATUS_ALL_SELECTED://设置——声音
					// Same icon hit boxes as the paused sound page; only the back button region is
					// mapped to a soft key here.
					if (y > (getHeight() / 2) - 15 && y < (getHeight() / 2) + 15) {
						if (x > getWidth() - backgroundframe_img.getWidth() / 3 * 2
								- 15
								&& x < getWidth()
										- backgroundframe_img.getWidth() / 3 * 2
										+ 15) {
							issound = true;
							sound.playSound(0);
						}
						else if (x > getWidth() - backgroundframe_img.getWidth() / 3
								- 15
								&& x < getWidth()
										- backgroundframe_img.getWidth() / 3 + 15) {
							issound = false;
							sound.stopSound();
						}
					}
					if (y >= getHeight() - 60 && y < getHeight() - 20) {
						if (x > getWidth() - 100 && x <= getWidth() - 50) {
							keyPressed(-7);
						}
					}
					break;
				case Data.STATUS_ALL_HELP:
					if (y > 210 && y < 240) {
						if (x > getWidth() - 140 && x < getWidth() - 110) {
							keyPressed(-2);
							break;
						}
						if (x > getWidth() - 230 && x < getWidth() - 200) {
							keyPressed(-1);
							break;
						}
					}
					if (y >= getHeight() - 60 && y < getHeight() - 20) {
						if (x > getWidth() - 100 && x <= getWidth() - 50) {
							keyPressed(-7);
						}

					}
					break;
				case Data.STATUS_ALL_ABOUT:
					if (y > 210 && y < 240) {
						if (x > getWidth() - 140 && x < getWidth() - 110) {
							keyPressed(-2);
							break;
						}
						if (x > getWidth() - 230 && x < getWidth() - 200) {
							keyPressed(-1);
							break;
						}
					}
					if (y >= getHeight() - 60 && y < getHeight() - 20) {
						if (x > getWidth() - 100 && x <= getWidth() - 50) {
							keyPressed(-7);
						}

					}
					break;
				case Data.STATUS_ALL_MAXCOUNT:// 排行榜
					if (y >= getHeight() - 60 && y < getHeight() - 20) {
						if (x > getWidth() - 100 && x <= getWidth() - 50) {
							keyPressed(-7);
						}

					}
					break;
				case Data.STATUS_ALL_URL:// 退出
					if (y > getHeight() - 50) {
						if (x > 0 && x < 50) {
							keyPressed(-6);
						} else if (x > getWidth() - 50 && x < getWidth()) {
							keyPressed(-7);
						}
					}
					break;
				case Data.STATUS_ALL_WENBEN:// 帮助与关于的选择
					// A tap on either choice button sets help_anniu_number and sends the left soft
					// key, which opens that page at once.
					if (x >= getWidth() - 25 - backgroundframe_img.getWidth() / 3 * 2
							&& x < getWidth() - 25 - backgroundframe_img.getWidth() / 3 * 2 + 105) {
						if (y >= backgroundframe_img.getHeight() / 3 + 5
								&& y < backgroundframe_img.getHeight() / 3 + 5 + 53) {
							help_anniu_number = 1;
							keyPressed(-6);
							break;
						}
						if (y >= backgroundframe_img.getHeight() / 3 * 2 + 5
								&& y < backgroundframe_img.getHeight() / 3 * 2 + 5 + 53) {
							help_anniu_number = 2;
							keyPressed(-6);
							break;
						}
					}
					if (y >= getHeight() - 60 && y < getHeight() - 20) {
						if (x > getWidth() - 100 && x <= getWidth() - 50) {
							keyPressed(-7);
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

	protected void pointerReleased(int x, int y) {
		// Release events mirror the press regions, but keyReleased ignores its code and only
		// clears the four scroll flags. What matters here are the side effects repeated in some
		// regions, such as writes to selected, pause_selected and help_anniu_number, and sound
		// toggles.
		if (Data.islevellock) {
			return;
		}
		// 挂起后恢复
		if (guaqi) {
			// While resuming, any release just ends scrolling.
			if (y <= getHeight()) {
				if (x <= getWidth()) {
					keyReleased(-5);
				}
			}
		} else {
			switch (Data.status_all) {
			case Data.STATUS_ALL_MENU:// 主菜单触屏
				if (ismax == true) {
					if (y >= getHeight() - 60 && y < getHeight() - 20) {
						if (x > getWidth() - 100 && x <= getWidth() - 50) {
							keyReleased(-7);
						}

					}

				} else {
					if (exit == true) {
						if (y > getHeight() - 50) {
							if (x > 0 && x < 50) {
								keyReleased(-6);
							} else if (x > getWidth() - 50 && x < getWidth()) {
								keyReleased(-7);
							}
						}
						break;
					}

					if (start_game == true) {
						if (y > getHeight() - 50) {
							if (x > 0 && x < 50) {
								keyReleased(-6);
							} else if (x > getWidth() - 50 && x < getWidth()) {
								keyReleased(-7);
							}
						}
						break;
					}
					if (isurl == true) {
						if (y > getHeight() - 50) {
							if (x > 0 && x < 50) {
								keyReleased(-6);
							} else if (x > getWidth() - 50 && x < getWidth()) {
								keyReleased(-7);
							}
						}
						break;
					}
					if (lcount >= 0 && lcount < 2) {
						if (y > getHeight() - 50) {
							if (x > 0 && x < 50) {
								keyReleased(-6);
							} else if (x > getWidth() - 50 && x < getWidth()) {
								keyReleased(-7);
							}
						}
						break;
					}

					// These bands repeat the press bands and set selected again; no confirm runs
					// on release, so no menu item opens here.
					if (x <= 150) {
						if (y > 38 && y <= 67) {
							selected = 1;
							this.keyReleased(-5);
						}
						else if (y > 81 && y <= 111) {
							selected = 2;
							this.keyReleased(-5);
						}
						else if (y > 124 && y <= 153) {
							selected = 3;
							this.keyReleased(-5);
						}
						else if (y > 168 && y <= 197) {
							selected = 4;
							this.keyReleased(-5);
						}
						else if (y > 210 && y < 239) {
							selected = 5;
							this.keyReleased(-5);
						}
						else if (y >= 252 && y < 281) {
							selected = 7;
							this.keyReleased(-5);
						}
					}

				}
				break;
			case Data.STATUS_ALL_MOVING:
				switch (Data.status_game) {
				case Data.STATUS_GAME_LOADING:
					if (y > getHeight() - 50) {
						if (x > 0 && x < 50) {
							keyReleased(-6);
						} else if (x > getWidth() - 50 && x < getWidth()) {
							keyReleased(-7);
						}
					}
					break;
				case Data.STATUS_GAME_MOVING:// 游戏界面触屏
					if (ispause) {
						if (pause_help_disable) {
							if (y > 210 && y < 240) {
								if (x > getWidth() - 140 && x < getWidth() - 110) {
									keyReleased(-2);
									break;
								}
								if (x > getWidth() - 230
										&& x < getWidth() - 200) {
									keyReleased(-1);
									break;
								}
							}
							if (y >= getHeight() - 60 && y < getHeight() - 20) {
								if (x > getWidth() - 150 && x <= getWidth() - 100) {
									keyReleased(-6);
								} else if (x > getWidth() - 100
										&& x <= getWidth() - 50) {
									keyReleased(-7);
								}
							}
						} else if (pause_selected_disable) {
							if (y > (getHeight() / 2) - 15
									&& y < (getHeight() / 2) + 15) {
								// 开启按钮
								if (x > getWidth()
										- backgroundframe_img.getWidth() / 3
										* 2 - 15
										&& x < getWidth()
												- backgroundframe_img.getWidth()
												/ 3 * 2 + 15) {
									issound = true;
									sound.playSound(0);
								}
								// 关闭按钮
								else if (x > getWidth()
										- backgroundframe_img.getWidth() / 3
										- 15
										&& x < getWidth()
												- backgroundframe_img.getWidth()
												/ 3 + 15) {
									issound = false;
									sound.stopSound();
								}
							}
							if (y >= getHeight() - 60 && y < getHeight() - 20) {
								if (x > getWidth() - 150 && x <= getWidth() - 100) {
									keyReleased(-6);
								} else if (x > getWidth() - 100
										&& x <= getWidth() - 50) {
									keyReleased(-7);
								}
							}
						} else if (pause_restart_disable) {
							if (y > getHeight() - 50) {
								if (x > 0 && x < 50) {
									keyReleased(-6);
								} else if (x > getWidth() - 50 && x < getWidth()) {
									keyReleased(-7);
								}
							}
						} else if (pause_exit_disable) {
							if (y > getHeight() - 50) {
								if (x > 0 && x < 50) {
									keyReleased(-6);
								} else if (x > getWidth() - 50 && x < getWidth()) {
									keyReleased(-7);
								}
							}
						} else {
							// Pause rows use the same vertical bands as on press; only
							// pause_selected is written.
							if (x > getWidth() / 2 - 60 && x < getWidth() + 60) {
								if (y > getHeight() / 2 - 80 + 3 - 20
										&& y < getHeight() / 2 - 80 + 30 + 3 - 20) {
									pause_selected = 0;
									keyReleased(-5);
								} else if (y > getHeight() / 2 - 80 + 40 + 3 - 20
										&& y < getHeight() / 2 - 80 + 70 + 3 - 20) {
									pause_selected = 1;
									keyReleased(-5);
								} else if (y > getHeight() / 2 - 80 + 80 + 3 - 20
										&& y < getHeight() / 2 - 80 + 110 + 3 - 20) {
									pause_selected = 2;
									keyReleased(-5);
								} else if (y > getHeight() / 2 - 80 + 120 + 3 - 20
										&& y < getHeight() / 2 - 80 + 150 + 3 - 20) {
									pause_selected = 3;
									keyReleased(-5);
								} else if (y > getHeight() / 2 - 80 + 160 + 3 - 20
										&& y < getHeight() / 2 - 80 + 190 + 3 - 20) {
									pause_selected = 4;
									keyReleased(-5);
								}
							}
						}
						break;
					}
					// In the tutorial only the left corner is mapped for soft keys, and the jump
					// region here is the bottom 60 px of the right edge.
					if (Data.isstudy == true) {
						if (y > getHeight() - 50 && x > 0 && x < 50) {
							keyReleased(-6);
							break;
						}
						if (IMath_IsPositionInQuadrangle(new int[] { 4, 78, 78,
								4 }, new int[] { 160, 232, 232, 305, }, x, y)) {
							keyReleased(-3);
						} else if (IMath_IsPositionInQuadrangle(new int[] { 152,
								78, 78, 152 }, new int[] { 160, 232, 232, 305, },
								x, y)) {
							keyReleased(-4);
						} else if (IMath_IsPositionInQuadrangle(new int[] { 4,
								152, 78, 78 }, new int[] { 160, 160, 232, 232, },
								x, y)) {
							keyReleased(-1);
						} else if (IMath_IsPositionInQuadrangle(new int[] { 4,
								152, 78, 78 }, new int[] { 305, 305, 232, 232, },
								x, y)) {
							keyReleased(-2);
						} else if (x > getWidth() - 60 && x < getWidth()
								&& y > getHeight() - 60 && y < getHeight()) {
							// The movement releases are harmless because keyReleased does not use
							// the code.
							keyReleased(-5);
						}
						break;
					}
					if (y > getHeight() - 50 && x > 0 && x < 50) {
						keyReleased(-6);
						break;
					}
					if (IMath_IsPositionInQuadrangle(new int[] { 4, 78, 78,
							4 }, new int[] { 160, 232, 232, 305, }, x, y)) {
						keyReleased(-3);
					} else if (IMath_IsPositionInQuadrangle(new int[] { 152,
							78, 78, 152 }, new int[] { 160, 232, 232, 305, },
							x, y)) {
						keyReleased(-4);
					} else if (IMath_IsPositionInQuadrangle(new int[] { 4,
							152, 78, 78 }, new int[] { 160, 160, 232, 232, },
							x, y)) {
						keyReleased(-1);
					} else if (IMath_IsPositionInQuadrangle(new int[] { 4,
							152, 78, 78 }, new int[] { 305, 305, 232, 232, },
							x, y)) {
						keyReleased(-2);
					} else if (x > getWidth() - 60 && x < getWidth()
							&& y > getHeight() - 60 && y < getHeight()) {
						keyReleased(-5);
					}
					break;
				case Data.STATUS_GAME_PAUSE:
					if (y > getHeight() - 50) {
						if (x > 0 && x < 50) {
							keyReleased(-6);
						} else if (x > getWidth() - 50 && x < getWidth()) {
							keyReleased(-7);
						}
					}
					break;
				case Data.STATUS_GAME_GAMESTUDY:
					if (y > getHeight() - 50) {
						if (x > 0 && x < 50) {
							keyReleased(-6);
						} else if (x > getWidth() - 50 && x < getWidth()) {
							keyReleased(-7);
						}
					}
					break;
				case Data.STATUS_GAME_START:// 选择关卡
					if (Data.isstudy == true) {
						if (y > getHeight() - 50) {
							if (x > 0 && x < 50) {
								keyReleased(-6);
								break;
							}
							if (x > getWidth() - 50 && x < getWidth()) {
								keyReleased(-7);
								break;
							}
						}
					} else if (y >= getHeight() - 60 && y < getHeight() - 20) {
						if (x > getWidth() - 150 && x <= getWidth() - 100) {
							keyReleased(-6);
							break;
						}
						if (x > getWidth() - 100
								&& x <= getWidth() - 50) {
							keyReleased(-7);
							break;
						}
					}
					if (y > 210 && y < 240) {
						if (x > getWidth() - 140 && x < getWidth() - 110) {
							keyReleased(-2);
						} else if (x > getWidth() - 230 && x < getWidth() - 200) {
							keyReleased(-1);
						}
					}
					break;
				case Data.STATUS_GAME_TFLOOER1:
					if (y > getHeight() - 50) {
						if (x > 0 && x < 50) {
							keyReleased(-6);
						} else if (x > getWidth() - 50 && x < getWidth()) {
							keyReleased(-7);
						}
					}
					break;
				case Data.STATUS_GAME_TFLOOER2:
					if (y > getHeight() - 50) {
						if (x > 0 && x < 50) {
							keyReleased(-6);
						} else if (x > getWidth() - 50 && x < getWidth()) {
							keyReleased(-7);
						}
					}
					break;
				default:
					break;
				}
				break;
			// 载入
			case Data.STATUS_ALL_LOADING:
				if (y <= getHeight()) {
					if (x <= getWidth()) {
						keyReleased(-5);
					}
				}
				break;
			// 开启声音
			case Data.STATUS_ALL_SOUND:
				if (y > getHeight() - 50) {
					if (x > 0 && x < 50) {
						keyReleased(-6);
					} else if (x > getWidth() - 50 && x < getWidth()) {
						keyReleased(-7);
					}
				}
				break;
			case Data.STATUS_ALL_SELECTED://设置——声音
				if (y > (getHeight() / 2) - 15 && y < (getHeight() / 2) + 15) {
					// 开启按钮
					if (x > getWidth() - backgroundframe_img.getWidth() / 3 * 2
							- 15
							&& x < getWidth()
									- backgroundframe_img.getWidth() / 3 * 2
									+ 15) {
						issound = true;
						sound.playSound(0);
					}
					// 关闭按钮
					else if (x > getWidth() - backgroundframe_img.getWidth() / 3
							- 15
							&& x < getWidth()
									- backgroundframe_img.getWidth() / 3 + 15) {
						issound = false;
						sound.stopSound();
					}
				}
				if (y >= getHeight() - 60 && y < getHeight() - 20) {
					if (x > getWidth() - 150 && x <= getWidth() - 100) {
						keyReleased(-6);
					} else if (x > getWidth() - 100 && x <= getWidth() - 50) {
						keyReleased(-7);
					}

				}
				break;
			case Data.STATUS_ALL_HELP:
				if (y > 210 && y < 240) {
					if (x > getWidth() - 140 && x < getWidth() - 110) {
						keyReleased(-2);
						break;
					}
					if (x > getWidth() - 230 && x < getWidth() - 200) {
						keyReleased(-1);
						break;
					}
				}
				if (y >= getHeight() - 60 && y < getHeight() - 20) {
					if (x > getWidth() - 150 && x <= getWidth() - 100) {
						keyReleased(-6);
					} else if (x > getWidth() - 100 && x <= getWidth() - 50) {
						keyReleased(-7);
					}

				}
				break;
			case Data.STATUS_ALL_ABOUT:
				if (y > 210 && y < 240) {
					if (x > getWidth() - 140 && x < getWidth() - 110) {
						keyReleased(-2);
						break;
					}
					if (x > getWidth() - 230 && x < getWidth() - 200) {
						keyReleased(-1);
						break;
					}
				}
				if (y >= getHeight() - 60 && y < getHeight() - 20) {
					if (x > getWidth() - 150 && x <= getWidth() - 100) {
						keyReleased(-6);
					} else if (x > getWidth() - 100 && x <= getWidth() - 50) {
						keyReleased(-7);
					}

				}
				break;
			case Data.STATUS_ALL_MAXCOUNT:// 排行榜
				if (y >= getHeight() - 60 && y < getHeight() - 20) {
					if (x > getWidth() - 150 && x <= getWidth() - 100) {
						keyReleased(-6);
					} else if (x > getWidth() - 100 && x <= getWidth() - 50) {
						keyReleased(-7);
					}

				}
				break;
			// 退出
			case Data.STATUS_ALL_URL:
				if (y > getHeight() - 50) {
					if (x > 0 && x < 50) {
						keyReleased(-6);
					} else if (x > getWidth() - 50 && x < getWidth()) {
						keyReleased(-7);
					}
				}
				break;
			case Data.STATUS_ALL_WENBEN:// 帮助与关于的选择
				if (x >= getWidth() - 25 - backgroundframe_img.getWidth() / 3 * 2
						&& x < getWidth() - 25 - backgroundframe_img.getWidth() / 3 * 2 + 105) {
					if (y >= backgroundframe_img.getHeight() / 3 + 5
							&& y < backgroundframe_img.getHeight() / 3 + 5 + 53) {
						help_anniu_number = 1;
						keyReleased(-6);
						break;
					}
					if (y >= backgroundframe_img.getHeight() / 3 * 2 + 5
							&& y < backgroundframe_img.getHeight() / 3 * 2 + 5 + 53) {
						help_anniu_number = 2;
						keyReleased(-6);
						break;
					}
				}
				if (y >= getHeight() - 60 && y < getHeight() - 20) {
					if (x > getWidth() - 150 && x <= getWidth() - 100) {
						keyReleased(-6);
					} else if (x > getWidth() - 100 && x <= getWidth() - 50) {
						keyReleased(-7);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	// 键盘响应函数，-1上 -2下 -3左 -4右 -5确定 -6左软键 -7右软键
	public void keyPressed(int keyCode) {
		// No key is handled while the not-activated message is shown or the level lock is set.
		if(!m_showNoactive && !Data.islevellock){
			if (guaqi) {
				// While resuming, only confirm counts. Music restarts unless the game is paused,
				// still loading or in the tutorial.
				if (keyCode == Data.KEY_OK) {
					guaqi = false;
					if (!ispause && Data.status_game != Data.STATUS_GAME_LOADING && issound
							&& !Data.isstudy) {
						sound.playSound(0);
					}
				}
			} else {
				// Data.status_all 切换大界面，Data.status_game 控制游戏内的子界面
				switch (Data.status_all) {
				case Data.STATUS_ALL_MENU:// 主菜单
					// Both soft keys close the ranking view and show the menu again.
					if (ismax == true) {
						if (keyCode == Data.KEY_SOFTL) {
							ismax = false;
						}
						if (keyCode == Data.KEY_SOFTR) {
							ismax = false;
						}
					} else {

						// Quit confirmation: the left soft key ends the application, the right one
						// hides the prompt.
						if (exit) {
							if (keyCode == Data.KEY_SOFTL) {
								mid.destroyApp(true);
							}
							if (keyCode == Data.KEY_SOFTR) {
								exit = false;
							}
							break;
						}

						if (start_game) {
							// Confirming wipes progress: level 1, score 0 and every grade 0 are
							// saved at once, and the player lands on level select.
							if (keyCode == Data.KEY_SOFTL) {
								Data.status_all = Data.STATUS_ALL_MOVING;
								Data.status_game = Data.STATUS_GAME_START;
								Data.level = 1;
								Data.account = 0;
								for (int i = 0; i < Data.grade.length; i++) {
									Data.grade[i] = 0;
								}
								Rms rms = new Rms();
								rms.saveRms();
								Data.nowlevel = Data.level;
								start_game = false;
							}
							// Cancelling also sets the score to 0 and lives to 4.
							if (keyCode == Data.KEY_SOFTR) {
								start_game = false;
								Data.account = 0;
								Data.life = 4;
							}
							break;
						}
						// 是否联网
						if (isurl) {
							// The left soft key opens the URL through the MIDlet; the right one
							// closes the prompt.
							if (keyCode == Data.KEY_SOFTL) {
								mid.url();
							}
							if (keyCode == Data.KEY_SOFTR) {
								isurl = false;
							}
							break;
						}
						if (lcount < 0 || lcount >= 2) {
							// Up and down wrap the cursor over 0 to 7: up from 0 goes to 7 and
							// down from 7 goes to 0.
							if (keyCode == Data.KEY_UP || keyCode == Canvas.KEY_NUM2) {
								if (selected == 0) {
									selected = 7;
								} else {
									selected--;
								}
							}
							if (keyCode == Data.KEY_DOWN || keyCode == Canvas.KEY_NUM8) {
								if (selected == 7) {
									selected = 0;
								} else {
									selected++;
								}
							}

							if (keyCode == Data.KEY_OK || keyCode == Canvas.KEY_NUM5) {
								
								// Confirm acts on the highlighted item. The number keys 2, 8 and 5
								// work like up, down and confirm.
								switch (selected) {// 当前菜单
								case 0:
									// New game: if only level 1 is unlocked it goes straight to
									// level select; otherwise it first asks whether to clear
									// records.
									if (Data.level == 1) {
										Data.status_all = Data.STATUS_ALL_MOVING;
										Data.status_game = Data.STATUS_GAME_START;
										Data.nowlevel = Data.level;
									} else {
										start_game = true;
									}
									Data.time = 240;
									break;
								case 1:// 选择关卡
									// Continue: clears the retry snapshot (reacount, relife,
									// relife_account) and opens level select at the highest
									// unlocked level.
									Data.time = 240;
									Data.account = 0;
									Data.reacount = 0;
									Data.relife = 0;
									Data.relife_account = 0;
									Data.nowlevel = Data.level;// 当前进行关卡
									Data.status_all = Data.STATUS_ALL_MOVING;
									Data.status_game = Data.STATUS_GAME_START;
									break;
								case 2:
									// 无限模式
									Data.iswuxian = true;
									// Infinite mode skips level select and loads at once through
									// drawgameloading with 320 seconds and wave 1.
									Data.status_all = Data.STATUS_ALL_MOVING;
									Data.time = 320;
									Data.wuxian_level = 1;
									Data.account = 0;
									Data.status_game = Data.STATUS_GAME_LOADING;
									sound.stopSound();
									exitgame = false;
									nextgame = false;
									startgame = true;
									loading_lcount = 0;
									break;
								case 3:// 排行榜
									Data.status_all = Data.STATUS_ALL_MAXCOUNT;
									break;
								case 4:// 声音
									Data.status_all = Data.STATUS_ALL_SELECTED;
									break;
								case 5:// 帮助
									Data.status_all = Data.STATUS_ALL_WENBEN;
									break;
								case 6:// 更多游戏
									// Item 6 only raises the connect prompt; drawAllMenu shows it
									// and the overlay above handles its keys.
									isurl = true;
									break;
								case 7:// 退出
									exit = true;
									break;
								default:
									break;
								}
							}
						}
					}

					break;

				case Data.STATUS_ALL_MOVING:
					switch (Data.status_game) {
					case Data.STATUS_GAME_MOVING:// 游戏中
						if (ispause) {
							// Confirming the exit saves progress and resets every counter. In
							// infinite mode it saves only when the score beats the fifth ranking
							// entry, and then sets ismax so the ranking shows on return. The exit
							// loader then unloads the level.
							if (pause_exit_disable) {
								if (keyCode == Data.KEY_SOFTL) {
									pause_exit_disable = false;
									Data.isstudy = false;
									Data.life = 4;

									if (Data.iswuxian) {
										Data.time = 320;
										if (Data.account > Data.max_account_list[4]) {
											Rms rms = new Rms();
											rms.saveRms();
											ismax = true;
										}
									} else {
										Data.time = 240;
										Rms rms = new Rms();
										rms.saveRms();
									}
									// The run counters and the retry snapshot are all cleared, so
									// the next level starts fresh.
									Data.regametime = 0;
									gamesuccess = 0;
									ispause = false;
									pause_selected = 0;
									Data.account = 0;
									Data.life_account = 0;
									Data.reacount = 0;
									Data.relife = 0;
									Data.relife_account = 0;
									button.removeAllElements();
									if (Data.iswuxian) {
										Data.iswuxian = false;
									}
									Data.status_game = Data.STATUS_GAME_LOADING;
									sound.stopSound();
									exitgame = false;
									nextgame = false;
									startgame = false;
									loading_lcount = 0;
									exitgame = true;
								}

								if (keyCode == Data.KEY_SOFTR) {
									pause_exit_disable = false;
								}

								break;
							}
							// 暂停中重新挑战
							if (pause_restart_disable) {
								// Restarting rebuilds the level through nextgameloading. All
								// loader flags are cleared before nextgame is set again, so only
								// that loader runs.
								if (keyCode == Data.KEY_SOFTL) {
									nextgame = true;
									gamesuccess = 0;
									button.removeAllElements();
									star.initstart();
									count = 0;
									Data.life_account = 0;
									ispause = false;
									pause_restart_disable = false;
									// 无限模式
									if (Data.iswuxian) {
										// Infinite mode restarts with 4 lives, 320 seconds and
										// score 0, after saving.
										Data.time = 320;
										Data.life = 4;
										Rms rms = new Rms();
										rms.saveRms();
										Data.account = 0;
									} else {
										// Normal mode restores the snapshot taken on entering this
										// level. If no snapshot exists (relife 0), it restarts
										// with 4 lives and 0 points. Example: entering with 1200
										// points and 3 lives restarts at exactly 1200 and 3.
										if (Data.relife == 0) {
											Data.relife = 4;
											Data.reacount = 0;
											Data.relife_account = 0;
										}
										Data.time = 240;
										Data.account = Data.reacount;
										Data.life = Data.relife;
										Data.life_account = Data.relife_account;
									}
									Data.status_game = Data.STATUS_GAME_LOADING;
									sound.stopSound();
									exitgame = false;
									nextgame = false;
									startgame = false;
									nextgame = true;
									loading_lcount = 0;
								}
								if (keyCode == Data.KEY_SOFTR) {
									pause_restart_disable = false;
								}
								break;
							}
							if (pause_help_disable) {
								// 操作说明
								switch (keyCode) {
								// Soft keys close help. Up and down only set scroll flags, which
								// drawHelp acts on and keyReleased clears.
								case Data.KEY_SOFTR:
								case Data.KEY_SOFTL:
									pause_help_disable = false;
									break;
								case Data.KEY_DOWN:
								case Canvas.KEY_NUM8:
									help_down = true;
									break;
								case Data.KEY_UP:
								case Canvas.KEY_NUM2:
									help_up = true;
									break;
								default:
									break;
								}
								break;
							}
							if (pause_exit_disable) {
								if (keyCode == Data.KEY_SOFTL) {
									pause_exit_disable = false;
								}
								if (keyCode == Data.KEY_SOFTR) {
									pause_exit_disable = false;
								}
								break;
							}
							if (pause_selected_disable) {
								// Every direction key flips issound; the music itself follows the
								// flag only when play resumes through pause row 0.
								if (keyCode == Data.KEY_UP
										|| keyCode == Canvas.KEY_NUM2) {
									issound = !issound;
								}
								if (keyCode == Data.KEY_DOWN
										|| keyCode == Canvas.KEY_NUM8) {
									issound = !issound;
								}
								if (keyCode == Data.KEY_LEFT
										|| keyCode == Canvas.KEY_NUM4) {
									issound = !issound;
								}
								if (keyCode == Data.KEY_RIGHT
										|| keyCode == Canvas.KEY_NUM6) {
									issound = !issound;
								}
								if (keyCode == Data.KEY_SOFTL) {
									pause_selected_disable = false;
								}
								if (keyCode == Data.KEY_SOFTR) {
									pause_selected_disable = false;
								}
								break;
							}
							// Without a sub-screen, confirm opens the highlighted row and up and
							// down wrap over Data.pause_font.
							switch (keyCode) {
							case Data.KEY_OK:
							case Canvas.KEY_NUM5:
								switch (pause_selected) {
								// 恢复游戏
								case 0:
									// Resuming restarts the music only when sound is on.
									ispause = false;
									if (issound) {
										sound.playSound(0);
									}
									break;
								// 重新挑战
								case 1:
									pause_restart_disable = true;
									break;
								// 系统设置
								case 2:
									pause_selected_disable = true;
									break;
								// 操作说明
								case 3:
									pause_help_disable = true;
									// Help always opens at its first line.
									helpstart = 0;
									break;
								// 返回主菜单
								case 4:
									pause_exit_disable = true;
									break;
								default:
									break;
								}
								break;
							case Data.KEY_DOWN:
							case Canvas.KEY_NUM8:
								if (pause_selected < Data.pause_font.length - 1) {
									pause_selected++;
								} else {
									pause_selected = 0;
								}
								break;
							case Data.KEY_UP:
							case Canvas.KEY_NUM2:
								if (pause_selected > 0) {
									pause_selected--;
								} else {
									pause_selected = Data.pause_font.length - 1;
								}
								break;
							default:
								break;
							}
							break;
						}

						// Movement is handled only while lives remain and the level is not
						// finished; the game-over and completion branches below catch the rest.
						if (Data.life != 0 && !map.isnextgame()) {
							if (Data.isstudy == true) {
								// In the tutorial only the move the current step asks for is
								// accepted, only after keylock clears, and each accepted move
								// hides the dialog. Other keys, soft keys included, do nothing.
								if (dialog_is == true) {
									switch (keyCode) {
									case Data.KEY_OK:
									case Canvas.KEY_NUM5:
										// Step 7 answers confirm with a leftward jump.
										if (dialog_index == 7 && keylock == false) {
											Data.star_status = Data.STATUS_GENIUS_MOVING;
											star.moveLeft();
											star.startjump = true;
											dialog_is = false;
										}
										// Step 15 ends the tutorial: score and life points are
										// cleared and the real level is rebuilt through
										// nextgameloading.
										if (dialog_index == 15
												&& keylock == false) {
											Data.isstudy = false;
											dialog_index = 0;
											dialog_start = 0;
											Data.account = 0;
											Data.life_account = 0;
											if (issound) {
												sound.playSound(0);
											}
											Data.status_game = Data.STATUS_GAME_LOADING;
											sound.stopSound();
											exitgame = false;
											nextgame = false;
											startgame = false;
											nextgame = true;
											loading_lcount = 0;
										}
										break;
									case Data.KEY_RIGHT:
									case Canvas.KEY_NUM6:
										// Right is allowed on steps 0, 1, 2 and 11, left on 6, 13
										// and 14, down on 3, 4, 5 and 12, and up on 8, 9 and 10.
										if (keylock
												|| (dialog_index != 0
														&& dialog_index != 1
														&& dialog_index != 2 && dialog_index != 11)) {
											break;
										}
										if (Data.star_status == Data.STATUS_GENIUS_STOP) {
											Data.star_status = Data.STATUS_GENIUS_MOVING;
										}
										star.moveRight();
										dialog_is = false;
										break;
									case Data.KEY_LEFT:
									case Canvas.KEY_NUM4:
										if (keylock
												|| (dialog_index != 6
														&& dialog_index != 14 && dialog_index != 13)) {
											break;
										}
										if (Data.star_status == Data.STATUS_GENIUS_STOP) {
											Data.star_status = Data.STATUS_GENIUS_MOVING;
										}
										star.moveLeft();
										dialog_is = false;
										break;
									case Data.KEY_DOWN:
									case Canvas.KEY_NUM8:
										if (keylock
												|| (dialog_index != 3
														&& dialog_index != 4
														&& dialog_index != 5 && dialog_index != 12)) {
											break;
										}
										if (Data.star_status == Data.STATUS_GENIUS_STOP) {
											Data.star_status = Data.STATUS_GENIUS_MOVING;
										}
										star.moveDown();
										dialog_is = false;
										break;
									case Data.KEY_UP:
									case Canvas.KEY_NUM2:
										if (keylock
												|| (dialog_index != 8
														&& dialog_index != 9 && dialog_index != 10)) {
											break;
										}
										if (Data.star_status == Data.STATUS_GENIUS_STOP) {
											Data.star_status = Data.STATUS_GENIUS_MOVING;
										}
										star.moveUp();
										dialog_is = false;
										break;
									default:
										break;
									}

								}
								break;
							}

							// 右软键暂停
							if (isdialoghelp == false) {
								// The right soft key pauses play, except while the start hint is
								// shown, and stops the music.
								if (keyCode == Data.KEY_SOFTR) {
									ispause = true;
									isdialoghelp = false;
									if (issound) {
										sound.stopSound();
									}
								}
							}

							// 主角移动
							switch (keyCode) {
							// The first direction also wakes the hero from STOP, which starts the
							// countdown, and hides the start hint.
							case Data.KEY_UP:
							case Canvas.KEY_NUM2:
								if (Data.star_status == Data.STATUS_GENIUS_STOP) {
									Data.star_status = Data.STATUS_GENIUS_MOVING;
								}
								star.moveUp();
								isdialoghelp = false;
								break;
							case Data.KEY_DOWN:
							case Canvas.KEY_NUM8:
								if (Data.star_status == Data.STATUS_GENIUS_STOP) {
									Data.star_status = Data.STATUS_GENIUS_MOVING;
								}
								star.moveDown();
								isdialoghelp = false;
								break;
							case Data.KEY_LEFT:
							case Canvas.KEY_NUM4:
								if (Data.star_status == Data.STATUS_GENIUS_STOP) {
									Data.star_status = Data.STATUS_GENIUS_MOVING;
								}
								star.moveLeft();
								isdialoghelp = false;
								break;
							case Data.KEY_RIGHT:
							case Canvas.KEY_NUM6:
								if (Data.star_status == Data.STATUS_GENIUS_STOP) {
									Data.star_status = Data.STATUS_GENIUS_MOVING;
								}
								star.moveRight();
								isdialoghelp = false;
								break;
							case Data.KEY_OK:
							case Canvas.KEY_NUM5:
								// 跳跃
								if (Data.star_status == Data.STATUS_GENIUS_STOP) {
									// Jumping is ignored until the hero has moved once.
									break;
								}
								// Confirm moves the hero's jump flags on: a plain press sets
								// startjump, a set bigjump adds doublejump, and a set doublejump
								// adds bigjump.
								if (star.bigjump) {
									star.doublejump = true;
								} else if (star.doublejump) {
									star.bigjump = true;
								} else {
									star.startjump = true;
								}
								break;
							default:
								break;
							}
							break;
						}

						// 游戏结束
						if (Data.life == 0) {
							// Restart after game over. Both modes raise regametime, which lowers
							// the stars later given for this level, and reload through
							// nextgameloading.
							if (keyCode == Data.KEY_SOFTL) {// 重新开始
								// Infinite mode saves, then starts again from wave 1 with 320
								// seconds, 4 lives and score 0.
								if (Data.iswuxian) {
									Rms rms = new Rms();
									rms.saveRms();
									Data.time = 320;
									Data.wuxian_level = 1;
									Data.account = 0;
									gamesuccess = 0;
									button.removeAllElements();
									star.initstart();
									count = 0;
									Data.account = 0;
									Data.life = 4;
									Data.time = 320;
									Data.reacount = 0;
									Data.relife_account = 0;
									Data.regametime++;
									Data.status_game = Data.STATUS_GAME_LOADING;
									sound.stopSound();
									exitgame = false;
									nextgame = false;
									startgame = false;
									nextgame = true;
									loading_lcount = 0;
									game_gameover_img = null;
								} else {
									// Normal mode gives back the score and life points from the
									// entry snapshot with 4 lives, and stores 4 as the snapshot's
									// lives.
									gamesuccess = 0;
									button.removeAllElements();
									star.initstart();
									count = 0;
									Data.life = 4;
									Data.time = 240;
									Data.account = Data.reacount;
									Data.life_account = Data.relife_account;
									Data.relife = 4;
									Data.regametime++;
									Data.status_game = Data.STATUS_GAME_LOADING;
									sound.stopSound();
									exitgame = false;
									nextgame = false;
									startgame = false;
									nextgame = true;
									loading_lcount = 0;
									game_gameover_img = null;
								}
							}

							// Leaving after game over goes through the exit loader to the menu.
							// Infinite mode saves and shows the ranking only if the score beats
							// the fifth entry.
							if (keyCode == Data.KEY_SOFTR) {// 返回
								if (Data.iswuxian) {
									if (Data.account > Data.max_account_list[4]) {
										Rms rms = new Rms();
										rms.saveRms();
										ismax = true;
									}
									Data.life = 4;
									Data.iswuxian = false;
									Data.regametime = 0;
									gamesuccess = 0;
									button.removeAllElements();
									Data.status_game = Data.STATUS_GAME_LOADING;
									sound.stopSound();
									exitgame = false;
									nextgame = false;
									startgame = false;
									exitgame = true;
									loading_lcount = 0;
									Data.account = 0;
									Data.life_account = 0;
								} else {
									Data.status_game = Data.STATUS_GAME_LOADING;
									sound.stopSound();
									exitgame = false;
									nextgame = false;
									startgame = false;
									exitgame = true;
									loading_lcount = 0;
									Data.life = 4;
									Data.time = 240;
									Data.regametime = 0;
									gamesuccess = 0;
									button.removeAllElements();
									Data.account = 0;
									Data.life_account = 0;
								}
							}
							break;
						}

						if (map.isnextgame()) {
							// 无限模式
							if (Data.iswuxian) {
								// Continuing infinite mode moves on to the next wave, saves, and
								// rebuilds through nextgameloading with the timer at 320.
								if (keyCode == Data.KEY_SOFTL) {// 继续
									Data.wuxian_level++;
									gamesuccess = 0;
									button.removeAllElements();
									star.initstart();
									Data.regametime = 0;
									Rms rms = new Rms();
									rms.saveRms();
									Data.regametime = 0;
									if (Data.iswuxian) {
										Data.time = 320;
									} else {
										Data.time = 240;
									}
									count = 0;
									Data.status_game = Data.STATUS_GAME_LOADING;
									sound.stopSound();
									exitgame = false;
									nextgame = false;
									startgame = false;
									nextgame = true;
									loading_lcount = 0;
								}
								// Stopping infinite mode saves, clears the wave and mode, and
								// returns to the menu through the exit loader.
								if (keyCode == Data.KEY_SOFTR) {// 不继续
									gamesuccess = 0;
									button.removeAllElements();
									star.initstart();
									Data.regametime = 0;
									Rms rms = new Rms();
									rms.saveRms();
									Data.regametime = 0;

									if (Data.iswuxian) {
										Data.time = 320;
									} else {
										Data.time = 240;
									}
									count = 0;
									Data.wuxian_level = 0;
									Data.iswuxian = false;
									Data.status_game = Data.STATUS_GAME_LOADING;
									sound.stopSound();
									exitgame = false;
									nextgame = false;
									startgame = false;
									exitgame = true;
									loading_lcount = 0;
								}
							} else {
								// On the finale, the left soft key takes a retry snapshot, saves
								// and sends the player straight to the main menu.
								if (last_control && keyCode == Data.KEY_SOFTL) {
									Data.relife = Data.life;
									Data.reacount = Data.account;
									Data.relife_account = Data.life_account;
									gamesuccess = 0;
									button.removeAllElements();
									star.initstart();
									Data.regametime = 0;
									Rms rms = new Rms();
									rms.saveRms();
									Data.regametime = 0;

									Data.time = 240;
									count = 0;
									Data.status_game = 1;
									Data.status_all = Data.STATUS_ALL_MENU;
								}

								// The three phase checks run in this order on purpose. The win
								// branch sets account_control only after the score-board check has
								// run, so one press moves just one phase.
								if (account_control && keyCode == Data.KEY_SOFTL) {
									// The snapshot is taken before moving on, so a later restart
									// of the next level resumes with these lives and points.
									Data.relife = Data.life;
									Data.reacount = Data.account;
									Data.relife_account = Data.life_account;
									gamesuccess = 0;
									button.removeAllElements();
									star.initstart();
									// Level 25 is the last level: nowlevel stops there, and the
									// highest unlocked level rises only when the new current level
									// passes it.
									if(Data.nowlevel!=25){
										Data.nowlevel++;
										if(Data.nowlevel>Data.level){
											Data.level++;
										}
									}
									Data.regametime = 0;
									Rms rms = new Rms();
									rms.saveRms();
									Data.regametime = 0;

									if (Data.iswuxian) {
										Data.time = 320;
									} else {
										Data.time = 240;
									}
									count = 0;
									Data.status_game = Data.STATUS_GAME_LOADING;
									sound.stopSound();
									exitgame = true;
									// With toSelectLevel set, drawexitloading ends on level select
									// instead of the main menu.
									toSelectLevel=true;
									nextgame = false;
									startgame = false;
									nextgame = false;
									loading_lcount = 0;
									now_account = Data.account;
									// Finishing level 25 also resets the score and lives;
									// toSelectLevel stays set, so the player still lands on level
									// select.
									if (Data.nowlevel == 25) {
										Data.regametime = 0;
										gamesuccess = 0;
										pause_selected = 0;
										Data.account = 0;
										Data.life_account = 0;
										Data.reacount = 0;
										Data.relife = 4;
										Data.life = 4;
										Data.relife_account = 0;
										Data.status_game = Data.STATUS_GAME_LOADING;
										sound.stopSound();
										exitgame = false;
										nextgame = false;
										startgame = false;
										loading_lcount = 0;
										exitgame = true;
									}
								}
								if (win_control && keyCode == Data.KEY_SOFTL) {
									// 时间奖励
									Data.account += Data.time * 10;
									// Bonus on confirming the win: 10 points per remaining second
									// and 100 per life, added to both the score and the extra-life
									// counter. Example: 45 seconds and 2 lives add 650.
									Data.life_account += Data.time * 10;
									// 生命奖励
									Data.account += Data.life * 100;
									Data.life_account += Data.life * 100;
									// Grade is 5 stars minus retries, never below 1: 0 retries
									// gives 5, 3 gives 2, and 6 gives 1.
									if (Data.regametime <= 4) {
										Data.grade[Data.nowlevel - 1] = 5
												- Data.regametime;
									} else {
										Data.grade[Data.nowlevel - 1] = 1;
									}
									win_control = false;
									toSelectLevel=false;
									// 显示成绩界面
									account_control = true;
									game_success_img = null;
								}
							}
						}
						break;
					case Data.STATUS_GAME_START:// 选择关卡
						// Once more than one level is unlocked, starting any level needs the full
						// version. Up and down move the current level between 1 and the highest
						// unlocked.
						if (Data.level != 1) {
							
							switch (keyCode) {
							case Data.KEY_SOFTR:
								Data.reacount = 0;
								Data.relife_account = 0;
								Data.relife = 0;
								Data.status_all = Data.STATUS_ALL_MENU;
								break;
							case Data.KEY_SOFTL:
							case Data.KEY_OK:
							case Canvas.KEY_NUM5:
								if(!isFullVersion){
									// Without the full version, a purchase dialog is shown and
									// nothing loads; its positive button starts payment, the
									// negative one just closes it.
									AlertDialog.Builder builder=new AlertDialog.Builder(JavaApplicationManager.getInstance().getAndroidActivityProxy().getActivity());
									builder.setTitle("激活游戏！");
									builder.setMessage("请激活正版游戏，享受更多精彩内容，花费6元！");
									builder.setPositiveButton("确定激活", new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
											if (which == DialogInterface.BUTTON_POSITIVE) {
												
												IBilling_DoBilling();
											}
										}
									});
									builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();//关闭窗口
										}
									});
									builder.create().show();
									break;
								}
								// A paid start loads the chosen level through drawgameloading.
								Data.status_game = Data.STATUS_GAME_LOADING;
								sound.stopSound();
								exitgame = false;
								nextgame = false;
								startgame = false;
								loading_lcount = 0;
								startgame = true;
								break;
							case Data.KEY_DOWN:
							case Canvas.KEY_NUM8:
								if (Data.nowlevel < Data.level) {
									Data.nowlevel++;
								}
								break;
							case Data.KEY_UP:
							case Canvas.KEY_NUM2:
								if (Data.nowlevel > 1) {
									Data.nowlevel--;
								}
								break;
							default:
								break;
							}
							break;
						}

						// With only level 1 unlocked, the left soft key first sets isstudy, which
						// shows the tutorial prompt. A second left loads the tutorial, and right
						// clears isstudy and loads normal play.
						if (Data.isstudy == true) {

							if (keyCode == Data.KEY_SOFTL) {
								if (issound) {
									sound.stopSound();
								}
								Data.status_game = Data.STATUS_GAME_LOADING;
								sound.stopSound();
								exitgame = false;
								nextgame = false;
								startgame = true;
								loading_lcount = 0;
							}
							if (keyCode == Data.KEY_SOFTR) {
								Data.isstudy = false;
								Data.status_game = Data.STATUS_GAME_LOADING;
								sound.stopSound();
								exitgame = false;
								nextgame = false;
								startgame = false;
								loading_lcount = 0;
								startgame = true;
							}
						} else {
							if (keyCode == Data.KEY_SOFTL) {
								Data.isstudy = true;
							}

							if (keyCode == Data.KEY_SOFTR) {// 退出选择关卡
								Data.reacount = 0;
								Data.relife_account = 0;
								Data.relife = 0;
								Data.status_all = Data.STATUS_ALL_MENU;
							}
						}

						break;
					case Data.STATUS_GAME_TFLOOER1:
						switch (keyCode) {
						case Data.KEY_SOFTR:
							Data.status_all = Data.STATUS_ALL_MENU;
							break;
						case Data.KEY_SOFTL:
						case Data.KEY_OK:
						case Canvas.KEY_NUM5:
							// Option 0 moves to the second two-option screen, option 1 starts
							// infinite mode at once.
							if (tflooer1 == 0) {
								Data.status_game = Data.STATUS_GAME_TFLOOER2;
								tflooer2 = 0;
							}
							if (tflooer1 == 1) {
								Data.iswuxian = true;
								Data.status_all = Data.STATUS_ALL_MOVING;
								Data.time = 320;
								Data.wuxian_level = 1;
								Data.account = 0;
								Data.status_game = Data.STATUS_GAME_LOADING;
								sound.stopSound();
								exitgame = false;
								nextgame = false;
								startgame = true;
								loading_lcount = 0;
							}
							break;
						case Data.KEY_DOWN:
						case Canvas.KEY_NUM8:
							if (tflooer1 == 1) {
								tflooer1 = 0;
							} else {
								tflooer1++;
							}
							break;
						case Data.KEY_UP:
						case Canvas.KEY_NUM2:
							if (tflooer1 == 0) {
								tflooer1 = 1;
							} else {
								tflooer1--;
							}
							break;
						default:
							break;
						}
						break;
					case Data.STATUS_GAME_TFLOOER2:
						// The clear-records confirmation on this screen behaves like the main-menu
						// one but leaves grades untouched.
						if (start_game) {
							if (keyCode == Data.KEY_SOFTL) {
								Data.status_all = Data.STATUS_ALL_MOVING;
								Data.status_game = Data.STATUS_GAME_START;
								Data.level = 1;
								Data.account = 0;
								Rms rms = new Rms();
								rms.saveRms();
								Data.nowlevel = Data.level;
								start_game = false;
							}
							if (keyCode == Data.KEY_SOFTR) {
								start_game = false;
								Data.account = 0;
								Data.life = 4;
							}
							break;
						}
						switch (keyCode) {
						case Data.KEY_SOFTR:
							Data.status_game = Data.STATUS_GAME_TFLOOER1;
							tflooer1 = 0;
							break;
						case Data.KEY_SOFTL:
						case Data.KEY_OK:
						case Canvas.KEY_NUM5:
							// Option 0 acts like the menu's new game, option 1 like continue.
							if (tflooer2 == 0) {
								if (Data.level == 1) {
									Data.status_all = Data.STATUS_ALL_MOVING;
									Data.status_game = Data.STATUS_GAME_START;
									Data.nowlevel = Data.level;
								} else {
									start_game = true;
								}
								Data.time = 240;
							}
							if (tflooer2 == 1) {
								Data.time = 240;
								Data.account = 0;
								Data.reacount = 0;
								Data.relife = 0;
								Data.relife_account = 0;
								Data.nowlevel = Data.level;
								Data.status_all = Data.STATUS_ALL_MOVING;
								Data.status_game = Data.STATUS_GAME_START;
							}
							break;
						case Data.KEY_DOWN:
						case Canvas.KEY_NUM8:
							if (tflooer2 == 1) {
								tflooer2 = 0;
							} else {
								tflooer2++;
							}
							break;
						case Data.KEY_UP:
						case Canvas.KEY_NUM2:
							if (tflooer2 == 0) {
								tflooer2 = 1;
							} else {
								tflooer2--;
							}
							break;
						default:
							break;
						}
						break;

					default:
						break;
					}
					break;

				case Data.STATUS_ALL_LOADING:// 载入完成，进入主菜单
					// The splash accepts input only after its loading steps; entering the menu
					// swaps in the menu background and resets lcount, which also opens the
					// two-frame input guard.
					if (lcount > 12) {
						lcount = 0;
						Data.status_all = Data.STATUS_ALL_MENU;
						main_menu_item_img=null;
						text_next_img=null;
						try {
							main_menu_item_img = Image.createImage("/jiemian2.png");
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					break;
				case Data.STATUS_ALL_SOUND:// 是否开启声音
					// Both answers lead to the startup loader. The left soft key turns sound on
					// and starts the music, the right one turns it off.
					if (keyCode == Data.KEY_SOFTR) {// 不开启
						sound.stopSound();
						issound = false;
						Data.status_all = Data.STATUS_ALL_LOADING;
					}
					if (keyCode == Data.KEY_SOFTL) {// 开启
						sound.playSound(0);
						issound = true;
						Data.status_all = Data.STATUS_ALL_LOADING;
					}

					break;
				case Data.STATUS_ALL_SELECTED://设置——声音
					// Each direction flips issound, then the music is started or stopped to match
					// on every key, soft keys included.
					if (keyCode == Data.KEY_UP || keyCode == Canvas.KEY_NUM2) {
						issound = !issound;
					}
					if (keyCode == Data.KEY_DOWN || keyCode == Canvas.KEY_NUM8) {
						issound = !issound;
					}
					if (keyCode == Data.KEY_LEFT || keyCode == Canvas.KEY_NUM4) {
						issound = !issound;
					}
					if (keyCode == Data.KEY_RIGHT || keyCode == Canvas.KEY_NUM6) {
						issound = !issound;
					}
					if (issound) {
						sound.playSound(0);
					} else {
						sound.stopSound();
					}
					if (keyCode == Data.KEY_SOFTL) {
						Data.status_all = Data.STATUS_ALL_MENU;
					}
					if (keyCode == Data.KEY_SOFTR) {
						Data.status_all = Data.STATUS_ALL_MENU;
					}
					break;
				// Help scrolling works as on the pause help page; either soft key returns to the
				// help/about choice.
				case Data.STATUS_ALL_HELP:// 操作说明
					switch (keyCode) {
					case Data.KEY_SOFTR:
					case Data.KEY_SOFTL:
						Data.status_all = Data.STATUS_ALL_WENBEN;
						break;
					case Data.KEY_DOWN:
					case Canvas.KEY_NUM8:
						help_down = true;
						break;
					case Data.KEY_UP:
					case Canvas.KEY_NUM2:
						help_up = true;
						break;
					default:
						break;
					}
					break;
				case Data.STATUS_ALL_ABOUT:// 关于
					switch (keyCode) {
					case Data.KEY_SOFTR:
					case Data.KEY_SOFTL:
						Data.status_all = Data.STATUS_ALL_WENBEN;
						break;
					case Data.KEY_DOWN:
					case Canvas.KEY_NUM8:
						about_down = true;
						break;
					case Data.KEY_UP:
					case Canvas.KEY_NUM2:
						about_up = true;
						break;
					default:
						break;
					}
					break;
				case Data.STATUS_ALL_MAXCOUNT:// 排行榜
					if (keyCode == Data.KEY_SOFTL) {
						Data.status_all = Data.STATUS_ALL_MENU;
					}
					if (keyCode == Data.KEY_SOFTR) {
						Data.status_all = Data.STATUS_ALL_MENU;
					}
					break;
				case Data.STATUS_ALL_URL:// 退出
					// The left soft key opens the URL, the right one quits the application.
					if (keyCode == Data.KEY_SOFTL) {// 获取更多游戏
						mid.url();
					}
					if (keyCode == Data.KEY_SOFTR) {// 退出游戏
						mid.destroyApp(true);
					}
					break;
				case Data.STATUS_ALL_WENBEN:// 帮助与关于的选择
					switch (keyCode) {
					case Data.KEY_SOFTR:
						Data.status_all = Data.STATUS_ALL_MENU;
						break;
					case Data.KEY_SOFTL:
						// The left soft key opens whichever page help_anniu_number marks. Both
						// pages start at their first line because each resets helpstart.
						if (help_anniu_number == 1) {
							helpstart = 0;
							Data.status_all = Data.STATUS_ALL_HELP;
						} else {
							helpstart = 0;
							Data.status_all = Data.STATUS_ALL_ABOUT;
						}
						break;
					case Data.KEY_DOWN:
						help_anniu_number = 2;
						break;
					case Data.KEY_UP:
						help_anniu_number = 1;
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}
			}
		}
	}

	public void key(int keyCode) {
		switch (keyCode) {
		default:
			return;
		}
	}

	public void keyReleased(int keyCode) {
		// The code is ignored: any release stops all held help and about scrolling.
		help_up = false;
		help_down = false;
		about_up = false;
		about_down = false;
	}

	public void keyRepeated(int keyCode) {
	}

	public void drawLogo(Graphics gg) {
		gg.setColor(0xffffff);
		gg.fillRect(0, 0, getWidth(), getHeight());

		// Two 25-frame phases: logo1 on white, then logo2 on light grey. Frames 25 and 50 show
		// only white, and after frame 50 the sound question follows and the counter resets.
		if (counter < 25) {
			gg.drawImage(logo1, getWidth() >> 1, getHeight() / 3, Graphics.TOP | Graphics.HCENTER);
		}
		if (counter > 25 && counter < 50) {
			gg.setColor(0xf1f1f1);
			gg.fillRect(0, 0, getWidth(), getHeight());
			gg.drawImage(logo2, getWidth() >> 1, getHeight() / 3, Graphics.TOP | Graphics.HCENTER);
		}
		if (counter > 50) {
			Data.status_all = Data.STATUS_ALL_SOUND;
			counter = 0;
		}
		counter++;
	}

	// 是否开启声音
	private void drawSound(Graphics gg) {
		gg.setColor(0xffffff);
		gg.fillRect(0, 0, getWidth(), getHeight());
		gg.drawImage(main_menu_item_img, 0, 0, Graphics.TOP | Graphics.LEFT);
		gg.setColor(0);

		gg.setFont(font);

		// The question is drawn centred at three fifths of the height. The on and off icons sit in
		// the bottom-left and bottom-right corners, where the touch handler maps them to the left
		// and right soft keys.
		m_font.drawStringsAtXY(gg, "是否开启声音？", 0, getHeight() / 5 * 3,
				getWidth(), Graphics.HCENTER | Graphics.VCENTER, 0xffffff,
				0);

		gg.setFont(font);
		gg.setFont(Font.getDefaultFont());

		gg.drawImage(sound_open_img, 0, getHeight() - 33, gg.TOP | gg.LEFT);
		gg.drawImage(sound_close_img, getWidth() - 33, getHeight() - 33,
				gg.TOP | gg.LEFT);
	}

	public void drawloading(Graphics gg, int i) {
		// Both delay flags are set on every loading frame, so each step takes about 60 + 100 + 400
		// ms and stays visible.
		addtime = true;
		addloadingtime = true;
		gg.drawImage(loading_loading_img, getWidth() / 2 + 9 - 25, getHeight()
				/ 2 - 15, Graphics.HCENTER | Graphics.VCENTER);
		// Draws i dots 15 px apart to the right of the label; callers pass counter % 4, so the
		// dots cycle 0 to 3.
		for (int j = 0; j < i; j++) {
			gg.drawImage(loading_loading1_img,
					getWidth() / 2 + 9 + 4 + j * 15 + 20,
					getHeight() / 2 - 15 + 10, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	// 启动时的资源载入
	public void drawAllLoading(Graphics gg) {
		// One batch per frame, chosen by lcount, so the first screens never stall on a long load.
		// Any exception is printed and lcount still advances, so a failed step is not retried.
		try {
			clearscreen(gg);
			gg.setColor(0xe2f8ff);
			gg.fillRect(0, 0, getWidth(), getHeight());
			// Step 0 also loads saved records through Rms, picks the large proportional font and
			// keeps this Graphics in g for dialog drawing.
			if (lcount == 0) {
				drawloading(gg, lcount % 4);
				Rms rms = new Rms();
				rms.RmsStart();
				font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
				m_font = new YTFont(font);
				g = gg;
				gg.setFont(font);
				next_img = Image.createImage("/anext.png");
				restart_img = Image.createImage("/arestart.png");
			} else if (lcount == 1) {
				drawloading(gg, lcount % 4);
				main_menu_font_arrow_img = Image.createImage("/arrow.png");
				main_menu_font_arrow_animation = Animation.initAnimation(
						"arrow", main_menu_font_arrow_img);
				main_menu_font_arrowup_actor = new Actor(
						main_menu_font_arrow_animation);
				main_menu_font_arrowdown_actor = new Actor(
						main_menu_font_arrow_animation);
				main_menu_font_arrow1_img = Image.createImage("/arrow1.png");
				main_menu_font_arrow1_animation = Animation.initAnimation(
						"arrow1", main_menu_font_arrow1_img);
			} else if (lcount == 2) {
				drawloading(gg, lcount % 4);
				list_all_account_img = Image.createImage("/all_account.png");
				list_ranking_img = Image.createImage("/ranking.png");
				main_menu_font_arrowup1_actor = new Actor(
						main_menu_font_arrow1_animation);
				main_menu_font_arrowdown1_actor = new Actor(
						main_menu_font_arrow1_animation);
			} else if (lcount == 3) {// 大蓝色数字
				drawloading(gg, lcount % 4);
				number_big_blue_img = Image.createImage("/number_big_blue.png");
				
				main_img = Image.createImage("/main3.png");
			} else if (lcount == 4) {
				drawloading(gg, lcount % 4);
				// Screens 533 px wide or more get the larger score-board frame.
				if (getWidth() >= 533) {
					backgroundframe_img = Image
							.createImage("/backgroundframe2.png");
				} else {
					backgroundframe_img = Image
							.createImage("/backgroundframe1.png");
				}
			}

			else if (lcount == 5) {
				drawloading(gg, lcount % 4);
				dialog_img = Image.createImage("/dialog.png");
				dialog_animation = Animation
						.initAnimation("dialog", dialog_img);
				dialog_actor = new Actor(dialog_animation);
				text_next_img = Image.createImage("/next.png");
			} else if (lcount == 6) {
				drawloading(gg, lcount % 4);
				grade_img = Image.createImage("/grade.png");
				grade_yellow_img = Image.createImage("/grade_yellow.png");// 五角星的亮显
				grade_null_img = Image.createImage("/grade_null.png");// 五角星的暗显
				gamestart_lock_img = Image.createImage("/slock.png");
				gamestart_lock_animation = Animation.initAnimation("slock",
						gamestart_lock_img);
				gamestart_lock_start_actor = new Actor(gamestart_lock_animation);
			} else if (lcount == 7) {
				drawloading(gg, lcount % 4);
				gamestart_lock_actor = new Actor(gamestart_lock_animation);
				gamestart_bell_img = Image.createImage("/bell.png");// 每关左的小铃铛
				gamestart_tile_img = Image.createImage("/stile.png");// 关卡选择的亮框
				gamestart_tile_gray_img = Image.createImage("/tilea.png");
				gamestart_tile_animation = Animation.initAnimation("stile",
						gamestart_tile_img);
				gamestart_tile_actor = new Actor(gamestart_tile_animation);
			} else if (lcount == 8) {
				drawloading(gg, lcount % 4);
				main_menu_item_img = Image.createImage("/logo3.png");
				// 声音选择的图片
				sound_open_img = Image.createImage("/soundopen.png");
				sound_close_img = Image.createImage("/soundclose.png");
				help_anniu = Image.createImage("/help_anniu.png");
				main_menu_font_img[6] = Image.createImage("/m6.png");
				main_menu_font_img[7] = Image.createImage("/m7.png");

				ok_img = Image.createImage("/ok.png");
				back_img = Image.createImage("/back.png");
				exit_img = Image.createImage("/exit.png");
				quxiao_img = Image.createImage("/quxiao.png");
			} else if (lcount == 9) {
				// Steps 9 to 11 only animate the loading bar.
				drawloading(gg, lcount % 4);
			} else if (lcount == 10) {
				drawloading(gg, lcount % 4);
			} else if (lcount == 11) {
				drawloading(gg, lcount % 4);
			} else {
				// From step 12 on the splash stays up; keyPressed accepts input only once lcount
				// is past 12.
				if (lcount == 12) {
					initsound();
				}
				addtime = true;
				gg.drawImage(main_menu_item_img, 0, 0, Graphics.TOP
						| Graphics.LEFT);

				// 闪烁的继续提示
				if (lcount % 5 == 1 || lcount % 5 == 2 || lcount % 5 == 3) {
					// The "next" hint shows when lcount % 5 is 1, 2 or 3, so it is visible three
					// frames out of five and blinks.
					gg.drawImage(text_next_img, getWidth() / 2, getHeight()
							- 30, Graphics.HCENTER | Graphics.VCENTER);
					
				}
			}
			lcount++;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 绘制主菜单
	public void drawAllMenu(Graphics gg) {
		// The menu image is drawn first and the overlays below paint over it.
		clearscreen(gg);
		gg.drawImage(main_img, 0, 0,
				Graphics.TOP | Graphics.LEFT);
		if (lcount >= 30) {
		}
		// After the first two frames each menu frame also asks for an extra 100 ms.
		if (lcount > 2) {
			addtime = true;
		}
		lcount++;
		// 防止计数溢出
		if (lcount > 1000000) {
			// Wrapping back to 100 rather than 0 keeps lcount out of the 0 to 1 range where the
			// menu ignores navigation.
			lcount = 100;
		}
		// The connect prompt blacks out the menu and shows two text lines with OK and back.
		if (isurl) {
			gg.setColor(0);
			gg.fillRect(0, 0, getWidth(), getHeight());
			gg.setFont(font);
			gg.setColor(0xffffff);
			m_font
					.drawSingleLine(gg, "\u662f\u5426\ufffd?\ufffd\ufffd\u8054\u7f51", getWidth() / 2,
							getHeight() / 2
									- m_font.getLineHeight() - 1, Graphics.HCENTER
									| Graphics.VCENTER, 0xffffff,
							-1);
			m_font.drawSingleLine(gg, "\u5e76\ufffd?\u51fa\u6e38\ufffd?", getWidth() / 2,
					getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER,
					0xffffff, -1);
			draw_ok_back(gg);
		}
		if (exit == true) {
			gg.setColor(0);
			gg.fillRect(0, 0, getWidth(), getHeight());
			gg.setFont(font);
			gg.setColor(0xffffff);
			gg.drawString("是否退出游戏?", getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.TOP);
			draw_ok_back(gg);
		}
		if (start_game == true) {
			// 是否清除记录
			int dialogBase = 106;
			// The dialog frame is drawn at the same offset used by every confirmation, and the
			// text sits 53 px above the point the dialogBase arithmetic gives.
			dialog_actor.draw(g, -getWidth() >> 1, -(getHeight() - dialogBase
					+ 53));
			gg.setColor(0xdd0c60);
			font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
			gg.setFont(font);
			int yy = font.getHeight();
			gg.drawString("是否清除记录?", getWidth() / 2, getHeight() - dialogBase
					+ 53 - yy / 2, Graphics.HCENTER | Graphics.TOP);
			gg.setColor(0xffffff);
			gg.setFont(Font.getDefaultFont());
			draw_ok_back(gg);
		}
	}

	public void drawlast(Graphics gg) {
		// Delegates the finale effect to the map's snow object.
		map.snow.draw(gg);
	}

	public void renderHelp(Graphics render) {

		// Splitting at 275 px returns [start, end) index pairs into the text, and the draw calls
		// below apply them to the same literal, so the two literals must stay identical.
		if (help_unsplit) {
			data = m_font.splitString("操作说明：\n" + "按向上按钮向上跳\n" + "按向下按钮向下跳\n"
					+ "按向左按钮向左跳\n" + "按向右按钮向右跳\n" + "按屏幕右侧大脚丫按钮为大跳\n" + "按左下角弹出暂停菜单栏", 275);
			help_unsplit = false;
		}
		// 字体
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		render.setFont(font);
		// 可显示的行数
		int total = (getHeight() - PAD_Y)
				/ m_font.getLineHeight();
		// Visible lines are the screen height minus PAD_Y, divided by the line height. On a 320 px
		// screen with 24 px lines, 6 lines fit, so 10 lines give helplast 4.
		helplast = data.length - total;
		int start_y = 50;
		// Short text is drawn whole; longer text shows a window of total lines starting at
		// helpstart.
		if (total >= data.length) {
			for (int i = 0; i < data.length; i++) {
				m_font.drawSingleLine(
						render,
						("操作说明：\n" + "按向上按钮向上跳\n" + "按向下按钮向下跳\n" + "按向左按钮向左跳\n"
								+ "按向右按钮向右跳\n" + "按屏幕右侧大脚丫按钮为大跳\n" + "按左下角弹出暂停菜单栏").substring(
										data[i][0], data[i][1]),
						getWidth()
								- backgroundframe_img.getWidth()
								/ 2 - 20,
						start_y + m_font.getLineHeight()
								* i, Graphics.HCENTER | Graphics.TOP, 0x13009f,
						-1);
			}
		} else {
			for (int i = 0; i < total; i++) {
				m_font.drawSingleLine(render, ("操作说明：\n" + "按向上按钮向上跳\n" + "按向下按钮向下跳\n"
						+ "按向左按钮向左跳\n" + "按向右按钮向右跳\n" + "按屏幕右侧大脚丫按钮为大跳\n"
						+ "按左下角弹出暂停菜单栏").substring(data[helpstart + i][0],
								data[helpstart + i][1]), getWidth()
						- backgroundframe_img.getWidth() / 2 - 20, start_y + m_font.getLineHeight()
						* i, Graphics.HCENTER | Graphics.TOP, 0x13009f,
						-1);
			}
		}
	}

	public void renderDialog(Graphics render, int index) {
		// 字色
		render.setColor(0xdd0c60);
		// 字体
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		render.setFont(font);
		// The dialog frame is centred on screen, and the text is split to 220 px every frame.
		render.drawImage(backgroundframe_img, (getWidth() - backgroundframe_img
				.getWidth()) / 2, (getHeight() - backgroundframe_img
				.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);

		int[][] data = m_font.splitString(Text.dialog[index],
				220);
		// 可显示的行数
		int total = (backgroundframe_img.getHeight() - 40) / m_font.getLineHeight();
		// The visible window is the frame height minus 40, divided by the line height.
		dialog_last = data.length;
		int start_y = (getHeight() - backgroundframe_img.getHeight()) / 2
				+ 20;
		if (total >= data.length) {
			for (int i = 0; i < data.length; i++) {
				m_font.drawSingleLine(render, Text.dialog[index].substring(
						data[i][0], data[i][1]), getWidth() >> 1, start_y
						+ m_font.getLineHeight() * i,
						Graphics.HCENTER | Graphics.TOP, 0x13009f,
						-1);
			}
		} else {
			// Lines past the end are skipped, so a last page with fewer lines than the window
			// draws only what exists.
			for (int i = 0; i < total; i++) {
				if (dialog_start + i < data.length) {
					m_font.drawSingleLine(render, Text.dialog[index].substring(
							data[dialog_start + i][0],
							data[dialog_start + i][1]), getWidth() >> 1,
							start_y + m_font.getLineHeight() * i,
							Graphics.HCENTER | Graphics.TOP, 0x13009f,
							-1);
				}
			}
		}

		// Lines below the frame come up 3 at a time, a page every 2 s.
		if (dialog_start + total < dialog_last) {
			if (dialog_time == 0) {
				dialog_time = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - dialog_time >= 2000) {
				dialog_start += 3;
				dialog_time = 0;
			}
			drawArrowDown(render, getWidth() - 21, getHeight() - 18);
		} else {
			// Once the last page is shown, keylock is lifted and the tutorial step starts
			// accepting its move.
			keylock = false;
		}

	}

	private void initData(Image image) {
		// Must run before fade, which reads the original pixels and writes the working copy; both
		// arrays have width × height entries.
		m_width = image.getWidth();
		m_height = image.getHeight();

		m_rgbdata = new int[m_width * m_height];
		m_originalrgbdata = new int[m_width * m_height];

		image.getRGB(m_originalrgbdata, 0, m_width, 0, 0, m_width, m_height);
	}

	public void fade(int alpha) {
		// For each pixel that is not fully transparent, the alpha byte is ANDed with curAlpha's
		// top byte and the colour is kept. Example: 0xFF123456 with curAlpha 0x90000000 gives
		// 0x90123456.
		for (int i = 0; i < m_rgbdata.length; i++) {
			if ((m_originalrgbdata[i] & 0xFF000000) != 0) {
				m_rgbdata[i] = m_originalrgbdata[i] & (alpha + 0xFFFFFF);
			}
		}

		// Pure white pixels are then made fully transparent, so white works as a colour key.
		for (int i = 0; i < m_rgbdata.length; i++) {
			if ((m_rgbdata[i] & 0xFFFFFF) == 0xFFFFFF) {
				m_rgbdata[i] = m_rgbdata[i] & 0x00FFFFFF;
			}
		}
	}

	public boolean fadein(Graphics g, int x, int y) {
		boolean result = true;
		// Each call raises alpha by 0x09; 0xFC is 28 × 9, so starting from 0 it lands exactly on
		// the target after 28 frames. It returns true, without drawing, once there.
		if (curAlpha != 0xFC000000) {
			curAlpha += 0x09000000;
			fade(curAlpha);

			g.drawRGB(m_rgbdata, 0, m_width, x, y, m_width, m_height, true);
			result = false;
		}
		return result;
	}

	public boolean fadeout(Graphics g, int x, int y) {
		boolean result = true;

		// Mirrors fadein: 28 steps back down to 0, then it returns true without drawing.
		if (curAlpha != 0x00000000) {
			curAlpha -= 0x09000000;
			fade(curAlpha);

			g.drawRGB(m_rgbdata, 0, m_width, x, y, m_width, m_height, true);

			result = false;
		}

		return result;
	}
	
	/**
	 * @description 关卡资源加载，每帧处理一步
	 * @param gg
	 */
	public void drawgameloading(Graphics gg) {
		// The counter wraps past 11. Steps 0 to 2 drop menu and level-select images, step 3 runs
		// garbage collection, steps 4 to 10 load level assets, and step 11 starts play.
		if (loading_lcount > 11) {
			loading_lcount = 0;
		}
		clearscreen(gg);
		// 置为背景色
		gg.setColor(0xe2f8ff);
		gg.fillRect(0, 0, getWidth(), getHeight());

		// The loading bar is drawn before the step's work, so a slow load still shows progress.
		drawloading(gg, loading_lcount % 4);
		try {
			switch (loading_lcount) {
			case 0:
				main_menu_font_arrow1_img = null;
				main_menu_font_arrow1_animation = null;
				main_menu_font_arrowup1_actor = null;
				main_menu_font_arrowdown1_actor = null;
				main_img = null;
				exit_img = null;
				quxiao_img = null;
				break;
			case 1:
				text_next_img = null;
				grade_yellow_img = null;
				grade_null_img = null;
				gamestart_lock_img = null;
				gamestart_lock_animation = null;
				gamestart_lock_start_actor = null;
				gamestart_lock_actor = null;
				gamestart_bell_img = null;
				break;

			case 2:
				gamestart_tile_img = null;
				gamestart_tile_gray_img = null;
				gamestart_tile_animation = null;
				gamestart_tile_actor = null;
				for (int i = 0; i < main_menu_font_img.length; i++) {
					main_menu_font_img[i] = null;
				}
				break;
			case 3:
				System.gc();
				break;
			case 4:
				key_left_ok_img = Image.createImage("/life_ok.png");
				caution_img = Image.createImage("/caution.png");
				caution_animation = Animation.initAnimation("caution",
						caution_img);
				find_img = Image.createImage("/find.png");
				find_animation = Animation.initAnimation("find", find_img);
				button_img = Image.createImage("/button.png");
				break;
			case 5:
				button_animation = Animation.initAnimation("button", button_img);
				background_time_img = Image.createImage("/time.png");
				background_life_img = Image.createImage("/life.png");
				background_x_img = Image.createImage("/x.png");
				background_lock_img = Image.createImage("/lock.png");
				background_time1_img = Image.createImage("/time1.png");
				break;
			case 6:
				light_img = Image.createImage("/light.png");
				light_animation = Animation.initAnimation("light", light_img);
				tiledrop_img = Image.createImage("/tiledrop.png");
				tiledrop_animation = Animation.initAnimation("tiledrop",
						tiledrop_img);
				start_img = Image.createImage("/start.png");
				start_animation = Animation.initAnimation("start", start_img);
				thunder_img = Image.createImage("/thunder.png");
				break;
			case 7:
				thunder_animation = Animation.initAnimation("thunder",
						thunder_img);
				shadow_img = Image.createImage("/shadow.png");
				shadow_animation = Animation.initAnimation("shadow", shadow_img);
				article_img = Image.createImage("/article.png");
				article_animation = Animation.initAnimation("article",
						article_img);
				bunny_img = Image.createImage("/bunny.png");
				bunny_animation = Animation.initAnimation("bunny", bunny_img);
				break;
			case 8:
				owl_img = Image.createImage("/owl.png");
				owl_animation = Animation.initAnimation("owl", owl_img);
				sheep_img = Image.createImage("/sheep.png");
				sheep_animation = Animation.initAnimation("sheep", sheep_img);
				snake_img = Image.createImage("/snake.png");
				snake_animation = Animation.initAnimation("snake", snake_img);
				tiger_img = Image.createImage("/tiger.png");
				tiger_animation = Animation.initAnimation("tiger", tiger_img);
				star_img = Image.createImage("/star.png");
				star_animation = Animation.initAnimation("star", star_img);
				break;
			case 9:
				int length = Data.pause_font.length;
				pause_font_blue = new Image[length];
				for (int i = 0; i < length; i++) {
					pause_font_blue[i] = Image.createImage("/pause_"
							+ Data.pause_font[i] + ".png");
				}
				account_grate_img = Image.createImage("/account_grate.png");
				account_grate_animation = Animation.initAnimation(
						"account_grate", account_grate_img);

				break;
			case 10:
				account_grate_actor = new Actor(account_grate_animation);
				pause_tile_pink = Image.createImage("/pause_tile_pink.png");// 暂停，粉色条
				pause_tile_blue = Image.createImage("/pause_tile_blue.png");// 暂停，条框
				jump_img = Image.createImage("/tile.png");
				jump_animation = Animation.initAnimation("tile", jump_img);
				background_life_item_img = Image.createImage("/life_item.png");
				// Map must exist and be initialised before the star, because the star's start tile
				// comes from Data.star_x and star_y.
				map = new Map(this);// 建立场景

				map.init();

				new_jump1 = Image.createImage("/new_jump1.png");
				shang = Image.createImage("/ui_pad.png");
				// Background by Data.level: 1 to 3 have their own image, and 4 or more share
				// background4.
				if (Data.level == 1) {

					main_menu_item_img = Image.createImage("/background1.png");
				} else if (Data.level == 2) {

					main_menu_item_img = Image.createImage("/background2.png");
				} else if (Data.level == 3) {

					main_menu_item_img = Image.createImage("/background3.png");
				} else if (Data.level == 4) {

					main_menu_item_img = Image.createImage("/background4.png");
				} else {

					main_menu_item_img = Image.createImage("/background4.png");
				}
				bantou_xx = Image.createImage("/xx.png");
				// The hero starts at the centre of its tile: with star_x 2 and 32 px tiles, x = 2
				// × 32 + 16 = 80.
				star = new Star(this, Data.star_x * Data.tile_width + Data.half_tile_width,
						Data.star_y * Data.tile_height + Data.half_tile_height);
				break;
			case 11:
				// The last step starts play: music plays only outside the tutorial, normal play
				// shows the direction hint, and startgame is cleared so paint stops calling this
				// loader.
				Data.status_game = Data.STATUS_GAME_MOVING;
				if (issound&&!Data.isstudy) {
					sound.playSound(0);
				}
				if (Data.isstudy==false) {
					isdialoghelp = true;
				}
				startgame = false;
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			// A failing step is only printed; the counter still advances, so the next step runs in
			// the next frame.
			ex.printStackTrace();
		}
		loading_lcount++;
	}

	public void drawexitloading(Graphics gg) {
		// Reverse of drawgameloading: steps 0 to 3 drop level assets, 4 collects garbage, 5 to 8
		// reload menu and level-select images, and 9 chooses where to land.
		clearscreen(gg);
		// 置为背景色
		gg.setColor(0xe2f8ff);
		gg.fillRect(0, 0, getWidth(), getHeight());

		drawloading(gg, loading_lcount % 4);
		try {
			switch (loading_lcount) {
			// Dropping map and star here means no game routine may run until a loader builds them
			// again.
			case 0:
				map = null;
				star = null;
				article.removeAllElements();
				genius.removeAllElements();
				jump_img = null;
				jump_animation = null;
				key_left_ok_img = null;
				caution_img = null;
				caution_animation = null;
				find_img = null;
				find_animation = null;
				button_img = null;
				button_animation = null;
				background_time_img = null;
				break;
			case 1:
				background_life_img = null;
				background_life_item_img = null;
				background_x_img = null;
				background_lock_img = null;
				background_time1_img = null;
				light_img = null;
				light_animation = null;
				tiledrop_img = null;
				tiledrop_animation = null;
				break;
			case 2:
				start_img = null;
				start_animation = null;
				thunder_img = null;
				thunder_animation = null;
				shadow_img = null;
				shadow_animation = null;
				article_img = null;
				article_animation = null;
				bunny_img = null;
				bunny_animation = null;
				owl_img = null;
				owl_animation = null;
				sheep_img = null;
				break;
			case 3:
				sheep_animation = null;
				snake_img = null;
				snake_animation = null;
				tiger_img = null;
				tiger_animation = null;
				star_img = null;
				star_animation = null;
				int length = Data.pause_font.length;
				for (int i = 0; i < length; i++) {
					pause_font_blue[i] = null;
				}
				account_grate_img = null;
				account_grate_animation = null;
				account_grate_actor = null;
				pause_tile_pink = null;
				pause_tile_blue = null;
				break;
			case 4:
				System.gc();
				break;
			case 5:
				main_menu_font_arrow1_img = Image.createImage("/arrow1.png");
				main_menu_font_arrow1_animation = Animation.initAnimation(
						"arrow1", main_menu_font_arrow1_img);
				main_menu_font_arrowup1_actor = new Actor(
						main_menu_font_arrow1_animation);
				main_menu_font_arrowdown1_actor = new Actor(
						main_menu_font_arrow1_animation);
				// 按屏幕宽度选择主菜单图片
				if (getWidth() == 427) {
					// The menu image is picked by exact screen width; any width not listed falls
					// back to main1.
					main_img = Image.createImage("/main1.png");
				} else if (getWidth() == 480) {
					main_img = Image.createImage("/main2.png");
				} else if (getWidth() == 533) {
					main_img = Image.createImage("/main3.png");
				} else if (getWidth() == 569) {
					main_img = Image.createImage("/main4.png");
				} else if (getWidth() == 600) {
					main_img = Image.createImage("/main5.png");
				} else {
					main_img = Image.createImage("/main1.png");
				}

				main_menu_item_img = null;
				main_menu_item_img = Image.createImage("/jiemian2.png");
				grade_yellow_img = Image.createImage("/grade_yellow.png");
				grade_null_img = Image.createImage("/grade_null.png");
				gamestart_lock_img = Image.createImage("/slock.png");
				gamestart_lock_animation = Animation.initAnimation("slock",
						gamestart_lock_img);
				break;
			case 6:
				gamestart_lock_start_actor = new Actor(gamestart_lock_animation);
				gamestart_lock_actor = new Actor(gamestart_lock_animation);
				gamestart_bell_img = Image.createImage("/bell.png");// 每关左的小铃铛
				gamestart_tile_img = Image.createImage("/stile.png");// 关卡选择的亮框
				gamestart_tile_gray_img = Image.createImage("/tilea.png");
				gamestart_tile_animation = Animation.initAnimation("stile",
						gamestart_tile_img);
				gamestart_tile_actor = new Actor(gamestart_tile_animation);

				break;
			case 7:
				help_anniu = Image.createImage("/help_anniu.png");
				main_menu_font_img[6] = Image.createImage("/m6.png");
				main_menu_font_img[7] = Image.createImage("/m7.png");
				break;
			case 8:
				exit_img = Image.createImage("/exit.png");
				quxiao_img = Image.createImage("/quxiao.png");
				break;
			case 9:
				// toSelectLevel sends the player to level select after a finished level; otherwise
				// to the main menu. It is cleared so the next exit goes to the menu.
				if(toSelectLevel){
					Data.status_all = Data.STATUS_ALL_MOVING;
					Data.status_game = Data.STATUS_GAME_START;
					toSelectLevel=false;
				}else{
					// 转到主菜单
					Data.status_all = Data.STATUS_ALL_MENU;
				}
				exitgame = false;
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		loading_lcount++;
		// The counter becomes 10 right after step 9, so music starts once, on the final step, when
		// sound is on.
		if (loading_lcount > 9 && issound) {
			sound.playSound(0);
		}

	}

	public void nextgameloading(Graphics gg) {
		// Four steps rebuild the current level without touching menu images: clear the object
		// vectors, build a new map, place the hero, then start play.
		clearscreen(gg);
		// 置为背景色
		gg.setColor(0xe2f8ff);
		gg.fillRect(0, 0, getWidth(), getHeight());
		drawloading(gg, loading_lcount % 4);
		switch (loading_lcount) {
		case 0:
			// 释放场景
			genius.removeAllElements();
			// Emptying the vectors first lets map.init fill them again with the new level's
			// objects.
			article.removeAllElements();
			button.removeAllElements();
			break;

		case 1:
			// 重建场景
			map = null;
			// map is built again before the star because the star's start position comes from Data
			// fields set by the map.
			map = new Map(this);
			map.init();
			star = null;
			break;

		case 2:
			// Same tile-centre start position as in drawgameloading.
			star = new Star(this, Data.star_x * Data.tile_width + Data.half_tile_width,
					Data.star_y * Data.tile_height + Data.half_tile_height);
			break;

		case 3:
			// Unlike drawgameloading, the music here starts whenever sound is on, tutorial
			// included, and clearing nextgame ends the loader.
			Data.status_game = Data.STATUS_GAME_MOVING;
			if (issound) {
				sound.playSound(0);
			}
			if (Data.isstudy==false) {
				isdialoghelp = true;
			}
			nextgame = false;
			break;

		default:
			break;
		}
		loading_lcount++;
	}

	public void drawAbout(Graphics gg) {
		gg.drawImage(main_menu_item_img, 0, 0, gg.TOP | gg.LEFT);
		gg.drawImage(backgroundframe_img, getWidth() - 20, 40, gg.TOP
				| gg.RIGHT);
		// Scrolling works as on the help page, but here the arrows always show: down only at the
		// top, up only at aboutlast, both in between.
		renderAbout(gg, "示例游戏工作室\n客服邮箱\n"
				+ "support@mail.example");
		if (about_up == true) {
			addtime = true;
			aboutstart--;
			if (aboutstart <= 0) {
				aboutstart = 0;
			}
		}
		if (about_down == true) {
			addtime = true;
			aboutstart++;
			if (aboutstart >= aboutlast) {
				aboutstart = aboutlast;
			}
		}
		if (aboutstart == 0) {
			this.drawArrowDown(gg, getWidth() - 130, 220);
		} else if (aboutstart == aboutlast) {
			this.drawArrowUp(gg, getWidth() - 220, 220);
		} else {
			this.drawArrowUp(gg, getWidth() - 220, 220);
			this.drawArrowDown(gg, getWidth() - 130, 220);
		}
		gg.drawImage(back_img, getWidth() - 100, getHeight() - 60, Graphics.TOP
				| Graphics.LEFT);
	}

	public void renderAbout(Graphics render, String text) {
		// The about text is split to 275 px every frame, and aboutlast uses the same visible-line
		// count as help.
		int[][] data = m_font.splitString(text, 275);

		// 可显示的行数
		int total = (getHeight() - PAD_Y)
				/ m_font.getLineHeight();
		// When all lines fit, aboutlast is negative and the first branch below draws everything,
		// ignoring aboutstart.
		aboutlast = data.length - total;
		// 字体
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		render.setFont(font);

		int start_y = 50;
		if (total >= data.length) {
			for (int i = 0; i < data.length; i++) {
				m_font
						.drawSingleLine(
								render,
								text.substring(data[i][0], data[i][1]),
								getWidth()
										- backgroundframe_img.getWidth()
										/ 2 - 20,
								start_y
										+ m_font.getLineHeight()
										* i, Graphics.HCENTER | Graphics.TOP,
								0x13009f, -1);
			}
		} else {
			for (int i = 0; i < total; i++) {
				m_font.drawSingleLine(render, text.substring(
						data[aboutstart + i][0], data[aboutstart + i][1]),
						getWidth()
								- backgroundframe_img.getWidth()
								/ 2 - 20,
						start_y
								+ m_font.getLineHeight()
								* i, Graphics.HCENTER | Graphics.TOP,
						0x13009f, -1);
			}
		}

	}

	public void smsmenu() {
		// 退出到主菜单
		pause_exit_disable = false;
		// Same reset as confirming "back to main menu" from pause. It saves progress (infinite
		// mode only when the score ranks), clears every counter and unloads through
		// drawexitloading to the menu.
		Data.isstudy = false;
		Data.life = 4;

		// ismax is raised only when the infinite score beats the fifth ranking entry.
		if (Data.iswuxian) {
			Data.time = 320;
			if (Data.account > Data.max_account_list[4]) {
				Rms rms = new Rms();
				rms.saveRms();
				ismax = true;
			}
		} else {
			Data.time = 240;
			Rms rms = new Rms();
			rms.saveRms();
		}
		Data.regametime = 0;
		gamesuccess = 0;
		ispause = false;
		pause_selected = 0;
		Data.account = 0;
		Data.life_account = 0;
		Data.reacount = 0;
		Data.relife = 0;
		Data.relife_account = 0;
		button.removeAllElements();
		if (Data.iswuxian) {
			Data.iswuxian = false;
		}
		Data.status_game = Data.STATUS_GAME_LOADING;
		sound.stopSound();
		exitgame = false;
		nextgame = false;
		startgame = false;
		loading_lcount = 0;
		exitgame = true;
	}

	// 点在四边形内时，四个三角形面积之和等于四边形面积
	public boolean IMath_IsPositionInQuadrangle(int[] xs, int[] ys, int px,
			int py) {
		// The quadrangle's area is taken as two triangles cut along the 0–2 diagonal, so the
		// vertices must be given in order around a convex shape. A point on an edge counts as
		// inside.
		double dTriangle = IMath_GetTriangleArea(xs[0], ys[0], xs[1], ys[1],
				px, py)
				+ IMath_GetTriangleArea(xs[1], ys[1], xs[2], ys[2], px, py)
				+ IMath_GetTriangleArea(xs[2], ys[2], xs[3], ys[3], px, py)
				+ IMath_GetTriangleArea(xs[3], ys[3], xs[0], ys[0], px, py);

		double dQuadrangle = IMath_GetTriangleArea(xs[0], ys[0], xs[1], ys[1],
				xs[2], ys[2])
				+ IMath_GetTriangleArea(xs[2], ys[2], xs[3], ys[3], xs[0], ys[0]);
		// With integer corners every area is a multiple of 0.5, which a double holds exactly, so
		// == compares safely. A repeated vertex adds a zero-area triangle, which lets the pad pass
		// triangles as quadrangles.
		return dTriangle == dQuadrangle;
	}

	// 返回三角形的面积
	private double IMath_GetTriangleArea(int x0, int y0, int x1, int y1,
			int x2, int y2) {
		// Shoelace formula, halved, absolute value. Example: (0,0), (4,0), (0,3) gives (12 − 0) /
		// 2 = 6.
		double result = Math
				.abs((x0 * y1 + x1 * y2 + x2 * y0 - x1 * y0 - x2 * y1 - x0
						* y2) / 2.0);
		return result;
	}
	public void IBilling_DoBilling() {
        // These three codes identify the game, channel and item to the payment library.
        String appCode = "YOUR_APP_CODE";
        String channelCode = "YOUR_CHANNEL_CODE";
        String payCode = "YOUR_PAY_CODE";
        // The payment object is bound to the current Android activity, which the dialogs and
        // toasts below also use.
        BXPay bxPay = new BXPay(
        		JavaApplicationManager.getInstance().getAndroidActivityProxy().getActivity(),
        		appCode, channelCode);
        // The result comes back through the callback; nothing else in this method waits for it.
        bxPay.pay(payCode,new BXPay.PayCallback(){
            @Override
            public void pay(java.util.Map<String, String> resultInfo) {
                // The result is read from the map's "result" key and printed before it is checked.
                String result = resultInfo.get("result");
                System.out.println("返回代码是:"+result);
                // Only "success" unlocks the game; "pass", "error", "cancel" and any other value
                // just show a toast and leave isFullVersion unchanged.
                if(result.equals("success")){
					Toast.makeText(
							JavaApplicationManager.getInstance()
									.getAndroidActivityProxy().getActivity(),
							"支付成功！",
							Toast.LENGTH_SHORT).show();
					// The unlock is saved through Rms right away.
					isFullVersion=true;
					Rms rms = new Rms();
					rms.saveRms();
                }else if(result.equals("pass")){
					Toast.makeText(
							JavaApplicationManager.getInstance()
									.getAndroidActivityProxy().getActivity(),
							"已经是付费用户！",
							Toast.LENGTH_SHORT).show();
                }else if(result.equals("error")){
					Toast.makeText(
							JavaApplicationManager.getInstance()
									.getAndroidActivityProxy().getActivity(),
							"联网失败！",
							Toast.LENGTH_SHORT).show();
                }else if(result.equals("cancel")){
					Toast.makeText(
							JavaApplicationManager.getInstance()
									.getAndroidActivityProxy().getActivity(),
							"用户取消支付！",
							Toast.LENGTH_SHORT).show();
                }else {
					Toast.makeText(
							JavaApplicationManager.getInstance()
									.getAndroidActivityProxy().getActivity(),
							"支付失败！",
							Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
