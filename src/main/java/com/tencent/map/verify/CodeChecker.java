/*
 * Decides whether a code matches a data string. Once CheckTables accepts both formats, chosen code
 * characters must equal ALPHABET entries derived from a hash and a table checksum of the data.
 * Positions 27 and 28 must then match a checksum of the code's own first 27 characters, and any
 * mismatch returns false at once.
 */
package com.tencent.map.verify;

/**
 * 校验码验证
 * <p/>
 * {@link #verify(String, String)} 验证CODE是否合法
 */
public final class CodeChecker {

    private static CodeChecker sInstance;

    private CodeChecker() {
    }

    public synchronized static CodeChecker getInstance() {
        if (sInstance == null) {
            sInstance = new CodeChecker();
        }
        return sInstance;
    }

    /**
     * Adds the table values of all characters and XORs the sum with len + (len << 7), which is len
     * * 129; for example, length 2 gives 258 XOR the sum.
     */
    private static int computeHash(String data) {
        int sum = 0;
        int len = data.length();
        for (int i = 0; i < len; i++) {
            int value = CheckTables.charValue(data.charAt(i));
            sum += value;
        }
        int hash = len + (len << 7);
        return hash ^ sum;
    }

    /**
     * 验证CheckCode合法性
     */
    public final boolean verify(String data, String code) {
        // 校验数据合法性
        if (!CheckTables.isValidData(data)) {
            return false;
        }
        // 校验验证码合法性
        if (!CheckTables.isValidCode(code)) {
            return false;
        }
        // data + code 校验
        class KCode {
            boolean checkCode(String data, String code) {
                // Masking with 0x1f keeps every index in 0..31, even when the hash is negative, so
                // ALPHABET needs at least 32 characters.
                final int DIV = 0x1f;
                int hash = computeHash(data);
                // Java applies / before + and + before &; for example, hash 3 gives (27 + 10) / 3
                // = 12, then 12 + 36 = 48, and 48 & 31 = 16.
                int index1 = (hash * 9 + 10) / 3 + 36 & DIV;
                if (code.charAt(4) != CheckTables.ALPHABET.charAt(index1)) {
                    return false;
                }
                int index2 = (hash * 5 + 11) / 5 & DIV;
                if (code.charAt(7) != CheckTables.ALPHABET.charAt(index2)) {
                    return false;
                }
                // << binds tighter than &, so the shifted value is what gets masked, and its low
                // three bits are zero, so this index can only be 0, 8, 16 or 24.
                int index3 = (hash + 10) / 3 << 3 & DIV;
                if (code.charAt(12) != CheckTables.ALPHABET.charAt(index3)) {
                    return false;
                }
                int index4 = (hash * 3 + 19) / 9 & DIV;
                if (code.charAt(14) != CheckTables.ALPHABET.charAt(index4)) {
                    return false;
                }
                int index5 = (hash * 3 + 39) / 8 & DIV;
                if (code.charAt(19) != CheckTables.ALPHABET.charAt(index5)) {
                    return false;
                }
                int index6 = (hash / 23 + 67) / 7 & DIV;
                if (code.charAt(21) != CheckTables.ALPHABET.charAt(index6)) {
                    return false;
                }
                int index7 = ((hash + 23) / 6 + 3) * 7 & DIV;
                if (code.charAt(26) != CheckTables.ALPHABET.charAt(index7)) {
                    return false;
                }
                int crc = 0;
                for (int i = 0; i < data.length(); i++) {
                    int val = CheckTables.charValue(data.charAt(i));
                    // Each step folds one character value into a running checksum through
                    // CRC_TABLE, and code positions 0 and 1 hold its two lowest 5-bit groups.
                    crc = CheckTables.CRC_TABLE[(crc ^ val) & 0xff] ^ ((crc >> 8) & 0xff);
                }
                if (code.charAt(0) != CheckTables.ALPHABET.charAt(crc & DIV)) {
                    return false;
                }
                if (code.charAt(1) != CheckTables.ALPHABET.charAt((crc >> 5) & DIV)) {
                    return false;
                }
                return true;
            }

        }
        if (!new KCode().checkCode(data, code)) return false;
        // 验证code校验
        boolean result = true;
        int crc2 = 0;
        // Only the first 27 characters feed this checksum, so positions 27 and 28 can hold its
        // result without depending on themselves.
        for (int i = 0; i < 27; i++) {
            int val = CheckTables.charValue(code.charAt(i));
            crc2 = CheckTables.CRC_TABLE[(crc2 ^ val) & 0xff] ^ ((crc2 >> 8) & 0xff);
        }
        final int DIV = 0x1f;
        if (code.charAt(27) != CheckTables.ALPHABET.charAt(crc2 & DIV)) {
            result = false;
        } else if (code.charAt(28) != CheckTables.ALPHABET.charAt((crc2 >> 5) & DIV)) {
            result = false;
        }
        return result;
    }

}
