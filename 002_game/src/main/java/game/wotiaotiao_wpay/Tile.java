/*
 * Models one map cell: type selects its artwork family and status drives a small state machine
 * that update() draws each frame. The JUMP status plays the step animation in the level's colour,
 * scores 10 points and turns the cell into the level's finished type, while types 12-17 instead
 * drop away and become -1. Line-start types 6-11 are drawn only once map.isdisable is set. The
 * level colour comes from the wuxian, study or normal tables, chosen the same way in each method.
 */
package game.wotiaotiao_wpay;

import game.animation.Actor;
import game.data.Data;

import javax.microedition.lcdui.Graphics;

public class Tile {
	Map map;
	public Tile(Map _map){
		map=_map;
		tile_stop_actor=new Actor(map.m_canvas.jump_animation);
		light_actor=new Actor(map.m_canvas.light_animation);
		tiledrop_actor=new Actor(map.m_canvas.tiledrop_animation);
	}
	Actor tile_stop_actor;
	Actor light_actor;
	Actor tiledrop_actor;
	/**
	 * Sets both the current and alternate type; setStatus() later replaces typea.
	 */
	public void setType(int value){
		this.type=value;
		this.typea=type;
	}
	public int type;
	public int typea;
	
	int status=Data.STATUS_TILE_STOP;
	/**
	 * typea becomes the level's colour type, plus 6 for line-start tiles; wuxian mode cycles five
	 * entries, e.g. wuxian_level 7 reads entry (7-1)%5 = 1, and study mode is fixed at 4 and 10.
	 */
	public void setStatus(int value){
		this.status=value;
		if(Data.iswuxian){
			if(type>=6&&type<=11){//线起
				typea=Data.wuxian_map_type[(Data.wuxian_level-1)%5]+6;
			}else{
				typea=Data.wuxian_map_type[(Data.wuxian_level-1)%5];
			}
		}else if(Data.isstudy){
			if(type>=6&&type<=11){//线起
				typea=10;
			}else{
				typea=4;
			}
		}else{
			if(type>=6&&type<=11){//线起
				typea=Data.map_type[Data.nowlevel-1]+6;
			}else{
				typea=Data.map_type[Data.nowlevel-1];
			}
		}
	}

	boolean jump=false;
	boolean dead=false;
	public void update(Graphics g,int x,int y){
		// Status is forced to DEAD for types 18-23, a tile already in the level's colour, type 2
		// and finished tiles, overriding any status set from outside.
		if(type>=18&&type<=23){
			status=Data.STATUS_TILE_DEAD;
		}
		if(Data.iswuxian){
			if(type==Data.wuxian_map_type[(Data.wuxian_level-1)%5]){
				status=Data.STATUS_TILE_DEAD;
			}		
		}else if(Data.isstudy){
			if(type==4){
				status=Data.STATUS_TILE_DEAD;
			}
		}else{
			if(type==Data.map_type[Data.nowlevel-1]){
				status=Data.STATUS_TILE_DEAD;
			}
		}
		
		if(type==2){
			status=Data.STATUS_TILE_DEAD;
		}
		if(dead){
			status=Data.STATUS_TILE_DEAD;
		}
		switch(status){
		case Data.STATUS_TILE_DEAD:
			// Type -1 draws nothing, and line-start tiles stay hidden until map.isdisable.
			if(type!=-1){
				if(type>=6&&type<=11){
					if(map.isdisable){
						drawdead(g,x,y);
					}
				}else{
					drawdead(g,x,y);
				}
			}
			break;
		case Data.STATUS_TILE_STOP:
			if(type!=-1){
				if(type>=6&&type<=11){
					if(map.isdisable){
						draw(g,x,y);
					}
				}else{
					draw(g,x,y);
				}
			}
			break;
		case Data.STATUS_TILE_JUMP:
			if(type!=-1){
				// Types 12-17 switch to DROP and animate from the next frame; line-start tiles
				// fall back to STOP while map.isdisable is false.
				if(type>=12&&type<=17){
					status=Data.STATUS_TILE_DROP;
				}else{
					if(type>=6&&type<=11){
						if(map.isdisable){
							foot(g,x,y);
						}else{
							status=Data.STATUS_TILE_STOP;
						}
					}else{
						foot(g,x,y);
					}					
				}
			}
			break;
		case Data.STATUS_TILE_DROP:
			if(Data.iswuxian){
				tiledrop_actor.set_indexAnimate(Data.color_revise[Data.wuxian_map_type[(Data.wuxian_level-1)%5]]);
			}else if(Data.isstudy){
				tiledrop_actor.set_indexAnimate(Data.color_revise[4]);
			}else{
				tiledrop_actor.set_indexAnimate(Data.color_revise[Data.map_type[Data.nowlevel-1]]);
			}
			// Setting type -1 at once makes the cell blank for the star; after the animation, dead
			// keeps it DEAD and nothing is drawn.
			type=-1;
			tiledrop_actor.nextFrame_Cyc();
			tiledrop_actor.set_x(x);
			tiledrop_actor.set_y(y);
			tiledrop_actor.draw(g,0,0);
			if(tiledrop_actor.is_nextFrame_toEnd()){
				dead=true;
			}
			break;
		}
	}

	public void draw(Graphics g,int x,int y) {
		// Each type family maps onto animations starting at 0, shown on static frame 2.
		if(type>=6&&type<=11){//线起
			tile_stop_actor.set_indexAnimate(type-6);
		}else if(type>=12&&type<=17){
			tile_stop_actor.set_indexAnimate(type-12);
		}else{
			tile_stop_actor.set_indexAnimate(type);
		}
		tile_stop_actor.set_indexFrame(2);
		tile_stop_actor.set_x(x);
		tile_stop_actor.set_y(y);
		tile_stop_actor.draw(g,0,0);
	}

	public void foot(Graphics g,int x,int y) {
		if(Data.iswuxian){
			tile_stop_actor.set_indexAnimate(Data.wuxian_map_type[(Data.wuxian_level-1)%5]);
		}else if(Data.isstudy){
			tile_stop_actor.set_indexAnimate(4);
		}else{
			tile_stop_actor.set_indexAnimate(Data.map_type[Data.nowlevel-1]);
		}
		tile_stop_actor.nextFrame_Cyc();
		tile_stop_actor.set_x(x);
		tile_stop_actor.set_y(y);
		tile_stop_actor.draw(g,0,0);
		//light
		light_actor.nextFrame_Cyc();
		light_actor.set_x(x-2);
		light_actor.set_y(y-2);
		light_actor.draw(g,0,0);
		// When the step animation ends, the tile adds 10 to account and life_account and takes the
		// level's colour type, plus 6 for line-start, so update() keeps it DEAD through the colour
		// match.
		if(tile_stop_actor.is_nextFrame_toEnd()){
			status=Data.STATUS_TILE_DEAD;
			Data.account+=10;
			Data.life_account+=10;
			if(Data.iswuxian){
				if(type>=6&&type<=11){
					type=Data.wuxian_map_type[(Data.wuxian_level-1)%5]+6;
				}else{
					type=Data.wuxian_map_type[(Data.wuxian_level-1)%5];
				}
			}else if(Data.isstudy){
				if(type>=6&&type<=11){
					type=10;
				}else{
					type=4;
				}
			}else{
				if(type>=6&&type<=11){
					type=Data.map_type[Data.nowlevel-1]+6;
				}else{
					type=Data.map_type[Data.nowlevel-1];
				}
			}
			dead=true;
		}
	}
	
	private void drawdead(Graphics g, int x, int y) {		
		// Finished frame 4, with types 18-23 and 6-11 shifted back to animation indices from 0.
		if(type>=18&&type<=23){
			tile_stop_actor.set_indexAnimate(type-18);
		}else{
			if(type>=6&&type<=11){//线起
				tile_stop_actor.set_indexAnimate(type-6);
			}else{
				tile_stop_actor.set_indexAnimate(type);
			}			
		}
		tile_stop_actor.set_indexFrame(4);
		tile_stop_actor.set_x(x);
		tile_stop_actor.set_y(y);
		tile_stop_actor.draw(g,0,0);
	}

	/**
	 * Leaves type as it is, so a dropped tile stays -1.
	 */
	public void setinit() {
		status=Data.STATUS_TILE_STOP;
		dead=false;
	}
}
