/*
 * Entry activity: keeps itself in a static field, registers the SDK and statistics listeners with
 * the SDK model, then starts the main game activity and closes itself.
 */
package com.alnetix.xxsj.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alnetix.game.main.HunterMain;
import com.alnetix.game.module.sdk.SDKModel;

/**
 * 游戏主类
 * 
 */
public class GameMain extends Activity{
	
	public static GameMain instance=null;
	
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        GameMain.instance=this;
       
        //初始化第三方接口
        SDKModel.setListener(new SDKConfig());
        SDKModel.setTJListener(new TJInfo());
        
        //调转到游戏入口
		Intent intent = new Intent();
		intent.setClass(this,HunterMain.class);
		startActivity(intent);
		this.finish();
    }
}
