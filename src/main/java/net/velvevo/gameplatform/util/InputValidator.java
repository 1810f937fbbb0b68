/*
 * Checks user input and text from the server. It covers null-safe string tests, regex checks of
 * emails, mobile numbers, usernames, passwords and card fields, and sorting an account into a
 * type. getAccountType is the core that isValidAccount and getMark build on. checkPassword shows a
 * toast for the first rule that fails.
 */
package net.velvevo.gameplatform.util;

import android.content.Context;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Pattern;

import net.velvevo.gameplatform.entry.view.CustomerToast;

/**
 * 输入和服务器文本的检查。
 */
public final class InputValidator {

	/**
	 * Email: word characters, dots, plus or minus before the @, then a domain with at least one
	 * dot-separated label after the first.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/**
	 * Mobile: exactly eleven digits, the first being 1.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	/**
	 * Username: 4 to 20 characters, starting with a letter, then letters, digits or underscores.
	 */
	private static final Pattern USERNAME = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{3,19}$");
	/**
	 * Password: 6 to 16 printable ASCII characters; space is excluded.
	 */
	private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,16}$");
	private static final Pattern CARD = Pattern.compile("^[A-Za-z0-9]{6,30}$");
	/**
	 * One character of the basic CJK ideograph range; containsChinese uses find, so one such
	 * character anywhere is enough.
	 */
	private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

	/** 服务器文本:URL解码,null为"" */
	public static String sanitize(String text) {
		if (text == null) {
			return "";
		}
		try {
			// Decoding also turns '+' into a space; a malformed percent escape makes decode throw,
			// and then the raw text is returned unchanged.
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return text;
		}
	}

	public static String safeText(String text) {
		return text == null ? "" : text;
	}

	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}

	public static boolean hasText(String text) {
		return text != null && text.trim().length() > 0;
	}

	public static boolean containsChinese(String text) {
		return text != null && CHINESE.matcher(text).find();
	}

	public static boolean isAscii(String text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			// Any character above 0x7f fails, while an empty string passes.
			if (text.charAt(i) > 0x7f) {
				return false;
			}
		}
		return true;
	}

	public static boolean isValidEmail(String text) {
		// Only the email check trims; isValidPassword does not, so surrounding spaces make a
		// password fail.
		return text != null && EMAIL.matcher(text.trim()).matches();
	}

	public static boolean isValidPassword(String text) {
		return text != null && PASSWORD.matcher(text).matches();
	}

	/** 充值卡卡号、密码 */
	public static boolean isValidFormat(String text) {
		return text != null && CARD.matcher(text).matches();
	}

	/** 邮箱、手机号或用户名 */
	public static boolean isValidAccount(String text) {
		// getAccountType never reads its context, so null is passed.
		return getAccountType(null, text) != -1;
	}

	public static boolean isValidUid(String text) {
		return hasText(text) && !"0".equals(text.trim());
	}

	public static boolean isValidUrl(String text) {
		return text != null && (text.startsWith("http://") || text.startsWith("https://"));
	}

	/** 0邮箱,1手机号,2用户名,-1都不是 */
	public static int getAccountType(Context context, String account) {
		if (account == null) {
			return -1;
		}
		// Trimmed first, so " 13800000000 " counts as a mobile number and gives 1.
		account = account.trim();
		if (EMAIL.matcher(account).matches()) {
			return 0;
		} else if (MOBILE.matcher(account).matches()) {
			return 1;
		} else if (USERNAME.matcher(account).matches()) {
			return 2;
		}
		return -1;
	}

	/** 服务器的account_mark:1邮箱,2手机号,5用户名,-1都不是 */
	public static int getMark(Context context, String account) {
		// Maps the local type to the server's code: "abc_1" is type 2 and returns 5.
		switch (getAccountType(context, account)) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 5;
		default:
			return -1;
		}
	}

	/** 不合法时提示 */
	public static boolean checkPassword(Context context, String password) {
		// Blank or whitespace-only input gets the empty-password toast; only non-blank input
		// reaches the format check.
		if (!hasText(password)) {
			CustomerToast.showToast(context, ResourceUtil.getStringId(context, "password_not_null"), Toast.LENGTH_SHORT);
			return false;
		}
		if (!isValidPassword(password)) {
			CustomerToast.showToast(context, ResourceUtil.getStringId(context, "password_format_error"), Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	public static boolean isPasswordLegal(Context context, String password) {
		return checkPassword(context, password);
	}

	/** url中?后的参数 */
	public static HashMap<String, String> getUrlParams(String url) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Without '?', indexOf gives -1 and the whole url is parsed as the query. Pairs with no
		// '=' or an empty key are skipped, later duplicates overwrite earlier ones, and values
		// stay encoded: "x?a=1&b&=2" gives {a=1}.
		int start = url.indexOf('?');
		for (String pair : url.substring(start + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}
}
