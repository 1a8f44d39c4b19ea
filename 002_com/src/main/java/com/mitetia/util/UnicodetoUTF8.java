package com.mitetia.util;

/**
 * Turns the \\uXXXX escapes of a string (as the USB key writes non-ASCII text, e.g. taxpayer names)
 * back into the characters they stand for; all other text is kept as it is.
 */
public class UnicodetoUTF8 {

	public static String unicodeToUtf8(String theString) {
		StringBuilder out = new StringBuilder(theString.length());
		for (int i = 0; i < theString.length(); i++) {
			char c = theString.charAt(i);
			// A backslash not followed by 'u' is copied unchanged.
			if (c == '\\' && i + 1 < theString.length() && theString.charAt(i + 1) == 'u') {
				// A malformed escape throws NumberFormatException or StringIndexOutOfBoundsException.
				out.append((char) Integer.parseInt(theString.substring(i + 2, i + 6), 16));
				i += 5;
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
