/*
 * Thread helpers: a sleep that prints an interruption instead of throwing, and a
 * collect-yield-pause step.
 */
package game.data;

public class Utility {
	
	public static final void ThreadSleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
	
	public static final void doGc(){
		System.gc();
		Thread.yield();
		ThreadSleep(10);
 	}

}
