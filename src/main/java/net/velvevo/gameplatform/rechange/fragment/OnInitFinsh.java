/*
 * Callback contract for the recharge screen: one call once both fragments exist, another once a
 * details pane's view is inflated.
 */
package net.velvevo.gameplatform.rechange.fragment;

import android.app.Fragment;
import android.view.View;

public interface OnInitFinsh {
    /**
     * 两个子Fragment 初始化完成
     */
    void fragmentInitFinsh(Fragment listFragment, Fragment detailsFragment);
    
    /**
     * Fragment视图初始化完成
     * 
     * @param current
     *            当前显示的那一个Fragment
     */
    void fragmentViewInitFinsh(View fragmentView, int current);
    
}
