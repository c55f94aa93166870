// Stand-in for the tables of Tencent's map key check (com.tencent.map.verify): no key can be had here, so the check always
// refuses (isValidCode is false for every code).
package com.tencent.map.verify;

final class CheckTables {
    static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    static final int[] CRC_TABLE = new int[256];

    static int charValue(char c) {
        return c & 0xff;
    }

    static boolean isValidData(String data) {
        return data != null && !data.isEmpty();
    }

    static boolean isValidCode(String code) {
        return false;
    }
}
