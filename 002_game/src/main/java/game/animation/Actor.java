/*
 * Holds one sprite's own playback state (position, current action, frame index, frame delay and
 * facing) and reads the frame, delay and collision-box tables of a shared Animation. To draw, the
 * actor copies this state into the Animation and lets it render, so many actors can share one
 * loaded Animation. Callers advance playback once per tick with nextFrame_Cyc (looping) or
 * nextFrame_toEnd (one pass), and push/pop save and restore one snapshot of the state.
 */
package game.animation;

import javax.microedition.lcdui.Graphics;

public class Actor{


	private int x;
	private int y;
	private int indexAnimate;
	private boolean isFaceX;
	private boolean isFaceY;
	private short nowDelay;
	private int indexFrame;
	/**
	 * Every getter and frame method indexes this object's Actions, Delay and box tables, so it
	 * must be loaded before any of them is called.
	 */
	public Animation ani = null;
	
	public Actor(Animation animation){
		this.ani = animation;
	}
	
	public boolean get_isFaceX() {
		return isFaceX;
	}
	public void set_isFaceX(boolean isFaceX) {
		this.isFaceX = isFaceX;
	}
	public int get_x() {
		return x;
	}
	public void set_x(int x) {
		this.x = x;
	}
	public void add_x(int add_data) {
		this.x += add_data;
	}
	
	public int get_y() {
		return y;
	}
	public void set_y(int y) {
		this.y = y;
	}
	public void add_y(int add_data) {
		this.y += add_data;
	}
	public int get_indexAnimate() {
		return indexAnimate;
	}
	
	/**
	 * Changing to another action restarts it at frame 0 with that frame's delay. Passing the
	 * current ID does nothing, so calling this on every tick does not restart an action that is
	 * already playing.
	 */
	public void set_indexAnimate(int ID) {
		if (this.indexAnimate == ID){
			return;
		}
		this.indexAnimate = ID;
		indexFrame = 0;
		nowDelay = ani.Delay[indexAnimate][indexFrame];
	}

	/**
	 * Only the frame index is reset; nowDelay keeps its value, unlike in set_indexAnimate.
	 */
	public void Reset_indexFrame() {
		indexFrame = 0;
	}
	
	/**
	 * When facing is flipped on X, the box is mirrored about the actor's origin. For example, a
	 * box with x=5 and w=10 gives -5-10 = -15, so it covers -15..-5 instead of 5..15. Index 2
	 * already holds a width because Animation.loadAnimation converts it.
	 */
	public int get_cBoxHit_x(){
		return isFaceX?
				-ani.cBoxHit[getNowFrame()][0] -ani.cBoxHit[getNowFrame()][2]:
					ani.cBoxHit[getNowFrame()][0];}
	public int get_cBoxHit_y(){
		return isFaceY?
				-ani.cBoxHit[getNowFrame()][1] -ani.cBoxHit[getNowFrame()][3]:
					ani.cBoxHit[getNowFrame()][1];}
	public int get_cBoxHit_w(){
		return ani.cBoxHit[getNowFrame()][2];}
	public int get_cBoxHit_h(){
		return ani.cBoxHit[getNowFrame()][3];}
	public int get_cBoxAtt_x(){
		return isFaceX?
				-ani.cBoxAtt[getNowFrame()][0] -ani.cBoxAtt[getNowFrame()][2]:
					ani.cBoxAtt[getNowFrame()][0];}
	public int get_cBoxAtt_y(){
		return isFaceY?
				-ani.cBoxAtt[getNowFrame()][1] -ani.cBoxAtt[getNowFrame()][3]:
					ani.cBoxAtt[getNowFrame()][1];}
	public int get_cBoxAtt_w(){
		return ani.cBoxAtt[getNowFrame()][2];}
	public int get_cBoxAtt_h(){
		return ani.cBoxAtt[getNowFrame()][3];}

	/**
	 * The _noFace getters return the stored offset and ignore facing.
	 */
	public int get_cBoxAtt_x_noFace(){
		return ani.cBoxAtt[getNowFrame()][0];}
	
	public int get_cBoxAtt_y_noFace(){
		return ani.cBoxAtt[getNowFrame()][1] ;}
	public int get_cBoxHit_x_noFace() {
		return ani.cBoxHit[getNowFrame()][0];
	}

	public int get_cBoxHit_y_noFace() {
		return ani.cBoxHit[getNowFrame()][1];
	}
	/**
	 * Turns the (action, step) position into a frame number, which indexes the frame and box
	 * tables.
	 */
	public int getNowFrame(){
		return ani.Actions[indexAnimate][indexFrame] ;
	}
	
	public short get_nowDelay(){
		return nowDelay;
	}
	
	public int get_indexFrame() {
		return indexFrame;
	}
	
	public void set_indexFrame(int indexFrame) {
		this.indexFrame = indexFrame;
	}	
	
	/**
	 * Animation.draw reads only the Animation's own fields, so this actor's state has to be copied
	 * in first; map_x and map_y are subtracted as a camera offset.
	 */
	public void draw(Graphics g,int map_x,int map_y){
		ani.setNowData(this);
		ani.draw(g,map_x,map_y);	
	}
	
	/**
	 * Call once per tick. When the delay counts down to 0 the frame advances, wrapping to 0 and
	 * returning true on the wrap. For delays {2,1}: tick 1 leaves delay 1; tick 2 moves to frame 1
	 * with delay 1; tick 3 wraps to frame 0 and returns true.
	 */
	public final boolean nextFrame_Cyc() {
		if (--nowDelay <= 0) {
			if (++indexFrame >= ani.Actions[indexAnimate].length) { 
				indexFrame = 0;
				nowDelay = ani.Delay[indexAnimate][indexFrame];
				return true;
			}
			else {
				nowDelay = ani.Delay[indexAnimate][indexFrame];
			}
		}
		return false;
	}

	// Advances once through the action and stays on its last frame
	public final boolean nextFrame_toEnd() {
		// On the last frame the index stays put while nowDelay keeps falling, so every later call
		// returns true.
		if (--nowDelay <= 0) {
			if (indexFrame >= ani.Actions[indexAnimate].length-1) { // last frame
				return true;
			}
			indexFrame++;
			nowDelay = ani.Delay[indexAnimate][indexFrame];
		}
		return false;
	}
	
	/**
	 * Predicts, without changing state, whether the next nextFrame_toEnd call will return true.
	 */
	public final boolean is_nextFrame_toEnd() { 
		return (nowDelay-1<=0 && indexFrame >= ani.Actions[indexAnimate].length-1);
	}
	
	/**
	 * Same test as is_nextFrame_toEnd, except that the frame must be exactly the last one.
	 */
	public final boolean is_Frame_toEnd() { 
		return (nowDelay-1<=0 && indexFrame == ani.Actions[indexAnimate].length-1);
	}
	public int getCurrentFramesNum()
	{
		return  ani.Actions[indexAnimate].length;
	}

	/**
	 * These hold a single saved slot, not a stack: each push overwrites the previous snapshot, and
	 * isFaceY is not saved.
	 */
	private int stack_x,stack_y;
	private int stack_indexAnimate;
	private boolean stack_isFaceX;
	private short stack_nowDelay;
	private int stack_indexFrame;
	
	public void push(){		
		stack_x = (x);
		stack_y = (y);
		stack_indexAnimate = (indexAnimate);
		stack_isFaceX = (isFaceX);
		stack_nowDelay = (nowDelay);
		stack_indexFrame = (indexFrame);
	}
	
	/**
	 * Restores the most recent push; if push was never called, the fields fall back to 0 and
	 * false.
	 */
	public void pop(){		
		x = (stack_x);
		y = (stack_y);
		indexAnimate = (stack_indexAnimate);
		isFaceX = (stack_isFaceX);
		nowDelay = (stack_nowDelay);
		indexFrame = (stack_indexFrame);
	}	
	
}
