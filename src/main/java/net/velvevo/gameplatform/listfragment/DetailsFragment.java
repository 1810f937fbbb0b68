/*
 * Shows help text for one entry of the recharge help list, chosen by an index stored in the
 * fragment's arguments. newInstance is the way to create it, since getShowIndex reads that
 * argument back. onCreateView inflates one layout with four text views and fills them from string
 * resources. The indexes 0 to 8 follow the order of the nine titles in TitlesFragment.
 */
package net.velvevo.gameplatform.listfragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.util.ResourceUtil;

public class DetailsFragment extends Fragment {
	private static final String[] WEEKS=
		{"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
	
	/**
	 * Storing the index in the arguments Bundle rather than in a field lets it survive the
	 * fragment being recreated by the system.
	 */
	public static DetailsFragment newInstance(int index) {
		DetailsFragment f = new DetailsFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		f.setArguments(args);
		return f;
	}

	public int getShowIndex()
	{
		// Defaults to 0 when the bundle has no index entry.
		return getArguments().getInt("index", 0);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState)
    {
        View v = null;
        
        v = inflater.inflate(ResourceUtil.layout(getActivity(), "gw_activity_usercenter_help_message"),
                container, false);

        
        TextView textView1 = (TextView)v.findViewById(ResourceUtil.id(getActivity(), "textView1"));
        TextView textView2 = (TextView)v.findViewById(ResourceUtil.id(getActivity(), "textView2"));
        TextView textView3 = (TextView)v.findViewById(ResourceUtil.id(getActivity(), "textView3"));
        TextView textView4 = (TextView)v.findViewById(ResourceUtil.id(getActivity(), "textView4"));
        int showIndex = getShowIndex();
        // Index 0 fills all four lines, including the customer service QQ number held by
        // PopupWindowManager. Indexes 1 to 8 set only the first line, the name of one payment
        // method, and leave the other three as the layout defines them.
        switch (showIndex)
        {
        case 0:
            textView1.setText(ResourceUtil.string(getActivity(), "reminder"));
            textView2.setText("1、充值中遇到问题,请联系客服QQ:"+PopupWindowManager.getInstance().serviceqq+".");
            textView3.setText(ResourceUtil.string(getActivity(), "remder_new1_2"));
            textView4.setText(ResourceUtil.string(getActivity(), "remder_new1_3"));
            break;
        case 1:
            textView1.setText(ResourceUtil.string(getActivity(), "gw_zhifubao"));
            break;
        case 2:
            textView1.setText(ResourceUtil.string(getActivity(), "gw_pay_fast"));
            break;
        case 3:
            textView1.setText(ResourceUtil.string(getActivity(), "gw_shenzhouxing"));
            break;
        case 4:
            textView1.setText(ResourceUtil.string(getActivity(), "gw_china_unicom"));
            break;
        case 5:
            textView1.setText(ResourceUtil.string(getActivity(), "gw_cmct"));
            break;
        case 6:
            textView1.setText(ResourceUtil.string(getActivity(), "gw_qq_card"));
            break;
        case 7:
            textView1.setText(ResourceUtil.string(getActivity(), "gw_shengda_card"));
            break;
        case 8:
            textView1.setText(ResourceUtil.string(getActivity(), "gw_junnet_card"));
            break;
        default:
            // Any other index returns a null view, so the fragment shows nothing.
            v = null;
            break;
        }
        return v;
    }
}
