/*
 * An image button that flips between a normal and a pressed look on each completed tap, with an
 * optional title bitmap centred on it. Every constructor ends in the Bitmap-based one, which
 * stores both images, centres the pressed image over the normal one and sizes the hit rectangle
 * from the normal image with an anchor. String-based constructors load the bitmaps through
 * ResourcesModel first. onTouchEvent arms on a press inside the rectangle and, on a release inside
 * it, toggles isDown and fires the listener event; onDraw then picks images by isDown, and visble
 * gates both touch and drawing.
 */
package com.alnetix.game.view.widget.button;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.resources.ResourcesModel;

@SuppressLint("WrongCall")
public class ButtonImageChoose extends ButtonBase
{
	/**
	 * Anchor factors that setRect multiplies by half the image size: 0 keeps the given point as
	 * the left or top edge, 1 makes it the centre, 2 the right or bottom edge.
	 */
	public static final byte ANCHOR_LEFT=0,
			ANCHOR_CENTER=1,ANCHOR_RIGHT=2,ANCHOR_TOP=0,
			ANCHOR_BOTTOM=2;
	//========================================
	public boolean visble;
	//按钮没按下和按下的图片
	protected Bitmap bitnone=null,bitDown=null;
	//标题的图片
	protected Bitmap bitTitleNone=null,bitTitleDown=null;
	/**
	 * Set only by a press that starts inside the rectangle, so a release fires the event only when
	 * the press also began on the button.
	 */
	private boolean isBut;
	//按下时的偏移和标题的偏移
	protected float downOffX,downOffY,titleOffX,titleOffY;
	/**
	 * 直接传图片对象和事件监听对象创建按钮
	 * @param bitnone
	 * @param bitDown
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageChoose(int x, int y,byte anchorW,byte anchorH,
			Bitmap bitnone,
			Bitmap bitDown,
			ButtonOwnerLisener lisener,int eventID)
	{
		super(lisener,eventID);
		//==========
		try
		{
			this.bitnone=bitnone;
			this.bitDown=bitDown;
			// Integer halves of the size difference centre the pressed image over the normal one,
			// e.g. widths 100 and 91 give 9/2 = 4. If either bitmap is null the exception is
			// caught here, so setRect and visble=true are skipped and the button stays hidden.
			downOffX=(bitnone.getWidth()-bitDown.getWidth())/2;
			downOffY=(bitnone.getHeight()-bitDown.getHeight())/2;
			setRect(x, y, anchorW, anchorH);
			visble=true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 直接传图片名称和事件监听对象创建按钮
	 * @param noneImage
	 * @param downImage
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageChoose(int x, int y,byte anchorW,byte anchorH,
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
	 * 直接传图片名称和事件监听对象创建按钮(带标题)
	 * @param noneImage
	 * @param downImage
	 * @param titleNoneImage
	 * @param titleDownImage
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageChoose(int x, int y,byte anchorW,byte anchorH,
			String noneImage,
			String downImage,
			String titleNoneImage,
			String titleDownImage,
			ButtonOwnerLisener lisener,int eventID)
	{
		this(x,y,anchorW,anchorH,
				ResourcesModel.getInstance().loadBitmap(noneImage),
				ResourcesModel.getInstance().loadBitmap(downImage),
				lisener,eventID);
		// Runs after the delegated constructor, so rect already exists when the title offset is
		// centred on it.
		setBitTitle(titleNoneImage, titleDownImage);
	}
	/**
	 * 直接传图片对象和事件监听对象创建按钮<br>
	 * 没有设置坐标，大小取决于bitnone
	 * @param bitnone
	 * @param bitdown
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageChoose(Bitmap bitnone,
			Bitmap bitdown,
			ButtonOwnerLisener lisener,int eventID)
	{
		// Puts the top-left corner at AppData.VIEW_WIDTH, VIEW_HEIGHT with the bitmap's size;
		// setRect(left, top) can move it later and keep that size.
		this(AppData.VIEW_WIDTH,AppData.VIEW_HEIGHT,ANCHOR_LEFT,ANCHOR_TOP,bitnone,bitdown,lisener,eventID);
	}
	/**
	 * 直接传图片名称和事件监听对象创建按钮<br>
	 * 没有设置坐标，大小取决于noneImage
	 * @param noneImage
	 * @param downImage
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageChoose(String noneImage,
			String downImage,
			ButtonOwnerLisener lisener,int eventID)
	{
		this(AppData.VIEW_WIDTH,AppData.VIEW_HEIGHT,ANCHOR_LEFT,ANCHOR_TOP,
				ResourcesModel.getInstance().loadBitmap(noneImage),
				ResourcesModel.getInstance().loadBitmap(downImage),
				lisener,eventID);
	}
	/**
	 * 直接传图片对象、坐标和事件监听对象创建按钮(左上角对齐)
	 * @param bitnone
	 * @param bitdown
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageChoose(int x,int y,
			Bitmap bitnone,
			Bitmap bitdown,
			ButtonOwnerLisener lisener,int eventID)
	{
		this(x,y,ANCHOR_LEFT,ANCHOR_TOP,bitnone,bitdown,lisener,eventID);
	}
	/**
	 * 直接传图片名称、坐标和事件监听对象创建按钮(左上角对齐)
	 * @param noneImage
	 * @param downImage
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageChoose(int x,int y,
			String noneImage,
			String downImage,
			ButtonOwnerLisener lisener,int eventID)
	{
		this(x,y,ANCHOR_LEFT,ANCHOR_TOP,
				ResourcesModel.getInstance().loadBitmap(noneImage),
				ResourcesModel.getInstance().loadBitmap(downImage),
				lisener,eventID);
	}
	/**
	 * 设置坐标
	 * @param left
	 * @param top
	 * @param anchorW
	 * @param anchorH
	 */
	public void setRect(int left, int top,byte anchorW,byte anchorH)
	{
		//获取图片宽度和高度
		Bitmap bit=bitnone==null?bitDown:bitnone;//获取缓存的图片的宽高
		// Width 100 with anchorW 1 moves left back by 50, and with anchorW 2 by 100; with both
		// bitmaps null the rectangle is left unchanged.
		if(bit!=null)
		{
			int width = bit.getWidth();
			int height = bit.getHeight();
			left -= width/2*anchorW;
			top -= height/2*anchorH;
			setRect(left, top, left+width, top+height);
		}
	}
	/**
	 * 设置坐标
	 * @param left
	 * @param top
	 */
	public void setRect(int left, int top)
	{
		// Moves the existing rectangle and keeps its width and height, so the size must already be
		// set.
		setRect(left,top,left+rect.width(),top+rect.height());
	}
	/**
	 * 设置标题
	 * @param bitTitleNone
	 * @param bitTitleDown
	 */
	public void setBitTitle(Bitmap bitTitleNone,Bitmap bitTitleDown)
	{
		try
		{
			this.bitTitleNone=bitTitleNone;
			this.bitTitleDown=bitTitleDown;
			// Centres by the normal title's size only, e.g. rect width 100 and title width 41 give
			// 50 - 20 = 30, and the pressed title uses the same offset. A null normal title throws
			// after both fields are assigned, leaving the old offsets.
			titleOffX=rect.width()/2-bitTitleNone.getWidth()/2;
			titleOffY=rect.height()/2-bitTitleNone.getHeight()/2;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 设置标题
	 * @param bitTitleNone
	 * @param bitTitleDown
	 */
	public void setBitTitle(String bitTitleNone,String bitTitleDown)
	{
		setBitTitle(
				ResourcesModel.getInstance().loadBitmap(bitTitleNone),
				ResourcesModel.getInstance().loadBitmap(bitTitleDown));
	}
	/**
	 * 设置按钮图片
	 * @param bitnone
	 * @param bitDown
	 */
	public void setBitmap(Bitmap bitnone,Bitmap bitDown)
	{
		// Only swaps the images; downOffX, downOffY and rect keep values from the earlier images.
		this.bitnone=bitnone;
		this.bitDown=bitDown;
	}
	/**
	 * 切换按钮显示
	 */
	public void checkPower()
	{
		// The same flag hides the button and stops it taking touch.
		this.visble=!visble;
	}
	/**
	 * 设置按钮权限<br>
	 * 设为true可按，为false不可按
	 * @param power
	 */
	public void setPower(boolean power)
	{
		this.visble=power;
	}
	/**
	 * 获取按钮显示
	 * @return
	 */
	public boolean getVisble()
	{
		return this.visble;
	}
	/**
	 * 触屏事件
	 */
	@Override
	public boolean onTouchEvent(float x,float y,int type)
	{
		try
		{
			// A hidden button ignores touch and leaves isBut as it was.
			if(!visble)return false;
			//按钮被允许可按---------------
			switch(type)
			{
			case 0:
				//手指按下事件
				if(rect!=null&&rect.contains((int)x, (int)y))
				{
					isBut=true;
				}
				break;
			case 1:
				//手指离开事件
				if(isBut)
				{
					isBut=false;
					// A release outside the rectangle only disarms; a release inside with a
					// listener flips isDown, so each full tap alternates the chosen state, then
					// dispatches the event.
					if(lisener!=null&&rect!=null&&rect.contains((int)x, (int)y))
					{
						isDown=!isDown;
						//按下过或没按下都能触发事件
						dealButtonEvent();
					}
					// The release is consumed whenever the press started here, even if nothing
					// fired.
					return true;
				}
				break;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return isBut;
	}
	/**
	 * 绘制按钮
	 */
	public void onDraw(Drawer canvas,Paint paint,int offx,int offy)
	{
		if(!visble)return;
		try
		{
			if(isDown)
			{
				//按钮被按下
				if(bitDown!=null)
				{
					// The pressed image is shifted by downOffX/Y to sit centred on the normal one;
					// a title is drawn only when its button image exists.
					canvas.drawBitmap(bitDown,rect.left+downOffX+offx,rect.top+downOffY+offy, paint);
					if(bitTitleDown!=null)
					{
						canvas.drawBitmap(bitTitleDown,rect.left+titleOffX+offx,rect.top+titleOffY+offy,paint);
					}
				}
			}
			else
			{
				//没被按下
				if(bitnone!=null)
				{
					canvas.drawBitmap(bitnone,rect.left+offx,rect.top+offy, paint);
					if(bitTitleNone!=null)
					{
						canvas.drawBitmap(bitTitleNone,rect.left+titleOffX+offx,rect.top+titleOffY+offy,paint);
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public void onDraw(Drawer canvas,Paint paint)
	{
		onDraw(canvas, paint, 0, 0);
	}
	public void onDraw(Drawer canvas,Paint paint,String butText,int font)
	{
		// Passes -1 as the colour to the five-argument overload.
		onDraw(canvas,paint,butText,font,-1);
	}
	public void onDraw(Drawer canvas,Paint paint,String butText,int font,int color)
	{
		onDraw(canvas,paint);
		onDrawRectString(canvas, paint, butText, font, color);
	}
	/**
	 * 绘制按钮
	 */
	public void onDrawTransform(Drawer canvas,Paint paint,int Transform)
	{
		if(!visble)return;
		try
		{
			// Draws the whole bitmap with the transform at the rectangle corner, ignoring
			// downOffX/Y; a null normal image throws, is caught and skips resetClip.
			if(isDown&&bitDown!=null)
			{
				//按钮被按下
				ToolDrawer.getInstance().drawRegion(canvas, bitDown, 0, 0,bitDown.getWidth(),bitDown.getHeight(), Transform,rect.left,rect.top,paint);
			}
			else
			{
				//没被按下
				ToolDrawer.getInstance().drawRegion(canvas, bitnone, 0, 0,bitnone.getWidth(),bitnone.getHeight(), Transform,rect.left,rect.top,paint);
			}
			MapData.resetClip(canvas);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 释放资源
	 */
	@Override
	public void onRelease()
	{
		super.onRelease();
		bitnone=null;
		bitDown=null;
	}
}
