/*
 * Builds five label/value rows for a spell: range, valid targets, attack type, production time,
 * and either the effect duration or the use count. onDraw prints each label at the left and its
 * value right-aligned in blue, then underlines the row. Rows are 24px apart inside a 68px inset
 * from both sides.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.model.SpellModel;
import com.alnetix.game.tool.Tool;

import java.util.Vector;

/**
 * 法术属性信息
 */
public class SpellAttributeInfo {
	private int left,top,right;
	private Vector<String[]> attList;
	
	private SpellAttributeInfo(int left,int top,int right){
		this.left = left;
		this.top = top;
		this.right = right;
	}
	
		public SpellAttributeInfo(SpellModel m,int left,int top,int right){
			this(left,top,right);
			SkillActiveModel sModel = m.getSkillModel();
			attList = new Vector<String[]>();
			attList.addElement(new String[]{Tool.getResString(R.string.fight_rect)+":",ModelTool.getSkillRectStr(sModel)});
			attList.addElement(new String[]{Tool.getResString(R.string.fight_canatt)+":", ModelTool.getSkillYouXiaoStr(sModel)});
			attList.addElement(new String[]{Tool.getResString(R.string.fight_atttype)+":", ModelTool.getAttType(sModel)});
			// Production time is given in seconds and converted to milliseconds for Tool.getTime.
			attList.addElement(new String[]{Tool.getResString(R.string.spell_time)+":",Tool.getTime(m.getProdTime()*1000)});
			// A count of 0 means the skill is shown by duration (getTimeCount). Otherwise the
			// count is shown with its unit, e.g. 3 becomes "3" plus the unit string.
			if(sModel.getCount()==0){
				attList.addElement(new String[]{Tool.getResString(R.string.skill_run_count)+":",Tool.getTime(sModel.getTimeCount())});
			}else{
				attList.addElement(new String[]{Tool.getResString(R.string.skill_run_count)+":",sModel.getCount()+Tool.getResString(R.string.unit_ci)});
			}
		}
	
	
	public void onDraw(Drawer g,Paint p){
		onDrawAtt(g, p, left+68, top+40,right-68);
	}
	
	private void onDrawAtt(Drawer g,Paint p,int left,int top,int right){
		try {
			p.setTextSize(18);
			for(int i=0;i<attList.size();i++){
				ToolDrawer.getInstance().drawText(attList.elementAt(i)[0], g, p, left, top+i*24);
				
				// The value colour and right alignment are set only for the value text. Black and
				// left alignment are put back so the underline and the next label use them.
				p.setColor(Color.rgb(65, 103, 150));
				p.setTextAlign(Align.RIGHT);
				g.drawText(attList.elementAt(i)[1], right, top+i*24, p);
				p.setTextAlign(Align.LEFT);
				p.setColor(Color.BLACK);
				
				// The underline runs 4px below the row's text baseline across the full inset
				// width.
				g.drawLine(left, top+i*24+4, right, top+i*24+4, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
