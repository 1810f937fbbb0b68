/*
 * Builds a button face by composing images and text into a MatrixBase buffer of itemW by itemH in
 * ARGB_8888, so transparent areas keep their alpha. The Bitmap constructor sizes the buffer to the
 * image and draws it at the origin, and the file name constructor loads through ResourcesModel
 * first. Later add calls paint on top of what is already there, in call order. All text calls
 * share the buffer's single paint.
 */
package com.alnetix.game.view.matrix.draw;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.resources.ResourcesModel;

//封装按钮图片处理
public class MatrixButton
{
	//矩阵
	public  MatrixBase matrix;
	//图片
	private int itemW=0,itemH=0;
	
	//构造 图片宽度 图片高度
	public MatrixButton(int w,int h)
	{
		itemW=w;
		itemH=h;
		matrix=new MatrixBase(itemW,itemH,Bitmap.Config.ARGB_8888);
	}
	
	//构造 以图片大小创建并画入图片
	public MatrixButton(Bitmap bit)
	{
		this(bit.getWidth(), bit.getHeight());
		matrix.onDrawBitmap(bit, 0, 0);
	}
	
	//构造 根据文件名加载图片
	public MatrixButton(String fileName)
	{
		this(ResourcesModel.getInstance().loadBitmap(fileName));
	}
	
	//取得矩阵
	public MatrixBase getMatrix()
	{
		return matrix;
	}
	
	//取得图片宽度
	public int getItemW()
	{
		return itemW;
	}
	
	//取得图片高度
	public int getItemH()
	{
		return itemH;
	}
	
	//在指定位置添加一张图片
	public void addBitmap(Bitmap bit,int x,int y)
	{
		matrix.onDrawBitmap(bit, x, y);
	}
	
	//在指定位置添加一张图片
	public void addBitmap(Bitmap bit,int x,int y,int w,int h)
	{
		matrix.onDrawBitmap(bit, x, y,w,h);
	}
	
	//在中心位置添加一张图片
	public void addBitmap(Bitmap bit)
	{
		int w=bit.getWidth();
		int h=bit.getHeight();
		// Integer halves center the image: a 60 wide image on a 100 wide button lands at x 20, and
		// an image larger than the button gets a negative offset and is cropped on both sides.
		matrix.onDrawBitmap(bit, (itemW-w)/2, (itemH-h)/2);
	}
	
	//在中心位置添加一张图片
	public void addBitmap(String fileName)
	{
		ResourcesModel model=ResourcesModel.getInstance();
		Bitmap bit=model.loadBitmap(fileName);
		addBitmap(bit);
	}
	
	//添加字符串介绍
	public void addText(String text, int textSize,int nColor,int wColor)
	{
		// The text size stays set on the shared paint after this call and carries over to later
		// draws.
		getPaint().setTextSize(textSize);
		// The text is laid out inside the whole button area from 0,0 to itemW,itemH, with nColor
		// and wColor passed on to ToolDrawer.
		ToolDrawer.getInstance().drawRectString(text, 0, 0, itemW, itemH,matrix.getDrawer(), matrix.getPaint(), nColor, wColor);
	}
	
	//添加字符串介绍
	public void addText(String text)
	{
		addText(text, 18);
	}
	
	//添加字符串介绍
	public void addTextColor(String text, int nColor)
	{
		addText(text, 18, nColor, Color.BLACK);
	}
	
	//添加字符串介绍
	public void addText(String text,int size)
	{
		addText(text, size, Color.WHITE, Color.BLACK);
	}
	
	//添加字符串介绍
	public void addText(String text,int x,int y,int size,int nColor,int wColor)
	{
		// Unlike the area form, this places text at an explicit x and y in the buffer.
		getPaint().setTextSize(size);
		ToolDrawer.getInstance().drawText(text, matrix.getDrawer(), matrix.getPaint(), x, y, nColor, wColor);
	}
	
	//添加字符串介绍
	public void addText(String text,int x,int y)
	{
		addText(text, x, y,18,Color.WHITE, Color.BLACK);
	}
	
	//一下仅仅只是matrix的方法转嫁
	public Drawer	getDrawer()
	{
		return matrix.getDrawer();
	}
	
	//一下仅仅只是matrix的方法转嫁
	public Paint 	getPaint()
	{
		return matrix.getPaint();
	}
	
	//一下仅仅只是matrix的方法转嫁
	public Bitmap	getBitmap()
	{
		return matrix.getBitmap();
	}
	
	//一下仅仅只是matrix的方法转嫁
	public void onDrawBitmap(Bitmap bit,int x,int y)
	{
		matrix.onDrawBitmap(bit, x, y);
	}
	
	//一下仅仅只是matrix的方法转嫁
	public void onDrawBitmap(Bitmap bit,int x,int y,float w,float h)
	{
		matrix.onDrawBitmap(bit, x, y,w,h);
	}
}
