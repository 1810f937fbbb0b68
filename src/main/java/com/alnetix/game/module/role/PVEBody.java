/*
 * Holds the PVE world-map nodes in an array indexed by ball id, together with the map's refresh
 * deadline and refresh cost. initPVEBall must run first to build the array. The server responses
 * then update nodes through the resetPVEMap overloads, and onLogic ticks every node and asks the
 * server for a new map once the deadline passes. Bad ball ids or empty slots lead to printed stack
 * traces instead of thrown errors.
 */
package com.alnetix.game.module.role;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.message.body.PVEMapBody;
import com.alnetix.game.message.response.PVECollectResResp;
import com.alnetix.game.message.response.PVEWorldMapRefreshResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.model.dto.PveMapDto;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.city.CityPVEUI;

import java.util.Iterator;
import java.util.Map;

public class PVEBody {
	// 刷新
	private PVEBall[] pveBoxList;// 动态
	private long refreshTime;// 下次刷新时间
	private int refreshGMY;// 刷新消耗

	public void initPVEBall(Map<String, PveMapDto> pveMapDto) {
		// The array length equals the map size, so ids must be 0..size−1; five entries need ids
		// 0–4. An id at or above the size throws, and a skipped id leaves a null slot.
		pveBoxList = new PVEBall[pveMapDto.size()];
		Iterator<String> ite = pveMapDto.keySet().iterator();
		String key;
		PveMapDto dto;
		while (ite.hasNext()) {
			key = ite.next();
			dto = pveMapDto.get(key);
			pveBoxList[Byte.valueOf(dto.getId()).byteValue()] = new PVEBall(dto);
		}
	}

	public PVEBall[] getPveBallList() {
		return pveBoxList;
	}

	public PVEBall getPveBall(byte ballId) {
		return pveBoxList[ballId];
	}

	public long getRefreshTime() {
		return refreshTime;
	}

	public int getRefreshGMY() {
		return refreshGMY;
	}

	public void resetPVEMap(PVEWorldMapRefreshResp enterPVEMapResp) {
		if (enterPVEMapResp.getPveRefreshTime() == 0) {
			// If the server gives no time, a new try is made in 60 s.
			refreshTime = AppContext.getTime() + 60 * 1000;
			LogInfo.println("PVE-MAP-REFRESH-ERROR-TIME = 0");
		} else {
			// Server seconds are converted to an absolute time in ms.
			refreshTime = enterPVEMapResp.getPveRefreshTime() * 1000
					+ AppContext.getTime();
		}
		this.refreshGMY = enterPVEMapResp.getPveRefreshGMY();
		resetPVEBall(enterPVEMapResp.getPVEMapBodyList());
		// The nodes are redrawn only while the PVE screen is open.
		if (CityPVEUI.isShow) {
			BaseUI ui = GameInfo.getInstance().getUI(CityPVEUI.class);
			if (ui != null) {
				((CityPVEUI) ui).resetBall();
			}
		}
	}

	public void resetPVEBall(PVEMapBody[] pveMapBodyList) {
		if (pveMapBodyList != null) {
			for (int i = 0; i < pveMapBodyList.length; i++) {
				resetPVEBall(pveMapBodyList[i]);
			}
		}
	}

	private void resetPVEBall(PVEMapBody pveMapBody) {
		try {
			// An out-of-range id or an empty slot is caught here, so the other bodies in the list
			// are still applied.
			pveBoxList[pveMapBody.getBallID()].resetData(pveMapBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resetPVEMap(PVECollectResResp collectResResp) {
		try {
			pveBoxList[collectResResp.getBallID()].resetRes();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onLogic() {
		try {
			// A refreshTime of 0 means no map response has arrived yet, so nothing ticks.
			if (refreshTime != 0) {
				if (pveBoxList != null) {
					for (int i = 0; i < pveBoxList.length; i++) {
						pveBoxList[i].onLogic();
					}
				} else {
					LogInfo.println("PVEBOX is null");
				}
				if (AppContext.getTime() >= refreshTime) {
					// Pushed 10 s ahead so the request is not resent on every tick before the
					// reply's resetPVEMap sets the real deadline.
					refreshTime = AppContext.getTime() + 10 * 1000;
					GameProtocol.getInstance().sendPVEWorldMapRefreshReq(1);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
