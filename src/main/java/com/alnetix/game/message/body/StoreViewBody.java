/*
 * Decodes one store item for display: record id, name, several reward amounts, price, icon,
 * purchase limit, type and currency type.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class StoreViewBody implements Body  {
    String storeID;//记录ID
    String  name;//商店商品名称
    int yb;
    int money;//银币
    int    exp;//经验
    byte    mu;//木材
    byte    shi;//石头
    int    price;//价格
    String  icon;//图标
    /**
     * This is a signed byte, so the limit can only range from -128 to 127.
     */
    byte   buyCount;//购买数量,-1代表无限购买
	byte type;//类型
	byte Currency;//货币类型
	
	
	
	public byte getType() {
		return type;
	}
	public byte getCurrency() {
		return Currency;
	}
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}
	@Override
	public void decode(DataInputStream dis) throws Exception {
        // Read order differs from field order: type and Currency come before buyCount, which is
        // the last byte of the record. Swapping them would misassign all three.
        this.storeID=dis.readUTF();
        this.name=dis.readUTF();
        this.yb=dis.readInt();
        this.money=dis.readInt();
        this.exp=dis.readInt();
        // mu and shi are single signed bytes, so a value above 127 reads as negative.
        this.mu=dis.readByte();
        this.shi=dis.readByte();
        this.price=dis.readInt();
        this.icon=dis.readUTF();
        this.type=dis.readByte();
        this.Currency=dis.readByte();
        this.buyCount=dis.readByte();
    }

	public String getStoreID() {
		return storeID;
	}
	public String getName() {
		return name;
	}
	public int getYb() {
		return yb;
	}
	public int getMoney() {
		return money;
	}
	public int getExp() {
		return exp;
	}
	public byte getMu() {
		return mu;
	}
	public byte getShi() {
		return shi;
	}
	public int getPrice() {
		return price;
	}
	public String getIcon() {
		return icon;
	}
	public byte getBuyCount() {
		return buyCount;
	}
	

}
