/*
 * Drags a building over a grid of 48 by 36 pixel cells, either moving a placed building (type 0)
 * or placing a new one with cancel and confirm buttons (type 1). Each cell change snaps the
 * building to that cell's centre and checks its blocked cells against mapData, which sets
 * isCanSet. Releasing a drag in move mode sends the new position to the server. In create mode the
 * confirm button adds the building, reports it and selects it, but only if resources and free
 * farmers allow. setMoveBuildFinish ends a session and clears the shared static drag flag.
 */
package com.alnetix.game.module.game.control;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.ui.commonold.CommonUIBuild;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.music.SoundManager;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

@SuppressLint("WrongCall")
public class BuildMove implements ButtonOwnerLisener{
	/**
	 * Static, so other classes can see that a drag or a create session is active.
	 */
	public static boolean isMoveing=false;//是否在拖动过程中
	
	private BuildBase moveBuild;//操作的建筑
	private byte buildType;//0:移动操作   1:新建操作
	
	public boolean isCheck;//是否按下并进行可能的移动操作
	private boolean isMoveEvent;//已经发生移动操作
	
	private int startX;//拖动开始位置X
	private int startY;//拖动开始位置Y
	
	private int offX;//手指和建筑偏移
	private int offY;//手指和建筑偏移
	
	/**
	 * Cells holding 1 or 2 count as occupied.
	 */
	private byte[][] mapData;//死点集合
	/**
	 * Pairs of column and row offsets from the building's origin cell.
	 */
	private byte[][] closeData;//建筑死点集合

	private boolean isCanSet;//是否能够摆放
	private boolean isResGou;//资源是否足够
	
	private ButtonImageMatrix btnCancel;//取消按钮
	private ButtonImageMatrix btnCreate;//确定按钮

	
	/**
	 * Last cell applied during the drag; it is compared with startX and startY to decide whether a
	 * move is sent.
	 */
	private int tileX;//移动前，当前所在格子
	private int tileY;//移动前，当前所在格子
	private int tempX;//待移动
	private int tempY;//待移动
	
	
	public boolean isCreateBuild(){
		if(moveBuild!=null&&buildType==1){
			return true;
		}
		return false;
	}
	
	/**
	 * 设置拖动建筑，移动模式
	 */
	public void setMoveBuild(BuildBase build){
		// The previous session is closed first, so a building left on a blocked spot snaps back to
		// its last committed cell.
		SoundManager.getInstance().playerSoundSelectBuild();
		setMoveBuildFinish();
		buildType=0;
		this.moveBuild=build;
		startX=build.getX()/48;
		startY=build.getY()/36;
		tileX=startX;
		tileY=startY;
		isCanSet=true;
	}
	public boolean isBuild(BuildBase build){
		if(moveBuild==build){
			return true;
		}
		return false;
	}
	
	/**
	 * 设置拖动建筑，新建模式
	 */
	public void setCreateBuild(BuildBase build){
		buildType=1;
		this.moveBuild=build;
		isResGou=isCreateResGou(build);
		mapData=MapData.getInstance().getMapDataBiuldDrag(null);
		btnCancel=new ButtonImageMatrix(build.getRectBuild().centerX()-40
				, build.getRectBuild().top, (byte)2, (byte)2
				, "game/exit.png", this, 0);
		btnCreate=new ButtonImageMatrix(build.getRectBuild().centerX()+40
				, build.getRectBuild().top, (byte)0, (byte)2
				, "game/gou.png", this, 1);
		isCheck=false;
		
		// The new building is first moved to the nearest free spot, then its buttons follow it and
		// the spot is validated.
		checkCreateAStar();
		isMoveing=true;
		
		checkGuide();
	}
	
	private void checkGuide(){
		// At these guide steps the guide advances and points at the confirm button.
		switch(GuideInfo.getInstance().getCurrGuide()){
		case 610:
		case 1210:
		case 1710:
		case 1810:
			GuideInfo.getInstance().nextGuide();
			GuideInfo.getInstance().setRect(btnCreate.rect);
			break;
		}
	}
	
	private void checkCreateAStar(){
		BuildMoveTool.getInstance().checkBuildPoint(moveBuild, mapData, moveBuild.getBuildClose(false));//寻路算法获取最近点
		
		checkCreateBtn();//移动建筑确定框
		checkCanSet(mapData);
	}
	
	private boolean isCreateResGou(BuildBase build){
		return RoleModel.getInstance().getRoleBody().isCreateResGou(build.getModel().getResourceBody());
	}
	
	public BuildBase getMoveBuild(){
		return moveBuild;
	}

	public void setMoveBuildFinish() {
		if(moveBuild!=null){
			moveBuild.setBuildMove(false);
			// startX and startY hold the last position sent or set, so an invalid drop reverts
			// there while mapData is still loaded.
			if(!isCanSet){
				setBuildPoint(startX, startY);
			}
		}
		isCheck=false;
		isMoveing=false;
		mapData=null;
		moveBuild=null;
		closeData=null;
		btnCreate=null;
		btnCancel=null;
	}
	/**
	 * 检测是否能够摆放当前位置
	 * @param mapData 死点集合
	 */
	private void checkCanSet(byte[][] mapData){
		try {
			if(mapData!=null){
				closeData=moveBuild.getBuildClose(false);//获取建筑死点
				// Pixel position divided by the cell size gives the origin cell, so x 150 gives
				// column 3. An offset beyond the grid throws, and the catch marks the spot as not
				// placeable.
				byte tx=(byte)(moveBuild.getX()/48);//建筑开始位置
				byte ty=(byte)(moveBuild.getY()/36);//建筑开始位置
				isCanSet=true;
				for(int i=0,size=closeData.length;i<size;i++){
					if(mapData[closeData[i][1]+ty][closeData[i][0]+tx]==1||mapData[closeData[i][1]+ty][closeData[i][0]+tx]==2){//有建筑
						isCanSet=false;
						break;
					}
				}
			}
		} catch (Exception e) {
			isCanSet=false;
			e.printStackTrace();
		}
	}
	private void checkCreateBtn(){
		if(buildType==1){
			btnCancel.setRect(moveBuild.getRectBuild().centerX()-40
					, moveBuild.getRectBuild().top, (byte)2, (byte)2);
			btnCreate.setRect(moveBuild.getRectBuild().centerX()+40
					, moveBuild.getRectBuild().top, (byte)0, (byte)2);
		}
	}
	
	private void setBuildPoint(int tileX,int tileY){
		moveBuild.setX(MapData.getTileCenterX(tileX));
		moveBuild.setY(MapData.getTileCenterY(tileY));
		moveBuild.checkHeroMove();
		
		checkCanSet(mapData);
		checkCreateBtn();
	}
	/**
	 * 处理建筑拖动的触摸事件，返回是否处理了该事件
	 * @param x
	 * @param y
	 * @param type
	 */
	public boolean isTouchBuildMove(int x, int y, int type){
		// Cleared on every event, so the foundation overlay shows only after an ACTION_MOVE, until
		// the next event.
		isMoveEvent=false;
		//判断确定按钮
		if(buildType==1){
			// Buttons get the touch first, so tapping them never starts a drag.
			if(btnCancel!=null&&btnCancel.onTouchEvent(x, y, type)){
				return true;
			}
			if(btnCreate!=null&&btnCreate.onTouchEvent(x, y, type)){
				return true;
			}
		}
		switch(type){
		case MotionEvent.ACTION_DOWN:
			if(moveBuild!=null&&moveBuild.isTouchBody(x,y)){
				// Keeps the grab point, so the building does not jump: touching at x 500 on a
				// building at x 480 gives offX 20, and later cells use (x - 20) / 48.
				offX=x-moveBuild.getX();
				offY=y-moveBuild.getY();
				isCheck=true;
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(isCheck){
				isMoveEvent=true;
				
				//移动逻辑处理
				tempX=(x-offX)/48;//当前所在格子
				tempY=(y-offY)/36;//当前所在格子
				
				// Moves within the same cell are consumed without moving the building again.
				if(tempX==tileX&&tempY==tileY){//还在一点
					return true;
				}
				// The obstacle map is loaded lazily on the first cell change of a move-mode drag.
				if(!isMoveing){
					if(mapData==null){
						mapData=MapData.getInstance().getMapDataBiuldDrag(moveBuild);
					}
					isMoveing=true;//移动
				}
				setBuildPoint(tempX,tempY);
				tileX=tempX;
				tileY=tempY;
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if(isCheck){
				isCheck=false;
				isMoveEvent=false;
				if(isMoveing){
					if(isCanSet){
						//服务器通知建筑移动
						if(buildType==0&&(startX!=tileX||startY!=tileY)){//移动模式，且发生移动
							GameProtocol.getInstance().sendBuildMove(moveBuild.getId(), moveBuild.getX(), moveBuild.getY());
							startX=tileX;
							startY=tileY;
						}
						// Move mode ends after one drop, while create mode stays active until a
						// button is pressed.
						if(buildType==0){//移动模式移动一次就OK
							isMoveing=false;
						}
					}
					return true;
				}
			}
			break;
		}
		return false;
	}
	
	
	
	public void onDraw(Drawer g, Paint paint) {
		if(moveBuild!=null){
			try {
				// The foundation shows while dragging or on a blocked spot; otherwise the normal
				// ground tile and move frame are drawn.
				if(isMoveEvent || !isCanSet){//拖动过程中或者不能摆放时显示地基
					CommonUIBuild.getInstance().onDrawBuildFace(g, paint
							, moveBuild.getX(), moveBuild.getY(), isCanSet
							, moveBuild.getRectTile());
				}
				if(isCanSet&&!isMoveEvent){//没有移动过
					moveBuild.onDrawBottomRect(g, paint);// 底部的地块
					CommonUIBuild.getInstance().onDrawBuildMoveFace(g, paint
							, moveBuild.getX(), moveBuild.getY(), moveBuild.getRectTile());
				}
				moveBuild.onDrawMove(g, paint);
				if(buildType==1){
					btnCancel.onDraw(g, paint);
					btnCreate.onDraw(g, paint);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void callButtonEvent(int type) {
		// Ids match the buttons: 0 is cancel, which ends the session, and 1 is confirm.
		switch(type){
		case 0:
			setMoveBuildFinish();
			break;
		case 1:
			if(isCanSet){
				// A resource or farmer shortage shows an alert and leaves the switch, which also
				// skips the guide check below.
				if(!isResGou){
					AlertGame.getInstance().addText(R.string.alert_res_bugou);
					break;
				}
				if(RoleModel.getInstance().getRoleBody().getFreeFarmers()<=0){
					AlertGame.getInstance().addText(R.string.alert_addfarmer1);
					break;
				}
				//添加一个建筑
				UnitManager.getInstance().addBuild(moveBuild);
				//通知服务器新建建筑
				GameProtocol.getInstance().sendBuildingBorn(moveBuild.getId(),moveBuild.getX(),moveBuild.getY());
				moveBuild.setDurationTime();
				GameInfo.getInstance().setCurrBuild(moveBuild);//当前这个建筑设置为选中的
			}
			
			switch (GuideInfo.getInstance().checkOpenGuide()) {
			case 620:
			case 1220:
			case 1720:
			case 1820:
				GuideInfo.getInstance().nextGuide();
				GameInfo.getInstance().getBuildMenu().checkGuide();
				break;
			}
			break;
		}
	}

}
