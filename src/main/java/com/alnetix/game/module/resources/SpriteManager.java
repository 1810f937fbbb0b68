/*
 * Caches XmlSprite objects keyed by path joined to sprite name, building each on first request.
 * The table is created lazily, so it is rebuilt after ReleaseAll.
 */
package com.alnetix.game.module.resources;

import com.alnetix.game.module.resources.sprite.spritexml.XmlSprite;

import java.util.Enumeration;
import java.util.Hashtable;

public class SpriteManager {
	Hashtable<String, XmlSprite> hashTable=null;
	
	private Hashtable<String, XmlSprite> getHashTable(){
		if(hashTable==null){
			hashTable=new Hashtable<String, XmlSprite>();
		}
		return hashTable;
	}
	protected XmlSprite getXmlSprite(String strUrl,String strSpriteName){
		if(!getHashTable().containsKey(strUrl+strSpriteName)){
			try{
				// If the constructor throws, nothing is stored and the lookup below returns null,
				// so the next call tries again.
				getHashTable().put(strUrl+strSpriteName, new XmlSprite(strUrl,strSpriteName));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return (XmlSprite)getHashTable().get(strUrl+strSpriteName);
	}
	
	/**
	 * Expects the joined key, e.g. "a/" plus "b" gives "a/b".
	 */
	protected void ReleaseXmlSprite(String strSpriteName){
		if(getHashTable().containsKey(strSpriteName)){
			getHashTable().remove(strSpriteName);
		}
	}
	
	public void ReleaseAll(){
		if(hashTable!=null){
			Enumeration<String> enumer = hashTable.keys();  
			String strMsg;
			while (enumer.hasMoreElements()) { 
				strMsg = enumer.nextElement();  
				hashTable.get(strMsg).ReleaseActcion();
			}  	
			hashTable.clear();
			hashTable=null;
		}
	}
}
