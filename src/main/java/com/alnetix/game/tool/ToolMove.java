package com.alnetix.game.tool;

/**
 * 移动工具类
 */
public class ToolMove{
	/**
	 * 单例模式
	 */
	private static ToolMove instance=null;
	/**
	 * 单例模式
	 */
	private ToolMove(){}
	/**
	 * 单例模式
	 */
	public static ToolMove getInstance(){
		if(instance==null){
			instance=new ToolMove();
		}
		return instance;
	}
	
	private int disW;
	private int disH;
	
	private int stepCount;
	
	private int movex;
	private int movey;
	
	/**
	 * 移动到终点的处理
	 * @param ml 移动监听器
	 * @param x1 当前的
	 * @param y1 当前的
	 * @param x2 终点的
	 * @param y2 终点的
	 * @param speed 移动的速度
	 */
	public void checkMove(MoveListener ml,int x1,int y1,int x2,int y2,int speed){
		try{
			//-------------横向距离计算
			disW=x2-x1;
			// Within one step of the target, the axis snaps to it and stops counting toward the
			// step count.
			if(Math.abs(disW)<speed){//已经到达距离
				ml.setX(x2);
				x1=x2;
				disW=0;
			}
			//-----------纵向距离计算
			disH=y2-y1;
			if(Math.abs(disH)<speed){//已经到达距离
				ml.setY(y2);
				y1=y2;
				disH=0;
			}
			//-----------速度处理计算
			stepCount=Math.max(Math.abs(disW), Math.abs(disH));//选择距离大的做为步数
			stepCount=stepCount/speed;//计算步数
			
			// Zero only when both axes were within speed and already snapped.
			if(stepCount==0){//已经到达距离
				//----------停止
				ml.moveFinish(ml.getType());
			}else{
				movex=disW/stepCount;
				movey=disH/stepCount;
				//--------移动
				if(movex!=0 || movey!=0){
					ml.setX(movex+x1);
					ml.setY(movey+y1);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 移动监听
	 */
	public interface MoveListener{
		
		/**
		 * 设置横向的坐标
		 * @param x 横向的坐标
		 */
		void setX(int x);
		
		/**
		 * 设置纵向的坐标
		 * @param y 纵向的坐标
		 */
		void setY(int y);
		
		/**
		 * 移动完成
		 */
		void moveFinish(int type);
		
		/**
		 * 获取对象类型
		 * @return 返回类型
		 */
		int getType();
	}
}
