/*
 * Draws text character by character inside a rectangle, wrapping at the right edge and stopping at
 * the bottom edge. It records where the drawn text ended in rectBottom, which getRectBottom
 * returns. Both overloads share one instance and its working fields, so getRectBottom reflects
 * only the most recent call.
 */
package com.alnetix.game.tool;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;

//无滚动条的文本框
public class RectTextInfo {
    private static RectTextInfo instance=null;
    private RectTextInfo(){}
    public static RectTextInfo getInstance(){
        if (instance==null){
            instance=new RectTextInfo();
        }
        return instance;
    }
    private int rectBottom;
    public int getRectBottom(){
        return rectBottom;
    }
    /**
     * hang and lie are the vertical and horizontal offsets of the pen from rectTop and rectLeft.
     */
    private float hang,lie,fontW,fontH;
    private int fontCount;
    private String temp=null;
    public void onDraw(String content,Drawer canvas,Paint paint,int rectLeft,int rectTop,int rectRight,int rectBottom,int jianJuLie,int jianJuHang)
    {
      // Null or empty content leaves the recorded bottom unchanged.
      if ( content==null)
        return;
      int l=content.length();
      try
      {
        if (l>0)
        {
          this.fontH=paint.getTextSize();
          this.hang=0.0F;
          this.lie=0.0F;
          this.fontCount=content.length();
          for (int i=0;i<this.fontCount;i++)
           {
              this.temp=String.valueOf(content.charAt(i));
              this.fontW=paint.measureText(this.temp);
              canvas.drawText(this.temp, rectLeft+this.lie, rectTop+this.fontH+this.hang, paint);
              this.lie=(this.lie+this.fontW+jianJuLie);
              // Wraps once the next character, assumed to be as wide as the one just drawn, plus
              // column spacing would pass rectRight.
              if (this.lie+rectLeft>rectRight-this.fontW-jianJuLie)
              {
                 this.lie=0.0F;
                 this.hang=(this.hang+this.fontH+jianJuHang);
                 // The rectBottom parameter, not the field, is the clip limit; drawing stops when
                 // the next line would pass it.
                 if (this.hang+rectTop+this.fontH>rectBottom)
                 {
                   this.rectBottom=((int)(rectTop+this.hang));
                    return;
                 }
              }
           }
           // A wrap right after the last character leaves lie at 0, so the empty line and its
           // spacing are taken off. Example: rectTop 100, fontH 20 and jianJuHang 4 with one full
           // line give 120 rather than 144.
           if (this.lie==0.0F)
             this.rectBottom=((int)(rectTop+this.fontH+this.hang-this.fontH-jianJuHang));
           else
             this.rectBottom=((int)(rectTop+this.fontH+this.hang));
        }
      }catch (Exception err){err.printStackTrace();}
    }
    public void onDraw(String content,Drawer canvas,Paint paint,int rectLeft,int rectTop,int rectRight,int rectBottom,int jianJuLie,int jianJuHang,int fontColor,int bg){
        if (content==null || content.length()<=0)
            return;
          try
          {
              this.fontH=paint.getTextSize();
              this.hang=0.0F;
              this.lie=0.0F;
              this.fontCount=content.length();
              for (int i=0;i<this.fontCount;i++)
               {
                  this.temp=String.valueOf(content.charAt(i));
                  this.fontW=paint.measureText(this.temp);
                  // Positions are truncated to int, and bg goes to ToolDrawer as the second color.
                  ToolDrawer.getInstance().drawText(this.temp, canvas,paint,(int)(rectLeft+this.lie), (int)(rectTop+this.fontH+this.hang), fontColor,bg);
                  this.lie=(this.lie+this.fontW+jianJuLie);
                  if (this.lie+rectLeft>rectRight-this.fontW-jianJuLie)
                  {
                     this.lie=0.0F;
                     this.hang=(this.hang+this.fontH+jianJuHang);
                     if (this.hang+rectTop+this.fontH>rectBottom)
                     {
                       this.rectBottom=((int)(rectTop+this.hang));
                        return;
                     }
                  }
               }
               // Unlike the other overload, no correction is made when the text ended with a wrap.
               this.rectBottom=((int)(rectTop+this.fontH+this.hang));
          }catch (Exception err){err.printStackTrace();}
    }
}
