/*
 * Same flow as LastServerClickListener, which always uses row 0, but for any tapped row of the
 * last-played list. The tapped position is selected in gameLastAdapter and gameAdapter is cleared
 * with -1. The choice is then saved and used to enter the game.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;
import android.widget.AdapterView;

import net.velvevo.gameplatform.bean.ServerInfo;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.PreferenceUtil;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class LastServerItemClickListener implements AdapterView.OnItemClickListener {

    final PopupWindowManager manager;

    LastServerItemClickListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ServerInfo last_server_today_select = (ServerInfo) manager.gameLastAdapter
                .getItem(position);
        // Rows whose status equals "1" are ignored, with no change to the selection and no
        // feedback.
        if ( !"1".equals(last_server_today_select.getStatus()) ) {//非维护服
            manager.gameLastAdapter.setSelectPosition(position);
            manager.server_select = last_server_today_select;
            // sequenceNumOnClick takes a snapshot of the manager's sequenceNum at the moment of
            // selection.
            manager.sequenceNumOnClick = manager.sequenceNum;
            manager.gameAdapter.setSelectPosition(-1);
            Logger2.log(2, "11 server_select.getServer_name()  =="
                    + manager.server_select.getServer_name());
            PreferenceUtil.putString(PopupWindowManager.activity, "servername", manager.server_select
                    .getServer_name());
            manager.enterGame();
        }
    }
}
