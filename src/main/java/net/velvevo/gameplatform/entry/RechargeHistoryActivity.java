/*
 * Shows recharge orders in three tabs (all, completed, pending), chosen from a drop-down, in a
 * pull-up list grouped by month. onCreate builds the views and requests the payment configuration.
 * onResume and onItemClick request a tab's first page the first time that tab is shown, and
 * onLoadMore requests the next page from that tab's offset. handleTask restores the tab a history
 * reply was requested for. parseHistory then advances that tab's offset, appends the page to the
 * tab's cache and posts SHOW_RECHARGE_HISTORY. handleMessage then builds or refreshes the adapter
 * of the currently selected tab from its cache.
 */
package net.velvevo.gameplatform.entry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.velvevo.gameplatform.bean.DataManager2;
import net.velvevo.gameplatform.bean.OrderRecord;
import net.velvevo.gameplatform.bean.ParseResult;
import net.velvevo.gameplatform.bean.PaymentConfig;
import net.velvevo.gameplatform.data.service.ServiceLocator;
import net.velvevo.gameplatform.engine.base.IEventHandler;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.entry.view.AsyncLoadImageView;
import net.velvevo.gameplatform.extend.view.AbstractSpinerAdapter$IOnItemSelectListener;
import net.velvevo.gameplatform.recharge.history.adapter.HistoryAdapter;
import net.velvevo.gameplatform.recharge.history.adapter.HistoryItem;
import net.velvevo.gameplatform.recharge.history.widget.SpinerPopWindow;
import net.velvevo.gameplatform.recharge.history.widget.XListView;
import net.velvevo.gameplatform.recharge.history.widget.XListView.IXListViewListener;
import net.velvevo.gameplatform.util.DebugLog;
import net.velvevo.gameplatform.util.VelvevoConfig;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.SessionManager;

/**
 * <p>
 * Title: RechargeHistoryActivity.java
 * </p>
 * <p>
 * Description:充值记录
 * </p>
 */
public class RechargeHistoryActivity extends ActivityPattern implements IEventHandler,AbstractSpinerAdapter$IOnItemSelectListener,IXListViewListener {

	private static final String TAG = "RechargeHistoryActivity";
	
	private ImageButton back;
	private XListView gw_self_lv;  
    private LinearLayout gw_self_lv_blank;
    private HistoryAdapter myAdapter,historyAdapter_all,historyAdapter_done,historyAdapter_undone;
    /**
     * Drop-down labels in tab order (all bills, completed bills, pending bills); the selected
     * index becomes status.
     */
    private String[] namehst ={"全部账单","已完成账单","未完成账单"};
    //记录充值记录状态
    int status = 0;
    
    private String gameIconUrl;
    private String gameName;
    private String account;
    private String where;
    
    /**
     * Shared by formatTime; with this pattern, characters 0-6 hold yyyy-MM and characters 5-9 hold
     * MM-dd, which trimDate and trimDate2 cut out.
     */
    private static final DateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Handler message codes; SHOW_RECHARGE_HISTORY makes handleMessage render the selected tab
     * from its cache.
     */
    private final static int SHOW_RECHARGE_HISTORY = 0x12c;
    private final static int HIDDEN_LOAD_MORE = 0x12e;
    private final static int SHOW_LOAD_MORE = 0x12f;
    /**
     * Task tags; handleTask compares a reply's tag against these to choose parserPayment or
     * parseHistory.
     */
    private final String ORDER_PAYMENT = "order_payment";
    private static final String RECHARGE_HISTORY = "recharge_history";

    private TextView tv_payhst;
    /**
     * Page size, sent as the request's count for every history page.
     */
    private static final int REFRESH_COUNT = 5;
    private AsyncLoadImageView gw_self_game_icon;
    private TextView gw_tv_game_name,gw_tv_account;
    private ImageButton iv_choosehst; 
    
    private List payChannels;
    private List paymentModes;
    private PaymentConfig payment;
    private List rechargeHistories;
    /**
     * Per-tab caches of every page received so far; they only grow, and the adapters are built
     * from them.
     */
    private List allRechargeHistories = new ArrayList();
    private List done_histories = new ArrayList();
    private List undone_histories = new ArrayList();
     

    private SpinerPopWindow mSpinerPopWindow;
    private List nameList = new ArrayList();
    /**
     * True until the tab's first page has been requested; after that, selecting the tab re-renders
     * its cache instead of fetching.
     */
    boolean isUndoneFirst = true;
    boolean isFullFirst = true;
    boolean isDoneFirst = true;
    /**
     * Per-tab offsets: the number of records received so far for that tab, sent as startid of the
     * next page, so after two full pages of 5 the offset is 10.
     */
    int startid_full,startid_undone,startid_done;
    /**
     * Set when a page for that tab comes back empty.
     */
    boolean isDoneMoreClick = false;
    boolean isUnDoneMoreClick = false;
    boolean isAllMoreClick = false;
	
	private int visibleLastIndex;
	private int visibleItemCount;
	
	public final static int UPDATE_RECHARGE_HISTORY = 0x12d;
	private final static int HIDDEN_ITEM = 0x131;

	/**
	 * Set by onLoadMore so the next render keeps the tab's existing adapter and only swaps its
	 * groups, instead of installing a new adapter.
	 */
	private boolean isOnlyRefresh = false;

	// Tab (0 all, 1 done, 2 undone) that the history response being parsed was requested for.
	private int historyStatus = 0;
	/**
	 * Maps each history NetTask to the tab it was sent for, so a reply that arrives after the user
	 * has switched tabs is still filed under its own list; handleTask removes each entry as its
	 * reply is handled.
	 */
	private final Map historyTaskStatus = Collections.synchronizedMap(new HashMap());
	// Worker threads parse history replies one at a time, so historyStatus stays that of the reply.
	private final Object historyLock = new Object();
	
	/**
	 * Appends the page just parsed into the list of the tab it was requested for (0 all, 1 done, 2 undone).
	 * Nothing here clears those lists, so pages accumulate. The tab list is also what
	 * rechargeHistories points to before a request, so a new page must be assigned to
	 * rechargeHistories before this runs.
	 */
	private void filterRechargeHistories() {
		switch (historyStatus) {
		case 0:
			allRechargeHistories.addAll(rechargeHistories);
			break;
		case 1:
			done_histories.addAll(rechargeHistories);
			break;
		case 2:
			undone_histories.addAll(rechargeHistories);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Takes a Unix time in seconds as a decimal string and multiplies it by 1000 for the
	 * millisecond Date constructor; a non-numeric string throws NumberFormatException.
	 */
	public static String formatTime(String time) {
		Date dat = new Date(Long.parseLong(time) * 1000);
		return FORMAT.format(dat);
	}
	
	/**
	 * <p>
	 * 根据日期对订单分类
	 * </p>
	 */
	private static List getArrayByDate(List list) {
		// Groups records into one list per month, newest month first, keeping the input order
		// inside each month.
		Hashtable hst = new Hashtable();
		for (int i = 0; i < list.size(); i++) {
			// Month key: the formatted time cut to yyyy-MM with the dash removed, a six-digit
			// yyyyMM string that also sorts correctly as a number.
			String currKey = trimDate(formatTime(((OrderRecord)list.get(i)).getTime())).replace("-", "");
			if (hst.get(currKey) == null) {
				List orderRecords = new ArrayList();
				orderRecords.add((OrderRecord) list.get(i));
				hst.put(currKey, orderRecords);
			} else {
				((List) (hst.get(currKey))).add((OrderRecord) list.get(i));
			}
		}
		
		Iterator it = hst.keySet().iterator();
		List historyOnly = new ArrayList();
		List keys = new ArrayList();
		while(it.hasNext()) {
			String s = (String) it.next();
			// Keys are sorted as Integers so months order numerically; the Integer's string form
			// finds the group again because a yyyyMM key has no leading zero.
			keys.add(Integer.valueOf(s));
		}
		Collections.sort(keys);
		// Walks the ascending keys backwards so the latest month comes first.
		for (int j = keys.size() - 1; j >= 0; j--) {
			historyOnly.add(hst.get(keys.get(j).toString()));
		}
		return historyOnly;
	}
    
    private String getPaymentParams() {
    	Map params = new HashMap();
		// gameid 0 is sent in both the payment and the history requests.
		params.put("gameid", String.valueOf(0));
		String param = SessionManager.getInstance(this).buildParams(params);
		return param;
    }
	
	private void getPaymentTask() {
		NetTask task = new NetTask(null, VelvevoConfig.paymentUrl,
				null, ORDER_PAYMENT, this);
		// The ORDER_PAYMENT tag routes the reply to parserPayment.
		task.setRequestBody(getPaymentParams().getBytes());
		postMessage(1, getText("sending"));
		publishTask(task, 1);
	}
	
	/**
	 * Builds the history request body; a count of 0 is sent as an empty value rather than 0.
	 */
	private String getRechargeHistoryParams(int startid, int count, int type, int status) {
		Map params = new HashMap();
		params.put("gameid", String.valueOf(0));
		params.put("startid", String.valueOf(startid));
		if (count == 0) {
			params.put("count", "");
		} else {
			params.put("count", String.valueOf(count));
		}
		params.put("type", String.valueOf(type));
		params.put("status", String.valueOf(status));
		String param = SessionManager.getInstance(this).buildParams(params);
		return param;
	}
	
	private void hindListView() {
		gw_self_lv.setVisibility(View.GONE);
		gw_self_lv_blank.setVisibility(View.VISIBLE);
	}
	
	private void initView() {
		back = (ImageButton) findView("back");
		tv_payhst = (TextView) findView("textView1");
		iv_choosehst=(ImageButton)findView("imageView1");
		// Selecting an entry in the popup calls onItemClick with its index, and this button opens
		// the popup.
		iv_choosehst.setOnClickListener(new SpinWindowClickListener(this));
		gw_self_lv = (XListView) findView("listView1");
		gw_self_lv.setDivider(null);
		// Enables pull-up loading; this activity receives both onRefresh and onLoadMore.
		gw_self_lv.setPullLoadEnable(true);
		gw_self_lv.setXListViewListener(this);
		gw_self_lv_blank = (LinearLayout) findView("listView_blank");
		
		
				for(int i =0;i<namehst.length;i++){
					 nameList.add(namehst[i]);
				}
			
				mSpinerPopWindow = new SpinerPopWindow(this);
				mSpinerPopWindow.setData(nameList,0);
				mSpinerPopWindow.setOnItemSelectListener(this);

	}
	
	private void loadMore(int startid, int count, int type) {
		// Passes count as the refresh count and type as the tab, with 1 in the middle slot, the
		// same layout the three-argument sendRechargeHistoryTask uses.
		sendRechargeHistoryTask(startid, count, 1, type);
	}
	
	/**
	 * Stops both the pull-down and pull-up indicators and labels the refresh time as just now.
	 */
	private void onLoad() {
		gw_self_lv.stopRefresh();
		gw_self_lv.stopLoadMore();
		gw_self_lv.setRefreshTime("刚刚");
	}
	
	/**
	 * Handles one history reply with historyStatus already set to the tab it was requested for;
	 * handleTask calls it while holding historyLock.
	 */
	private void parseHistory(String history) {
		ParseResult checkCode = DataManager2.getInstance().validateResult(history);
		if (checkCode != null) {
			// Code 0 carries a page of records, and 82 and 83 carry a server message; a null
			// result or any other code posts nothing.
			switch (checkCode.getCode()) {
			case 0:
			
				rechargeHistories = (List) DataManager2.getInstance().parseResponse(history, 825);
				Logger2.log(Log.DEBUG, "parseHistory rechargeHistories.size " +rechargeHistories.size());

				switch (historyStatus) {
				case 0:
					// Advances the tab's offset by the page size so the next onLoadMore starts
					// after it: an offset of 5 plus a page of 3 gives 8, and an empty page leaves
					// it unchanged.
					startid_full += rechargeHistories.size();
					if (rechargeHistories.size() == 0) {
						isAllMoreClick = true;
					}
					break;
				case 1:
					startid_done += rechargeHistories.size();
					if (rechargeHistories.size() == 0) {
						isDoneMoreClick = true;
					}
					break;
				case 2:
					startid_undone += rechargeHistories.size();
					if (rechargeHistories.size() == 0) {
						isUnDoneMoreClick = true;
					}
					break;
				default:
					break;
				}
			
				// rechargeHistories now holds only this page, so this appends just the new records
				// to the tab cache.
				filterRechargeHistories();
				Logger2.log(Log.VERBOSE, "test 2222222");
				
				postMessage(2);
				// The calling thread waits 300 ms between message 2 and the render message.
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
					postMessage(SHOW_RECHARGE_HISTORY);
				break;
			
			// Message 3 carries the server's text; the list is still rendered from the current
			// cache.
			case 82: {
				postMessage(2);
				Message message = new Message();
				message.what = 3;
				message.obj = checkCode.getMessage();
				mHandler.sendMessage(message);
				postMessage(SHOW_RECHARGE_HISTORY);
				break;
			}
			case 83:
				postMessage(2);
				// Branches on the tab selected now, not on historyStatus: if that tab has no
				// records yet, the render shows the blank view; otherwise the server message is
				// posted.
				switch (status) {
				case 0:
					if (startid_full == 0) {
						postMessage(SHOW_RECHARGE_HISTORY);
					} else {
						Message message = new Message();
						message.what = 3;
						message.obj = checkCode.getMessage();
						mHandler.sendMessage(message);
					}
					break;
				case 1:
					if (startid_done == 0) {
						postMessage(SHOW_RECHARGE_HISTORY);
					} else {
						Message message = new Message();
						message.what = 3;
						message.obj = checkCode.getMessage();
						mHandler.sendMessage(message);
					}
					break;
				case 2:
					if (startid_undone == 0) {
						postMessage(SHOW_RECHARGE_HISTORY);
					} else {
						Message message = new Message();
						message.what = 3;
						message.obj = checkCode.getMessage();
						mHandler.sendMessage(message);
					}
					break;
				default:
					break;
				}
				
				break;
			default:
				break;
			}}
	}
	
	private void parserPayment(String payment) {
		// On code 0, stores the returned channels and the payment modes from the PaymentConfig
		// service; on any other code, posts the server message as message 3.
		ParseResult checkCode = DataManager2.getInstance().validateResult(payment);
		if (checkCode != null) {
			switch (checkCode.getCode()) {
			case 0:
				payChannels = (List) DataManager2.getInstance().parseResponse(payment, 820);
				if (payChannels == null) {
					DebugLog.debug("支付渠道：", "从服务器返回的支付渠道为空");
				}
				this.payment = (PaymentConfig) ServiceLocator.getService(102, PaymentConfig.class);
				paymentModes = this.payment.getPaymentModes();
				postMessage(1, getText("sending"));
				break;
			default:
				postMessage(3, checkCode.getMessage());
				break;
			}}
			// Message 2 is posted after every payment reply, including one that fails validation.
			postMessage(2);
	}
	
	/**
	 * Cuts a formatted time to yyyy-MM; a string shorter than 7 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String trimDate(final String date) {
		return date.substring(0, 7);
	}
	
	/**
	 * Cuts a formatted time to MM-dd (characters 5 to 9).
	 */
	public static String trimDate2(final String date) {
		return date.substring(5, 10);
	}
	
    /**
     * Trace: the call (0, 2, 5) puts startid=0, count=5, type=1 and status=2 in the request body
     * and records the task as a request for tab 2.
     */
    private void sendRechargeHistoryTask(int startid,int status, int refreshcount){
    	sendRechargeHistoryTask(startid, refreshcount, 1, status);
    	
    }
	
	/**
	 * The parameter names do not match the body fields: refreshcount is sent as count, count as
	 * type, and type as status.
	 */
	private void sendRechargeHistoryTask(int startid,
			int refreshcount, int count, int type) {
		NetTask task = new NetTask(null, VelvevoConfig.orderHistoryUrl,
				null, RECHARGE_HISTORY, this);
		task.setRequestBody(getRechargeHistoryParams(startid,
				refreshcount, count, type).getBytes());
		// Recorded before publishing, so handleTask can match the reply to this tab.
		historyTaskStatus.put(task, Integer.valueOf(type));
		postMessage(1, getText("sending"));
		publishTask(task, 1);
	}
	
	
	private void setListeners() {
		back.setOnClickListener(this);
	}
	
	/**
	 * Shows the label of the selected tab; negative indices are ignored.
	 */
	private void setTvHst(int index){
		if(index>=0&&index<=nameList.size()){
		String value=(String) nameList.get(index);
		tv_payhst.setText(value);
	}}
	
	private void showListView() {
		gw_self_lv.setVisibility(View.VISIBLE);
		gw_self_lv_blank.setVisibility(View.GONE);
	}
	
							final void showSpinWindow(){
								// The popup is three times the title's width and is shifted left
								// by half its own width, so a 100 px title gives a 300 px popup
								// placed 150 px to the left.
								mSpinerPopWindow.setWidth(3*tv_payhst.getWidth());
								
								mSpinerPopWindow.showAsDropDown(tv_payhst,-mSpinerPopWindow.getWidth()/2,0);
							}
	
    /**
     * Toggles between the list and the blank placeholder.
     */
    private void swichListView() {
		if (gw_self_lv.getVisibility() == View.VISIBLE) {
			gw_self_lv.setVisibility(View.GONE);
			gw_self_lv_blank.setVisibility(View.VISIBLE);
		} else {
			gw_self_lv.setVisibility(View.VISIBLE);
			gw_self_lv_blank.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		boolean result = super.handleMessage(msg);
		// Messages the base class handles stop here; every other code, including unknown ones, is
		// reported as handled.
		if (result) return result;
		switch (msg.what) {
		case SHOW_RECHARGE_HISTORY:
			// Only the selected tab is rendered, and an empty cache shows the blank view instead
			// of the list.
			switch (status) {
			case 0:
				if (allRechargeHistories.size() > 0) {
					// After a load-more, the existing adapter gets the regrouped data; otherwise,
					// as on a tab switch, a new adapter replaces the one on the list.
					if (isOnlyRefresh) {
						if (historyAdapter_all == null) {
							historyAdapter_all = new HistoryAdapter(RechargeHistoryActivity.this, getArrayByDate(allRechargeHistories));
							gw_self_lv.setAdapter(historyAdapter_all);
						}
						else {
							historyAdapter_all.setGroups(getArrayByDate(allRechargeHistories));
							historyAdapter_all.notifyDataSetChanged();
						}
						isOnlyRefresh = false;
					}
					else  {
						historyAdapter_all = new HistoryAdapter(RechargeHistoryActivity.this, getArrayByDate(allRechargeHistories));
						gw_self_lv.setAdapter(historyAdapter_all);
					}
					showListView();
				}
				else {
					hindListView();
				}
				break;
			case 1:
				if (done_histories.size() > 0) {
					if (isOnlyRefresh) {
						if (historyAdapter_done == null) {
							historyAdapter_done = new HistoryAdapter(RechargeHistoryActivity.this, getArrayByDate(done_histories));
							gw_self_lv.setAdapter(historyAdapter_done);
						}
						else {
							historyAdapter_done.setGroups(getArrayByDate(done_histories));
							historyAdapter_done.notifyDataSetChanged();
						}
						isOnlyRefresh = false;
					}
					else  {
						historyAdapter_done = new HistoryAdapter(RechargeHistoryActivity.this, getArrayByDate(done_histories));
						gw_self_lv.setAdapter(historyAdapter_done);
					}
					showListView();
				}
				else {
					hindListView();
				}
				break;
			case 2:
				if (undone_histories.size() > 0) {
					if (isOnlyRefresh) {
						if (historyAdapter_undone == null) {
							historyAdapter_undone = new HistoryAdapter(RechargeHistoryActivity.this, getArrayByDate(undone_histories));
							gw_self_lv.setAdapter(historyAdapter_undone);
						}
						else {
							historyAdapter_undone.setGroups(getArrayByDate(undone_histories));
							historyAdapter_undone.notifyDataSetChanged();
						}
						isOnlyRefresh = false;
					}
					else  {
						historyAdapter_undone = new HistoryAdapter(RechargeHistoryActivity.this, getArrayByDate(undone_histories));
						gw_self_lv.setAdapter(historyAdapter_undone);
					}
					showListView();
				}
				else {
					hindListView();
				}
				break;
			default:
				break;
			}
			
			gw_self_lv.setSelection(visibleLastIndex + visibleItemCount-1);

			break;
		case UPDATE_RECHARGE_HISTORY:
			// 通知列表界面更新数据
			if (historyAdapter_all != null && allRechargeHistories.size() > 0) {
				// Each item of the adapter is a HistoryItem, so every month group is asked
				// to redraw.
				for (int i = 0; i < historyAdapter_all.itemAdapters.size(); i++) {
					((HistoryItem)historyAdapter_all.itemAdapters.get(i)).notifyDataSetChanged();
				}
			}
			// The completed and pending adapters are redrawn as well, whichever tab is currently
			// selected.
			if (historyAdapter_done != null && done_histories.size() > 0) {
				for (int i = 0; i < historyAdapter_done.itemAdapters.size(); i++) {
					((HistoryItem)historyAdapter_done.itemAdapters.get(i)).notifyDataSetChanged();
				}
			}
			if (historyAdapter_undone != null && undone_histories.size() > 0) {
				for (int i = 0; i < historyAdapter_undone.itemAdapters.size(); i++) {
					((HistoryItem)historyAdapter_undone.itemAdapters.get(i)).notifyDataSetChanged();
				}
			}
			
			break;
		default:
			break;
		}

		return true;
	}
	
	@Override
	public void handleTask(int taskState, NetTask task, int arg) {
		super.handleTask(taskState, task, arg);
		switch (taskState) {
		case 1:
			// Only state 1 with a byte[] result is handled, and the tag picks the parser.
			if (task.getResult() instanceof byte[]) {
				String result = new String((byte[]) task.getResult());
				if (((String) task.getTag()).equals(ORDER_PAYMENT)) {
					parserPayment(result);  
				} else {
					if (task.getResult() instanceof byte[]) {
						String historyResult = new String((byte[]) task.getResult());
						if (((String) task.getTag()).equals(RECHARGE_HISTORY)) {
							Integer requested = (Integer) historyTaskStatus.remove(task);
							synchronized (historyLock) {
								// The tab recorded at send time is used; if none was recorded, the
								// currently selected tab is used.
								historyStatus = requested != null ? requested.intValue() : status;
								parseHistory(historyResult);
							}
						}
					}
				}
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// where comes from the launching intent; calling equals on the constant also covers a null
		// extra, which takes the second navigation.
		if ("user_center".equals(where))
			change2Target(66, null, true, false);
		else
			changeStatesTo(57, null, false);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == back.getId()) {
			onBackPressed();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("recharge_history_main")); 
		Intent intent = getIntent();
		gameIconUrl = intent.getStringExtra("gameIconUrl");
		gameName = intent.getStringExtra("gameName");
		account = intent.getStringExtra("account");
		where = intent.getStringExtra("where");
		initView();
		setListeners();
		
		// The payment configuration is fetched on creation, while history pages are fetched from
		// onResume.
		getPaymentTask();
	}

	
	

	@Override
	public void onItemClick(int pos) {
		// Switching tabs points rechargeHistories at that tab's cache; the first visit fetches
		// page one at offset 0, and later visits render the cache without a request.
		setTvHst(pos);
			if(pos==0){
				//all
				status = 0;
				rechargeHistories = allRechargeHistories;
				if (isFullFirst) {
					sendRechargeHistoryTask(0, status, REFRESH_COUNT);
					isFullFirst = false;
				}
				else 
					postMessage(SHOW_RECHARGE_HISTORY);
			}else if(pos==1){
				//done
				status = 1;
				rechargeHistories = done_histories;
				if (isDoneFirst) {
					postMessage(1, getText("sending"));
					sendRechargeHistoryTask(0, status, REFRESH_COUNT);
					isDoneFirst = false;
				}
				else 
					postMessage(SHOW_RECHARGE_HISTORY);
				
				// This runs right after the request is sent and before its reply arrives, so on
				// the first visit the cache is still empty and HIDDEN_LOAD_MORE is posted.
				if (done_histories.size() <= 1) {
					postMessage(HIDDEN_LOAD_MORE);
				}
			}else if(pos==2){
				//undone
				status = 2;
				rechargeHistories = undone_histories;
				if (isUndoneFirst) {
					postMessage(1, getText("sending"));
					sendRechargeHistoryTask(0, status, REFRESH_COUNT);
					isUndoneFirst = false;
				}
				else 
					postMessage(SHOW_RECHARGE_HISTORY);
			}
	}

	@Override
	public void onLoadMore() {
		// Marks the coming render as a load-more, so the tab's adapter is reused.
		isOnlyRefresh = true;
		if (status == 0) {
			Logger2.log(Log.DEBUG, "onLoadMore startid_full: " + startid_full);
			sendRechargeHistoryTask(startid_full, status, REFRESH_COUNT);
		} else if (status == 1) {
			Logger2.log(Log.DEBUG, "onLoadMore startid_done: " + startid_done);
			sendRechargeHistoryTask(startid_done, status, REFRESH_COUNT);
		} else if (status == 2) {
			Logger2.log(Log.DEBUG, "onLoadMore startid_undone: " + startid_undone);
			sendRechargeHistoryTask(startid_undone, status, REFRESH_COUNT);
		}
		
		// The indicators stop as soon as the request is sent, not when its reply arrives.
		onLoad();
	}

	@Override
	public void onRefresh() {
		// Pull-down only stops the indicators; no request is sent.
		onLoad();
	}

	@Override
	protected void onResume() {
		//充值信息的初始状态
		status = 0;
		// Each resume returns to the all tab; the first resume fetches its first page, and later
		// ones re-render the cache.
		setTvHst(0);
		rechargeHistories = allRechargeHistories;
		if (isFullFirst) {
			sendRechargeHistoryTask(0, status, REFRESH_COUNT);
			isFullFirst = false;
		}
		else 
			postMessage(SHOW_RECHARGE_HISTORY);
		
		super.onResume();
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
}
