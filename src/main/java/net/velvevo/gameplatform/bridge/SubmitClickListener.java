/*
 * Submits the find-password form. Without network it shows a toast. Otherwise an indicator of 7 or
 * 8 is passed to the callback's submit, and any other value shows a get-code-first message.
 */
package net.velvevo.gameplatform.bridge;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import net.velvevo.gameplatform.util.NetworkUtil;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class SubmitClickListener implements View.OnClickListener {

    private final PopupWindowManager manager;

    SubmitClickListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {

        System.out.println("indicator的值 ： " + manager.indicator);
        if (!NetworkUtil.isNetworkAvailable(PopupWindowManager.activity)) {
            Toast.makeText(PopupWindowManager.activity, ResourceUtil.getStringId(PopupWindowManager.activity, "network_error"),
                    Toast.LENGTH_SHORT).show();
        } else {

            // Both accepted cases forward the indicator itself, so submit receives 7 or 8
            // unchanged and can tell the two apart.
            switch (manager.indicator) {
                case 7://指示器状态为7时提交
                    manager.mCallback.submit(manager.indicator);
                    break;
                case 8://指示器状态为8时提交
                    manager.mCallback.submit(manager.indicator);
                    break;
                default:
                    Log.w("indicator: ", "gw_findPWD_getCode被点击时指示器异常");
                    manager.showMsg("请先获取验证码");
                    break;
            }
        }
    }
}
