/*
 * Base for user center screens. It adds an exit confirmation dialog built from string resources, a
 * back key that does nothing by default, and a helper that gives a view a blue state-selector
 * background.
 */
package net.velvevo.gameplatform.entry;

import android.os.Bundle;
import android.view.View;

import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.SelectorUtil;

public class UserCenterBaseActivity extends ActivityPattern {
    protected void exitDiaLog() {
        startAlert(null, getString(ResourceUtil.stringId(this, "isexit")), true, getString(ResourceUtil.stringId(this, "determine")), new UserCenterCloseClickListener(this), true, getString(ResourceUtil.stringId(this, "newsbox_cancal")), new UserCenterDismissClickListener(this));
    }

    /**
     * Empty override, so back does nothing unless a subclass overrides it, as UserCenterActivity
     * does.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Passes gw_bg_blue and then gw_bg_blue_darker twice to SelectorUtil to build the view's
     * background.
     */
    protected void setBackground2state(View view) {
        view.setBackgroundDrawable(SelectorUtil.createStateSelector(this, getDrawableId("gw_bg_blue"), getDrawableId("gw_bg_blue_darker"), getDrawableId("gw_bg_blue_darker")));
    }
}
