/*
 * Test scene that draws a 30-row by 20-column grid of 20-pixel cells and four buttons. A button
 * press sets state. State 1 makes a tap pick the start cell, state 2 picks the end cell, and the
 * button with key 0 also scatters random red blocks. onDraw paints the grid, the start and end
 * cells, the buttons and the blocks. If node is set, it also draws a line back through its
 * fatherNode chain.
 */
package com.alnetix.game.view.viewtest;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.game.astar.NodeInfo;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.widget.button.ButtonImageBase;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 寻路测试
 */
public class Scene_Astar extends BaseView implements ButtonOwnerLisener {
	/*每个格子的size*/
	private final byte tile=20;
	/*屏幕有的格子本身*/
	private Rect rect[][];
	private Rect rrect;
	/*数据*/
	private byte[][] data;
	/*来个按钮吧*/
	private ButtonImageBase[] btnList;
	/*文字*/
	private final String[] text={"设置阻挡","选择开始点","选择结束点","开始寻路"};

	@Override
	public void onInit() {
		/*棋盘*/
		int x=40;
		int y=60;
		// The first index is the row and the second is the column. The grid's top-left is at
		// (40,60), so cell [i][j] starts at (40+20j, 60+20i).
		rect=new Rect[30][20];
		for(int i=0;i<rect.length;i++){
			for(int j=0;j<rect[i].length;j++){
				int tx=x+j*tile;
				int ty=y+i*tile;
				rect[i][j]=new Rect(tx,ty,tx+tile,ty+tile);
			}
		}
		/*矩形*/
		rrect=new Rect(x,y,x+rect[0].length*tile,y+rect.length*tile);
		btnList=new ButtonImageBase[text.length];
		for(byte i=0;i<btnList.length;i++){
			// Buttons sit 120 pixels apart. The button index i is the key that comes back through
			// callButtonEvent.
			btnList[i]=new ButtonImageBase(i*120+20, AppData.VIEW_HEIGHT-10,  (byte)0,(byte)2, "public/button2.png","public/button3.png", this,i);
		}
	}

	/**
	 * The node's x is the column and its y is the row, the reverse of the rect index order.
	 */
	public Rect getRect(NodeInfo node){
		return rect[node.y][node.x];
	}
	@Override
	public void onTouchEvent(MotionEvent event) {
		/*看看点击了不*/
		for(int i=0;i<btnList.length;i++){
			// A touch a button handles is not also treated as a grid tap.
			if(btnList[i].onTouchEvent(event)){
				return;
			}
		}
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			int evx=(int)event.getX();
			int evy=(int)event.getY();
			/*先判断中心*/
			if(rrect.contains(evx, evy)){
				/*然后所有的*/
				switch(state){
				case 0:break;
				case 1:
					// Android Rect.contains excludes the right and bottom edges, so at most one
					// adjacent cell matches.
					for(int i=0;i<rect.length;i++){
						for(int j=0;j<rect[i].length;j++){
							if(rect[i][j].contains(evx, evy)){
								downI=i;
								downJ=j;
							}
						}
					}
					break;
				case 2:
					for(int i=0;i<rect.length;i++){
						for(int j=0;j<rect[i].length;j++){
							if(rect[i][j].contains(evx, evy)){
								endI=i;
								endJ=j;
							}
						}
					}
					break;
				case 3:
					break;
				}
			}
		}
	}

	/**
	 * A value of -1 means no cell is chosen yet, and onDraw skips drawing that marker.
	 */
	private int downI=-1;
	private int downJ=-1;
	private int endI=-1;
	private int endJ=-1;
	
	@Override
	public void onDraw(Drawer canvas,Paint paint) {
		onDrawBG(canvas, paint);
		paint.setStyle(Style.FILL);
		/*开始点*/
		if(downI!=-1&&downJ!=-1){
			paint.setColor(Color.GREEN);
			canvas.drawRect(rect[downI][downJ], paint);
		}
		/*结束点*/
		if(endI!=-1&&endJ!=-1){
			paint.setColor(Color.BLUE);
			canvas.drawRect(rect[endI][endJ], paint);
		}
		/*画所有的按钮*/
		for(int i=0;i<btnList.length;i++){
			btnList[i].onDraw(canvas, paint,text[i],22,Color.WHITE);
		}

		// Blocks are drawn after the start and end markers, so a block on the same cell hides
		// them.
		onDrawBlock(canvas, paint);
		
		if(node!=null) {
			paint.setColor(Color.GREEN);
			nodeTemp=node;
			// Stops at the node with no father, drawing one segment between the centres of each
			// node and its father.
			while(nodeTemp.fatherNode!=null) {
				canvas.drawLine(getRect(nodeTemp).centerX(), getRect(nodeTemp).centerY(), getRect(nodeTemp.fatherNode).centerX(), getRect(nodeTemp.fatherNode).centerY(), paint);
				nodeTemp=nodeTemp.fatherNode;
			}
		}
	}

	/*阻挡*/
	private void onDrawBlock(Drawer canvas,Paint paint){
		// Nothing is drawn until button 0 has created the block data.
		if(data!=null){
			paint.setStyle(Style.FILL);
			paint.setColor(Color.RED);
			for(int i=0;i<data.length;i++){
				for(int j=0;j<data[i].length;j++){
					if(data[i][j]==1){
						canvas.drawRect(rect[i][j],paint);
					}
				}
			}
		}

	}
	/*背景*/
	private void onDrawBG(Drawer canvas,Paint paint){
		canvas.drawColor(Color.BLACK);
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		for(int i=0;i<rect.length;i++){
			for(int j=0;j<rect[i].length;j++){
				canvas.drawRect(rect[i][j], paint);
			}
		}

		paint.setColor(Color.YELLOW);
		canvas.drawRect(rrect, paint);
	}
	@Override
	public void onRelease() {
		
	}
	/*状态*/
	private int state;
	/*做点操作*/
	@Override
	public void callButtonEvent(int key) {
		state=key;
		switch(key){
		case 0:
			/*设置阻挡*/
			data=new byte[rect.length][rect[0].length];
			for(int i=0;i<100;i++){
				int findI=ToolGame.getInstance().getRandomNum(0, data.length);
				int findJ=ToolGame.getInstance().getRandomNum(0, data[0].length);
				data[findI][findJ]=1;
			}
			break;
		case 1:break;
		case 2:break;
		case 3:break;
		}
	}
	
	/*路径终点与绘制时的遍历节点*/
	NodeInfo node;
	NodeInfo nodeTemp;

}
