/*
 * Handles taps on a row's delete button in the account drop-down and forwards the row position to
 * the adapter's close listener. PopupWindowManager.hasAccountDeleted works as a gate: a tap goes
 * through only while it is true, and it is cleared right after, so one deletion runs at a time.
 */
package net.velvevo.gameplatform.extend.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.ScreenUtil;

final class  DeleteClickListener implements OnClickListener
{
	private final int position;
	
	DeleteClickListener(AbstractSpinerAdapter abstractspineradapter, int position)
	{
		adapter = abstractspineradapter;
		this.position = position;
		
	}

	 final AbstractSpinerAdapter adapter;
	 
	@Override
	public void onClick(View arg1) {
		// Too-fast taps are dropped and the adapter's click state is reset.
		if(ScreenUtil.isFastClick()){
			adapter.state = ClickState.DEFAULT;
			return ;
		}
		if(!PopupWindowManager.hasAccountDeleted){
			CustomerToast.showToast(adapter.context, "正在删除用户，请稍后..", Toast.LENGTH_SHORT);
		}else if(PopupWindowManager.hasAccountDeleted){
			System.out.println("点击了关闭按钮");
			adapter.closeListener.onCloseClick(position);
			
			// Cleared after the callback, which blocks further deletes until the flag is set true
			// again.
			PopupWindowManager.hasAccountDeleted = false;
		}
	}
}
