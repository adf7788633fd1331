/*
 * Escapes a string into a %xx and %uxxxx form and turns such text back into characters. encode and
 * decode are independent static methods. decode reads escapes mixed with plain text, and on
 * malformed input it returns whatever it decoded before the failure.
 */
package com.obdera.framework.crypto;

/**
 * URL安全编码
 * 
 * 
 */
public class UrlEncoder {
	public static String encode(String original) {
		StringBuffer result = new StringBuffer();
		try {
			int k = original.length();
			result.ensureCapacity(k * 6);// 避免动态增长缓冲区
			for (int i = 0; i < original.length(); i++) {
				char c = original.charAt(i);
				// These tests are Unicode-wide, so non-ASCII letters and digits such as 'é' pass
				// through unescaped.
				if (Character.isDigit(c) || Character.isLowerCase(c)
						|| Character.isUpperCase(c)) {
					result.append(c);
				} else if (c < 256) {
					result.append("%");
					if (c < 16)
						result.append("0");
					result.append(Integer.toString(c, 16));
				} else {
					// Characters from 256 up become "%u" plus four hex digits, padded when needed.
					// For example, 0x3A9 gives "%u03a9" and 0x4E2D gives "%u4e2d".
					result.append("%u");
					if (c < 0x1000)
						result.append("0");
					result.append(Integer.toString(c, 16));
				}
			}
		} catch (OutOfMemoryError oom) {
			oom.printStackTrace();
		}
		return result.toString();
	}

	public static String decode(String original) {
		StringBuffer result = new StringBuffer();
		result.ensureCapacity(original.length());

		int index = 0, start = 0;
		char c;
		try {
			while ((index < original.length())) {
				// Each pass consumes one piece starting at start: an escape if '%' sits at start,
				// the remaining text if no '%' follows, or else the literal run before the next
				// '%'. index marks the end of the piece and becomes the next start. For example,
				// "a%20b" yields "a", then a space, then "b".
				index = original.indexOf("%", start);
				if (index == start) {
					// 如果是 %u 开头，则使用16位编码
					if (original.charAt(index + 1) == 'u') {
						int uIndex = index;
						try {
							String tempStr = original.substring(uIndex + 2,
									uIndex + 6);
							// If the four characters after "%u" include a '%', only three are
							// parsed. For example, "%u3A9%20" decodes 0x3A9 and then resumes at
							// the '%'.
							if (tempStr.contains("%")) {
								tempStr = original.substring(uIndex + 2,
										uIndex + 5);
								index = uIndex + 5;
							} else {
								index = uIndex + 6;
							}
							c = (char) Integer.parseInt(tempStr, 16);
							result.append(c);
						} catch (Exception e) {
							// 防止Url编码中，出现混合编码
							// 比如：鸟%u09FD%u7BC6%u6BE82,刚好位数前面是16位编码，后面是8位编码
							// 出错时跳过该段
							index = uIndex + 6;
						}
					} else {
						// A non-hex pair throws NumberFormatException, which is caught outside the
						// loop. Decoding then stops and the text decoded so far is returned.
						String tempStr = original.substring(index + 1,
								index + 3);
						index = index + 3;
						c = (char) Integer.parseInt(tempStr, 16);
						result.append(c);
					}
				} else if (index == -1) {
					String tempStr = original.substring(start);
					// Setting index to the length ends the loop.
					index = original.length();
					result.append(tempStr);
				} else {
					String tempStr = original.substring(start, index);
					result.append(tempStr);
				}
				start = index;
			}
		} catch (NumberFormatException e) {
			// original字符串中包含16进制无法处理的字符。例如：z
			e.printStackTrace();
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result.toString();
	}
}
