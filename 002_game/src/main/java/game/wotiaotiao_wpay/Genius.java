/*
 * Models one creature on the tile map and drives it once per frame through update, which
 * dispatches on a per-instance status to play the appear animation, draw it waiting, steer and
 * move it, play its death, hold it frozen, or play a thunder strike. Steering only raises one of
 * four request flags. move() turns a flag into a direction when the creature sits on a tile's
 * centre line, and keepMove() then adds speed pixels per frame. Type picks the steering rule:
 * random for sheep, an edge-start heading for the owl, an aim-then-charge for the rhinoceros, and
 * chasing the canvas star within range for the others. Coordinates are map pixels, drawn at x -
 * Data.c_x + Data.MAP_LEFT. The static flags, the Random and the Data fields are shared by every
 * instance.
 */
package game.wotiaotiao_wpay;

import game.animation.Actor;
import game.data.Data;
import game.data.MathTool;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * One moving creature on the tile map. Its status drives update: 1 appear, 2 wait, 3 move, 4
 * dying, 8 frozen, 9 struck by thunder.
 */
public class Genius {

	/**
	 * Value 0 turns off the caution animation before appearing; every death path sets it to 1, and
	 * initstart restores the constructor value.
	 */
	public int isappear = -1;
	public int type;
	/**
	 * Read by update each frame; changed by standing, find, sandglass, thunder, stopallfalse and
	 * the static flags.
	 */
	int status;
	/**
	 * Map pixel position; the tile column is genius_x / Data.tile_width.
	 */
	int genius_x;
	int genius_y;
	int start_y;
	int hz;
	/**
	 * Pixels added per frame by keepMove: the owl uses 5, and a rhinoceros uses 0 while aiming and
	 * 6 while charging.
	 */
	int speed = 2;

	/**
	 * At most one request is set, because each moveX call clears all four first; move() clears it
	 * again once accepted.
	 */
	boolean UP = false;
	boolean DOWN = false;
	boolean LEFT = false;
	boolean RIGHT = false;
	/**
	 * When true, RIGHT uses animation 3 unmirrored instead of animation 2 mirrored.
	 */
	boolean symmetry = false;
	boolean isdead = false;
	/**
	 * Set when the death sequence ends so that update stops replaying dead().
	 */
	boolean dead = false;
	/**
	 * These are static, so setting either flag forces every instance into STATUS_GENIUS_DEAD or _THUNDER on its
	 * next update.
	 */
	static boolean deadall = false;
	static boolean thunder = false;
	boolean first;
	boolean secound;
	String img_address;

	/**
	 * Time of the rhinoceros's last once-per-second countdown tick.
	 */
	long pause_sprint;
	static Random rd = new Random();
	long start_time;

	Actor actor;
	Actor actor1;
	Actor caution_actor;
	Actor start_actor;
	Actor thunder_actor;
	Actor shadow_actor;
	Actor find_actor;

	MyCanvas m_canvas;
	Graphics g;

	/**
	 * Direction used by keepMove: 0 still, 1 up, 2 down, 3 left, 4 right.
	 */
	int direct;
	int start_x;
	int start_isappear = -2;
	boolean israndommove = true;// 是否允许随机移动
	boolean caution = true;// 是否有警告绘制
	long re_time = 3;// 精灵死亡后的时间记录
	boolean ai = false;// 使精灵成为AI
	int time_rhinoceros = Data.time_rhinoceros;// 犀牛的冲刺时间

	/**
	 * Keeps the start position and appear value so that deaths and initstart can restore them.
	 */
	public Genius(MyCanvas _mcan, int _type, int x, int y, int appear) {
		m_canvas = _mcan;
		type = _type;
		genius_x = x;
		genius_y = y;
		start_x = x;
		start_y = y;
		isappear = appear;
		start_isappear = appear;
		if (appear == 0)
			caution = false;
		else
			caution = true;
		init();
		initActor();

		status = Data.STATUS_GENIUS_START;
	}

	/**
	 * The body animation depends on the type, while the appear, thunder, shadow, find-marker and
	 * caution actors are made for every type.
	 */
	private void init() {
		switch (type) {
		case Data.Genius_sheep:// 羊
			img_address = "sheep";
			symmetry = true;
			actor = new Actor(m_canvas.sheep_animation);
			break;
		case Data.Genius_bunny:// 兔子
			img_address = "bunny";
			actor = new Actor(m_canvas.bunny_animation);
			break;
		case Data.Genius_mouse:// 老鼠
			img_address = "mouse";
			actor = new Actor(m_canvas.mouse_animation);
			break;
		case Data.Genius_snake:// 蛇
			img_address = "snake";
			actor = new Actor(m_canvas.snake_animation);
			break;
		case Data.Genius_tiger:// 老虎
			img_address = "tiger";
			symmetry = false;
			actor = new Actor(m_canvas.tiger_animation);
			break;
		case Data.Genius_rhinoceros:// 犀牛
			img_address = "rhinoceros";
			actor = new Actor(m_canvas.rhinoceros_animation);
			break;
		case Data.Genius_owl:// 猫头鹰
			img_address = "owl";
			actor = new Actor(m_canvas.owl_animation);
			speed = 5;
			break;
		case Data.Genius_genius:// 星星
			img_address = "star";
			actor = new Actor(m_canvas.star_animation);
			break;
		default:
			break;
		}
		start_actor = new Actor(m_canvas.start_animation);
		thunder_actor = new Actor(m_canvas.thunder_animation);
		shadow_actor = new Actor(m_canvas.shadow_animation);
		find_actor = new Actor(m_canvas.find_animation);
		caution_actor = new Actor(m_canvas.caution_animation);
	}

	public void initActor() {
	}

	/**
	 * The static checks come first, so they override any status; when both are set, thunder wins.
	 */
	public void update(Graphics gg) {
		if (deadall) {
			status = Data.STATUS_GENIUS_DEAD;
		}
		if (thunder) {
			status = Data.STATUS_GENIUS_THUNDER;
		}
		switch (status) {
		case Data.STATUS_GENIUS_START:
			standing(gg);
			break;
		case Data.STATUS_GENIUS_STOP:
			Stop(gg);
			// The genius stays put until the star is moving, or under a pentagram, foot or sandglass.
			if (Data.star_status == Data.STATUS_GENIUS_MOVING
					|| Data.star_status == Data.STATUS_GENIUS_FOOT
					|| Data.star_status == Data.STATUS_GENIUS_SANDGLASS
					|| Data.star_status == Data.STATUS_GENIUS_PENTAGRAM)
				status = Data.STATUS_GENIUS_MOVING;
			break;
		case Data.STATUS_GENIUS_MOVING:
			// Steering runs before move() so that a request made this frame can be accepted in the
			// same frame.
			if (israndommove && !m_canvas.ispause) {
				if (type == Data.Genius_sheep)
					randomMove();
				else if (type == Data.Genius_owl) {
					owl();
				} else if (type == Data.Genius_rhinoceros)
					sprint();
				else
					aiMove(gg);
			}
			// move may change direct, keepMove then advances, and find tests the new position for
			// leaving the map or touching the star.
			if (!m_canvas.ispause) {
				move();
				keepMove();
				find();
			}

			shadow(gg);
			drawGenius(gg);

			break;
		case Data.STATUS_GENIUS_DEAD:
			// dead becomes true only when the death animation ends, so it plays once and later
			// frames draw nothing.
			if (!dead)
				dead(gg);
			break;
		case Data.STATUS_GENIUS_SANDGLASS:
			if (!m_canvas.ispause) {
				// The freeze lasts 11000 ms from the star's time_sandglass. find still runs, so a
				// frozen creature on a blank tile or touching the star still dies.
				if (System.currentTimeMillis() - m_canvas.star.time_sandglass > 11000) {
					status = Data.STATUS_GENIUS_MOVING;
				}
				find();
			}
			Stop(gg);
			break;
		case Data.STATUS_GENIUS_THUNDER:
			thunder(gg);
			break;
		default:
			break;
		}
	}

	/**
	 * Has two phases: while caution is true, the caution animation loops until its last frame,
	 * then the appear animation plays. When that ends, the star type sets Data.star_status and
	 * keeps its own status, while every other type enters STOP.
	 */
	public void standing(Graphics gg) {
		if (caution) {
			if (!m_canvas.ispause) {
				caution_actor.nextFrame_Cyc();
			}
			// No bounds check here: the current position must lie on the tile grid.
			int m = genius_x / Data.tile_width;
			int n = genius_y / Data.tile_height;
			// This local shadows the field type, which is why the star test below uses this.type.
			int type = m_canvas.map.map[m][n].type;
			// Uses the same tile rule as isBlank, so a creature placed on such a tile dies at once
			// without appearing.
			if (type > 5 && type < 12 && !m_canvas.map.isdisable
					|| type == -1) {
				caution_actor.set_indexFrame(0);
				isappear = 1;
				dead = true;
				isdead = true;
				genius_x = start_x;
				genius_y = start_y;
				status = Data.STATUS_GENIUS_DEAD;
				re_time = 3;
			} else {
				caution_actor.set_x(genius_x - Data.c_x + Data.MAP_LEFT);
				caution_actor.set_y(genius_y - Data.c_y + Data.MAP_UP);
				caution_actor.draw(gg, 0, 0);
				if (caution_actor.is_Frame_toEnd()) {
					caution = false;
				}
			}
		} else {
			if (!m_canvas.ispause)
				// 没有暂停
				start_actor.nextFrame_Cyc();
			int m = genius_x / Data.tile_width;
			int n = genius_y / Data.tile_height;
			int type = m_canvas.map.map[m][n].type;
			// Without caution only types 6 to 11 kill here; a -1 tile does not.
			if (type > 5 && type < 12 && !m_canvas.map.isdisable) {
				start_actor.set_indexFrame(0);
				isappear = 1;
				dead = true;
				isdead = true;
				genius_x = start_x;
				genius_y = start_y;
				re_time = System.currentTimeMillis();
				status = Data.STATUS_GENIUS_DEAD;
				caution = true;
			} else {
				start_actor.set_x(genius_x - Data.c_x + Data.MAP_LEFT);
				start_actor.set_y(genius_y - Data.c_y + Data.MAP_UP);
				start_actor.draw(gg, 0, 0);
				if (start_actor.is_nextFrame_toEnd()) {
					if (this.type == Data.Genius_genius){
						Data.star_status = Data.STATUS_GENIUS_STOP;
					}
					else {
						status = Data.STATUS_GENIUS_STOP;
					}
					caution = true;
				}
			}
		}
	}

	/**
	 * Draws the current frame without advancing it, so the creature looks still.
	 */
	public void Stop(Graphics gg) {
		actor.set_x(genius_x - Data.c_x + Data.MAP_LEFT);
		actor.set_y(genius_y - Data.c_y + Data.MAP_UP);
		actor.draw(gg, 0, 0);
	}

	public void sandglass(Graphics gg) {
		actor.set_x(genius_x - Data.c_x + Data.MAP_LEFT);
		actor.set_y(genius_y - Data.c_y + Data.MAP_UP);
		actor.draw(gg, 0, 0);
	}

	/** 继续完成移动，因为会经常出现不是整格子，需要继续移动 */
	public void keepMove() {
		// For example, with speed 2 and direct 3, genius_x drops by 2 every unpaused frame; direct
		// 0 leaves it in place.
		switch (direct) {
		case 1:
			genius_y -= speed;
			break;
		case 2:
			genius_y += speed;
			break;
		case 3:
			genius_x -= speed;
			break;
		case 4:
			genius_x += speed;
			break;
		default:
			break;
		}
	}

	/** 玩家移动时候的精灵移动 */
	public void move() {
		if (UP) {
			if (direct == 1 || direct == 2) {
				if (genius_y % Data.tile_height == Data.half_tile_height) {
					actor.set_indexAnimate(1);
					direct = 1;
					allfalse();
				}
			} else if (direct == 3 || direct == 4) {
				if (genius_x % Data.tile_width == Data.half_tile_width) {
					direct = 1;
					actor.set_indexAnimate(1);
					allfalse();
				}
			} else {
				// 该精灵没有在移动
				direct = 1;
				actor.set_indexAnimate(1);
				allfalse();
			}
		}
		if (DOWN) {
			if (direct == 1 || direct == 2) {
				if (genius_y % Data.tile_height == Data.half_tile_height) {
					direct = 2;
					actor.set_indexAnimate(0);
					allfalse();
				}
			} else if (direct == 3 || direct == 4) {
				if (genius_x % Data.tile_width == Data.half_tile_width) {
					direct = 2;
					actor.set_indexAnimate(0);
					allfalse();
				}
			} else {
				direct = 2;
				actor.set_indexAnimate(0);
				allfalse();
			}
		}
		if (LEFT) {
			if (direct == 1 || direct == 2) {
				if (genius_y % Data.tile_height == Data.half_tile_height) {
					direct = 3;
					actor.set_indexAnimate(2);
					// LEFT always shows animation 2 unmirrored; RIGHT mirrors the same animation
					// unless symmetry is set.
					actor.set_isFaceX(false);
					allfalse();
				}
			} else if (direct == 3 || direct == 4) {
				if (genius_x % Data.tile_width == Data.half_tile_width) {
					direct = 3;
					actor.set_indexAnimate(2);
					actor.set_isFaceX(false);
					allfalse();
				}
			} else {
				direct = 3;
				actor.set_indexAnimate(2);
				actor.set_isFaceX(false);
				allfalse();
			}
		}
		if (RIGHT) {
			if (direct == 1 || direct == 2) {
				if (genius_y % Data.tile_height == Data.half_tile_height) {
					if (symmetry) {
						actor.set_indexAnimate(3);
						actor.set_isFaceX(false);
					} else {
						actor.set_indexAnimate(2);
						actor.set_isFaceX(true);
					}
					direct = 4;
					allfalse();

				}
			} else if (direct == 3 || direct == 4) {
				if (genius_x % Data.tile_width == Data.half_tile_width) {
					if (symmetry) {
						actor.set_indexAnimate(3);
						actor.set_isFaceX(false);
					} else {
						actor.set_indexAnimate(2);
						actor.set_isFaceX(true);
					}
					direct = 4;
					allfalse();
				}
			} else {
				if (symmetry) {
					actor.set_indexAnimate(3);
					actor.set_isFaceX(false);
				} else {
					actor.set_indexAnimate(2);
					actor.set_isFaceX(true);
				}
				direct = 4;
				allfalse();
			}
		}
	}

	/**
	 * The find marker is drawn 44 pixels above the body while the star is within isAi range, never
	 * for sheep. For the owl its frame advances but it is not drawn.
	 */
	public void drawGenius(Graphics gg) {
		if (!m_canvas.ispause) {
			actor.nextFrame_Cyc();
		}
		actor.set_x(genius_x - Data.c_x + Data.MAP_LEFT);
		actor.set_y(genius_y - Data.c_y + Data.MAP_UP);
		actor.draw(gg, 0, 0);
		if (isAi() && type != Data.Genius_sheep)// 精灵绘制头顶的攻击标示
		{
			if (!m_canvas.ispause) {
				find_actor.nextFrame_Cyc();
			}
			if (type != Data.Genius_owl) {
				find_actor.set_x(genius_x - Data.c_x + Data.MAP_LEFT);
				find_actor.set_y(genius_y - Data.c_y + Data.MAP_UP - 44);
				find_actor.draw(gg, 0, 0);
			}
		}

	}

	/** 精灵的死亡画面的绘制 */
	public void dead(Graphics gg) {
		// Reuses the appear animation; at its end the creature returns to its start tile with
		// direct 0 and caution on, and status stays DEAD until initstart or initstartmoving.
		if (!m_canvas.ispause)
			// 没有暂停
			start_actor.nextFrame_Cyc();
		start_actor.set_x(genius_x - Data.c_x + Data.MAP_LEFT);
		start_actor.set_y(genius_y - Data.c_y + Data.MAP_UP);
		start_actor.draw(gg, 0, 0);
		if (start_actor.is_nextFrame_toEnd()) {
			direct = 0;
			isappear = 1;
			caution = true;
			dead = true;
			isdead = true;
			genius_x = start_x;
			genius_y = start_y;
			re_time = System.currentTimeMillis();
		}
	}

	/** 精灵的随机移动 */
	public void randomMove() {
		// 在0-3之间的一个随机数
		int temp = Math.abs(rd.nextInt() % 4);
		switch (temp) {
		case 0:
			moveUp();
			break;
		case 1:
			moveDown();
			break;
		case 2:
			moveLeft();
			break;
		case 3:
			moveRight();
			break;
		default:
			break;
		}
	}

	/**
	 * 精灵AI移动
	 */
	public void aiMove(Graphics gg) {
		if (isAi()) {
			if (m_canvas.star.genius_x - genius_x > 0
					&& m_canvas.star.genius_y - genius_y > 0) {
				if (Math.abs(rd.nextInt() % 2) == 0) {
					moveDown();
				} else {
					moveRight();
				}
			}
			if (m_canvas.star.genius_x - genius_x > 0
					&& m_canvas.star.genius_y - genius_y < 0) {
				if (Math.abs(rd.nextInt() % 2) == 0) {
					moveUp();
				} else {
					moveRight();
				}
			}
			if (m_canvas.star.genius_x - genius_x < 0
					&& m_canvas.star.genius_y - genius_y > 0) {
				if (Math.abs(rd.nextInt() % 2) == 0) {
					moveDown();
				} else {
					moveLeft();
				}
			}
			if (m_canvas.star.genius_x - genius_x < 0
					&& m_canvas.star.genius_y - genius_y < 0) {
				if (Math.abs(rd.nextInt() % 2) == 0) {
					moveUp();
				} else {
					moveLeft();
				}
			}
			if (m_canvas.star.genius_x - genius_x == 0
					&& m_canvas.star.genius_y - genius_y > 0) {
				moveDown();
			}
			if (m_canvas.star.genius_x - genius_x == 0
					&& m_canvas.star.genius_y - genius_y < 0) {
				moveUp();
			}
			if (m_canvas.star.genius_x - genius_x > 0
					&& m_canvas.star.genius_y - genius_y == 0) {
				moveRight();
			}
			if (m_canvas.star.genius_x - genius_x < 0
					&& m_canvas.star.genius_y - genius_y == 0) {
				moveLeft();
			}
		} else {
			randomMove();
		}
	}

	/** 该精灵是否攻击精灵状态，目前的精灵有范围 */
	public boolean isAi() {
		// The squared distance is compared with 8192, about 90.5 pixels; an offset of (64, 64)
		// gives exactly 8192 and so returns false.
		if ((m_canvas.star.genius_x - genius_x)
				* (m_canvas.star.genius_x - genius_x)
				+ (m_canvas.star.genius_y - genius_y)
				* (m_canvas.star.genius_y - genius_y) < 8192)
			return true;
		else
			return false;
	}

	/**
	 * Also clears the canvas isdialoghelp flag, so every steering request and accepted turn resets
	 * it.
	 */
	public void allfalse() {
		m_canvas.isdialoghelp = false;
		UP = false;
		DOWN = false;
		LEFT = false;
		RIGHT = false;
	}

	public void moveUp() {
		allfalse();
		UP = true;
	}

	public void moveDown() {
		allfalse();
		DOWN = true;
	}

	public void moveLeft() {
		allfalse();
		LEFT = true;
	}

	public void moveRight() {
		allfalse();
		RIGHT = true;
	}

	/**
	 * Gives a row-major index, n * Data.n_x + m, or -1 when the position lies outside 0..map_width
	 * by 0..map_height.
	 */
	public int getTileIndex() {
		int m, n;
		m = genius_x / Data.tile_width;
		n = genius_y / Data.tile_height;
		if (genius_x < 0 || genius_x > Data.map_width || genius_y < 0
				|| genius_y > Data.map_height)
			return -1;
		return n * Data.n_x + m;
	}

	public boolean isBlank() {
		int m, n;
		m = genius_x / Data.tile_width;
		n = genius_y / Data.tile_height;
		// Bounds are checked before the map array is indexed. Division truncates toward zero, so x
		// = -5 with 32-pixel tiles gives m = 0 and passes the grid test but not the half-tile
		// margin.
		if (genius_x <= -Data.half_tile_width
				|| genius_x >= Data.map_width + Data.half_tile_width
				|| genius_y <= -Data.half_tile_height
				|| genius_y >= Data.map_height + Data.half_tile_height
				|| m < 0 || n < 0 || m > Data.n_x - 1 || n > Data.n_y - 1)
			return true;
		if (m_canvas.map.map[m][n].type > 5 && m_canvas.map.map[m][n].type < 12
				&& !m_canvas.map.isdisable || m_canvas.map.map[m][n].type == -1)
			return true;
		else
			return false;
	}

	/** 判断该精灵是否和星星碰撞 */
	public boolean isfind() {
		// A hit needs both axis gaps below 12 pixels while the map is not at isnextgame.
		if (Math.abs(genius_x - m_canvas.star.genius_x) < 12
				&& Math.abs(genius_y - m_canvas.star.genius_y) < 12
				&& m_canvas.map.isnextgame() == false)
			return true;
		else
			return false;
	}

	/** 精灵碰到星星后惩罚 */
	private void find() {
		// The owl ignores tile types and dies only past the map edges, with extra margins of 100
		// on the right and 65 below; every other type dies on a blank tile.
		if (type == Data.Genius_owl) {
			if (genius_x <= 0 || genius_y <= 0) {
				status = Data.STATUS_GENIUS_DEAD;
			}
			if (genius_x > Data.map_width + 100
					|| genius_y > Data.map_height + 65)
				status = Data.STATUS_GENIUS_DEAD;
		} else {
			if (isBlank())
				status = Data.STATUS_GENIUS_DEAD;
		}
		if (isfind()) {
			// With the star's pentagram active, the hit adds 200 to both counters; otherwise it
			// sets star_status to STATUS_GENIUS_FIND. The genius dies either way.
			if (m_canvas.star.pentagram) {
				Data.account += 200;
				Data.life_account += 200;
			} else
				Data.star_status = Data.STATUS_GENIUS_FIND;

			status = Data.STATUS_GENIUS_DEAD;
		}
	}

	/** 精灵被雷劈的画面 */
	private void thunder(Graphics gg) {
		thunder_actor.set_indexAnimate(0);
		if (!m_canvas.ispause) {
			thunder_actor.nextFrame_Cyc();
			start_actor.nextFrame_Cyc();
		}
		thunder_actor.set_x(genius_x - Data.c_x + Data.MAP_LEFT);
		thunder_actor.set_y(genius_y - Data.c_y + Data.MAP_UP - 168);
		thunder_actor.draw(gg, 0, 0);
		start_actor.set_x(genius_x - Data.c_x + Data.MAP_LEFT);
		start_actor.set_y(genius_y - Data.c_y + Data.MAP_UP);
		start_actor.draw(gg, 0, 0);
		if (thunder_actor.is_nextFrame_toEnd()) {
			thunder = false;
			// From here the creature sits at its start position until reset, and an article is
			// dropped at the tile where it was struck.
			status = 14;
			addarticle();
			caution = true;
			dead = true;
			isdead = true;
			genius_x = start_x;
			genius_y = start_y;
			re_time = System.currentTimeMillis();
		}
	}

	/** 加载物品 */
	public void addarticle() {
		// Picks an entry of Data.article_random and places it at the top-left pixel of the
		// creature's tile; empty or off-grid tiles get nothing.
		int random = MathTool.GetRandomNum(3, 7);
		int i, j;
		i = genius_x / Data.tile_width;
		j = genius_y / Data.tile_height;
		if (m_canvas.map.isnull(i, j))
			return;
		else if ((i < 0) || (j < 0) || (i > Data.n_x - 1) || (j > Data.n_y - 1))
			return;
		else {
			m_canvas.article.addElement(new Article(m_canvas,
					Data.article_random[random], i * Data.tile_width, j
							* Data.tile_height));
		}
	}

	/** 精灵开始运动 */
	public void initstartmoving() {
		genius_x = start_x;
		genius_y = start_y;
		if (isappear != 0)
			caution = true;
		if (type == Data.Genius_rhinoceros) {
			speed = 2;
			actor.set_indexAnimate(0);
			direct = 0;
		}
		isdead = false;
		dead = false;
		deadall = false;
		thunder = false;
		ai = false;

		status = Data.STATUS_GENIUS_START;
		time_rhinoceros = Data.time_rhinoceros;
	}

	/** 精灵初始化位置 */
	public void initstart() {
		genius_x = start_x;
		genius_y = start_y;
		isappear = start_isappear;
		if (isappear == 0)
			caution = false;
		if (type == Data.Genius_rhinoceros) {
			speed = 2;
			actor.set_indexAnimate(0);
			direct = 0;
		}
		isdead = false;
		dead = false;
		deadall = false;
		thunder = false;
		ai = false;

		status = Data.STATUS_GENIUS_START;
		time_rhinoceros = Data.time_rhinoceros;
	}

	/** 犀牛的冲刺 */
	private void sprint() {
		if (ai) {
			// The first tick comes at once when the last one is over a second old, so a count of 3
			// charges about two seconds after aiming starts.
			if (System.currentTimeMillis() - pause_sprint >= 1000) {
				time_rhinoceros -= 1;
				pause_sprint = System.currentTimeMillis();
			}
			if (time_rhinoceros <= 0) {
				speed = 6;
				allfalse();
			}
		} else if (isAi()) {
			if (m_canvas.star.genius_x - genius_x > 0
					&& m_canvas.star.genius_y - genius_y > 0) {
				if (Math.abs(rd.nextInt() % 2) == 0) {
					moveDown();
				} else {
					moveRight();
				}
			}
			if (m_canvas.star.genius_x - genius_x > 0
					&& m_canvas.star.genius_y - genius_y < 0) {
				if (Math.abs(rd.nextInt() % 2) == 0) {
					moveUp();
				} else {
					moveRight();
				}
			}
			if (m_canvas.star.genius_x - genius_x < 0
					&& m_canvas.star.genius_y - genius_y > 0) {
				if (Math.abs(rd.nextInt() % 2) == 0) {
					moveDown();
				} else {
					moveLeft();
				}
			}
			if (m_canvas.star.genius_x - genius_x < 0
					&& m_canvas.star.genius_y - genius_y < 0) {
				if (Math.abs(rd.nextInt() % 2) == 0) {
					moveUp();
				} else {
					moveLeft();
				}
			}
			if (m_canvas.star.genius_x - genius_x == 0
					&& m_canvas.star.genius_y - genius_y > 0
					&& genius_x % Data.tile_width == Data.half_tile_width) {
				moveDown();
				direct = 2;
				// Speed 0 holds the creature on the line while animations 3 to 5 show it aiming.
				speed = 0;
				actor.set_indexAnimate(3);
				ai = true;
			}
			if (m_canvas.star.genius_x - genius_x == 0
					&& m_canvas.star.genius_y - genius_y < 0
					&& genius_x % Data.tile_width == Data.half_tile_width) {
				moveUp();
				direct = 1;
				speed = 0;
				actor.set_indexAnimate(4);
				ai = true;
			}
			if (m_canvas.star.genius_x - genius_x > 0
					&& m_canvas.star.genius_y - genius_y == 0
					&& genius_y % Data.tile_height == Data.half_tile_height) {
				moveRight();
				direct = 4;
				speed = 0;
				actor.set_indexAnimate(5);
				actor.set_isFaceX(true);
				ai = true;
			}
			if (m_canvas.star.genius_x - genius_x < 0
					&& m_canvas.star.genius_y - genius_y == 0
					&& genius_y % Data.tile_height == Data.half_tile_height) {
				moveLeft();
				direct = 3;
				speed = 0;
				actor.set_indexAnimate(5);
				actor.set_isFaceX(false);
				ai = true;
			}
		} else {
			randomMove();
		}
	}

	/** 画影子 */
	public void shadow(Graphics gg) {
		// Always uses shadow animation 3; only the bunny's shadow frames advance.
		shadow_actor.set_indexAnimate(3);
		if (type == Data.Genius_bunny) {
			if (!m_canvas.ispause) {
				shadow_actor.nextFrame_Cyc();
			}
		}
		shadow_actor.set_x(genius_x - Data.c_x + Data.MAP_LEFT);
		shadow_actor.set_y(genius_y - Data.c_y + Data.MAP_UP);
		shadow_actor.draw(gg, 0, 0);
	}

	public void test() {
		// Overwrites the shared column count that every grid bounds check and getTileIndex read.
		Data.n_x = 1;
	}

	/** 精灵中了沙漏魔法 */
	public void sandglass() {
		// Freezes only a creature on the grid and not on a type 6 to 11 tile; unlike isBlank, a -1
		// tile does not stop the freeze.
		int m = genius_x / Data.tile_width;
		int n = genius_y / Data.tile_height;
		if ((m < 0) || (n < 0) || (m > Data.n_x - 1) || (n > Data.n_y - 1))
			return;
		int type = m_canvas.map.map[m][n].type;
		if (type > 5 && type < 12 && !m_canvas.map.isdisable)
			return;
		status = Data.STATUS_GENIUS_SANDGLASS;
	}

	/** 所有精灵冻住 */
	public void stopall() {
		// Acts on every creature in the canvas list, so it can be called on any instance.
		for (int i = 0; i < m_canvas.genius.size(); i++) {
			Genius geniustemp = (Genius) m_canvas.genius.elementAt(i);
			geniustemp.sandglass();
		}
	}

	/** 所有精灵冻住关闭 */
	public void stopallfalse() {
		for (int i = 0; i < m_canvas.genius.size(); i++) {
			Genius geniustemp = (Genius) m_canvas.genius.elementAt(i);
			// Every genius is set moving regardless of its previous status, including ones that
			// are standing or dying.
			geniustemp.status = Data.STATUS_GENIUS_MOVING;
		}
	}

	/** 猫头鹰AI */
	private void owl() {
		int i, j;
		i = genius_x / Data.tile_width;
		j = genius_y / Data.tile_height;
		if (i == 0 && direct == 0) {
			direct = 4;
			actor.set_isFaceX(true);
			actor.set_indexAnimate(2);
		}
		if (j == 0 && direct == 0) {
			actor.set_indexAnimate(0);
			direct = 2;
		}
		if (i == Data.n_x - 1 && direct == 0) {
			actor.set_isFaceX(false);
			actor.set_indexAnimate(2);
			direct = 3;
		}
		if (j == Data.n_y - 1 && direct == 0) {
			actor.set_indexAnimate(1);
			direct = 1;
		}
	}
}
