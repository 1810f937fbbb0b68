/*
 * Cache of Sprite objects keyed by name, reached through the protected getInstance. Each Sprite is
 * built on first request and then shared. The table is created lazily, so it returns after
 * ReleaseAll.
 */
package com.alnetix.game.module.resources.sprite;

import java.util.Enumeration;
import java.util.Hashtable;

public class SpriteManager {
	private static SpriteManager instance=null;
	private Hashtable<String, Sprite> hashTable=null;
	
	private SpriteManager(){
		hashTable=null;
	}
	
	protected static SpriteManager getInstance(){
		if(instance==null){
			instance=new SpriteManager();
		}
		return instance;
	}
	
	private Hashtable<String, Sprite> getHashTable(){
		if(hashTable==null){
			hashTable=new Hashtable<String, Sprite>();
		}
		return hashTable;
	}
	protected Sprite getSprite(String name){
		if(!getHashTable().containsKey(name)){
			try{
				// When the Sprite constructor throws, nothing is stored and get below returns
				// null.
				getHashTable().put(name, new Sprite(name));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return (Sprite)getHashTable().get(name);
	}
	
	protected void ReleaseXmlSprite(String strSpriteName){
		if(getHashTable().containsKey(strSpriteName)){
			getHashTable().remove(strSpriteName);
		}
	}
	
	protected void ReleaseAll(){
		if(hashTable!=null){
			Enumeration<String> enumer = hashTable.keys();  
			// An exception on one entry ends the loop, but the table is still cleared below.
			try{
				while (enumer.hasMoreElements()) { 
					hashTable.get(enumer.nextElement()).ReleaseActcion();
				}  
			}catch(Exception e){
				e.printStackTrace();
			}
			hashTable.clear();
			hashTable=null;
		}
	}
}
