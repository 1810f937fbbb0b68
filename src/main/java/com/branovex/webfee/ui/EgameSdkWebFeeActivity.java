/*
 * Runs a payment screen whose single ScrollView body swaps between three inflated layouts: a list
 * of payment methods, a prepaid-card form and an aidou balance page. onCreate reads the game user
 * id and fee amount from the launching Intent, and initView resolves the widgets by resource name
 * and shows the method list. Every tap goes through one onClick dispatcher that compares the
 * clicked view by identity, while mViewStatus records which layout is showing so that back can
 * return to the list or finish. Payments run as background tasks. The aidou path first logs the
 * user in, receives a balance through getAidouView, and then either pays or opens a browser
 * recharge page, after which onResume asks how the recharge went.
 */
package com.branovex.webfee.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.branovex.callback.SmsResultListener;
import com.branovex.utils.EgameDeviceUtils;
import com.branovex.utils.EgameSimOperator;
import com.branovex.utils.Utils;
import com.branovex.utils.UserInfoStore;
import com.branovex.webfee.EgameFee;
import com.branovex.webfee.EgameFeeCode;
import com.branovex.webfee.EgameFeeViewStatus;
import com.branovex.webfee.beans.UserInfo;
import com.branovex.webfee.common.L;
import com.branovex.webfee.task.AidouViewCallback;
import com.branovex.webfee.task.GetAidouBalanceTask;
import com.branovex.webfee.task.GetAidouPayTask;
import com.branovex.webfee.task.GetAlipayTask;
import com.branovex.webfee.task.GetMobilePhoneTask;
import com.branovex.webfee.task.GetPlamPayTask;
import com.branovex.webfee.task.GetSZFTask;
import com.branovex.webfee.task.SmsFeeTask;
import com.branovex.webfee.widgets.LoginDialog;

/**
 * As both click listener and AidouViewCallback, one instance owns all the views and state for a
 * single fee request.
 */
public class EgameSdkWebFeeActivity extends Activity implements
		View.OnClickListener, AidouViewCallback {
	private View mBack;
	private View mClose;

	/**
	 * Holds which layout is in the body (CHARGE_TYPE, one of the three card statuses, or
	 * AIDOU_CHARGE). Back handling and initCardChargeView branch on it, and GetSZFTask receives
	 * it.
	 */
	private EgameFeeViewStatus mViewStatus;

	private View mChargeTypeView;// 充值类型视图集合
	private View mTelFareItem;
	private View mChinaMobileCardItem;
	private View mChinaTelecomCardItem;
	private View mChinaUnicomCardItem;
	private View mAlipayItem;
	private View mHandpayItem;
	private View mAidouItem;

	private View mOtherChargeView;// 其他充值方式，爱豆余额不足时才显示

	private View mCancel;

	private View mCardView;// 点卡充值视图集合
	private TextView mChargeMoneyText;// 显示本次支付金额
	/**
	 * Filled in initView in face-value order. setCardItemStatus matches these buttons to fee codes
	 * by comparing their text with EgameFeeCode names.
	 */
	private Button[] mCardMoneySelBtn = new Button[7];// 卡面额选择列表

	private EditText mCardNumberText;// 卡号TEXT
	private EditText mCardPwdText;// 密码TEXT

	private View mCardConfim;

	private View mAidouView;// 爱豆支付视图
	private TextView mAidouPriceText; // 支付价格
	private TextView mAidouBalanceText; // 爱豆余额
	/**
	 * Written only by getAidouView; stays 0 until a balance arrives.
	 */
	private int mAidouBalance = 0;

	private View mAidouTelfareItem;
	private View mAidouChinaMobileItem;
	private View mAidouChinaTelecomItem;
	private View mAidouChinaUnicomItem;
	private View mAidouAlipayItem;
	private View mAidouHandpayItem;

	private Button mAidouConfim;

	private ScrollView mEgamewebfeeBodyView;

	/**
	 * Refreshed from UserInfoStore in loginSucceed, which also copies its id into mUserId for the
	 * aidou tasks and the recharge URL.
	 */
	private UserInfo mUserInfo = null;// 登陆后获取
	int mGameUserId;
	int mUserId = 0;
	/**
	 * Taken from the "feeCode" extra in onCreate and used as the amount in every payment task and
	 * in the fee-code checks that decide which methods appear.
	 */
	int mEgameFeeMoney;

	/**
	 * Set to 1 just before the browser recharge page opens. onResume consumes it and resets it to
	 * 0, so the follow-up dialog appears once per recharge trip.
	 */
	private int temp = 0;

	/**
	 * Returns the first selected button, or null if none is selected. setCardItemSel keeps at most
	 * one button selected, and initCardChargeView clears the selection, so a fresh card form
	 * always yields null here.
	 */
	private Button getSelCardItem() {
		for (Button item : mCardMoneySelBtn) {
			if (item.isSelected()) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Rebuilds the aidou page from mAidouBalance and mEgameFeeMoney. Every alternative method is
	 * hidden first so that nothing shown on an earlier visit carries over. Example: with balance 5
	 * and fee 10, the button reads the recharge label and the other-charge block shows only the
	 * methods whose fee-code check accepts 10.
	 */
	private void initAidouChargeView() {
		mAidouPriceText.setText(Html.fromHtml("本次需支付：<font color='red'>"
				+ mEgameFeeMoney + "</font>爱豆"));
		mAidouBalanceText.setText(Html.fromHtml("爱豆余额：<font color='red'>"
				+ mAidouBalance + "</font>"));

		mAidouTelfareItem.setVisibility(View.GONE);
		mAidouChinaMobileItem.setVisibility(View.GONE);
		mAidouChinaTelecomItem.setVisibility(View.GONE);
		mAidouChinaUnicomItem.setVisibility(View.GONE);
		mAidouAlipayItem.setVisibility(View.GONE);
		mAidouHandpayItem.setVisibility(View.GONE);

		mOtherChargeView.setVisibility(View.GONE);
		// A balance equal to the fee counts as enough; the same comparison in onClick decides
		// whether this button pays or recharges.
		if (mAidouBalance >= mEgameFeeMoney) {
			mAidouConfim.setText("确认支付");
		} else {
			mAidouConfim.setText("充值爱豆");
			mOtherChargeView.setVisibility(View.VISIBLE);

			// The two checks are independent, so either one alone makes the telfare item visible.
			if (EgameSimOperator
					.canSmsCharge(EgameDeviceUtils.getSimOperator(this))) {
				mAidouTelfareItem.setVisibility(View.VISIBLE);
			}
			if (EgameFeeCode.isSmsFeeMoney(mEgameFeeMoney)) {
				mAidouTelfareItem.setVisibility(View.VISIBLE);
			}
			if (EgameFeeCode.isChinaMobileCardFeeMoney(mEgameFeeMoney)) {
				mAidouChinaMobileItem.setVisibility(View.VISIBLE);
			}
			if (EgameFeeCode.isChinaTelecomCardFeeMoney(mEgameFeeMoney)) {
				mAidouChinaTelecomItem.setVisibility(View.VISIBLE);
			}
			if (EgameFeeCode.isChinaUnicomCardFeeMoney(mEgameFeeMoney)) {
				mAidouChinaUnicomItem.setVisibility(View.VISIBLE);
			}
			if (EgameFeeCode.isAlipayFeeMoney(mEgameFeeMoney)) {
				mAidouAlipayItem.setVisibility(View.VISIBLE);
			}
			if (EgameFeeCode.isHandPayFeeMoney(mEgameFeeMoney)) {
				mAidouHandpayItem.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Hides and deselects all seven face-value buttons, then reveals only those allowed for the
	 * operator in mViewStatus. Any other status leaves every button hidden. The card number and
	 * password are cleared so they do not carry over from a previous visit.
	 */
	private void initCardChargeView() {
		for (Button item : mCardMoneySelBtn) {
			item.setVisibility(View.GONE);
			item.setSelected(false);
		}

		if (mViewStatus == EgameFeeViewStatus.CARD_CHINA_MOBILE) {
			setCardItemStatus(EgameFeeCode.getChinaMobileCards());
		} else if (mViewStatus == EgameFeeViewStatus.CARD_CHINA_TELECOM) {
			setCardItemStatus(EgameFeeCode.getChinaTelecomCards());
		} else if (mViewStatus == EgameFeeViewStatus.CARD_CHINA_UNICOM) {
			setCardItemStatus(EgameFeeCode.getChinaUnicomCards());
		}
		mChargeMoneyText.setText(Html.fromHtml("本次充值金额：<font color='red'>"
				+ mEgameFeeMoney + "</font>元"));
		mCardNumberText.setText("");
		mCardPwdText.setText("");
	}

	/**
	 * Only ever hides items, each by its own check. The telfare item is hidden if either the SIM
	 * check or the fee check fails. It runs once from initView, so the method list stays fixed for
	 * the life of the activity.
	 */
	private void initChargeView() {
		if (!EgameSimOperator
				.canSmsCharge(EgameDeviceUtils.getSimOperator(this))) {
			mTelFareItem.setVisibility(View.GONE);
		}
		if (!EgameFeeCode.isSmsFeeMoney(mEgameFeeMoney)) {
			mTelFareItem.setVisibility(View.GONE);
		}
		if (!EgameFeeCode.isChinaMobileCardFeeMoney(mEgameFeeMoney)) {
			mChinaMobileCardItem.setVisibility(View.GONE);
		}
		if (!EgameFeeCode.isChinaTelecomCardFeeMoney(mEgameFeeMoney)) {
			mChinaTelecomCardItem.setVisibility(View.GONE);
		}
		if (!EgameFeeCode.isChinaUnicomCardFeeMoney(mEgameFeeMoney)) {
			mChinaUnicomCardItem.setVisibility(View.GONE);
		}
		if (!EgameFeeCode.isAlipayFeeMoney(mEgameFeeMoney)) {
			mAlipayItem.setVisibility(View.GONE);
		}
		if (!EgameFeeCode.isHandPayFeeMoney(mEgameFeeMoney)) {
			mHandpayItem.setVisibility(View.GONE);
		}
		if (!EgameFeeCode.isAidouFeeMoney(mEgameFeeMoney)) {
			mAidouItem.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up ids by name at runtime through getIdentifier in the host package. A name missing
	 * from the resources yields 0, findViewById then returns null, and the following
	 * setOnClickListener throws. The three sub-layouts are inflated without a parent, kept in
	 * fields and later swapped into the body.
	 */
	private void initView() {
		mEgamewebfeeBodyView = (ScrollView) findViewById(getResources()
				.getIdentifier("egamewebfee_body", "id", getPackageName()));

		mBack = findViewById(getResources().getIdentifier(
				"egamewebfee_top_back", "id", getPackageName()));
		mBack.setOnClickListener(this);

		mClose = findViewById(getResources().getIdentifier(
				"egamewebfee_top_close", "id", getPackageName()));
		mClose.setOnClickListener(this);

		mChargeTypeView = LayoutInflater.from(this).inflate(
				getResources().getIdentifier("egamewebfee_charge_type",
						"layout", getPackageName()), null);
		mTelFareItem = mChargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_telfare", "id", getPackageName()));
		mTelFareItem.setOnClickListener(this);
		mChinaMobileCardItem = mChargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_card_cm", "id", getPackageName()));
		mChinaMobileCardItem.setOnClickListener(this);
		mChinaTelecomCardItem = mChargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_card_ct", "id", getPackageName()));
		mChinaTelecomCardItem.setOnClickListener(this);
		mChinaUnicomCardItem = mChargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_card_cu", "id", getPackageName()));
		mChinaUnicomCardItem.setOnClickListener(this);
		mAlipayItem = mChargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_alipay", "id", getPackageName()));
		mAlipayItem.setOnClickListener(this);
		mHandpayItem = mChargeTypeView.findViewById(getResources()
				.getIdentifier("egamewebfee_handpay", "id", getPackageName()));
		mHandpayItem.setOnClickListener(this);
		mAidouItem = mChargeTypeView.findViewById(getResources().getIdentifier(
				"egamewebfee_aidou", "id", getPackageName()));
		mAidouItem.setOnClickListener(this);
		mCancel = mChargeTypeView.findViewById(getResources().getIdentifier(
				"egamewebfee_cancel", "id", getPackageName()));
		mCancel.setOnClickListener(this);

		mCardView = LayoutInflater.from(this).inflate(
				getResources().getIdentifier("egamewebfee_card", "layout",
						getPackageName()), null);
		mChargeMoneyText = (TextView) mCardView.findViewById(getResources()
				.getIdentifier("charge_money", "id", getPackageName()));
		mCardMoneySelBtn[0] = (Button) mCardView.findViewById(getResources()
				.getIdentifier("card_ten", "id", getPackageName()));
		mCardMoneySelBtn[0].setOnClickListener(this);
		mCardMoneySelBtn[1] = (Button) mCardView.findViewById(getResources()
				.getIdentifier("card_twenty", "id", getPackageName()));
		mCardMoneySelBtn[1].setOnClickListener(this);
		mCardMoneySelBtn[2] = (Button) mCardView.findViewById(getResources()
				.getIdentifier("card_thirty", "id", getPackageName()));
		mCardMoneySelBtn[2].setOnClickListener(this);
		mCardMoneySelBtn[3] = (Button) mCardView.findViewById(getResources()
				.getIdentifier("card_fifty", "id", getPackageName()));
		mCardMoneySelBtn[3].setOnClickListener(this);
		mCardMoneySelBtn[4] = (Button) mCardView.findViewById(getResources()
				.getIdentifier("card_hundred", "id", getPackageName()));
		mCardMoneySelBtn[4].setOnClickListener(this);
		mCardMoneySelBtn[5] = (Button) mCardView.findViewById(getResources()
				.getIdentifier("card_three_hundred", "id", getPackageName()));
		mCardMoneySelBtn[5].setOnClickListener(this);
		mCardMoneySelBtn[6] = (Button) mCardView.findViewById(getResources()
				.getIdentifier("card_five_hundred", "id", getPackageName()));
		mCardMoneySelBtn[6].setOnClickListener(this);
		mCardNumberText = (EditText) mCardView.findViewById(getResources()
				.getIdentifier("card_number", "id", getPackageName()));
		mCardPwdText = (EditText) mCardView.findViewById(getResources()
				.getIdentifier("card_pwd", "id", getPackageName()));
		mCardConfim = mCardView.findViewById(getResources().getIdentifier(
				"card_confim", "id", getPackageName()));
		mCardConfim.setOnClickListener(this);

		mAidouView = LayoutInflater.from(this).inflate(
				getResources()
						.getIdentifier("egamewebfee_aidoufee", "layout",
								getPackageName()), null);
		mAidouPriceText = (TextView) mAidouView.findViewById(getResources()
				.getIdentifier("aidou_price", "id", getPackageName()));
		mAidouBalanceText = (TextView) mAidouView.findViewById(getResources()
				.getIdentifier("aidou_balance", "id", getPackageName()));
		mOtherChargeView = mAidouView.findViewById(getResources()
				.getIdentifier("other_charge", "id", getPackageName()));

		mAidouTelfareItem = mAidouView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou_telfare", "id",
						getPackageName()));
		mAidouTelfareItem.setOnClickListener(this);
		mAidouChinaMobileItem = mAidouView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou_cm", "id", getPackageName()));
		mAidouChinaMobileItem.setOnClickListener(this);
		mAidouChinaTelecomItem = mAidouView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou_ct", "id", getPackageName()));
		mAidouChinaTelecomItem.setOnClickListener(this);
		mAidouChinaUnicomItem = mAidouView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou_cu", "id", getPackageName()));
		mAidouChinaUnicomItem.setOnClickListener(this);
		mAidouAlipayItem = mAidouView.findViewById(getResources().getIdentifier(
				"egamewebfee_aidou_alipay", "id", getPackageName()));
		mAidouAlipayItem.setOnClickListener(this);
		mAidouHandpayItem = mAidouView.findViewById(getResources()
				.getIdentifier("egamewebfee_aidou_handpay", "id",
						getPackageName()));
		mAidouHandpayItem.setOnClickListener(this);
		mAidouConfim = (Button) mAidouView.findViewById(getResources()
				.getIdentifier("aidou_confim", "id", getPackageName()));
		mAidouConfim.setOnClickListener(this);

		// Must run after every method-list item has been assigned above, because it dereferences
		// each one.
		initChargeView();

		mViewStatus = EgameFeeViewStatus.CHARGE_TYPE;
		mEgamewebfeeBodyView.removeAllViews();
		mEgamewebfeeBodyView.addView(mChargeTypeView);
	}

	/**
	 * Selects the tapped view if it is one of the face-value buttons and deselects all others.
	 * Only card buttons reach here from onClick's final branch, because every other registered
	 * view is matched earlier.
	 */
	private void setCardItemSel(View selItem) {
		for (Button item : mCardMoneySelBtn) {
			if (item == selItem) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
		}
	}

	/**
	 * For each card fee code priced at or above the fee, shows the button whose text equals the
	 * code's name. Example: with fee 25 and cards priced 10, 20, 30 and 50, only the 30 and 50
	 * buttons become visible. Names that match no button are ignored.
	 */
	private void setCardItemStatus(EgameFeeCode[] feeCodes) {
		for (EgameFeeCode item : feeCodes) {
			L.d("=====",
					"所有：" + item.getName() + "::" + mEgameFeeMoney);
			if (item.getPrice() >= mEgameFeeMoney) {
				for (Button button : mCardMoneySelBtn) {
					if (item.getName().equals(button.getText().toString())) {
						button.setVisibility(View.VISIBLE);
						L.d("wz", "显示：" + item.getName());
					}
				}
			}
		}

	}

	/**
	 * Receives the fetched balance, rebuilds the aidou page from it, puts that page in the body
	 * and scrolls to the top.
	 */
	@Override
	public void getAidouView(int aidou) {
		this.mAidouBalance = aidou;
		this.mViewStatus = EgameFeeViewStatus.AIDOU_CHARGE;
		this.initAidouChargeView();
		this.mEgamewebfeeBodyView.removeAllViews();
		this.mEgamewebfeeBodyView.addView(mAidouView);
		this.mEgamewebfeeBodyView.scrollTo(0, 0);
	}

	/**
	 * Chooses between the login dialog, an automatic login through GetMobilePhoneTask, and an
	 * immediate loginSucceed, based on the IMSI and the cached user.
	 */
	public void login() {
		L.d("handler", "login");
		// 判断登录缓存
		final UserInfo userinfo = UserInfoStore.getUserInfo(this);
		String imsi = Utils.getIMSI(this);
		if (TextUtils.isEmpty(imsi)) {
			// 如果imsi为空，且缓存里没有信息，则显示登录对话框
			// 如果imsi为空，且缓存里有信息，则直接登录
			if (userinfo == null) {
				Dialog d = new LoginDialog(this);
				d.show();
			} else {
				loginSucceed();
			}
		} else {
			// 如果imsi不为空，且缓存里是有信息，且imsi和缓存里不一致，则通过imsi自动登录
			// 如果imsi不为空，且缓存里是有信息，且imsi和缓存里一致，则直接登录
			// 如果缓存里是空信息，则通过imsi自动登录
			if (userinfo == null) {
				new GetMobilePhoneTask(this, imsi).execute();
			} else {
				String userimsi = userinfo.getImsi();
				// imsi is non-empty on this branch, so a cached user with a null IMSI compares
				// unequal and falls through to the automatic login.
				if (imsi.equals(userimsi)) {
					loginSucceed();
				} else {
					new GetMobilePhoneTask(this, imsi).execute();
				}
			}
		}
	}

	/**
	 * Reads the store again instead of reusing login's copy, so it sees whatever has been saved
	 * since then. If nothing is stored, the login dialog opens again. Otherwise the balance
	 * request is sent with the user id as a string.
	 */
	public void loginSucceed() {
		L.d("handler", "loginSucceed");
		mUserInfo = UserInfoStore.getUserInfo(this);
		if (mUserInfo != null) {
			mUserId = mUserInfo.getUserID();
			new GetAidouBalanceTask(this, this, "" + mUserId)
					.execute(new String[] { "" });
			L.d("loginSucceed", "" + mUserId);
		} else {
			Dialog d = new LoginDialog(this);
			d.show();
		}
	}

	/**
	 * One dispatcher for every registered view, compared by reference. The last branch treats any
	 * unmatched view as a face-value button.
	 */
	@Override
	public void onClick(View v) {
		if (v == mBack) {
			// From any card form or the aidou page, back returns to the method list at the top.
			// From the method list, back closes the activity.
			if (mViewStatus == EgameFeeViewStatus.CHARGE_TYPE) {
				if (EgameFee.getEgameFeeResultListener() != null) {
					EgameFee.getEgameFeeResultListener();
				}
				finish();
			} else if (mViewStatus == EgameFeeViewStatus.CARD_CHINA_MOBILE) {
				mViewStatus = EgameFeeViewStatus.CHARGE_TYPE;
				mEgamewebfeeBodyView.removeAllViews();
				mEgamewebfeeBodyView.addView(mChargeTypeView);
				mEgamewebfeeBodyView.scrollTo(0, 0);
			} else if (mViewStatus == EgameFeeViewStatus.CARD_CHINA_TELECOM) {
				mViewStatus = EgameFeeViewStatus.CHARGE_TYPE;
				mEgamewebfeeBodyView.removeAllViews();
				mEgamewebfeeBodyView.addView(mChargeTypeView);
				mEgamewebfeeBodyView.scrollTo(0, 0);
			} else if (mViewStatus == EgameFeeViewStatus.CARD_CHINA_UNICOM) {
				mViewStatus = EgameFeeViewStatus.CHARGE_TYPE;
				mEgamewebfeeBodyView.removeAllViews();
				mEgamewebfeeBodyView.addView(mChargeTypeView);
				mEgamewebfeeBodyView.scrollTo(0, 0);
			} else if (mViewStatus == EgameFeeViewStatus.AIDOU_CHARGE) {
				mViewStatus = EgameFeeViewStatus.CHARGE_TYPE;
				mEgamewebfeeBodyView.removeAllViews();
				mEgamewebfeeBodyView.addView(mChargeTypeView);
				mEgamewebfeeBodyView.scrollTo(0, 0);
			}
		} else if (v == mClose || v == mCancel) {
			if (EgameFee.getEgameFeeResultListener() != null) {
				EgameFee.getEgameFeeResultListener();
			}
			finish();
		} else if (v == mTelFareItem || v == mAidouTelfareItem) {
			// The dialog is not cancelable, so the key listener below dismisses it on back and
			// consumes that key. The "确定" button starts SmsFeeTask with the game user id and fee.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false).setTitle("提示信息").setTitle("计费确认")
					.setMessage("本次支付将收取您" + mEgameFeeMoney + "元话费，您确定要进行本次操作吗？")
					.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							boolean result = false;
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								dialog.dismiss();
								result = true;
							}
							return result;
						}
					})
					.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							new SmsFeeTask(EgameSdkWebFeeActivity.this,
									mGameUserId, mEgameFeeMoney,
									new SmsResultListener() {
										@Override
										public void smsResult(String type,
												String paycode) {
											// The activity finishes only when the result type is
											// "feeOk" and a result listener is registered. Any
											// other type shows a failure toast and keeps the
											// screen open.
											if ("feeOk".equals(type)) {
												if (EgameFee
														.getEgameFeeResultListener() != null) {
													EgameFee.getEgameFeeResultListener();
													finish();
												}
											} else {
												// A duration of 0 is Toast.LENGTH_SHORT.
												Toast.makeText(
														getApplicationContext(),
														"话费支付失败", 0).show();
											}
										}
									}, true).execute();
						}
					}).setPositiveButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
		} else if (v == mChinaMobileCardItem || v == mAidouChinaMobileItem) {
			// Card items on the method list and on the aidou page both open the same card form;
			// only the operator status differs.
			mViewStatus = EgameFeeViewStatus.CARD_CHINA_MOBILE;
			initCardChargeView();
			mEgamewebfeeBodyView.removeAllViews();
			mEgamewebfeeBodyView.addView(mCardView);
			mEgamewebfeeBodyView.scrollTo(0, 0);
		} else if (v == mChinaTelecomCardItem || v == mAidouChinaTelecomItem) {
			mViewStatus = EgameFeeViewStatus.CARD_CHINA_TELECOM;
			initCardChargeView();
			mEgamewebfeeBodyView.removeAllViews();
			mEgamewebfeeBodyView.addView(mCardView);
			mEgamewebfeeBodyView.scrollTo(0, 0);
		} else if (v == mChinaUnicomCardItem || v == mAidouChinaUnicomItem) {
			mViewStatus = EgameFeeViewStatus.CARD_CHINA_UNICOM;
			initCardChargeView();
			mEgamewebfeeBodyView.removeAllViews();
			mEgamewebfeeBodyView.addView(mCardView);
			mEgamewebfeeBodyView.scrollTo(0, 0);
		} else if (v == mAlipayItem || v == mAidouAlipayItem) {
			// Alipay and the handpay branch below start their tasks directly with the game id,
			// game user id, fee and CFromer value, without a confirmation dialog.
			new GetAlipayTask(this, EgameFee.getGameId(), mGameUserId,
					mEgameFeeMoney, EgameFee.getCFromer())
					.execute(new String[] { "" });
		} else if (v == mHandpayItem || v == mAidouHandpayItem) {
			new GetPlamPayTask(this, EgameFee.getGameId(), mGameUserId,
					mEgameFeeMoney, EgameFee.getCFromer())
					.execute(new String[] { "" });
		} else if (v == mAidouItem) {
			// The aidou page does not appear here; it appears only when getAidouView is later
			// called with a balance.
			login();
		} else if (v == mCardConfim) {
			// Checks run in order (face value, card number, password), and the first failure shows
			// a toast and stops.
			Button selBtn = getSelCardItem();
			if (selBtn == null) {
				Toast.makeText(this, "请选择充值卡面额", Toast.LENGTH_SHORT).show();
				return;
			}

			String cardNumber = mCardNumberText.getText().toString();
			if (TextUtils.isEmpty(cardNumber)) {
				Toast.makeText(this, "请输入充值卡号", Toast.LENGTH_SHORT).show();
				return;
			}

			String cardPwd = mCardPwdText.getText().toString();
			if (TextUtils.isEmpty(cardPwd)) {
				Toast.makeText(this, "请输入充值卡密码", Toast.LENGTH_SHORT).show();
				return;
			}

			// Drops the last character of the button label, so a label such as "30元" gives "30" as
			// the card value sent to GetSZFTask.
			String money = selBtn.getText().toString();
			money = money
					.substring(0, selBtn.getText().toString().length() - 1);
			new GetSZFTask(this, mViewStatus, EgameFee.getGameId(), mGameUserId,
					mEgameFeeMoney, EgameFee.getCFromer(), cardNumber,
					cardPwd, money).execute(new String[] { "" });
		} else if (v == mAidouConfim) {
			// Balance at or above the fee pays after a confirmation dialog. Example: balance 10
			// with fee 10 pays; balance 9 opens the recharge page.
			if (mAidouBalance >= mEgameFeeMoney) {
				L.d("wz", "用户:" + mUserId + "支付:"
						+ mEgameFeeMoney);
				new AlertDialog.Builder(this)
						.setTitle("请选择")
						.setMessage("是否确定支付？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										new GetAidouPayTask(
												EgameSdkWebFeeActivity.this,
												mUserId, EgameFee.getGameId(),
												mGameUserId, mEgameFeeMoney,
												EgameFee.getCFromer())
												.execute(new String[] { "" });

									}
								}).setNegativeButton("取消", null).show();

			} else {// 余额不足，跳转到充值页面
				L.d("wz", "用户:" + mUserId + "充值");
				// The recharge page address ends with the user id, so mUserId must already be set
				// by loginSucceed.
				String url = "http://203.0.113.8/recharge/me/charge/" + mUserId;
				Uri uri = Uri.parse(url);
				// Set before startActivity so that onResume, on return from the browser, knows to
				// ask about the recharge.
				temp = 1;
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}

		} else {
			setCardItemSel(v);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("egamewebfee", "layout",
				getPackageName()));

		// If an extra is missing, the game user id defaults to 0 and the fee defaults to 1.
		Intent in = this.getIntent();
		mGameUserId = in.getIntExtra("gameUserId", 0);
		mEgameFeeMoney =in.getIntExtra("feeCode", 1); 

		initView();
	}

	/**
	 * The back key follows the same path as the top back button, and it is always consumed, so
	 * leaving the screen is decided by mViewStatus.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onClick(mBack);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs only after a recharge trip. Choosing "充值成功" calls login again, which fetches a fresh
	 * balance and rebuilds the aidou page. Choosing the other item opens a help page in the
	 * browser. temp is reset right after the dialog is shown, so returning from that help page
	 * does not show the dialog again.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		if (temp == 1) {
			final String[] items = { "充值成功", "遇到问题" };

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					if (which == 0) {
						login();
					} else {
						String url = "http://wapgame.example/c/tohelp?pageNum=1&pageSize=4";
						Uri uri = Uri.parse(url);
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
				}

			});
			builder.show();
			temp = 0;
		}
	}
}
