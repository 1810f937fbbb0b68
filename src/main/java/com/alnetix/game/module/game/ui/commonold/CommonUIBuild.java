/*
 * Lazily created singleton that draws a building being moved: a base image picked by whether the
 * spot is legal and whether the type is 7, then four face pieces around the same centre. The base
 * is drawn first so the face pieces sit on top of it.
 */
package com.alnetix.game.module.game.ui.commonold;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 公共UI建筑物控件
 * */
@SuppressLint("WrongCall")
public class CommonUIBuild {
	private static CommonUIBuild instance = null;
	//	建筑物脸
	private Bitmap[] buildFace = ResourcesModel.getInstance().loadBitmap
			(new String[]{"game/build_face1.png", "game/build_face2.png"});
	/**
	 * Half the width and height of face image 0, stored as bytes and used to centre each face
	 * piece on its point.
	 */
	private byte[] buildFaceSize = new byte[]{
			(byte)(buildFace[0].getWidth()/2), (byte)(buildFace[0].getHeight()/2)
	};
	//	建筑物底座
	private Bitmap[][] buildBottom;
	/**
	 * Half sizes come only from the legal row, so the bitmaps in the other row are centred with
	 * the same offsets.
	 */
	private int[][] buildBottomSize;
	private static final int faceDis = 0;
	
	public static final int baseH = 130;
	public static final int addH = 170;
	/**
	 * Works out to 130 + 170 - 62 = 238.
	 */
	public static final int resH = baseH+addH - 62;
	
	private CommonUIBuild(){
		buildBottom = new Bitmap[2][2];
		buildBottom[0] = ResourcesModel.getInstance().loadBitmap
				(new String[]{"common/buildbot05.png", "common/buildbot07.png"});
		buildBottom[1] = ResourcesModel.getInstance().loadBitmap
				(new String[]{"common/buildbot15.png", "common/buildbot17.png"});
		buildBottomSize = new int[][]{
				{buildBottom[0][0].getWidth()/2, buildBottom[0][0].getHeight()/2},
				{buildBottom[0][1].getWidth()/2, buildBottom[0][1].getHeight()/2}
		};
	}
	public static CommonUIBuild getInstance(){
		if(null == instance){
			instance = new CommonUIBuild();
		}
		return instance;
	}
	
	public void onDrawBuildFace(Drawer canvas, Paint pt,
			int left, int up, boolean isLegal, int tableType){
		try {
			onDrawBuildMoveBottom(canvas,pt, left, up, isLegal, tableType);
			onDrawBuildMoveFace(canvas,pt, left, up, tableType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 绘制建筑物底座
	 * 参数：坐标，是否可放置，建筑类型
	 * */
	private void onDrawBuildMoveBottom(Drawer canvas, Paint pt,
			int left, int up, boolean isLegal, int tableType){
		try {
			// Row 0 when legal and row 1 when not; column 1 only for type 7 and column 0 for every
			// other type.
			canvas.drawBitmap(buildBottom[isLegal?0:1][tableType==7?1:0], 
					left-buildBottomSize[tableType==7?1:0][0], up-buildBottomSize[tableType==7?1:0][1], pt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 绘制建筑物脸
	 * 参数：坐标，建筑类型
	 * */
	public void onDrawBuildMoveFace(Drawer canvas,Paint pt, 
			int left, int up, int tableType){
		try {
			// Pieces are offset left or right by tableType*48/4 and up or down by tableType*36/4,
			// so type 3 gives 36 and 27 pixels; faceDis is 0 and adds nothing.
			canvas.drawBitmap(buildFace[0], 
					left -tableType*48/4 - buildFaceSize[0]+faceDis,
					up -tableType*36/4 - buildFaceSize[1]+faceDis, pt);
			
			canvas.drawBitmap(buildFace[1], 
					left -tableType*48/4 - buildFaceSize[0]+faceDis,  
					up + tableType*36/4 -buildFaceSize[1]+faceDis, pt);
			
			// The right-hand pair reuses the same two images through drawBitmapFlipx, which takes
			// no paint.
			canvas.drawBitmapFlipx(buildFace[0], 
					left + tableType*48/4 -buildFaceSize[0]+faceDis,
					up -tableType*36/4 - buildFaceSize[1]+faceDis);
			
			canvas.drawBitmapFlipx(buildFace[1],
					left + tableType*48/4 -buildFaceSize[0]+faceDis,  
					up + tableType*36/4 - buildFaceSize[1]+faceDis);
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
