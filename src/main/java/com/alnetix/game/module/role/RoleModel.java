/*
 * Holds the client's single shared role state: the main role, enemy, fight, build and PVE bodies,
 * plus the dungeon being attacked. Each body is created on its first get, so those getters never
 * return null. Server replies come in through the setRoleBody and setEnemyBody overloads. The
 * getMessage methods build login, enter and create requests from UserModel and SDKModel data for
 * the caller to send.
 */
package com.alnetix.game.module.role;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.message.body.RoleListBody;
import com.alnetix.game.message.request.RoleCreateReq;
import com.alnetix.game.message.request.RoleEnterReq;
import com.alnetix.game.message.request.RoleListReq;
import com.alnetix.game.message.request.SceneEnterReq;
import com.alnetix.game.message.response.PVPFightingFindRoleResp;
import com.alnetix.game.message.response.RoleEnterResp;
import com.alnetix.game.message.response.SynAttrDataResp;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.dto.PlotListDto;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.module.user.UserModel;

/***
 * 角色数据存储类
 */
public class RoleModel
{
	private BuildBody buildBody;
	private EnemyBody enemyBody;// 敌方单元
	private FightBody fightBody;
	private RoleBody roleBody;//主角
	
	private PVEBody pveBody;
	private PlotListDto currPve;//正在攻打的副本

	private RoleModel()
	{
	}
	private static RoleModel instance = null;

	/**
	 * Creates the single instance on the first call; the private constructor keeps other code from
	 * making a second one.
	 */
	public static RoleModel getInstance()
	{
		if (instance == null)
		{
			instance = new RoleModel();
		}
		return instance;
	}
	
	public RoleBody getRoleBody()
	{
		if(roleBody==null)
		{
			roleBody=new RoleBody();
		}
		return roleBody;
	}
	/**获得PVE数据*/
	public PVEBody getPveBody()
	{
		if(pveBody==null)
		{
			pveBody=new PVEBody();
		}
		return pveBody;
	}
	public BuildBody getBuildBody()
	{
		if(buildBody==null)
		{
			buildBody=new BuildBody();
		}
		return buildBody;
	}
	public FightBody getFightBody()
	{
		if(fightBody==null)
		{
			fightBody=new FightBody();
		}
		return fightBody;
	}

	/**获得当前副本*/
	public PlotListDto getCurrPve()
	{
		return currPve;
	}
	
	/**设置当前副本*/
	public void setCurrPve(String plotId)
	{
		// Stores whatever ModelManager returns for the given plot id, and getCurrPve hands back
		// that same object.
		currPve=ModelManager.getInstance().getModelPlot(plotId);
	}
	
	/**设置数据*/
	public void setRoleBody(SynAttrDataResp msg)
	{
		// A null message or a null attribute array leaves the role unchanged; otherwise each
		// attribute entry is applied to the same role body in array order.
		if(msg!=null&&msg.getSynAttributeBody()!=null)
		{
			for(int i=0;i<msg.getSynAttributeBody().length;i++)
			{
				getRoleBody().resetRoleBody(msg.getSynAttributeBody()[i]);
			}
		}
	}
	
	/**是否已发送过角色同步消息*/
	private boolean isNotice;
	/**给服务器发送角色同步消息*/
	public void sendNotice()
	{
		// Only the first call after a role enter sends the sync request with argument 0; later
		// calls do nothing until setRoleBody(RoleEnterResp) clears the flag.
		if(isNotice==false)
		{
			isNotice=true;
			GameProtocol.getInstance().sendSendMsgReq((byte)0);
		}
	}
	/**设置数据*/
	public void setRoleBody(RoleEnterResp msg)
	{
		ModelManager.getInstance();//确保数据库已经初始化了
		// Clearing the flag lets sendNotice send once more for this entry. The build body is also
		// dropped further down, so the next getBuildBody call builds a fresh one for the entered
		// role.
		isNotice=false;
		//设置角色数据
		getRoleBody().resetRoleBody(msg);
		// the buildings of this role's race
		buildBody=null;
	}
	
	/**拉取服务器角色列表，并进入游戏*/
	public RoleListReq getMessageRoleList()
	{
		// Any exception while filling the request yields null, so callers must check the result
		// before sending; the enter and create builders below do the same.
		RoleListReq msg=null;
		try
		{
			msg = new RoleListReq();
			msg.setUserID(UserModel.getInstance().userID);
			msg.setUserName(UserModel.getInstance().userName);
			msg.setLoginCode(UserModel.getInstance().loginCode);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			msg = null;
		}
		
		return msg;
	}
	
	/**角色重新进入游戏*/
	public RoleEnterReq getMessageRoleEnterReq(RoleListBody role)
	{
		RoleEnterReq msg=null;
		try
		{
			msg = new RoleEnterReq();
			msg.setRoleID(role.getRoleId());
			msg.setLoginCode(UserModel.getInstance().loginCode);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			msg = null;
		}
		
		return msg;
	}
	
	public RoleCreateReq getMessageRoleCreateReq(String name,byte sex)
	{
		RoleCreateReq msg=null;
		try
		{
			msg = new RoleCreateReq();
			msg.setUserID(UserModel.getInstance().userID);
			msg.setUserName(UserModel.getInstance().userName);
			// The sex argument is what fills the request's race field.
			msg.setRoleRace(sex);
			msg.setRoleName(name);
			msg.setChannelID(SDKModel.getInstance().getChannelID());
			msg.setBatchID(SDKModel.getInstance().getBatchId());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			msg = null;
		}
		
		return msg;
	}
	
	
	public EnemyBody getEnemyBody()
	{
		if(enemyBody==null)
		{
			enemyBody=new EnemyBody();
		}
		return enemyBody;
	}
	public void setEnemyBody(PVPFightingFindRoleResp enemy)
	{
		//设置敌方数据
		getEnemyBody().setEnemyBody(enemy);
	}
	public void setEnemyBody(PVEBall enemy)
	{
		//设置敌方数据
		getEnemyBody().setEnemyBody(enemy);
	}
	
	/**角色重新进入地图*/
	public void sendEnterMap()
	{
		SceneEnterReq req=new SceneEnterReq();
		req.setRoleID(getRoleBody().getRoleId());
		req.setScenceID(getRoleBody().getMapId());
		// The role id and map id come from the role body, so they are whatever the last role enter
		// or attribute sync stored there.
		AppContext.getInstance().sendMessage(req);
	}
}
