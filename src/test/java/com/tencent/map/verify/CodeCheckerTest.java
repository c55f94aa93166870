package com.tencent.map.verify;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** CodeChecker.verify: the map key check stays in force; with no key to be had here, no code passes, nor does empty data. */
public class CodeCheckerTest {

    @Test
    public void refusesCodesWithoutAKey() {
        CodeChecker checker = CodeChecker.getInstance();
        assertFalse(checker.verify("tv.aniu.dzlc", "ABCDEFGHIJKLMNOPQRSTUVWXYZ234"));
        assertFalse(checker.verify("", "ABCDEFGHIJKLMNOPQRSTUVWXYZ234"));
    }
}
