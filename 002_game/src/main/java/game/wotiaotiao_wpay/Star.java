/*
 * Drives the player star each frame. update() first steps every other genius, then acts on the
 * shared Data.star_status: it plays the start animation, moves, falls, plays the death sequence or
 * fires thunder. While moving, move() turns the star only at segment boundaries, bigjump() runs
 * 16-step jumps, keepMove() advances the position and the collate step counter, and isJump()
 * switches to falling when the star is over a blank tile at a boundary. article() spawns and
 * updates pickups and shifts power-up timers during a pause. drawStar() handles sliding on type 2
 * tiles and study-mode dialog triggers, and dead() resets everything through initstart().
 */
package game.wotiaotiao_wpay;

import game.data.Data;

import javax.microedition.lcdui.Graphics;

public class Star extends Genius{

	int Starnum;
	/**
	 * Last time article() shifted the timers during a pause; it is read and written only there.
	 */
	long pause_time;
	/**
	 * Step counter within a movement segment: keepMove() raises it once per frame and wraps it
	 * after 8 steps, or 16 in a big jump or slide, so 8 and 16 mark the aligned points where
	 * turns, landings and falls are checked; 0 appears only after initstart() or a finished jump.
	 */
	int collate=0;

	public Star(MyCanvas _mcan,int x,int y){
		// The star moves 4 pixels per frame, so one 8-step segment covers 32 pixels.
		super(_mcan,17,x,y,-1);
		speed=4;
		Data.star_status=Data.STATUS_GENIUS_START;
	}
	//角色状态
	//1 站立 2 停止 3/6/7/8 移动 4 死亡 5 跳跃 9 雷电 10 死亡动画

	@Override
	public void update(Graphics gg) {
		// Once the map reports the next game, speed drops to 0, so keepMove() still advances
		// collate but the star stays in place.
		if(m_canvas.map.isnextgame()){
			speed=0;
		}
		genius(gg);
		switch(Data.star_status){
		case Data.STATUS_GENIUS_START:
			standing(gg);
			break;
		case Data.STATUS_GENIUS_STOP:
			Stop(gg);
			break;
		case Data.STATUS_GENIUS_MOVING:
		case Data.STATUS_GENIUS_PENTAGRAM:
		case Data.STATUS_GENIUS_FOOT:
		case Data.STATUS_GENIUS_SANDGLASS:
			if(!m_canvas.ispause){
				if(bigfoot){
					bigfoot(gg);
				}
				if(pentagram){
					pentagram(gg);
				}
				if(sandglass) {
					sandglass(gg);
				}
				// Order matters: move() turns at a boundary, bigjump() may start or end a jump at
				// the current collate, and only then keepMove() steps, so the checks below see
				// collate after this frame's step.
				move();
				bigjump();
				keepMove();
				
				if(!m_canvas.map.isnextgame()){
					// Collate 16 only occurs in a jump or slide, so landing is tested here even
					// while jump flags may be set; the second test covers ordinary segment ends
					// and is skipped mid-jump so the star can pass over blank tiles.
					if(collate==16){
						isJump();
					}
					if(!bigjump&&!doublejump){
						isJump();
					}
				}
			}
			// No shadow is drawn over a blank tile, where isJump() starts a fall.
			if(!super.isBlank()){
				shadow(gg);
			}
			if(!Data.isstudy) {
				article(gg);
			}
			drawStar(gg);
			break;
		case Data.STATUS_GENIUS_DEAD:
			if(!Data.isstudy) {
				article(gg);
			}
			dead(gg);
			break;
		case Data.STATUS_GENIUS_JUMP:
			if(!Data.isstudy) {
				article(gg);
			}
			jump(gg);
			break;
		case Data.STATUS_GENIUS_THUNDER:
			thunder(gg);
			break;	
		case Data.STATUS_GENIUS_FIND:
			if(!Data.isstudy) {
				article(gg);
			}
			drawdead(gg);
			break;
		}
	}

	public void article(Graphics gg) {
		if(m_canvas.ispause){
			// While paused, each elapsed second shifts the spawn clock and the bigfoot, pentagram
			// and sandglass start times by one second, so none expire during the pause; pause_time
			// is only refreshed here, so a stale value shifts them on the first paused frame.
			if(System.currentTimeMillis()-pause_time>1000){
				pause_time=System.currentTimeMillis();
				m_canvas.start_article_time+=1000;
				time_bigfoot+=1000;
				start_time+=1000;
				time_sandglass+=1000;
			}
		}else{
			//道具生成
			if(System.currentTimeMillis()-m_canvas.start_article_time>20000){
				m_canvas.start_article_time=System.currentTimeMillis();
				m_canvas.map.randomarticle(gg);
				m_canvas.map.randomarticle(gg);
				count++;
				if(count>=2){
					count=0;
					m_canvas.map.randomprop(gg);
					m_canvas.map.randomprop(gg);
				}
				
				
			}
		}
		//道具绘制
		if(m_canvas.article.size()>0){
			// removeElementAt(i--) keeps the index on the element that slid into the freed slot,
			// so none is skipped.
			for(int i=0;i<m_canvas.article.size();i++){
				((Article)m_canvas.article.elementAt(i)).update(gg);
				if(((Article)m_canvas.article.elementAt(i)).isdead){
					m_canvas.article.removeElementAt(i--);
				}
			}
		}
	}

	/**
	 * Spawn rounds since the last prop spawn, cycling 0 and 1.
	 */
	int count;
	/**
	 * Index of the hidden genius being timed; add_time below is its start time, and 0 means none
	 * is tracked.
	 */
	int j;
	long add_time;

	public void genius(Graphics gg) {
		// Visible geniuses (isappear 0) are updated and drawn; the first hidden one met while
		// add_time is 0 is tracked for reappearing.
		for(int i=0;i<m_canvas.genius.size();i++){
			Genius other=((Genius)m_canvas.genius.elementAt(i));
			if(other.isappear==0){
				other.update(gg);
			}else{
				if(add_time==0){
					j=i;
					add_time=System.currentTimeMillis();
				}
			}
			if(!m_canvas.ispause){
				// Tile coordinates are clamped to the grid so a genius off the map still indexes a
				// valid cell, e.g. a column of n_x becomes n_x-1.
				int m=other.genius_x/Data.tile_width;
				int n=other.genius_y/Data.tile_height;
				if(m<0) {
					m=0;
				}
				if(m>=Data.n_x) {
					m=Data.n_x-1;
				}
				
				if(n<0) {
					n=0;
				}
				if(n>=Data.n_y) {
					n=Data.n_y-1;
				}
				
				int type=m_canvas.map.map[m][n].type;
				// A hidden genius reappears 4 s after it was tracked, checked at its own turn in the
				// loop, only while the star is moving, no sandglass is active, and its tile is not
				// an unenabled line-start tile (6-11).
				if(i==j&&(System.currentTimeMillis()-add_time)>4000&&((Data.star_status==Data.STATUS_GENIUS_MOVING)||(Data.star_status==Data.STATUS_GENIUS_FOOT)||(Data.star_status==Data.STATUS_GENIUS_PENTAGRAM)||(Data.star_status==Data.STATUS_GENIUS_SANDGLASS))&&
						!((type>5)&(((type<12)&(!m_canvas.map.isdisable)))||(sandglass))){
					add_time=0;
					((Genius)m_canvas.genius.elementAt(j)).isappear=0;
				}
				// Dead geniuses restart 4 s after re_time, under the same tile and sandglass
				// condition as reappearing.
				if(other.isdead&&(System.currentTimeMillis()-other.re_time)>4000&&
						!((type>5)&(((type<12)&(!m_canvas.map.isdisable)))||(sandglass))){
					other.initstartmoving();
				}
			}
		}
	}

	public void stop(Graphics g) {
	}

	public void drawdead(Graphics g){
		// Dropping life from 1 to 0 here makes dead() skip its own decrement, so each death costs
		// exactly one life on both the fall path and this one.
		if(Data.life==1){
			Data.life--;
		}
		// Direction picks the death animation: up uses 4, down 3, and left and right share 5,
		// mirrored by isFaceX.
		switch(direct){
		case 1:
			actor.set_indexAnimate(4);
			break;
		case 2:	
			actor.set_indexAnimate(3);
			break;
		case 3:
			actor.set_indexAnimate(5);
			actor.set_isFaceX(false);
			break;
		case 4:
			actor.set_indexAnimate(5);
			actor.set_isFaceX(true);
			break;
		}
		if(!m_canvas.ispause){
			actor.nextFrame_Cyc();
		}
		actor.set_x(genius_x-Data.c_x+Data.MAP_LEFT);
		actor.set_y(genius_y-Data.c_y+Data.MAP_UP);		
		actor.draw(g,0,0);
		deadall=true;
		// When the death animation ends, STATUS_GENIUS_DEAD calls dead() on the next frame.
		if(actor.is_nextFrame_toEnd()){
			Data.star_status=Data.STATUS_GENIUS_DEAD;
		}
	}
	
	public void jump(Graphics g){
		// Falling uses animations 9-11 with the same direction mapping, drawn 20 pixels below the
		// star's position, then DEAD on the last frame.
		switch(direct){
		case 1:
			actor.set_indexAnimate(10);
			break;
		case 2:	
			actor.set_indexAnimate(9);
			break;
		case 3:
			actor.set_indexAnimate(11);
			actor.set_isFaceX(false);
			break;
		case 4:
			actor.set_indexAnimate(11);
			actor.set_isFaceX(true);
			break;
		}
		if(!m_canvas.ispause){
			actor.nextFrame_Cyc();
		}
		actor.set_x(genius_x-Data.c_x+Data.MAP_LEFT);
		actor.set_y(genius_y-Data.c_y+Data.MAP_UP+20);		
		actor.draw(g,0,0);
		if(actor.is_nextFrame_toEnd()){
			Data.star_status=Data.STATUS_GENIUS_DEAD;
		}
	}
	
	public boolean bigjump=false;
	public boolean startjump=false;
	boolean doublejump=false;
	public boolean skate=false;
	public boolean bigfoot=false;
	public boolean pentagram=false;
	public boolean sandglass=false;

	@Override
	public void dead(Graphics g){
		// Genius.deadall stays raised, while initstart() clears Article.deadall again straight
		// away; life is taken afterwards and never goes below 0.
		Genius.deadall=true;
		Article.deadall=true;
		initstart();
		if(Data.life!=0){
			Data.life--;
		}
	}
	
	
	/**
	 * Each power-up lasts from its start time: bigfoot 10 s, pentagram 10 s from start_time and
	 * then the normal star image returns, sandglass 11 s and then stopallfalse().
	 */
	long time_bigfoot;
	public void bigfoot(Graphics g){
		if(System.currentTimeMillis()-time_bigfoot>10000){
			bigfoot=false;
		}
	}
	
	long time_sandglass;
	
	public void thunder(Graphics g){
		// The thunder state lasts one update: it raises the shared flag and returns to moving in
		// the same frame.
		Genius.thunder=true;
		Data.star_status=Data.STATUS_GENIUS_MOVING;
	}
	
	public void pentagram(Graphics g){
		if(System.currentTimeMillis()-start_time>10000){
			m_canvas.star_animation.setImage(m_canvas.star_img);
			pentagram=false;
		}
	}
	
	@Override
	public void sandglass(Graphics g){
		if(System.currentTimeMillis()-time_sandglass>11000){
			sandglass=false;
			stopallfalse();
		}
	}
	
	@Override
	public void shadow(Graphics gg){
		if(bigjump){
			shadow_actor.set_indexAnimate(1);
		}else{
			shadow_actor.set_indexAnimate(0);
		}
		if(!m_canvas.ispause){
			int i=genius_x/Data.tile_width;
			int j=genius_y/Data.tile_height;
			if((i>=0)&(j>=0)&(i<=Data.n_x-1)&(j<=Data.n_y-1)){
				// On a type 2 tile the shadow holds frame 3 instead of cycling; the map is indexed
				// only after the grid bounds test.
				if(m_canvas.map.map[i][j].type==2){
					shadow_actor.set_indexFrame(3);
				}else{
					shadow_actor.nextFrame_Cyc();
				}
			}
		}	
		shadow_actor.set_x(genius_x-Data.c_x+Data.MAP_LEFT);
		shadow_actor.set_y(genius_y-Data.c_y+Data.MAP_UP);		
		shadow_actor.draw(gg,0,0);		
	}

	private void choice(){
		// Runs after dialog_index has been advanced, so cases match the new index; most set up a
		// study article, and 12 clears every genius.
		switch(m_canvas.dialog_index){
		case 1:
			m_canvas.study_article=new Article(m_canvas,6,64,0);
			break;
		case 9:
			m_canvas.study_article=null;//十字星
			m_canvas.study_article=new Article(m_canvas,1,0,160);
			break;
		case 10:
			m_canvas.study_article=null;//五角星
			m_canvas.study_article=new Article(m_canvas,3,0,96);
			break;
		case 12:
			m_canvas.study_article=null;//怪物出现
			m_canvas.genius.removeAllElements();
			break;
		case 14:
			m_canvas.study_article=null;//大脚
			m_canvas.study_article=new Article(m_canvas,0,128,160);
			break;
		}
	}

	private void drawStar(Graphics g) {
		int i=m_canvas.star.genius_x/Data.tile_width;
		int j=m_canvas.star.genius_y/Data.tile_height;
		if(i<0){i=0;}
		if(j<0){j=0;}
		if(i>Data.n_x-1){i=Data.n_x-1;}
		if(j>Data.n_y-1){j=Data.n_y-1;}
		if(!m_canvas.ispause){
			// A jump ending over a type 2 tile at collate 15 becomes a slide; keepMove() then
			// carries collate from 16 to 17 and wraps it to 1 by the slide rule.
			if((m_canvas.map.map[i][j].type==2)&&(bigjump||doublejump)&&(collate==15)){
				skate=true;
				bigjump=false;doublejump=false;
			}
			// While sliding, the walking animation holds frame 0 and move() ignores keys because
			// skate is set; leaving the tile resumes from frame 3.
			if((m_canvas.map.map[i][j].type==2)&&!bigjump&&!doublejump){//在冰面上滑行
				skate=true;
				rejump();
				actor.set_indexFrame(0);
			}else{
				if(skate){
					skate=false;
					actor.set_indexFrame(3);
				}
				actor.nextFrame_Cyc();
			}
		}
		actor.set_x(genius_x-Data.c_x+Data.MAP_LEFT);
		actor.set_y(genius_y-Data.c_y+Data.MAP_UP);		
		actor.draw(g,0,0);
		// In study mode, reaching the tile listed for the current dialog at an aligned step
		// advances the dialog, stops the star and locks keys, and choice() sets up the next step.
		if(((collate==8)||(collate==16))&&Data.isstudy && Data.study_dialog[m_canvas.dialog_index][0]==i && Data.study_dialog[m_canvas.dialog_index][1]==j){
			m_canvas.dialog_index=m_canvas.dialog_index+1;
			m_canvas.dialog_start=0;
			m_canvas.dialog_is=true;
			Data.star_status=Data.STATUS_GENIUS_STOP;
			m_canvas.keylock=true;
			choice();
		}
		// This runs after the block above may have advanced dialog_index, so it matches the
		// following entry and advances again without stopping the star.
		if(bigfoot&&(collate==8||collate==16)&&Data.isstudy && Data.study_dialog[m_canvas.dialog_index][0]==i && Data.study_dialog[m_canvas.dialog_index][1]==j){
			m_canvas.dialog_index=m_canvas.dialog_index+1;
			m_canvas.dialog_start=0;
			m_canvas.dialog_is=true;
			m_canvas.keylock=true;
		}
	}

	@Override
	public int getTileIndex(){
		// Row-major index, e.g. column 3, row 2 gives 2*n_x+3; -2 when the position lies outside
		// the map's pixel bounds.
		int i=genius_x/Data.tile_width;
		int j=genius_y/Data.tile_height;		
		if(genius_x<0||genius_x>Data.map_width||genius_y<0||genius_y>Data.map_height){
			return -2;
		}else{
			return Data.n_x*j+i;
		}
	}

	@Override
	public boolean isBlank(){//越界、空-1或未启用的线起格
		int i=genius_x/Data.tile_width;
		int j=genius_y/Data.tile_height;
		// Half-tile margins are tested first because integer division maps small negative
		// coordinates to tile 0; grid bounds are tested before map is indexed, line-start tiles
		// 6-11 stay blank until map.isdisable is set, and -1 is a dropped tile.
		if(genius_x<=-Data.half_tile_width||genius_x>=Data.map_width+Data.half_tile_width||genius_y<=-Data.half_tile_height||genius_y>=Data.map_height+Data.half_tile_height||i<0||j<0||i>Data.n_x-1||j>Data.n_y-1||(m_canvas.map.map[i][j].type>=6&&m_canvas.map.map[i][j].type<=11&&!m_canvas.map.isdisable)||m_canvas.map.map[i][j].type==-1){
			return true;
		}else {
			return false;
		}
	}


	public void rejump(){
		// Restores the walking animation for the current direction without resetting its frame;
		// direct 0 leaves it unchanged.
		switch(direct){
		case 1:
			actor.set_indexAnimate(1);
			break;
		case 2:	
			actor.set_indexAnimate(0);
			break;
		case 3:
			actor.set_indexAnimate(2);
			actor.set_isFaceX(false);
			break;
		case 4:
			actor.set_indexAnimate(2);
			actor.set_isFaceX(true);
			break;
		}
	}
	private void isJump() {
		// Checked only at aligned steps: a blank tile starts the fall and cancels bigfoot.
		if(isBlank()&&((collate==8)||(collate==16))){
			bigfoot=false;
			Data.star_status=Data.STATUS_GENIUS_JUMP;
		}
	}

	@Override
	public void allfalse() {
		// Called after each applied turn so one key press turns the star once.
		UP=false;
		DOWN=false;
		LEFT=false;
		RIGHT=false;
	}
	public void initstartmove(int face){
		switch(face){
		case 1:
			actor.set_indexAnimate(1);
			actor.set_isFaceX(false);
			break;
		case 2:	
			actor.set_indexAnimate(0);
			actor.set_isFaceX(false);
			break;
		case 3:
			actor.set_indexAnimate(2);
			actor.set_isFaceX(false);
			break;
		case 4:
			actor.set_indexAnimate(2);
			actor.set_isFaceX(true);
			break;
		}
		actor.set_indexFrame(0);
	}

	@Override
	public void initstart(){
		// Full reset: direct 0 keeps keepMove() from moving until a key is applied, and collate 0
		// lets move() accept that first key.
		Data.star_status=Data.STATUS_GENIUS_START;
		genius_x=start_x;
		genius_y=start_y;
		initstartmove(2);
		collate=0;
		isdead=false;
		dead=false;
		Article.deadall=false;
		m_canvas.article.removeAllElements();
		thunder=false;
		stopallfalse();
		for(int i=0;i<m_canvas.genius.size();i++){
			((Genius)m_canvas.genius.elementAt(i)).initstart();
		}
		bigjump=false;
		doublejump=false;
		bigfoot=false;
		m_canvas.star_animation.setImage(m_canvas.star_img);
		pentagram=false;
		sandglass=false;
		startjump=false;
		skate=false;
		direct=0;
	}

	@Override
	public void move() {
		// Turns only at segment boundaries, collate 0 after a reset or 8 at a segment's end, never
		// during a big jump or slide.
		if(!bigjump&&!skate){
			if(((collate==8)||(collate==0))){
				starmove();
			}
		}
	}

	public void starmove(){
		// Keys are checked UP, DOWN, LEFT, RIGHT, and each applied key clears the rest, so UP wins
		// when several are set; the previous direct never changes the result. Up uses animation 1,
		// down 0, left and right 2, mirrored for right.
		if(UP){
			if(direct==1||direct==2){
				actor.set_indexAnimate(1);
				actor.set_isFaceX(false);
				direct=1;
				allfalse();
			}else if(direct==3||direct==4){
				direct=1;
				actor.set_indexAnimate(1);
				actor.set_isFaceX(false);
				allfalse();
			}else{
				direct=1;
				actor.set_indexAnimate(1);
				actor.set_isFaceX(false);
				allfalse();
			}
		}
		if(DOWN){
			if(direct==1||direct==2){
				direct=2;
				actor.set_indexAnimate(0);
				actor.set_isFaceX(false);
				allfalse();
			}else if(direct==3||direct==4){
				direct=2;
				actor.set_indexAnimate(0);
				actor.set_isFaceX(false);
				allfalse();
			}else{
				direct=2;
				actor.set_indexAnimate(0);
				actor.set_isFaceX(false);
				allfalse();
			}
		}	
		if(LEFT){
			if(direct==1||direct==2){
				direct=3;
				actor.set_indexAnimate(2);
				actor.set_isFaceX(false);
				allfalse();
			}else if(direct==3||direct==4){
				direct=3;
				actor.set_indexAnimate(2);
				actor.set_isFaceX(false);
				allfalse();
			}else{
				direct=3;
				actor.set_indexAnimate(2);
				actor.set_isFaceX(false);
				allfalse();
			}
		}
		if(RIGHT){
			if(direct==1||direct==2){
				actor.set_indexAnimate(2);
				actor.set_isFaceX(true);
				direct=4;
				allfalse();
			}else if(direct==3||direct==4){
				actor.set_indexAnimate(2);
				actor.set_isFaceX(true);
				direct=4;
				allfalse();
			}else{
				actor.set_indexAnimate(2);
				actor.set_isFaceX(true);
				direct=4;
				allfalse();
			}
		}
	}
	@Override
	public void standing(Graphics g){
		start_actor.nextFrame_Cyc();
		start_actor.set_x(genius_x-Data.c_x+Data.MAP_LEFT);
		start_actor.set_y(genius_y-Data.c_y+Data.MAP_UP);		
		start_actor.draw(g,0,0);
		if(start_actor.is_nextFrame_toEnd()){
			Data.star_status=Data.STATUS_GENIUS_STOP;
		}
	}
	@Override
	public void keepMove(){
		// At speed 4, collate runs 1 to 8 and wraps at 9, 32 pixels per segment; a big jump runs
		// to 16, 64 pixels, before bigjump() resets it.
		switch(direct){
		case 1://up
			genius_y-=speed;
			break;
		case 2://down
			genius_y+=speed;
			break;
		case 3://left
			genius_x-=speed;
			break;
		case 4://right
			genius_x+=speed;
			break;
		}
		collate++;
		// A slide begun at collate 15 reaches 17 here and wraps to 1; the else branch below only
		// catches 9.
		if(!bigjump&&skate&&collate==16+1){
			collate=1;
		}

		if(bigjump){
			if(collate==16+1){
				collate=1;
			}
		}else{
			if(collate==8+1){
				collate=1;
			}
		}
	}

	

	public void startbigjump(){
		// A slide cancels any jump; a pending startjump is honored only at collate 8, and collate
		// restarts at 0 so the jump spans 16 steps.
		if(skate){
			bigjump=false;doublejump=false;startjump=false;
		}
		if(startjump&&collate==8){
			bigjump=true;
			collate=0;
			startjump=false;
		}
	}

	public void bigjump(){
		startbigjump();
		if(bigjump||doublejump){
			if(direct==1){
				actor.set_indexAnimate(7);
			}
			if(direct==2){
				actor.set_indexAnimate(6);
			}
			if(direct==3){
				actor.set_indexAnimate(8);
				actor.set_isFaceX(false);
			}if(direct==4){
				actor.set_indexAnimate(8);
				actor.set_isFaceX(true);
			}
			// At collate 16 the jump ends: landing is checked, a queued turn is applied, and
			// doublejump is cleared first if set, otherwise bigjump.
			if(collate==16){
				isJump();
				starmove();
				if(doublejump){
					doublejump=false;
				}else{
					bigjump=false;
					rejump();
				}
				if(skate){
					rejump();
				}
				actor.set_indexFrame(0);
				collate=0;
			}
		}
	}
}
