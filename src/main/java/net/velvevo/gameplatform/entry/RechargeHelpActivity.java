/*
 * Shows the recharge help screen and sends the user back to the page named by the "where" extra,
 * the same way for the on-screen back button and the back key.
 */
package net.velvevo.gameplatform.entry;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

public class RechargeHelpActivity extends UserCenterBaseActivity {
	ImageButton gw_bt_back;
	private String where;

	private void initViews() {
		this.gw_bt_back = ((ImageButton) findView("gw_bt_back"));
		this.gw_bt_back.setOnClickListener(this);
		this.gw_bt_back.setClickable(false);
		// The back button stays disabled for the first 500 ms; this Handler, made on the thread
		// running onCreate, then runs EnableBackButtonTask to enable it.
		final Handler uiHandler = new Handler();
		uiHandler.postDelayed(new EnableBackButtonTask(this), 500);
	}

	@Override
	public void onBackPressed() {
		// Any "where" value other than "user_center", null included, goes to page 57.
		if ("user_center".equals(this.where))
			change2Target(66, null, true, false);
		else
			changeStatesTo(57, null, false);
	}

	@Override
	public void onClick(View paramView) {
		if (paramView.getId() == this.gw_bt_back.getId())
			if ("user_center".equals(this.where))
				change2Target(66, null, true, false);
			else
				changeStatesTo(57, null, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The feature request comes before setContentView, which the framework requires.
		requestWindowFeature(1);

		getWindow().setFlags(1024, 1024);

		setContentView(getLayoutId("gw_activity_usercenter_help"));

		this.where = getIntent().getStringExtra("where");

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop()
    {
        super.onStop();
    }
}
