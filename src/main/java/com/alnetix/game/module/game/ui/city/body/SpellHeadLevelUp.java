/*
 * Builds and draws a spell's level-up panel. The second constructor compares the current spell
 * model, the next-level model and the max-level model found by the current model's code, and turns
 * each nonzero stat into an AttBody row. onDraw then paints the icon header, the rows, the wrapped
 * description and a countdown badge. The first constructor only loads the frame bitmaps and caches
 * their sizes, so it runs through this(...) before any rows are built. Used alone it leaves the
 * row list null, which onDrawAttribute allows for. All positions are fixed offsets from left and
 * top.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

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

public class SpellHeadLevelUp{
	private boolean isShow;
	private Bitmap iconBG;
	private Bitmap icon;
	private int left;
	private int top;
	private int right;
	private int bottom;
	private Bitmap bitQuality;

	private String name;
	private String level;
	private String desc;

	private Bitmap bitTimeBG;
	/**
	 * Held in milliseconds: the second constructor multiplies its seconds argument by 1000, so 90
	 * s is stored as 90000, and Tool.getTime formats it on every frame.
	 */
	private long levelUpTime;
	private int timeBGW;
	private int timeBGH;
	private int iconW;
	private int iconH;
	private int iconBGW;
	private int iconBGH;
	
	//显示
	private Vector<AttBody> attList;
	private int attTop;
	private int descTop;
	public SpellHeadLevelUp(int left,int top,int right,int bottom, Bitmap icon) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;

		iconBG = ResourcesModel.getInstance().loadBitmap("scene/build_bg.png");
		
		bitTimeBG = ResourcesModel.getInstance().loadBitmap("scene/timebg.png");
		
		// Half the badge width is cached so that subtracting it centres the badge on x = left+96.
		timeBGW = bitTimeBG.getWidth()/2;
		timeBGH = bitTimeBG.getHeight();
		
		this.icon = icon;
		
		iconBGW = iconBG.getWidth();
		iconBGH = iconBG.getHeight();
		iconW = icon.getWidth(); 
		iconH = icon.getHeight();
		
		isShow = true;
	}
	
	/**
	 * @param time 单位秒
	 */
	public SpellHeadLevelUp(int time,SpellModel model1,SpellModel model2,int left,int top,int right,int bottom) {
		this(left, top, right, bottom, model1.getIcon());
		this.levelUpTime = time*1000;
		name = model2.getName();
		level = ModelTool.getLevelStr(model2.getLevel());
		desc = model2.getDesc();
		
		// The max-level model of the same spell code gives the upper bound for every row, so each
		// row pairs the current (model1), next (model2) and max values.
		SpellModel modelMax = ModelManager.getInstance().getModelSpellMax(model1.getCode());
		
		int att = model1.getSkillValue();
		int att2 = model2.getSkillValue();
		int attMax = modelMax.getSkillValue();
		
		BuffModel buff1 = model1.getSkillModel().getBuffModel();
		BuffModel buff2 = model2.getSkillModel().getBuffModel();
		BuffModel buffMax = modelMax.getSkillModel().getBuffModel();
		
		attList = new Vector<AttBody>();
		// Stat rows start 40 px below top and the description starts 120 px below top;
		// onDrawAttribute spaces the rows 36 px apart.
		attTop = top+40;
		descTop = top+120;
		
		// A positive skill value becomes a damage row with type -5 (CommonAtt.ATT_SHANGHAI). A
		// negative one becomes a healing row with type 0 (ATT_HP), and all three values are
		// negated, so -30/-45/-60 becomes 30/45/60. A value of zero adds no row.
		if(att>0){
			attList.addElement(new AttBody(-5, att, att2, attMax, Tool.getResString(R.string.base_shanghai)+":"));
		}else if(att<0){
			attList.addElement(new AttBody(0, -att, -att2, -attMax, Tool.getResString(R.string.base_backhp)+":"));
		}
		
		// Buff rows are built only when both the current and the max skill carry a buff. Each
		// stat's percent flag is read from the max buff, and type 1 appends "%" to the label.
		if(buff1!=null&&buffMax!=null){
			byte type = buffMax.getOffAttValueType();
			int att0 = buff1.getOffAttValue();
			int att01 = buff2.getOffAttValue();
			int attMax0 = buffMax.getOffAttValue();
			String name0 = null;
			if(att0>=0){
				name0 = Tool.getResString(R.string.base_att)+": +"+att0;
			}else{
				name0 = Tool.getResString(R.string.base_att)+": "+att0;
			}
			if(type==1){
				name0 = name0+"%";
			}
			
			addBodyInfo(CommonAtt.ATT_GJ, att0, att01, attMax0, name0);
			
			type = buffMax.getOffAttSpType();
			att0 = buff1.getOffAttSp();
			att01 = buff2.getOffAttSp();
			attMax0 = buffMax.getOffAttSp();
			name0 = null;
			// Attack-speed labels reverse the sign: a stored 20 shows as "-20" and a stored -20
			// shows as "+20".
			if(att0>0){
				name0 = Tool.getResString(R.string.base_attsp)+": -"+att0;
			}else{
				name0 = Tool.getResString(R.string.base_attsp)+": +"+(-att0);
			}
			if(type==1){
				name0 = name0+"%";
			}
			
			addBodyInfo(CommonAtt.ATT_ATTSP, att0, att01, attMax0, name0);
			
			type = buffMax.getOffMoveSpType();
			att0 = buff1.getOffMoveSp();
			att01 = buff2.getOffMoveSp();
			attMax0 = buffMax.getOffMoveSp();
			name0 = null;
			if(att0>=0){
				name0 = Tool.getResString(R.string.base_movesp)+": +"+att0;
			}else{
				name0 = Tool.getResString(R.string.base_movesp)+": "+att0;
			}
			if(type==1){
				name0 = name0+"%";
			}
			
			addBodyInfo(CommonAtt.ATT_MOVESP, att0, att01, attMax0, name0);
			
			type = buffMax.getOffHpType();
			att0 = buff1.getOffHp();
			att01 = buff2.getOffHp();
			attMax0 = buffMax.getOffHp();
			name0 = null;
			// A non-negative HP buff gets the healing label with "+". A negative one gets the
			// damage label and keeps the value's own minus sign.
			if(att0>=0){
				name0 = Tool.getResString(R.string.base_backhp)+": +"+att0;
			}else{
				name0 = Tool.getResString(R.string.base_shanghai)+": "+att0;
			}
			if(type==1){
				name0 = name0+"%";
			}
			
			addBodyInfo(CommonAtt.ATT_HP, att0, att01, attMax0, name0);
			
			type = buffMax.getOffHpMaxType();
			att0 = buff1.getOffHpMax();
			att01 = buff2.getOffHpMax();
			attMax0 = buffMax.getOffHpMax();
			name0 = null;
			if(att0>=0){
				name0 = Tool.getResString(R.string.base_hpmax)+": +"+att0;
			}else{
				name0 = Tool.getResString(R.string.base_hpmax)+": "+att0;
			}
			if(type==1){
				name0 = name0+"%";
			}
			
			addBodyInfo(CommonAtt.ATT_HPMAX, att0, att01, attMax0, name0);
		}
		
		// The resource row sets the current model's resource type and value against the max
		// model's value. It uses the four-argument AttBody form, which has no next-level value.
		int value1 = model1.getResBody().getResType();
		int value2 = model1.getResBody().getResValue();
		int valueMax = modelMax.getResBody().getResValue();
		attList.addElement(new AttBody(value1,value2,valueMax,RoleBody.getResName(value1)+": "));
	}
	private void addBodyInfo(int type,int att,int att2,int attMax,String name){
		// Rows whose next-level or max value is zero are skipped, so a buff stat the spell leaves
		// at zero adds nothing. If building an AttBody fails, the exception is printed and no row
		// is added.
		if((att2==0||attMax==0)==false){
			try{
				AttBody body = new AttBody(type, att,att2,attMax,name);
				attList.addElement(body);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	public boolean isShow() {
		return isShow;
	}
	/**
	 * Draws only while isShow is true. The header and the time badge share the column centred at
	 * left+96, and the rows start at left+220.
	 */
	public void onDraw(Drawer canvas,Paint paint){
		if(isShow){
			onDrawHead(canvas, paint, left+96, top+92);
			
			onDrawAttribute(canvas, paint, left+220, attTop);
			
			// The description starts one CommonAtt icon width further left than the rows.
			onDrawDesc(canvas, paint, left+220-CommonAtt.getInstance().getIconW(), descTop);
			
			paint.setTextSize(18);
			paint.setTextAlign(Align.CENTER);
			paint.setColor(Color.BLUE);
			
			canvas.drawBitmap(bitTimeBG, left+96-timeBGW, top+10,paint);
			// Paint is set to 18 px, centred and blue for the countdown. Only the alignment is put
			// back to LEFT afterwards, so the size and colour carry over to whatever draws next.
			canvas.drawText(Tool.getTime(levelUpTime), left+96, top+10+timeBGH-4, paint);
			
			paint.setTextAlign(Align.LEFT);
		}
	}
	
	private void onDrawDesc(Drawer canvas,Paint paint,int x,int y){
		try{
			paint.setTextSize(16);
			// The description wraps at 16 px inside a box that ends 20 px inside right and bottom.
			RectTextInfo.getInstance().onDraw(desc, canvas, paint, x, y,right-20, bottom-20, 0, 6, ColorConstant.color_ui_desc,Color.WHITE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void onDrawAttribute(Drawer canvas,Paint paint,int x,int y){
		try{
			if(attList!=null){
				AttBody body;
				// Rows are drawn last to first, but each one sits at y + i*36, so the loop order
				// decides only overlap, not position.
				for(int i=attList.size()-1;i>=0;i--){
					body = attList.elementAt(i);
					body.onDraw(canvas, paint, x, y+i*36);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The frame and the icon are both centred on (x, y) using their cached sizes. The optional
	 * quality bitmap goes at (x-56, y-70), and the name and level go 84 and 104 px below the
	 * centre.
	 */
	private void onDrawHead(Drawer canvas,Paint paint,int x,int y){
		try{
			//边框
			canvas.drawBitmap(iconBG, x-iconBGW/2, y-iconBGH/2,paint);
			canvas.drawBitmap(icon, x-iconW/2, y-iconH/2,paint);
			
			if(bitQuality!=null){
				canvas.drawBitmap(bitQuality, x-56, y-70,paint);
			}
			
			paint.setTextSize(18);
			//绘制名称
			ToolDrawer.getInstance().drawTextAlign(name,canvas,paint,x,y+84);
			//绘制等级
			ToolDrawer.getInstance().drawTextAlign(level,canvas,paint,x,y+104);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
