/*
 * Reads sound definitions from a bundled data file into a map keyed by id. It then creates one
 * AsyncPlayer per id plus a separate music player, and plays raw resources through a URI built
 * from the package name and file name. The constructor order matters: initSoundData must fill
 * soundModelList before initPlayerList iterates it. If reading fails partway, only the entries
 * already read get players.
 */
package com.alnetix.game.module.music;

import android.annotation.SuppressLint;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.game.model.dto.SoundDto;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class SoundData {
	/**
	 * Loaded through the class loader, not the asset manager.
	 */
	private static final String path = "/assets/res/data/SoundDto.txt";
	//音乐路径
	protected static final String musicUrl = 
			"android.resource://"
					+AppContext.getActivity().getPackageName()
					+"//raw//";
	//音乐管理器
	private AsyncPlayer musicPlayer;
	//音效播放列表
	private Map<Integer,AsyncPlayer> playerList;
	//ID  SoundDto
	private Map<Integer,SoundDto> soundModelList;
	public static final int TYPE_MUSIC_KL = 1;
	public static final int TYPE_MUSIC_QH = 2;
	public static final int TYPE_MUSIC_SS = 3;
	public static final int TYPE_MUSIC_FIGHT = 4;
	public static final int TYPE_MUSIC_LOGIN = 5;
	public static final int TYPE_MUSIC_PLOT = 6;
	public static final int TYPE_SOUND_BTN = 7;
	public static final int TYPE_SOUND_SELECT_HERO = 8;
	public static final int TYPE_SOUND_SELECT_BUILD = 9;
	public static final int TYPE_SOUND_START_LEVELUP = 10;//升级
	public static final int TYPE_SOUND_FIGHT_WIN = 11;
	public static final int TYPE_SOUND_FIGHT_LOST = 12;
	public static final int TYPE_SOUND_ALERT = 13;//警报
	public static final int TYPE_SOUND_COLLECT_MU = 14;//伐木
	public static final int TYPE_SOUND_COLLECT_SHI = 15;//掘石
	public static final int TYPE_SOUND_COLLECT_YU = 16;//捕鱼
	public SoundData(){
		initSoundData();
		initPlayerList();
	}
	public SoundDto getSoundModel(int type){
		return soundModelList.get(type);
	}
	public void playMusic(String fileName,boolean isLoop){
		try{
			// The current track is stopped first, so only one music track plays at a time.
			musicPlayer.stop();
			musicPlayer.play(AppContext.getActivity()
					,Uri.parse(musicUrl+fileName)
					,isLoop,AudioManager.STREAM_MUSIC);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void playMusic(String fileName){
		playMusic(fileName,true);
	}
	public void stopMusic(){
		musicPlayer.stop();
	}
	public void playSound(int id,String fileName){
		try{
			// An id with no player yields null. The resulting exception is caught, and that sound
			// is skipped.
			playerList.get(id).play(AppContext.getActivity()
					,Uri.parse(musicUrl+fileName)
					,false,AudioManager.STREAM_MUSIC);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化音效信息
	 */
	private void initSoundData(){
		DataInputStream dis = null;
		InputStream raf = null;
		try{
			soundModelList = new HashMap<Integer,SoundDto>();
			raf = getClass().getResourceAsStream(path);
			dis = new DataInputStream(raf);
			//文件结构
			//soundModel.size
			//soundModel.build   soundModel.build  以此类推
			int iLen = dis.readInt();
			String line;
			for(int i=0;i<iLen;i++){
				line = dis.readUTF();
				SoundDto soundModel = new SoundDto();
				soundModel.build(line);
				soundModelList.put(soundModel.getId(), soundModel);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Both streams are closed on every path, and close errors are ignored.
			if(raf != null){
				try{
					raf.close();
				}catch(Exception e){}
			}
			if(dis != null){
				try{
					dis.close();
				}catch(Exception e){}
			}
		}
	}
	/**
	 * 初始化音效播放器
	 */
	private void initPlayerList(){
		try{
			playerList = new HashMap<Integer,AsyncPlayer>();
			AsyncPlayer player;
			SoundDto soundModel;
			Iterator<Integer> itr = soundModelList.keySet().iterator();
			int key;
			while(itr.hasNext()){
				key = itr.next();
				soundModel = soundModelList.get(key);
				// Each effect player is tagged with its sound id. The music player below uses "0".
				player = new AsyncPlayer(String.valueOf(soundModel.getId()));
				playerList.put(key, player);
			}
			musicPlayer = new AsyncPlayer("0");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
