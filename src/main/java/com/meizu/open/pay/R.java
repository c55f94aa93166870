package com.meizu.open.pay;

public final class R {
    private R(){}

    public static final class string {
        private string() {}

        public static final int context_is_null = 2131755198;

        public static final int error_is_throwed = 2131755276;

        public static final int future_result_is_null = 2131755313;

        public static final int get_cancel = 2131755314;

        public static final int get_token_failed = 2131755320;

        public static final int intent_handle = 2131755398;

        public static final int scope_null_token = 2131755775;

        public static final int sync_timeout = 2131755909;

        public static final int uid_not_match = 2131755974;

        public static final int unkown_error = 2131755977;

        public static final int unsupport_operation = 2131755978;

        public static final int downloadAlipayTitle = 2131755256;

        public static final int pay_base_channel_access_server_error = 2131755641;

        public static final int cancelString = 2131755142;
        public static final int alipay_data_exception = 2131755053;

        public static final int alipay_network_request_error = 2131755054;

        public static final int AlipayNeeded = 2131755008;

        public static final int alipay_server_error = 2131755055;

        public static final int alipay_unknown_error = 2131755056;

        public static final int ok = 2131755602;

        public static final int pay_base_channel_pay_unknown_error = 2131755644;
        public static final int pay_base_channel_pay_fail = 2131755642;

        public static final int pay_base_channel_pay_success = 2131755643;
   }
}
