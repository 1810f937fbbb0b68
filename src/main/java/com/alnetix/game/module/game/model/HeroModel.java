/*
 * Holds one hero's static data: name, head bitmap, race, limits, cost, hit points, level caps,
 * speed and combat data. The constructor records only the id; parsing copies the HeroDto, loads
 * the head bitmap right away and always builds a UnitFightBody, so getFightValue works once
 * parsing has run. getIndex derives a number from the id string itself.
 */
package com.alnetix.game.module.game.model;

import android.graphics.Bitmap;

import com.alnetix.game.module.game.model.body.LimitBody;
import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.model.body.UnitFightBody;
import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.HeroDto;
import com.alnetix.game.module.resources.ResourcesModel;

public class HeroModel extends BaseModel
{
	private String name;
	private String avata;
	private Bitmap bitHead;
	private byte race;

	private LimitBody limitBuild;
	private int limitSW;
	private ResourceBody resourceBody;
	private int quality;
	private int hp;
	private int levelMax;
	private int levelMaxDist;

	private int moveSP;
	private byte fightType;
	private byte defType;
	private UnitFightBody fightBody;
	private String skillActive;
	
	private boolean isFlyUnit;
	private int soundDie;
	private String desc;

	public HeroModel(final HeroDto heroDto)
	{
		super(heroDto.getId());
	}

	@Override
	public void parsing(Bean bean)
	{
		HeroDto heroDto = (HeroDto) bean;

		this.name = heroDto.getName();
		this.avata = heroDto.getAvata();
		// The bitmap is loaded once here, during parsing, from "head/" plus the DTO's head name
		// plus ".png", and the same object is returned by getBitHead afterwards.
		this.bitHead = ResourcesModel.getInstance().loadBitmap("head/" + heroDto.getHead() + ".png");
		this.race = heroDto.getRace();

		// Unlike the building model, a single LimitBody is kept rather than an array.
		this.limitBuild = ModelTool.getLimit(heroDto.getLimitBuild());
		this.limitSW = heroDto.getLimitSW();
		resourceBody = new ResourceBody(heroDto.getNeedMoney(), heroDto.getNeedMC(), heroDto.getNeedSL(), heroDto.getNeedST(), heroDto.getNeedBP(), heroDto.getNeedCY());
		this.quality = heroDto.getQuality();

		this.hp = heroDto.getHp();
		this.levelMax = heroDto.getLevelMax();
		// The DTO's level destination value is stored as levelMaxDist.
		this.levelMaxDist = heroDto.getLevelDest();

		this.moveSP = heroDto.getMoveSP();
		this.fightType = heroDto.getFightType();
		this.defType = heroDto.getDefType();
		// Built unconditionally, whether or not the first skill id is empty, so fightBody is
		// non-null after parsing.
		this.fightBody = new UnitFightBody(heroDto.getSkillId1(), heroDto.getAttAction(), heroDto.getAttFrame(), heroDto.getSkillAction(), heroDto.getSkillFrame(), heroDto.getAttValue(), heroDto.getAttSP(),
				heroDto.getLookRect(), heroDto.getFightValue());
		
		// The second skill id is stored as a plain string, separate from fightBody.
		this.skillActive = heroDto.getSkillId2();
		// Only a fly type of exactly 1 marks the hero as a flying unit; any other value gives
		// false.
		isFlyUnit = heroDto.getFlyType() == 1;
		soundDie = heroDto.getSoundDie();
		desc = heroDto.getDesc();
	}

	public String getName()
	{
		return name;
	}

	public String getAvata()
	{
		return avata;
	}

	public Bitmap getBitHead()
	{
		return bitHead;
	}

	public byte getRace()
	{
		return race;
	}

	public LimitBody getLimitBuild()
	{
		return limitBuild;
	}

	public int getLimitSW()
	{
		return limitSW;
	}

	public ResourceBody getResourceBody()
	{
		return resourceBody;
	}

	public int getHp()
	{
		return hp;
	}

	public int getLevelMax()
	{
		return levelMax;
	}

	public int getLevelMaxDist()
	{
		return levelMaxDist;
	}

	public final int getMoveSP()
	{
		return moveSP;
	}

	public byte getFightType()
	{
		return fightType;
	}

	public byte getDefType()
	{
		return defType;
	}

	public UnitFightBody getFightBody()
	{
		return fightBody;
	}

	public String getSkillActive()
	{
		return skillActive;
	}

	public int getQuality()
	{
		return quality;
	}

	/**
	 * Delegates to fightBody, so calling it before parsing throws NullPointerException.
	 */
	public int getFightValue()
	{
		return fightBody.getFightValue();
	}
	
	public boolean isFlyUnit()
	{
		return isFlyUnit;
	}

	public int getSoundDie()
	{
		return soundDie;
	}

	public String getDesc()
	{
		return desc;
	}

	public int getIndex()
	{
		// Drops the first character of the id and parses the rest as an integer, for example an id
		// of "h12" gives 12. A rest that is not a number throws NumberFormatException, and an
		// empty id throws StringIndexOutOfBoundsException.
		return Integer.valueOf(getID().substring(1));
	}
}
