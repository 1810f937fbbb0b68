/*
 * Debug-only logging: each method prints only when the SDK model reports debug mode.
 */
package com.alnetix.game.debug;

import android.util.Log;

import com.alnetix.game.module.sdk.SDKModel;

public class LogInfo {
	public static void println(String v){
		if(SDKModel.getInstance().isDebug()){
			System.out.println(v);
		}
	}
	public static void println(long v){
		if(SDKModel.getInstance().isDebug()){
			System.out.println(v);
		}
	}
	public static void println(String src,String v){
		if(SDKModel.getInstance().isDebug()){
			Log.v(src, v);
		}
	}
	public static void err(String v){
		if(SDKModel.getInstance().isDebug()){
			System.err.println(v);
		}
	}
	/**
	 * Throws and catches at once, only to print a stack trace that shows the caller.
	 */
	public static void debugException(String v){
		if(SDKModel.getInstance().isDebug()){
			try {
				throw new GameException(v);
			} catch (Exception e) {//只允许在调试模式下运行
				e.printStackTrace();
			}
		}
	}
}
