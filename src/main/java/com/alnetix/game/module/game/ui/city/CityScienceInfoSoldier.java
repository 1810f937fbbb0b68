/*
 * Fills the science detail panel for a soldier science item by looking up soldier models for the
 * current and next science levels. The top area shows a level-up comparison and the bottom area
 * shows the next soldier's attributes.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ScienceModel;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.city.body.NpcInfoAttribute;
import com.alnetix.game.module.game.ui.city.body.NpcInfoHeadLevelUpSoldier;
import com.alnetix.game.module.game.unit.build.BuildBase;

/**
 * 士兵信息
 */
public class CityScienceInfoSoldier extends CityScienceInfo
{

	// 录取对象
	private SoldierModel modelSoldier;
	private SoldierModel modelSoldierNext;

	private NpcInfoHeadLevelUpSoldier npcInfoHeadLevelUp;// 升级信息
	private NpcInfoAttribute npcInfoAtt;// 属性详情

	public CityScienceInfoSoldier(UIListener listener, BuildBase build,ScienceModel model,
			ScienceModel modelNext, boolean isHui, boolean isResGou)
	{
		super(listener,build, model,modelNext, isHui, isResGou);
	}

	@Override
	public boolean onInit()
	{
		// Layout must succeed first, because both widgets are placed in rectTop and rectBottom
		// from the base class.
		if (super.onInit())
		{
			try
			{
				// Each lookup uses the science model's code and level, so the current and next
				// soldier follow the two science levels.
				modelSoldier=ModelManager.getInstance().getModelSoldier(model.getModelCode(), model.getLevel());
				modelSoldierNext = ModelManager.getInstance().getModelSoldier(modelNext.getModelCode(),modelNext.getLevel());
				npcInfoHeadLevelUp = new NpcInfoHeadLevelUpSoldier(modelNext.getTimeLevelUp(),modelSoldier,modelSoldierNext,rectTop.left, rectTop.top, rectTop.right, rectTop.bottom);
				npcInfoAtt = new NpcInfoAttribute(modelSoldierNext, rectBottom.left, rectBottom.top, rectBottom.right);
				return true;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// Reached when layout or a lookup fails, leaving the widgets null, so the draw hooks
		// depend on onInit having returned true.
		return false;
	}

	@Override
	protected void onDrawTop(Drawer g, Paint p)
	{
		npcInfoHeadLevelUp.onDraw(g, p);
	}

	@Override
	protected void onDrawBottom(Drawer g, Paint p)
	{
		npcInfoAtt.onDraw(g, p);
	}
}
