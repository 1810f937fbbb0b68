/*
 * Builds five fixed slots, each from an interval script and a percentage string; an empty interval
 * leaves its slot null.
 */
package com.alnetix.game.module.game.model.body;

import com.alnetix.game.module.game.model.ModelTool;

/**
 * 城楼伤害继承
 */
public class QLBody {
	//默认五个城楼
	private QuJian[] qlList = new QuJian[5];
	
	public QLBody(String ql1,String ql2,String ql3,String ql4,String ql5
		,String bf1,String bf2,String bf3,String bf4,String bf5){
		qlList[0] = getQuJian(ql1, bf1);
		qlList[1] = getQuJian(ql2, bf2);
		qlList[2] = getQuJian(ql3, bf3);
		qlList[3] = getQuJian(ql4, bf4);
		qlList[4] = getQuJian(ql5, bf5);
	}
	
	private QuJian getQuJian(String qj,String bf){
		// Only the interval is checked for emptiness, so a present interval with an empty
		// percentage string fails in Integer.valueOf.
		if(!ModelTool.isEmptyValue(qj)){
			return new QuJian(qj,bf);
		} else {
			return null;
		}
	}
	
	/**
	 * 伤害区间内部类
	 */
	class QuJian{
		//开始
		int start;
		//结束
		int end;
		//伤害百分比
		int bf;
		
		public QuJian(String qj,String bf){
			// The interval script is "start,end", so "0,50" gives start 0 and end 50.
			String[] data = qj.split(",");
			start = Integer.valueOf(data[0]);
			end = Integer.valueOf(data[1]);
			this.bf = Integer.valueOf(bf);
		}
	}
}
