/*
 * A lazily created singleton in front of SoundData. It remembers the current music file and loop
 * flag so the track can be replayed, and it checks the ModelSet music and sound switches before
 * playing. play sends looped entries to the music player and all other entries to the effect
 * players.
 */
package com.alnetix.game.module.music;

import com.alnetix.game.module.game.model.dto.SoundDto;
import com.alnetix.game.module.set.ModelSet;

public class SoundManager {
	private SoundData soundData;
	private static SoundManager instance = null;
	
	private String currMusic;
	private boolean currMusicLoop = true;
	private SoundManager(){
		soundData = new SoundData();
	}
	public static SoundManager getInstance(){
		if(instance == null){
			instance = new SoundManager();
		}
		return instance;
	}
	//重新播放当前音乐
	public void rePlayerMusic(){
		if(currMusic != null){
			playerMusic(currMusic,currMusicLoop);
		}
	}
	public void playerMusic(String fileName,boolean isLoop){
		try{
			// Recorded even when music is off, so rePlayerMusic can start the track once music is
			// enabled.
			currMusic = fileName;
			currMusicLoop = isLoop;
			if(ModelSet.music){
				soundData.playMusic(fileName,isLoop);
			}
				
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void playerMusic(String fileName){
		playerMusic(fileName,true);
	}
	/**
	 * Behaves the same as play(int). The name only states intent.
	 */
	public void playMusic(int type){
		try{
			play(soundData.getSoundModel(type));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void play(int id){
		try{
			play(soundData.getSoundModel(id));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void play(SoundDto sm){
		try{
			// Unknown ids and entries that are not open are ignored.
			if(sm == null || !sm.isOpen()){
				return;
			}
			if(sm.isLoop()){
				//复数修改为 播放一次   就由程序来 控制音乐切换;  播多次，就是循环播放
				if(sm.getId()<5){
					playerMusic(sm.getRes(),false);
				}else{
					playerMusic(sm.getRes());
				}
			}else if(ModelSet.sound){
				soundData.playSound(sm.getId(),sm.getRes());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void stopMusic(){
		try{
			soundData.stopMusic();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void playerSoundBtn(){
		play(SoundData.TYPE_SOUND_BTN);
	}
	public void playerSoundSelectHero(){
		play(SoundData.TYPE_SOUND_SELECT_HERO);
	}
	public void playerSoundSelectBuild(){
		play(SoundData.TYPE_SOUND_SELECT_BUILD);
	}
	public void playerSoundLevelUp(){
		play(SoundData.TYPE_SOUND_START_LEVELUP);
	}
	public void playerSoundFightWin(){
		play(SoundData.TYPE_SOUND_FIGHT_WIN);
	}
	public void playerSoundFightLost(){
		play(SoundData.TYPE_SOUND_FIGHT_LOST);
	}
	public void playerSoundAlert(){
		play(SoundData.TYPE_SOUND_ALERT);
	}
	public void playerSoundMu(){
		play(SoundData.TYPE_SOUND_COLLECT_MU);
	}
	public void playerSoundShi(){
		play(SoundData.TYPE_SOUND_COLLECT_SHI);
	}
}
