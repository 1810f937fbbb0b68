/*
 * Lays out three rows of labelled buttons for music tracks, sound effects and two stop actions,
 * and routes touches and drawing through them. Each button reports its id to callButtonEvent,
 * whose body is empty, so a press has no effect in this scene.
 */
package com.alnetix.game.view.viewtest;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.widget.button.ButtonImageMatrixScale;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 音乐、音效测试
 *
 */
public class Scene_TestMusic extends BaseView implements ButtonOwnerLisener {
	ButtonImageMatrixScale[] btnList;
	ButtonImageMatrixScale[] btnListMusic;
	ButtonImageMatrixScale[] btnListSound;
	
	private String[] btn = { "关闭音乐", "关闭全部音乐" };
	private String[] music = { "battle", "fuben", "game_0", "game_1", "login", "menu" };
	private String[] sound = { "scombo", "ready", "sel_0", "sel_1", "sel_2", "use_item" };

	@Override
	public void onInit() {

		initBtn();
	}

	/**
	 * Ids follow each row: music 0 to 5 at y 10, sounds 20 to 25 at y 40, and the stop buttons 50
	 * and 51 at y 70; x steps by 100 from 40, so the sixth button of a row starts at 540.
	 */
	public void initBtn() {
		btnListMusic = new ButtonImageMatrixScale[music.length];
		for (int i = 0; i < music.length; i++) {
			btnListMusic[i] = new ButtonImageMatrixScale(40 + i * 100, 10, "game/btn_com_1.png", "game/btn_com_1.png", this, i);
			btnListMusic[i].setScaleDown(0.9f);
		}
		
		btnListSound = new ButtonImageMatrixScale[sound.length];
		for (int i = 0; i < sound.length; i++) {
			btnListSound[i] = new ButtonImageMatrixScale(40 + i * 100, 40, "game/btn_com_1.png", "game/btn_com_1.png", this, 20 + i);
			btnListSound[i].setScaleDown(0.9f);
		}

		btnList = new ButtonImageMatrixScale[btn.length];
		for (int i = 0; i < btn.length; i++) {
			btnList[i] = new ButtonImageMatrixScale(40 + i * 100, 70, "game/btn_com_1.png", "game/btn_com_1.png", this, 50+i);
			btnList[i].setScaleDown(0.9f);
		}
	}

	@Override
	public void gameLogic() {
	}

	/**
	 * The first button that reports it handled the event ends dispatch, so rows checked later
	 * never see it.
	 */
	@Override
	public void onTouchEvent(MotionEvent e) {
		for(int i=0; i<btnListMusic.length; i++){
			if(btnListMusic[i].onTouchEvent(e)){
				return;
			}
		}
		for(int i=0; i<btnListSound.length; i++){
			if(btnListSound[i].onTouchEvent(e)){
				return;
			}
		}
		for(int i=0; i<btnList.length; i++){
			if(btnList[i].onTouchEvent(e)){
				return;
			}
		}
	}

	@Override
	public void onDraw(Drawer g, Paint p) {
		g.drawColor(Color.BLACK);
		
		// Each label comes from the same index in its string array, so a row's string array and
		// its button array must stay the same length.
		for(int i=0; i<btnListMusic.length; i++){
			btnListMusic[i].onDraw(g, p, music[i], 20);
		}
		for(int i=0; i<btnListSound.length; i++){
			btnListSound[i].onDraw(g, p, sound[i], 20);
		}
		for(int i=0; i<btnList.length; i++){
			btnList[i].onDraw(g, p, btn[i], 20);
		}
	}

	@Override
	public void onRelease() {
	}
	
	@Override
	public void callButtonEvent(int id) {
	}
}
