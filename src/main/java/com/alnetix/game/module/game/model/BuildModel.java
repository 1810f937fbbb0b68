/*
 * Holds one building type's static data: animation names, cost, limits, hit points, production
 * settings and optional combat data. The constructor passes id, code and level to the parent, and
 * parsing copies the remaining DTO fields, building limit arrays, a ResourceBody and, only when a
 * skill id is present, a UnitFightBody. The is methods classify the building by its code or
 * functionType and by whether combat data exists.
 */
package com.alnetix.game.module.game.model;

import android.graphics.Bitmap;

import com.alnetix.game.module.game.model.body.LimitBody;
import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.model.body.UnitFightBody;
import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.BuildDto;
import com.alnetix.game.module.resources.ResourcesModel;

public class BuildModel extends BaseModelType
{
	/**
	 * Values compared with getCode() by the is methods at the end of the class.
	 */
	public static final byte CODE_ZHUDIAN = 1;
	public static final byte CODE_MU = 2;
	public static final byte CODE_SHI = 3;
	public static final byte CODE_TIE = 4;
	public static final byte CODE_BU = 5;
	public static final byte CODE_CAO = 6;
	public static final byte CODE_TUOTIANTAI = 7;
	public static final byte CODE_KEJI = 8;
	public static final byte CODE_ZHUANGBEIWU = 9;
	public static final byte CODE_FUWEN = 10;
	public static final byte CODE_JIUGUAN = 11;
	public static final byte CODE_CHENGMEN = 12;
	public static final byte CODE_TOWER = 13;

	private String nextID;
	private String name;
	private String avataNone;
	private String avataCreate;
	private String avataLevelup;
	private String avataDie;
	private String icon;
	private byte rect;
	private long timeBuild;

	private LimitBody[] limitBuild;
	private LimitBody[] limitScience;
	private ResourceBody resourceBody;

	private int hp;
	private byte defType;
	private byte functionType;
	private String[] prodList;
	private int prodValue;
	private int prodMax;

	private byte fightType;
	private UnitFightBody fightBody;
	private int soundDie;
	private String desc;

	/**
	 * Code and level go to the parent type here; every other field waits for parsing.
	 */
	public BuildModel(final BuildDto buildDto)
	{
		super(buildDto.getId(), buildDto.getCode(), buildDto.getLevel());
	}

	@Override
	public void parsing(Bean bean)
	{
		BuildDto buildDto = (BuildDto) bean;

		nextID = buildDto.getNextId();
		name = buildDto.getName();
		avataNone = buildDto.getAvataNone();
		avataCreate = buildDto.getAvataCreate();
		avataLevelup = buildDto.getAvataLevelup();
		avataDie = buildDto.getAvataDie();
		icon = buildDto.getIcon();
		rect = buildDto.getRect();
		timeBuild = buildDto.getTimeBuild();

		// Both limit strings are turned into LimitBody arrays by ModelTool.
		limitBuild = ModelTool.getLimitList(buildDto.getLimitBuild());
		limitScience = ModelTool.getLimitList(buildDto.getLimitScience());

		// Six resource costs are grouped into one ResourceBody in the DTO's getter order.
		resourceBody = new ResourceBody(buildDto.getNeedMoney(), buildDto.getNeedMC(), buildDto.getNeedSL(), buildDto.getNeedST(), buildDto.getNeedBP(),
				buildDto.getNeedCY());

		hp = buildDto.getHp();
		functionType = buildDto.getFunctionType();
		prodList = ModelTool.getCreateList(buildDto.getProdList());
		prodValue = buildDto.getProdValue();
		prodMax = buildDto.getProdMax();

		fightType = buildDto.getFightType();
		defType = buildDto.getDefType();
		// Combat data is built only when a skill id is non-empty; otherwise fightBody stays null,
		// getFightBody returns null and isAttack reports false.
		if (!ModelTool.isEmptyValue(buildDto.getSkillId()))
		{
			fightBody = new UnitFightBody(buildDto.getSkillId(), buildDto.getAttAction(), buildDto.getAttFrame(), buildDto.getSkillAction(), buildDto.getSkillFrame(), buildDto.getAttValue(), buildDto.getAttSP(),
					buildDto.getLookRect(), buildDto.getFightValue());
		}
		soundDie = buildDto.getSoundDie();
		desc = buildDto.getDesc();
	}

	public String getNextID()
	{
		return nextID;
	}

	public String getName()
	{
		return name;
	}

	public String getAvataNone()
	{
		return avataNone;
	}

	public String getAvataCreate()
	{
		return avataCreate;
	}

	public String getAvataLevelup()
	{
		return avataLevelup;
	}

	public String getAvataDie()
	{
		return avataDie;
	}

	public String getIcon()
	{
		return icon;
	}

	public Bitmap getIconBit()
	{
		// Loads from "head/" plus the icon name plus ".png" on each call; nothing is cached in
		// this class.
		return ResourcesModel.getInstance().loadBitmap("head/" + icon + ".png");
	}

	public byte getRect()
	{
		return rect;
	}

	public long getTimeBuild()
	{
		return timeBuild;
	}

	public LimitBody[] getLimitBuild()
	{
		return limitBuild;
	}

	public LimitBody[] getLimitScience()
	{
		return limitScience;
	}

	public ResourceBody getResourceBody()
	{
		return resourceBody;
	}

	public int getHp()
	{
		return hp;
	}

	public byte getDefType()
	{
		return defType;
	}

	/**
	 * The byte field is widened to int on return.
	 */
	public int getFightType()
	{
		return fightType;
	}

	public int getFunctionType()
	{
		return functionType;
	}

	public String[] getProdList()
	{
		return prodList;
	}

	public int getProdValue()
	{
		return prodValue;
	}

	public int getProdMax()
	{
		return prodMax;
	}

	public UnitFightBody getFightBody()
	{
		return fightBody;
	}

	public final int getSoundDie()
	{
		return soundDie;
	}

	public String getDesc()
	{
		return desc;
	}

	public boolean isZhuDian()
	{
		return getCode() == CODE_ZHUDIAN;
	}

	public boolean isProdRes()
	{
		// A functionType of 1 marks a building that produces something.
		return getFunctionType() == 1;
	}

	public boolean isProdRes(int productionId)
	{
		// The list is read only when isProdRes is true, thanks to the short-circuit, and then the
		// first entry must exist and parse as an integer or this throws. Example: functionType 1
		// and prodList ["3"] with productionId 3 gives true; productionId 4 gives false.
		return isProdRes() && Integer.valueOf(getProdList()[0]) == productionId;
	}

	public boolean jiuGuan()
	{
		return getCode() == CODE_JIUGUAN;
	}

	public boolean isAttack()
	{
		// True exactly when parsing found a skill id and built fightBody.
		return fightBody != null;
	}

	public boolean isBingYing()
	{
		return getCode() == CODE_TUOTIANTAI;
	}

	public boolean isFuWen()
	{
		return getCode() == CODE_FUWEN;
	}

	public boolean isKeJi()
	{
		return getCode() == CODE_KEJI;
	}
}
