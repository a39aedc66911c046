/*
 * Computes MD5 digests of strings or byte arrays and renders them as uppercase hex. md5String
 * encodes the text and goes through md5Hex, which calls digest and then toHex. Null or empty input
 * and digest failures give an empty string rather than an exception.
 */
package com.bytedance.sdk.alralin.video.proguard.util;

import java.security.MessageDigest;
import java.util.Random;

public class Md5Utils {
    private static final Random random = new Random(System.nanoTime());
    public static volatile String lastHash = "";

    // 计算的表符
    private static final char HEX_DIGITS[] =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 计算给定字符串的md5码
     */
    public static String md5String(String text) {
        if (text == null || text.length() <= 0) return "";
        // getBytes uses the platform default charset, so hashes of non-ASCII text depend on it.
        return md5Hex(text.getBytes());
    }

    public static byte[] md5(byte[] source) {
        return digest(source, "MD5");
    }

    public static String toHex(byte bytes[]) {
        if (bytes == null) return "";
        int bytesLength = bytes.length;
        if (bytesLength <= 0) return "";
        char chars[] = new char[bytesLength << 1];
        for (int i = 0, j = 0; i < bytesLength; i++) {
            // Writes the high nibble, then the low one; the mask removes sign extension, e.g. byte
            // -85 (0xAB) shifts to -6, which masks to 10, giving 'A' then 'B'.
            chars[j++] = HEX_DIGITS[(bytes[i] >> 4) & 0xf];
            chars[j++] = HEX_DIGITS[bytes[i] & 0xf];
        }
        return new String(chars);
    }

    public static String md5Hex(byte[] source) {
        if (source == null || source.length <= 0) return "";
        try {
            byte[] digest = md5(source);
            // toHex turns a null digest into "", so a failed digest also yields an empty string.
            return toHex(digest);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    private static byte[] digest(byte[] source, String algorithm) {
        // Returns null for empty input or an unavailable algorithm.
        if (source == null || source.length <= 0) return null;
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(source);
            return messageDigest.digest();
        } catch (Throwable ignore) {
            return null;
        }
    }
}
