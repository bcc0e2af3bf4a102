/*
 * Loads a level's tile grid through ReadMap and draws it each frame as background, snow, tiles and
 * buttons. The camera lives in the shared Data.c_x and Data.c_y: drawBackGround centres it on the
 * star and drawMap then clamps it, so updateMap calls them in that order. While drawing, tiles
 * under the star (and their neighbours in bigfoot mode) get status 23. isnextgame tests whether
 * every tile has an allowed type. addgenius turns ReadMap entries into the star start, buttons and
 * geniuses. randomarticle and randomprop drop articles on random cells.
 */
package game.wotiaotiao_wpay;

import game.animation.Actor;
import game.animation.Animation;
import game.animation.ReadMap;
import game.data.Data;
import game.data.MathTool;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Map {
	int b_x;
	int b_y;
	public MyCanvas m_canvas;
	Random rd = new Random();
	public Tile[][] map;
	Actor background_actor;
	Animation background_animation;
	Snow snow;
	ReadMap readmap;
	public Genius genius[];
	int status = Data.STATUS_MAP_MOVING;
	/**
	 * When true, isAddArticle also accepts tiles of types 6 to 11; init resets it to false.
	 */
	boolean isdisable = false;
	int iu = 0;

	public Map(MyCanvas _mcan) {
		m_canvas = _mcan;
	}

	public void init() {
		// The reader is created once and reused, so each init only reloads map data into it.
		if (readmap == null)
			readmap = new ReadMap(this);
		isdisable = false;
		if (snow == null) {
			snow = new Snow(m_canvas.getWidth(), m_canvas.getHeight(), 2);
		}
		// Endless mode takes priority over study mode, and study mode over the numbered level
		// file.
		if (Data.iswuxian) {
			readmap.LoadMap("/26.mdb");
		} else if (Data.isstudy) {
			readmap.LoadMap("/0.mdb");
		} else {
			readmap.LoadMap("/" + Data.nowlevel + ".mdb");
		}
		// addgenius appends to the canvas button and genius vectors without clearing them.
		addgenius();
	}

	/**
	 * Only STATUS_MAP_MOVING draws anything. Any other status leaves the frame undrawn.
	 */
	public void updateMap(Graphics gg) {

		switch (status) {
		case Data.STATUS_MAP_MOVING:
			drawBackGround(gg);
			drawMap(gg);
			break;
		default:
			break;
		}
	}

	public void drawMap(Graphics gg) {
		// Clamp the camera so the view stays inside the map plus its margins; if map width plus
		// left and right margins is 480 and the canvas is 240 wide, a c_x of 300 becomes 240.
		if (Data.c_x < 0) {
			Data.c_x = 0;
		}
		if (Data.c_y < 0) {
			Data.c_y = 0;
		}
		if (Data.c_x > (Data.map_width + Data.MAP_LEFT + Data.MAP_RIGHT - m_canvas.getWidth())) {
			Data.c_x = Data.map_width + Data.MAP_LEFT + Data.MAP_RIGHT - m_canvas.getWidth();
		}
		if (Data.c_y > (Data.map_height + Data.MAP_UP + Data.MAP_DOWN - m_canvas.getHeight())) {
			Data.c_y = Data.map_height + Data.MAP_UP + Data.MAP_DOWN - m_canvas.getHeight();
		}
		for (int j = 0; j < Data.n_y; j++) {
			for (int i = 0; i < Data.n_x; i++) {

				// Screen position of tile (i, j) is its grid offset minus the camera; with c_x 40,
				// MAP_LEFT 0 and tile width 32, column 2 lands at x 24.
				int x = (-Data.c_x + Data.MAP_LEFT) + i * Data.tile_width;
				int y = (-Data.c_y + Data.MAP_UP) + j * Data.tile_height;
				// In bigfoot mode the star's neighbours are marked too; since bigfoot already
				// holds here, the second test reduces to collate 16 with the star not dead.
				if (m_canvas.star.bigfoot) {
					if (m_canvas.star.genius_x / Data.tile_width == i
							&& m_canvas.star.genius_y / Data.tile_height == j) {
						if (!m_canvas.star.bigjump && !m_canvas.star.doublejump) {
							if (m_canvas.star.collate == 8) {
								bigFoot(gg, i, j);
							}
						}
						if (m_canvas.star.bigfoot || m_canvas.star.doublejump) {
							if (m_canvas.star.collate == 16
									&& Data.star_status != Data.STATUS_GENIUS_DEAD) {
								bigFoot(gg, i, j);
							}
						}

					}
				}
				// The tile under the star is marked STATUS_TILE_JUMP unless the star is starting or stopped.
				// Plain moves mark it at collate 8, big or double jumps at 16. The non-negative
				// check matters because integer division maps -31..-1 to tile 0.
				if (m_canvas.star.genius_x / Data.tile_width == i
						&& m_canvas.star.genius_y / Data.tile_height == j) {
					if (Data.star_status != Data.STATUS_GENIUS_STOP
							&& Data.star_status != Data.STATUS_GENIUS_START) {
						if (!m_canvas.star.bigjump && !m_canvas.star.doublejump) {
							if (m_canvas.star.collate == 8) {
								map[i][j].setStatus(23);
							}
						} else {
							if (m_canvas.star.collate == 16) {
								if (m_canvas.star.genius_x >= 0
										&& m_canvas.star.genius_y >= 0) {
									map[i][j].setStatus(23);
								}
							}
						}
					}
				}
				// Each tile draws after its status is set, so a mark made this frame shows in the
				// same frame.
				map[i][j].update(gg, x, y);
			}
		}
		// Buttons are drawn after all tiles so they sit on top.
		drawButton(gg);

	}

	public void drawButton(Graphics gg) {
		for (int i = 0; i < m_canvas.button.size(); i++) {
			((Button) m_canvas.button.elementAt(i)).update(gg);
		}
	}

	public void drawBackGround(Graphics gg) {
		// Centres the camera on the star; values may go out of range here and are clamped later in
		// drawMap.
		Data.c_x = m_canvas.star.genius_x - m_canvas.getWidth() / 2;
		Data.c_y = m_canvas.star.genius_y - m_canvas.getHeight() / 2;
		gg.drawImage(m_canvas.main_menu_item_img, 0, 0, Graphics.TOP
				| Graphics.LEFT);
		snow.draw(gg);
	}

	public void bigFoot(Graphics g, int i, int j) {
		// The nine cases cover the interior, the four corners and the four edges, so only
		// neighbours inside the grid are touched; at (0, 0) only the right and lower tiles change.
		if (i > 0 && i < Data.n_x - 1 && j > 0 && j < Data.n_y - 1) {
			map[i][j - 1].setStatus(23);
			map[i][j + 1].setStatus(23);
			map[i - 1][j].setStatus(23);
			map[i + 1][j].setStatus(23);
		}
		if (i == 0 && j == 0) {
			map[i][j + 1].setStatus(23);
			map[i + 1][j].setStatus(23);
		}
		if (i == Data.n_x - 1 && j == 0) {
			map[i - 1][j].setStatus(23);
			map[i][j + 1].setStatus(23);
		}
		if (i == 0 && j == Data.n_y - 1) {
			map[i + 1][j].setStatus(23);
			map[i][j - 1].setStatus(23);
		}
		if (i == Data.n_x - 1 && j == Data.n_y - 1) {
			map[i - 1][j].setStatus(23);
			map[i][j - 1].setStatus(23);
		}
		if (i == 0 && j > 0 && j < Data.n_y - 1) {
			map[i + 1][j].setStatus(23);
			map[i][j + 1].setStatus(23);
			map[i][j - 1].setStatus(23);
		}
		if (j == 0 && i > 0 && i < Data.n_x - 1) {
			map[i][j + 1].setStatus(23);
			map[i + 1][j].setStatus(23);
			map[i - 1][j].setStatus(23);
		}
		if (i == Data.n_x - 1 && j > 0 && j < Data.n_y - 1) {
			map[i - 1][j].setStatus(23);
			map[i][j - 1].setStatus(23);
			map[i][j + 1].setStatus(23);
		}
		if (j == Data.n_y - 1 && i > 0 && i < Data.n_x - 1) {
			map[i][j - 1].setStatus(23);
			map[i + 1][j].setStatus(23);
			map[i - 1][j].setStatus(23);
		}
	}

	/**
	 * Returns false at the first tile whose typea is not -1, the level's map type, that type plus
	 * 6, 2, or 18 to 23, and true only if all tiles pass. Endless levels cycle through five types:
	 * level 7 uses index (7 - 1) % 5 = 1. Study mode returns false at the first tile.
	 */
	public boolean isnextgame() {
		boolean result = false;
		for (int i = 0; i < Data.n_x; i++) {
			for (int j = 0; j < Data.n_y; j++) {
				if (Data.iswuxian) {
					if (map[i][j].typea == -1
							|| map[i][j].typea == Data.wuxian_map_type[(Data.wuxian_level - 1) % 5]
							|| map[i][j].typea == Data.wuxian_map_type[(Data.wuxian_level - 1) % 5] + 6
							|| map[i][j].typea == 2
							|| (map[i][j].typea >= 18 && map[i][j].typea <= 23)) {

					} else {
						return result;
					}
				} else {
					if (Data.isstudy) {
						return result;
					} else {
						if (map[i][j].typea == -1
								|| map[i][j].typea == Data.map_type[Data.nowlevel - 1]
								|| map[i][j].typea == Data.map_type[Data.nowlevel - 1] + 6
								|| map[i][j].typea == 2
								|| (map[i][j].typea >= 18 && map[i][j].typea <= 23)) {

						} else {
							return result;
						}
					}

				}
			}
		}
		return true;

	}

	public void test() {
		// Calls the reader's getters, then prints tile types for columns 0 to a - 1 and rows 0 to
		// 10.
		int a = readmap.getGenius_number();
		readmap.getGenius_id();
		readmap.getGenius_x();
		readmap.getGenius_y();
		readmap.getGenius_type();
		readmap.getGenius_attributes();
		readmap.getMapData();
		System.out.println("a" + a);
		for (int i = 0; i < a; i++) {
			for (int j = 0; j < 11; j++) {
				System.out.println(map[i][j].type);
			}
			System.out.println("---------------------------------");
		}
	}

	public boolean isAddArticle(int x, int y) {
		// Column and row 0 are rejected along with anything past the reader's tile counts, so
		// articles never land on the first row or column.
		if (x < 1 || x >= readmap.number_x) {
			return false;
		}

		if (y < 1 || y >= readmap.number_y) {
			return false;
		}

		if (map[x][y].type == -1
				|| (map[x][y].type > 5 && map[x][y].type < 12 && !isdisable)) {
			return false;
		}

		return true;
	}

	// 随机物品
	public boolean isAddArticle(int x, int y, int t) {
		if (x < 1 || x >= readmap.number_x) {
			return false;
		}

		if (y < 1 || y >= readmap.number_y) {
			return false;
		}

		if (map[x][y].type == -1
				|| (map[x][y].type > 5 && map[x][y].type < 12 && !isdisable)) {
			return false;
		}

		return true;
	}

	public void randomarticle(Graphics gg) {
		// The remainder lies in -14..14 and abs maps it to 0..14, so both axes pick cells 0 to 14.
		int i = Math.abs(rd.nextInt() % 15);
		int j = Math.abs(rd.nextInt() % 15);
		int type = MathTool.GetRandomNum(3, 7);
		if (isAddArticle(i, j)) {

			// Articles use the cell's top-left pixel, unlike buttons and geniuses, which use the
			// cell centre.
			int x = (i) * Data.tile_width;
			int y = (j) * Data.tile_height;
			// Retries by recursion until a cell passes isAddArticle and no article sits at the
			// same pixel position.
			if (isalready(x, y)) {
				randomarticle(gg);
			} else {
				m_canvas.article.addElement(new Article(m_canvas,
						Data.article_random[type], x, y));
			}
		} else {
			randomarticle(gg);
		}

	}

	public void randomprop(Graphics gg) {
		int i = Math.abs(rd.nextInt() % 15);
		int j = Math.abs(rd.nextInt() % 15);
		int type = MathTool.GetRandomNum(0, 2);
		if (isAddArticle(i, j)) {

			int x = (i) * Data.tile_width;
			int y = (j) * Data.tile_height;
			// Besides an occupied position, it also retries if an article of the chosen type
			// already exists, so this path never adds a second article of one type.
			if (isalready(x, y) || isalready(Data.article_random[type])) {
				randomprop(gg);
			} else {
				m_canvas.article.addElement(new Article(m_canvas,
						Data.article_random[type], x, y));
			}

		} else {
			randomprop(gg);
		}

	}

	/**
	 * Matches exact pixel coordinates, which works because random placement always uses
	 * cell-aligned positions.
	 */
	public boolean isalready(int x, int y) {
		for (int i = 0; i < m_canvas.article.size(); i++) {
			Article aa = (Article) m_canvas.article.elementAt(i);
			if (aa.article_x == x && aa.article_y == y) {
				return true;
			}
		}
		return false;
	}

	public boolean isalready(int t) {
		for (int i = 0; i < m_canvas.article.size(); i++) {
			Article aa = (Article) m_canvas.article.elementAt(i);
			if (aa.type == t) {
				return true;
			}
		}
		return false;
	}

	public void addgenius() {
		
		// Entries are handled in reader order; the star's start is stored as cell coordinates,
		// while buttons and geniuses get the cell-centre pixel, so with tile width 32 and half
		// width 16, cell 3 gives 112.
		for (int i = 0; i < readmap.genius_number; i++) {
			int type = readmap.genius_id[i];
			if (type == Data.Genius_genius) {
				Data.star_x = readmap.genius_x[i];
				Data.star_y = readmap.genius_y[i];
			} else if (type == Data.Article_button) {
				m_canvas.button.addElement(new Button(m_canvas,
						readmap.genius_x[i] * Data.tile_width + Data.half_tile_width,
						readmap.genius_y[i] * Data.tile_height + Data.half_tile_height));
			} else if (type == Data.Genius_rhinoceros || type == Data.Genius_mouse) {

			} else {
				if (Data.iswuxian) {
					// Endless level 1 leaves out tigers, level 2 leaves out bunnies, and later
					// levels keep every type.
					if (Data.wuxian_level == 1) {
						if (type != Data.Genius_tiger) {
							m_canvas.genius.addElement(new Genius(m_canvas,
									type, readmap.genius_x[i] * Data.tile_width + Data.half_tile_width,
									readmap.genius_y[i] * Data.tile_height + Data.half_tile_height,
									readmap.genius_attributes[i]));
						}
					} else if (Data.wuxian_level == 2) {
						if (type != Data.Genius_bunny) {
							m_canvas.genius.addElement(new Genius(m_canvas,
									type, readmap.genius_x[i] * Data.tile_width + Data.half_tile_width,
									readmap.genius_y[i] * Data.tile_height + Data.half_tile_height,
									readmap.genius_attributes[i]));
						}
					} else {
						m_canvas.genius.addElement(new Genius(m_canvas, type,
								readmap.genius_x[i] * Data.tile_width + Data.half_tile_width,
								readmap.genius_y[i] * Data.tile_height + Data.half_tile_height,
								readmap.genius_attributes[i]));
					}
				} else {
					m_canvas.genius.addElement(new Genius(m_canvas, type,
							readmap.genius_x[i] * Data.tile_width + Data.half_tile_width,
							readmap.genius_y[i] * Data.tile_height + Data.half_tile_height,
							readmap.genius_attributes[i]));
				}
			}
		}
	}

	public boolean isnull(int x, int y) {
		for (int i = 0; i < m_canvas.article.size(); i++) {
			Article aa = (Article) m_canvas.article.elementAt(i);
			// Compares tile cells rather than pixels, so any article inside cell (x, y) counts.
			if (aa.article_x / Data.tile_width == x && aa.article_y / Data.tile_height == y) {
				return true;
			}
		}
		return false;
	}

}
