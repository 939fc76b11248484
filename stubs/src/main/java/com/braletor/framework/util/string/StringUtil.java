/* Stand-in for the maker's framework: string helpers. */
package com.braletor.framework.util.string;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class StringUtil {

    private StringUtil() {
    }

    /** Splits on runs of characters that are no letters or digits; no empty pieces. */
    public static String[] splitByNotWords(String text) {
        if (text == null) {
            return new String[0];
        }
        return Arrays.stream(text.split("[^\\p{L}\\p{N}_]+")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    public static byte[] getUtf8Byte(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** 700 fen gives "7.00". */
    public static String fen2yuan(int fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }
}
