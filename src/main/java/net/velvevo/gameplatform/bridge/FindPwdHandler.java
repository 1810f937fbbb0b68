/*
 * Routes find-password results to the manager on the handler's thread. A what of 7 or 8 is passed
 * straight to setFindPWDPopupWindowInfo, and 15 unpacks a service-contact map from obj.
 */
package net.velvevo.gameplatform.bridge;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import net.velvevo.gameplatform.util.InputValidator;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class FindPwdHandler extends Handler{
    private final PopupWindowManager manager;

    FindPwdHandler(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 7:
                manager.setFindPWDPopupWindowInfo(7);
                break;
            case 8:
                manager.setFindPWDPopupWindowInfo(8);
                break;
            case 15://客服电话
                // Each map value goes through InputValidator.safeText. Only the pass-service phone
                // is put on screen; the pay phone and QQ values are just stored on the manager.
                String  servicetel = InputValidator.safeText((String) ((Map) msg.obj).get("passservicetel"));
                manager.paytel = InputValidator.safeText((String) ((Map) msg.obj).get("payservicetel"));
                manager.serviceqq = InputValidator.safeText((String) ((Map) msg.obj).get("serviceqq"));
                manager.gw_findPWD_service_tel.setText("客服电话：" + servicetel);
                break;

            default:
                break;
        }
    }
}
