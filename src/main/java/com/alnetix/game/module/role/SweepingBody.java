/*
 * Runs the sweep feature as a singleton timer. onLogic polls the server with request type 0
 * whenever the deadline passes. resetData applies each reply by rescheduling the deadline, closing
 * the timer, showing a leave-summary screen or adding gains to running totals. Totals are zeroed
 * only when a reply reopens a closed timer, so they build up across replies within one open
 * period. The class also owns the button that opens the sweep screen; drawing and touches do
 * nothing until setBtn has created it.
 */
package com.alnetix.game.module.role;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.message.response.SweepGainsDriverResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.ui.city.CitySweepingLeaveUI;
import com.alnetix.game.module.game.ui.city.CitySweepingUI;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**角色扫荡数据*/
public class SweepingBody
{
	private long timeStart;
	private long timeEnd;
	private boolean isOpen;
	private boolean isLeave;
	private long money;
	private long mu;
	private long shi;
	private long exp;
	private long sw;
	private int yb;
	private int count;
	private int moneyCount;
	private int ybCount;
	
	/**玩法按钮*/
	public ButtonImageMatrix btn;
	
	private SweepingBody()
	{
		timeStart=AppContext.getTime();
	}
	
	private static SweepingBody instance = null;
	public static SweepingBody getInstance()
	{
		if(instance==null)
		{
			instance=new SweepingBody();
		}
		return instance;
	}
	
	public void close()
	{
		isOpen=false;
	}
	public void sendLeave()
	{
		// After any reply has arrived the flag stays set, so the type 1 request can only be sent
		// before the first reply.
		if(isLeave==false)
		{
			GameProtocol.getInstance().sendSweepGainsDriverReq((byte)1);
		}
	}
	
	/**拉取到的数据*/
	public void resetData(SweepGainsDriverResp resp)
	{
		isLeave=true;
		// A next frequency of -1 stops polling. Any other value reopens the timer if it is closed
		// and sets the next deadline to frequency*1000 past now; for example, 30 gives 30000.
		if(resp.getNextDriverFreq()==-1)
		{
			//关闭玩法计时器
			close();
		}
		else
		{
			resetTime();
			timeEnd=AppContext.getTime()+resp.getNextDriverFreq()*1000;
			// Replies of other types only reschedule. A type 0 reply with state 1 opens the
			// summary screen unless a guide is running, and other states add their counts and
			// resources to the totals.
			if(resp.getType()==0)
			{
				if(resp.getState()==1)
				{
					if(!GuideInfo.getInstance().isHasGuide())
					{
						GameInfo.getInstance().addUI(new CitySweepingLeaveUI(resp));
					}
				}
				else
				{
					count+=resp.getSweepNum();
					ybCount+=resp.getGmyBoxNum();
					moneyCount+=resp.getSmyBoxNum();
					exp+=resp.getHeroPoolExp();
					yb+=resp.getGmy();
					money+=resp.getSmy();
					mu+=resp.getWd();
					shi+=resp.getJad();
				}
			}
		}
	}

	public final long getMoney()
	{
		return money;
	}

	public final long getMu()
	{
		return mu;
	}

	public final long getShi()
	{
		return shi;
	}

	public final long getExp()
	{
		return exp;
	}

	public final long getSw()
	{
		return sw;
	}

	public final int getYb()
	{
		return yb;
	}

	public final int getCount()
	{
		return count;
	}

	public final int getMoneyCount()
	{
		return moneyCount;
	}

	public final int getYbCount()
	{
		return ybCount;
	}

	public Rect setBtn(final int x,final int y,final byte w,final byte h)
	{
		btn=new ButtonImageMatrix(x,y,w,h,"scene/btn_bg_2.png","scene/btn_icon_ling.png",new ButtonOwnerLisener()
		{
			@Override
			public void callButtonEvent(int type)
			{
				GameInfo.getInstance().addUI(new CitySweepingUI());
			}
		},0);
		return btn.rect;
	}
	
	private void resetTime()
	{
		if(isOpen==false)
		{
			money=0;
			mu=0;
			shi=0;
			exp=0;
			sw=0;
			yb=0;
			count=0;
			moneyCount=0;
			ybCount=0;
			timeStart=AppContext.getTime();
			isOpen=true;
		}
	}
	
	/**获得当前时间差*/
	public long getTimeDis()
	{
		return AppContext.getTime()-timeStart;
	}
	
	/**默认扫荡请求间隔（毫秒）*/
	private int getTime()
	{
		return 1*1000*1000;
	}
	
	public void onLogic()
	{
		if(isOpen)
		{
			if(AppContext.getTime()>timeEnd)
			{
				// Pushing the deadline far out before sending stops onLogic from resending on
				// every tick until a reply sets the real deadline.
				timeEnd=AppContext.getTime()+getTime();
				GameProtocol.getInstance().sendSweepGainsDriverReq((byte)0);
			}
		}
	}
	
	public boolean onTouchBtn(MotionEvent event)
	{
		if(btn!=null)
		{
			return btn.onTouchEvent(event);
		}
		return false;
	}
	
	public void onDrawBtn(Drawer canvas,Paint p)
	{
		if(btn!=null)
		{
			btn.onDraw(canvas,p);
		}
	}
}
