/*
 * Builds and queues the network requests behind login, registration, temporary-user and WLAN
 * auto-login, account binding, password recovery and change, record deletion, server selection and
 * online-time upload, then parses each response and reports the outcome as Handler messages. Each
 * request method puts its fields in a map, has SessionManager serialize it, and adds a NetTask to
 * the TaskManager singleton with a tag string and this object as its handler. handleTask later
 * routes the finished task by that tag to a parser. Each parser validates through DataManager2 and
 * sends numeric codes to mHandler or to handlers held by PopupWindowManager. The fields ip,
 * timeStr and tobs carry state from one response to later requests.
 */
package net.velvevo.gameplatform.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvevo.gameplatform.bridge.account.AccountManager;
import net.velvevo.gameplatform.bean.AccountBean;
import net.velvevo.gameplatform.bean.DataManager2;
import net.velvevo.gameplatform.bean.ParseResult;
import net.velvevo.gameplatform.bean.PlatformConfig;
import net.velvevo.gameplatform.bean.ServerInfo;
import net.velvevo.gameplatform.bean.ThirdLoginInfo;
import net.velvevo.gameplatform.bean.ThirdOpenBean;
import net.velvevo.gameplatform.data.service.ServiceLocator;
import net.velvevo.gameplatform.engine.base.IEventHandler;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.engine.io.TaskManager;
import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.CryptoUtil;
import net.velvevo.gameplatform.util.VelvevoConfig;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.NetworkUtil;
import net.velvevo.gameplatform.util.PreferenceUtil;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.SessionManager;
import net.velvevo.gameplatform.util.TimeUtil;

/**
 * Every NetTask created here names this object as its handler, and its fourth constructor argument
 * is the tag string that handleTask matches to pick a parser.
 */
public class LoginFlowTaskManager implements IEventHandler {
	private final static String TAG = "LoginFlowTaskManager";
	private Context mContext;
	private Handler mHandler;
	private BusinessCallback mbusiness;
	/**
	 * Stays null until a successful IP response sets it; online-time uploads and the start-game
	 * request send it as "cood".
	 */
	private String ip;
	/**
	 * Holds the foreground start timestamp, and after saveBackTime the "start|end" pair, for
	 * example "100|160".
	 */
	private String timeStr;//上传在线时长数据
	/**
	 * Raw list of ThirdOpenBean entries from the init_thirdlogin response; it is null before that
	 * response or when that response fails to parse.
	 */
	private List tobs;//第三方登录渠道
	/**
	 * Written by both login parameter builders with the last username used; it is not read within
	 * this class.
	 */
	String accountname ;
	
	/**
	 * The handler receives every result code sent below; the callback is queried when a request is
	 * built and again when its response is parsed, so its values must still describe the same step
	 * by then.
	 */
	public LoginFlowTaskManager(Context context, Handler handler, BusinessCallback businesscb) {
		mContext = context;
		mHandler = handler;
		mbusiness =  businesscb;
	}
	
	/**
	 * The tag "doSendTimeTask" matches no branch in handleTask, so on completion only the
	 * loading-cancel message 202 follows.
	 */
	private void doSendTimeTask(String time){
		NetTask task = new NetTask(null, VelvevoConfig.URL_SEND_ONLINE_TIME, null, "doSendTimeTask", this);
		String params = getSendTimeParams(time);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	private String getChangePWDParams(String oldpassword,String newpassword){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// Each password is encrypted once, unlike the login password below.
		paramsMap.put("oldpass",CryptoUtil.encrypt(oldpassword));
		paramsMap.put("newpass",CryptoUtil.encrypt(newpassword));
		
		SessionManager sessionManager = SessionManager.getInstance(mContext);
		String params = sessionManager.buildParams(paramsMap);
		return params;
	}
	
	/**
	 * Same fields as getWlanAutoLoginParams; the two requests that use them differ only in their
	 * response tag.
	 */
	private String getCheckTmpUserParams(){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("wlan",SessionManager.getInstance(mContext).getWlan());
		paramsMap.put("gamekey", SessionManager.gameKey);
		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		return params;
	}
	
	private String getDelRecordParams(String record){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("uid", record);
		SessionManager sessionManager = SessionManager.getInstance(mContext);
		String params = sessionManager.buildParams(paramsMap);
		return params;
	}
	
	private String getImproveMailParams(String link,String password){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("mail",link);
		paramsMap.put("password",CryptoUtil.encrypt(password));
		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		return params;
	}
	
	/**
	 * The password goes through encryption three times, the timestamp string is appended, and the
	 * result is encrypted once more. For example, with now = "12345" the value is
	 * encrypt(encrypt(encrypt(p)) + "12345"). The same "12345" is sent as "timestamp", so both
	 * come from one TimeUtil.now() call.
	 */
	private String getLoginParams(String account, String password){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		String now = TimeUtil.now()+"";
		paramsMap.put("username", account);
		accountname = account;
			try {
				paramsMap.put("password",CryptoUtil.encrypt(CryptoUtil.encrypt(CryptoUtil.encrypt(password))+now));
			}catch (Exception e) {
				e.printStackTrace();
			}
		paramsMap.put("timestamp", now);
		if(mContext != null)
		{
			// getMark classifies the account string; checkAccountAndPassword treats -1 as invalid.
			// When mContext is null the "mark" field is left out entirely.
			int mark = InputValidator.getMark(mContext, account);
			paramsMap.put("mark", mark);
			Logger2.logDebug("mark  =  " +  InputValidator.getMark(mContext, account));
		}
		else
		{
			Logger2.logError("log getRegistParams mContext = null ");
		}
		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		return params;
	}
	/**
	 * Same fields as getLoginParams without any password, for the relogin endpoint.
	 */
	private String getReLoginParams(String account){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		String now = TimeUtil.now()+"";
		paramsMap.put("username", account);
		accountname = account;
		paramsMap.put("timestamp", now);
		if(mContext != null)
		{
			int mark = InputValidator.getMark(mContext, account);
			paramsMap.put("mark", mark);
			Logger2.logDebug("mark  =  " +  InputValidator.getMark(mContext, account));
			
		}
		else
		{
			Logger2.logError("log getRegistParams mContext = null ");
		}
		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		return params;
	}
	
	private String getRegistParams(String mail, String password) {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("mail", mail);
		// Registration encrypts the password only once and adds the fixed platform value
		// "MINIGAME".
		paramsMap.put("password", CryptoUtil.encrypt(password));
		if(mContext != null)
		{
			int mark =  InputValidator.getMark(mContext,mail);
			paramsMap.put("mark", mark);
		}
	
		paramsMap.put("platform", "MINIGAME");
		
		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		return params;
	}

	/**
	 * time is the persisted "start|end" string, sent unchanged as "timestamp" together with the
	 * cached ip.
	 */
	private String getSendTimeParams(String time){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("cood", ip);
		paramsMap.put("timestamp", time);
		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		return params;
	}

	private String getStartGameParams(String ip) {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("cood", ip);
		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		return params;
	}
	private String getThirdLoginParams(){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("sfrom", "mobile");
		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		return params;
	}
	private String getThirdLoginParams2(ThirdLoginInfo tlb){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("sfrom", tlb.getSfrom());
		paramsMap.put("platform", tlb.getPlatform());
		// Android Base64.DEFAULT wraps lines and ends the output with a newline, and that newline
		// becomes part of the value. getContent() must not return null.
		paramsMap.put("content", new String(Base64.encode(tlb.getContent().getBytes(),Base64.DEFAULT)));
		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		return params;
	}
	
	private String getWlanAutoLoginParams(){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("wlan",SessionManager.getInstance(mContext).getWlan());
		paramsMap.put("gamekey", SessionManager.gameKey);
		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		return params;
	}
	
	private String getcheakAccountParams(String link,String mark){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("mail",link);
		// mark arrives already converted to a string by docheckAccountTask.
		paramsMap.put("mark", mark);
		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		return params;
	}
	/** Sends a message to mHandler */
	private void sendMsg(int what, int arg1, String obj){
		// parseFindPassword passes the next recovery step (7 or 8) in arg1 and a localized text in
		// obj.
		Message msg = Message.obtain(mHandler);
		msg.what = what;
		msg.arg1 = arg1;
		msg.obj = obj;
		msg.sendToTarget();
	}

	/**
	 * 开始游戏接口
	 */
	public void startGameTask(String ip) {
		// The "startGameTask" tag has no parser branch, so the response is ignored apart from
		// message 202.
		Logger2.logInfo(2, "startGameTask");
		NetTask task = new NetTask(null, VelvevoConfig.URL_START_GAME, null, "startGameTask", this);
		String params = getStartGameParams(ip);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	
	/**
	 * 初始化第三方登陆
	 */
	public void doThirdLoginTask(){
		// On success handleTask stores the parsed channel list in tobs and sends 216. On failure
		// it sends 224.
		NetTask task = new NetTask(null, VelvevoConfig.URL_INIT_THIRD_LOGIN, null, "init_thirdlogin", this);
		String params = getThirdLoginParams();
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	/**
	 * indicator is a position in tobs. Nothing happens while tobs is null, and an index outside
	 * the list throws IndexOutOfBoundsException.
	 */
	public void doThirdLoginTask(int indicator){
		Logger2.logInfo("doThirdLoginTask indicator == " + indicator);
		if (tobs != null) {
			ThirdOpenBean tob = (ThirdOpenBean) tobs.get(indicator);
			mbusiness.getThirdLogin(tob);
		}
	}
	public void doThirdLoginTask2(ThirdLoginInfo tlb){
		// Its response is parsed by parserLogin, the same parser used for password login.
		NetTask task = new NetTask(null, VelvevoConfig.URL_THIRD_LOGIN, null, "thirdlogin2service", this);
		String params = getThirdLoginParams2(tlb);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task); 
	}
	/**
	 * 重登陆接口
	 */
	public void doReLoginTask(String username){
		// Uses the "login" tag, so the relogin response goes through parserLogin as well.
		NetTask task = new NetTask(null, VelvevoConfig.URL_RELOGIN,null, "login", this);
		String params = getReLoginParams(username);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	public void doLoginTask(String username, String password) {
		NetTask task = new NetTask(null, VelvevoConfig.URL_LOGIN,null, "login", this);
		String params = getLoginParams(username, password);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	
	public void doRegistTask(String mail,String password){
		NetTask task = new NetTask(null, VelvevoConfig.URL_REGIST, null, "regist", this);
		String params = getRegistParams(mail, password);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	/**
	 * 更改密码接口
	 */
	public void doChangePWDTask(String oldpassword,String newpassword){
		// The response reaches PopupWindowManager.changePsdHandler, with what 0 on success and
		// what 1 plus the server message on failure.
		NetTask task = new NetTask(null, VelvevoConfig.URL_CHANGE_PASSWORD,null, "change_password", this);
		String params = getChangePWDParams(oldpassword, newpassword);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}

	/**
	 * 在线时长记录
	 */
	public void doGameOnlineTime(){
		// Reads the pair that saveBackTime persisted under "time"; an empty or missing value sends
		// nothing.
		String time = PreferenceUtil.getPref(mContext, "time");
		// Uploads the persisted pair, then clears the preference, and timeStr when it still holds
		// that pair, so the next saveFrontTime starts a new period instead of sending it again.
		if (!TextUtils.isEmpty(time)) {
			doSendTimeTask(time);
			PreferenceUtil.setPref(mContext, "time", "");
			if (time.equals(timeStr)) {
				timeStr = null;
			}
		}
	}
	
	/**
	 * 保存游戏在线时间的前台时间
	 */
	public void saveFrontTime(){
		// A non-empty timeStr, such as a "start|end" pair that doGameOnlineTime has not cleared,
		// is uploaded before a new period starts. Trace: front sets "100", back makes "100|160",
		// then the next front sends "100|160" and sets "200".
		if(!TextUtils.isEmpty(timeStr)){
			doSendTimeTask(timeStr);
			timeStr = TimeUtil.now()+"";
		}else{
			timeStr = TimeUtil.now()+"";
		}
	}
	/**
	 * 保存游戏在线时间的后台时间
	 */
	public void saveBackTime(){
		// Without a prior saveFrontTime nothing is recorded. A second call without a front in
		// between appends another end, for example "100|160|170".
		if(timeStr != null){
			timeStr = timeStr + "|" +TimeUtil.now();
			PreferenceUtil.setPref(mContext, "time", timeStr); 
		}
	
	}

	/**
	 * Sends only the session fields. On success parserIP stores the address and queues three
	 * follow-ups; on failure handleTask sends 224.
	 */
	public void getIPTask() {
		NetTask task = new NetTask(null, VelvevoConfig.URL_GET_IP, null, "IP", this);
		String params = SessionManager.getInstance(mContext).buildParams(null);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}

	/**
	 * 试玩自动登陆 任务
	 */
	public void doTmpUserLoginTask() {
		// On success the response is parsed with type 828 and 213 is sent; a failure code sends
		// nothing beyond 202.
		NetTask task = new NetTask(null, VelvevoConfig.URL_TMP_USER_LOGIN, null, "tmpuser_login", this);
		String params = SessionManager.getInstance(mContext).buildParams(null);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}

	/**
	 * 自动登陆
	 */
	public void doWlanAutoLoginTask(){
		NetTask task = new NetTask(null, VelvevoConfig.URL_WLAN_AUTO_LOGIN, null, "wlan_autologin",this);
		String params = getWlanAutoLoginParams();
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	/**
	 * 服务器检验试玩账号登陆
	 */
	
	public void doCheckTmpUserTask(){
		// Posts to the same URL and fields as doWlanAutoLoginTask, but the "check_tmpuser" tag
		// sends the response to parserCheckTmpUserTask, which answers 210 on success and nothing
		// on failure.
		NetTask task = new NetTask(null, VelvevoConfig.URL_WLAN_AUTO_LOGIN, null, "check_tmpuser",this);
		String params = getCheckTmpUserParams();
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	
	/**
	 * 绑定账号任务
	 */
	
	public void doImproveMailTask(String link,String password){
		// On success the stored account link in PlatformConfig is replaced with the callback's
		// account and 214 is sent.
		NetTask task = new NetTask(null, VelvevoConfig.URL_IMPROVE_MAIL, null, "improve_mail",this);
		String params = getImproveMailParams(link,password);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	/**
	 * 检验登陆
	 */
	public void doCheckLoginTask(){
		// The response is routed to parserCheckLoginTask by the tag "check_login".
		NetTask task = new NetTask(null, VelvevoConfig.URL_CHECK_LOGIN, null, "check_login",this);
		String params = SessionManager.getInstance(mContext).buildParams(null);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	
	public void doServiceTel(){
		// On success the parsed map goes to findPwdHandle as message 15.
		NetTask task = new NetTask(null, VelvevoConfig.URL_SERVICE_TEL, null, "service_tel", this);
		String params = SessionManager.getInstance(mContext).buildParams(null);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	
	public void docheckAccountTask(String link,int mark){
		NetTask task = new NetTask(null, VelvevoConfig.URL_CHECK_ACCOUNT, null, "checkAccount", this);
		// The int mark is sent as a string here, while the login builders put it in the map as an
		// int.
		String params = getcheakAccountParams(link, mark + "");
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	
	/**
	 * The endpoint and extra fields depend on the callback's recovery step: 6 requests a code, 7
	 * verifies the code in "seccode", and 8 sends the encrypted new password. The same step number
	 * decides how parseFindPassword reacts.
	 */
	public void doFindPasswordTask() {
		String url;
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("mail", mbusiness.getAccount());
		map.put("mark", InputValidator.getMark(mContext, mbusiness.getAccount())+"");
		
		switch (mbusiness.getIndicator()) {
		case 6:
			url = VelvevoConfig.URL_FIND_PASSWORD_SEND;
			break;
		case 7:
			url = VelvevoConfig.URL_FIND_PASSWORD_VERIFY;
			map.put("seccode", mbusiness.getCode());//发送验证码
			break;
		case 8:	
			// Step 8 writes the account and new password to local history once the server
			// accepts the reset.
			url = VelvevoConfig.URL_FIND_PASSWORD_RESET;
			map.put("password", CryptoUtil.encrypt(mbusiness.getPassword()));
			break;
		default:
			// Any other step throws before a task is queued, so no request or loading-cancel
			// message follows.
			throw new RuntimeException("cause indicator="+mbusiness.getIndicator());
		}
		NetTask task = new NetTask(null, url, null, "forget_password",this);
		String params = SessionManager.getInstance(mContext).buildParams(map);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	
	/**
	 * 检测账号、密码是否符合规定
	 * @return 是否符合规定
	 */
	public boolean checkAccountAndPassword(String account, String password) {
		// A -1 mark shows a fixed prompt toast. For the password case, any message comes from
		// InputValidator.checkPassword.
		if (InputValidator.getMark(mContext, account) == -1) {
			String text = "请输入正确的邮箱、手机号或用户名";
			CustomerToast.showToast(mContext, text, Toast.LENGTH_SHORT);
			return false;
		} else if (!InputValidator.checkPassword(mContext, password)) {
			return false;
		}
		return true;
	}
	
	
	/**
	 * 检测是否同意用户协议
	 */
  public boolean checkAgreementSelected(boolean isAgreeWith) {
     if (!isAgreeWith) {
      // Returns false after showing the agreement toast only when the box is not ticked.
      Toast.makeText(mContext, ResourceUtil.getResourceId(mContext, "user_agreement_error"), Toast.LENGTH_SHORT).show();
       return false;
     }
     return true;
   }
	/**
	 * 检测网络
	 * @return 是否有网
	 */
	public boolean checkNet() {
		// Reports false and shows the network-error toast when NetworkUtil finds no connection.
		if(!NetworkUtil.isNetworkAvailable(mContext)) {
			Toast.makeText(mContext, ResourceUtil.getResourceId(mContext, "network_error"), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	/**
	 * 请求删除账号
	 */
	public void doDelRecord(String mail){
		// The argument goes out in the "uid" field; the result reaches delRecordHandle as 0 on
		// success or -1 otherwise.
		NetTask task = new NetTask(null, VelvevoConfig.URL_DELETE_RECORD,null, "delRecord", this);
		String params = getDelRecordParams(mail);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
		System.out.println("请求删除账号接口");
	}
	/**
	 * 服务器列表接口
	 */
	public void updateServerTask(String servderid){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// Concatenating with "" turns a null id into the text "null".
		paramsMap.put("serverid", servderid + "");

		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		// Same endpoint as addServerTask. The "addserver" tag answers 207 with the callback's
		// selected server, while "addserver1" answers 223. Both answer 208 on failure.
		NetTask task = new NetTask(null, VelvevoConfig.URL_ADD_SERVER, null, "addserver", this);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	public void addServerTask(String servderid){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("serverid", servderid + "");

		String params = SessionManager.getInstance(mContext).buildParams(paramsMap);
		NetTask task = new NetTask(null, VelvevoConfig.URL_ADD_SERVER, null, "addserver1", this);
		task.setPostData(params.getBytes());
		TaskManager.getInstance().addTask(task);
	}
	
	/** Save account to local */
	public void saveAccountHistory(String account, String password) {
		// Keeps up to three recent accounts in account1 to account3, newest first; an empty string
		// counts as an empty slot. Trace with A, B, C stored: saving C gives C, A, B, and saving D
		// gives D, A, B, so C is dropped.
		String account1 = PreferenceUtil.getPref(mContext, "account1");
		String account2 = PreferenceUtil.getPref(mContext, "account2");
		String account3 = PreferenceUtil.getPref(mContext, "account3");
		
		if (account3 != null && !"".equals(account3)) {
			// The account is already first, so the order stays unchanged.
			if (account.equals(account1)) {
				
			} else if (account.equals(account2)) {
				PreferenceUtil.setPref(mContext, "account1", account);
				PreferenceUtil.setPref(mContext, "account2", account1);
			} else if (account.equals(account3)) {
				PreferenceUtil.setPref(mContext, "account1", account);
				PreferenceUtil.setPref(mContext, "account2", account1);
				PreferenceUtil.setPref(mContext, "account3", account2);
			} else {
				PreferenceUtil.setPref(mContext, "account1", account);
				PreferenceUtil.setPref(mContext, "account2", account1);
				PreferenceUtil.setPref(mContext, "account3", account2);
			}
		} else if (account2 != null && !"".equals(account2)) {
			if (account.equals(account1)) {
				
			} else if (account.equals(account2)) {
				PreferenceUtil.setPref(mContext, "account1", account);
				PreferenceUtil.setPref(mContext, "account2", account1);
			} else {
				PreferenceUtil.setPref(mContext, "account1", account);
				PreferenceUtil.setPref(mContext, "account2", account1);
				PreferenceUtil.setPref(mContext, "account3", account2);
			}
		} else if (account1 != null && !"".equals(account1)) {
			if (account.equals(account1)) {
				
			} else {
				PreferenceUtil.setPref(mContext, "account1", account);
				PreferenceUtil.setPref(mContext, "account2", account1);
			}
		} else {
			// No history yet, so only the first slot is written.
			PreferenceUtil.setPref(mContext, "account1", account);
		}
		
		AccountManager am = new AccountManager(mContext);
		String pwd = am.queryPassword(account);
		// A stored non-empty password is updated; otherwise a new entry is saved.
		if (pwd != null && !"".equals(pwd)) {
			am.updatePassword(account, password);
		} else {
			am.savePassword(account, password);
		}
		
	}

	/**
	 * Code 0 parses the body with type 101, stores the account as the config link, saves the
	 * config id as the session and sends 204. Other codes send 217 with the server message. A null
	 * validation result sends nothing.
	 */
	private void parserRegist(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				dataManager.parseResponse(result,101);
				PlatformConfig config = (PlatformConfig) ServiceLocator.getService(100, PlatformConfig.class);
				config.setLink(mbusiness.getAccount());
				SessionManager.getInstance(mContext).saveSession(config.getId());
				mHandler.sendEmptyMessage(204);
				break;
			}
			default:
				Message msg = new Message();
				msg.what = 217;
				msg.obj = parseResult.getMessage();
				mHandler.sendMessage(msg);
				break;
			}
		}
	}

	private void parserAddServer(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				// The selected server is read from the callback when the response arrives, not
				// when the request was made.
				mHandler.obtainMessage(207, mbusiness.getSelectServer()).sendToTarget();	
				break;
			}
			default:
				mHandler.obtainMessage(208).sendToTarget();	
				break;
			}
		}
	}
	
	
	private void parserAddServer1(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				mHandler.obtainMessage(223).sendToTarget();
				break;
			}
			default:
				mHandler.obtainMessage(208).sendToTarget();	
				break;
			}
		}
	}
	
	/**
	 * Success parses type 300 and sends 209. Failures are silent.
	 */
	private void parserGameBanner(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				dataManager.parseResponse(result,300);
				
				mHandler.sendEmptyMessage(209);
				break;
			}
			default:
				break;
			}
		}
	}
	/**
	 * Returns the type-816 list only for code 0, otherwise null. handleTask stores that null in
	 * tobs, which makes doThirdLoginTask(int) do nothing.
	 */
	private ArrayList parserGameThirdTask(String result){
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				return  (ArrayList) dataManager.parseResponse(result,816);		
			}
			default:
				break;
			}
		}
		return null;
		
	}
	/**
	 * Shared by the "login" and "thirdlogin2service" tags, so relogin, password login and
	 * third-party login all end here. Code 0 stores servers and the session and sends 203. Code 11
	 * sends 217 with the server message. Any other code depends on the type of the current account
	 * bean.
	 */
	private void parserLogin(String result) {
		Logger2.logError(2,"parserLogin");
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) 
		{
			switch (parseResult.getCode()) 
			{
				case 0:
				{
					List list = (List) dataManager.parseResponse(result,101);
					mbusiness.setServers(list);
					PlatformConfig config = (PlatformConfig) ServiceLocator.getService(100, PlatformConfig.class);
					String configname = config.getName();
					// For remark 3 or 4 with a valid uid, the pending third-party login info is
					// saved in preferences under that uid and then cleared, so it is written at
					// most once.
					if((config.getRemark().equals("3")||config.getRemark().equals("4")) && InputValidator.isValidUid(configname))
					{
						if(PopupWindowManager.getInstance().curTlb != null)
						{
							Logger2.logError(2,"T uid ="+configname+"   curTlb ::"+PopupWindowManager.getInstance().curTlb.toString());
							PreferenceUtil.setPref(mContext, configname,
							PopupWindowManager.getInstance().makeThirdLoginSaveMsg(PopupWindowManager.getInstance().curTlb));
							PopupWindowManager.getInstance().curTlb = null;
						}
						
					}
					// The session id is kept both in SessionManager and in the "session"
					// preference.
					SessionManager.getInstance(mContext).saveSession(config.getId());
					PreferenceUtil.setPref(mContext, "session", config.getId());
					mHandler.sendEmptyMessage(203);
					break;
				}
				case 11:{
					Message msg = new Message();
					msg.what = 217;
					msg.obj = parseResult.getMessage();
					mHandler.sendMessage(msg);
					break;
				}
				default:{
				  // curAccountBean must be set here, or getType() throws. Types 3 and 4 show an
				  // expiry message and restart the matching third-party login; every other type
				  // gets the password-error text.
				  AccountBean tob = PopupWindowManager.getInstance().curAccountBean;
				  if(tob.getType().equals("3") || tob.getType().equals("4"))
				  {
					    Message msg = new Message();
						msg.what = 217;
						msg.obj = "登录信息过期，请重新登录";
						mHandler.sendMessage(msg);
						Message tmsg = new Message();
						String fromstr = "";
						if(tob.getType().equals("3"))
						{
							fromstr = "sina";
						}
						else if(tob.getType().equals("4"))
						{
							fromstr = "tencent";
						}
					    tmsg.what = PopupWindowManager.SEND_THIRD_LOGIN_TASK;
					    // thirdIndicatorMap must hold an entry for "sina" or "tencent", or
					    // unboxing the missing value throws.
					    tmsg.obj = ((Integer) PopupWindowManager.getInstance().thirdIndicatorMap.get(fromstr)).intValue();
			    		PopupWindowManager.getInstance().thirdLoginHandle.sendMessage(tmsg);
				  }
				  else
				  {
					    Message msg = new Message();
						msg.what = 217;
						msg.obj = mContext.getString(ResourceUtil.getResourceId(mContext, "account_or_password_error_text"));
						mHandler.sendMessage(msg);
				  }
				}				
				break;

			}
		}
	}
	
	/**
	 * Code 0 with isOnlyRefreshAccountData set refreshes the account history and the popup list,
	 * then clears the flag. Without the flag it sends 221 with the uid. Non-zero codes send 215.
	 */
	private void parserCheckLoginTask(String result){
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				
				String uid = (String) dataManager.parseResponse(result,837);
				if (GWPlatformSelf.getInstance().isOnlyRefreshAccountData) {
					List accountMails = DataManager2.getInstance()
							.getLoginMailList();
					GWPlatformSelf.getInstance().saveAccountHistory(
							accountMails);
					GWPlatformSelf.getInstance().mPopupWindowManager
							.setAccountLists(accountMails);				
					
					GWPlatformSelf.getInstance().isOnlyRefreshAccountData = false;
					// a single remaining account falls through to the default branch
					if (accountMails.size() == 1) {
					} else {
						break;
					}
				} else {
					
					mHandler.obtainMessage(221, uid).sendToTarget();
					break;
				}
			}
			default:{
				// obtainMessage(int, Object) boxes 3 into obj; arg1 stays 0.
				mHandler.obtainMessage(215,3).sendToTarget();
				break;
			}
			}
		}
	}
	/**
	 * Success parses type 828 and sends 213. Failures are silent.
	 */
	private void parserTmpUserLoginTask(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null)
		{
			switch (parseResult.getCode()) {
			case 0:{
				dataManager.parseResponse(result,828);
				mHandler.sendEmptyMessage(213);
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Success parses type 300 and sends 200. Failures are silent.
	 */
	private void parserBanner(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				dataManager.parseResponse(result,300);
				mHandler.sendEmptyMessage(200);
				break;
			}
			default:
				break;
			}
		}
	}

	private void parserImproveMailTask(String result){
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				PlatformConfig config = (PlatformConfig) ServiceLocator.getService(100, PlatformConfig.class);
				config.setLink(mbusiness.getAccount());
				mHandler.sendEmptyMessage(214); 
				break;
			}
			default:
				Message msg = new Message();
				msg.what = 217;
				msg.obj = parseResult.getMessage();
				mHandler.sendMessage(msg);
				break;
			}
		}
	}
	
	/**
	 * Success stores the type-829 server list and the session, then sends 212. Any other code
	 * sends 220 so the caller can fall back.
	 */
	private void parserWlanAutologinTask(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				List list = (List) dataManager.parseResponse(result,829);
				mbusiness.setServers(list);
				PlatformConfig config = (PlatformConfig) ServiceLocator.getService(100, PlatformConfig.class);
				SessionManager.getInstance(mContext).saveSession(config.getId());
				PreferenceUtil.setPref(mContext, "session", config.getId());
				mHandler.sendEmptyMessage(212);	
				break;
			}
			default:
				mHandler.sendEmptyMessage(220);
				break;
			}
		}
	}
	/**
	 * Same session handling as auto-login but with parse type 101 and code 210. Failures send
	 * nothing.
	 */
	private void parserCheckTmpUserTask(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				List list = (List) dataManager.parseResponse(result,101);
				mbusiness.setServers(list);
				PlatformConfig config = (PlatformConfig) ServiceLocator.getService(100, PlatformConfig.class);
				SessionManager.getInstance(mContext).saveSession(config.getId());
				PreferenceUtil.setPref(mContext, "session", config.getId());
				mHandler.sendEmptyMessage(210);
				break;
			}
			default:
				break;
			}
		}
	}
	
	private void parserCheckAccount(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				// Success goes to PopupWindowManager.checkAccountHandle; failure goes to mHandler
				// as 217 with the server message.
				PopupWindowManager.getInstance().checkAccountHandle.sendEmptyMessage(0);
				
				break;
			}
			default:
				Message msg = new Message();
				msg.what = 217;
				msg.obj = parseResult.getMessage();
				mHandler.sendMessage(msg);
				break;
			}
		}
	}
	
	private void parseFindPassword(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				// The step is read again from the callback, so it must still match the step that
				// was queued. A step outside 6 to 8 sends nothing on success.
				switch (mbusiness.getIndicator()) {
				case 6:
					sendMsg(218, 7, getText("send_success"));
					// After the code is sent, the account is remembered under "findPwdAccount" and
					// the popup moves to step 7.
					PreferenceUtil.setPref(mContext, "findPwdAccount", mbusiness.getAccount());
					PopupWindowManager.getInstance().findPwdHandle.sendEmptyMessage(7);
					break;
				case 7:
					sendMsg(218, 8, getText("send_success2"));
					PopupWindowManager.getInstance().findPwdHandle.sendEmptyMessage(8);
					break;
				case 8:
					Message msg = new Message();
					msg.what = 217;
					msg.obj = mContext.getText(ResourceUtil.getResourceId(mContext, "send_success3"));
					mHandler.sendMessage(msg);
					mHandler.sendEmptyMessage(219);
					// Auto-login and the history-login flag are turned off before the new
					// credentials are stored and a fresh login is queued, whose response then goes
					// through parserLogin.
					GWPlatformSelf.getInstance().setAutoLogin(false);
					PopupWindowManager.getInstance().setAccount_histry_login_flag(false);
					saveAccountHistory(mbusiness.getAccount(),mbusiness.getPassword());
					doLoginTask(mbusiness.getAccount(), mbusiness.getPassword());
					break;
				}
				break;
			}
			default:
				Message msg = new Message();
				msg.what = 217;
				msg.obj = parseResult.getMessage();
				mHandler.sendMessage(msg);
				break;
			}
		}
	}
	
	private void parseServiceTel(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				// Type 400 yields a map that goes unchanged to findPwdHandle.
				Map map = (Map)dataManager.parseResponse(result, 400);
				PopupWindowManager.getInstance().findPwdHandle.obtainMessage(15,map).sendToTarget();
				break;
			}
			default:
				break;
			}
		}
	}
	
	private void parseChangePWD(String result){
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
			     // Both outcomes go to changePsdHandler and not to mHandler.
			     PopupWindowManager.getInstance().changePsdHandler.sendEmptyMessage(0);
				break;
			}
			default:	
			       Message msg = new Message();
			       msg.what = 1;
				   msg.obj = parseResult.getMessage();
			       PopupWindowManager.getInstance().changePsdHandler.sendMessage(msg);
				
				break;
			}
		}
	}
	
	private void parserDelRecord(String result){
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				System.out.println("删除账号成功");
				// 0 reports success and -1 reports failure to the same delete-record handler.
				PopupWindowManager.getInstance().delRecordHandle.sendEmptyMessage(0);
				
				break;
			}
			default:	
				PopupWindowManager.getInstance().delRecordHandle.sendEmptyMessage(-1);
				
				break;
			}
		}
	}
	
	private void parserIP(String result) {
		DataManager2 dataManager = DataManager2.getInstance();
		ParseResult parseResult = dataManager.validateResult(result);
		if (parseResult != null) {
			switch (parseResult.getCode()) {
			case 0:{
				// ip is stored before the follow-ups run, so the online-time upload in
				// doGameOnlineTime sends it. The three requests are queued in order: start game,
				// online time, then third-party init.
				String ip = (String) dataManager.parseResponse(result,817);
				this.ip = ip;
				startGameTask(ip);
				doGameOnlineTime();
				doThirdLoginTask();
				break;
			}
			default:
				break;
			}
		}
		
	}
	
	public String getText(String resourcseName) {
		// Looks up a string resource by name through ResourceUtil and returns it as plain text.
		return mContext.getText(ResourceUtil.getResourceId(mContext, resourcseName)).toString();
	}
	
	@Override
	public void handleTask(int taskType, NetTask task, int result) {
		// getParameter() holds the tag string, not a URL; it is used below only to decide on the
		// failure message 224.
		String url = task.getParameter().toString();
		if (task != null && !task.isCancelled() && !task.hasError()) {
			switch (taskType) {
			// Only task type 1 with a byte[] result is parsed; any other type or result type skips
			// straight to message 202.
			case 1:
				if (task.getResult() instanceof byte[]) {
					String taskresult = new String((byte[]) task.getResult());
					Logger2.logDebug("handleTask handleTask result = "+taskresult);
					Logger2.logDebug("handleTask ((String) task.getParameter()) = "+(String) task.getParameter());
					if(((String) task.getParameter()).equals("banner")){
						parserBanner(taskresult);
					}else if(((String) task.getParameter()).equals("login")){
						parserLogin(taskresult);
					}else if (((String) task.getParameter()).equals("regist")) {
						parserRegist(taskresult);
					}else if(((String) task.getParameter()).equals("addserver")){
						parserAddServer(taskresult);
					}else if(((String) task.getParameter()).equals("addserver1")){
						parserAddServer1(taskresult);
					}else if (((String) task.getParameter()).equals("IP")) {
						parserIP(taskresult);
					}else if (((String) task.getParameter()).equals("game_banner")) {
						parserGameBanner(taskresult);
					}else if (((String) task.getParameter()).equals("forget_password")) {
						parseFindPassword(taskresult);
					}else if (((String) task.getParameter()).equals("tmpuser_login")) {
						parserTmpUserLoginTask(taskresult);
					}else if (((String) task.getParameter()).equals("wlan_autologin")) {
						parserWlanAutologinTask(taskresult);
					}else if (((String) task.getParameter()).equals("check_tmpuser")) {
						parserCheckTmpUserTask(taskresult);
					}else if (((String) task.getParameter()).equals("improve_mail")) {
						parserImproveMailTask(taskresult);
					}else if (((String) task.getParameter()).equals("check_login")) {
						parserCheckLoginTask(taskresult);
					}else if (((String) task.getParameter()).equals("init_thirdlogin")) {
						Logger2.logDebug("handleTask  init_thirdlogin ");
						// A failed parse leaves tobs null, and the popup still receives that value
						// along with message 216.
						tobs = parserGameThirdTask(taskresult);
						PopupWindowManager.getInstance().setThirdOpenBeanList(tobs);
						mHandler.obtainMessage(216).sendToTarget();
						// This break leaves the switch early, but 202 is still sent after it, so
						// the effect matches the other branches.
						break;
					}else if (((String) task.getParameter()).equals("thirdlogin2service")) {
						Logger2.logInfo("handleTask  thirdlogin2service ok");
						parserLogin(taskresult);
					}else if(((String) task.getParameter()).equals("checkAccount")){
						parserCheckAccount(taskresult);
					}else if(((String) task.getParameter()).equals("delRecord")){
						parserDelRecord(taskresult);
					}else if(((String) task.getParameter()).equals("change_password")){
						parseChangePWD(taskresult);
					}else if(((String) task.getParameter()).equals("service_tel")){
						parseServiceTel(taskresult);
					}
				}
				break;
			default:
				break;
			}
			
			// Sent after every successful completion, including tags such as "startGameTask" and
			// "doSendTimeTask" that match no branch.
			mHandler.sendEmptyMessage(202);//取消loadding
		}else{
			mHandler.sendEmptyMessage(202);//取消loadding
			// Only the IP and third-party init requests add 224 on failure, which tells the caller
			// to continue with the default flow.
			if("IP".equals(url)||"init_thirdlogin".equals(url)){//走默认流程
				mHandler.sendEmptyMessage(224);
			}
		}
		
	}

	/**
	 * Supplies the user's input and selections when each request is built and again when its
	 * response is parsed.
	 */
	public interface BusinessCallback{//回调
		public String getAccount();

		public String getPassword();

		public String getCode();

		public void setServers(List list);

		/**
		 * doFindPasswordTask accepts only 6, 7 and 8.
		 */
		public int getIndicator();//进行哪一步找回操作

		public ServerInfo getSelectServer();//服务器列表选择了哪一个服务器
		
		public void getThirdLogin(ThirdOpenBean tob);//点击了第三方登陆列表
	}

}
