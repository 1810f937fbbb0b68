/*
 * Draws one bitmap centred on a point, with the scale and angle given on each call, so a single
 * item can be drawn many times in a frame with different transforms; only the bitmap and its
 * cached half size are kept between calls.
 */
package com.alnetix.game.tool.action;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.resources.ResourcesModel;

public class ActionItem {
    private Bitmap bit;
    private int bitW,bitH;
    private Matrix matrix;

    public ActionItem(Bitmap bit) {
        setBit(bit);
        matrix=new Matrix();
    }
    public ActionItem(String bit) {
        this(ResourcesModel.getInstance().loadBitmap(bit));
    }
    public void setBit(Bitmap bit){
        this.bit=bit;
        // The half size is recomputed on each swap so the centring in onDraw matches the new
        // bitmap.
        bitW=bit.getWidth()/2;bitH=bit.getHeight()/2;
    }
    public void setBit(String bit){
        setBit(ResourcesModel.getInstance().loadBitmap(bit));
    }
    //绘制
    public void onDraw(Drawer canvas, Paint paint, float scale, float rotate, int x, int y){
        try {
            matrix.reset();
            matrix.postTranslate(x-bitW,y-bitH);
            matrix.postScale(scale,scale,x,y);
            matrix.postRotate(rotate,x,y);
            canvas.drawBitmap(bit,matrix, paint);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
