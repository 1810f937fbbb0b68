package com.alnetix.game.tool;

/**
 * 名字校验
 */
public class TextServiceImpl {
	/**
	 * Display length of a name: an ASCII letter or digit counts 1, any other letter (e.g. a
	 * Chinese character) counts 2. Returns -1 if the name holds anything but letters and digits.
	 */
	public static int getLength(String text) {
		int length = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!Character.isLetterOrDigit(c)) {
				return -1;
			}
			length += c < 0x80 ? 1 : 2;
		}
		return length;
	}
}
