/*
 * Starts a third-party login for the indicator fixed at construction, but only while
 * manager.mClickedViews is IDLE. It claims THIRD_LOGIN and runs executeGameExit when
 * isUserCenter2AccountList is set. It then closes an open server spinner and calls
 * thirdLoginOnclock.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.ClickState;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class ThirdLoginClickListener implements View.OnClickListener{
    /**
     * Fixed per instance, so each login button needs its own listener.
     */
    private final int  indicator;

    private final PopupWindowManager manager;

    ThirdLoginClickListener(PopupWindowManager manager, int indicator) {
        this.manager = manager;
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        if (manager.mClickedViews == ClickState.IDLE) {
            manager.mClickedViews = ClickState.THIRD_LOGIN;
            if (manager.isUserCenter2AccountList) {
                manager.executeGameExit();
            }
            if (manager.mSpinerPopWindow != null && manager.mSpinerPopWindow.isShowing()) {//选择框还在显示就关闭
                manager.mSpinerPopWindow.dismiss();

            }
            manager. thirdLoginOnclock(indicator);

        }
    }
}
