/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hex; a null text throws
 * NullPointerException.
 */
package tv.aniu.dzlc.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String md5(String text) {
        byte[] sig;
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            sig = algorithm.digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }

        StringBuilder sb = new StringBuilder(sig.length * 2);
        for (byte b : sig) {
            // Masking turns the signed byte into 0 to 255, so -1 prints as ff rather than
            // ffffffff.
            int i = b & 0xFF;
            // One-digit values get a leading zero, so 10 becomes 0a and every byte adds two
            // characters, 32 in all.
            if (Integer.toHexString(i).length() == 1) {
                sb.append("0").append(Integer.toHexString(i));
            } else {
                sb.append(Integer.toHexString(i));
            }
        }
        return sb.toString();
    }
}
