/*
 * Obscures strings by XORing their bytes with the characters of an MD5 digest of a key, then
 * Base64-encoding the result, and reverses this for decoding. XOR with the same key stream is its
 * own inverse, so strDeCode(key, strCode(key, s)) recovers s. The one-argument overloads use a
 * fixed key and return "" for null or empty input.
 */
package tv.aniu.dzlc.common.helper;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import tv.aniu.dzlc.common.util.MD5;

public class EncryptionUtils {
    private static final String HASH = "";

    private EncryptionUtils() {
    }

    public static String strCode(String text) {
        return TextUtils.isEmpty(text) ? "" : EncryptionUtils.strCode("", text);
    }

    public static String strDeCode(String text) {
        return TextUtils.isEmpty(text) ? "" : EncryptionUtils.strDeCode("", text);
    }

    // XORs the text bytes with the MD5 hex digest of the key, then Base64-encodes the result
    public static String strCode(String key, String text) {
        String keyHash = MD5.md5(key);
        byte[] input = text.getBytes();
        int keyLength = keyHash.length();
        int inputLength = input.length;
        byte[] output = new byte[input.length];
        int index;
        // Key characters repeat cyclically: if the digest has length n, byte i is XORed with
        // character i % n. Each result is truncated to a byte.
        for(index = 0; index < inputLength; ++index) {
            int keyIndex = index % keyLength;
            output[index] = ((byte)(keyHash.charAt(keyIndex) ^ input[index]));
        }

        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return new String(Base64.encode(output, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    // Base64-decodes the text, then XORs it with the MD5 hex digest of the key
    public static String strDeCode(String key, String text) {
        String keyHash = MD5.md5(key);
        // Input must be Base64 without line breaks, the form strCode produces; Android's decoder
        // throws IllegalArgumentException on malformed input.
        byte[] input = Base64.decode(text, Base64.NO_WRAP);
        int keyLength = keyHash.length();
        int inputLength = input.length;
        byte[] output = new byte[input.length];
        int index;
        for(index = 0; index < inputLength; ++index) {
            int keyIndex = index % keyLength;
            output[index] = ((byte)(keyHash.charAt(keyIndex) ^ input[index]));
        }

        return new String(output, StandardCharsets.UTF_8);
    }
}
