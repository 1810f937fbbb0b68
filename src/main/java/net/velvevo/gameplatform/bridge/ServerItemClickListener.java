/*
 * Selects a server from the main list and enters the game. Rows with status "1" are ignored. Other
 * rows update the manager's position, the adapter selection, server_select and sequenceNumOnClick,
 * and store the name under servername before calling enterGame.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;
import android.widget.AdapterView;

import net.velvevo.gameplatform.bean.ServerInfo;
import net.velvevo.gameplatform.util.PreferenceUtil;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class ServerItemClickListener implements AdapterView.OnItemClickListener {
    private final PopupWindowManager manager;

    ServerItemClickListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // isMainTain is true when the status is not "1", which is the case that can be entered.
        boolean isMainTain = !"1".equals(((ServerInfo)manager.  gameAdapter.getItem(position)).getStatus());
        if (isMainTain) {//非维护服
            manager.position = position;
            manager.gameAdapter.setSelectPosition(position);
            manager.server_select = (ServerInfo) manager.gameAdapter.getItem(position);
            // Unlike the last-server listeners, this leaves gameLastAdapter's selection as it was.
            manager.sequenceNumOnClick = manager.sequenceNum;

            PreferenceUtil.putString(PopupWindowManager.activity, "servername", manager.server_select
                    .getServer_name());
            manager.enterGame();

        }


    }
}
