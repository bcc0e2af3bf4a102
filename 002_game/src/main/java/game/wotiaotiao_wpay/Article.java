/*
 * A timed pickup item on the tile map, driven each frame by update through three states kept in
 * status. START plays start_actor's animation. TIME draws the shadow and the item, counts down ten
 * seconds and checks whether the star picks it up. DEAD replays start_actor's animation once and
 * then sets the dead flags. Positions are world pixels, converted to screen by subtracting the
 * camera offset Data.c_x/c_y and adding the map margin. The static deadall flag pushes every
 * instance into DEAD at once, and initstart clears it.
 */
package game.wotiaotiao_wpay;

import game.animation.Actor;
import game.animation.Animation;
import game.data.Data;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Article {

	Image img;

	String img_address;

	MyCanvas m_canvas;

	Actor start_actor;
	
	Actor shadow_actor;

	Actor actor;
	
	Animation animation;

	
	//开始位置
	int start_x;
	
	int start_y;
	
	int article_x;
	
	int article_y;
	
	int time_count;
	
	int count;
	
	long start_time;
	
	//状态
	public int status;
	
	//道具类型
	int type;
	
	//道具ID
	int key;
	
	Graphics g;
	
	boolean isdead = false;
	
	boolean flicker = true;
	
	boolean dead = false;
	
	/**
	 * Shared by all instances; while it is set, each article's next update switches it to DEAD.
	 */
	static boolean deadall = false;
	
	public Article(MyCanvas _mcan, int _type, int x, int y) {
		m_canvas = _mcan;
		type = _type;
		// The stored position is offset by half a tile on each axis, and tile lookups divide this
		// offset position.
		article_x = x + Data.half_tile_width;
		article_y = y + Data.half_tile_height;
		System.currentTimeMillis();
		init();
		status = Data.STATUS_ARTICLE_START;
	}
	


	
	public void init() {
		start_actor = new Actor(m_canvas.start_animation);
		shadow_actor = new Actor(m_canvas.shadow_animation);
		actor = new Actor(m_canvas.article_animation);
		// Maps the item type to its animation index; several types share an index, so pentagram
		// and levin look the same, as do sandglass and strawberry cake.
		switch(type){
		case Data.Article_foot:
			key = 0;
			break;
		case Data.Article_sandglass:
			key = 1;
			break;
		case Data.Article_pentagram:
			key = 2;
			break;
		case Data.Article_levin:
			key = 2;
			break;
		case Data.Article_orange:
			key = 4;
			break;
		case Data.Article_watermelon:
			key = 3;
			break;
		case Data.Article_torus:
			key = 6;
			break;
		case Data.Article_bell:
			key = 5;
			break;
		case Data.Article_chocolate_cake:
			key = 7;
			break;
		case Data.Article_strawberry_cake:
			key = 1;
			break;
		}
		actor.set_indexAnimate(key);

	}



	public void update(Graphics gg) {
		if(deadall){
			status = Data.STATUS_ARTICLE_DEAD;
		}
		switch (status) {
		case Data.STATUS_ARTICLE_START:// 载入
			start(gg);
			break;
		case Data.STATUS_ARTICLE_TIME:// 存活
			// The shadow is drawn before the item so the item appears on top; pickup is skipped
			// while paused, but drawing continues.
			shadow(gg);
			time(gg);
			if (!m_canvas.ispause) {
				find();
			}
			if(isBlank()){
				status = Data.STATUS_ARTICLE_DEAD;
			}
			break;
		case Data.STATUS_ARTICLE_DEAD:// death
			// Once the closing animation has ended, dead stays true and nothing more is drawn.
			if(!dead){
				dead(gg);
			}
			break;
		}

	}
	
	public void start(Graphics gg){
		if(!m_canvas.ispause){
			start_actor.nextFrame_Cyc();
		}

		start_actor.set_x(article_x
				- Data.c_x + Data.MAP_LEFT);
		start_actor.set_y((article_y
				- Data.c_y) + Data.MAP_UP);
		start_actor.draw(gg, 0, 0);
		if (start_actor.is_nextFrame_toEnd()) {
			// Ten one-second ticks follow, timed from this moment.
			status = Data.STATUS_ARTICLE_TIME;
			time_count = 10;
			start_time = System.currentTimeMillis();
		}
	}
	
	public void time(Graphics gg){
		if(!m_canvas.ispause){
			actor.nextFrame_Cyc();
			// Ticks follow elapsed wall time rather than frames, and they do not count down while
			// Data.isstudy is set.
			if(System.currentTimeMillis() - start_time >= 1000){
				start_time = System.currentTimeMillis();
				if(!Data.isstudy){
					time_count --;
				}
			}
			// From a count of 3 downward, flicker toggles on every unpaused frame, so the item is
			// drawn on alternate frames during its last seconds.
			if(time_count < 4 ){
				flicker = !flicker;
			}
		}
		actor.set_x(article_x
				- Data.c_x + Data.MAP_LEFT);
		actor.set_y((article_y
				- Data.c_y) + Data.MAP_UP);
		if(flicker){
			actor.draw(gg, 0, 0);
		}
		if(time_count <= 0){
			status = Data.STATUS_ARTICLE_DEAD;
		}
	}
	
	public void dead(Graphics gg){
		if(!m_canvas.ispause){
			start_actor.nextFrame_Cyc();
		}
		start_actor.set_x(article_x
				- Data.c_x + Data.MAP_LEFT);
		start_actor.set_y((article_y
				- Data.c_y) + Data.MAP_UP);
		start_actor.draw(gg, 0, 0);
		if (start_actor.is_nextFrame_toEnd()) {
			dead = true;
			isdead = true;
		}
	}
	
	//捡道具
	public void find(){
		if (getTileIndex() == m_canvas.star.getTileIndex()) {
			// Status turns DEAD first; each type then adds the same points to both account and
			// life_account, and foot, sandglass and pentagram also set timed effects on the star.
			status = Data.STATUS_ARTICLE_DEAD;
			switch(type){
			case Data.Article_foot:
				Data.account += 100;
				Data.life_account += 100;
				m_canvas.star.bigfoot = true;//变大
				m_canvas.star.time_bigfoot = System.currentTimeMillis();
				break;
			case Data.Article_sandglass:
				Data.account += 100;
				Data.life_account += 100;
				m_canvas.star.sandglass = true;//沙漏
				m_canvas.star.stopall();
				m_canvas.star.time_sandglass = System.currentTimeMillis();
				break;
			case Data.Article_pentagram:
				Data.account += 100;
				Data.life_account += 100;
				Data.star_status = Data.STATUS_GENIUS_PENTAGRAM;
				m_canvas.star_animation.setImage(m_canvas.star_img1);
				m_canvas.star.start_time = System.currentTimeMillis();
				m_canvas.star.pentagram = true;//五角星
				break;
			case Data.Article_levin:
				Data.account += 100;
				Data.life_account += 100;
				Data.star_status = Data.STATUS_GENIUS_THUNDER;//翅膀
				break;
			case Data.Article_orange:
				Data.account += 500;
				Data.life_account += 500;
				break;
			case Data.Article_watermelon:
				Data.account += 300;
				Data.life_account += 300;
				break;
			case Data.Article_torus:
				Data.account += 200;
				Data.life_account += 200;
				break;
			case Data.Article_bell:
				Data.account += 200;
				Data.life_account += 200;
				break;
			case Data.Article_chocolate_cake:
				Data.account += 100;
				Data.life_account += 100;
				break;
			case Data.Article_strawberry_cake:
				Data.account += 100;
				Data.life_account += 100;
				break;
			}

		}
	}
	
	public int getTileIndex() {
		// Row-major tile index; with 32-pixel tiles and an n_x of 10, position (80, 48) is column
		// 2, row 1, index 12.
		return (article_y / Data.tile_height * Data.n_x + article_x / Data.tile_width);
	}
	
	public void initstart(){
		status = Data.STATUS_ARTICLE_START;
		article_x = start_x;
		article_y = start_y;
		dead = false;
		deadall = false;
		flicker = true;
	}
	
	public void shadow(Graphics gg){
		shadow_actor.set_indexAnimate(2);
		if(!m_canvas.ispause){
			shadow_actor.nextFrame_Cyc();
		}
		shadow_actor.set_x(article_x
				- Data.c_x + Data.MAP_LEFT);
		shadow_actor.set_y((article_y
				- Data.c_y) + Data.MAP_UP);
		shadow_actor.draw(gg, 0, 0);
	}
	
	//超出边界或所在格子不可放置
	public boolean isBlank(){
		int m = article_x / Data.tile_width;
		int n = article_y / Data.tile_height;
		// The range checks come first so the short-circuit stops before map.map[m][n] could be
		// indexed out of bounds; a cell of type 6 to 11 removes the item only while map.isdisable
		// is false, and type -1 always removes it.
		return ( article_x <= -Data.half_tile_width 
				|| article_x >= Data.map_width + Data.half_tile_width 
				|| article_y <= -Data.half_tile_height 
				|| article_y >= Data.map_height + Data.half_tile_height 
				|| m < 0 
				|| n < 0 
				|| m > Data.n_x - 1 
				|| n > Data.n_y - 1 
				|| (m_canvas.map.map[m][n].type > 5 
						&& m_canvas.map.map[m][n].type<12 
						&& (!m_canvas.map.isdisable)) 
				|| m_canvas.map.map[m][n].type == -1);
	}

}
