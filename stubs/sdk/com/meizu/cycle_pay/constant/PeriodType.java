// Stand-in for the Meizu (Flyme) account and pay SDK cycle-pay PeriodType: the unit of a deduction period.
package com.meizu.cycle_pay.constant;

public enum PeriodType {
    DAY, MONTH
}
