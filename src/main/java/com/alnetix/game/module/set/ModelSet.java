/*
 * Holds the game's settings as static fields and stores them per user through DBTool, with each
 * value under a fixed key in a store whose name is built from userId. readSetDataAll loads every
 * field, and writeSetDataAll saves all six. The toggle and setter methods change one field and
 * then save it, and music changes also start or stop playback. userId has to be set before any
 * read or write, because each call works out the store name at that moment.
 */
package com.alnetix.game.module.set;

import com.alnetix.game.module.db.DBTool;
import com.alnetix.game.module.music.SoundManager;
import com.alnetix.game.view.AppView;

/**
 * 设置
 * 
 */
public class ModelSet {
	/**
	 * 数据库名称，跟用户有关
	 */
	public static int userId = 0;
	/**
	 * 数据库表名
	 */
	private static final String DBPATH = "_set";
	/**
	 * 获取完整路径
	 */
	public static String DBPATH(){
		// Builds the store name on each call, so userId 12 gives "12_set"; changing userId moves
		// later reads and writes to another user's store.
		return userId+DBPATH;
	}
	/**
	 * 背景音乐
	 */
	public static boolean music = true;
	/**
	 * 音效
	 */
	public static boolean sound = true;
	/**
	 * 显示玩家
	 */
	public static boolean player = true;
	/**
	 * 聊天
	 */
	public static boolean liaotian = true;
	/**
	 * 自动战斗
	 */
	public static boolean autoFight = true;
	/**
	 * 战斗缩放
	 */
	public static float scaleFight = 1.0f;

	public static final boolean isMusic(){
		return music;
	}
	
	public static final boolean isSound(){
		return sound;
	}
	
	public static void dealMusic()
	{
		// Flips the current value and always saves, which also applies the change to playback.
		setMusic(!music, true);
	}
	
	public static void setMusic(boolean isMusic, boolean isSave)
	{
		// With isSave false only the field changes; playback and the stored value stay as they
		// were until something saves.
		music=isMusic;
		if(isSave)
		{
			saveMusic();
		}
	}
	
	private static void saveMusic()
	{
		if(music)
		{
			AppView.getInstance().resetMusic();
		}
		else
		{
			SoundManager.getInstance().stopMusic();
		}
		// Writes every setting, not just music, so any other changed fields are stored too.
		writeSetDataAll();
	}

	public static void dealSound()
	{
		setSound(!sound, true);
	}
	
	public static void setSound(boolean isSound, boolean isSave)
	{
		sound=isSound;
		if(isSave)
		{
			writeSetDataAll();
		}
	}
	
	public static void dealPlayer()
	{
		player=!player;
		writeSetDataAll();
	}
	
	public static void dealLiaoTian()
	{
		liaotian=!liaotian;
		writeSetDataAll();
	}
	
	public static void setScaleFight(float scale,float scale1){
		scaleFight=scale;
		writeScaleFight();
	}

	/**
	 * @param isAutoFight the autoFight to set
	 */
	public static void setAutoFight(boolean isAutoFight) {
		autoFight = isAutoFight;
		writeAutoFight();
	}
	
	/**
	 * 保存自动战斗
	 */
	public static void writeAutoFight(){
		DBTool.getInstance().saveData(DBPATH(), key_autoFight, autoFight);
	}
	/**
	 * 保存缩放
	 */
	public static void writeScaleFight(){
		DBTool.getInstance().saveData(DBPATH(), key_scaleFight, scaleFight);
	}

	/**
	 * 数据库key
	 */
	public static final String key_music="music",key_sound="sound",key_player="player",key_liaotian="liaotian"
		,key_autoFight="autofight",key_scaleFight="scalefight";

	/**
	 * 保存设置
	 */
	public static void writeSetDataAll(){
		DBTool.getInstance().saveData(DBPATH(), key_music, music);
		DBTool.getInstance().saveData(DBPATH(), key_sound, sound);
		DBTool.getInstance().saveData(DBPATH(), key_player, player);
		DBTool.getInstance().saveData(DBPATH(), key_liaotian, liaotian);
		DBTool.getInstance().saveData(DBPATH(), key_autoFight, autoFight);
		DBTool.getInstance().saveData(DBPATH(), key_scaleFight, scaleFight);
	}
	/**
	 * 获取设置
	 */
	public static void readSetDataAll(){
		// Missing keys fall back to true for the four switches, false for autoFight and 1.0f for
		// the battle scale.
		music=DBTool.getInstance().readData(DBPATH(), key_music, true);
		sound=DBTool.getInstance().readData(DBPATH(), key_sound, true);
		player=DBTool.getInstance().readData(DBPATH(), key_player, true);
		liaotian=DBTool.getInstance().readData(DBPATH(), key_liaotian, true);
		autoFight=DBTool.getInstance().readData(DBPATH(), key_autoFight, false);
		scaleFight=DBTool.getInstance().readData(DBPATH(), key_scaleFight, 1.0f);
	}

}
