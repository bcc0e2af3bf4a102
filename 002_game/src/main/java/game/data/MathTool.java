/*
 * Returns a random int from _start to _end inclusive, or 0 when _end is not greater than _start.
 */
package game.data;

import java.util.Random;

public class MathTool {
	static Random rd = new Random();
	public static int GetRandomNum(int _start, int _end) {
		int temp = _end - _start;
		int random = 0;
		if (temp > 0) {
			random = Math.abs(rd.nextInt()) % (temp + 1) + _start;
		}
		return random;
	}
}
