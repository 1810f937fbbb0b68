/*
 * Maps a building's current state to the menu ids shown for it. getMenuList checks in a fixed
 * order: an upgrade in progress first, then a foundation, then the model's function type and, for
 * resource producers, the produced resource type. At the last two steps it picks a normal array or
 * its "Max" twin, which leaves out MENU_LEVELUP once isLevelMax is true. The result is the shared
 * static array itself, not a copy, so writing into it would change every later result.
 */
package com.alnetix.game.module.game.ui;

import com.alnetix.game.module.game.unit.build.BuildBase;

public class UnitFunctionInfo {
	/**
	 * These ids are the only values put into the menu arrays below. MENU_TISU, MENU_TISUING,
	 * MENU_PROD_SCIENCE, MENU_NM_ADD and MENU_NM_REMOVE appear in none of them.
	 */
	public static final byte MENU_INFO=0;//ui id
	public static final byte MENU_LEVELUP=1;//ui id
	public static final byte MENU_TISU=2;//ui id
	public static final byte MENU_TISUING=3;//ui id
	public static final byte MENU_FINISH=4;//ui id
	public static final byte MENU_HERO_SUMMON=5;//招募英雄
	public static final byte MENU_HERO_ALTAR=6;//祭天
	public static final byte MENU_PROD_SOLDIER=7;
	public static final byte MENU_PROD_SCIENCE=8;
	public static final byte MENU_PROD_RES_MONEY=9;
	public static final byte MENU_PROD_RES_TIE=10;
	public static final byte MENU_PROD_RES_SHI=11;
	public static final byte MENU_PROD_RES_MU=12;
	public static final byte MENU_PROD_RES_BU=13;
	public static final byte MENU_PROD_RES_CAO=14;
	public static final byte MENU_LEVELUP_CANCEL=15;	//升级取消
	public static final byte MENU_NM_ADD=16;			//人口+
	public static final byte MENU_NM_REMOVE=17;			//人口-
	
	/**
	 * Returned for any upgrading building, whatever its function type or level, so MENU_LEVELUP is
	 * never offered during an upgrade.
	 */
	private static final byte[] levelUpState={  //升级中
		MENU_INFO,
		MENU_FINISH,
		MENU_LEVELUP_CANCEL};
	/**
	 * Used for a foundation and as the fallback for unmatched function or resource types below max
	 * level.
	 */
	private static final byte[] noneState={ //空闲
		MENU_INFO,
		MENU_LEVELUP
	};
	/**
	 * The only set that includes MENU_HERO_ALTAR.
	 */
	private static final byte[] prodSoldierState={  //生产士兵空闲
		MENU_INFO,
		MENU_LEVELUP,
		MENU_HERO_ALTAR,
		MENU_PROD_SOLDIER
	};
	/**
	 * Holds the same two ids as noneState.
	 */
	private static final byte[] prodScienceState={  //生产科技空闲
		MENU_INFO,
		MENU_LEVELUP
	};
	private static final byte[] prodHeroState={ //生产英雄空闲
		MENU_INFO,
		MENU_LEVELUP,
		MENU_HERO_SUMMON
	};
	private static final byte[] prodResMoneyState={ //生产货币空闲
		MENU_INFO,
		MENU_LEVELUP,
		MENU_PROD_RES_MONEY
	};
	private static final byte[] prodResTieState={   //生产铁空闲
		MENU_INFO,
		MENU_LEVELUP,
		MENU_PROD_RES_TIE
	};
	private static final byte[] prodResShiState={   //生产石空闲
		MENU_INFO,
		MENU_LEVELUP,
		MENU_PROD_RES_SHI
	};
	private static final byte[] prodResBuState={    //生产布空闲
		MENU_INFO,
		MENU_LEVELUP,
		MENU_PROD_RES_BU
	};
	private static final byte[] prodResMuState={    //生产木空闲
		MENU_INFO,
		MENU_LEVELUP,
		MENU_PROD_RES_MU
	};
	private static final byte[] prodResCaoState={   //生产草空闲
		MENU_INFO,
		MENU_LEVELUP,
		MENU_PROD_RES_CAO
	};
	
	
	
	
	/**
	 * Each "Max" array equals its counterpart above with MENU_LEVELUP removed, so a building at
	 * max level cannot be offered another upgrade.
	 */
	private static final byte[] noneStateMax={ //空闲
		MENU_INFO
	};
	private static final byte[] prodSoldierStateMax={   //生产士兵空闲
		MENU_INFO,
		MENU_HERO_ALTAR,
		MENU_PROD_SOLDIER
	};
	private static final byte[] prodScienceStateMax={   //生产科技空闲
		MENU_INFO
	};
	private static final byte[] prodHeroStateMax={  //生产英雄空闲
		MENU_INFO,
		MENU_HERO_SUMMON
	};
	private static final byte[] prodResMoneyStateMax={  //生产货币空闲
		MENU_INFO,
		MENU_PROD_RES_MONEY
	};
	private static final byte[] prodResTieStateMax={    //生产铁空闲
		MENU_INFO,
		MENU_PROD_RES_TIE
	};
	private static final byte[] prodResShiStateMax={    //生产石空闲
		MENU_INFO,
		MENU_PROD_RES_SHI
	};
	private static final byte[] prodResBuStateMax={ //生产布空闲
		MENU_INFO,
		MENU_PROD_RES_BU
	};
	private static final byte[] prodResMuStateMax={ //生产木空闲
		MENU_INFO,
		MENU_PROD_RES_MU
	};
	private static final byte[] prodResCaoStateMax={    //生产草空闲
		MENU_INFO,
		MENU_PROD_RES_CAO
	};
	/**建筑菜单*/
	public static byte[] getMenuList(BuildBase build){
		// Every branch of the switch below assigns menus, so null is never returned.
		byte[] menus=null;
		// Checked before the foundation test, so a foundation that is being upgraded also gets
		// levelUpState.
		if(build.isStateLevelUp()){		//升级中
			return levelUpState;
		}
		// A foundation gets noneState even at max level, because isLevelMax is not consulted on
		// this path.
		if(build.isJiZuo()){			//地基
			return noneState;
		}
		// Only function types 1, 4, 5 and 6 get their own menus; any other type falls to the
		// default case.
		switch(build.getModel().getFunctionType()){
			case 1:	//生产资源
				// For example, a type-1 building with resource type 9 at max level gets
				// prodResTieStateMax, which is {MENU_INFO, MENU_PROD_RES_TIE}.
				switch(build.getProdResType()){
					case 10:
						menus=build.isLevelMax()?prodResBuStateMax:prodResBuState;
						break;
					case 11:
						menus=build.isLevelMax()?prodResCaoStateMax:prodResCaoState;
						break;
					case 5:
						menus=build.isLevelMax()?prodResMoneyStateMax:prodResMoneyState;
						break;
					case 7:
						menus=build.isLevelMax()?prodResMuStateMax:prodResMuState;
						break;
					case 8:
						menus=build.isLevelMax()?prodResShiStateMax:prodResShiState;
						break;
					case 9:
						menus=build.isLevelMax()?prodResTieStateMax:prodResTieState;
						break;
					// An unlisted resource type gets only the info and level-up ids.
					default:
						menus=build.isLevelMax()?noneStateMax:noneState;
						break;
				}
				break;
			case 5:	//生产科技
				menus=build.isLevelMax()?prodScienceStateMax:prodScienceState;
				break;
			case 4:	//生产士兵
				menus=build.isLevelMax()?prodSoldierStateMax:prodSoldierState;
				break;
			case 6:		//生产英雄
				menus=build.isLevelMax()?prodHeroStateMax:prodHeroState;
				break;
			default:
				menus=build.isLevelMax()?noneStateMax:noneState;
				break;
		}
		return menus;
	}
}
