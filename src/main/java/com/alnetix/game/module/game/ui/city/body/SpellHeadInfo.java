/*
 * Builds and draws the info panel for a spell. It shows an icon, name, level text and description,
 * plus a Vector of AttBody rows, each compared against the max-level spell of the same code. The
 * rows are: a damage or healing row from the skill value, up to five buff rows when both levels
 * have a buff, and a resource cost row that is always last. onDraw places the icon block, the rows
 * from attTop and the description from descTop.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.BuffModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SpellModel;
import com.alnetix.game.module.game.ui.common.CommonAtt;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;

import java.util.Vector;

/**
 * 法术升级时的属性
 * 头像信息
 */
public class SpellHeadInfo {
	private int left,top,right,bottom;
	private int attTop,descTop;
	private Bitmap iconBG;
	private Bitmap icon;
	private Bitmap bitQuality;
	private String name;
	private String level;
	private String desc;
	private int iconBGW,iconBGH;
	private int iconW,iconH;
	private Vector<AttBody> attList;
	private boolean isShow;
	
	/**
	 * Shared setup: loads the icon background, caches the bitmap sizes and marks the panel
	 * visible. icon must be non-null.
	 */
	private SpellHeadInfo(int left,int top,
			int right,int bottom,Bitmap icon){
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		iconBG = ResourcesModel.getInstance().loadBitmap("scene/build_bg.png");
		this.icon = icon;
		iconBGW = iconBG.getWidth();
		iconBGH = iconBG.getHeight();
		iconW = icon.getWidth();
		iconH = icon.getHeight();
		isShow = true;
	}
	
	/**
	 * 参数1指定法术模板
	 */
	public SpellHeadInfo(SpellModel m,int left,int top,
			int right,int bottom){
		this(left,top,right,bottom,m.getIcon());
		name = m.getName();
		level = ModelTool.getLevelStr(m.getLevel());
		desc = m.getDesc();
		SpellModel mMax = ModelManager.getInstance().getModelSpellMax(m.getCode());
		
		//属性值
		int att = m.getSkillValue();
		int attMax = mMax.getSkillValue();
		attList = new Vector<AttBody>();
		// Unlike the soldier panel, these positions are fixed and do not move with the number of
		// rows.
		attTop = top+40;
		descTop = top+120;
		// A positive skill value becomes a damage row with type -5. A negative value is healing,
		// shown as an hp row with both values negated, e.g. -50 becomes "+" with 50. Zero adds no
		// row.
		if(att>0){
			attList.addElement(new AttBody(-5,att,attMax,Tool.getResString(R.string.base_shanghai)+": "));
		}else if(att<0){
			attList.addElement(new AttBody(0,-att,-attMax,Tool.getResString(R.string.base_hp)+": +"));
		}
		
		BuffModel bModel = m.getSkillModel().getBuffModel();
		BuffModel bModelMax = mMax.getSkillModel().getBuffModel();
		if(bModel!=null&&bModelMax!=null){
			// Whether "%" is added depends on the max-level buff's value type, not the current
			// one.
			byte typeValue = bModelMax.getOffAttValueType();
			int value = bModel.getOffAttValue();
			int valueMax = bModelMax.getOffAttValue();
			String str = Tool.getResString(R.string.base_att);
			// The label carries its own sign, e.g. 10 gives ": +10" and -5 gives ": -5".
			if(value>=0){
				str+=": +"+value;
			}else{
				str+=": "+value;
			}
			if(typeValue==1){
				str = str+"%";
			}
			// The buff rows use type codes 3, -7, -6, 0 and -8 for attack, attack speed, move
			// speed, hp and max hp.
			addBodyInfo(3,value,valueMax,str);
			
			typeValue = bModelMax.getOffAttSpType();
			value = bModel.getOffAttSp();
			valueMax = bModelMax.getOffAttSp();
			str = Tool.getResString(R.string.base_attsp);
			// Attack speed flips the sign shown: 20 displays ": -20", while -20 and 0 display ":
			// +20" and ": +0".
			if(value>0){
				str+=": -"+value;
			}else{
				str+=": +"+(-value);
			}
			if(bModelMax.getOffAttSpType()==1){
				str = str+"%";
			}
			addBodyInfo(-7,value,valueMax,str);
			
			typeValue = bModelMax.getOffMoveSpType();
			value = bModel.getOffMoveSp();
			valueMax = bModelMax.getOffMoveSp();
			str = Tool.getResString(R.string.base_movesp);
			if(value>=0){
				str+=": +"+value;
			}else{
				str+=": "+value;
			}
			if(bModelMax.getOffMoveSpType()==1){
				str = str+"%";
			}
			addBodyInfo(-6,value,valueMax,str);
			
			typeValue = bModelMax.getOffHpType();
			value = bModel.getOffHp();
			valueMax = bModelMax.getOffHp();
			str = Tool.getResString(R.string.base_hp);
			if(value>=0){
				str+=": +"+value;
			}else{
				str+=": "+value;
			}
			if(bModelMax.getOffHpType()==1){
				str = str+"%";
			}
			addBodyInfo(0,value,valueMax,str);
			
			typeValue = bModelMax.getOffHpMaxType();
			value = bModel.getOffHpMax();
			valueMax = bModelMax.getOffHpMax();
			str = Tool.getResString(R.string.base_hpmax);
			if(value>=0){
				str+=": +"+value;
			}else{
				str+=": "+value;
			}
			if(bModelMax.getOffHpMaxType()==1){
				str = str+"%";
			}
			addBodyInfo(-8,value,valueMax,str);
		}
		
		// The resource cost row is added after every other row, so it is always last.
		int resType = m.getResBody().getResType();
		int resValue = m.getResBody().getResValue();
		int resValueMax = mMax.getResBody().getResValue();
		attList.addElement(new AttBody(resType,resValue,resValueMax,RoleBody.getResName(resType)+": "));
	}
	
	private void addBodyInfo(int modelType,int value,int valueMax,String str){
		// A buff field whose max-level value is 0 gets no row, even if the current value is not
		// zero.
		if(valueMax==0){
			return;
		}
		try {
			AttBody b = new AttBody(modelType,value,valueMax,str);
			// Buff rows get draw type 2; the damage, healing and resource rows never call
			// setDrawType.
			b.setDrawType((byte)2);
			attList.addElement(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 是否显示
	 * @return boolean
	 */
	public boolean isShow(){
		return isShow;
	}
	
	public void onDraw(Drawer g,Paint p){
		if(!isShow)return;
		onDrawHead(g,p,left+96,top+92);
		onDrawAttribute(g,p,left+220,attTop);
		// The description starts left of the attribute column by the shared attribute icon width.
		onDrawDesc(g,p,left+220-CommonAtt.getInstance().getIconW(),descTop);
	}
	
	private void onDrawDesc(Drawer g,Paint p,int x,int y){
		try {
			p.setTextSize(16);
			RectTextInfo.getInstance().onDraw(desc, g, p, x, y, right-20, bottom-20,
					0, 6, ColorConstant.color_ui_desc, Color.WHITE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void onDrawAttribute(Drawer g,Paint p,int x,int y){
		try {
			if(attList!=null){
				// Rows are drawn last to first, but each y still comes from its index, so
				// positions match forward order: row i sits at attTop + i*36.
				for(int i=attList.size()-1;i>=0;i--){
					attList.elementAt(i).onDraw(g, p, x, y+i*36);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void onDrawHead(Drawer g,Paint p,int x,int y){
		try {
			g.drawBitmap(iconBG, x-iconBGW/2, y-iconBGH/2, p);
			g.drawBitmap(icon, x-iconW/2, y-iconH/2, p);
			if(bitQuality!=null){
				g.drawBitmap(bitQuality, x-56, y-70, p);
			}
			p.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(name, g, p, x, y+84);
			ToolDrawer.getInstance().drawTextAlign(level, g, p, x, y+104);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
