/*
 * Draws strings one character at a time, switching color or line whenever it meets a two-character
 * code that starts with '/'. A letter after '/' selects a color through getFontColor, while "/n"
 * or "/N" starts a new line at left. Each new line moves down by fontH plus jianju. The three
 * onDraw variants share the tempLeft and tempTop fields and return the final baseline, so a caller
 * can place further content below the text.
 */
package com.alnetix.game.tool;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;

//通过/色码解析成不同颜色的文字
public class ColorFont {
    public static final char font='/';
    public static final String colorGreen="/G";
    public static final String colorBlue="/B";
    public static final String colorZi="/P";
    public static final String colorJin="/O";
    public static final String colorHui="/H";
    public static final String colorRed="/R";
    public static final String colorYellow="/Y";
    public static final String colorWhite="/W";
    private static ColorFont instance=null;
    private ColorFont(){}
    public static ColorFont getInstance(){
        if (instance==null){
            instance=new ColorFont();
        }
        return instance;
    }
    /**
     * Maps a code letter to a ColorConstant color; any other letter, including 'W', falls back to
     * white. Example: "/Ra/Gb" draws 'a' in colorRed and 'b' in colorGreen.
     */
    public static int getFontColor(char color){
        int c = ColorConstant.colorWhite;
        switch(color){
        case 'P'://紫色
            c=ColorConstant.colorZi;
            break;
        case 'B'://蓝色
            c=ColorConstant.colorBlue;
            break;
        case 'R'://红色
            c=ColorConstant.colorRed;
            break;
        case 'G'://绿色
            c=ColorConstant.colorGreen;
            break;
        case 'H'://灰色
            c=ColorConstant.colorHui;
            break;
        case 'O'://橙色
            c=ColorConstant.colorJin;
            break;
        case 'Y'://黄色
            c=ColorConstant.colorYellow;
            break;
        }
        return c;
    }
    /**
     * Pen position shared by all overloads; tempTop is the current baseline.
     */
    private char tempFont;
    private int tempLeft,tempTop;
    public int onDraw(Drawer canvas, Paint paint,String s,int fontH,int left,int top,int right,int jianju){
        // A null string draws nothing and returns the baseline left by the previous call on this
        // instance.
        if (s==null){
            return tempTop;
        }
        paint.setTextSize(fontH);
        paint.setColor(ColorConstant.colorWhite);
        tempLeft=left;
        // The first baseline sits one font height below top.
        tempTop=top+fontH;
        for (int i=0;i<s.length();i++){
            tempFont=s.charAt(i);
            switch(tempFont){
            case '/':
                // Skips past the code letter so that it is not drawn.
                i++;
                tempFont=s.charAt(i);
                if (tempFont=='n'||tempFont=='N'){
                    tempLeft=left;
                    tempTop+=fontH+jianju;
                }else{
                    paint.setColor(getFontColor(tempFont));
                }
                break;
            default:
                canvas.drawText(String.valueOf(tempFont), tempLeft, tempTop, paint);
                float fontW= paint.measureText(String.valueOf(tempFont));
                // The last character never triggers a wrap, so no empty line is added after it.
                if (i<s.length()-1){
                    tempLeft+=fontW;
                    // Wraps when the next character, assumed to be at most fontH wide, would pass
                    // right.
                    if (tempLeft+fontH>right){
                        tempLeft=left;
                        tempTop+=fontH+jianju;
                    }
                }
                break;
            }
        }
        return tempTop;
    }
    //可描边的绘图
    public int onDraw(Drawer canvas, Paint paint,String s,int fontH,int left,int top,int right,int bottom,int jianju,boolean isMiaoBian){
        if (s==null || s.length()<=0){
            return tempTop;
        }
    	if (!isMiaoBian){
    		return onDraw(canvas,paint,s,fontH,left,top,right,jianju);
    	}else{
    		// The color is tracked locally and passed with each character instead of being set on
    		// paint.
    		int fnColor=ColorConstant.colorWhite;
            paint.setTextSize(fontH);
            tempLeft=left;
            tempTop=top+fontH;
            for (int i=0;i<s.length();i++){
                tempFont=s.charAt(i);
                switch(tempFont){
                case '/':
                    i++;
                    tempFont=s.charAt(i);
                    if (tempFont=='n'||tempFont=='N'){
                        tempLeft=left;
                        tempTop+=fontH+jianju;
                    }else{
                        fnColor=getFontColor(tempFont);
                    }
                    break;
                default:
                    // Checks before drawing, so each character starts where tempLeft plus fontH
                    // still fits within right.
                    if (tempLeft+fontH>right){
                        tempLeft=left;
                        tempTop+=fontH+jianju;
                    }
                    // A bottom of -1 means no limit; otherwise drawing stops at the first
                    // character whose baseline lies below bottom, and that baseline is returned.
                    if (bottom!=-1 && tempTop>bottom){
                        return tempTop;
                    }
                    ToolDrawer.getInstance().drawText(String.valueOf(tempFont), canvas, paint, tempLeft, tempTop, fnColor, Color.BLACK);
                    float fontWidth= paint.measureText(String.valueOf(tempFont));
                    tempLeft+=fontWidth;
                    break;
                }
            }
            return tempTop;
    	}
    }
    /**
     * Advances by fontH per character instead of the measured width, and narrows only the first
     * line by firstHang, which resets to 0 at the first wrap. Example: left 0, right 100, fontH 20
     * and firstHang 30 fit 3 characters on the first line and 5 on each later line.
     */
    public int onDraw(Drawer canvas, Paint paint,String s,int fontH,int left,int top,int right,int jianju,int firstHang){
        if (s==null){
            return tempTop;
        }
        paint.setTextSize(fontH);
        paint.setColor(ColorConstant.colorWhite);
        tempLeft=left;
        tempTop=top+fontH;
        for (int i=0;i<s.length();i++){
            tempFont=s.charAt(i);
            switch(tempFont){
            case '/':
                i++;
                tempFont=s.charAt(i);
                if (tempFont=='n'||tempFont=='N'){
                    firstHang=0;
                    tempLeft=left;
                    tempTop+=fontH+jianju;
                }else{
                    paint.setColor(getFontColor(tempFont));
                }
                break;
            default:
                canvas.drawText(String.valueOf(tempFont), tempLeft, tempTop, paint);
                if (i<s.length()-1){
                    tempLeft+=fontH;
                    if (tempLeft+fontH>right-firstHang){
                        firstHang=0;
                        tempLeft=left;
                        tempTop+=fontH+jianju;
                    }
                }
                break;
            }
        }
        return tempTop;
    }
}
