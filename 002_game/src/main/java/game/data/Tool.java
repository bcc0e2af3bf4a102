/*
 * Static helpers for number display and sorting: num zero-pads a non-negative int to a fixed digit
 * count using pow, two bubble sorts order int arrays in place in opposite directions, and
 * drawAbcClip draws digit strings from a horizontal strip image holding ten equal-width glyphs.
 */
package game.data;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Tool {
	
	/**
	 * 数字字符串生成
	 * @param data 显示的数据
	 * @param num  需要格式化的最长位数
	 * @return 补零后的字符串，参数无效时为 null
	 */
	public static String num(int data, int num) {
		String str = "";
		// A num of 0 or a negative data gives null, and data 0 gives num zeros.
		if ((num == 0) || (data < 0)) {
			str = null;
		} else if (data == 0) {
			for (int i = 0; i < num; i++) {
				str += "0";
			}
		} else {
			// Finds the smallest i with data < 10^i, which is the digit count, then pads num - i
			// zeros; for num(42, 4), 42 is not below 10 but is below 100 at i = 2, so the result
			// is "00" + 42 = "0042".
			for (int i = 1; i <= num; i++) {
				if (data < pow(10, i)) {
					for (int j = 0; j < (num - i); j++) {
						str += "0";
					}
					str += data;
					return str;
				}
			}
			// Reached when data has more digits than num allows.
			return "000";
		}
		return str;
	}
	

	/**
	 * 多数幂
	 */
	public static int pow(int data, int num) {
		int temp;
		if ((data == 0) && (num == 0)) {
			temp = -1;
		} else if (num == 0) {
			temp = 0;
		} else {
			// Multiplies data by itself num - 1 times; num only calls this with an exponent of at
			// least 1, so the zero-exponent results are not reached from there.
			temp = data;
			for (int i = 0; i < num - 1; i++) {
				temp *= data;
			}
		}
		return temp;
	}
	
	 
    //冒泡排序，从大到小
    public static void sort(int[] b){   
        
        // Descending order: each pass bubbles the smallest remaining value to the end, so
        // {9,3,5,22,9} becomes {22,9,9,5,3}.
        for(int i=0; i<b.length; i++){ 
            for(int j=0; j<b.length-1-i; j++){ 
                if(b[j] < b[j+1]){//从大到小
                    int temp = b[j]; 
                    b[j] = b[j+1]; 
                    b[j+1] = temp ; 
                } 
            } 
        } 
    }
    
    //冒泡排序
    public static void PaoSort(int values[]) {          //定义一个排序的方法Paosort
        for(int i = 0; i < values.length; i++) {        //外循环的次数，即循环的趟数
            for(int j = 0; j < values.length-i-1; j++) {//内循环用于确认还要在内循环中还要比较多少次
                if(values[j] > values[j+1]) {         //比较，如果j号单元的数大于其后面的那个单元，则进行替换
                    int temp = values[j];              //以下为替换过程
                    values[j] = values[j+1];
                    values[j+1] = temp;
                }
            }
        }
    }
    
    public static void test(){

        int[] b = {9,3,5,22,9};
        sort(b);
        for(int i = 0; i < b.length;i++)
        {
            System.out.println(b[i]);
        }
    }
    
    
    public static void drawAbcClip(Graphics _g, String _str, int _x, int _y, int _aLign, Image ntynum) {
		if (_str == null) {
			return;
		}
		int _len = _str.length();
		// Each glyph cell is one tenth of the strip's width, with cells ordered by digit from 0 to
		// 9.
		int _w = ntynum.getWidth() / 10;
		int _h = ntynum.getHeight();
		if ((_aLign & Graphics.BOTTOM) == Graphics.BOTTOM) {
			_y -= _h;
		} else if ((_aLign & Graphics.VCENTER) == Graphics.VCENTER) {
			_y -= (_h / 2);
		}
		if ((_aLign & Graphics.HCENTER) == Graphics.HCENTER) {
			_x -= (_len * _w) / 2;
		} else if ((_aLign & Graphics.RIGHT) == Graphics.RIGHT) {
			_x -= (_len * _w);
		}
		for (int i = 0; i < _len; i++) {
			char c = _str.charAt(i);
			int _nShift = -1;
			if ((c >= '0') && (c <= '9')) {
				_nShift = c - '0';
			}
			// Non-digit characters draw nothing but still take a cell, so the digits after them
			// keep their positions.
			if (_nShift >= 0) {
				_g.setClip(_x + (i * _w), _y, _w, _h);
				// The clip exposes one cell while the strip is shifted left by the digit's index;
				// with 10-pixel cells, '3' at x 50 clips 50 to 60 and draws the strip at 20,
				// showing its 30 to 40 column.
				int stripX = (_x + (i * _w)) - (_nShift * _w);
				try {
					_g.drawImage(ntynum, stripX, _y, Graphics.TOP | Graphics.LEFT);
				}
				catch (Exception ex) {
				}
			}
		}
		// Resets the clip to a fixed 1000 by 1000 region rather than to the caller's previous
		// clip.
		_g.setClip(0, 0, 1000, 1000);
	}

}
