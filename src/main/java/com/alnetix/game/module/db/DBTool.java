/*
 * Persists small typed values (String, int, long, float, boolean) to Android SharedPreferences
 * through one shared DBTool instance. Each value lands in a preferences file named by a
 * product-specific prefix plus a source name; the two-argument saveData and readData overloads
 * forward to the three-argument ones with the default source "common". SharedDataBase supplies the
 * editor or preferences object for the current activity, so storage only works once AppContext
 * holds an activity. Writes commit synchronously, and both writes and reads print and swallow any
 * exception, so reads fall back to the caller's default value.
 */
package com.alnetix.game.module.db;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.alnetix.frame.config.AppConfig;
import com.alnetix.game.app.AppContext;

public class DBTool {
	private static final String DB_PATH = "common";
	/**
	 * Evaluated once when the class is initialized, so the productId config must already be loaded
	 * by then; the prefix has no trailing separator, so a productId of 7 with source "common"
	 * gives the file name com.alnetix.game.app.7common.
	 */
	private static String perUrl = "com.alnetix.game.app."+ AppConfig.getInstance().getConfig("productId");
	private static DBTool instance=null;
	private SharedDataBase sharedDataDB = null;
	
	private DBTool(){
		sharedDataDB = new SharedDataBase();
	}
	/**
	 * Returns null when AppContext has no activity, in which case the save methods write nothing.
	 */
	private Editor getEditor(String DB_NAME){
		Editor editor =  sharedDataDB.DBEditor(AppContext.getActivity(), perUrl+DB_NAME);
		return editor;
	}
	
	/**
	 * Returns null when AppContext has no activity; the read methods then hit a
	 * NullPointerException that their catch turns into the default value.
	 */
	private SharedPreferences getSharedPreferences(String DB_NAME){
		SharedPreferences sp = sharedDataDB.shareRead(AppContext.getActivity(), perUrl+DB_NAME);
		return sp;
	}
	/**
	 * 获取实例对象
	 * @return
	 */
	public static DBTool getInstance(){
		// Created lazily on the first call and reused afterwards.
		if(instance == null){
			instance=new DBTool();
		}
		return instance;
	}
	/*****************************************存储数据****************************************/
	/**
	 * 存储数据
	 * @param name
	 * @param value
	 */
	public void saveData(String name,String value){
		saveData(DB_PATH,name,value);
	}
	/**
	 * 存储数据
	 * @param name
	 * @param value
	 */
	public void saveData(String name,int value){
		saveData(DB_PATH,name,value);
	}
	/**
	 * 存储数据
	 * @param name
	 * @param value
	 */
	public void saveData(String name,long value){
		saveData(DB_PATH,name,value);
	}
	/**
	 * 存储数据
	 * @param name
	 * @param value
	 */
	public void saveData(String name,float value){
		saveData(DB_PATH,name,value);
	}
	/**
	 * 存储数据
	 * @param name
	 * @param value
	 */
	public void saveData(String name,boolean value){
		saveData(DB_PATH,name,value);
	}
	/*****************************************读取数据****************************************/
	/**
	 * 读取数据
	 * @param name
	 * @return
	 */
	public String readData(String name,String normal) {
		return readData(DB_PATH,name,normal);
	}
	/**
	 * 读取数据
	 * @param name
	 * @return
	 */
	public long readData(String name,long normal) {
		return readData(DB_PATH,name,normal);
	}
	/**
	 * 读取数据
	 * @param name
	 * @return
	 */
	public int readData(String name,int normal) {
		return readData(DB_PATH,name,normal);
	}
	/**
	 * 读取数据
	 * @param name
	 * @return
	 */
	public float readData(String name,float normal) {
		return readData(DB_PATH,name,normal);
	}
	/**
	 * 读取数据
	 * @param name
	 * @return
	 */
	public boolean readData(String name,boolean normal) {
		return readData(DB_PATH,name,normal);
	}
	/*****************************************存储数据****************************************/
	/**
	 * 存储数据
	 * @param name
	 * @param value
	 */
	public void saveData(String source,String name,String value){
		// Failures while opening or writing are printed and swallowed, so callers get no sign that
		// a value was not stored.
		Editor editor = null;
		try {
			editor = getEditor(source);
			if(editor != null){
				editor.putString(name, value);
				// commit writes synchronously before the method returns, so a readData right after
				// sees the new value.
				editor.commit();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			if(editor != null){
				editor.clear();
			}
		}
	}
	/**
	 * 存储数据
	 * @param name
	 * @param value
	 */
	public void saveData(String source,String name,int value){
		Editor editor = null;
		try {
			editor = getEditor(source);
			if(editor != null){
				editor.putInt(name, value);
				editor.commit();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			if(editor != null){
				editor.clear();
			}
		}
	}
	/**
	 * 存储数据
	 * @param name
	 * @param value
	 */
	public void saveData(String source,String name,long value){
		Editor editor = null;
		try {
			editor = getEditor(source);
			if(editor != null){
				editor.putLong(name, value);
				editor.commit();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			if(editor != null){
				editor.clear();
			}
		}
	}
	/**
	 * 存储数据
	 * @param name
	 * @param value
	 */
	public void saveData(String source,String name,float value){
		Editor editor = null;
		try {
			editor = getEditor(source);
			if(editor != null){
				editor.putFloat(name, value);
				editor.commit();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			if(editor != null){
				editor.clear();
			}
		}
	}
	/**
	 * 存储数据
	 * @param name
	 * @param value
	 */
	public void saveData(String source,String name,boolean value){
		Editor editor = null;
		try {
			editor = getEditor(source);
			if(editor != null){
				editor.putBoolean(name, value);
				editor.commit();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			if(editor != null){
				editor.clear();
			}
		}
	}
	/*****************************************读取数据****************************************/
	/**
	 * 读取数据
	 * @param name
	 * @return
	 */
	public String readData(String source,String name,String normal) {
		// Also falls back to the default when the key holds another type, since getString then
		// throws ClassCastException, which is caught here; for example a key saved with
		// saveData(name, 5) and read as a String returns normal.
		SharedPreferences sp = null;
		try {
			sp = getSharedPreferences(source);
			normal = sp.getString(name, normal);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return normal;
	}
	/**
	 * 读取数据
	 * @param name
	 * @return
	 */
	public long readData(String source,String name,long normal) {
		SharedPreferences sp = null;
		try {
			sp = getSharedPreferences(source);
			// Android's getLong also throws if the stored value is an int, so a value saved as int
			// must be read back with the int overload or the default comes back.
			normal = sp.getLong(name, normal);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return normal;
	}
	/**
	 * 读取数据
	 * @param name
	 * @return
	 */
	public int readData(String source,String name,int normal) {
		SharedPreferences sp = null;
		try {
			sp = getSharedPreferences(source);
			normal = sp.getInt(name, normal);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return normal;
	}
	/**
	 * 读取数据
	 * @param name
	 * @return
	 */
	public float readData(String source,String name,float normal) {
		SharedPreferences sp = null;
		try {
			sp = getSharedPreferences(source);
			normal = sp.getFloat(name, normal);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return normal;
	}
	/**
	 * 读取数据
	 * @param name
	 * @return
	 */
	public boolean readData(String source,String name,boolean normal) {
		SharedPreferences sp = null;
		try {
			sp = getSharedPreferences(source);
			normal = sp.getBoolean(name, normal);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return normal;
	}
	
}
