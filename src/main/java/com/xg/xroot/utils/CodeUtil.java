package com.xg.xroot.utils;

public class CodeUtil {

    /**
     * Turns each \\uXXXX escape into its character; any other text, and a malformed escape, is
     * kept as it is. "\\u4f60\\u597d" gives "你好".
     */
    public static String decodeUnicode(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '\\' && i + 5 < s.length() && s.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape, copied below
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
