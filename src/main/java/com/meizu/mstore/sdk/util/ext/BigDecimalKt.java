/*
 * Formats an amount as a two-decimal string: for example, 2.345 becomes "2.35" and 2 becomes
 * "2.00".
 */
package com.meizu.mstore.sdk.util.ext;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

public final class BigDecimalKt {

    // Scale 2 with rounding mode ROUND_HALF_UP.
    @NotNull
    public static final String toPriceString(@NotNull BigDecimal value) {
        return value.setScale(2, 4).toString();
    }
}
