package com.alnetix.game.view.widget.button;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;

/**
 * The down image is drawn shrunk and centred. The matrices exist only after setScaleDown, and
 * until then drawing falls back to the parent.
 */
public class ButtonImageMatrixScale extends ButtonImageBase
{
	/**
	 * 缩放比例
	 */
	private static final float btnScale=0.98f;
	private float scaleX,scaleY;//缩放比例
	private float scaleOffX,scaleOffY;//缩小时的偏移
	//************************************
	private Matrix matrix,matrixSave;
	/**
	 * 直接传图片对象和事件监听对象创建按钮
	 * @param bitnone
	 * @param bitDown
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrixScale(
			Bitmap bitnone,
			Bitmap bitDown,
			ButtonOwnerLisener lisener,int eventID)
	{
		super(bitnone, bitDown, lisener, eventID);
	}
	/**
	 * 直接传图片对象和事件监听对象创建按钮
	 * @param bitnone
	 * @param bitdown
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrixScale(int x, int y,
			Bitmap bitnone,
			Bitmap bitdown,
			ButtonOwnerLisener lisener,int eventID)
	{
		super(x, y, bitnone, bitdown, lisener, eventID);
	}
	/**
	 * 直接传图片对象和事件监听对象创建按钮
	 * @param bitnone
	 * @param bitdown
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrixScale(int x, int y,byte anchorW,byte anchorH,
			Bitmap bitnone,
			Bitmap bitdown,
			ButtonOwnerLisener lisener,int eventID)
	{
		super(x, y, anchorW, anchorH, bitnone, bitdown, lisener, eventID);
	}
	/**
	 * 直接传图片名称和事件监听对象创建按钮
	 * @param noneImage
	 * @param downImage
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrixScale(int x, int y,byte anchorW,byte anchorH,
			String noneImage,
			String downImage,
			ButtonOwnerLisener lisener,int eventID)
	{
		super(x, y, anchorW, anchorH, noneImage, downImage, lisener, eventID);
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
	public ButtonImageMatrixScale(int x, int y,byte anchorW,byte anchorH,
			String noneImage,
			String downImage,
			String titleNoneImage,
			String titleDownImage,
			ButtonOwnerLisener lisener,int eventID)
	{
		super(x, y, anchorW, anchorH, noneImage, downImage, 
				titleNoneImage, titleDownImage, lisener, eventID);
	}
	/**
	 * 直接传图片名称和事件监听对象创建按钮
	 * @param noneImage
	 * @param downImage
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrixScale(int x, int y,
			String noneImage,
			String downImage,
			ButtonOwnerLisener lisener,int eventID)
	{
		super(x, y, noneImage, downImage, lisener, eventID);
	}
	/**
	 * 直接传图片名称和事件监听对象创建按钮<br>
	 * 没有设置坐标，大小取决于noneImage
	 * @param noneImage
	 * @param downImage
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrixScale(String noneImage,
			String downImage,
			ButtonOwnerLisener lisener,int eventID)
	{
		super(noneImage, downImage, lisener, eventID);
	}
	/**
	 * 设置按钮按下时的大小<br>
	 * 默认0.98f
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
		scaleX=scalex;
		scaleY=scaley;
		//缩放后重新计算位置
		scaleOffX=bitDown.getWidth()*(1-scalex);
		scaleOffY=bitDown.getHeight()*(1-scaley);
		//初始化矩阵
		matrix=new Matrix();
		matrixSave=new Matrix();
		//保存初始缩放当前图片的矩阵
		resetMatrixSave();
	}
	/**
	 * 重设保存的缩放矩阵
	 */
	private void resetMatrixSave()
	{
		//保存初始缩放当前图片的矩阵
		if(matrixSave!=null)
		{
			// The rect position is baked into this matrix, so it must be rebuilt whenever the rect
			// moves.
			matrixSave.reset();
			//缩放
			matrixSave.postScale(scaleX,scaleY);
			//偏移
			matrixSave.postTranslate(
					rect.left+scaleOffX/2, 
					rect.top+scaleOffY/2);
		}
	}
	@Override
	public void setRect(int left,int top,int right,int bottom)
	{
		// Rebuilds only when the rect actually changes. The first call, with no rect yet, always
		// sets it.
		if(rect==null||left!=rect.left||top!=rect.top||right!=rect.right||bottom!=rect.bottom)
		{
			super.setRect(left, top, right, bottom);
			//重新设置位置
			resetMatrixSave();
		}
	}
	/**
	 * 绘制按钮
	 */
	@Override
	public void onDraw(Drawer canvas,Paint paint,int offx,int offy)
	{
		if(!visble)return;//是否可见
		if(matrix!=null)
		{
			//从保存的矩阵复制
			matrix.set(matrixSave);
			//具体绘制的偏移位置
			matrix.postTranslate(offx, offy);
			try
			{
				if(isDown)
				{
					//按钮被按下
					if(bitDown!=null)
					{
						//缩放图片
						canvas.drawBitmap(bitDown,matrix,paint);
						//如果有标题
						if(bitTitleDown!=null)
						{
							//移动到标题位置
							matrix.postTranslate(titleOffX,titleOffY);
							// The title offset is added after scaling, so the offset is not scaled
							// but the title image is.
							canvas.drawBitmap(bitTitleDown,matrix, paint);
						}
					}
				}
				else
				{
					//没被按下
					if(bitnone!=null)
					{
						// In the normal state both image and title are drawn unscaled.
						canvas.drawBitmap(bitnone,rect.left+offx,rect.top+offy, paint);
						//如果有标题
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
		else
		{
			super.onDraw(canvas, paint, offx, offy);
		}
	}
}
