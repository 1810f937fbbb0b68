package com.alnetix.game.module.game.model.body;

/**
 * 资源 
 */
public class ResourceBody {
	//金
	private int money;
	//木
	private int mu;
	//石
	private int shi;
	
	//铁
	private int yu;
	//布
	private int bu;
	//草
	private int cao;
	public ResourceBody(int money,int mu,int shi,int yu,int bu,int cao){
		this.money = money;
		this.mu = mu;
		this.shi = shi;
		this.yu = yu;
		this.bu = bu;
		this.cao = cao;
	}
	//获得金
	public int getMoney(){
		return money;
	}
	//获得木
	public int getMu(){
		return mu;
	}
	//获得石
	public int getShi(){
		return shi;
	}
	//获得鱼
	public int getYu(){
		return yu;
	}
	//获得布
	public int getBu(){
		return bu;
	}
	//获得草
	public int getCao(){
		return cao;
	}
	
	//是否有资源
	public boolean isHaveRes(){
		// True when any one of the six amounts is positive.
		if(money>0||mu>0||shi>0||yu>0||bu>0||cao>0){
			return true;
		}
		return false;
	}
	
	//查看资源的类型,都没有返回-1
	public int getResType(){
		// Checks money, mu, shi, yu, bu and cao in that order; the first positive amount decides, the
		// same way as getResValue.
		if(money>0){
			return 5;
		} else if(mu>0){
			return 7;
		} else if(shi>0){
			return 8;
		} else if(yu>0){
			return 9;
		} else if(bu>0){
			return 10;
		} else if(cao>0){
			return 11;
		}
		return -1;
	}
	
	//查看资源的数值
	public int getResValue(){
		if(money>0){
			return money;
		} else if(mu>0){
			return mu;
		} else if(shi>0){
			return shi;
		} else if(yu>0){
			return yu;
		} else if(bu>0){
			return bu;
		} else if(cao>0){
			return cao;
		}
		return 0;
	}
}
