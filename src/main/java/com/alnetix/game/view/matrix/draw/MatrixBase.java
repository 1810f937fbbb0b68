/*
 * Owns an off-screen bitmap with a Drawer over it, so images can be composed once into the buffer
 * and later stamped onto another Drawer through the public matrix. One matrix and one lazily
 * created paint serve both jobs. onDrawBitmap(bit,x,y) therefore replaces whatever transform
 * onDraw would use, and a filter set by setGray affects every later draw with that paint.
 */
package com.alnetix.game.view.matrix.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.Painter;
import com.alnetix.game.app.AppData;

public class MatrixBase
{
	//矩阵
	public  Matrix matrix =null;
	//画笔
	private Paint paint;
	
	//缓存图片
	private Bitmap buffBitmap = null;
	//缓存画布
	private Drawer buffDrawer = null;
	
	//构造
	public MatrixBase(int bitW,int bitH,Bitmap.Config config)
	{
		buffBitmap = Bitmap.createBitmap(bitW, bitH, config);
		buffDrawer = new Drawer(new Canvas(buffBitmap));
		buffDrawer.setDrawFilter(Painter.getPaintFlagsDrawFilter());
		matrix = new Matrix();
	}
	
	//构造
	public MatrixBase(int bitW,int bitH)
	{
		// This form uses RGB_565, which has no alpha channel; the no-argument form takes the full
		// view size in ARGB_8888.
		this(bitW, bitH, Bitmap.Config.RGB_565);
	}
	
	//构造
	public MatrixBase()
	{
		this(AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, Bitmap.Config.ARGB_8888);
	}
	
	//图片的大小
	public int getWidth()
	{
		return buffBitmap.getWidth();
	}
	
	//图片的大小
	public int getHeight()
	{
		return buffBitmap.getHeight();
	}
	
	//设置图片为灰色
	public void setGray()
	{
		try
		{
			ColorMatrix cMatrix = new ColorMatrix();
			// Saturation 0 turns every later drawing with this paint grey, whether into the buffer
			// or out of it.
			cMatrix.setSaturation(0);
			ColorMatrixColorFilter colorfilter = new ColorMatrixColorFilter(cMatrix);
			getPaint().setColorFilter(colorfilter);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//取得矩阵
	public Matrix getMatrix()
	{
		return matrix;
	}

	//取得缓存图片
	public Bitmap getBitmap()
	{
		return buffBitmap;
	}
	
	//取得缓存画布
	public Drawer getDrawer()
	{
		return buffDrawer;
	}
	
	//取得默认画笔
	public Paint getPaint()
	{
		if(paint==null)
		{
			paint = Painter.getPaintNew();
		}
		return paint;
	}
	
	//把内部图片画到画布
	public void onDraw(Drawer canvas)
	{
		canvas.drawBitmap(buffBitmap, matrix, getPaint());
	}
	
	//把一张图片画在当前图片的指定位置
	public void onDrawBitmap(Bitmap bit,int x,int y)
	{
		// Resetting first makes x and y absolute within the buffer instead of adding to the
		// previous transform.
		matrix.reset();
		matrix.postTranslate(x, y);
		buffDrawer.drawBitmap(bit, matrix, getPaint());
	}
	
	//把一张图片画在当前图片的指定位置
	public void onDrawBitmap(Bitmap bit,int x,int y,float w,float h)
	{
		buffDrawer.drawBitmap(bit, x, y, w, h, getPaint());
	}
}
