// Stand-in for the Meizu (Flyme) account and pay SDK cycle-pay SignScene: the Alipay scene a deduction agreement is signed for.
package com.meizu.cycle_pay.constant;

public enum SignScene {
    DIGITAL_MEDIA("INDUSTRY|DIGITAL_MEDIA"),
    MOBILE("INDUSTRY|MOBILE");

    private final String name;

    SignScene(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
