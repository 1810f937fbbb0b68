/*
 * Single access point for game resources. It adds "res/" to relative paths and hands bitmap loads
 * to BitmapManager with the source type from ToolSystem.resType. It also passes XML sprite lookups
 * to the cached SpriteManager and raw streams to ToolSystem. The instance and its two managers are
 * created on the first getInstance call and shared afterwards.
 */
package com.alnetix.game.module.resources;

import android.graphics.Bitmap;

import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSprite;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteEvent;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;

import java.io.InputStream;

/**
 * 资源数据模型
 * 1、获取InputStream
 * 2、获取图片
 * 3、获取动画
 */
public class ResourcesModel{
	private static ResourcesModel instance=null;
	private static final String url="res/";
	/**图片管理器**/
	private BitmapManager bitManager=null;
	/**动画管理器**/
	private SpriteManager spriteManager=null;
	private ResourcesModel(){
		bitManager=new BitmapManager();
		spriteManager=new SpriteManager();
	}

	public static ResourcesModel getInstance(){
		if (instance == null) {
			instance = new ResourcesModel();
		}
		return instance;
	}
	
	/**
	 * 图片加载组
	 * @param strUrl
	 * @return
	 */
	public Bitmap[] loadBitmap(String[] strUrl){
		// A null or empty path array gives null, and a null entry leaves its slot null. Any
		// exception discards the whole result.
		Bitmap[] img = null;
		try{
			if(strUrl!= null && strUrl.length > 0){
				img = new Bitmap[strUrl.length];
				for (int i = 0; i < strUrl.length; i++) {
					if(strUrl[i]!=null){
						img[i] = loadBitmap(strUrl[i]);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			img = null;
		}
		return img;
	}

	/**
	 * 图片加载单
	 * @param strUrl
	 * @return
	 */
	public Bitmap loadBitmap(String strUrl){
		// Example: "h1/zou/1001.png" is cached and opened as "res/h1/zou/1001.png".
		return bitManager.loadBitmap(url+strUrl, ToolSystem.resType);
	}

	/**
	 * 图片加载单
	 * @param strUrl
	 * @return
	 */
	public Bitmap loadBitmapSprite(String strUrl){
		// Unlike loadBitmap, no "res/" prefix is added, so callers pass the full path.
		return bitManager.loadBitmap(strUrl, ToolSystem.resType);
	}

	/**
	 * @param path
	 * @param name
	 * @return
	 */
	public XmlSpriteInfo getXmlspriteInfo(String path,String name){
		return new XmlSpriteInfo(path, name);
	}

	/**
	 * @param sender 动画回调
	 * @param path
	 * @param name
	 * @return
	 */
	public XmlSpriteInfo getXmlspriteInfo(
				XmlSpriteEvent sender,String path,String name)
	{
		return new XmlSpriteInfo(sender, path, name);
	}

	/**
	 * @param strUrl	：资源路径
	 * @param strSpriteName	：资源名字
	 * @return
	 */
	public XmlSprite getXmlSprite(String strUrl,String strSpriteName){
		return spriteManager.getXmlSprite(strUrl, strSpriteName);
	}
	
	public InputStream getInputStream(String strUrl){
		return ToolSystem.getInstance().getInputStream(AppContext.getActivity(), url+strUrl);
	}
	
	/**
	 * 释放所有资源
	 */
	public void removeResAll(){
		// Only requests a garbage collection; neither manager's cache is cleared here.
		System.gc();
	}
}
