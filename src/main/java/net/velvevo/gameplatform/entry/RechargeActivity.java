/*
 * Drives the recharge screen: it loads payment channels, fetches the chosen channel's order form,
 * validates the entered card or amount, submits the order and shows the payment result. Requests
 * are NetTasks tagged with a string and published with initiator 1. handleTask routes each reply
 * by tag to a parser, and parsers post message codes that handleMessage turns into UI changes. The
 * chain runs channel list, order form, order submit and third-party order, then goes to the
 * UnionPay plugin, a WebView dialog, or a delayed message to handler1. Fields such as payMoney,
 * code, orderFrom, tmpPosMark and curFragment_id carry state between these steps.
 */
package net.velvevo.gameplatform.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.bean.AmountItem;
import net.velvevo.gameplatform.bean.DataManager2;
import net.velvevo.gameplatform.bean.GameConfig;
import net.velvevo.gameplatform.bean.OrderIdHolder;
import net.velvevo.gameplatform.bean.ParseResult;
import net.velvevo.gameplatform.bean.PayChannel;
import net.velvevo.gameplatform.bean.PayGroup;
import net.velvevo.gameplatform.bean.PaymentConfig;
import net.velvevo.gameplatform.bean.PlatformConfig;
import net.velvevo.gameplatform.data.service.ServiceLocator;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.entry.view.CustomEditText;
import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.rechange.fragment.DetailsFragment;
import net.velvevo.gameplatform.rechange.fragment.OnInitFinsh;
import net.velvevo.gameplatform.rechange.fragment.TitlesFragment;
import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.DebugLog;
import net.velvevo.gameplatform.util.VelvevoConfig;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.NetworkUtil;
import net.velvevo.gameplatform.util.PrefsHelper;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.ScreenUtil;
import net.velvevo.gameplatform.util.SessionManager;
import net.velvevo.gameplatform.util.TimeUtil;

public class RechargeActivity extends ActivityPattern {
	
	/**
	 * Tag for the channel-list request; handleTask matches a reply's tag against this and the
	 * other order and game-detail tags to pick its parser.
	 */
	private final String ORDER_PAYMENT = "order_payment";
	
	private static final String ORDER_FROM = "order_from";
	private static final String ORDER_NEXT = "order_next";
	private static final String ORDER_THIRD = "order_third";
	private static final String ORDER_RESULT = "order_result";
	
	private static final String GAME_DETAIL = "game_detail";
	
	private static final String ORDER_RESULT_URL = "http://api.mobile.example/recharge_res.php";
	
	
	/**
	 * Pay ids whose order form is shown on details page 1, the amount page; any other pay id gets
	 * details page 3 (see SHOW_ORDER_FROM).
	 */
	private static final int[] ZHIFUBAO_STYLE_PAYID_ARRAY = { 3, 10, 11 };
	
	/**
	 * Return codes of UPPayAssistEx.startPay checked by doStartUnionPayPlugin; NOT_INSTALLED and
	 * NEED_UPGRADE both lead to the install prompt.
	 */
	public static final int PLUGIN_NOT_INSTALLED = -1;
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NEED_UPGRADE = 2;
	
	/**
	 * Message codes for handleMessage, posted by the parsers through postMessage; CLEAR_MONEY_INFO
	 * and JUMP_TO_HISTORY are public.
	 */
	public static final int CLEAR_MONEY_INFO = 208;
	private static final int SHOW_ORDER_FROM = 200;
	private static final int SHOW_ORDER_NEXT = 201;
	private static final int ORDER_SUBMIT_COMPLETE = 202;
	private static final int JUMP_TO_ORDERTHIRD = 203;
	private static final int SHOW_PAYMENT = 204;
	private static final int SHOW_THIRD_PAGE = 205;
	private static final int SHOW_ORDER_RESULT = 206;
	private static final int SHOW_NEED_PLUGIN = 207;
	public static final int JUMP_TO_HISTORY = 400;
	
	String account;
	private String gw_cardNum_empty_notice; // 卡号不能为空
	private String gw_cardPwd_empty_notice; // 密码不能为空
	private String gw_faceMoney_less_rechargeMoney; // 面值金额不能少于您的充值金额
	
	private String gw_cardNum_chinese_notice; // 卡号不能含有中文
	private String gw_cardPwd_chinese_notice; // 密码不能含有中文
	private String gw_must_larger_money;
	private String gw_must_larger_min_money; // 充值金额不能小于
	String gw_first_num_no_zero_money; // 充值金额首位不能为0
	String gw_must_num_money;
	private String gw_cardNum_incorrect_notice; // 卡号错误
	private String gw_no_zero_money; // 金额不能为0
	String gw_too_large_money;
	public static boolean firstLoadPage = true;
	
	List payChannels;
	int initedCount, initCount, updateSelected;
	
	ProgressDialog mSpinner;
	public boolean lvHasClicked = false, lvHasClicked1 = false;
	GameConfig orderFrom;
	
	
	
	private String success;
	private String status;
	private String errMsg;
	private String amount;
	private String order_number;
	CustomEditText card_num, card_pwd;
	ImageView select_money;
	/**
	 * Delay in milliseconds before handler1 gets message 0 after the payment plugin returns; the
	 * third-party dialog copies it when built.
	 */
	static int sendResultTime = 15000;
	TextView get_game_currency;
	ImageButton back;
	private TextView mHelps;
	ImageView submit;
	private TextView game_name;
	private TextView game_user;
	TextView select_money_tv;
	TextView current_server_tv;
	private InputMethodManager inputMethodManager;
	
	Dialog dialog;
	LayoutInflater inflater;
	private TextView lastClickTextView;
	private View lastClickView;
	private String yuan;
	private String client;
	private String trans;
	private String tn;
	private String mode;
	/**
	 * Page address taken from the third-party order reply and loaded by the WebView dialog.
	 */
	String url;
	
	private String error_msg;
	
	String card_num_content, card_pwd_content;
	/**
	 * Amount as text. It is sent as the order's amount field, and validation and initMoneyView
	 * read it with Integer.parseInt.
	 */
	String payMoney;
	private String org_payMoney;
	private PaymentConfig payment;
	
	private List paymentModes = new ArrayList<PayGroup>();
	boolean isThird;
	/**
	 * Static so closeSpinerWindow can dismiss the amount popup without an instance; onPause
	 * dismisses it too.
	 */
	static RechargeActivity$RechargeSpinerPopWindow spinerPopWindow;
	
	int len, change_count;
	int lvSelectIndex = 0;
	String code;
	/**
	 * Minimum amount from PaymentConfig, kept without its fraction so parseInt can read it.
	 */
	private String min_payMoney;
	/**
	 * Cleared when the third-party WebView dialog opens and set again in onActivityResult.
	 */
	boolean result_flag = false;
	boolean checkBOXischeck = false;
	TextView choose_tip2;
	CustomEditText input_other_et;
	GridView choose_money_gv, gw_gv_face_money;
	FaceMoneyAdapter faceMoneyAdapter;
	LinearLayout ll_value_user;
	LinearLayout gw_ll_rechage_moneySelect, gw_ll_control_tv_money; // 选择模式
	TextView gw_id_tv_pay_money_content,gw_id_tv_pay_money_content2; // 支付金额显示
	int lastClickGridPos = -1;
	int lastClickSelPos = -1;
	private boolean isotherinput1;
	private int clickState = ClickState.NONE;
	
	private RelativeLayout sAmountGridLayout = null;
	private RelativeLayout sAmountLabel = null;
	
	String[] rates;
	PayChannelAdapter channelAdapter;
	int channelSelectPosition;
	/**
	 * Status of the order form from parserOrderFrom; 0 or 2 makes a custom amount optional in
	 * validation when the page is neither 3, -1 nor 1.
	 */
	int state;
	
	/**
	 * Set in onStart and cleared in onDestroy only if it still points to this instance, so
	 * destroying an older instance does not clear a newer one.
	 */
	static RechargeActivity activity;
	
	public static RechargeActivity getInstance() {
		return activity;
	}
	boolean isInitBitmaps = false;

	
	/**
	 * Validates the form for the current details page, shows a toast for the first rule that
	 * fails, and returns true only when the order may be submitted. Page 3 checks card number and
	 * password, including the format check. Pages -1 and 1 check payMoney against min_payMoney.
	 * Otherwise, state 0 or 2 allows an empty custom amount, and any other state checks the card
	 * fields without the format rule.
	 */
	private boolean checkCardAndPasswordAndMoney() {
		boolean flag = false;
		// Without a minimum from the channel list nothing can be compared, so submission is
		// refused.
		if (min_payMoney == null) {
			return false;
		}
		
		// Drops the fraction so parseInt can read the minimum: "10.00" becomes "10".
		if (min_payMoney.contains(".")) {
			min_payMoney = min_payMoney.split("\\.")[0];
		}
		// Built before branching; with min_payMoney "10" it reads the localized prefix followed by
		// "10元".
		String crMoney2Excetpion = gw_must_larger_min_money + min_payMoney + "" + "元";
		if (curFragment_id == 3) {
			Logger2.debug("checkCardAndPasswordAndMoney 1");
			if (TextUtils.isEmpty(card_num.getText().trim())) {
				CustomerToast.showToast(this, gw_cardNum_empty_notice, Toast.LENGTH_SHORT);
			} else if (TextUtils.isEmpty(card_pwd.getText())) {
				CustomerToast.showToast(this, gw_cardPwd_empty_notice, Toast.LENGTH_SHORT);
			} else if ((InputValidator.containsChinese(card_num.getText().trim())) || !InputValidator.isAscii(card_num.getText())) {
				CustomerToast.showToast(this, gw_cardNum_chinese_notice, Toast.LENGTH_SHORT);
			} else if ((InputValidator.containsChinese(card_pwd.getText().trim())) || !InputValidator.isAscii(card_pwd.getText())) {
				CustomerToast.showToast(this, gw_cardPwd_chinese_notice, Toast.LENGTH_SHORT);
			} else if (!InputValidator.isValidFormat(card_num.getText().trim())
					|| !InputValidator.isValidFormat(card_pwd.getText().trim())) {
				CustomerToast.showToast(this, gw_cardNum_incorrect_notice, Toast.LENGTH_SHORT);
			} else {
				flag = true;
			}
		} else {
			if (curFragment_id == -1
					|| curFragment_id == 1) {
				Logger2.debug("checkCardAndPasswordAndMoney 2 payMoney = " + payMoney);
				if (payMoney == null) {
					return false;
				}
				if (payMoney.equals("")) {
					return false;
				}
				// With no custom amount typed, only the grid choice in payMoney is compared:
				// payMoney "5" with minimum "10" shows the too-small toast, and "50" passes.
				if (input_other_et.getText() == null
						|| "".equals(input_other_et.getText().trim())) {
					if (Integer.parseInt(payMoney) >= Integer
							.parseInt(min_payMoney)) {
						flag = true;
					} else {
						CustomerToast.showToast(this, crMoney2Excetpion, Toast.LENGTH_SHORT);
						flag = false;
					}

				} else if (payMoney.length() > 7) {
					CustomerToast.showToast(this, gw_too_large_money, Toast.LENGTH_SHORT);
					flag = false;
				} else if (Integer.parseInt(payMoney) < Integer
						.parseInt(min_payMoney)) {
					CustomerToast.showToast(this, crMoney2Excetpion, Toast.LENGTH_SHORT);
					flag = false;
				} else if (Integer.parseInt(payMoney) == 0) {
					CustomerToast.showToast(this, gw_no_zero_money, Toast.LENGTH_SHORT);
					flag = false;
				} else if (payMoney.length() > 7) {
					CustomerToast.showToast(this, gw_too_large_money, Toast.LENGTH_SHORT);
					flag = false;
				} else {
					faceMoney = Integer.parseInt(input_other_et.getText());
					flag = true;
				}
			} else if (state == 0 || state == 2) {
				Logger2.debug("checkCardAndPasswordAndMoney 3");
				if (input_other_et.getText() == null || "".equals(input_other_et.getText().trim())) {
					flag = true;
				} else {
					if (Integer.parseInt(input_other_et.getText()) < Integer
							.parseInt(min_payMoney)) {
						Toast.makeText(this, crMoney2Excetpion, Toast.LENGTH_SHORT).show();
						flag = false;
					} else if (input_other_et.getText().length() > 7) {
						Toast.makeText(this, gw_too_large_money, Toast.LENGTH_SHORT).show();
						flag = false;
					} else {
						faceMoney = Integer.parseInt(input_other_et.getText());
						flag = true;
					}

				}
			} else {
				Logger2.debug("checkCardAndPasswordAndMoney 3");
				if (TextUtils.isEmpty(card_num.getText().trim())) {
					Toast.makeText(this, gw_cardNum_empty_notice, Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(card_pwd.getText())) {
					Toast.makeText(this, gw_cardPwd_empty_notice, Toast.LENGTH_SHORT).show();
				} else if ((InputValidator.containsChinese(card_num.getText().trim())) || !InputValidator.isAscii(card_num.getText())) {
					Toast.makeText(this, gw_cardNum_chinese_notice, Toast.LENGTH_SHORT).show();
				} else if ((InputValidator.containsChinese(card_pwd.getText().trim())) || !InputValidator.isAscii(card_pwd.getText())) {
					Toast.makeText(this, gw_cardPwd_chinese_notice, Toast.LENGTH_SHORT).show();
				} else {
					flag = true;
				}
			}
		}
		return flag;
	}
	
	/**
	 * Gets message 0 after a delay once payment has been handed off, from ORDER_SUBMIT_COMPLETE or
	 * onActivityResult.
	 */
	final Handler handler1 = new OrderResultHandler(this);
	Handler updateUIHandler = new ChannelAdapterHandler(this);
	
	/**
	 * 开启圈圈
	 */
	public void launchPost() {
		// Message 1 carries the text shown with the progress indicator; onActivityResult posts the
		// same message.
		postMessage(1, getString(ResourceUtil.getStringId(this,
				"sending")));
	}
	
	
	private String mMode = "01";
	private int tmpPosMark1 = -1;
	/**
	 * Id of the details page in view. Validation treats -1 and 1 as amount entry and 3 as card
	 * entry, and sendOrderTask and onPause branch on it the same way.
	 */
	int curFragment_id = -1;
	
	

	View tfRootView, dfRootView;
	TitlesFragment tf;
	DetailsFragment currentDetailsFragment;
	/**
	 * Set from the isQuota Intent extra in onCreate; in quota mode amount choices are hidden and
	 * submit skips validation.
	 */
	boolean isQuota = false;
	
	HashMap bitmapCaches = new HashMap();
	
	int selectedPosition = -1;
	int lastSelectedPosition = -1;
	public OnInitFinsh of = new RechargeFragmentInitListener(this);
	boolean isotherinput = false;
	/**
	 * Amount saved by onPause; initMoneyView puts it back into the custom input once and then
	 * empties it.
	 */
	String lastPaymoney = "";
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only when an Intent comes back, reading its pay_result extra.
		if(data!=null){
			String msg = "";
			Logger2.log(Log.VERBOSE, "onActivityResult msg = " + msg);
			String status = data.getExtras().getString("pay_result");
			if(!status.equalsIgnoreCase("success") && !status.equalsIgnoreCase("fail")){
				status.equalsIgnoreCase("cancel");
			}
			// Shows the progress text, then schedules message 0 to handler1 after sendResultTime
			// (15000 ms by default) and sets result_flag.
			postMessage(1, getString(ResourceUtil.getStringId(this,
					"sending"))); 
			Logger2.log(Log.VERBOSE, "handler1 666");
			handler1.sendEmptyMessageDelayed(0, sendResultTime);
			result_flag = true;
			// Closes any open third-party dialog and drops the references to it and to the
			// progress dialog.
			if (dialog != null) {
				dialog.dismiss();
				dialog.cancel();
			}
			dialog = null;
			mSpinner = null;
		}
	}
	
	/**
	 * Signs an empty parameter map, used as the body of the game-detail request.
	 */
	private String buildParams(){
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		return SessionManager.from(this).buildSignedParams(params);
	}
	
	private Bitmap getBitmapByName(String name) {
		return BitmapFactory.decodeResource(getResources(), ResourceUtil.getDrawableId(this, name));
	}
	
	/**
	 * Fallback amount list: six items 10, 50, 100, 200, 300 and 500 with order values "1" to "6",
	 * wrapped in a new FaceMoneyAdapter.
	 */
	final void getDefaultMoneyAdapter() {
		List list = new ArrayList<AmountItem>();
		int[] defaultAmounts = { 10, 50, 100, 200, 300, 500 };
		for (int i = 0; i < 6; i++) {
			AmountItem ai = new AmountItem();
			ai.setAmount(String.valueOf(defaultAmounts[i]));
			ai.setOrder(String.valueOf(i + 1));
			list.add(ai);
		}
		faceMoneyAdapter = new FaceMoneyAdapter(this, list);
	}
	
	/**
	 * Requests the order form for one channel; the reply comes back tagged ORDER_FROM.
	 */
	private void getOrderFromTask(int groupIndex, int channelIndex) {
		
		NetTask nTask = new NetTask(null, VelvevoConfig.orderAddUrl , null , ORDER_FROM , this );
		nTask.setBody(getOrderFromParams( groupIndex,  channelIndex).getBytes());
		publishTask(nTask, 1);
	}
	
	private String getOrderFromParams(int groupIndex,int channelIndex){
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		
		// payment must already be set by parserPayment; both indexes are positions in its groups
		// and in the chosen group's channels.
		params.put("payid", ((PayGroup)payment.getGroups().get(groupIndex)).getPayId());
		params.put("channelid", ((PayChannel)((PayGroup)payment.getGroups().get(groupIndex)).getChannels().get(channelIndex)).getChannelId());
		
		return SessionManager.from(this).buildSignedParams(params);
	}
	
	/**
	 * Third step of submission, called from parserOrderNext once the order is accepted.
	 */
	private void getOrderThirdTask() {
		Logger2.log(Log.VERBOSE, "getOrderThirdTask orderFrom.getPayid() = " + orderFrom.getPayId());
		
		NetTask nTask = new NetTask(null, VelvevoConfig.orderThirdUrl , null , ORDER_THIRD , this );
		nTask.setBody(getOrderThirdParams().getBytes());
		publishTask(nTask, 1);
	}
	
	private String getOrderThirdParams(){
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		// The order id comes from the OrderIdHolder service, which also supplies it to the result
		// query and the result dialog.
		params.put("orderid", ((OrderIdHolder)ServiceLocator.getService(103, OrderIdHolder.class)).getOrderId());
		
		Logger2.log(Log.VERBOSE, "getOrderThirdParams orderid = " + ((OrderIdHolder)ServiceLocator.getService(103, OrderIdHolder.class)).getOrderId() );
		return SessionManager.from(this).buildSignedParams(params);
	}
	
	/**
	 * Queries the payment result for the held order id; parserOrderResult handles the reply.
	 */
	final void getOrderResultTask() {
		NetTask nTask = new NetTask(null, VelvevoConfig.orderResultUrl , null , ORDER_RESULT , this );
		nTask.setBody(getOrderResultParams().getBytes());
		publishTask(nTask, 1);
	}
	
	private String getOrderResultParams(){
		
		HashMap<String, String> params = new HashMap<String, String>();
		String orderid = ((OrderIdHolder)ServiceLocator.getService(103, OrderIdHolder.class)).getOrderId();
		params.put("orderid", orderid );
		Logger2.log(Log.VERBOSE, "getOrderResultParams orderid == " + orderid);
		return SessionManager.from(this).buildSignedParams(params);
	}
	
	/**
	 * First request of the flow: the channel list, handled by parserPayment.
	 */
	final void getPaymentTask() {
		NetTask nTask = new NetTask(null, VelvevoConfig.paymentUrl , null , ORDER_PAYMENT , this );
		nTask.setBody(getPaymentParams().getBytes());
		publishTask(nTask, 1);
	}
	
	private String getPaymentParams(){
		HashMap<String, String> params = new HashMap<String, String>();
		
		// The channel list is requested with gameid "0".
		params.put("gameid", "0");
		
		return SessionManager.from(this).buildSignedParams(params);
	}
	
	/**
	 * Requests game details; parseGameDetail turns the reply into a JUMP_TO_HISTORY message.
	 */
	private void sendGameInfoTask() {
		NetTask nTask = new NetTask(null, VelvevoConfig.gameDetailUrl , null , GAME_DETAIL , this );
		nTask.setBody(buildParams().getBytes());
		publishTask(nTask, 1);
	}
	
	
	/**
	 * Shows the progress indicator before the submit request goes out.
	 */
	private void orderNext() {
		launchPost();
		sendOrderTask();
	}
	
	private void sendOrderTask(){
		// Without an order form from parserOrderFrom there is nothing to submit, so a toast is
		// shown and message 2 is posted instead.
		if(orderFrom == null){
			Toast.makeText(this, ResourceUtil.getStringId(this, "cannot_get_paydatas"), Toast.LENGTH_SHORT).show();
			postMessage(2);
		}else{
				HashMap params = new HashMap<String, String>();
				params.put("payid", orderFrom.getPayId());
				params.put("channelid", orderFrom.getChannelId());
				params.put("captcha",orderFrom.getCaptcha());
				params.put("amount", payMoney+"");
				params.put("gameid", orderFrom.getGameId());
				params.put("mobile", "");
				params.put("timestamp", TimeUtil.getTimestamp()+"");
				Bundle bundle = VelvevoConfig.emptyBundle;
				// The email from the shared bundle is added as mail only when present.
				String email = bundle.getString("email");
				if(email != null){
					params.put("mail", email);
				}
				// serverid comes from the "config" preferences, the same file onCreate reads the
				// session from and onPause writes isKey to.
				params.put("serverid", PrefsHelper.getString(this, "config", Context.MODE_PRIVATE, "server_id"));
				// Card number and key are sent only from the card page (curFragment_id 3).
				if(curFragment_id == 3){
					params.put("cardno", card_num.getText());
					params.put("cardkey", card_pwd.getText());
				}
				
				
				params.put("country", "CN");
				
				params.put("gameuserid", VelvevoConfig.userAccount);
				params.put("gameextend", VelvevoConfig.userPassword);
				
				// All fields are turned into the signed body by SessionManager; the reply is
				// tagged ORDER_NEXT.
				String ret = SessionManager.from(this).buildSignedParams(params);
				
				NetTask nTask = new NetTask(null, VelvevoConfig.orderSubmitUrl , null , ORDER_NEXT , this );
				nTask.setBody(ret.getBytes());
				publishTask(nTask, 1);
			}
			
		}
	
	
	/**
	 * Parses the order form (type 821) into orderFrom and its trimmed status into state, then
	 * posts SHOW_ORDER_FROM. A parse error or a non-numeric status clears orderFrom and shows the
	 * no-data text. Message 2 is posted on every path, including when validateResult returns null.
	 */
	private void parserOrderFrom(String result){
		
		Logger2.log(Log.VERBOSE, "parserOrderFrom");
		DataManager2 dm = DataManager2.getInstance();
		ParseResult pr =  dm.validateResult(result);
		if(pr!=null){
			switch(pr.getCode()){
			case 0:
				try{
					orderFrom = (GameConfig)DataManager2.getInstance().parseResponse(result, 821);
					state = Integer.parseInt(orderFrom.getStatus().trim());
					postMessage(SHOW_ORDER_FROM);
					}catch(Exception e){
						orderFrom = null;
						postMessage(3, getString(ResourceUtil.getStringId(this, "cannot_get_paydatas")));
						
					}
					break;
				default:
					postMessage(3,pr.getMessage());
					break;
				}
				
			}
		postMessage(2);
		
	}
	
		
	
	
	/**
	 * On code 0, parses the submit reply (type 822) and at once requests the third-party order;
	 * only the error path posts message 2 here, and on success parserOrderThird posts it.
	 */
	private void parserOrderNext(String result){				
		
		DataManager2 dm = DataManager2.getInstance();
		ParseResult pr =  dm.validateResult(result);
		if(pr!=null){
			switch(pr.getCode()){
			case 0:
				DataManager2.getInstance().parseResponse(result, 822);
				getOrderThirdTask();
				break;
			default:
				postMessage(3,pr.getMessage());
				postMessage(2);
				break;
			}
			
		}
	}
	
	
	private void parserOrderThird(String result) {
		DataManager2 dm = DataManager2.getInstance();
		ParseResult pr = dm.validateResult(result);
		if(pr!=null){
			switch(pr.getCode()){
			
			case 0:
				// Pay id "10" goes to the UnionPay plugin with the tn and mode from the reply
				// (type 838); other pay ids read url, client and trans (type 823).
				if(orderFrom.getPayId().equals("10")){
					Map map = (Map)DataManager2.getInstance().parseResponse(result, 838);
					tn = (String) map.get("tn");
					mode  = (String)map.get("mode");
					Logger2.log(Log.VERBOSE, "parserOrderThird tn :: " + tn + " mode :: " + mode);
					doStartUnionPayPlugin(this, tn, mode);
				}else {
					Map map = (Map)DataManager2.getInstance().parseResponse(result, 823);
					url = (String) map.get("url");
					client = (String)map.get("client");
					trans = (String)map.get("trans");
					Logger2.log(Log.VERBOSE, "parserOrderThird url :: " + url + " client :: " + client + " trans :: " + trans);
					
					// Codes wap, bank and credit open the WebView dialog on url; other codes go to
					// ORDER_SUBMIT_COMPLETE, which sends a delayed message to handler1.
					if (isShowFillMoney(code)) {
						postMessage(2);
						postMessage(SHOW_THIRD_PAGE); 
					} else {
						postMessage(2);
						postMessage(ORDER_SUBMIT_COMPLETE);
					}
				}
				// Returns so the trailing message 2 is not posted twice; the branches above
				// already post what they need.
				return;
			default:
				Logger2.log(Log.VERBOSE, "parserOrderThird error getMessage :: " + pr.getMessage());
				postMessage(3,pr.getMessage());
				break;
			}
		}
		postMessage(2);
		
	}
	

	/**
	 * Starts the UnionPay plugin for transaction tn in the given mode; a missing or outdated
	 * plugin posts SHOW_NEED_PLUGIN.
	 */
	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		
		int ret = UPPayAssistEx.startPay(this, null, null, tn, mode);
		Logger2.log(Log.VERBOSE, "doStartUnionPayPlugin  ret = " + ret);
		if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {

			postMessage(SHOW_NEED_PLUGIN);

		}
	}
	
	/**
	 * Reads the result fields (type 824) and posts SHOW_ORDER_RESULT. status and amount are
	 * trimmed, and amount loses any fraction, so " 100.00 " becomes "100".
	 */
	private void parserOrderResult(String result){
		DataManager2 dm = DataManager2.getInstance();
		ParseResult pr = dm.validateResult(result);
		if(pr!=null){
			switch(pr.getCode()){
			case 0:
				Map map = (Map)DataManager2.getInstance().parseResponse(result, 824);
				success = (String) map.get("success");
				status = ((String) map.get("status")).trim();
				amount = ((String) map.get("amount")).trim();
				if (amount.contains(".")) {
					amount = amount.split("\\.")[0];
				}
				errMsg = (String) map.get("errMsg");
				order_number = (String) map.get("order_number");
				error_msg = (String) map.get("msg");
				postMessage(SHOW_ORDER_RESULT);
				break;
			default:
				Logger2.log(Log.VERBOSE, "parserOrderResult getMessage ::  " + pr.getMessage());
				postMessage(3, pr.getMessage());
				break;
			}
		}
		postMessage(2);
	}
	
		/**
		 * Loads the order form for the channel at groupId and channelId.
		 */
		public void showChannelContent(int groupId, int channelId, String channelName){
			getOrderFromTask(groupId, channelId);
		}
		
		
		/**
		 * On code 0, stores the channel list (type 820) in the titles fragment, reads
		 * PaymentConfig from service 102 for the minimum and the groups, and posts SHOW_PAYMENT.
		 * An empty or null list shows the no-data text and skips SHOW_PAYMENT, so that case can
		 * count on at least one channel.
		 */
		private void parserPayment(String result){
			
			DataManager2 dm = DataManager2.getInstance();
			ParseResult pr = dm.validateResult(result);
			if(pr!=null){
				switch(pr.getCode()){
				case 0:
					payChannels = (List)DataManager2.getInstance().parseResponse(result, 820);
					if(payChannels == null || payChannels.isEmpty()){
						DebugLog.warn("支付渠道：", "从服务器返回的支付渠道为空");
						postMessage(3, getString(ResourceUtil.getStringId(this, "cannot_get_paydatas")));
						break;
					}
					tf.setChannelBeans(payChannels);
					payment = (PaymentConfig) ServiceLocator.getService(102, PaymentConfig.class);
					min_payMoney = payment.getMinMoney();
					// The minimum is kept as a whole number, so "1.00" becomes "1".
					if(min_payMoney.contains(".")){
						min_payMoney = min_payMoney.split("\\.")[0];
					}
					paymentModes = payment.getGroups();
					Logger2.log(Log.VERBOSE, "S SHOW_PAYMENT  22");
					postMessage(SHOW_PAYMENT);
					break;
				default:
					postMessage(3,pr.getMessage());
					break;
				}
			}
			postMessage(2);
			
		}
	
	@Override
	public boolean handleMessage(Message msg) {
	
	// Codes the base class handles take priority; the rest are handled here, and true is returned
	// in every case.
	if (!super.handleMessage(msg)) {
		
		switch (msg.what) {
		
		// Clears the typed amount and the grid choice by resetting the adapter, and sets
		// is_clear_money_info so the next initMoneyView blanks the input once.
		case CLEAR_MONEY_INFO:
			input_other_et.getInput().setText("");
			lastClickGridPos = -1;
			gw_gv_face_money.setAdapter(faceMoneyAdapter);
			if (get_game_currency != null) {
				get_game_currency.setText("");
			}
			lastSelectedPosition = -1;
			is_clear_money_info = true;
			isotherinput = false;
			break;
		case SHOW_ORDER_FROM:
			
			// Ignored until SHOW_PAYMENT has chosen a channel; after that the amount page (1) or
			// the card page (3) is shown according to the pay id.
			if (tmpPosMark != -1) {
				initParameters();
				if (isZhifubaoStyle(Integer.parseInt(orderFrom.getPayId()))) {
					tf.showDetails(1);
				} else {
					tf.showDetails(3);
				}
			}
			break;
		case SHOW_PAYMENT:
			// The account line shows the platform link when present, otherwise its extra value.
			String accountname = ((PlatformConfig) ServiceLocator.getService(100, PlatformConfig.class)).getExtra();
			String linklike = ((PlatformConfig) ServiceLocator.getService(100, PlatformConfig.class)).getLink();
			submit.setVisibility(View.VISIBLE);
			
			if (InputValidator.isNotEmpty(linklike)) {
				game_user.setText(linklike);
			} else {
				game_user.setText(accountname);
			}
			initMoneyView();
			// First display builds or refreshes the channel adapter, selects channel 0, remembers
			// its code and requests its order form. Later displays only reselect the saved
			// position tmpPosMark.
			if (tmpPosMark == -1) {
				if (channelAdapter == null) {
					channelAdapter = new PayChannelAdapter(this, payChannels);
					tf.setListAdapter(channelAdapter);
				} else {
					channelAdapter.notifyDataSetChanged();
				}
				Logger2.log(Log.VERBOSE, "SHOW_PAYMENT channelAdapter==null time ");
				channelAdapter.selectChannel(0);
				code = ((PayChannel) payChannels.get(0)).getCode();
				showChannelContent(0, 0, ((PayChannel) payChannels.get(0)).getCode());
				tmpPosMark = 0;
			} else {
				channelAdapter.selectChannel(this.tmpPosMark);
				code = ((PayChannel) payChannels.get(this.tmpPosMark)).getCode();
			}
			break;
		
		case SHOW_THIRD_PAGE:
			// Dialog that loads url in a WebView; the key listener decides what the back key does.
			dialog = new RechargeActivity$CustomThirdDialog(this, this, ResourceUtil.getStyleId(this, "my_dialog"));
			dialog.setOnKeyListener(new RechargeKeyCancelListener(this));
			dialog.show();
			break;
		case SHOW_NEED_PLUGIN:

			postMessage(2);
			// Install prompt: the negative button carries the confirm label and the install
			// listener, and the positive button carries the cancel label.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			builder.setNegativeButton("确定", new UnionPayInstallClickListener(this));
			builder.setPositiveButton("取消", new RechargeDismissClickListener(this));
			builder.create().show();

			break;

		case SHOW_ORDER_RESULT:
			Logger2.log(Log.VERBOSE, "SHOW_ORDER_RESULT status  = " + status);
			View view = inflater.inflate(ResourceUtil.getLayoutId(this,"gw_order_result_view"), null);
			TextView tv_third_result = (TextView) view.findViewById(ResourceUtil.getViewId(this, "tv_third_result"));
			LinearLayout ll_recharge_success = (LinearLayout) view.findViewById(ResourceUtil.getViewId(this, "ll_recharge_success"));
			LinearLayout ll_recharge_failed = (LinearLayout) view.findViewById(ResourceUtil.getViewId(this, "ll_recharge_failed"));
			TextView tv_recharge_failed_ordernum = (TextView) view.findViewById(ResourceUtil.getViewId(this, "tv_recharge_failed_ordernum"));
			TextView tv_recharge_failed_course = (TextView) view.findViewById(ResourceUtil.getViewId(this, "tv_recharge_failed_course"));
			LinearLayout ll_recharge_wait = (LinearLayout) view.findViewById(ResourceUtil.getViewId(this, "ll_recharge_wait"));
			TextView tv_recharge_wait_ordernum = (TextView) view.findViewById(ResourceUtil.getViewId(this, "tv_recharge_wait_ordernum"));
			
			// Status 7 or 8 shows the success panel and 1 the waiting panel with the order id. Any
			// other status shows the failed panel with the order id and errMsg, or msg when errMsg
			// is empty.
			if ("7".equals(status) || "8".equals(status)) {
				tv_third_result.setText(ResourceUtil.getStringId(this, "gw_third_result_success"));
				ll_recharge_success.setVisibility(View.VISIBLE);
				ll_recharge_failed.setVisibility(View.GONE);
				ll_recharge_wait.setVisibility(View.GONE);
			} else if ("1".equals(status)) {
				tv_third_result.setText(ResourceUtil.getStringId(this, "gw_third_result_wait"));
				ll_recharge_success.setVisibility(View.GONE);
				ll_recharge_failed.setVisibility(View.GONE);
				ll_recharge_wait.setVisibility(View.VISIBLE);
				tv_recharge_wait_ordernum.setText(((OrderIdHolder) ServiceLocator.getService(103,
						OrderIdHolder.class)).getOrderId());
			} else { // 失败的情况
				tv_third_result.setText(ResourceUtil.getStringId(this, "gw_third_result_failed"));
				ll_recharge_success.setVisibility(View.GONE);
				ll_recharge_failed.setVisibility(View.VISIBLE);
				ll_recharge_wait.setVisibility(View.GONE);
				tv_recharge_failed_ordernum.setText(((OrderIdHolder) ServiceLocator.getService(103,
						OrderIdHolder.class)).getOrderId());
				if (errMsg != null && !"".equals(errMsg)) {
					tv_recharge_failed_course.setText(errMsg);
				} else {
					tv_recharge_failed_course.setText(error_msg);
				}
			}
			Logger2.log(Log.VERBOSE, "SHOW_ORDER_RESULT code  = " + code);
			// The dialog is skipped for a waiting status on wap, bank or credit codes, and also
			// while the activity is finishing, so it is never attached to a closing window.
			if (!("1".equals(status) && isShowFillMoney(code)) && !isFinishing()) {
				new AlertDialog.Builder(this).setView(view)
						.setPositiveButton(getStringId("determine"), new RechargeNoOpClickListener(this)).show();
			}
			break;
		case ORDER_SUBMIT_COMPLETE:
			//	完成订单提交
			launchPost();
			Logger2.log(Log.VERBOSE, "handler1 111");
			// A fixed 15000 ms, the same as sendResultTime's default.
			handler1.sendEmptyMessageDelayed(0, 15000);
			break;
		case JUMP_TO_HISTORY:
			// msg.obj is the game info map from parseGameDetail; its logopic and name go to target
			// 65 together with the account.
			Map info = (Map)msg.obj;
			Map params = new HashMap();
			params.put("gameIconUrl", (String)info.get("logopic"));
			params.put("gameName", (String)info.get("name"));
			params.put("account", account);
			params.put("where", "recharge");
			change2Target(65, params, true, true, true);
			break;
		
		}
		
	}
	return true;
	
}

@Override
public void handleTask(int initiator,NetTask task ,int errCode) {
	
	Logger2.log(Log.DEBUG, "handleTask  initiator :: " + initiator );
	
	super.handleTask(initiator, task, errCode);
	
	switch(initiator){
	
	case 1:
		// Only initiator 1 with a byte[] body is dispatched; the bytes are decoded with the
		// platform default charset and routed by the task's String tag.
		if(task.getBody() instanceof byte[]){
			String result = new String((byte[])task.getBody());
			if(((String)task.getTag()).equals(ORDER_PAYMENT)){
				parserPayment(result);
			}else if(((String)task.getTag()).equals(ORDER_FROM)){
				parserOrderFrom(result);
			}else if(((String)task.getTag()).equals(ORDER_NEXT)){
				parserOrderNext(result);
			}else if(((String)task.getTag()).equals(ORDER_THIRD)){
				// Submit becomes clickable again once the third-party order reply arrives.
				submit.setClickable(true);
				parserOrderThird(result);
			}else if(((String)task.getTag()).equals(ORDER_RESULT)){
				parserOrderResult(result);
			}else if(((String)task.getTag()).equals(GAME_DETAIL)){
				parseGameDetail(result);
			}
		}
		break;
		
		}
	}

/**
 * On code 0, turns the game detail (type 835) into a JUMP_TO_HISTORY message; it posts no message
 * 2.
 */
private void parseGameDetail(String result){
	DataManager2 dm = DataManager2.getInstance();
	ParseResult pr = dm.validateResult(result);
	if(pr != null){
		switch(pr.getCode()){
		case 0:
			Map info = (Map)DataManager2.getInstance().parseResponse(result, 835);
			postMessage(JUMP_TO_HISTORY, info);
			break;
			default:
				postMessage(3, pr.getMessage());
				break;
		}
	}
}

@Override
public void onBackPressed() {
	clickState = ClickState.NONE;
	finish();
}

@Override
public void onClick(View v) {
	
	// Each button first ignores rapid repeat taps through ScreenUtil.isFastClick, and clickState
	// lets only one back or help action run at a time.
	if (v.getId() == back.getId()) {
		if (ScreenUtil.isFastClick()) {
			clickState = ClickState.NONE;
			return;
		}
		if (clickState == ClickState.NONE) {
			clickState = ClickState.BACK;
			finish();
			clickState = ClickState.NONE;
		} else {
			return;
		}
	} else if (v.getId() == mHelps.getId()) {
		if (ScreenUtil.isFastClick()) {
			clickState = ClickState.NONE;
			return;
		}
		if (clickState == ClickState.NONE) {
			clickState = ClickState.HELP;
			change2Target(68, "recharge",
					true, true);
			// After opening target 68, back stays unclickable for 500 ms.
			back.setClickable(false);
			Handler handler = new Handler();
			Runnable r = new Runnable() {

				@Override
				public void run() {
					back.setClickable(true);
				}
			};
			handler.postDelayed(r, 500);
			clickState = ClickState.NONE;
		} else {
			return;
		}
	} else if (v.getId() == submit.getId()) {
		if (ScreenUtil.isFastClick()) {
			return;
		}
		boolean isNetWorkAvailable = NetworkUtil.isNetworkAvailable(this);
		if (isNetWorkAvailable) {
			// Hides the keyboard first when a view holds focus.
			if (inputMethodManager != null
					&& inputMethodManager.isActive()
					&& getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

			}
			// Quota mode submits with no validation; otherwise a failed check leaves submit
			// clickable.
			if (!isQuota) {
				if (checkCardAndPasswordAndMoney()) {
					orderNext();
				} else {
					submit.setClickable(true);
				}
			} else {
				orderNext();
			}
		} else {
			Toast.makeText(this,
					ResourceUtil.getStringId(this, "network_error"),
					Toast.LENGTH_SHORT).show();
		}
	}
}

/**
 * Listeners for the card page. The amount-popup trigger is bound only outside quota mode, the only
 * case in which setView_phone_card looks up select_money.
 */
final void setListener_phone_card() {
	back.setOnClickListener(this);
	submit.setOnClickListener(this);
	card_num.getInput().addTextChangedListener(new CardNumberWatcher(this));
	card_pwd.getInput().addTextChangedListener(new CardPwdWatcher(this));
	if (!isQuota) {
		select_money.setOnClickListener(new SpinnerDropDownClickListener(this));
	}
}

/**
 * Same code set as isShowCard, but it reads the field code instead of a parameter.
 */
private boolean isShowSelectMoney() {
	return ("unicom".equals(code) || "telecom".equals(code)
			|| "szx".equals(code) || "qqcard".equals(code)
			|| "sndacard".equals(code) || "junnet".equals(code));
}

private boolean isShowCard(String code) {
	return ("unicom".equals(code) || "telecom".equals(code)
			|| "szx".equals(code) || "qqcard".equals(code)
			|| "sndacard".equals(code) || "junnet".equals(code));
}

/**
 * The card codes plus wap, bank and credit.
 */
private boolean isFixedIcon(String code) {
	return ("unicom".equals(code) || "telecom".equals(code)
			|| "szx".equals(code) || "qqcard".equals(code)
			|| "sndacard".equals(code) || "junnet".equals(code) 
			|| "wap".equals(code) 
			|| "bank".equals(code) || "credit".equals(code));
}

/**
 * Codes whose third-party step is the WebView dialog; SHOW_ORDER_RESULT also uses it to skip the
 * waiting-result dialog.
 */
private boolean isShowFillMoney(String code) {
	return ("wap".equals(code) || "bank".equals(code) 
			|| "credit".equals(code));
}
/**
 * Position of the selected channel; -1 until SHOW_PAYMENT first selects channel 0.
 */
int tmpPosMark = -1;

private void InvalidatedChannel() {
	channelAdapter.selectChannel(channelSelectPosition);
}

/**
 * Listeners for the amount page. The input listeners are bound only outside quota mode, matching
 * setView_airplay, which leaves input_other_et unset in quota mode.
 */
final void setListener_airplay() {
	back.setOnClickListener(this);
	submit.setOnClickListener(this);
	if (!isQuota) {
		input_other_et.getInput().setOnTouchListener(new InputTouchListener(this));		
		
		input_other_et.getClear().setOnClickListener(new ClearInputClickListener(this));
		
		input_other_et.getInput().addTextChangedListener(new MoneyTextWatcher(this));
	}
}

boolean flag = false;
int faceMoney = 0;
boolean is_clear_money_info = false;

/**
 * Shows the amount and its converted value using payment's comma-separated rates. Part 2 is the
 * multiplier, and parts 1 and 3 are the unit labels. With payMoney "30" and the fallback rates it
 * shows "30元", "(300元宝)" and " ( 1元=10元宝 )".
 */
final void initMoneyView() {
	rates = payment.getRates().split(",");
	// An empty amount is shown as 0.
	if ("".equals(payMoney.trim())) {
		payMoney = "0";
	}
	String myMoney = payMoney == null ? "0" : payMoney;
	// Fewer than four parts falls back to a one-to-ten default.
	if (rates == null || rates.length < 4) {
		rates = new String[] {"1", "元", "10",  "元宝" };
	}
	
	String price = "(" + Integer.parseInt(myMoney)*Integer.parseInt(rates[2]) + rates[3] + ")";
	String context = " ( " + rates[0] + rates[1]  + "=" + rates[2] + rates[3] + " )";
	
	String priceMy = myMoney + rates[1];
	gw_id_tv_pay_money_content.setText(priceMy);
	gw_id_tv_pay_money_content2.setText(price);
	// Input text precedence: the amount itself when it was typed, else blanking after
	// CLEAR_MONEY_INFO, else the amount saved in onPause, used once.
	if (!isQuota) {
		if (isotherinput) {
			input_other_et.setText(payMoney);
		} else if (is_clear_money_info) {
			Logger2.log(Log.DEBUG, "AAAA");
			input_other_et.setText("");
			is_clear_money_info = false;
		} else {
			if (InputValidator.isNotEmpty(lastPaymoney)) {
				input_other_et.setText(lastPaymoney);
				lastPaymoney = "";
			}
		}
		if (curFragment_id == 1) {
			choose_tip2.setText(context);
		}
	}
}

public static void closeSpinerWindow() {
	if (spinerPopWindow != null && spinerPopWindow.isShowing()) {
		spinerPopWindow.dismiss();
	}
}

public int lvSelectIndex1_1 = 0, lvSelectIndex1 = 0;

/**
 * 重置参数
 */
private void initParameters() {
	lastClickGridPos = -1;
	lastClickSelPos = -1;
	isotherinput = false;
}

@Override
protected void onPause() {
	Logger2.log(Log.VERBOSE, "RechargeActivity onPause");
	super.onPause();
	if (spinerPopWindow != null && spinerPopWindow.isShowing()) {
		spinerPopWindow.dismiss();
	}
	
	// Keeps the card entry for setView_phone_card to restore, or on amount pages keeps the amount
	// state for initMoneyView and writes isKey to the config preferences.
	if (curFragment_id == 3) {
		card_num_content = card_num.getText();
		card_pwd_content = card_pwd.getText();
	} else {
		if (curFragment_id == -1
				|| curFragment_id == 1) {
			checkBOXischeck = currentDetailsFragment.getCheckboxIsCheck();
			lastSelectedPosition = selectedPosition;
			lastPaymoney = payMoney;
			Boolean isKey = isotherinput;
			// 创建一个用来写入偏好设置文件的编辑器
			SharedPreferences.Editor editor = getSharedPreferences("config", 0).edit();
			editor.putBoolean("isKey", isKey);
			editor.commit();
		}
	}
	
}

@Override
protected void onResume() {
	super.onResume();
	// card data is masked so it never reaches the log
	Logger2.log(Log.VERBOSE, "card_num_content :: " + (card_num_content == null ? "null" : "******"));
	Logger2.log(Log.VERBOSE, "card_pwd_content :: " + (card_pwd_content == null ? "null" : "******"));
}

@Override
protected void onStart() {
	super.onStart();
	activity = this;
}

@Override
protected void onStop() {
	super.onStop();
}

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(ResourceUtil.getLayoutId(this, "rechange_fragment_main")); 
	
	String sessionKey = "session";
	String sessionName = "config";
	int sessionMode = Context.MODE_PRIVATE;
	// A stored non-empty session is handed to SessionManager before any request is signed.
	String session = PrefsHelper.getString(this, sessionName, sessionMode, sessionKey);
	if(session != null && !"".equals(session)){
		SessionManager.from(this).setSession(session);
	}
	
	Intent intent = getIntent();
	isQuota = intent.getBooleanExtra("isQuota", false);
	yuan = getString(ResourceUtil.getStringId(this, "money"));
	
	inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	inflater = LayoutInflater.from(this);
	
	mSpinner = new ProgressDialog(this);
	mSpinner.setCanceledOnTouchOutside(false);
	mSpinner.setMessage(getString(ResourceUtil.getStringId(this,
			"sending")));

	PopupWindowManager.getInstance().indicator = null;
	
}

@Override
protected void onDestroy() {
	super.onDestroy();
	if (activity == this) {
		activity = null;
	}
}

void setView0(){
	game_name=(TextView) dfRootView.findViewById(ResourceUtil.getViewId(this, "game_name"));
}

/**
 * Binds the amount page; in quota mode the grid and label become invisible and the method returns
 * before binding the input views.
 */
void setView_airplay() {
	
	sAmountGridLayout = (RelativeLayout) dfRootView.findViewById(ResourceUtil.getViewId(
			this,
			"recharge_detail_alipay_amount_grid"));
	sAmountLabel = (RelativeLayout) dfRootView.findViewById(ResourceUtil.getViewId(
			this,
			"recharge_detail_alipay_amount_label"));
	if (isQuota) {
		sAmountGridLayout.setVisibility(View.INVISIBLE);
		sAmountLabel.setVisibility(View.INVISIBLE);
	} else {
		sAmountGridLayout.setVisibility(View.VISIBLE);
		sAmountLabel.setVisibility(View.VISIBLE);
	}
	if (isQuota) {
		return;
	}
	choose_tip2 = (TextView) dfRootView.findViewById(ResourceUtil
			.getViewId(this, "choose_tip2"));
	input_other_et = ((CustomEditText) dfRootView.findViewById(ResourceUtil
			.getViewId(this, "input_other_et")));
	gw_gv_face_money = (GridView) dfRootView.findViewById(ResourceUtil
			.getViewId(this, "choose_money_gv"));
	// A transparent selector, so the grid draws no default highlight on tap.
	gw_gv_face_money.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
}

void setView_phone_card() {
	// 如果是预留，就没有select money
	RelativeLayout sLinearLayout = (RelativeLayout) dfRootView.findViewById(ResourceUtil
			.getViewId(
					RechargeActivity.this,
					"recharge_detail_phonecard_amount_select"));
	// select_money stays unbound in quota mode.
	if (isQuota) {
		sLinearLayout.setVisibility(View.GONE);
	} else {
		sLinearLayout.setVisibility(View.VISIBLE);
		select_money = (ImageView) dfRootView.findViewById(ResourceUtil.getViewId(
				this, "select_money"));
	}
	card_num = (CustomEditText) dfRootView.findViewById(ResourceUtil.getViewId(
			this, "input_card_num_et"));
	card_pwd = (CustomEditText) dfRootView.findViewById(ResourceUtil.getViewId(
			this, "input_pwd_num_et"));
	select_money_tv = (TextView) dfRootView.findViewById(ResourceUtil.getViewId(
			this, "select_money_tv"));
	
	if (InputValidator.isNotEmpty(card_num_content)) {
		// 恢复现场
		card_num.setText(card_num_content);
	}
	if (InputValidator.isNotEmpty(card_pwd_content)) {
		card_pwd.setText(card_pwd_content);
	}
}

/**
 * Loads the toast texts and binds shared views; dfRootView must already be set, because most views
 * are looked up in it.
 */
final void setView() {
	
	gw_cardNum_empty_notice = getText(
			ResourceUtil.getStringId(this, "gw_cardNum_empty_notice"))
			.toString();
	gw_cardPwd_empty_notice = getText(
			ResourceUtil.getStringId(this, "gw_cardPwd_empty_notice"))
			.toString();
	gw_faceMoney_less_rechargeMoney = getText(ResourceUtil.getStringId(this,
			"gw_faceMoney_less_rechargeMoney")).toString();
	gw_cardNum_chinese_notice = getText(
			ResourceUtil.getStringId(this,
					"gw_cardNum_chinese_notice")).toString();
	gw_cardPwd_chinese_notice = getText(
			ResourceUtil.getStringId(this,
					"gw_cardPwd_chinese_notice")).toString();
	gw_must_larger_money = getText(
			ResourceUtil.getStringId(this, "gw_must_larger_money"))
			.toString();
	gw_too_large_money = getText(
			ResourceUtil.getStringId(this, "gw_too_large_money")).toString();
	gw_first_num_no_zero_money = getText(
			ResourceUtil.getStringId(this,
					"gw_first_num_no_zero_money")).toString();
	gw_must_num_money = getText(
			ResourceUtil.getStringId(this, "gw_must_num_money")).toString();
	gw_cardNum_incorrect_notice = getText(
			ResourceUtil.getStringId(this,
					"gw_cardNum_incorrect_notice")).toString();
	gw_no_zero_money = getText(
			ResourceUtil.getStringId(this, "gw_no_zero_money")).toString();
	gw_must_larger_min_money = getText(
			ResourceUtil.getStringId(this, "gw_must_larger_min_money"))
			.toString();
	
	PlatformConfig platformConfig = (PlatformConfig) ServiceLocator.getService(100, PlatformConfig.class);
	
	account = platformConfig.getExtra();
	
	back = (ImageButton) findViewById(ResourceUtil.getViewId(this, "back"));
		
		
	submit = (ImageView) dfRootView.findViewById(ResourceUtil.getViewId(this,
			"rechage_sumbit_iv"));
	// 延续上一次的充值金额
	final Bundle bundle = VelvevoConfig.emptyBundle;
	
	Logger2.log(Log.VERBOSE, "setView() payMoney 1: " + payMoney);
	// payMoney keeps a value it already has; otherwise it takes the bundle's payMoney, or empty
	// text.
	if (!InputValidator.isNotEmpty(payMoney)) {
		payMoney = bundle.getString("payMoney") != null ? bundle
				.getString("payMoney") : "";
	}
	Logger2.log(Log.VERBOSE, "setView() payMoney 2: " + payMoney);
	org_payMoney = payMoney;
	bundle.getString("chargeTitle");
	getText(ResourceUtil.getStringId(this, "gw_equal"))
			.toString();
	
	mHelps = (TextView)findViewById(ResourceUtil.getViewId(this, "recharge_main_logs"));
	mHelps.setOnClickListener(this);
	
	game_user = (TextView) dfRootView.findViewById(ResourceUtil.getViewId(this,
			"recharge_account_2"));
	
	get_game_currency = (TextView) dfRootView.findViewById(ResourceUtil.getViewId(
			this, "input_tip2"));
	
	TextView gw_id_tv_ruling_explain_title = (TextView) dfRootView.findViewById(ResourceUtil.getViewId(
			this, "recharge_district_2"));
	String gameServerName = bundle.getString("gameServerName");
	Logger2.log(Log.VERBOSE, "22 gameServer == " + gameServerName);
	gw_id_tv_ruling_explain_title.setText(gameServerName == null ? ""
			: gameServerName);
	gw_id_tv_pay_money_content = (TextView) dfRootView.findViewById(ResourceUtil
			.getViewId(this, "red_price"));
	gw_id_tv_pay_money_content2 = (TextView) dfRootView.findViewById(ResourceUtil
			.getViewId(this, "num_yuanbao"));
	
}

/**
 * Linear search of ZHIFUBAO_STYLE_PAYID_ARRAY, so 10 returns true and 5 returns false.
 */
private boolean isZhifubaoStyle(int payId) {
	for (int i = 0; i < ZHIFUBAO_STYLE_PAYID_ARRAY.length; i++) {
		if (payId == ZHIFUBAO_STYLE_PAYID_ARRAY[i]) {
			return true;
		}
	}
	return false;
}

}
