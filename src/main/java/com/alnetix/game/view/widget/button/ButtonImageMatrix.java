/*
 * An image button drawn through a Matrix that scales the bitmap about its centre, shrinking it
 * while pressed. The constructor lets ButtonImageBase store images and rectangle, keeps the normal
 * image's size as the pivot, and sets scale 1 released and 0.92 pressed. Each onDraw rebuilds the
 * matrix from rotate, the current state's scale and the rectangle corner, then draws the layers
 * and empty hooks. Text overloads draw the button first, then the label on the rectangle.
 */
package com.alnetix.game.view.widget.button;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 按钮类,图片缩放按钮
 *
 */
public class ButtonImageMatrix extends ButtonImageBase
{
	/**
	 * 按钮按下时的默认缩放比例
	 */
	public static final float btnScale=0.92f;
	//=================================================
	private float rotate;
	/**
	 * Size of the normal image, read once in the constructor; its halves are the rotation and
	 * scale pivot.
	 */
	private int bitW,bitH;
	private Matrix matrix;
	/**
	 * Released-state scale set by setScaleNone and pressed-state scale set by setScaleDown.
	 */
	private float scaleXN,scaleYN,scaleXD,scaleYD;
	/**
	 * 直接传图片对象和事件监听对象创建按钮
	 * @param bitnone
	 * @param bitdown
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrix(int x, int y,byte anchorW,byte anchorH,
			Bitmap bitnone,
			Bitmap bitdown,
			ButtonOwnerLisener lisener,int eventID)
	{
		super(x,y,anchorW,anchorH,bitnone,bitdown,lisener,eventID);
		// Reads the image as stored by the base constructor; a null image throws here.
		bitW=this.bitnone.getWidth();
		bitH=this.bitnone.getHeight();
		scaleYN=1.0f;
		scaleXN=1.0f;
		scaleYD=1.0f;
		scaleXD=1.0f;
		//初始化默认缩放比例
		setScaleDown();
		//初始化矩阵
		matrix=new Matrix();
	}
	/**
	 * 直接传图片对象和事件监听对象创建按钮
	 * @param bitnone
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrix(int x, int y,byte anchorW,byte anchorH,
			Bitmap bitnone,
			ButtonOwnerLisener lisener,int eventID)
	{
		// One bitmap for both states, so onDraw draws a single layer.
		this(x,y,anchorW,anchorH,bitnone,bitnone,lisener,eventID);
	}
	/**
	 * 直接传图片名称和事件监听对象创建按钮
	 * @param noneImage
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrix(int x, int y,byte anchorW,byte anchorH,
			String noneImage,
			ButtonOwnerLisener lisener,int eventID)
	{
		this(x,y,anchorW,anchorH,
				ResourcesModel.getInstance().loadBitmap(noneImage),
				lisener,eventID);
	}
	/**
	 * 直接传图片名称和事件监听对象创建按钮
	 * @param noneImage
	 * @param downImage
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrix(int x, int y,byte anchorW,byte anchorH,
			String noneImage,
			String downImage,
			ButtonOwnerLisener lisener,int eventID)
	{
		this(x,y,anchorW,anchorH,
				ResourcesModel.getInstance().loadBitmap(noneImage),
				ResourcesModel.getInstance().loadBitmap(downImage),
				lisener,eventID);
	}
	/**
	 * 设置按钮图片
	 * @param bit
	 */
	public void setBitmap(Bitmap bit)
	{
		// bitW and bitH are not updated, so the pivot still comes from the constructor's image.
		this.bitnone=bit;
		this.bitDown=bit;
	}
	/**
	 * 设置按钮按下时的大小<br>
	 * 默认0.92f
	 */
	public void setScaleDown()
	{
		setScaleDown(btnScale);
	}
	/**
	 * 设置按钮按下时的大小
	 * @param scale
	 */
	public void setScaleDown(float scale)
	{
		setScaleDown(scale,scale);
	}
	/**
	 * 设置按钮按下时的大小
	 * @param scalex
	 * @param scaley
	 */
	public void setScaleDown(float scalex,float scaley)
	{
		scaleXD=scalex;
		scaleYD=scaley;
	}
	/**
	 * 设置按钮没按下时的大小<br>
	 * 默认1f
	 */
	public void setScaleNone()
	{
		setScaleNone(1.0f);
	}
	/**
	 * 设置按钮没按下时的大小
	 * @param scale
	 */
	public void setScaleNone(float scale)
	{
		setScaleNone(scale,scale);
	}
	/**
	 * 设置按钮没按下时的大小
	 * @param scalex
	 * @param scaley
	 */
	public void setScaleNone(float scalex,float scaley)
	{
		scaleXN=scalex;
		scaleYN=scaley;
	}
	/**
	 * 绘制按钮
	 */
	@Override
	public void onDraw(Drawer canvas,Paint paint)
	{
		onDraw(canvas, paint, 0, 0);
	}
	@Override
	public void onDraw(Drawer canvas,Paint paint,String butText,int fontNone,int fontDown)
	{
		onDraw(canvas,paint);
		// Picks the font by isDown and passes -1 and opaque black 0xff000000 as the two colours.
		onDrawRectString(canvas, paint, butText, isDown?fontDown:fontNone, -1, 0xff000000);
	}
	/**
	 * Takes fontDown before fontNone, the reverse of the five-argument overload.
	 */
	public void onDraw(Drawer canvas,Paint paint,String butText,int fontDown,int fontNone,int colorN)
	{
		onDraw(canvas,paint);
		onDrawRectString(canvas, paint, butText, isDown?fontDown:fontNone, colorN, 0xff000000);
	}
	/**
	 * 绘制按钮
	 */
	public void onDrawBottom(Drawer canvas,Paint paint,int offx,int offy)
	{}
	/**
	 * Empty hooks that onDraw calls before, between and after the two image layers; subclasses can
	 * override them.
	 */
	public void onDrawCenter(Drawer canvas,Paint paint,int offx,int offy)
	{}
	public void onDrawTop(Drawer canvas,Paint paint,int offx,int offy)
	{}
	/**
	 * 绘制按钮
	 */
	@Override
	public void onDraw(Drawer canvas,Paint paint,int offx,int offy)
	{
		if(matrix==null||bitnone==null)return;
		try
		{
			matrix.reset();
			//旋转
			matrix.postRotate(rotate, bitW/2, bitH/2);
			if(isDown)
			{
				matrix.postScale(scaleXD, scaleYD, bitW/2,bitH/2);
			}
			else
			{
				matrix.postScale(scaleXN, scaleYN, bitW/2,bitH/2);
				
			}
			matrix.postTranslate(rect.left+offx, rect.top+offy);
			onDrawBottom(canvas, paint,offx,offy);
			//按钮没按下
			canvas.drawBitmap(bitnone,matrix,paint);
			onDrawCenter(canvas, paint,offx,offy);
			// When the images differ, the pressed image is drawn over the normal one in both
			// states with the same matrix; only the scale follows isDown.
			if(bitnone!=bitDown)
			{
				//按钮被按下
				canvas.drawBitmap(bitDown,matrix,paint);
			}
			onDrawTop(canvas, paint,offx,offy);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void onDrawStr(Drawer canvas,Paint paint,String str,int fontNone,int fontDown,int strColor)
	{
		onDraw(canvas,paint);
		
		// Text size and colour stay set on the shared paint; only fake bold is restored.
		paint.setTextSize(isDown?fontDown:fontNone);
		paint.setColor(strColor);
		//文字
		paint.setFakeBoldText(true);
		// The baseline is 0.375 of the normal font size below centre, e.g. font 32 adds 12;
		// fontNone is used even while pressed.
		canvas.drawTextAlign(str,rect.centerX(), rect.centerY()+fontNone*0.375f, paint);
		paint.setFakeBoldText(false);
	}
	public void onDrawStr(Drawer canvas,Paint paint,String str,int fontNone,int fontDown,int strColor,int offx,int offy,boolean mark)
	{
		onDraw(canvas,paint,offx,offy);
		
		paint.setTextSize(isDown?fontDown:fontNone);
		//文字
		if(mark)
		{
			// With mark set, ToolDrawer draws the text with strColor and opaque black as a second
			// colour; otherwise the bold path above runs with the offsets added.
			ToolDrawer.getInstance().drawTextAlign(str, canvas, paint, rect.centerX()+offx, 
					rect.centerY()+fontNone*0.375f+offy, strColor, 0xff000000);
		}
		else
		{
			paint.setColor(strColor);
			paint.setFakeBoldText(true);
			canvas.drawTextAlign(str,rect.centerX()+offx, rect.centerY()+fontNone*0.375f+offy, paint);
			paint.setFakeBoldText(false);
		}
	}
}
