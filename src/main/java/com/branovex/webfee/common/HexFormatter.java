/*
 * Turns an int into upper-case hex by repeated division by 16. It then fits the text to a fixed
 * width, either by cutting it or by writing it right-aligned into a caller-supplied cell array.
 */
package com.branovex.webfee.common;

public final class HexFormatter {
	/**
	 * Maps 10–15 to A–F. Any other value, including a negative one, comes back as its decimal
	 * text.
	 */
	private static String digitToHex(int digit) {
		String s = "";
		switch (digit) {
		case 10:
			s = "A";
			break;
		case 11:
			s = "B";
			break;
		case 12:
			s = "C";
			break;
		case 13:
			s = "D";
			break;
		case 14:
			s = "E";
			break;
		case 15:
			s = "F";
			break;
		default:
			s = digit + "";
		}
		return s;
	}

	/**
	 * Formats value as upper-case hex; cut to width, or right-aligned into cells and joined when shorter.
	 */
	public static String toPaddedHex(String cells[], int width, int value) {
		Integer.toHexString(value);
		String hex;
		if (value >= 16) {
			int count = 0;
			int n;
			// Counts the hex digits after the leading one. For 300: 300→18→1 gives count 2.
			for (n = value; n >= 16; n /= 16)
				count++;

			String lowDigits[] = new String[count];
			int quotient;
			int index = 0;
			// Collects the low digits, lowest first. For 300: 300%16=12 gives "C" with quotient
			// 18, then 18%16=2 gives "2" with quotient 1, which is below 16 and ends the loop.
			while (true) {
				quotient = value / 16;
				lowDigits[index] = digitToHex(value % 16);
				index++;
				if (quotient < 16)
					break;
				value = quotient;
			}

			// The last quotient is the leading digit. The low digits are then added in reverse, so
			// 300 becomes "1"+"2"+"C" = "12C".
			hex = digitToHex(quotient);
			for (n = lowDigits.length - 1; n >= 0; n--)
				hex = hex + lowDigits[n];
		} else {
			// A value below 16, including a negative one, takes this single-digit path. For
			// example, -5 yields "-5".
			hex = digitToHex(value);
		}
		// When too long, the leading digits are kept, so "12C" at width 2 becomes "12".
		if (hex.length() >= width) {
			hex = hex.substring(0, width);
		} else {
			// Fills cells from the right. Cells must have at least width entries, and the left
			// cells keep the caller's values. For example, cells {"0","0","0","0"}, width 4, value
			// 300 gives "012C".
			int cell = width - 1;
			for (int pos = hex.length() - 1; cell >= 0 && pos >= 0; pos--) {
				if (pos >= 0)
					cells[cell] = hex.charAt(pos) + "";
				cell--;
			}

			hex = "";
			for (int k = 0; k < width; k++)
				hex = hex + cells[k];

		}
		return hex;
	}

}
