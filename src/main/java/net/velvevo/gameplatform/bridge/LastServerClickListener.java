/*
 * Enters the game on the first entry of the last-played server list when clicked; entries whose
 * status equals "1" are skipped.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.bean.ServerInfo;
import net.velvevo.gameplatform.util.PreferenceUtil;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class LastServerClickListener  implements View.OnClickListener {
    private final PopupWindowManager manager;

    LastServerClickListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        ServerInfo last_server_today_select = (ServerInfo) manager.gameLastAdapter
                .getItem(0);
        // Row 0 is marked in gameLastAdapter and the main list is cleared with -1, so only one
        // list shows a choice. Then sequenceNum is copied to sequenceNumOnClick and the name is
        // saved under servername before enterGame.
        if ( !"1".equals(last_server_today_select.getStatus()) ) {//非维护服
            manager.gameLastAdapter.setSelectPosition(0);
            manager.server_select = last_server_today_select;
            manager.sequenceNumOnClick = manager.sequenceNum;
            manager.gameAdapter.setSelectPosition(-1);
            PreferenceUtil.putString(PopupWindowManager.activity, "servername", manager.server_select
                    .getServer_name());
            manager.enterGame();
        }
    }
}
