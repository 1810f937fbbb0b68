/*
 * Image button whose hit rect is sized from its normal image and placed by an anchor point. It
 * draws the normal image, or the pressed image while held, each optionally with a title image
 * centered on the rect. Visibility gates both touch handling and drawing. String constructors load
 * bitmaps through the resource model, and constructors without a position use the view size as the
 * anchor point. If setup throws, the error is only printed and visble keeps its default false,
 * leaving the button hidden and inert.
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

/** 用图片做按钮，可以单张图片*/
@SuppressLint("WrongCall")
public class ButtonImageBase extends ButtonBase {
	/** 居中 */
	public final static byte ANCHOR_CENTER = 1;
	/** 居左 */
	public final static byte ANCHOR_LEFT = 0;
	/** 居右 */
	public final static byte ANCHOR_RIGHT = 2;
	/** 居上 */
	public final static byte ANCHOR_TOP = 0; 
	/** 居底 */
	public final static byte ANCHOR_BOTTOM = 2;
	
	/** 按钮图片 */
	protected Bitmap bitnone = null;
	/**
	 * Pressed image, drawn shifted by downOffX and downOffY so it stays centered over the normal
	 * image.
	 */
	protected Bitmap bitDown = null;
	/**
	 * Title images drawn over the button; both use the offsets worked out from the normal title.
	 */
	protected Bitmap bitTitleNone = null;
	protected Bitmap bitTitleDown = null;
	/**
	 * Offsets that center the pressed image on the normal one: a 100-wide normal image and a
	 * 90-wide pressed image give downOffX 5. The division is on ints, so odd differences round
	 * toward zero.
	 */
	protected float downOffX;
	protected float downOffY;
	/**
	 * Offsets that center the title image inside rect, set by setBitTitle.
	 */
	protected float titleOffX;
	protected float titleOffY;
	
	/**
	 * When false, the button ignores touches and draws nothing.
	 */
	public boolean visble;
	
	/** 
	 * 通用按钮，用图片做按钮，可以单张图片 
	 * @param anchorW 横向对齐方式
	 * @param anchorH 纵向对齐方式
	 */
	public ButtonImageBase(int x, int y, byte anchorW, byte anchorH, Bitmap bitnone, Bitmap bitDown, ButtonOwnerLisener lisener, int type){
		super(lisener, type);
		try{
			// 加载图片
			this.bitnone = bitnone;	
			this.bitDown = bitDown;
			// 按下图片相对普通图片的偏移
			downOffX = (this.bitnone.getWidth()-this.bitDown.getWidth())/2;
			downOffY = (this.bitnone.getHeight()-this.bitDown.getHeight())/2;
			// 设置区域
			setRect(x, y, anchorW, anchorH);
			
			visble = true;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public ButtonImageBase(int x, int y, byte anchorW, byte anchorH, String bitnone, String bitDown, ButtonOwnerLisener lisener, int type){
		this(x, y, anchorW, anchorH, ResourcesModel.getInstance().loadBitmap(bitnone), ResourcesModel.getInstance().loadBitmap(bitDown), lisener, type);
	}	
	public ButtonImageBase(int x, int y, byte anchorW, byte anchorH, String bitnone, String bitDown, String bitTitleNone, String bitTitleDown, ButtonOwnerLisener lisener, int type){
		this(x, y, anchorW, anchorH, ResourcesModel.getInstance().loadBitmap(bitnone), ResourcesModel.getInstance().loadBitmap(bitDown), lisener, type);
		setBitTitle(bitTitleNone, bitTitleDown);
	}
	public ButtonImageBase(Bitmap bitnone, Bitmap bitDown, ButtonOwnerLisener lisener, int type){
		// With no position given, the top-left corner sits at the view's width and height until
		// setRect moves it.
		this(AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, ButtonImageBase.ANCHOR_LEFT, ButtonImageBase.ANCHOR_LEFT, bitnone, bitDown, lisener, type);
	}
	public ButtonImageBase(String bitnone, String bitDown, ButtonOwnerLisener lisener, int type){
		this(AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, ButtonImageBase.ANCHOR_LEFT, ButtonImageBase.ANCHOR_LEFT, 
				ResourcesModel.getInstance().loadBitmap(bitnone), ResourcesModel.getInstance().loadBitmap(bitDown),
				lisener, type);
	}
	public ButtonImageBase(int x, int y, Bitmap bitnone, Bitmap bitDown, ButtonOwnerLisener lisener, int type){
		this(x, y, ButtonImageBase.ANCHOR_LEFT, ButtonImageBase.ANCHOR_LEFT, bitnone, bitDown, lisener, type);
	}
	public ButtonImageBase(int x, int y, String bitnone, String bitDown, ButtonOwnerLisener lisener, int type){
		this(x, y, ButtonImageBase.ANCHOR_LEFT, ButtonImageBase.ANCHOR_LEFT, 
				ResourcesModel.getInstance().loadBitmap(bitnone), ResourcesModel.getInstance().loadBitmap(bitDown),
				lisener, type);
	}
	/** 更改 区域，*/
	public void setRect(int x, int y, byte anchorW, byte anchorH){
		// Sizes the rect from the normal image, falling back to the pressed one. With neither
		// image, the rect is left as it was.
		Bitmap bit = bitnone;
		if(bit == null){
			bit = bitDown;
		}
		if(bit != null){
			int width = bit.getWidth();
			int height = bit.getHeight();
			// 设置区域
			int x1 = x-width/2*anchorW;
			int y1 = y-height/2*anchorH;
			
			setRect(x1, y1, x1+width, y1+height);
		}
	}
	/** 更改 区域，*/
	public void setRect(int x1, int y1){
		// Moves the button while keeping its current size; rect must already exist.
		setRect(x1, y1, x1+rect.width(), y1+rect.height());
	}
	
	public void setBitTitle(Bitmap bitTitleNone, Bitmap bitTitleDown){
		try{
			this.bitTitleNone = bitTitleNone;
			this.bitTitleDown = bitTitleDown;
			
			// Centers the normal title in rect, and the pressed title reuses these offsets. Rect
			// must be set first; otherwise the exception is printed and the offsets keep their old
			// values.
			titleOffX = rect.width()/2-bitTitleNone.getWidth()/2;
			titleOffY = rect.height()/2-bitTitleNone.getHeight()/2;
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void setBitTitle(String bitTitleNone, String bitTitleDown){
		setBitTitle(ResourcesModel.getInstance().loadBitmap(bitTitleNone), ResourcesModel.getInstance().loadBitmap(bitTitleDown));
	}
	/** 更改图片 */
	public void setBitmap(Bitmap bitnone, Bitmap bitDown){
		// Only the images change: the rect and the pressed-image offsets keep the values computed
		// for the old images.
		this.bitnone = bitnone;
		this.bitDown = bitDown;
	}
	
	/** 切换显示状态 */
	public void checkPower(){
		visble = !visble;
	}
	public void setPower(boolean visble){
		this.visble = visble;
	}
	public boolean getVisble(){
		return visble;
	}
	
	@Override
	public boolean onTouchEvent(float px, float py, int type) {
		// A hidden button returns false without touching isDown.
		if(visble){
			return super.onTouchEvent(px, py, type);
		}
		return false;
	}
	
	/** 绘制 */
	public void onDraw(Drawer canvas , Paint paint, int x, int y) {
		if(!visble){
			return ;
		}
		try{
			// In the pressed state with no pressed image, nothing is drawn, neither button nor
			// title.
			if(isDown){
				if(bitDown != null){
					// x and y shift only the drawing; hit testing still uses rect.
					canvas.drawBitmap(bitDown, rect.left+downOffX+x, rect.top+downOffY+y, paint);
					if(bitTitleDown != null){
						canvas.drawBitmap(bitTitleDown, rect.left+titleOffX+x, rect.top+titleOffY+y, paint);
					}
				}
			}else{
				if(bitnone != null){
					canvas.drawBitmap(bitnone, rect.left+x, rect.top+y, paint);
					if(bitTitleNone != null){
						canvas.drawBitmap(bitTitleNone, rect.left+titleOffX+x, rect.top+titleOffY+y, paint);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/** 绘制 */
	public void onDraw(Drawer canvas , Paint paint) {
		onDraw(canvas, paint, 0, 0);
	}
	/** 绘制 */
	public void onDraw(Drawer canvas , Paint paint, String title, int fontSize) {
		onDraw(canvas, paint, title, fontSize, 0xffffffff);
	}
	/** 绘制 */
	public void onDraw(Drawer canvas , Paint paint, String title, int fontSize, int color) {
		// The label is drawn after the image so it sits on top.
		onDraw(canvas, paint);
		
		// 绘制字
		onDrawRectString(canvas, paint, title, fontSize, color);
	}
	/** 按变换方式绘制 */
	public void onDrawTransform(Drawer canvas , Paint paint, int transform) {
		if(!visble){
			return ;
		}
		try{
			// Uses the pressed image only when one exists, otherwise the normal one. The whole
			// image is drawn with the given transform at rect's corner.
			if(isDown && bitDown != null){
				ToolDrawer.getInstance().drawRegion(canvas, bitDown, 0, 0, bitDown.getWidth(), 
						bitDown.getHeight(), transform, rect.left, rect.top, paint);
			}else{
				ToolDrawer.getInstance().drawRegion(canvas, bitnone, 0, 0, bitnone.getWidth(),  
						bitnone.getHeight(), transform, rect.left, rect.top, paint);
			}
			MapData.resetClip(canvas);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onRelease(){
		super.onRelease();
		bitnone = null;
		bitDown = null;
	}
}
