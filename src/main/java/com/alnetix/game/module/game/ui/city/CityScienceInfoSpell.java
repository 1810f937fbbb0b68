/*
 * Fills the science detail panel for a spell science item by looking up spell models for the
 * current and next science levels. The top area compares the two levels, with the upgrade time,
 * and the bottom area lists the next spell's attributes.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ScienceModel;
import com.alnetix.game.module.game.model.SpellModel;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.city.body.SpellAttributeInfo;
import com.alnetix.game.module.game.ui.city.body.SpellHeadLevelUp;
import com.alnetix.game.module.game.unit.build.BuildBase;

/**
 * 法术信息
 */
public class CityScienceInfoSpell extends CityScienceInfo
{
	private SpellModel modelSpell;
	private SpellModel modelSpellNext;
	
	private SpellHeadLevelUp spellHeadLevelUp;
	private SpellAttributeInfo spellInfoAttribute;


	public CityScienceInfoSpell(UIListener listener, BuildBase build,ScienceModel model,
			ScienceModel modelNext, boolean isHui, boolean isResGou)
	{
		super(listener,build, model,modelNext, isHui, isResGou);
	}
	

	@Override
	public boolean onInit()
	{
		// Runs after base layout so rectTop and rectBottom exist before the widgets are placed in
		// them.
		if (super.onInit())
		{
			try
			{
				modelSpell=ModelManager.getInstance().getModelSpell(model.getModelCode(), model.getLevel());
				modelSpellNext = ModelManager.getInstance().getModelSpell(modelNext.getModelCode(),modelNext.getLevel());
				spellHeadLevelUp = new SpellHeadLevelUp(modelNext.getTimeLevelUp(), modelSpell, modelSpellNext,rectTop.left, rectTop.top, rectTop.right, rectTop.bottom);

				// Unlike the soldier panel, the attribute list starts 20 pixels below the top of
				// rectBottom.
				spellInfoAttribute=new SpellAttributeInfo(modelSpellNext, rectBottom.left, rectBottom.top+20, rectBottom.right);

				return true;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// On failure the widgets stay null, so onDrawTop and onDrawBottom depend on onInit
		// returning true.
		return false;
	}


	@Override
	protected void onDrawTop(Drawer g, Paint p)
	{
		spellHeadLevelUp.onDraw(g, p);
	}

	@Override
	protected void onDrawBottom(Drawer g, Paint p)
	{
		spellInfoAttribute.onDraw(g, p);
	}

}
