/*
 * Builds up to five skill buttons from the role's fight entries and stacks them upward from the
 * given point, 75 pixels apart. Tapping a button selects it and makes this panel receive scene
 * taps through the menu. Tapping the same button again clears the selection. A later tap on the
 * scene casts the selected spell at that point and uses up one charge. currIndex is shared by the
 * panel and every inner SkillBody, and -1 means nothing is selected.
 */
package com.alnetix.game.module.game.ui.fight;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.effect.EffectSpellMore;
import com.alnetix.game.module.game.effect.EffectSpellOne;
import com.alnetix.game.module.game.effect.EffectSpellTime;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.model.SpellModel;
import com.alnetix.game.module.game.model.body.CodeNumBody;
import com.alnetix.game.module.game.unit.npc.NpcSpell;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 子模块，技能
 * 
 */
public class FightUIItemSpells extends FightUIItemBase
{
	private static final int itemH = 75;// 每一个的高度
	private static final byte maxNum = 5;// 最大条目
	private XmlSpriteInfo spriteFrame;// 边框
	private SkillBody[] skillList;// 技能列表
	/**
	 * 当前选中的，用于框选
	 */
	private int currIndex;

	/**
	 * currIndex starts at 0 here, but FightUIMenu's constructor calls setFouceHero right after,
	 * which resets it to -1.
	 */
	public FightUIItemSpells(FightUIMenu menu, int x, int y)
	{
		super(menu);
		CodeNumBody[] cbs = RoleModel.getInstance().getFightBody()
				.getCodeNumBody();
		// With no entries, skillList stays null, so isShow is false and the panel neither draws
		// nor takes touches.
		if (cbs != null)
		{
			spriteFrame = new XmlSpriteInfo("res/action",
					"spellFrame");
			int size = maxNum;
			// Caps the list: 3 entries give 3 buttons, 8 entries give 5.
			if (cbs.length < maxNum)
			{
				size = cbs.length;
			}
			skillList = new SkillBody[size];
			for (int i = 0; i < size; i++)
			{
				// Button i sits at y - 75*i, so index 2 is 150 pixels above index 0. i is also the
				// button id that comes back as type in callButtonEvent.
				skillList[i] = new SkillBody(cbs[i], x, y - i * itemH, i);
			}
		}
	}

	public void usedSkill(SkillBody skillBody, int x, int y)
	{
		FightMapData.getInstance().setFightStart();// 开始战斗
		EffectSpellOne es = null;
		SkillActiveModel sm = skillBody.spellModel.getSkillModel();
		// The skill's count picks the effect: 0 gives a timed effect, 1 a single-target one, and
		// more than 1 an area one.
		if (sm.getCount() == 0)
		{// 作用于时间
			es = new EffectSpellTime(sm, skillBody.spellModel.getSkillValue(),
					x, y);
		}
		else if (sm.getCount() == 1)
		{// 单体法则
			es = new EffectSpellOne(sm, skillBody.spellModel.getSkillValue(), x,
					y);
		}
		else if (sm.getCount() > 1)
		{// 范围法则
			es = new EffectSpellMore(sm, skillBody.spellModel.getSkillValue(),
					x, y);
		}
		// Layer types 1 and 2 are wrapped in an NpcSpell unit. Any other type is added straight as
		// an effect, with 3 as the second argument.
		switch (es.layerType)
		{
			case 1:
			case 2:
			{
				// 图层上下 直接加载施法
				NpcSpell sp = new NpcSpell(es);
				UnitManager.getInstance().addSpell(sp);
			}
				break;
			default:
			{
				// 普通，直接显示
				UnitManager.getInstance().addEffect(es,
						(byte) 3);
			}
				break;
		}
		FightMapData.getInstance().addSpell(skillBody.spellModel);
		// One charge is spent per cast. At zero the selection is dropped, so the next scene tap
		// does not cast again, and the button stays visible but drawn gray.
		skillBody.num--;
		if (skillBody.num <= 0)
		{
			currIndex = -1;// 取消当前选中
		}
	}

	public boolean isShow()
	{
		return skillList != null;
	}

	@Override
	public boolean onTouch(int x, int y, int action)
	{
		boolean flag = false;
		if (isShow())
		{
			try
			{
				flag = false;
				// Returns at the first button that takes the event. Otherwise, or if an exception
				// is printed, the touch counts as not handled.
				for (int i = 0; i < skillList.length; i++)
				{
					if (skillList[i].isTouch(x, y, action))
					{
						return true;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return flag;
	}

	@Override
	public void onDraw(Drawer g, Paint mPaint)
	{
		if (isShow())
		{
			try
			{
				for (int i = 0; i < skillList.length; i++)
				{
					skillList[i].onDraw(g, mPaint, i == currIndex);
				}
				// Runs each frame after drawing, so the guide can point at the first button's
				// current rect.
				checkGuide();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * 检查引导标记
	 */
	private void checkGuide()
	{
		int key = GuideInfo.getInstance().checkWaitGuide();
		switch (key)
		{
			case 1420:
			{
				GuideInfo.getInstance().setRect(skillList[0].btn.rect);
			}
				break;
		}
	}
	/**
	 * 重置触摸状态
	 */
	@Override
	public void resetTouch()
	{
		currIndex = -1;
	}
	/**
	 * 触摸到背景区域
	 */
	@Override
	public void onTouchScene(int x, int y)
	{
		// Casts only while a skill is selected and it still has charges.
		if (currIndex != -1 && skillList[currIndex].num > 0)
		{
			usedSkill(skillList[currIndex], x, y);
			// After a cast, guide key 1430 advances the guide and points it at the hero panel's
			// first button.
			int key = GuideInfo.getInstance().checkOpenGuide();
			if (key == 1430)
			{
				GuideInfo.getInstance().nextGuide();
				GuideInfo.getInstance().setRect(
						fightUIMenu.itemHero.btnList[0].rect);
			}
		}
	}

	/**
	 * 释放资源
	 */
	@Override
	public void onRelease()
	{
	}

	/**
	 * 单个技能描述
	 * 
	 */
	class SkillBody implements ButtonOwnerLisener
	{
		/**
		 * 技能数量
		 */
		private int num;
		/**
		 * 模板中的技能，内容无太大变化，故而仅仅存放对象
		 */
		private SpellModel spellModel;
		/**
		 * 按钮
		 */
		private ButtonImageMatrix btn;

		/**
		 * The charge count and icon come from the fight entry. i becomes the button id.
		 */
		public SkillBody(CodeNumBody cb, int x, int y, int i)
		{
			spellModel = cb.getModelSpell();
			num = cb.num;
			Bitmap bit = spellModel.getIcon();
			btn = new ButtonImageMatrix(x, y, (byte) 0, (byte) 2,
					bit, this, i);
		}

		public boolean isTouch(int x, int y, int action)
		{
			return btn.onTouchEvent(x, y, action);
		}

		public void onDraw(Drawer g, Paint mPaint, boolean draw)
		{
			try
			{
				// A spent skill is drawn with a gray paint, and no count is shown for it.
				if (num <= 0)
				{
					ToolGame.getInstance().setPaintGray(mPaint);
				}
				btn.onDraw(g, mPaint);
				if (num > 0)
				{
					// Draws the count, such as "x3", right-aligned 10 pixels in from the button's
					// right edge and 30 below its top.
					mPaint.setTextSize(18.0F);
					ToolDrawer.getInstance().drawTextRight("x" + num, g,
							mPaint, btn.rect.right - 10, btn.rect.top + 30);
				}
				if (draw)
				{
					// 画选中边框
					spriteFrame.onDraw(g, mPaint, btn.rect.left, btn.rect.top,
							0);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Runs even after an exception, so the shared paint is never left gray or resized for
			// the next item.
			ToolGame.getInstance().setPaintNone(mPaint);
		}

		@Override
		public void callButtonEvent(int type)
		{
			// type is the index given at construction, so tapping the selected button again
			// toggles it off.
			if (currIndex == type)
			{
				// 重复点击
				resetTouch();
			}
			else if (num > 0)
			{
				// Switching focus clears the hero panel's selection and routes scene taps to
				// onTouchScene here.
				fightUIMenu.setFouceSpell();
				currIndex = type;
				int key = GuideInfo.getInstance().checkOpenGuide();
				if (key == 1420)
				{
					GuideInfo.getInstance().nextGuide();
					GuideInfo.getInstance().setRectTile();
				}
			}
			else
			{
				// A tap on a skill with no charges only shows an alert and leaves the selection as
				// it is.
				AlertGame.getInstance().addText(R.string.alert_spell_over);// 技能数量不足
			}
		}
	}
}
