/*
 * Handler that rebuilds the account dropdown each time it gets a message; the message contents are
 * not read. Any existing SpinerPopupWindow is hidden and dismissed first, with its showing and
 * list-visibility state printed before and after. A fresh window is then built on the shared
 * static activity and filled from curAccountList. The manager receives item-selection and close
 * events, and a dismiss listener restores the account-list button image.
 */
package net.velvevo.gameplatform.bridge;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import net.velvevo.gameplatform.extend.view.SpinerPopupWindow;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 *  收到消息后，初始化账号列表框；
 */
class PopupWindowManager$1 extends Handler {
	/**
	 * Outer manager whose fields (mSpinerPopWindow, curAccountList, lv_account_iv) this handler
	 * reads and replaces.
	 */
	final PopupWindowManager manager; 
	PopupWindowManager$1(PopupWindowManager pw) { manager=pw; }
	@Override
	public void handleMessage(Message msg) {
		// The old window is torn down before the field is overwritten, so it is not left open with
		// no reference to it. If a previous run of this handler built it, its own dismiss listener
		// also fires here.
		if(manager.mSpinerPopWindow != null) {
			System.out.println("账号列表框"+manager.mSpinerPopWindow.isShowing()+"  "+ 
					(manager.mSpinerPopWindow.listView.getVisibility()==View.VISIBLE));
			manager.mSpinerPopWindow.listView.setVisibility(View.GONE);
			manager.mSpinerPopWindow.dismiss();
			manager.mSpinerPopWindow.listView.invalidate();
			System.out.println("关闭了账号列表框"+manager.mSpinerPopWindow.isShowing()+"  "+ 
					(manager.mSpinerPopWindow.listView.getVisibility()==View.VISIBLE));
		}
		// A new window replaces the old one on every message, so it always shows the current
		// contents of curAccountList.
		manager.mSpinerPopWindow = new SpinerPopupWindow(PopupWindowManager.activity);
		manager.mSpinerPopWindow.setItems(manager.curAccountList, 0);
		manager.mSpinerPopWindow.setItemSelectListener(manager);
		manager.mSpinerPopWindow.setCloseListener(manager);
		// 注册OnDismissListener，复原账号列表按钮的底图
		manager.mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Runs on every dismissal of this window, whether from a selection, a close or the
				// teardown above on the next message.
				manager.lv_account_iv.setBackgroundDrawable
						(PopupWindowManager.activity.getResources().getDrawable(ResourceUtil.getDrawableId(PopupWindowManager.activity,
								"iphone_open_nor")));
			}
		});
	}
}
