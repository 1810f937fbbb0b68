/*
 * Builds six label/value rows at construction from the unit's defence type, its fight body and
 * that body's skill, then draws them as a table. Each label sits on the left and its value is
 * right-aligned in a fixed blue, with a separator line under the row and rows 24 pixels apart.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.model.body.UnitFightBody;
import com.alnetix.game.tool.Tool;

public class FightBodyUIInfo
{
	private String[][] attList;
	public FightBodyUIInfo(int defType,UnitFightBody fightBody)
	{
		final int num=6;
		SkillActiveModel skill=fightBody.getSkillModel();
		attList=new String[num][];
		attList[0]=new String[]{Tool.getResString(R.string.base_deftype)+":",ModelTool.getDefTypeStr(defType)};
		attList[1]=new String[]{Tool.getResString(R.string.fight_like)+":",ModelTool.getAttLikeStr(skill.getDefTypeAdd())};
		//攻速
		attList[2]=new String[]{Tool.getResString(R.string.fight_sp)+":",Tool.getMiaoFloat(fightBody.getAttSp())};
		//范围
		attList[3]=new String[]{Tool.getResString(R.string.fight_rect)+":",ModelTool.getSkillRectStr(skill)};
		//距离
		attList[4]=new String[]{Tool.getResString(R.string.fight_dis)+":",skill.getAttDisMin()==0?
				String.valueOf(skill.getAttDisMax()):
				(skill.getAttDisMin()+"-"+skill.getAttDisMax())};
		//攻击类型
		attList[5]=new String[]{Tool.getResString(R.string.fight_atttype)+":",ModelTool.getAttType(skill)};
	}
	public void onDraw(Drawer canvas,Paint paint,int left,int top,int right){
		try{
			for(int i=0;i<attList.length;i++){
				ToolDrawer.getInstance().drawText(attList[i][0], canvas, paint, left, top+i*24);
				// Colour and alignment are set for the value and then restored to black and
				// left-aligned, so the next label and the separator use them, and the caller gets
				// the paint back in that state.
				paint.setColor(Color.rgb(65, 103, 150));
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(attList[i][1], right, top+i*24, paint);
				paint.setTextAlign(Paint.Align.LEFT);
				paint.setColor(Color.BLACK);
				canvas.drawLine(left, top+i*24+4, right, top+i*24+4, paint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
