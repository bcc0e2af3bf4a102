/*
 * A floor switch that toggles map.isdisable when the star reaches it. Its state lives in the
 * static Data.status_button, which all Button instances share. STOP draws frame 0 and tests for
 * contact, CHANGE flips the flag and moves to MOVING, and MOVING plays the press animation and
 * returns to STOP.
 */
package game.wotiaotiao_wpay;

import game.animation.Actor;
import game.data.Data;

import javax.microedition.lcdui.Graphics;

public class Button {
	
	MyCanvas m_canvas;

	int x;

	int y;

	Actor actor;
	
	int i = 0;


	public Button(MyCanvas _mc, int _x, int _y) {
		m_canvas = _mc;
		x = _x;
		y = _y;
		actor = new Actor(m_canvas.button_animation);
		
		// Each new Button resets the shared state to idle.
		Data.status_button = Data.STATUS_BUTTON_STOP;
	}

	public void update(Graphics gg) {
		switch (Data.status_button) {
		case Data.STATUS_BUTTON_STOP:// 空闲
			actor.set_indexFrame(0);
			draw(gg);
			if (!m_canvas.ispause) {
				find();
			}
			break;
		case Data.STATUS_BUTTON_MOVING:// 按下动画
			actor.nextFrame_Cyc();
			draw(gg);
			if (actor.is_nextFrame_toEnd()) {
				Data.status_button = Data.STATUS_BUTTON_STOP;
			}
			break;
		case Data.STATUS_BUTTON_CHANGE:// 触发：切换地图机关
			// CHANGE is handled for one frame without drawing, and find is not called again until
			// the press animation ends, so one contact gives one toggle.
			m_canvas.map.isdisable = m_canvas.map.isdisable?false:true;
			Data.status_button = Data.STATUS_BUTTON_MOVING;
			break;
		}
	}

	public void draw(Graphics gg) {
		actor.set_x(x
				- Data.c_x + Data.MAP_LEFT);
		actor.set_y((y + 65)
				- Data.c_y + 12);
		actor.draw(gg, 0, 0);
	}

	public void find() {
		if(Data.star_status != Data.STATUS_GENIUS_DEAD){
			// With bigfoot, the star triggers the switch from its own spot or from exactly 32
			// pixels away on one axis; otherwise its position must match exactly. During bigjump
			// or doublejump it also needs collate to equal 16.
			if (m_canvas.star.bigfoot) {
				if ((Math.abs(m_canvas.star.genius_x - x) == 32 && Math
						.abs(m_canvas.star.genius_y - y) == 0)
						|| (Math.abs(m_canvas.star.genius_x - x) == 0 && Math
								.abs(m_canvas.star.genius_y - y) == 32)) {
					if(m_canvas.star.bigjump || m_canvas.star.doublejump){
						if(m_canvas.star.collate == 16){
							Data.status_button = Data.STATUS_BUTTON_CHANGE;
						}
					}else{
						Data.status_button = Data.STATUS_BUTTON_CHANGE;
					}
				} else if (Math.abs(m_canvas.star.genius_x - x) == 0
						&& Math.abs(m_canvas.star.genius_y - y) == 0) {
					if(m_canvas.star.bigjump || m_canvas.star.doublejump){
						if(m_canvas.star.collate == 16){
							Data.status_button = Data.STATUS_BUTTON_CHANGE;
						}
					}else{
						Data.status_button = Data.STATUS_BUTTON_CHANGE;
					}
				}
			} else if (Math.abs(m_canvas.star.genius_x - x) < 1 && Math.abs(m_canvas.star.genius_y - y) < 1 ) {
				if(m_canvas.star.bigjump || m_canvas.star.doublejump){
					if(m_canvas.star.collate == 16){
						Data.status_button = Data.STATUS_BUTTON_CHANGE;
					}
				}else{
					Data.status_button = Data.STATUS_BUTTON_CHANGE;
				}
			}
		}
	}

}
