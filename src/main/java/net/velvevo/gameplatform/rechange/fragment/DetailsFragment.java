/*
 * Builds the detail pane for one payment method, chosen by the int stored under "index" in the
 * fragment's arguments (1 to 4). onCreateView inflates a layout per index, finds its views by
 * resource name, attaches a checkbox listener for indexes 1 and 2, and fills the service phone
 * line from PopupWindowManager. Indexes 1 and 3 then pass the finished view to RechargeActivity's
 * of callback. Both checkbox listeners reach back into hintChoose, iv_input and act, so
 * onCreateView must assign those fields before any checkbox can change.
 */
package net.velvevo.gameplatform.rechange.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.entry.RechargeActivity;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * 充值方式按钮对应的Fragment 目前有支付宝，银行卡，手机充值卡，其他充值卡
 */
public class DetailsFragment extends Fragment {
    /**
     * 支付宝支付
     */
    public static final int DETAIL_TYPE_ZHIFUBAO = 1;
    /**
     * 银行卡
     */
    public static final int DETAIL_TYPE_BANK = 2;
    /**
     * 手机充值卡
     */
    public static final int DETAIL_TYPE_PHONE_CARD = 3;
    /**
     * 其他充值卡
     */
    public static final int DETAIL_TYPE_RECHARGE_CARD = 4;
    
    /**
     * Assigned only for index 1 and null for every other index, so both getCheckboxIsCheck and
     * swtichCheckbox test it first.
     */
    private CheckBox reinputMoneyCheckbox;
    
    /**
     * 提交按钮
     */
    private RelativeLayout rechageSumbit;
    
    /**
     * 选择面额中文
     */
    LinearLayout hintChoose;
    
    /**
     * Assigned only for index 1; DetailsCheckedListener swaps its background.
     */
    ImageView iv_input;
    private TextView customeServicePhone;
    private RelativeLayout service_infos;
    Activity act;
    
    public DetailsFragment() {
    }
    
    /**
     * 创建对应该子Fragment 对象
     * 
     * @param index
     *            ， 创建子Fragment 的编号
     */
    public static DetailsFragment newInstance(int index) {
        // The index goes into arguments rather than a field, so it survives when the framework
        // re-creates the fragment through the empty constructor.
        DetailsFragment f = new DetailsFragment();
        
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        
        return f;
    }
    
    // 获取Checkbox当前选中状态
    public boolean getCheckboxIsCheck() {
        // Reports false both when the box is unchecked and when none is stored; the bank pane's
        // checkbox is never stored, so it also gives false.
        if (reinputMoneyCheckbox != null) {
            return reinputMoneyCheckbox.isChecked();
        }
        return false;
        
    }
    
    public int getShowIndex() {
        // Needs arguments to be set, as newInstance does. A missing key gives 0, which matches no
        // branch, so onCreateView then returns null.
        return getArguments().getInt("index", 0);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        RechargeActivity.closeSpinerWindow();
        act = getActivity();
        
        View view = null;
        
        if (getShowIndex() == DETAIL_TYPE_ZHIFUBAO) {
            view = getActivity().getLayoutInflater().inflate(
                    ResourceUtil.getLayout(act, "detail_fragment_zhifubao"), null);
            reinputMoneyCheckbox = (CheckBox) view.findViewById(ResourceUtil.getId(act, "reinput_money_checkbox"));
            rechageSumbit = (RelativeLayout) view.findViewById(ResourceUtil.getId(act, "rechage_sumbit"));
            hintChoose = (LinearLayout) view.findViewById(ResourceUtil.getId(act, "hint_choose"));
            customeServicePhone = (TextView) view.findViewById(ResourceUtil.getId(act, "customer_service_phone"));
            service_infos = (RelativeLayout) view.findViewById(ResourceUtil.getId(act, "service_infos"));
            iv_input = (ImageView) view.findViewById(ResourceUtil.getId(act, "iv_input"));
            // Attached only after hintChoose and iv_input are assigned, since the listener uses
            // both.
            reinputMoneyCheckbox.setOnCheckedChangeListener(new DetailsCheckedListener(this));
            // 设置客服电话
            customeServicePhone.setText("客服热线：" + PopupWindowManager.getInstance().paytel);
            
            // 通知Fragment视图初始化完成
            RechargeActivity.getInstance().of.fragmentViewInitFinsh(view, getShowIndex());
            
        } else if (getShowIndex() == DETAIL_TYPE_BANK) {
            // The bank pane builds an amount grid and a checkbox, but does not call
            // fragmentViewInitFinsh.
            view = getActivity().getLayoutInflater().inflate(ResourceUtil.getLayout(act, "detail_fragment_bank"), null);
            // 设置GridView面额
            
            GridView gridView = (GridView) view.findViewById(ResourceUtil.getId(act, "choose_money_gv"));
            // Eight face values in display order. The loop copies exactly eight, so the array and
            // the loop bound must change together.
            int[] moneyIndex = new int[] { 100, 10, 50, 200, 300, 500, 1000, 2000 };
            List<Integer> moneyList = new ArrayList<Integer>();
            for (int i = 0; i < 8; i++) {
                int money = moneyIndex[i]; // 必须定义新的变量money，不能用i
                moneyList.add(money);
            }
            // The adapter receives [100, 10, 50, 200, 300, 500, 1000, 2000] in that order.
            gridView.setAdapter(new GridViewAdapter(getActivity(), moneyList));
            
            // Kept as a local, so reinputMoneyCheckbox stays null for this pane.
            CheckBox checkBox = (CheckBox) view.findViewById(ResourceUtil.getId(act, "reinput_money_checkbox"));
            rechageSumbit = (RelativeLayout) view.findViewById(ResourceUtil.getId(act, "rechage_sumbit"));
            hintChoose = (LinearLayout) view.findViewById(ResourceUtil.getId(act, "hint_choose"));
            customeServicePhone = (TextView) view.findViewById(ResourceUtil.getId(act, "customer_service_phone"));
            service_infos = (RelativeLayout) view.findViewById(ResourceUtil.getId(act, "service_infos"));
            checkBox.setOnCheckedChangeListener(new BankCheckedListener(this));
            // 设置客服电话
            customeServicePhone.setText("客服热线：" + PopupWindowManager.getInstance().paytel);
        } else if (getShowIndex() == DETAIL_TYPE_PHONE_CARD) {
            view = getActivity().getLayoutInflater().inflate(
                    ResourceUtil.getLayout(act, "detail_fragment_phone_card"), null);
            customeServicePhone = (TextView) view.findViewById(ResourceUtil.getId(act, "customer_service_phone"));
            // 设置客服电话
            customeServicePhone.setText("客服热线：" + PopupWindowManager.getInstance().paytel);
            // 通知Fragment视图初始化完成
            RechargeActivity.getInstance().of.fragmentViewInitFinsh(view, getShowIndex());
        } else if (getShowIndex() == DETAIL_TYPE_RECHARGE_CARD) {
            // Index 4 inflates its layout only, with no view lookups, listener or callback.
            view = getActivity().getLayoutInflater().inflate(
                    ResourceUtil.getLayout(act, "detail_fragment_recharge_card"), null);
        }
        // Null for any index outside 1 to 4.
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
    }
    
    @Override
    public void onStop() {
        super.onStop();
        
    }
    
    /** 只在传入true时选中复选框(只有支付宝类有复选框) */
    public void swtichCheckbox(boolean value) {
        // setChecked fires DetailsCheckedListener when the state changes, so checking here also
        // shows hintChoose, just as a tap would.
        if (value && reinputMoneyCheckbox != null) {
            reinputMoneyCheckbox.setChecked(value);
        }
    }
}
