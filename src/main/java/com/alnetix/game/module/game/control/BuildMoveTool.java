/*
 * Moves a building to a free spot near it by searching in square rings around its current tile.
 * Ring n starts at (tileJ + n, tileI - n) and walks 2n steps in each runList direction. The first
 * position where every closeData cell is free becomes the building's new centre. The search stops
 * at the first position outside the map. Search state lives in fields of the shared instance and
 * is reset on each call.
 */
package com.alnetix.game.module.game.control;

import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.unit.build.BuildBase;

public class BuildMoveTool {
	private static BuildMoveTool instance=null;
	
	/**
	 * Column and row steps: row +1, column -1, row -1, column +1. Ring 1 from (J+1, I-1) visits
	 * (J+1, I+1), then (J-1, I+1), then (J-1, I-1), and returns to its start.
	 */
	private static final byte[][] runList={{0,1},{-1,0},{0,-1},{1,0}};
	private byte face;//方向
	
	private int startJ;//开始位置
	private int startI;
	
	private int tileJ;//圆点位置
	private int tileI;
	
	private int quan;//圈号
	
	private int stepNum;//步数
	private int stepCurr;//当前步骤
	
	
	private BuildMoveTool(){}
	/**
	 * 单例模式，获取实例
	 */
	public static BuildMoveTool getInstance() {
		if(instance==null){
			instance=new BuildMoveTool();
		}
		return instance;
	}
	
	public void checkBuildPoint(BuildBase buildBase,byte[][] mapData,byte[][] closeData){
		if(buildBase==null||mapData==null||closeData==null){
			return;
		}
		try {
			tileJ=buildBase.getTileX();//圆点位置  
			tileI=buildBase.getTileY();
			quan=0;//圈号
			
			// quan starts at 0 and nextQuan makes it 1, so the search begins on the first ring
			// around the building rather than on its own tile.
			nextQuan();
			// If no free spot is found before leaving the map, the building keeps its position.
			while(!isEnd(mapData)){
				if(check(buildBase,mapData,closeData,startJ,startI)){
					buildBase.setX(MapData.getTileCenterX(startJ));
					buildBase.setY(MapData.getTileCenterY(startI));
					break;
				}else{
					startJ+=runList[face][0];
					startI+=runList[face][1];
					stepCurr++;
					if(stepCurr>=stepNum){
						stepCurr=0;
						face++;
						if(face>=runList.length){
							nextQuan();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * mapData is indexed by row then column, so offset [1] adds to the row. A value of 1 or 2
	 * blocks the cell, and an index out of range also counts as not placeable.
	 */
	private boolean check(BuildBase buildBase,byte[][] mapData,byte[][] closeData,int tx,int ty){
		try {
			if(mapData!=null){
				for(int i=0,size=closeData.length;i<size;i++){
					if(mapData[closeData[i][1]+ty][closeData[i][0]+tx]==1||mapData[closeData[i][1]+ty][closeData[i][0]+tx]==2){//有建筑
						return false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	private boolean isEnd(byte[][] mapData) {//当前位置是否超出地图范围
		// Uses row 0's length as the width, so every row is expected to have the same length.
		return startJ<0||startI<0||startJ>=mapData[0].length||startI>=mapData.length;
	}

	
	// 当前圈起始点的X坐标
	private int getStartX(int startX,int quan){
		return startX+quan;
	}
	// 当前圈起始点的Y坐标
	private int getStartY(int startY,int quan){
		return startY-quan;
	}
	
	// 每个方向最多走几步
	private int getStepMax(int quan){
		// Each side of ring n takes 2n steps, so ring 2 walks 4 per side, 16 positions in all.
		return quan+quan;
	}
	
	
	private void nextQuan() {//定位下一圈的起始点
		start(quan+1);
	}
	
	private void start(int quan) {//设置起始点
		this.quan=quan;
		startJ=getStartX(tileJ, quan);
		startI=getStartY(tileI, quan);
		stepNum=getStepMax(quan);
		face=0;
		stepCurr=0;
	}
}
