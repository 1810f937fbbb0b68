/*
 * Loads every frame image of one character into an [action][direction][frame] array and draws a
 * chosen frame centered on a point, mirrored on request.
 */
package com.alnetix.game.module.resources.sprite;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.resources.ResourcesModel;

import java.lang.reflect.Array;

public class Sprite {
	private static final String[] fils={"/daiji/","/zou/","/gongji/","/jineng1/"};
	/**
	 * Directions 5, 6 and 7 reuse the images of 3, 2 and 1, so only folders 0 to 4 are read.
	 * Example: for "h1" with i=0, j=5, k=2, the path is "h1/daiji/3002.png".
	 */
	private static final int getActionIndex(int face){
		switch(face){
		case 5:
			face=3;
			break;
		case 6:
			face=2;
			break;
		case 7:
			face=1;
			break;
		}
		return face;
	}
	public static final byte[] actionFrame={0,1,2,3,4,5};
	private Bitmap[][][] bitList;
	protected Sprite(String name){
		LogInfo.println("new Sprite："+name);
		int start=0;
		if(name.charAt(0)!='h'){
			start=1;//其他角色，没有技能动画
		}
		// With start at 1 the first dimension is one shorter, and since i indexes fils from 0, the
		// last folder is skipped. An empty name throws at charAt above.
		bitList=(Bitmap[][][])Array.newInstance(Bitmap.class, fils.length-start, 8, actionFrame.length);
		for(int i=0;i<bitList.length;i++){
			for(int j=0;j<bitList[i].length;j++){
				for(int k=0;k<bitList[i][j].length;k++){
					bitList[i][j][k]=ResourcesModel.getInstance().loadBitmap(
					name+fils[i]+getActionIndex(j)+"00"+actionFrame[k]+".png");
				}
			}
		}
	}
	
	public void onDraw(Drawer canvas,Paint paint,int posx,int posy,int actionId,int face,int frameIndex,boolean isFlipX){
		try{
			if(isFlipX){
				// The 200-pixel region offset by 100 puts posx, posy at its center.
				ToolDrawer.getInstance().drawRegion(canvas, bitList[actionId][face][frameIndex], 0, 0, 200, 200, 
						2, posx-100, posy-100, paint);
				MapData.resetClip(canvas);
			}else{
				canvas.drawBitmap(bitList[actionId][face][frameIndex], posx-100, posy-100, paint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void ReleaseActcion(){
		bitList=null;
	}
}
