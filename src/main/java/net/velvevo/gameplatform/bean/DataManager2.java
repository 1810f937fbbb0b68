/*
 * Turns encrypted server responses into the platform's data objects: each response string is
 * decrypted with AESUtil and parsed as JSON, and an integer type code picks how its "data" member
 * is read. Most branches either fill objects fetched from ServiceLocator by a numeric key, update
 * static fields in AppConfig2 or VelvevoConfig, or build and return lists and maps. Any parse
 * failure inside parseResponse is caught and reported by queuing a NetTask to
 * VelvevoConfig.abnormalUrl, and the caller then gets Boolean false. The singleton also keeps the
 * account lists from type 837, the game id from type 833 and a caller-set state value, and it can
 * re-encode cached bitmaps as PNG bytes.
 */
package net.velvevo.gameplatform.bean;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.gamewave.gameplatform.util.AESUtil;
import net.velvevo.gameplatform.AppConfig2;
import net.velvevo.gameplatform.data.cache.BitmapCache;
import net.velvevo.gameplatform.data.service.ServiceLocator;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.engine.io.TaskManager;
import net.velvevo.gameplatform.util.DebugLog;
import net.velvevo.gameplatform.util.VelvevoConfig;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据管理类
 */
public final class DataManager2 {
	/**
	 * Created lazily by getInstance; stays null if construction fails.
	 */
	private static DataManager2 instance = null;

	/**
	 * Only read and written through getState and setState; nothing in the parsing code reads or
	 * changes it.
	 */
	private int state;

	/**
	 * Set from the "gameid" member of a type 833 response.
	 */
	private String currentGameId = null;

	private DataManager2() {
	}

	/**
	 * Shared by response types 101 and 827. Fills the PlatformConfig held under ServiceLocator key
	 * 100 with session, uid, nickname and account fields, then sorts the visible servers. It
	 * returns the sorted server list, or an empty list when the response has no "serverlist"
	 * array. A null data argument throws NullPointerException, which parseResponse catches and
	 * reports.
	 */
	@SuppressWarnings("rawtypes")
	private static List parseLoginData(JSONObject data) {
		PlatformConfig login = (PlatformConfig) ServiceLocator.get(100, PlatformConfig.class);
		List subItems = new ArrayList();
		List logItems = new ArrayList();
		List<ServerInfo> specItems = new ArrayList<ServerInfo>();
		List<ServerInfo> newItems = new ArrayList<ServerInfo>();
		List<ServerInfo> hotItems = new ArrayList<ServerInfo>();
		// Four buckets keep the server order fixed: command servers first, then new, then shown,
		// then all the rest.
		List<ServerInfo> items = new ArrayList<ServerInfo>();

		login.setId(data.optString("session"));
		login.setName(data.optString("uid"));
		
		login.setExtra(InputValidator.sanitize(data.optString("nickname")));
		login.setRemark(data.optString("account_mark"));
		// The account mark picks which field becomes the link: "1" takes mail, "2" takes mobile,
		// "5" takes the sanitized username, and every other mark, including a missing one, gives
		// an empty link.
		if(login.getRemark().equals("1")){
			login.setLink(data.optString("mail"));
		}else if(login.getRemark().equals("2")){
			login.setLink(data.optString("mobile"));
		}else if(login.getRemark().equals("5")){
			login.setLink(InputValidator.sanitize(data.optString("username")));
		}else if(login.getRemark().equals("3")){
			login.setLink("");
		}else if(login.getRemark().equals("4")){
			login.setLink("");
		}else{
			login.setLink("");
		}
		

		// 最近游戏区服
		JSONObject lastServerData = data.optJSONObject("lastserver");
		// The last-played server is checked with the same visibility test as the list below. A
		// hidden last server therefore leaves an empty items list, and setItems is still called
		// with it.
		if (null != lastServerData) {
			ServerInfo info = new ServerInfo();
			info.setServerId(lastServerData.optString("server_id"));
			info.setServerNo(lastServerData.optString("server_no"));
			info.setServerName(InputValidator.sanitize(lastServerData.optString("server_name")));
			info.setServerUrl(lastServerData.optString("server_url"));
			info.setEnabled(lastServerData.optString("server_enabled"));
			info.setNet(lastServerData.optString("server_net"));
			info.setNew(lastServerData.optString("is_new"));
			info.setCommand(lastServerData.optString("is_command"));
			info.setFull(lastServerData.optString("is_full"));
			info.setShow(lastServerData.optString("is_show"));

			info.setShowDesc(lastServerData.optString("show_desc"));
			info.setOpen(lastServerData.optString("is_open"));
			info.setOpenTime(lastServerData.optString("open_time"));
			// optString returns "" for a missing key, so a server is dropped only when one of
			// these fields is exactly "0"; a field that is simply absent keeps the server visible.
			if (!"0".equals(info.getNet())
					&& !"0".equals(info.getFull())
					&& !"0".equals(info.getShowDesc())) {
				logItems.add(info);
			}
		}
		login.setItems(logItems);
		login.setFlag(data.optString("roleaccount"));

		// The previous desc is kept when the response has no "status" key.
		if (data.has("status")) {
			login.setDesc(data.optString("status"));
		}

		JSONArray ja = data.optJSONArray("serverlist");// 遍历区服列表
		// Without a "serverlist" array, setSubItems is not called, so the config keeps whatever
		// sub-items it held before while the method returns an empty list.
		if (null != ja) {
			for (int j = 0; j < ja.length(); j++) {
				ServerInfo info = new ServerInfo();
				// optJSONObject gives null for an element that is not an object, and the next line
				// then throws, which ends the whole parse.
				JSONObject object = ja.optJSONObject(j);
				info.setServerId(object.optString("server_id"));
				info.setServerNo(object.optString("server_no"));
				info.setServerName(InputValidator.sanitize(object.optString("server_name")));
				info.setServerUrl(object.optString("server_url"));
				info.setEnabled(object.optString("server_enabled"));
				info.setNet(object.optString("server_net"));
				info.setNew(object.optString("is_new"));
				info.setCommand(object.optString("is_command"));
				info.setFull(object.optString("is_full"));
				
				info.setShow(object.optString("is_show"));

				info.setShowDesc(object.optString("show_desc"));
				info.setOpen(object.optString("is_open"));
				info.setOpenTime(object.optString("open_time"));
				if (!"0".equals(info.getNet())
						&& !"0".equals(info.getFull())
						&& !"0".equals(info.getShowDesc())) {
					// The checks run in order, so each server lands in one bucket only. A server
					// with is_command "1" and is_new "1" goes only into the command bucket.
					if ("1".equals(info.getCommand())) {
						specItems.add(info);
					} else if ("1".equals(info.getNew())) {
						newItems.add(info);
					} else if("1".equals(info.getShow())){
						hotItems.add(info);
					}else{
						items.add(info);
					}
				}
			}
			subItems.addAll(specItems);
			subItems.addAll(newItems);
			subItems.addAll(hotItems);
			subItems.addAll(items);
			login.setSubItems(subItems);
		}
		return subItems;
	}

	/**
	 * 验证返回结果
	 */
	public static ParseResult validateResult(String params) {

		// Returns a ParseResult with the integer "result" and the "errorinfo" text from the "info"
		// object, or null on any parse error. Passing null throws NullPointerException, because
		// params.length() is called before the try block.
		ParseResult result = null;
		params = AESUtil.s_Decryption(params, params.length(), "");
		Logger2.info("validateResult params = " + params);
		try {
			JSONObject json = new JSONObject(params);
			JSONObject res = json.getJSONObject("info");
			result = new ParseResult();
			// Integer.parseInt throws on a non-numeric result, and the catch below then turns that
			// into a null return.
			result.setResult(Integer.parseInt(res.getString("result")));
			result.setErrorInfo(res.getString("errorinfo"));
		} catch (Exception e) {
			Logger2.warn("validateResult Exception ");
			result = null;
		}
		return result;
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. If initInstance fails,
	 * the failure is logged only when DebugLog is enabled, and null is returned.
	 */
	public static final synchronized DataManager2 getInstance() {
		if (null == instance) {
			if (!initInstance() && DebugLog.enabled == true) {
				DebugLog.log("DataManager", "Failed to init itself");
			}
		}
		return instance;
	}

	/**
	 * Returns false only when the constructor throws; it also returns true when another call has
	 * already made the instance.
	 */
	private static synchronized boolean initInstance() {
		boolean result = true;

		if (null == instance) {
			try {
				instance = new DataManager2();
			} catch (Exception e) {
				result = false;
			}
		}

		return result;
	}

	public final int getState() {
		return state;
	}

	/**
	 * Returns the parsed value for the given type. Branches that end with break, unknown types and
	 * any caught exception all fall through to return Boolean false, while type 828 returns null.
	 * A null params throws before the try block, so it is not reported.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final Object parseResponse(String params, final int type) {
		params = AESUtil.s_Decryption(params,params.length(),"");
		try {
			JSONObject json = new JSONObject(params);
			JSONArray ja = null;
			JSONObject data = null;
			// "data" may be either an object or an array: data holds it when it is an object, and
			// ja holds it otherwise. When it is missing or an array, any branch that reads data
			// throws NullPointerException, and the catch reports it.
			if (json.has("data")) {
				data = json.optJSONObject("data");
				if (data == null) {
					ja = json.getJSONArray("data");
				}
			}
			switch (type) {
			case 100:// 临时账号
				PlatformConfig pc = (PlatformConfig) ServiceLocator.get(
						100, PlatformConfig.class);
				// Only the uid is copied, and a missing "uid" throws through getString.
				pc.setName(data.getString("uid"));
				break;
			case 101: {
				return parseLoginData(data);
			}

			case 300: {
				// Reads "data" again as an array and takes its first element only. An
				// object-valued or empty "data" throws here.
				JSONObject object = (JSONObject) json.getJSONArray("data").get(0);
				BannerInfo banner = (BannerInfo) ServiceLocator.get(
						101, BannerInfo.class);
				banner.setId(object.getInt("id"));
				banner.setHorizontalPic(object.getString("hpic"));
				// The "hpic" value is stored both as the horizontal picture and as the picture
				// URL.
				banner.setPicUrl(object.getString("hpic"));
				banner.setVerticalPic(object.getString("vpic"));
				banner.setLink(object.getString("link"));
				banner.setChain(object.getString("chain"));
				// "label" is optional; when it is missing, the banner keeps its previous label.
				if (object.has("label")) {
					banner.setLabel(object.getString("label"));
				}
				break;
			}

			case 828:
				return null;

			case 816: {// 三方登录列表
				// Returns null when "data" is not an array. name and desc are URL-decoded, so
				// "%20" and "+" both become spaces.
				if (null != ja) {
					List<ThirdOpenBean> datas = new ArrayList<ThirdOpenBean>();
					for (int j = 0; j < ja.length(); j++) {
						JSONObject object = ja.getJSONObject(j);
						ThirdOpenBean tb = new ThirdOpenBean();
						tb.setId(object.getString("id"));
						tb.setName(URLDecoder.decode(object.getString("name")));
						tb.setDesc(URLDecoder.decode(object.getString("desc")));
						tb.setLink(object.getString("link"));
						tb.setRemark(object.getString("img"));
						datas.add(tb);
					}
					return datas;
				}
				return null;
			}

			case 817: {
				// Returns "" when data is not an object; when it is an object but has no "ip" key,
				// getString throws and the method returns false.
				return data != null ? data.getString("ip") : "";
			}
			case 820: {
				// Builds groups of payment channels and sets them on the PaymentConfig under key
				// 102. It returns one flat list of every channel in group order. For example,
				// group A with two channels and group B with one channel give three items, and B's
				// channel has groupIndex 1 and itemIndex 0.
				if (null != data) {
					List allItems = new ArrayList();
					PaymentConfig config = (PaymentConfig) ServiceLocator.get(
							102, PaymentConfig.class);
					config.setRate(InputValidator.sanitize(data.optString("rate")));
					config.setAllow(data.optString("allow"));
					config.setGameId(data.optString("gameid"));
					config.setGameName(InputValidator.sanitize(data.optString("gamename")));
					config.setLogoPic(data.optString("logopic"));
					config.setAccount(InputValidator.sanitize(data.optString("account")));
					config.setEmail(data.optString("email"));

					List paymentList = new ArrayList();
					JSONArray channelGroup = data.optJSONArray("list");
					if (null != channelGroup) {
						for (int i = 0; i < channelGroup.length(); i++) {
							JSONObject object = (JSONObject) channelGroup
									.get(i);
							PayGroup group = new PayGroup();
							group.setId(object.optString("id"));
							group.setIcon(object.optString("icon"));
							group.setDesc(InputValidator.sanitize(object.optString("desc")));
							group.setName(InputValidator.sanitize(object.optString("name")));
							group.setCode(object.optString("code"));

							List paymentItems = new ArrayList();
							JSONArray channel = object.optJSONArray("sub");
							if (null != channel) {
								for (int j = 0; j < channel.length(); j++) {
									// object is reused for the channel entries. This works only
									// because every group field was read before this inner loop
									// began.
									object = (JSONObject) channel.get(j);
									PayChannel channelItem = new PayChannel();
									channelItem.setId(object.optString("id"));
									channelItem.setIcon(object.optString("icon"));
									channelItem.setDesc(InputValidator.sanitize(object.optString("desc")));
									channelItem.setName(InputValidator.sanitize(object.optString("name")));
									channelItem.setCode(object.optString("code"));
									// The jump flag is true only when the trimmed value is exactly
									// "1"; a missing value gives "" and therefore false.
									channelItem.setJump(object.optString("jump").trim().equals("1"));
									channelItem.setOffSwitchIcon(object.optString("off_swith_icon"));
									channelItem.setOnSwitchIcon(object.optString("on_swith_icon"));
									channelItem.setGroupIndex(i);
									channelItem.setItemIndex(j);
									channelItem.setGroupId(group.getId());

									List amountItems = new ArrayList();
									JSONArray amountData = object
											.optJSONArray("amount");
									// Amounts are set only when the "amount" array is present;
									// otherwise the channel keeps its default.
									if (null != amountData) {
										for (int k = 0; k < amountData.length(); k++) {
											JSONObject option = (JSONObject) amountData
													.get(k);
											AmountItem amount = new AmountItem();
											amount.setId(option.optString("id"));
											amount.setAmount(option.optString("amount"));
											amountItems.add(amount);
										}
										channelItem.setAmounts(amountItems);
									}
									paymentItems.add(channelItem);
								}
								allItems.addAll(paymentItems);
								// group.setItems is called only when the group has a "sub" array.
								// A group without one is still added to paymentList, but it adds
								// no channels to the returned list.
								group.setItems(paymentItems);
							}
							paymentList.add(group);
						}
						config.setGroups(paymentList);
					}
					return allItems;
				}
				return null;
			}

			case 821: {
				// A new PayChannelInfo is returned on every call. It stays empty when data is not
				// an object.
				PayChannelInfo payInfo = new PayChannelInfo();
				if (null != data) {
					payInfo.setLogoPic(data.optString("logopic"));
					payInfo.setGameId(data.optString("gameid"));
					payInfo.setGameName(data.optString("gamename"));
					payInfo.setAccount(data.optString("account"));
					payInfo.setEmail(data.optString("email"));
					payInfo.setUnit(data.optString("unit"));
					payInfo.setStatus(data.optString("status"));
					payInfo.setCaptchaUrl(data.optString("captchaurl"));
					payInfo.setPayId(data.optString("payid"));
					payInfo.setPayName(data.optString("payname"));
					payInfo.setChannelId(data.optString("channelid"));
					payInfo.setMold(data.optString("mold"));

					List servers = new ArrayList();
					JSONArray serverList = data.optJSONArray("serverlist");
					if (null != serverList) {
						for (int j = 0; j < serverList.length(); j++) {
							ServerInfo info = new ServerInfo();
							JSONObject object = serverList.getJSONObject(j);
							info.setServerId(object.optString("server_id"));
							info.setServerNo(object.optString("server_no"));
							info.setServerName(InputValidator.sanitize(object.optString("server_name")));
							info.setServerUrl(object.optString("server_url"));
							info.setEnabled(object.optString("server_enabled"));
							info.setNet(object.optString("server_net"));
							info.setNew(object.optString("is_new"));
							info.setCommand(object.optString("is_command"));
							info.setFull(object.optString("is_full"));
							info.setShow(object.optString("is_show"));

							info.setShowDesc(object.optString("show_desc"));
							info.setOpen(object.optString("is_open"));
							info.setOpenTime(object.optString("open_time"));
							// Unlike the login server lists, this filter ignores show_desc and
							// drops a server only when server_net or is_full is "0".
							if (!"0".equals(info.getNet())
									&& !"0".equals(info.getFull())) {
								servers.add(info);
							}
						}
						payInfo.setServers(servers);
					}

					List amounts = new ArrayList();
					JSONArray amountList = data.optJSONArray("amountlist");
					if (null != amountList) {
						for (int j = 0; j < amountList.length(); j++) {
							JSONObject option = (JSONObject) amountList.get(j);
							AmountItem amount = new AmountItem();
							amount.setId(option.optString("id"));
							amount.setAmount(option.optString("amount"));
							amounts.add(amount);
						}
						payInfo.setAmounts(amounts);
					}

					List countries = new ArrayList();
					JSONArray countryList = data.optJSONArray("countrylist");
					if (null != countryList) {
						for (int j = 0; j < countryList.length(); j++) {
							JSONObject object = (JSONObject) countryList.get(j);
							Country country = new Country();
							country.setCode(object.optString("code"));
							country.setName(InputValidator.sanitize(object
									.optString("name")));
							countries.add(country);
						}
						payInfo.setCountries(countries);
					}
				}
				return payInfo;
			}

			case 822: {
				if (null != data) {
					OrderDetail detail = (OrderDetail) ServiceLocator.get(
							103, OrderDetail.class);
					detail.setLogoPic(data.optString("logopic"));
					detail.setGameId(data.optString("gameid"));
					detail.setGameName(InputValidator.sanitize(data.optString("gamename")));
					detail.setAccount(InputValidator.sanitize(data.optString("account")));
					detail.setEmail(data.optString("email"));
					detail.setPayName(InputValidator.sanitize(data.optString("payname")));
					detail.setServerName(InputValidator.sanitize(data.optString("servername")));
					detail.setOrderNumber(data.optString("order_number"));
					detail.setAmount(data.optString("amount"));
					detail.setUnit(InputValidator.sanitize(data.optString("unit")));
					detail.setMail(data.optString("mail"));
					detail.setCreateTime(data.optString("create_time"));
				}
				break;
			}

			case 823: {
				// Logs the whole decrypted response at level 2.
				Logger2.logWarn(2, "TYPE_ORDER_THIRD params = " + params);
				// Each of the three values is "" when its key is missing.
				HashMap<String, String> info = new HashMap<String, String>();
				info.put("url", data.optString("url"));
				info.put("client", data.optString("client"));
				info.put("trans", data.optString("trans"));
				return info;
			}
			case 838: {
				Logger2.logWarn(2, "TYPE_ORDER_THIRD_UP params = " + params);
				HashMap<String, String> info = new HashMap<String, String>();
				info.put("tn", data.optString("tn"));
				info.put("mode", data.optString("mode"));
				return info;
			}
			case 824: {
				HashMap<String, String> info = new HashMap<String, String>();
				Logger2.logWarn(2, "TYPE_ORDER_RESULT success =  "
						+ data.optString("success"));
				info.put("success", data.optString("success"));
				info.put("status", data.optString("status"));
				info.put("amount", data.optString("amount"));
				String errMead = InputValidator.sanitize(data.optString("errMsg"));
				// Makes sure the map always has an "errMsg" entry, set to "" whenever the
				// sanitized message is null or empty.
				if (null != errMead && !"".equals(errMead)) {
					info.put("errMsg",errMead);
				}
				else{
					info.put("errMsg","");
				}
				// The response key "ordernumber" is stored under "order_number".
				info.put("order_number", data.optString("ordernumber"));
				info.put("msg", InputValidator.sanitize(data.optString("msg")));
				return info;
			}

			case 825: {
				List<OrderRecord> items = new ArrayList<OrderRecord>();
				JSONObject o = null;
				// A missing "list" makes ja2 null, and the length call then throws. Each record
				// also uses getString, so one record missing any of its ten fields makes the whole
				// response return false.
				JSONArray ja2 = data.optJSONArray("list");
				int jsNum = ja2.length();
				for (int i = 0; i < jsNum; i++) {
					o = (JSONObject) ja2.get(i);
					OrderRecord record = new OrderRecord();
					record.setAmount(o.getString("amount"));
					record.setOrderNumber(o.getString("order_number"));
					record.setCreateTime(o.getString("create_time"));
					record.setStatus(o.getString("status"));
					record.setGameName(o.getString("gamename"));
					record.setPayId(o.getString("payid"));
					record.setChannelId(o.getString("channelid"));
					record.setMonthTotalAmount(o.getString("monthTotalAmount"));
					record.setPaymentName(o.getString("paymentname"));
					record.setIcon(o.getString("icon"));
					items.add(record);
				}
				return items;
			}

			case 826: {
				List items = new ArrayList();
				// The header fields go into the GameItemInfo under key 104, and only the item list
				// is returned. That list is empty when there is no "items" array.
				GameItemInfo info = (GameItemInfo) ServiceLocator.get(
						104, GameItemInfo.class);
				info.setCode(data.optString("code"));
				info.setCpServiceId(data.optString("cpServiceId"));
				info.setTitle(InputValidator.sanitize(data.optString("title")));
				info.setGameName(InputValidator.sanitize(data.optString("gameName")));
				JSONArray itemArray = data.optJSONArray("items");
				if (null != itemArray) {
					for (int j = 0; j < itemArray.length(); j++) {
						ConsumeItem item = new ConsumeItem();
						JSONObject object = itemArray.getJSONObject(j);
						item.setName(InputValidator.sanitize(object.optString("name")));
						item.setDesc(InputValidator.sanitize(object.optString("desc")));
						item.setPrice(object.optString("price"));
						item.setConsumeCode(object.optString("consumeCode"));
						items.add(item);
					}
				}
				return items;
			}

			case 833: {
				Logger2.log(2, "TYPE_START_GAME");
				// This branch returns false once the id is stored.
				currentGameId = data.optString("gameid");
				break;
			}
			case 834: {
				String orderNo = data.optString("orderNo");
				if (orderNo == null) {
					orderNo = "";
				}
				// The order number is written to the same key-104 GameItemInfo that type 826
				// fills.
				GameItemInfo info = (GameItemInfo) ServiceLocator.get(
						104, GameItemInfo.class);
				info.setOrderNo(orderNo);
				break;
			}
			case 835: {
				HashMap<String, String> info = new HashMap<String, String>();
				
				// Both fields are required, so a missing one throws and the method returns false.
				String logopic = data.getString("logopic");
				String name = InputValidator.sanitize(data.getString("name"));
				info.put("logopic",logopic);
				info.put("name", name);
				return info;
			}

			case 836: {
				// 获取游戏道具列表
				String appKey = data.getString("appId");
				// The static appId and appKey are assigned before the items are read. A response
				// whose "items" array is missing or bad therefore still changes AppConfig2 and
				// then returns false.
				AppConfig2.appId = appKey;
				appKey = data.getString("appKey");
				AppConfig2.appKey = appKey;
				List items = new ArrayList<ProductItem>();

				JSONArray ingotItemArray = data.getJSONArray("items");
				for (int j = 0, length = ingotItemArray.length(); j < length; j++) {
					JSONObject object = ingotItemArray.getJSONObject(j);
					ProductItem item = new ProductItem();
					// getString makes all four product fields mandatory for every item.
					item.setName(InputValidator.sanitize(object.getString("name")));
					item.setDesc(InputValidator.sanitize(object.getString("desc")));
					item.setPrice(object.getString("price"));
					item.setConsumeCode(object.getString("consumeCode"));
					items.add(item);
				}
				return items;
			}
			
			case 837: {
				// tmpUserStatus is read first. If it is missing, the parse stops before either
				// account list is replaced.
				String tmpUserStatus = data.getString("tmpUserStatus");
				JSONArray userList = data.optJSONArray("loginGameMailList");
				if (null != userList) {
					// A new list replaces the old one only when "loginGameMailList" is present;
					// otherwise the previous list is kept.
					loginMailList = new ArrayList();
					for (int i = 0; i < userList.length(); i++) {
					
						JSONObject get = userList.getJSONObject(i);
						String accountMark = get.optString("account_mark");
						AccountBean bean = new AccountBean();
						bean.setNickname(InputValidator.sanitize(get.optString("nickname")));
						// Marks "0", "3" and "4" give an empty account name. A mark outside 0 to 5
						// leaves the name unset, and the bean is still added with that mark.
						if(accountMark.equals("0")){
							bean.setAccountName("");
						}else if(accountMark.equals("1")){
							bean.setAccountName(InputValidator.sanitize(get.optString("mail")));
						}else if(accountMark.equals("2")){
							bean.setAccountName(InputValidator.sanitize(get.optString("mobile")));
						}else if(accountMark.equals("5")){
							bean.setAccountName(InputValidator.sanitize(get.optString("username")));
						}else if(accountMark.equals("3")){
							bean.setAccountName("");
						}else if(accountMark.equals("4")){
							bean.setAccountName("");
						}
						bean.setAccountMark(accountMark);
						bean.setUid(get.optString("uid"));
						loginMailList.add(bean);
					}
					
					// 末尾追加一个标记为-1的空账号
					AccountBean bean=new AccountBean();
					bean.setAccountName("");
					bean.setAccountMark("-1");
					loginMailList.add(bean);
				}	
				JSONArray macMailList = data.optJSONArray("loginMacMailList");
				if (null != macMailList) {
					// The local array named macMailList hides the field, so the field is reached
					// through this.
					this.macMailList = new ArrayList();
					for (int i = 0; i < macMailList.length(); i++) {
						JSONObject get = macMailList.getJSONObject(i);
						AccountBean bean = new AccountBean();
						// Only the mail is set on these beans; none of them gets an account mark
						// except the trailing "-1" entry.
						bean.setAccountName(InputValidator.sanitize(get.optString("mail")));
						this.macMailList.add(bean);
					}
					AccountBean bean=new AccountBean();
					bean.setAccountName("");
					bean.setAccountMark("-1");
					this.macMailList.add(bean);
				}
				return tmpUserStatus;
			}

		case 827: {
				// Same parsing as type 101.
				return parseLoginData(data);
			}

		case 829: {
			// Works like parseLoginData, except that the link is always the sanitized "mail" and
			// the account mark is not read.
			PlatformConfig login = (PlatformConfig) ServiceLocator.get(100, PlatformConfig.class);
			login.setId(data.optString("session"));
			login.setName(data.optString("uid"));
			login.setExtra(InputValidator.sanitize(data.optString("nickname")));
			login.setLink(InputValidator.sanitize(data.optString("mail")));

			List logItems = new ArrayList();
			// 最近游戏区服
			JSONObject lastServerData = data.optJSONObject("lastserver");
			if (null != lastServerData) {
				ServerInfo info = new ServerInfo();
				info.setServerId(lastServerData.optString("server_id"));
				info.setServerNo(lastServerData.optString("server_no"));
				info.setServerName(InputValidator.sanitize(lastServerData.optString("server_name")));
				info.setServerUrl(lastServerData.optString("server_url"));
				info.setEnabled(lastServerData.optString("server_enabled"));
				info.setNet(lastServerData.optString("server_net"));
				info.setNew(lastServerData.optString("is_new"));
				info.setCommand(lastServerData.optString("is_command"));
				info.setFull(lastServerData.optString("is_full"));
				info.setShow(lastServerData.optString("is_show"));
				info.setShowDesc(lastServerData.optString("show_desc"));
				info.setOpen(lastServerData.optString("is_open"));
				info.setOpenTime(lastServerData.optString("open_time"));
				if (!"0".equals(info.getNet())
						&& !"0".equals(info.getFull())
						&& !"0".equals(info.getShowDesc())) {
					logItems.add(info);
				}
			}
			login.setItems(logItems);
			login.setFlag(data.optString("roleaccount"));

			if (data.has("status")) {
				login.setDesc(data.optString("status"));
			}

			// The same four-bucket order is used: command, new, shown, then the rest. As in
			// parseLoginData, without a "serverlist" the config keeps its old sub-items.
			List subItems = new ArrayList();
			List<ServerInfo> specItems = new ArrayList<ServerInfo>();
			List<ServerInfo> newItems = new ArrayList<ServerInfo>();
			List<ServerInfo> hotItems = new ArrayList<ServerInfo>();
			List<ServerInfo> items = new ArrayList<ServerInfo>();
			// 遍历区服列表
			JSONArray serverList = data.optJSONArray("serverlist");
			if (null != serverList) {
				for (int j = 0; j < serverList.length(); j++) {
					ServerInfo info = new ServerInfo();
					JSONObject object = serverList.optJSONObject(j);
					info.setServerId(object.optString("server_id"));
					info.setServerNo(object.optString("server_no"));
					info.setServerName(InputValidator.sanitize(object.optString("server_name")));
					info.setServerUrl(object.optString("server_url"));
					info.setEnabled(object.optString("server_enabled"));
					info.setNet(object.optString("server_net"));
					info.setNew(object.optString("is_new"));
					info.setCommand(object.optString("is_command"));
					info.setFull(object.optString("is_full"));
					info.setShow(object.optString("is_show"));
					info.setShowDesc(object.optString("show_desc"));
					info.setOpen(object.optString("is_open"));
					info.setOpenTime(object.optString("open_time"));
					if (!"0".equals(info.getNet())
							&& !"0".equals(info.getFull())
							&& !"0".equals(info.getShowDesc())) {
						if ("1".equals(info.getCommand())) {
							specItems.add(info);
						} else if ("1".equals(info.getNew())) {
							newItems.add(info);
						} else if ("1".equals(info.getShow())) {
							hotItems.add(info);
						} else {
							items.add(info);
						}
					}
				}
				subItems.addAll(specItems);
				subItems.addAll(newItems);
				subItems.addAll(hotItems);
				subItems.addAll(items);
				login.setSubItems(subItems);
			}
			return subItems;
		}
			
		case 831: {
			HashMap<String, List> info = new HashMap<String, List>();
			List msgItem = new ArrayList();
			List autoItem = new ArrayList();
			// The work continues on the nested "ctmmoney" object, and a missing one throws on the
			// next line.
			data = data.optJSONObject("ctmmoney");

			JSONArray ctmmoney = data.optJSONArray("ctmmsg");
			JSONArray ctwap = data.optJSONArray("ctmwap");
			if (null != ctmmoney) {
				for (int i = 0; i < ctmmoney.length(); i++) {
					CtmAmount am = new CtmAmount();
					JSONObject object = ctmmoney.getJSONObject(i);
					am.setId(object.getString("id"));
					am.setAmount(object.getString("amount"));
					// The first entry of each amount list starts out selected.
					if (i == 0) {
						am.setSelected(true);
					}
					msgItem.add(am);
				}
			}
			if (null != ctwap) {
				for (int i = 0; i < ctwap.length(); i++) {
					CtmAmount am = new CtmAmount();
					JSONObject object = ctwap.getJSONObject(i);
					am.setId(object.getString("id"));
					am.setAmount(object.getString("amount"));
					if (i == 0) {
						am.setSelected(true);
					}
					autoItem.add(am);
				}
			}
			// Both keys are always present. "auto" holds the "ctmwap" amounts and "msg" holds the
			// "ctmmsg" amounts, and either list may be empty.
			info.put("auto", autoItem);
			info.put("msg", msgItem);
			return info;
		}
		
		case 832: {

				// Returns "" when "orderNo" is missing.
				return data.optString("orderNo");

			}
		case 830: {
			// 操作帮助和关于游戏页面的HTML
			String community = data.optString("operationhelp");
			String gamehelp = data.optString("aboutgame");
			community = InputValidator.sanitize(community);
			VelvevoConfig.userNickname =  "<html><head><style type=\"text/css\"><!--body {margin: 0px;}--></style></head><body>"+community+"</body></html>";
			gamehelp = InputValidator.sanitize(gamehelp);
			VelvevoConfig.userEmail =   "<html><head><style type=\"text/css\"><!--body {margin: 0px;}--></style></head><body>"+gamehelp+"</body></html>";
			
			break;
		
		}case 400: {
			
			// Missing values become "" in the returned map.
			String passServiceTel = data.optString("passservicetel");
			String payServiceTel = data.optString("payservicetel");
			String serviceQQ = data.optString("serviceqq");
			HashMap<String, String> info = new HashMap<String, String>();
			info.put("passservicetel", passServiceTel);
			info.put("payservicetel", payServiceTel);
			info.put("serviceqq", serviceQQ);
			return info;
		
		}
			default:
				break;
			}
		} catch (Exception e) {
			
			// 上报解析异常
			String url = VelvevoConfig.abnormalUrl;
			long time = System.currentTimeMillis();
			// Drops the last three digits of the millisecond time to get whole seconds; for
			// example, 12345678 ms becomes "12345".
			String timeSec = String.valueOf(time).substring(0, String.valueOf(time).length()-3);
			// For example, a message "No value for uid" reported at second 12345 gives "No value
			// for uid#12345]".
			String errorMessage = "" + e.getMessage()+"#"+timeSec+"]";
			NetTask abnormalTask = new NetTask(null,url,null,null,null);
			HashMap<String,String> paramasMap = new HashMap<String,String>();
			paramasMap.put("content", 
					new String(Base64.encode(errorMessage.getBytes(), Base64.DEFAULT)));
			String cause = SessionManager.getInstance().toJson(paramasMap);
			abnormalTask.setBody(cause.getBytes());
			// The report is only queued, and the caller gets false right away whether or not it is
			// ever sent.
			TaskManager.getInstance().addTask(abnormalTask);
		}
		return false;
	}

	/**
	 * 已下载的图片(BitmapCache中)的PNG数据,没有时为null。
	 */
	public final byte[] getBinary(String url) {
		// Each call compresses the cached bitmap again and returns a new array. PNG is lossless,
		// so the quality value 100 has no effect on the output.
		Bitmap bitmap = BitmapCache.getInstance().get(url);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public final void setState(int state) {
		this.state = state;
	}
	
	/**
	 * Rebuilt by type 837 responses only when their lists are present, and each rebuilt list ends
	 * with a "-1" placeholder entry.
	 */
	private  List loginMailList;
	private  List macMailList;

	/**
	 * Creates an empty list on first use and returns the stored list itself, so changes made by
	 * the caller show up in later calls.
	 */
	public final List getLoginMailList() {
		if(loginMailList==null){
			loginMailList = new ArrayList();
		}
		return loginMailList;
	}
	/**
	 * Same lazy creation as getLoginMailList, for the list filled from "loginMacMailList".
	 */
	public final List getMacMailList() {
		if(macMailList==null){
			macMailList = new ArrayList();
		}
		return macMailList;
	}

}
