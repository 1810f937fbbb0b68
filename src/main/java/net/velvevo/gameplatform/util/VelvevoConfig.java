/*
 * Holds process-wide static state for the platform client: session fields, cache folders under
 * external storage, a long set of service endpoint URLs built by appending fixed paths to baseUrl,
 * and alias fields that copy some of those URLs. All of it lives in plain public static fields
 * that any caller can read or overwrite. The URL fields are computed once when the class
 * initializes, and the static block then fills the aliases. setBaseUrl repeats both steps for a
 * new host: it rebuilds every path-based URL and then refreshes the aliases, so callers should
 * read an alias only after the base is set.
 */
package net.velvevo.gameplatform.util;

import android.os.Bundle;
import android.os.Environment;

public final class VelvevoConfig {
	/**
	 * These start as null and nothing in this class assigns them, so readers must handle null
	 * until other code sets them.
	 */
	public static String userAccount = null;
	public static String userPassword = null;
	public static String userNickname = null;
	public static String userEmail = null;
	
	/**
	 * Starts as an empty string, not null like the user fields above.
	 */
	public static String authToken = "";
	
	/*头像缓存文件夹*/
	public static final String headCacheDir = Environment
			.getExternalStorageDirectory().getPath() + "/velvevo/head/";
	/*一般资源缓存文件夹*/
	public static final String cacheDir = Environment
			.getExternalStorageDirectory().getPath() + "/velvevo/cache/";
	/*配置缓存文件夹*/
	public static final String configDir = Environment
			.getExternalStorageDirectory().getPath() + "/velvevo/config";
	/**
	 * Like configDir, this path has no trailing slash, unlike headCacheDir and cacheDir, so a file
	 * name appended to it needs its own separator. All these paths are resolved once, at class
	 * initialization, from the external storage directory.
	 */
	public static final String accelDir = Environment
			.getExternalStorageDirectory().getPath() + "/velvevo/accls";
	
	/**
	 * These start at 0, false and "", and this class never changes them.
	 */
	public static int loadState = 0;
	
	public static int retryCount = 0;
	
	public static boolean offlineMode = false;
	
	public static String lastError = "";
	
	public static int appId = 0;
	public static String appKey = "YOUR_APP_KEY";
	public static String partnerId = "YOUR_PARTNER_ID";
	public static String secretKey = "YOUR_SECRET_KEY";
	
	public static String baseUrl = "http://test.api.mobile.platform.example";
	
	/**
	 * Static initializers run in source order, so baseUrl already holds its value when each of
	 * these concatenations runs.
	 */
	public static String registerUrl 			= baseUrl + "/user/register/";
	public static String checkLoginUrl 			= baseUrl + "/user/checklogin/";
	public static String loginUrl 				= baseUrl + "/user/login/";
	public static String resetPass1Url 			= baseUrl + "/user/resetpass1/";
	public static String resetPass2Url 			= baseUrl + "/user/resetpass2/";
	public static String resetPass3Url 			= baseUrl + "/user/resetpass3/";
	public static String changePassUrl			= baseUrl + "/user/changepass/";
	public static String suggestUrl 			= baseUrl + "/sys/suggest/";
	public static String friendListUrl 			= baseUrl + "/social/friendlist/";
	public static String playListUrl 			= baseUrl + "/game/playlist/";
	public static String friendGameUrl 			= baseUrl + "/social/friendgame/";
	public static String gameListUrl 			= baseUrl + "/game/list/";
	public static String gameInfoUrl 			= baseUrl + "/game/info/";
	public static String topFriendsUrl 			= baseUrl + "/game/topfriends/";
	public static String topGamersUrl 			= baseUrl + "/game/topgamers/";
	/**
	 * Holds the same string as gameListUrl, as do gameListThirdUrl, friendListAltUrl (same as
	 * friendListUrl), achieveAltUrl (same as achieveUrl) and tmpUserAltUrl (same as tmpUserUrl).
	 * setBaseUrl rebuilds each of them separately.
	 */
	public static String gameListAltUrl 		= baseUrl + "/game/list/";
	public static String newsListUrl 			= baseUrl + "/news/getlist/";
	public static String adBannerUrl 			= baseUrl + "/game/getadbanner/";
	public static String getUserInfoUrl 		= baseUrl + "/user/getinfo/";
	public static String updateUserInfoUrl 		= baseUrl + "/user/updateinfo/";
	public static String headPicUrl 			= baseUrl + "/user/headpic/";
	public static String newSignUrl 			= baseUrl + "/user/newsign/";
	public static String getSignUrl 			= baseUrl + "/user/getsign/";
	public static String signListUrl 			= baseUrl + "/user/getsignlist/";
	public static String commentListUrl 		= baseUrl + "/user/getcommentlist/";
	public static String replyCommentListUrl 	= baseUrl + "/user/getreplycommentlist/";
	public static String newSignCommentUrl 		= baseUrl + "/user/newsigncomment/";
	public static String replySignCommentUrl 	= baseUrl + "/user/replysigncomment/";
	public static String delSignCommentUrl 		= baseUrl + "/user/delsigncomment/";
	public static String delSignUrl 			= baseUrl + "/user/delsign/";
	public static String userListUrl 			= baseUrl + "/social/userlist/";
	public static String regionListUrl 			= baseUrl + "/sys/getregionlist/";
	public static String msgListUrl 			= baseUrl + "/social/msglist/";
	public static String msgBoxUrl 				= baseUrl + "/social/msgbox/";
	public static String getMsgListUrl 			= baseUrl + "/social/getmsglist/";
	/**
	 * This field and several others below are declared as Object even though they hold Strings, so
	 * using one as a String needs a cast or toString().
	 */
	public static Object shareGameUrl 			= baseUrl + "/game/sharegame/";
	public static String confirmFriendUrl 		= baseUrl + "/social/confirmfriend/";
	public static String delMsgUrl 				= baseUrl + "/social/delmsg/";
	public static String recommendFriendsUrl 	= baseUrl + "/social/recommendfriends/";
	public static String friendListAltUrl 		= baseUrl + "/social/friendlist/";
	public static String newMsgNumUrl 			= baseUrl + "/social/newmsgnum/";
	public static String sendLetterUrl 			= baseUrl + "/social/sendletter/";
	public static String viewLetterUrl 			= baseUrl + "/social/viewletter/";
	public static String orderHistoryUrl 		= baseUrl + "/order/history/";
	public static String sendInviteMailUrl 		= baseUrl + "/social/sendinvitemail/";
	public static Object searchFriendUrl 		= baseUrl + "/social/searchfriend/";
	public static Object registerWudingUrl 		= baseUrl + "/user/registerwuding/";
	public static Object loginWudingUrl 		= baseUrl + "/user/loginwuding/";
	public static String orderAddUrl 			= baseUrl + "/order/add/";
	public static Object modifyFriendUrl 		= baseUrl + "/social/modifyfriend/";
	public static Object addressListUrl 		= baseUrl + "/social/addresslist/";
	public static Object sendShareGameUrl 		= baseUrl + "/game/sendsharegame/";
	public static Object inviteUrl 				= baseUrl + "/social/invit/";
	public static String oauthLoginUrl 			= baseUrl + "/user/oauthlogin/";
	public static String checkAccountUrl 		= baseUrl + "/user/checkaccount/";
	public static Object scoreUrl 				= baseUrl + "/game/score/";
	public static Object rankListUrl 			= baseUrl + "/game/getranklist/";
	public static Object achieveUrl 			= baseUrl + "/game/achieve/";
	/**
	 * A few paths have no trailing slash, including this one, orderSubmitUrl and mmListUrl.
	 * setBaseUrl rebuilds them in the same form.
	 */
	public static String  serviceConfigUrl 		= baseUrl + "/game/serviceconfig";
	public static String  getInviteMailUrl 		= baseUrl + "/social/getinvitemail/";
	public static String  recommendAdBannerUrl 	= baseUrl + "/game/getrecomendadbanner/";
	public static String  gameListThirdUrl 		= baseUrl + "/game/list/";
	public static String  abnormalUrl 			= baseUrl + "/sys/abnormal/";
	public static String  thirdPartyUrl 		= baseUrl + "/social/third/";
	public static String  netUrl 				= baseUrl + "/sys/net/";
	public static String  achieveAltUrl 		= baseUrl + "/game/achieve/";
	public static String  paymentUrl 			= baseUrl + "/order/payment/";
	public static String  orderThirdUrl 		= baseUrl + "/order/third/";
	public static String  addPlayHistoryUrl 	= baseUrl + "/game/addplayhistory/";
	public static String  orderResultUrl 		= baseUrl + "/order/result/";
	public static String  orderSubmitUrl 		= baseUrl + "/order/submit";
	public static String  gameFriendUrl 		= baseUrl + "/game/friend/";
	public static String  deactivateGameUrl 	= baseUrl + "/sys/gamedeactivate/";
	public static String  startGameUrl 			= baseUrl + "/sys/gamestart/";
	public static String  viewShareGameUrl 		= baseUrl + "/social/viewsharegame/";
	public static String  improveMailUrl 		= baseUrl + "/user/improvemail/";
	public static String  cmccListUrl 			= baseUrl + "/sms/cmcclist/";
	public static String  ctmListUrl 			= baseUrl + "/sms/ctmlist/";
	public static String  tmpUserUrl 			= baseUrl + "/user/tmpuser/";
	public static String  tmpUserAltUrl 		= baseUrl + "/user/tmpuser/";
	public static String  reloginUrl 			= baseUrl + "/user/relogin/";
	public static String  smsOrderUrl 			= baseUrl + "/sms/order/";
	public static String  delLoginRecordUrl 	= baseUrl + "/user/delloginrecord/";
	
	public final static String blogUploadPicDir = Environment
			.getExternalStorageDirectory().getPath() + "/velvevo/bloguploadpic/";
	/**
	 * A single shared Bundle instance, so anything put into it is seen by every caller that uses
	 * it.
	 */
	public final static Bundle emptyBundle = new Bundle();
	
	/**
	 * The array reference is final, but its elements can still be reassigned by any caller.
	 */
	public static final String[] bankNames = {
		"CMBCHINA",
		"CCB",
		"wap",
		"bank",
		"Sndacard",
		"credit"
	};
	
	/**
	 * Although declared after the other URLs, this still runs before the static block below
	 * because it comes earlier in the source.
	 */
	public static String mmListUrl = baseUrl + "/sms/mmlist";
	
	/* 调用者使用的地址名,随setBaseUrl更新 */
	public static String URL_GET_IP, URL_START_GAME, URL_SEND_ONLINE_TIME, URL_INIT_THIRD_LOGIN, URL_THIRD_LOGIN,
			URL_RELOGIN, URL_LOGIN, URL_REGIST, URL_CHANGE_PASSWORD, URL_TMP_USER_LOGIN, URL_WLAN_AUTO_LOGIN,
			URL_IMPROVE_MAIL, URL_CHECK_LOGIN, URL_SERVICE_TEL, URL_CHECK_ACCOUNT, URL_FIND_PASSWORD_SEND,
			URL_FIND_PASSWORD_VERIFY, URL_FIND_PASSWORD_RESET, URL_DELETE_RECORD, URL_ADD_SERVER,
			LOGIN, REGIST, ADDSERVER, STARTGAME, SENDTIME, BANNER, GAME_INFO_GET, UPDATEPASSWORD_ONE,
			UPDATEPASSWORD_TWO, UPDATEPASSWORD_THREE, CHECK_TMPUSER, TMP_USER, GETIP, IMPROVEMAIL,
			THIRDLOGIN, gameDetailUrl;
	
	static {
		// This block must stay after every URL field initializer: static initialization runs top
		// to bottom, and an earlier call would copy null into each alias.
		setAliases();
	}
	
	/**
	 * Copies the current String references. Strings are immutable, so an alias does not follow
	 * later changes to its source field and must be refreshed by calling this again. Several
	 * aliases share a source; for example, URL_LOGIN and LOGIN both take loginUrl, and
	 * URL_FIND_PASSWORD_SEND and UPDATEPASSWORD_ONE both take resetPass1Url.
	 */
	private static void setAliases() {
		URL_GET_IP = netUrl;
		URL_START_GAME = startGameUrl;
		// Alias names do not always match the path they get. URL_SEND_ONLINE_TIME and SENDTIME
		// point at /sys/gamedeactivate/, URL_ADD_SERVER and ADDSERVER at /game/addplayhistory/,
		// and URL_SERVICE_TEL at /game/serviceconfig.
		URL_SEND_ONLINE_TIME = deactivateGameUrl;
		URL_INIT_THIRD_LOGIN = thirdPartyUrl;
		URL_THIRD_LOGIN = oauthLoginUrl;
		URL_RELOGIN = reloginUrl;
		URL_LOGIN = loginUrl;
		URL_REGIST = registerUrl;
		URL_CHANGE_PASSWORD = changePassUrl;
		URL_TMP_USER_LOGIN = tmpUserUrl;
		// Resolves to the same /user/tmpuser/ path as URL_TMP_USER, through tmpUserAltUrl, and so
		// does CHECK_TMPUSER.
		URL_WLAN_AUTO_LOGIN = tmpUserAltUrl;
		URL_IMPROVE_MAIL = improveMailUrl;
		URL_CHECK_LOGIN = checkLoginUrl;
		URL_SERVICE_TEL = serviceConfigUrl;
		URL_CHECK_ACCOUNT = checkAccountUrl;
		URL_FIND_PASSWORD_SEND = resetPass1Url;
		URL_FIND_PASSWORD_VERIFY = resetPass2Url;
		URL_FIND_PASSWORD_RESET = resetPass3Url;
		URL_DELETE_RECORD = delLoginRecordUrl;
		URL_ADD_SERVER = addPlayHistoryUrl;
		LOGIN = loginUrl;
		REGIST = registerUrl;
		ADDSERVER = addPlayHistoryUrl;
		STARTGAME = startGameUrl;
		SENDTIME = deactivateGameUrl;
		BANNER = adBannerUrl;
		GAME_INFO_GET = gameInfoUrl;
		UPDATEPASSWORD_ONE = resetPass1Url;
		UPDATEPASSWORD_TWO = resetPass2Url;
		UPDATEPASSWORD_THREE = resetPass3Url;
		CHECK_TMPUSER = tmpUserAltUrl;
		TMP_USER = tmpUserUrl;
		GETIP = netUrl;
		IMPROVEMAIL = improveMailUrl;
		THIRDLOGIN = thirdPartyUrl;
		gameDetailUrl = gameInfoUrl;
	}
	
	public static void setBaseUrl(String url){
		baseUrl = url;
		
		// Each line reads baseUrl after the assignment above, so the order of these lines does not
		// matter as long as they all follow it.
		registerUrl = baseUrl + "/user/register/";
		loginUrl = baseUrl + "/user/login/";
		resetPass1Url = baseUrl + "/user/resetpass1/";
		resetPass2Url = baseUrl + "/user/resetpass2/";
		resetPass3Url = baseUrl + "/user/resetpass3/";
		changePassUrl = baseUrl + "/user/changepass/";
		suggestUrl = baseUrl + "/sys/suggest/";
		friendListUrl = baseUrl + "/social/friendlist/";
		playListUrl = baseUrl + "/game/playlist/";
		friendGameUrl = baseUrl + "/social/friendgame/";
		gameListUrl = baseUrl + "/game/list/";
		gameInfoUrl = baseUrl + "/game/info/";
		topFriendsUrl = baseUrl + "/game/topfriends/";
		topGamersUrl = baseUrl + "/game/topgamers/";
		gameListAltUrl = baseUrl + "/game/list/";
		newsListUrl = baseUrl + "/news/getlist/";
		adBannerUrl = baseUrl + "/game/getadbanner/";
		getUserInfoUrl = baseUrl + "/user/getinfo/";
		updateUserInfoUrl = baseUrl + "/user/updateinfo/";
		headPicUrl = baseUrl + "/user/headpic/";
		newSignUrl = baseUrl + "/user/newsign/";
		getSignUrl = baseUrl + "/user/getsign/";
		signListUrl = baseUrl + "/user/getsignlist/";
		commentListUrl = baseUrl + "/user/getcommentlist/";
		replyCommentListUrl = baseUrl + "/user/getreplycommentlist/";
		newSignCommentUrl = baseUrl + "/user/newsigncomment/";
		replySignCommentUrl = baseUrl + "/user/replysigncomment/";
		delSignCommentUrl = baseUrl + "/user/delsigncomment/";
		delSignUrl = baseUrl + "/user/delsign/";
		userListUrl = baseUrl + "/social/userlist/";
		regionListUrl = baseUrl + "/sys/getregionlist/";
		msgListUrl = baseUrl + "/social/msglist/";
		msgBoxUrl = baseUrl + "/social/msgbox/";
		getMsgListUrl = baseUrl + "/social/getmsglist/";
		shareGameUrl = baseUrl + "/game/sharegame/";
		confirmFriendUrl = baseUrl + "/social/confirmfriend/";
		delMsgUrl = baseUrl + "/social/delmsg/";
		recommendFriendsUrl = baseUrl + "/social/recommendfriends/";
		friendListAltUrl = baseUrl + "/social/friendlist/";
		newMsgNumUrl = baseUrl + "/social/newmsgnum/";
		sendLetterUrl = baseUrl + "/social/sendletter/";
		viewLetterUrl = baseUrl + "/social/viewletter/";
		orderHistoryUrl = baseUrl + "/order/history/";
		sendInviteMailUrl = baseUrl + "/social/sendinvitemail/";
		searchFriendUrl = baseUrl + "/social/searchfriend/";
		registerWudingUrl = baseUrl + "/user/registerwuding/";
		loginWudingUrl = baseUrl + "/user/loginwuding/";
		orderAddUrl = baseUrl + "/order/add/";
		modifyFriendUrl = baseUrl + "/social/modifyfriend/";
		addressListUrl = baseUrl + "/social/addresslist/";
		sendShareGameUrl = baseUrl + "/game/sendsharegame/";
		inviteUrl = baseUrl + "/social/invit/";
		oauthLoginUrl = baseUrl + "/user/oauthlogin/";
		scoreUrl = baseUrl + "/game/score/";
		rankListUrl = baseUrl + "/game/getranklist/";
		achieveUrl = baseUrl + "/game/achieve/";
		serviceConfigUrl = baseUrl + "/game/serviceconfig";
		getInviteMailUrl = baseUrl + "/social/getinvitemail/";
		recommendAdBannerUrl = baseUrl + "/game/getrecomendadbanner/";
		gameListThirdUrl = baseUrl + "/game/list/";
		abnormalUrl = baseUrl + "/sys/abnormal/";
		thirdPartyUrl = baseUrl + "/social/third/";
		netUrl = baseUrl + "/sys/net/";
		achieveAltUrl = baseUrl + "/game/achieve/";
		paymentUrl = baseUrl + "/order/payment/";
		orderThirdUrl = baseUrl + "/order/third/";
		addPlayHistoryUrl = baseUrl + "/game/addplayhistory/";
		orderResultUrl = baseUrl + "/order/result/";
		orderSubmitUrl = baseUrl + "/order/submit";
		gameFriendUrl = baseUrl + "/game/friend/";
		deactivateGameUrl = baseUrl + "/sys/gamedeactivate/";
		startGameUrl = baseUrl + "/sys/gamestart/";
		viewShareGameUrl = baseUrl + "/social/viewsharegame/";
		improveMailUrl = baseUrl + "/user/improvemail/";
		cmccListUrl = baseUrl + "/sms/cmcclist/";
		ctmListUrl = baseUrl + "/sms/ctmlist/";
		checkAccountUrl = baseUrl + "/user/checkaccount/";
		tmpUserUrl = baseUrl + "/user/tmpuser/";
		tmpUserAltUrl = baseUrl + "/user/tmpuser/";
		reloginUrl = baseUrl + "/user/relogin/";
		smsOrderUrl = baseUrl + "/sms/order/";
		checkLoginUrl = baseUrl + "/user/checklogin/";
		delLoginRecordUrl = baseUrl + "/user/delloginrecord/";
		mmListUrl = baseUrl + "/sms/mmlist";
		// Runs last, so the aliases copy the rebuilt URLs. Called any earlier, they would keep the
		// URLs built from the previous base.
		setAliases();
	}
}
