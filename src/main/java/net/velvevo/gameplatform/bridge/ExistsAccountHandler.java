/*
 * Reacts to the result of an account-existence check. A what of 0 is ignored, and -1 shows a short
 * toast with the exists_account text. Any other what falls through without effect.
 */
package net.velvevo.gameplatform.bridge;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class ExistsAccountHandler extends Handler {
    private final PopupWindowManager manager;

    ExistsAccountHandler(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0://用户名未被注册
                break;
            case -1://用户名已被注册

                // The text is looked up by resource name at runtime through ResourceUtil, so a
                // string named exists_account must exist.
                String toastText = PopupWindowManager.activity.getString(ResourceUtil
                        .getStringId(PopupWindowManager.activity, "exists_account"));
                CustomerToast.showToast(PopupWindowManager.activity, toastText, Toast.LENGTH_SHORT);

                break;
        }
    }
}
