/*
 * Extends the six resource amounts with an item ID and an item count, both fixed at construction
 * because no setters exist.
 */
package com.alnetix.game.module.game.model.body;

/**
 * 资源-道具 
 */
public class ResourceBodyItem extends ResourceBody {
	//道具ID
	private String itemId;
	//道具数量
	private int itemNum;
	
	public ResourceBodyItem(int money, int mu, int shi,
            int yu, int bu, int cao,String itemID,int itemNum) {
	    super(money, mu, shi, yu, bu, cao);
	    this.itemId = itemID;
	    this.itemNum = itemNum;
    }
	
	public String getItemId() {
    	return itemId;
    }

	public int getItemNum() {
    	return itemNum;
    }
}
