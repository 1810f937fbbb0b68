/*
 * List fragment that replaces the details container's content with a fresh DetailsFragment on each
 * showDetails call. The last requested index is kept in tag. onStart therefore builds index 1 on
 * first start and the last index on later starts. After each replace, this list and the new
 * details fragment go to RechargeActivity's of callback through fragmentInitFinsh.
 */
package net.velvevo.gameplatform.rechange.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.velvevo.gameplatform.entry.RechargeActivity;
import net.velvevo.gameplatform.util.ResourceUtil;

public class TitlesFragment extends ListFragment {
    // 支付渠道数据
    List payChannels;
    
    public int lvSelectIndex = 0;
    public boolean lvHasClicked = false;
    /**
     * -1 means no pane has been requested yet; showDetails overwrites it.
     */
    private int tag = -1;
    RechargeActivity contenxt;
    private TextView lastClickTextView;
    private View lastClickView;
    private DetailsFragment currentDetailsFragment;
    private Activity act;
    
    /**
     * 设置充值可使用渠道
     */
    public void setChannelBeans(List beans) {
        payChannels = beans;
    }
    
    // 设置上下文
    public void setContext(RechargeActivity context) {
        this.contenxt = context;
    }
    
    private void onShowDetailsOver(DetailsFragment findFragmentById) {
        this.currentDetailsFragment = findFragmentById;
        // 通知初始化已经完成
        RechargeActivity.getInstance().of.fragmentInitFinsh(this, currentDetailsFragment);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        act = getActivity();
        // Runs after act is assigned on the line above, because ResourceUtil needs a context.
        getListView().setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawable(act, "left_bg")));
        ColorDrawable divider = new ColorDrawable(getResources().getColor(ResourceUtil.getColor(getActivity(), "transparent")));
        getListView().setDivider(divider);
        
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Only records the clicked position; it does not open a pane.
        lvSelectIndex = position;
        
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
        // For example, if showDetails(3) ran before a stop, the next onStart rebuilds pane 3
        // rather than pane 1.
        if (tag == -1) {
            showDetails(1);
        } else {
            showDetails(tag);
        }
        
    }
    
    public int prevIndex = 0;
    
    /**
     * 显示和生成对应子Fragment
     * 
     * @param _index
     *            按钮的tag，编号
     */
    public void showDetails(int _index) {
        
        FragmentManager fm = getFragmentManager();
        DetailsFragment details = DetailsFragment.newInstance(_index);
        // Recorded before the null check, so onStart reuses it even when no transaction ran.
        tag = _index;
        if (fm != null) {
            
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.replace(ResourceUtil.getId(act, "details"), details);
            // Allowing state loss lets the replace go through after the activity has saved its
            // state, but the change is then missing on restore.
            ft.commitAllowingStateLoss();
            // Commit is asynchronous, so the details fragment usually has not created its view yet
            // when fragmentInitFinsh is called.
            onShowDetailsOver(details);
            
        }
    }
    
}
