/*
 * Decodes a store listing (command 68003): the time left before refresh, a maximum purchase count,
 * and then a byte-counted list of goods, each decoded by its own StoreViewBody. Encode writes
 * nothing.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.StoreViewBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class StoreViewResp extends Message {

	// 商品列表
	private StoreViewBody[] goodsNoneList;

	/** 剩余刷新时间 */
	private int goodsTime;

	/** 最大可购买数量 */
	private byte maxBuyCount;

	public StoreViewResp() {
		commandId = 68003;
	}

	public StoreViewBody[] getGoodsNoneList() {
		return goodsNoneList;
	}

	public int getGoodsTime() {
		return goodsTime;
	}

	public byte getMaxBuyCount() {
		return maxBuyCount;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		// The two scalar fields come before the list on the wire, which is not the order in which
		// the fields are declared.
		goodsTime = dis.readInt();
		maxBuyCount = dis.readByte();
		// A count of zero or a negative byte leaves goodsNoneList null rather than empty, so
		// callers must check for null.
		byte num = dis.readByte();
		if (num > 0) {
			goodsNoneList = new StoreViewBody[num];
			for (int i = 0; i < num; i++) {
				// Each body consumes its own bytes from the shared stream, so the items must be
				// decoded in sequence.
				goodsNoneList[i] = new StoreViewBody();
				goodsNoneList[i].decode(dis);
			}
		}
	}
}
