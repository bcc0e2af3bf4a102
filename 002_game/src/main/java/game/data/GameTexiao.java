/*
 * Draws a screen transition as a grid of black squares that shrink or grow, with each column
 * starting after its own delay. setLTR or setRTL resets the shared static arrays. After that, move
 * advances every column by one step and paint draws 8 rows of 40-pixel cells from the current
 * widths, so both are called once per frame.
 */
package game.data;

import javax.microedition.lcdui.Graphics;

public class GameTexiao {
    private static final int disInv=1;    //以网格为单位
    private static final int rectW=40;
    private static final int rectNum=15;
    private static int[] nowRectW=new int[rectNum];
    private static int[] disCount=new int[rectNum];
    private static int[] alpha=new int[rectNum];
    private static final int color=0xff;
    private static final int Hnum=8;
    private static final int alphaInv=28;            //透明度递进
    
    //true 代表从左往右
    private static boolean isLTR = true;
    
    GameTexiao(){}
     
    public static void setLTR(){
        isLTR=true;
        for(int i=0;i<rectNum;i++){
            alpha[i]=0xff;
            // Column i starts i moves late, so after n moves its disCount is n - i.
            disCount[i]=-i*disInv;
            nowRectW[i]=rectW;
        }
    }
    public static void setRTL(){
        isLTR=false;
        for(int i=0;i<rectNum;i++){
            alpha[i]=0;
            // Here the delays run the other way: column 14 starts after 2 moves and column 0 after
            // 16.
            disCount[i]=-(rectNum-i)*disInv;
            nowRectW[i]=0;
        }
    }
    public static void move(){
        if(isLTR){
            for(int i=0;i<rectNum;i++){
                disCount[i]++;
                if(disCount[i]>0){
                    // Alpha drops by 28 per step and is clamped at 0. At disCount 1 it is 227,
                    // giving a width of 227 * 40 / 255 = 35; at disCount 10 it reaches 0.
                    alpha[i]=0xff-disCount[i]*alphaInv;
                    if(alpha[i]<0){
                        alpha[i]=0;
                    }
                    nowRectW[i]=(alpha[i]*rectW)/0xff;
                }
            }
        }else{
            for(int i=0;i<rectNum;i++){
                disCount[i]++;
                if(disCount[i]>0){
                    alpha[i]=disCount[i]*alphaInv;
                    if(alpha[i]>0xff){
                        alpha[i]=0xff;
                    }
                    nowRectW[i]=(alpha[i]*rectW)/0xff;
                }
            }
        }
    }
    public static void paint(Graphics g){
        g.setClip(0,0,Data.SCREEN_WIDTH,Data.SCREEN_HEIGHT);
        g.translate(-g.getTranslateX(),-g.getTranslateY());
        for(int i=0;i<8;i++,
                g.translate(0,(Data.SCREEN_HEIGHT/Hnum))){
            for(int j=0;j<rectNum;j++){
                if(alpha[j]==0){
                    // Set for every cell, so after paint it is true only while the last cell,
                    // column 14 of the bottom row, still has alpha above 0; after setLTR that
                    // takes 24 moves.
                    Data.islevellock =false;
                    g.translate(rectW,0);
                }else{
                	 Data.islevellock =true;

                    // The clip is a square of side nowRectW centred in the 40-pixel cell, so
                    // filling the whole column paints only that square.
                    g.setClip((rectW-nowRectW[j])/2, 
                            (rectW-nowRectW[j])/2,
                            nowRectW[j],nowRectW[j]);
                    g.setColor(0);
                    g.fillRect(0, 0, rectW, Data.SCREEN_HEIGHT);
                    g.translate(rectW,0);
                }
            }
            g.translate(-g.getTranslateX(),0);
            
        }
        g.translate(-g.getTranslateX(),-g.getTranslateY());
    }
}
