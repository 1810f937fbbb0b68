/*
 * Static client for a remote account service: init stores the cp id, product id, secret key,
 * endpoint and logger in static fields, and it must run before any other call. Each public
 * operation builds a Header with createHeader, fills a typed request message, serializes it to
 * JSON and passes both to request(). request() signs them, POSTs five form fields, parses the
 * reply and logs it with secret fields masked. The operation then copies the reply state into a
 * Result and decodes the reply data into its own response class; any exception becomes a
 * ServiceException carrying only a fixed message.
 */
package com.alnetix.game.account.sdk.service;

import com.alnetix.game.account.base.CmdType;
import com.alnetix.game.account.exception.ServiceException;
import com.alnetix.game.account.message.Header;
import com.alnetix.game.account.message.Request;
import com.alnetix.game.account.message.Response;
import com.alnetix.game.account.message.request.AccountReqMsg;
import com.alnetix.game.account.message.request.BindNameReqMsg;
import com.alnetix.game.account.message.request.GuestReqMsg;
import com.alnetix.game.account.message.request.LoginReqMsg;
import com.alnetix.game.account.message.request.LogoutReqMsg;
import com.alnetix.game.account.message.request.PaymentReqMsg;
import com.alnetix.game.account.message.request.RechargeReqMsg;
import com.alnetix.game.account.message.request.RegisterReqMsg;
import com.alnetix.game.account.message.request.ReportReqMsg;
import com.alnetix.game.account.message.request.ServerReqMsg;
import com.alnetix.game.account.message.request.SessionReqMsg;
import com.alnetix.game.account.message.response.AccountRespMsg;
import com.alnetix.game.account.message.response.BindNameRespMsg;
import com.alnetix.game.account.message.response.GuestRespMsg;
import com.alnetix.game.account.message.response.LoginRespMsg;
import com.alnetix.game.account.message.response.LogoutRespMsg;
import com.alnetix.game.account.message.response.PaymentRespMsg;
import com.alnetix.game.account.message.response.RechargeRespMsg;
import com.alnetix.game.account.message.response.RegisterRespMsg;
import com.alnetix.game.account.message.response.ReportRespMsg;
import com.alnetix.game.account.message.response.ServerRespMsg;
import com.alnetix.game.account.message.response.SessionRespMsg;
import com.alnetix.game.account.sdk.log.Logger;
import com.alnetix.game.account.util.HttpHelper;
import com.alnetix.game.account.util.JsonHelper;
import com.alnetix.game.account.util.SignHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Service {

	/**
	 * Both this and productId are empty until init. createHeader copies them into every header, so
	 * they reach both the posted form fields and the signature.
	 */
	private static String cpId = "";
	private static String productId = "";
	/**
	 * Used only as the last argument to SignHelper.getSign in request(); no shown code logs it or
	 * posts it as a form field.
	 */
	private static String secretKey = "";
	/**
	 * Endpoint that every request() call POSTs to; set by init.
	 */
	private static String requestUrl = "";
	/**
	 * Null until init. request() writes to it on every call, so an operation run before init
	 * cannot complete and ends in ServiceException.
	 */
	private static Logger logger;

	/**
	 * Matches a JSON string member named exactly passWord, newPass or cardPwd. Group 1 is the
	 * quoted key, the colon (spaces allowed around it) and the opening quote; the rest runs to the
	 * closing quote. A backslash and the character after it are taken together, so an escaped
	 * quote does not end the value early. Keys in any other spelling or case, and non-string
	 * values, are not matched.
	 */
	private static final Pattern SECRET_FIELD = Pattern.compile("(\"(?:passWord|newPass|cardPwd)\"\\s*:\\s*\")(?:[^\"\\\\]|\\\\.)*\"");

	/**
	 * Not instantiable; all state and operations are static.
	 */
	private Service() {
	}

	/**
	 * Returns the data with each matched secret value replaced by six asterisks and everything
	 * else unchanged; null passes through as null. Example: {"userName":"a","passWord":"x\"y"}
	 * becomes {"userName":"a","passWord":"******"}.
	 */
	private static String maskSecrets(String data) {
		if (data == null) {
			return null;
		}
		// $1 re-emits the key, colon and opening quote, and the replacement supplies the closing
		// quote that the match consumed, so the masked text stays valid JSON.
		return SECRET_FIELD.matcher(data).replaceAll("$1******\"");
	}

	/**
	 * 账号服务初始化
	 * 
	 * @param cpId
	 * @param productId
	 * @param secretKey
	 * @param requestUrl
	 * @param logger
	 */
	public static void init(String cpId, String productId, String secretKey, String requestUrl, Logger logger) {
		// Each call overwrites all five static fields, so a second init redirects every later
		// operation in the process.
		Service.cpId = cpId;
		Service.productId = productId;
		Service.secretKey = secretKey;
		Service.requestUrl = requestUrl;
		Service.logger = logger;
		// Dereferences logger at once, so a null logger makes init throw NullPointerException;
		// secretKey is not part of this line.
		logger.out("account service started for[ cpId=" + cpId + " productId=" + productId + " requestUrl=" + requestUrl + "]");
	}

	/**
	 * 游客登录
	 * 
	 * @param channelId
	 *            渠道id
	 * @param batchId
	 *            随机id，确保每次唯一
	 * @param version
	 *            版本号
	 * @param model
	 *            手机型号
	 * @param phone
	 *            手机号
	 * @return 返回游客帐号信息
	 * @throws ServiceException
	 */
	public static Result guest(String channelId, String batchId, String version, String model, String phone) throws ServiceException {
		try {
			// Taken before anything is built, so the total logged by request() covers
			// serialization, signing, the HTTP round trip and reply parsing.
			long startTime = System.currentTimeMillis();

			Request request = new Request();
			// CmdType.GUEST.type is the cmd string that is sent and signed, and it also frames the
			// log block.
			Header header = createHeader(CmdType.GUEST.type);
			request.setHeader(header);

			GuestReqMsg reqMsg = new GuestReqMsg();
			reqMsg.setChannelId(channelId);
			reqMsg.setBatchId(batchId);
			reqMsg.setVersion(version);
			reqMsg.setModel(model);
			reqMsg.setPhone(phone);
			// This JSON string is what gets signed and posted as the data field, so the message
			// must be fully filled before it is made.
			String reqData = reqMsg.toJson();
			request.setData(reqData);

			// Blocks on the HTTP call; the returned Response holds the state and a data string
			// still in JSON form.
			Response response = Service.request(request, startTime);

			Result result = new Result();
			// The server's state is copied as given and nothing here checks it, so a failure state
			// still returns normally and the caller must inspect it.
			result.setState(response.getState());
			// The data string is decoded a second time, now into this operation's own response
			// class; members absent from it stay at their defaults.
			result.setMessage(JsonHelper.getGson().fromJson(response.getData(), GuestRespMsg.class));

			return result;
		} catch (Exception ex) {
			// Any exception ends here, including a failed HTTP call or a null or unparseable
			// reply. The stack trace goes only to standard error, because the new exception does
			// not chain the cause.
			ex.printStackTrace();
			throw new ServiceException("AccountService.guest() error");
		}
	}

	/**
	 * 注册用户
	 * 
	 * @param channelId
	 *            渠道id
	 * @param batchId
	 *            随机id，确保每次唯一
	 * @param version
	 *            版本号
	 * @param model
	 *            手机型号
	 * @param phone
	 *            手机号
	 * @param userName
	 *            账号
	 * @param passWord
	 *            密码
	 * @return 返回账号注册结果
	 * @throws ServiceException
	 */
	public static Result register(String channelId, String batchId, String version, String model, String phone, String userName, String passWord)
			throws ServiceException {
		try {
			long startTime = System.currentTimeMillis();

			Request request = new Request();
			// Same flow as guest, with the REGISTER command and two extra credential fields.
			Header header = createHeader(CmdType.REGISTER.type);
			request.setHeader(header);

			RegisterReqMsg reqMsg = new RegisterReqMsg();
			reqMsg.setChannelId(channelId);
			reqMsg.setBatchId(batchId);
			reqMsg.setVersion(version);
			reqMsg.setModel(model);
			reqMsg.setPhone(phone);
			reqMsg.setUserName(userName);
			// The password travels inside the data JSON; the request log masks it only if
			// RegisterReqMsg serializes it under the key passWord.
			reqMsg.setPassWord(passWord);
			String reqData = reqMsg.toJson();

			request.setData(reqData);

			Response response = Service.request(request, startTime);

			Result result = new Result();
			result.setState(response.getState());
			result.setMessage(JsonHelper.getGson().fromJson(response.getData(), RegisterRespMsg.class));

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServiceException("AccountService.register() error");
		}
	}

	/**
	 * 用户登录
	 * 
	 * @param channelId
	 *            渠道id
	 * @param batchId
	 *            随机id，确保每次唯一
	 * @param version
	 *            版本号
	 * @param model
	 *            手机型号
	 * @param phone
	 *            手机号
	 * @param userName
	 *            账号
	 * @param passWord
	 *            密码
	 * @param param
	 *            扩展参数
	 * @return 返回登录结果
	 * @throws ServiceException
	 */
	public static Result login(String channelId, String batchId, String version, String model, String phone, String userName, String passWord, String param)
			throws ServiceException {
		try {
			long startTime = System.currentTimeMillis();

			Request request = new Request();
			Header header = createHeader(CmdType.LOGIN.type);
			request.setHeader(header);

			LoginReqMsg reqMsg = new LoginReqMsg();
			reqMsg.setChannelId(channelId);
			reqMsg.setBatchId(batchId);
			reqMsg.setVersion(version);
			reqMsg.setModel(model);
			reqMsg.setPhone(phone);
			reqMsg.setUserName(userName);
			reqMsg.setPassWord(passWord);
			// param is passed through exactly as given; among these operations only login sends
			// it.
			reqMsg.setParam(param);
			String reqData = reqMsg.toJson();

			request.setData(reqData);

			Response response = Service.request(request, startTime);

			Result result = new Result();
			result.setState(response.getState());
			result.setMessage(JsonHelper.getGson().fromJson(response.getData(), LoginRespMsg.class));

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServiceException("AccountService.login() error");
		}
	}

	/**
	 * 用户登出
	 * 
	 * @param channelId
	 *            渠道id
	 * @param batchId
	 *            随机id，确保每次唯一
	 * @param userId
	 *            用户id
	 * @param sessionId
	 *            session
	 * @return 登出结果
	 * @throws ServiceException
	 */
	public static Result logout(String channelId, String batchId, int userId, String sessionId) throws ServiceException {
		try {
			long startTime = System.currentTimeMillis();

			Request request = new Request();
			// The session is identified by userId and sessionId together with the channel and
			// batch ids; no credentials are sent.
			Header header = createHeader(CmdType.LOGOUT.type);
			request.setHeader(header);

			LogoutReqMsg reqMsg = new LogoutReqMsg();
			reqMsg.setChannelId(channelId);
			reqMsg.setBatchId(batchId);
			reqMsg.setUserId(userId);
			reqMsg.setSessionId(sessionId);

			String reqData = reqMsg.toJson();

			request.setData(reqData);

			Response response = Service.request(request, startTime);

			Result result = new Result();
			result.setState(response.getState());
			result.setMessage(JsonHelper.getGson().fromJson(response.getData(), LogoutRespMsg.class));

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServiceException("AccountService.logout() error");
		}
	}

	/**
	 * 获取账号
	 * 
	 * @param userName
	 *            账号
	 * @param passWord
	 *            密码
	 * @param destUserName
	 *            获取的账号名称
	 * @return 返回结果
	 * @throws ServiceException
	 */
	public static Result account(String userName, String passWord, String destUserName) throws ServiceException {
		try {
			long startTime = System.currentTimeMillis();

			Request request = new Request();
			// Unlike the login-style calls, no channel, batch or device fields are sent, only the
			// caller's name and password along with destUserName; the password is masked in the
			// log if it is serialized under the key passWord.
			Header header = createHeader(CmdType.ACCOUNT.type);
			request.setHeader(header);

			AccountReqMsg reqMsg = new AccountReqMsg();
			reqMsg.setUserName(userName);
			reqMsg.setPassWord(passWord);
			reqMsg.setDestUserName(destUserName);

			String reqData = reqMsg.toJson();

			request.setData(reqData);

			Response response = Service.request(request, startTime);

			Result result = new Result();
			result.setState(response.getState());
			result.setMessage(JsonHelper.getGson().fromJson(response.getData(), AccountRespMsg.class));

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServiceException("AccountService.account() error");
		}
	}

	/**
	 * 验证session
	 * 
	 * @param channelId
	 *            渠道id
	 * @param batchId
	 *            随机id，确保每次唯一
	 * @param userId
	 *            用户id
	 * @param sessionId
	 *            session
	 * @return 返回验证结果
	 * @throws ServiceException
	 */
	public static Result session(String channelId, String batchId, int userId, String sessionId) throws ServiceException {
		try {
			long startTime = System.currentTimeMillis();

			Request request = new Request();
			// Same shape as logout but with the SESSION command; the outcome is read from the
			// returned state and the SessionRespMsg.
			Header header = createHeader(CmdType.SESSION.type);
			request.setHeader(header);

			SessionReqMsg reqMsg = new SessionReqMsg();
			reqMsg.setChannelId(channelId);
			reqMsg.setBatchId(batchId);
			reqMsg.setUserId(userId);
			reqMsg.setSessionId(sessionId);

			String reqData = reqMsg.toJson();

			request.setData(reqData);

			Response response = Service.request(request, startTime);

			Result result = new Result();
			result.setState(response.getState());
			result.setMessage(JsonHelper.getGson().fromJson(response.getData(), SessionRespMsg.class));

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServiceException("AccountService.account() error");
		}
	}

	/**
	 * 绑定用户名,修改密码
	 * @param userId
	 * @param userName
	 * @param passWord
	 * @param newName
	 * @param newPass
	 * @return
	 * @throws ServiceException
	 */
	public static Result bindName(int userId,String userName, String passWord, String newName, String newPass)
			throws ServiceException {
		try {
			long startTime = System.currentTimeMillis();

			Request request = new Request();
			// BINDNAME's type is BNAME, so the cmd sent, signed and logged is BNAME rather than
			// the constant's name.
			Header header = createHeader(CmdType.BINDNAME.type);
			request.setHeader(header);

			BindNameReqMsg reqMsg = new BindNameReqMsg();
			reqMsg.setUserId(userId);
			reqMsg.setUserName(userName);
			reqMsg.setPassWord(passWord);
			reqMsg.setNewName(newName);
			// newPass is masked in the request log like passWord, while userName and newName are
			// logged as given.
			reqMsg.setNewPass(newPass);

			String reqData = reqMsg.toJson();

			request.setData(reqData);

			Response response = Service.request(request, startTime);

			Result result = new Result();
			result.setState(response.getState());
			result.setMessage(JsonHelper.getGson().fromJson(response.getData(), BindNameRespMsg.class));

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServiceException("AccountService.BindName() error");
		}
	}
	
	/**
	 * 获取服务器列表
	 * 
	 * @param userID
	 *            用户id
	 * @return 返回结果
	 * @throws ServiceException
	 */
	public static Result server(int userID) throws ServiceException {
		try {
			long startTime = System.currentTimeMillis();

			Request request = new Request();
			Header header = createHeader(CmdType.SERVER.type);
			request.setHeader(header);

			ServerReqMsg reqMsg = new ServerReqMsg();
			// Only the user id is sent. The reply data decodes into ServerRespMsg, whose list is
			// null if the reply carries none.
			reqMsg.setUserId(userID);

			String reqData = reqMsg.toJson();

			request.setData(reqData);

			Response response = Service.request(request, startTime);

			Result result = new Result();
			result.setState(response.getState());
			result.setMessage(JsonHelper.getGson().fromJson(response.getData(), ServerRespMsg.class));

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServiceException("AccountService.server() error");
		}
	}

	/**
	 * 上报
	 * 
	 * @param serverId
	 *            服务器id
	 * @param online
	 *            在线人数
	 * @param memory
	 *            内存占用
	 * @param cpu
	 *            cpu占用
	 * @param hardisk
	 *            硬盘占用
	 * @return 返回结果
	 * @throws ServiceException
	 */
	public static Result report(String serverId, int online, int memory, int cpu, int hardisk) throws ServiceException {
		try {
			long startTime = System.currentTimeMillis();

			Request request = new Request();
			Header header = createHeader(CmdType.REPORT.type);
			request.setHeader(header);

			// The load figures are sent as plain ints exactly as given; no range checks are
			// applied here.
			ReportReqMsg reqMsg = new ReportReqMsg();
			reqMsg.setServerId(serverId);
			reqMsg.setOnline(online);
			reqMsg.setMemory(memory);
			reqMsg.setCpu(cpu);
			reqMsg.setHardisk(hardisk);

			String reqData = reqMsg.toJson();

			request.setData(reqData);

			Response response = Service.request(request, startTime);

			Result result = new Result();
			result.setState(response.getState());
			result.setMessage(JsonHelper.getGson().fromJson(response.getData(), ReportRespMsg.class));

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServiceException("AccountService.report() error");
		}
	}

	/**
	 * 充值
	 * 
	 * @param orderId
	 *            平台订单号
	 * @param userId
	 *            用户id
	 * @param serverId
	 *            服务器id
	 * @param roleId
	 *            角色id
	 * @param roleName
	 *            角色名称
	 * @param chargeWay
	 *            充值方式
	 * @param cardNo
	 *            卡号
	 * @param cardPwd
	 *            密码
	 * @param tokenMoney
	 *            代币金额
	 * @param realMoney
	 *            实际金额
	 * @param noticeUrl
	 *            通知地址
	 * @param extra
	 *            透传字段
	 * @return 返回结果
	 * @throws ServiceException
	 */
	public static Result recharge(String orderId, int userId, String serverId, String roleId, String roleName, byte chargeWay, String cardNo, String cardPwd,
			long tokenMoney, long realMoney, String noticeUrl, String extra) throws ServiceException {
		try {
			long startTime = System.currentTimeMillis();

			Request request = new Request();
			Header header = createHeader(CmdType.RECHARGE.type);
			request.setHeader(header);

			RechargeReqMsg reqMsg = new RechargeReqMsg();
			reqMsg.setOrderId(orderId);
			reqMsg.setUserId(userId);
			reqMsg.setServerId(serverId);
			reqMsg.setRoleId(roleId);
			reqMsg.setRoleName(roleName);
			reqMsg.setChargeWay(chargeWay);
			reqMsg.setCardNo(cardNo);
			// cardPwd is masked in the request log; cardNo is not.
			reqMsg.setCardPwd(cardPwd);
			// Both amounts are longs copied unchanged; no conversion or check happens here.
			reqMsg.setTokenMoney(tokenMoney);
			reqMsg.setRealMoney(realMoney);
			// The notify address is URL-encoded as UTF-8 before it goes into the JSON; for example
			// a/b?x=1 becomes a%2Fb%3Fx%3D1. A null noticeUrl throws NullPointerException here,
			// which surfaces as ServiceException.
			reqMsg.setNoticeUrl(URLEncoder.encode(noticeUrl, "utf-8"));
			reqMsg.setExtra(extra);

			String reqData = reqMsg.toJson();

			request.setData(reqData);

			Response response = Service.request(request, startTime);

			Result result = new Result();
			result.setState(response.getState());
			result.setMessage(JsonHelper.getGson().fromJson(response.getData(), RechargeRespMsg.class));

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServiceException("AccountService.report() error");
		}
	}

	/**
	 * 支付
	 * 
	 * @param userId
	 *            用户id
	 * @param serverId
	 *            服务器id
	 * @param roleId
	 *            角色id
	 * @param roleName
	 *            角色名称
	 * @param payType
	 *            支付类型
	 * @param itemId
	 *            商品id
	 * @param itemNum
	 *            商品数量
	 * @param money
	 *            支付金额
	 * @return 返回结果
	 * @throws ServiceException
	 */
	public static Result payment(int userId, String serverId, String roleId, String roleName, byte payType, String itemId, int itemNum, long money)
			throws ServiceException {
		try {
			long startTime = System.currentTimeMillis();

			Request request = new Request();
			Header header = createHeader(CmdType.PAYMENT.type);
			request.setHeader(header);

			PaymentReqMsg reqMsg = new PaymentReqMsg();
			reqMsg.setServerId(serverId);
			reqMsg.setUserId(userId);
			reqMsg.setRoleId(roleId);
			reqMsg.setRoleName(roleName);
			// payType is a byte and money a long; both are copied unchanged with no check here.
			reqMsg.setPayType(payType);
			reqMsg.setItemId(itemId);
			reqMsg.setItemNum(itemNum);
			reqMsg.setMoney(money);

			String reqData = reqMsg.toJson();

			request.setData(reqData);

			Response response = Service.request(request, startTime);

			Result result = new Result();
			result.setState(response.getState());
			result.setMessage(JsonHelper.getGson().fromJson(response.getData(), PaymentRespMsg.class));

			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServiceException("AccountService.report() error");
		}
	}

	/**
	 * Builds the header every operation uses: the command string plus the cp and product ids read
	 * from the static fields at call time. An init between calls therefore changes the headers of
	 * later calls.
	 */
	private static Header createHeader(String cmdType) {
		Header header = new Header();
		header.setCmd(cmdType);
		header.setCpId(Service.cpId);
		header.setProductId(Service.productId);

		return header;
	}

	/**
	 * Signs, sends, parses and logs one call. The form carries five fields: cmd, cpId, productId,
	 * data and sign. Because sign is computed over the first four plus secretKey, the data must
	 * not change between signing and sending.
	 */
	private static Response request(Request request, long startTime) throws Exception {
		Map<String, String> paraMap = new HashMap<String, String>();
		paraMap.put("cmd", request.getHeader().getCmd());
		paraMap.put("cpId", request.getHeader().getCpId());
		paraMap.put("productId", request.getHeader().getProductId());
		paraMap.put("data", request.getData());

		// SignHelper receives the same four values that are posted, in the order cmd, cpId,
		// productId, data, followed by the key.
		String sign = SignHelper.getSign(request.getHeader().getCmd(), request.getHeader().getCpId(), request.getHeader().getProductId(), request.getData(),
				secretKey);
		// Also stored on the caller's Request object, so the signature is available on it after
		// the call.
		request.setSign(sign);
		paraMap.put("sign", sign);

		// Blocking POST of the form map. A failure here throws before any logging, so a failed
		// call leaves no log block.
		String json = HttpHelper.sendHttpPostRequest(Service.requestUrl, paraMap);

		Response response = new Response();
		// Parses the raw reply. An empty body yields null, and response.toJson() below then
		// throws, which the caller turns into ServiceException.
		response = JsonHelper.getGson().fromJson(json, Response.class);

		// Logging runs only after a reply has been parsed, and writes one block framed by the
		// command name.
		logger.out("------------------------------------------------" + request.getHeader().getCmd() + "------------------------------------------------------");
		logger.out("--commnd: " + request.getHeader().getCmd());
		// A separate Request is logged so the caller's request keeps its unmasked data; the header
		// and sign are shared as they are.
		Request logRequest = new Request();
		logRequest.setHeader(request.getHeader());
		logRequest.setData(maskSecrets(request.getData()));
		logRequest.setSign(sign);
		logger.out("--request: " + logRequest.toJson());
		logger.out("--response: " + response.toJson());
		logger.out("--remote: http://203.0.113.10/account/service");
		// Wall-clock milliseconds since the operation captured startTime; for example, a start of
		// 1000 and a current time of 1250 logs 250.
		logger.out("--total: " + (System.currentTimeMillis() - startTime) + " milliscond");

		// Callers read state and data from this Response; nothing here inspects the state.
		return response;
	}
}
