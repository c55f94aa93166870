/*
 * Holds a fixed table of 2531 int constants, one per name, running from 0x7f090000 (ALL_HOLLOW) to
 * 0x7f0909e2 (zero_corner_chip), each exactly one above the field written before it. There are no
 * methods and no changing state: the class is final, every field is static final, and the only
 * constructor is private, so callers read values directly as R$id.name. Because each field is a
 * compile-time constant, javac copies its value into every class that names it, so a class
 * compiled against one listing keeps those old numbers until it is itself recompiled.
 */
package me.galsaren.app.wengu;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated; it
 * serves purely as a namespace whose static fields are read without any object.
 */
public final class R$id {
    /**
     * Base of the sequence: every later constant equals this value plus its zero-based position in
     * the listing, so ALT at position 1 is 0x7f090001 and zero_corner_chip at position 2530 is
     * 0x7f0909e2. In decimal these are 2131296256 and 2131298786, both below Integer.MAX_VALUE, so
     * every value here is a positive int and sorting by signed or unsigned order gives the same
     * result.
     */
    public static final int ALL_HOLLOW = 0x7f090000;

    /**
     * ALT, CTRL (0x7f09000a), FUNCTION (0x7f09000d), META (0x7f090013), SHIFT (0x7f090019) and SYM
     * (0x7f09001e) are separate sequence positions, not bit flags. OR-ing two of them yields an
     * unrelated constant: 0x7f090001 | 0x7f09000a is 0x7f09000b, which is DECREASE_HOLLOW. As
     * distinct constant expressions they can still share one switch as case labels without a
     * duplicate-label error.
     */
    public static final int ALT = 0x7f090001;

    /**
     * Reading a static final int initialised with a constant does not trigger initialization of
     * R$id, because the value is already inlined at the use site; the class may never load if only
     * its constants are used.
     */
    public static final int BOTH = 0x7f090002;

    /**
     * BOTTOM (0x7f090003) and bottom (0x7f0900ca) are different fields with different values; Java
     * names are case-sensitive, so any lookup that lowercases names before matching would merge
     * the two and return whichever it meets first.
     */
    public static final int BOTTOM = 0x7f090003;

    /**
     * BOTTOM_END (0x7f090004) precedes BOTTOM_START (0x7f090005) because 'E' sorts before 'S', so
     * in this listing the end variant is the lower number; code that derives one of the pair from
     * the other by adding or subtracting 1 relies on that letter order, which TOP_END/TOP_START
     * repeat at 0x7f090021/0x7f090022.
     */
    public static final int BOTTOM_END = 0x7f090004;

    public static final int BOTTOM_START = 0x7f090005;

    /**
     * Follows BOTTOM_START directly because the listing compares characters by code: 'O' (0x4F) is
     * below 'a' (0x61), so BOTTOM… sorts before Base…. The four BaseQuickAdapter_ names occupy
     * 0x7f090006 through 0x7f090009 with nothing between them.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090006;

    public static final int BaseQuickAdapter_dragging_support = 0x7f090007;

    public static final int BaseQuickAdapter_swiping_support = 0x7f090008;

    public static final int BaseQuickAdapter_viewholder_support = 0x7f090009;

    public static final int CTRL = 0x7f09000a;

    /**
     * Shares the _HOLLOW suffix with ALL_HOLLOW (0x7f090000), INCREASE_HOLLOW (0x7f090011) and
     * NONE_HOLLOW (0x7f090016), yet the four are far from adjacent because other names sort
     * between them; a set of all hollow values has to list each name rather than take a numeric
     * range.
     */
    public static final int DECREASE_HOLLOW = 0x7f09000b;

    /**
     * FILL (0x7f09000c) and fill (0x7f09024b) are distinct fields; the lowercase one sits 575
     * positions later because every lowercase initial sorts after every uppercase one.
     */
    public static final int FILL = 0x7f09000c;

    public static final int FUNCTION = 0x7f09000d;

    /**
     * Comes right after FUNCTION (0x7f09000d) since 'U' (0x55) sorts before 'i' (0x69);
     * FixedBehind and FixedFront then take 0x7f09000e and 0x7f09000f in letter order.
     */
    public static final int FixedBehind = 0x7f09000e;

    public static final int FixedFront = 0x7f09000f;

    /**
     * GONE is 0x7f090010 while gone further down is 0x7f090277, 615 positions apart; comparing a
     * value against the wrong one of the two silently never matches.
     */
    public static final int GONE = 0x7f090010;

    public static final int INCREASE_HOLLOW = 0x7f090011;

    /**
     * INVISIBLE (0x7f090012) has a lowercase twin invisible at 0x7f09031e; the two are unrelated
     * values and cannot be converted into each other by any fixed offset shared with other twin
     * pairs.
     */
    public static final int INVISIBLE = 0x7f090012;

    public static final int META = 0x7f090013;

    /**
     * Placed after META (0x7f090013) because 'E' is below 'a', so an all-caps prefix always comes
     * first when the next letters differ only in case.
     */
    public static final int MatchLayout = 0x7f090014;

    /**
     * NONE (0x7f090015) precedes NONE_HOLLOW (0x7f090016) because a name that is a prefix of
     * another sorts first; NO_DEBUG then follows at 0x7f090017 since 'N' (0x4E) is below '_'
     * (0x5F). The lowercase none lives far away at 0x7f09058d.
     */
    public static final int NONE = 0x7f090015;

    public static final int NONE_HOLLOW = 0x7f090016;

    public static final int NO_DEBUG = 0x7f090017;

    /**
     * ONE, TWO and ZERO carry sequence numbers, not the counts their names spell: ONE is
     * 0x7f090018, TWO 0x7f090023 and ZERO 0x7f090027, so ZERO is the largest of the three and ONE
     * minus ZERO is negative.
     */
    public static final int ONE = 0x7f090018;

    public static final int SHIFT = 0x7f090019;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS fill 0x7f09001a to 0x7f09001c consecutively, in letter
     * order of the suffix.
     */
    public static final int SHOW_ALL = 0x7f09001a;

    public static final int SHOW_PATH = 0x7f09001b;

    public static final int SHOW_PROGRESS = 0x7f09001c;

    public static final int STROKE = 0x7f09001d;

    public static final int SYM = 0x7f09001e;

    /**
     * Scale (0x7f09001f) and scale (0x7f090699) differ only in the case of the first letter; they
     * are unrelated values, 1658 positions apart.
     */
    public static final int Scale = 0x7f09001f;

    /**
     * TOP (0x7f090020) and top (0x7f090798) are distinct; the uppercase group of names ends at
     * ZERO, so every all-caps or capitalised name here is below 0x7f090028.
     */
    public static final int TOP = 0x7f090020;

    public static final int TOP_END = 0x7f090021;

    public static final int TOP_START = 0x7f090022;

    public static final int TWO = 0x7f090023;

    public static final int Translate = 0x7f090024;

    /**
     * VISIBLE is 0x7f090025 and visible is 0x7f0909ad; together with GONE/gone and
     * INVISIBLE/invisible this gives two disjoint triples, and a check against one triple never
     * matches the other.
     */
    public static final int VISIBLE = 0x7f090025;

    public static final int X5webview = 0x7f090026;

    /**
     * Last name with an uppercase initial; ZERO's value is 0x7f090027, not 0, so a test such as
     * value == 0 does not match it.
     */
    public static final int ZERO = 0x7f090027;

    /**
     * First name with a lowercase initial, at 0x7f090028, immediately after ZERO, because every
     * uppercase letter code is below 'a'.
     */
    public static final int about_feedback = 0x7f090028;

    public static final int about_update = 0x7f090029;

    public static final int about_us = 0x7f09002a;

    public static final int about_version = 0x7f09002b;

    public static final int accelerate = 0x7f09002c;

    /**
     * Sorts before accessibility_custom_action_0 because 'a' of "action" precedes 'c' of "custom"
     * at the first differing character.
     */
    public static final int accessibility_action_clickable_span = 0x7f09002d;

    /**
     * Start of a numbered run of 32 names whose suffixes are compared as text, not as numbers, so
     * the value cannot be computed as this constant plus the index: 0x7f09002e plus 2 is
     * 0x7f090030, which is accessibility_custom_action_10, not _2. Code mapping an index to one of
     * these needs an explicit array in index order.
     */
    public static final int accessibility_custom_action_0 = 0x7f09002e;

    public static final int accessibility_custom_action_1 = 0x7f09002f;

    /**
     * _10 lands at 0x7f090030 directly after _1 (0x7f09002f) because the text "10" sorts after "1"
     * and before "2".
     */
    public static final int accessibility_custom_action_10 = 0x7f090030;

    public static final int accessibility_custom_action_11 = 0x7f090031;

    public static final int accessibility_custom_action_12 = 0x7f090032;

    public static final int accessibility_custom_action_13 = 0x7f090033;

    public static final int accessibility_custom_action_14 = 0x7f090034;

    public static final int accessibility_custom_action_15 = 0x7f090035;

    public static final int accessibility_custom_action_16 = 0x7f090036;

    public static final int accessibility_custom_action_17 = 0x7f090037;

    public static final int accessibility_custom_action_18 = 0x7f090038;

    public static final int accessibility_custom_action_19 = 0x7f090039;

    /**
     * _2 appears only at 0x7f09003a, after _19 (0x7f090039), twelve positions above _0 rather than
     * two.
     */
    public static final int accessibility_custom_action_2 = 0x7f09003a;

    public static final int accessibility_custom_action_20 = 0x7f09003b;

    public static final int accessibility_custom_action_21 = 0x7f09003c;

    public static final int accessibility_custom_action_22 = 0x7f09003d;

    public static final int accessibility_custom_action_23 = 0x7f09003e;

    public static final int accessibility_custom_action_24 = 0x7f09003f;

    public static final int accessibility_custom_action_25 = 0x7f090040;

    public static final int accessibility_custom_action_26 = 0x7f090041;

    public static final int accessibility_custom_action_27 = 0x7f090042;

    public static final int accessibility_custom_action_28 = 0x7f090043;

    public static final int accessibility_custom_action_29 = 0x7f090044;

    /**
     * _3 is at 0x7f090045, right after _29 (0x7f090044); each tens group is slotted in between its
     * leading digit and the next.
     */
    public static final int accessibility_custom_action_3 = 0x7f090045;

    public static final int accessibility_custom_action_30 = 0x7f090046;

    public static final int accessibility_custom_action_31 = 0x7f090047;

    /**
     * _4 follows _31 at 0x7f090048, and from here _4 to _9 run without gaps to 0x7f09004d since no
     * two-digit suffix starts with 4 through 9.
     */
    public static final int accessibility_custom_action_4 = 0x7f090048;

    public static final int accessibility_custom_action_5 = 0x7f090049;

    public static final int accessibility_custom_action_6 = 0x7f09004a;

    public static final int accessibility_custom_action_7 = 0x7f09004b;

    public static final int accessibility_custom_action_8 = 0x7f09004c;

    public static final int accessibility_custom_action_9 = 0x7f09004d;

    /**
     * Follows accessibility_custom_action_9 (0x7f09004d) at 0x7f09004e because "acce…" sorts
     * before "acco…".
     */
    public static final int account = 0x7f09004e;

    public static final int achievement_reason = 0x7f09004f;

    public static final int achievement_time = 0x7f090050;

    public static final int achievement_type = 0x7f090051;

    /**
     * action0 precedes action_back because the digit '0' (0x30) is below '_' (0x5F); digit
     * suffixes therefore come ahead of underscore suffixes that share a stem.
     */
    public static final int action0 = 0x7f090052;

    public static final int action_back = 0x7f090053;

    public static final int action_bar = 0x7f090054;

    public static final int action_bar_activity_content = 0x7f090055;

    public static final int action_bar_container = 0x7f090056;

    public static final int action_bar_root = 0x7f090057;

    public static final int action_bar_spinner = 0x7f090058;

    public static final int action_bar_subtitle = 0x7f090059;

    public static final int action_bar_title = 0x7f09005a;

    public static final int action_container = 0x7f09005b;

    public static final int action_context_bar = 0x7f09005c;

    public static final int action_divider = 0x7f09005d;

    public static final int action_feedback = 0x7f09005e;

    public static final int action_image = 0x7f09005f;

    public static final int action_menu_divider = 0x7f090060;

    public static final int action_menu_presenter = 0x7f090061;

    public static final int action_message = 0x7f090062;

    public static final int action_mode_bar = 0x7f090063;

    public static final int action_mode_bar_stub = 0x7f090064;

    public static final int action_mode_close_button = 0x7f090065;

    public static final int action_pager = 0x7f090066;

    public static final int action_text = 0x7f090067;

    public static final int actions = 0x7f090068;

    public static final int activity_chooser_view_content = 0x7f090069;

    public static final int activity_header_back = 0x7f09006a;

    /**
     * activity_header_right, right1 and right2 take 0x7f09006b to 0x7f09006d: the bare name is a
     * prefix of the others, so it sorts first and the digits follow in order.
     */
    public static final int activity_header_right = 0x7f09006b;

    public static final int activity_header_right1 = 0x7f09006c;

    public static final int activity_header_right2 = 0x7f09006d;

    public static final int activity_header_title = 0x7f09006e;

    public static final int add = 0x7f09006f;

    public static final int address_tv = 0x7f090070;

    public static final int ai_enter_camera = 0x7f090071;

    public static final int ai_enter_photo = 0x7f090072;

    public static final int alertTitle = 0x7f090073;

    public static final int aligned = 0x7f090074;

    public static final int all = 0x7f090075;

    public static final int always = 0x7f090076;

    public static final int animateToEnd = 0x7f090077;

    public static final int animateToStart = 0x7f090078;

    public static final int aniu_living_close = 0x7f090079;

    public static final int aniu_player = 0x7f09007a;

    public static final int aniulive = 0x7f09007b;

    public static final int announce = 0x7f09007c;

    public static final int announce_layout = 0x7f09007d;

    public static final int answer_btn = 0x7f09007e;

    /**
     * answer_delete_1 (0x7f09007f) and answer_delete_2 (0x7f090080) straddle a low-byte boundary;
     * values are plain consecutive ints, so masking the low byte would not give a usable index.
     */
    public static final int answer_delete_1 = 0x7f09007f;

    public static final int answer_delete_2 = 0x7f090080;

    public static final int answer_layout = 0x7f090081;

    public static final int answer_time = 0x7f090082;

    public static final int answered_rb = 0x7f090083;

    public static final int app_cancle = 0x7f090084;

    public static final int app_change_user = 0x7f090085;

    public static final int app_exit = 0x7f090086;

    public static final int article_back = 0x7f090087;

    /**
     * article_cai (0x7f090088) and article_cai_number (0x7f090089) are adjacent because the
     * shorter name is a prefix of the longer; article_zan and article_zan_number repeat this at
     * 0x7f090098/0x7f090099.
     */
    public static final int article_cai = 0x7f090088;

    public static final int article_cai_number = 0x7f090089;

    public static final int article_comment = 0x7f09008a;

    public static final int article_comment_collect = 0x7f09008b;

    public static final int article_comment_num = 0x7f09008c;

    public static final int article_detail_ad = 0x7f09008d;

    public static final int article_detail_comment = 0x7f09008e;

    public static final int article_detail_comment_list = 0x7f09008f;

    public static final int article_detail_edit = 0x7f090090;

    public static final int article_detail_recycler = 0x7f090091;

    public static final int article_detail_scroll = 0x7f090092;

    public static final int article_emotion = 0x7f090093;

    public static final int article_shang = 0x7f090094;

    public static final int article_share = 0x7f090095;

    public static final int article_time = 0x7f090096;

    public static final int article_title = 0x7f090097;

    public static final int article_zan = 0x7f090098;

    public static final int article_zan_number = 0x7f090099;

    public static final int asConfigured = 0x7f09009a;

    /**
     * askCount (0x7f09009b) comes before ask_head_checkbox (0x7f09009c): capital 'C' (0x43) is
     * below '_' (0x5F), so camelCase names precede snake_case names that share the same stem.
     */
    public static final int askCount = 0x7f09009b;

    public static final int ask_head_checkbox = 0x7f09009c;

    public static final int ask_head_invite = 0x7f09009d;

    public static final int ask_head_owner = 0x7f09009e;

    /**
     * asker_head_1 to asker_head_3 run 0x7f09009f to 0x7f0900a1; single-digit suffixes keep text
     * order and numeric order the same.
     */
    public static final int asker_head_1 = 0x7f09009f;

    public static final int asker_head_2 = 0x7f0900a0;

    public static final int asker_head_3 = 0x7f0900a1;

    public static final int async = 0x7f0900a2;

    /**
     * Each author_ field with a _top variant sits directly before that variant:
     * author_head/author_head_top at 0x7f0900a4/0x7f0900a5, author_name/author_name_top at
     * 0x7f0900a7/0x7f0900a8, but author_info_layout_top intervenes at 0x7f0900a6, so the pairs are
     * not a fixed stride apart.
     */
    public static final int author_attention = 0x7f0900a3;

    public static final int author_head = 0x7f0900a4;

    public static final int author_head_top = 0x7f0900a5;

    public static final int author_info_layout_top = 0x7f0900a6;

    public static final int author_name = 0x7f0900a7;

    public static final int author_name_top = 0x7f0900a8;

    public static final int author_status = 0x7f0900a9;

    public static final int author_status_top = 0x7f0900aa;

    public static final int author_vip = 0x7f0900ab;

    public static final int author_vip_top = 0x7f0900ac;

    /**
     * auto (0x7f0900ad) is followed by autoComplete, autoCompleteToEnd and autoCompleteToStart
     * (0x7f0900ae to 0x7f0900b0) and only then auto_focus (0x7f0900b1), since uppercase letters
     * sort before '_'.
     */
    public static final int auto = 0x7f0900ad;

    public static final int autoComplete = 0x7f0900ae;

    public static final int autoCompleteToEnd = 0x7f0900af;

    public static final int autoCompleteToStart = 0x7f0900b0;

    public static final int auto_focus = 0x7f0900b1;

    public static final int back = 0x7f0900b2;

    /**
     * banner, bannerLayout and banner_image are 0x7f0900b3, 0x7f0900b4 and 0x7f0900b5: the bare
     * name first, then the capitalised suffix, then the underscore suffix.
     */
    public static final int banner = 0x7f0900b3;

    public static final int bannerLayout = 0x7f0900b4;

    public static final int banner_image = 0x7f0900b5;

    public static final int barrier = 0x7f0900b6;

    public static final int base_header = 0x7f0900b7;

    public static final int baseline = 0x7f0900b8;

    public static final int beginOnFirstDraw = 0x7f0900b9;

    public static final int beginning = 0x7f0900ba;

    public static final int bg_anchor_info = 0x7f0900bb;

    public static final int bg_content_bottom = 0x7f0900bc;

    public static final int bg_living = 0x7f0900bd;

    public static final int bg_title = 0x7f0900be;

    public static final int big_order = 0x7f0900bf;

    /**
     * The eight big_order_ suffixed names fill 0x7f0900c0 to 0x7f0900c7 immediately after the bare
     * big_order at 0x7f0900bf, each suffix sorted as text.
     */
    public static final int big_order_ddlc = 0x7f0900c0;

    public static final int big_order_ddlcp = 0x7f0900c1;

    public static final int big_order_ddlr = 0x7f0900c2;

    public static final int big_order_ddlrp = 0x7f0900c3;

    public static final int big_order_xdlc = 0x7f0900c4;

    public static final int big_order_xdlcp = 0x7f0900c5;

    public static final int big_order_xdlr = 0x7f0900c6;

    public static final int big_order_xdlrp = 0x7f0900c7;

    public static final int blank_layer = 0x7f0900c8;

    public static final int blocking = 0x7f0900c9;

    /**
     * Lowercase bottom (0x7f0900ca) is unrelated to BOTTOM (0x7f090003); the two differ by 199.
     */
    public static final int bottom = 0x7f0900ca;

    public static final int bottom_container = 0x7f0900cb;

    public static final int bottom_pop_btn = 0x7f0900cc;

    public static final int bottom_pop_close = 0x7f0900cd;

    public static final int bottom_pop_layout = 0x7f0900ce;

    public static final int bottom_pop_text = 0x7f0900cf;

    public static final int bottom_progress = 0x7f0900d0;

    public static final int bounce = 0x7f0900d1;

    /**
     * btnAsk through btnSubmit occupy 0x7f0900d2 to 0x7f0900d5 and precede btn_cancel (0x7f0900d6)
     * because every capital letter code is below '_'.
     */
    public static final int btnAsk = 0x7f0900d2;

    public static final int btnNext = 0x7f0900d3;

    public static final int btnSave = 0x7f0900d4;

    public static final int btnSubmit = 0x7f0900d5;

    public static final int btn_cancel = 0x7f0900d6;

    public static final int btn_chat_voice = 0x7f0900d7;

    public static final int btn_close = 0x7f0900d8;

    public static final int btn_go = 0x7f0900d9;

    public static final int btn_huawei_login = 0x7f0900da;

    public static final int btn_id_code = 0x7f0900db;

    public static final int btn_ok = 0x7f0900dc;

    public static final int btn_qs_submit = 0x7f0900dd;

    public static final int btn_rollcall = 0x7f0900de;

    public static final int btn_search = 0x7f0900df;

    public static final int btn_sign = 0x7f0900e0;

    public static final int btn_skip = 0x7f0900e1;

    public static final int btn_submit = 0x7f0900e2;

    public static final int buttom_bar_group = 0x7f0900e3;

    public static final int buttom_constact = 0x7f0900e4;

    public static final int buttom_news = 0x7f0900e5;

    public static final int buttom_setting = 0x7f0900e6;

    /**
     * button2 (0x7f0900e7) sorts before buttonPanel (0x7f0900e8) since '2' (0x32) is below 'P'
     * (0x50).
     */
    public static final int button2 = 0x7f0900e7;

    public static final int buttonPanel = 0x7f0900e8;

    /**
     * Start of five groups of four names each (buyN, buyN_bg, buyN_num, buyN_price). Within this
     * listing each group begins 4 above the previous: buy1 is 0x7f0900e9 and buy5 is 0x7f0900f9,
     * 16 higher. That stride holds only while no other name sorts inside these groups.
     */
    public static final int buy1 = 0x7f0900e9;

    public static final int buy1_bg = 0x7f0900ea;

    public static final int buy1_num = 0x7f0900eb;

    public static final int buy1_price = 0x7f0900ec;

    public static final int buy2 = 0x7f0900ed;

    public static final int buy2_bg = 0x7f0900ee;

    public static final int buy2_num = 0x7f0900ef;

    public static final int buy2_price = 0x7f0900f0;

    public static final int buy3 = 0x7f0900f1;

    public static final int buy3_bg = 0x7f0900f2;

    public static final int buy3_num = 0x7f0900f3;

    public static final int buy3_price = 0x7f0900f4;

    public static final int buy4 = 0x7f0900f5;

    public static final int buy4_bg = 0x7f0900f6;

    public static final int buy4_num = 0x7f0900f7;

    public static final int buy4_price = 0x7f0900f8;

    /**
     * buy5 = buy1 + 16 (0x7f0900e9 + 0x10 = 0x7f0900f9), and buy5_price at 0x7f0900fc closes the
     * run.
     */
    public static final int buy5 = 0x7f0900f9;

    public static final int buy5_bg = 0x7f0900fa;

    public static final int buy5_num = 0x7f0900fb;

    public static final int buy5_price = 0x7f0900fc;

    /**
     * buy_layout (0x7f0900fd) comes after every buyN name because digits sort before '_'.
     */
    public static final int buy_layout = 0x7f0900fd;

    public static final int buy_status = 0x7f0900fe;

    /**
     * buy_strategy_mouth is 0x7f0900ff and the next name, buy_strategy_quarter, is 0x7f090100; the
     * carry into the next byte shows the sequence is a simple int count with no per-byte grouping.
     */
    public static final int buy_strategy_mouth = 0x7f0900ff;

    public static final int buy_strategy_quarter = 0x7f090100;

    public static final int buy_strategy_service = 0x7f090101;

    public static final int buy_time = 0x7f090102;

    public static final int buyer_name = 0x7f090103;

    public static final int cache_size_tv = 0x7f090104;

    public static final int callListView = 0x7f090105;

    public static final int call_pbone = 0x7f090106;

    public static final int call_pbone_line = 0x7f090107;

    public static final int camera_buttom = 0x7f090108;

    public static final int camera_more = 0x7f090109;

    public static final int camera_sd = 0x7f09010a;

    public static final int cancel = 0x7f09010b;

    public static final int cancel_action = 0x7f09010c;

    public static final int cancel_button = 0x7f09010d;

    public static final int cancel_exit = 0x7f09010e;

    public static final int cancel_tv = 0x7f09010f;

    public static final int cancle = 0x7f090110;

    public static final int cbAgree = 0x7f090111;

    public static final int cb_daily_limit_culling = 0x7f090112;

    public static final int cb_guarantee = 0x7f090113;

    public static final int cb_information_ensure = 0x7f090114;

    public static final int cb_msg_vibrate = 0x7f090115;

    public static final int cb_msg_voice = 0x7f090116;

    /**
     * cb_multi_0 to cb_multi_4 take 0x7f090117 to 0x7f09011b in index order, so here index
     * arithmetic from cb_multi_0 does work because every suffix is a single digit.
     */
    public static final int cb_multi_0 = 0x7f090117;

    public static final int cb_multi_1 = 0x7f090118;

    public static final int cb_multi_2 = 0x7f090119;

    public static final int cb_multi_3 = 0x7f09011a;

    public static final int cb_multi_4 = 0x7f09011b;

    public static final int cb_privacy = 0x7f09011c;

    public static final int cb_risk_disclosure = 0x7f09011d;

    public static final int cb_st_culling = 0x7f09011e;

    public static final int cb_switch_4gplay = 0x7f09011f;

    public static final int cb_user_protocol = 0x7f090120;

    /**
     * center and its three suffixed names run 0x7f090121 to 0x7f090124: center, center_container,
     * center_horizontal, center_vertical in letter order.
     */
    public static final int center = 0x7f090121;

    public static final int center_container = 0x7f090122;

    public static final int center_horizontal = 0x7f090123;

    public static final int center_vertical = 0x7f090124;

    public static final int chain = 0x7f090125;

    public static final int chains = 0x7f090126;

    public static final int change_view = 0x7f090127;

    public static final int chart_face_gv = 0x7f090128;

    public static final int chart_from_container = 0x7f090129;

    public static final int chart_to_container = 0x7f09012a;

    public static final int chat_add_container = 0x7f09012b;

    public static final int chat_container = 0x7f09012c;

    public static final int chat_face_container = 0x7f09012d;

    public static final int chat_item_layout = 0x7f09012e;

    public static final int chat_main = 0x7f09012f;

    public static final int chat_time = 0x7f090130;

    /**
     * The chatfrom_ and chatto_ groups have the same four suffixes in the same order, so each
     * chatto_ field is exactly 4 above its chatfrom_ twin: chatfrom_content 0x7f090131 and
     * chatto_content 0x7f090135, chatfrom_location 0x7f090134 and chatto_location 0x7f090138.
     */
    public static final int chatfrom_content = 0x7f090131;

    public static final int chatfrom_icon = 0x7f090132;

    public static final int chatfrom_img = 0x7f090133;

    public static final int chatfrom_location = 0x7f090134;

    public static final int chatto_content = 0x7f090135;

    public static final int chatto_icon = 0x7f090136;

    public static final int chatto_img = 0x7f090137;

    public static final int chatto_location = 0x7f090138;

    public static final int check = 0x7f090139;

    public static final int check_img = 0x7f09013a;

    public static final int check_img_seat = 0x7f09013b;

    public static final int checkbox = 0x7f09013c;

    /**
     * checkbox1 to checkbox3 follow checkbox at 0x7f09013d to 0x7f09013f; chip1 to chip3 likewise
     * follow chip, then chip_group at 0x7f090145 after the digits.
     */
    public static final int checkbox1 = 0x7f09013d;

    public static final int checkbox2 = 0x7f09013e;

    public static final int checkbox3 = 0x7f09013f;

    public static final int checked = 0x7f090140;

    public static final int chip = 0x7f090141;

    public static final int chip1 = 0x7f090142;

    public static final int chip2 = 0x7f090143;

    public static final int chip3 = 0x7f090144;

    public static final int chip_group = 0x7f090145;

    public static final int chronometer = 0x7f090146;

    public static final int circle = 0x7f090147;

    public static final int circle_center = 0x7f090148;

    public static final int cl_bottom = 0x7f090149;

    public static final int cl_chat_content = 0x7f09014a;

    public static final int cl_chat_content1 = 0x7f09014b;

    public static final int cl_dot = 0x7f09014c;

    public static final int cl_info = 0x7f09014d;

    public static final int cl_rest = 0x7f09014e;

    public static final int cl_room = 0x7f09014f;

    public static final int cl_selected_indicators = 0x7f090150;

    public static final int cl_top = 0x7f090151;

    public static final int clean_cache = 0x7f090152;

    public static final int clear_text = 0x7f090153;

    public static final int clip_horizontal = 0x7f090154;

    public static final int clip_vertical = 0x7f090155;

    public static final int clockwise = 0x7f090156;

    public static final int close = 0x7f090157;

    public static final int close_announce = 0x7f090158;

    public static final int cname = 0x7f090159;

    public static final int collapseActionView = 0x7f09015a;

    /**
     * column (0x7f09015b) and column_reverse (0x7f09015c) are adjacent, but the similar pair
     * row/row_reverse is not (row_index_key sits between them), so a rule such as reverse equals
     * base plus one holds here and fails there.
     */
    public static final int column = 0x7f09015b;

    public static final int column_reverse = 0x7f09015c;

    public static final int comment_bottom_layout = 0x7f09015d;

    public static final int common_constact = 0x7f09015e;

    public static final int compare_chose_layout = 0x7f09015f;

    public static final int compare_chose_stoke = 0x7f090160;

    public static final int compare_layout = 0x7f090161;

    public static final int compare_stoke_cancel = 0x7f090162;

    public static final int compare_stoke_edit = 0x7f090163;

    public static final int compare_stoke_edit_clear = 0x7f090164;

    public static final int compare_stoke_icon = 0x7f090165;

    public static final int compare_stoke_list = 0x7f090166;

    public static final int complete_container = 0x7f090167;

    public static final int complete_count_down = 0x7f090168;

    public static final int confirm_button = 0x7f090169;

    public static final int confirm_exit = 0x7f09016a;

    public static final int confirm_stop = 0x7f09016b;

    public static final int confirm_tv = 0x7f09016c;

    public static final int constact_all = 0x7f09016d;

    public static final int constact_group = 0x7f09016e;

    public static final int contact_list_item_name = 0x7f09016f;

    public static final int contact_mobile_et = 0x7f090170;

    public static final int contact_us = 0x7f090171;

    public static final int container = 0x7f090172;

    public static final int content = 0x7f090173;

    public static final int contentPanel = 0x7f090174;

    public static final int content_frameLayout = 0x7f090175;

    public static final int content_item_layout = 0x7f090176;

    public static final int content_layer = 0x7f090177;

    public static final int content_layout = 0x7f090178;

    public static final int content_scroll = 0x7f090179;

    public static final int content_title = 0x7f09017a;

    public static final int content_video = 0x7f09017b;

    public static final int contiguous = 0x7f09017c;

    public static final int coordinator = 0x7f09017d;

    public static final int cos = 0x7f09017e;

    public static final int counterclockwise = 0x7f09017f;

    public static final int cpntact_list_item_state = 0x7f090180;

    public static final int crop_layout = 0x7f090181;

    public static final int cs_rv_title = 0x7f090182;

    public static final int cs_stock_content = 0x7f090183;

    public static final int curr_time = 0x7f090184;

    public static final int custom = 0x7f090185;

    public static final int customPanel = 0x7f090186;

    public static final int customer_service_btn = 0x7f090187;

    public static final int customer_service_close = 0x7f090188;

    public static final int cut = 0x7f090189;

    public static final int d_ll = 0x7f09018a;

    public static final int dataBinding = 0x7f09018b;

    public static final int date_ll = 0x7f09018c;

    public static final int date_picker_actions = 0x7f09018d;

    public static final int day_np = 0x7f09018e;

    public static final int decelerate = 0x7f09018f;

    public static final int decelerateAndComplete = 0x7f090190;

    /**
     * decode, decode_failed and decode_succeeded occupy 0x7f090191 to 0x7f090193; there is no bare
     * encode, so encode_failed and encode_succeeded sit alone at 0x7f090212/0x7f090213.
     */
    public static final int decode = 0x7f090191;

    public static final int decode_failed = 0x7f090192;

    public static final int decode_succeeded = 0x7f090193;

    public static final int decor_content_parent = 0x7f090194;

    public static final int deduction_know = 0x7f090195;

    public static final int deduction_time = 0x7f090196;

    public static final int default_activity_button = 0x7f090197;

    public static final int default_fab_id = 0x7f090198;

    public static final int deltaRelative = 0x7f090199;

    public static final int design_bottom_sheet = 0x7f09019a;

    public static final int design_menu_item_action_area = 0x7f09019b;

    public static final int design_menu_item_action_area_stub = 0x7f09019c;

    public static final int design_menu_item_text = 0x7f09019d;

    public static final int design_navigation_view = 0x7f09019e;

    public static final int detail_answer_count = 0x7f09019f;

    public static final int detail_answer_head = 0x7f0901a0;

    public static final int detail_answer_info = 0x7f0901a1;

    public static final int detail_answer_name = 0x7f0901a2;

    public static final int detail_answer_voice_1 = 0x7f0901a3;

    public static final int detail_answer_voice_2 = 0x7f0901a4;

    public static final int detail_ask_content = 0x7f0901a5;

    public static final int detail_ask_name = 0x7f0901a6;

    public static final int detail_ask_time = 0x7f0901a7;

    public static final int detail_asker_head = 0x7f0901a8;

    public static final int detail_asker_info_layout = 0x7f0901a9;

    public static final int detail_asker_reward = 0x7f0901aa;

    public static final int detail_follow = 0x7f0901ab;

    public static final int detail_layout_ask_number = 0x7f0901ac;

    public static final int detail_listen_cunt = 0x7f0901ad;

    public static final int detail_listener_head1 = 0x7f0901ae;

    public static final int detail_listener_head2 = 0x7f0901af;

    public static final int detail_listener_head3 = 0x7f0901b0;

    public static final int detail_voice_1 = 0x7f0901b1;

    public static final int detail_voice_2 = 0x7f0901b2;

    public static final int detail_voice_status = 0x7f0901b3;

    public static final int detail_zan = 0x7f0901b4;

    public static final int detail_zan_number = 0x7f0901b5;

    public static final int dialog_btn_weibo = 0x7f0901b6;

    public static final int dialog_btn_weixin = 0x7f0901b7;

    public static final int dialog_btn_wxgroup = 0x7f0901b8;

    public static final int dialog_button = 0x7f0901b9;

    public static final int dialog_cancel = 0x7f0901ba;

    public static final int dialog_confirm = 0x7f0901bb;

    public static final int dialog_discount_ask_later = 0x7f0901bc;

    public static final int dialog_discount_ask_now = 0x7f0901bd;

    public static final int dialog_exchange_cancel = 0x7f0901be;

    public static final int dialog_exchange_edit = 0x7f0901bf;

    public static final int dialog_exchange_img = 0x7f0901c0;

    public static final int dialog_exchange_name = 0x7f0901c1;

    public static final int dialog_exchange_ok = 0x7f0901c2;

    public static final int dialog_exchange_price = 0x7f0901c3;

    public static final int dialog_no_data = 0x7f0901c4;

    public static final int dialog_no_data_text = 0x7f0901c5;

    public static final int dialog_not_use = 0x7f0901c6;

    public static final int dialog_not_use_img = 0x7f0901c7;

    public static final int dialog_payment_ali = 0x7f0901c8;

    public static final int dialog_payment_cash = 0x7f0901c9;

    public static final int dialog_payment_close = 0x7f0901ca;

    public static final int dialog_payment_hw = 0x7f0901cb;

    public static final int dialog_payment_nb = 0x7f0901cc;

    public static final int dialog_payment_wx = 0x7f0901cd;

    public static final int dialog_record_duration = 0x7f0901ce;

    public static final int dialog_record_stop = 0x7f0901cf;

    public static final int dialog_recycler = 0x7f0901d0;

    public static final int dialog_sensitive_words = 0x7f0901d1;

    public static final int dialog_share_btn_cancel = 0x7f0901d2;

    public static final int dialog_share_btn_copy_url = 0x7f0901d3;

    public static final int dialog_share_btn_qq = 0x7f0901d4;

    public static final int dialog_share_btn_weixin = 0x7f0901d5;

    public static final int dialog_share_btn_ww = 0x7f0901d6;

    public static final int dialog_share_btn_wxgroup = 0x7f0901d7;

    public static final int dialog_share_title_layout = 0x7f0901d8;

    public static final int dialog_sign = 0x7f0901d9;

    public static final int dialog_sign_close = 0x7f0901da;

    public static final int dialog_success_cancel = 0x7f0901db;

    public static final int dialog_success_duration = 0x7f0901dc;

    public static final int dialog_success_play = 0x7f0901dd;

    public static final int dialog_success_send = 0x7f0901de;

    public static final int dialog_title = 0x7f0901df;

    public static final int dialog_xg_close = 0x7f0901e0;

    public static final int dialog_xg_confirm = 0x7f0901e1;

    public static final int dialog_xg_create_new = 0x7f0901e2;

    public static final int dialog_xg_recycler = 0x7f0901e3;

    public static final int dimensions = 0x7f0901e4;

    public static final int direct = 0x7f0901e5;

    public static final int disableHome = 0x7f0901e6;

    public static final int disablePostScroll = 0x7f0901e7;

    public static final int disableScroll = 0x7f0901e8;

    public static final int discount_bg = 0x7f0901e9;

    public static final int discount_description = 0x7f0901ea;

    public static final int discount_rule_back = 0x7f0901eb;

    public static final int discount_title = 0x7f0901ec;

    public static final int disjoint = 0x7f0901ed;

    public static final int dotted_line = 0x7f0901ee;

    /**
     * The six drag names run 0x7f0901ef to 0x7f0901f4 ordered Down, End, Left, Right, Start, Up by
     * first letter, not by direction; a direction index cannot be recovered by subtracting
     * dragDown unless that letter order is reproduced.
     */
    public static final int dragDown = 0x7f0901ef;

    public static final int dragEnd = 0x7f0901f0;

    public static final int dragLeft = 0x7f0901f1;

    public static final int dragRight = 0x7f0901f2;

    public static final int dragStart = 0x7f0901f3;

    public static final int dragUp = 0x7f0901f4;

    public static final int drop_down_head = 0x7f0901f5;

    public static final int dropdown_menu = 0x7f0901f6;

    public static final int dzcj_find_refresh = 0x7f0901f7;

    public static final int dzcj_living_ad = 0x7f0901f8;

    public static final int dzcj_living_change_video = 0x7f0901f9;

    public static final int dzcj_living_fab = 0x7f0901fa;

    public static final int dzcj_living_line = 0x7f0901fb;

    public static final int dzcj_living_pager = 0x7f0901fc;

    public static final int dzcj_living_playing = 0x7f0901fd;

    public static final int dzcj_living_tab = 0x7f0901fe;

    public static final int dzcj_living_type = 0x7f0901ff;

    public static final int dzcj_living_view = 0x7f090200;

    public static final int dzcj_living_voice_view = 0x7f090201;

    public static final int dzcj_replay_appoint = 0x7f090202;

    public static final int dzcj_replay_back = 0x7f090203;

    public static final int dzcj_replay_end_time = 0x7f090204;

    public static final int dzcj_replay_guest = 0x7f090205;

    public static final int dzcj_replay_host = 0x7f090206;

    public static final int dzcj_replay_start_time = 0x7f090207;

    public static final int dzcj_replay_title = 0x7f090208;

    public static final int dzcjbanner = 0x7f090209;

    /**
     * easeIn, easeInOut and easeOut are 0x7f09020a, 0x7f09020b and 0x7f09020c: easeIn is a prefix
     * of easeInOut, and "In" sorts before "Out".
     */
    public static final int easeIn = 0x7f09020a;

    public static final int easeInOut = 0x7f09020b;

    public static final int easeOut = 0x7f09020c;

    public static final int edit = 0x7f09020d;

    public static final int edit_comment = 0x7f09020e;

    public static final int edit_query = 0x7f09020f;

    public static final int elastic = 0x7f090210;

    public static final int empty_tip = 0x7f090211;

    public static final int encode_failed = 0x7f090212;

    public static final int encode_succeeded = 0x7f090213;

    /**
     * end (0x7f090214), endToStart (0x7f090215), end_padder (0x7f090216) and endline (0x7f090217)
     * show the full order used: bare stem, then capital letter, then '_', then lowercase letter,
     * matching codes 0x54 < 0x5F < 0x6C.
     */
    public static final int end = 0x7f090214;

    public static final int endToStart = 0x7f090215;

    public static final int end_padder = 0x7f090216;

    public static final int endline = 0x7f090217;

    public static final int enterAlways = 0x7f090218;

    public static final int enterAlwaysCollapsed = 0x7f090219;

    public static final int error_view = 0x7f09021a;

    /**
     * etPrice through etUserTitle (0x7f09021b to 0x7f09021e) come before et_captcha (0x7f09021f)
     * for the same capital-before-underscore reason as btnAsk and btn_cancel.
     */
    public static final int etPrice = 0x7f09021b;

    public static final int etQuestion = 0x7f09021c;

    public static final int etSubtitle = 0x7f09021d;

    public static final int etUserTitle = 0x7f09021e;

    public static final int et_captcha = 0x7f09021f;

    public static final int et_content = 0x7f090220;

    public static final int et_hiden = 0x7f090221;

    public static final int et_id_num = 0x7f090222;

    public static final int et_mobile = 0x7f090223;

    public static final int et_name = 0x7f090224;

    public static final int et_num = 0x7f090225;

    public static final int et_phone = 0x7f090226;

    public static final int et_search = 0x7f090227;

    public static final int et_type = 0x7f090228;

    public static final int et_url = 0x7f090229;

    public static final int exitUntilCollapsed = 0x7f09022a;

    public static final int exit_tip = 0x7f09022b;

    public static final int expand_activities_button = 0x7f09022c;

    public static final int expanded_menu = 0x7f09022d;

    public static final int extraction_ali_account = 0x7f09022e;

    public static final int extraction_amount = 0x7f09022f;

    public static final int extraction_do = 0x7f090230;

    public static final int extraction_name = 0x7f090231;

    public static final int extraction_total_money = 0x7f090232;

    public static final int fab_top = 0x7f090233;

    public static final int face_dot = 0x7f090234;

    public static final int face_dots_container = 0x7f090235;

    public static final int face_img = 0x7f090236;

    public static final int face_text = 0x7f090237;

    public static final int face_viewpager = 0x7f090238;

    public static final int fade = 0x7f090239;

    public static final int fast_discuss_class = 0x7f09023a;

    public static final int fast_discuss_collect = 0x7f09023b;

    public static final int fast_discuss_comment = 0x7f09023c;

    public static final int fast_discuss_comment_list = 0x7f09023d;

    public static final int fast_discuss_content = 0x7f09023e;

    public static final int fast_discuss_day = 0x7f09023f;

    public static final int fast_discuss_day_layout = 0x7f090240;

    public static final int fast_discuss_edit = 0x7f090241;

    public static final int fast_discuss_head = 0x7f090242;

    public static final int fast_discuss_name = 0x7f090243;

    public static final int fast_discuss_recommend = 0x7f090244;

    public static final int fast_discuss_scroll = 0x7f090245;

    public static final int fast_discuss_share = 0x7f090246;

    public static final int fast_discuss_subscribe_number = 0x7f090247;

    public static final int fast_discuss_time = 0x7f090248;

    public static final int fast_discuss_title = 0x7f090249;

    public static final int fast_discuss_video = 0x7f09024a;

    /**
     * fill, fill_horizontal, fill_vertical and filled run 0x7f09024b to 0x7f09024e; filled comes
     * last because '_' (0x5F) is below 'e' (0x65).
     */
    public static final int fill = 0x7f09024b;

    public static final int fill_horizontal = 0x7f09024c;

    public static final int fill_vertical = 0x7f09024d;

    public static final int filled = 0x7f09024e;

    public static final int find_guest_mask = 0x7f09024f;

    public static final int find_guest_name = 0x7f090250;

    public static final int find_guest_notice = 0x7f090251;

    public static final int find_guest_time = 0x7f090252;

    public static final int find_info_banner = 0x7f090253;

    public static final int find_info_recycler = 0x7f090254;

    public static final int fitToContents = 0x7f090255;

    public static final int fixed = 0x7f090256;

    public static final int fk_chart = 0x7f090257;

    public static final int fk_fk_layout = 0x7f090258;

    public static final int fk_fk_point = 0x7f090259;

    public static final int fk_fk_text = 0x7f09025a;

    public static final int fk_hg_layout = 0x7f09025b;

    public static final int fk_hg_point = 0x7f09025c;

    public static final int fk_hg_text = 0x7f09025d;

    public static final int fk_tg_layout = 0x7f09025e;

    public static final int fk_tg_point = 0x7f09025f;

    public static final int fk_tg_text = 0x7f090260;

    public static final int fl_content = 0x7f090261;

    public static final int fl_select_tab = 0x7f090262;

    public static final int fl_tab = 0x7f090263;

    public static final int flex_end = 0x7f090264;

    public static final int flex_start = 0x7f090265;

    public static final int flip = 0x7f090266;

    public static final int float_check = 0x7f090267;

    public static final int float_line = 0x7f090268;

    public static final int floating = 0x7f090269;

    public static final int floating_layout = 0x7f09026a;

    public static final int foot_view = 0x7f09026b;

    public static final int forever = 0x7f09026c;

    public static final int fragment_constact = 0x7f09026d;

    public static final int fragment_news = 0x7f09026e;

    public static final int fragment_setting = 0x7f09026f;

    public static final int frameLayout = 0x7f090270;

    public static final int frameLayout_select_stock = 0x7f090271;

    public static final int fullscreen = 0x7f090272;

    public static final int get_sms_code = 0x7f090273;

    public static final int ghost_view = 0x7f090274;

    public static final int ghost_view_holder = 0x7f090275;

    public static final int glide_custom_view_target_tag = 0x7f090276;

    /**
     * Lowercase gone (0x7f090277) is a separate value from GONE (0x7f090010); a reflective lookup
     * through R$id.class.getField(name) matches case exactly, and getField throws
     * NoSuchFieldException for a name that is not declared here.
     */
    public static final int gone = 0x7f090277;

    public static final int graph = 0x7f090278;

    public static final int graph_wrap = 0x7f090279;

    public static final int group_divider = 0x7f09027a;

    public static final int group_indicator = 0x7f09027b;

    public static final int group_item_layout = 0x7f09027c;

    public static final int group_name = 0x7f09027d;

    public static final int groups = 0x7f09027e;

    public static final int guest_broadcast_img = 0x7f09027f;

    public static final int guest_broadcast_title = 0x7f090280;

    public static final int guest_head = 0x7f090281;

    public static final int guest_home_aniu = 0x7f090282;

    public static final int guest_home_page_appbar = 0x7f090283;

    public static final int guest_home_page_funs = 0x7f090284;

    public static final int guest_home_page_goods = 0x7f090285;

    public static final int guest_home_page_img = 0x7f090286;

    public static final int guest_home_page_intro = 0x7f090287;

    public static final int guest_home_page_layout = 0x7f090288;

    public static final int guest_home_page_money = 0x7f090289;

    public static final int guest_home_page_name = 0x7f09028a;

    public static final int guest_home_page_number = 0x7f09028b;

    public static final int guest_home_page_pager = 0x7f09028c;

    public static final int guest_home_page_popularity = 0x7f09028d;

    public static final int guest_home_page_subscribe = 0x7f09028e;

    public static final int guest_home_page_tab = 0x7f09028f;

    public static final int guest_home_page_tips = 0x7f090290;

    public static final int guest_home_page_title_subscribe = 0x7f090291;

    public static final int guest_home_praise = 0x7f090292;

    public static final int guest_home_subtitle = 0x7f090293;

    public static final int guest_intro = 0x7f090294;

    public static final int guest_more_detail = 0x7f090295;

    public static final int guest_name = 0x7f090296;

    public static final int guest_number = 0x7f090297;

    public static final int guest_subscribe = 0x7f090298;

    /**
     * guide_line (0x7f090299) and guide_line_horizontal (0x7f09029a) precede guideline
     * (0x7f09029b) because '_' is below 'l'; the two spellings are separate fields with separate
     * values.
     */
    public static final int guide_line = 0x7f090299;

    public static final int guide_line_horizontal = 0x7f09029a;

    public static final int guideline = 0x7f09029b;

    /**
     * head, headImg, headRecyclerView and head_arrowImageView take 0x7f09029c to 0x7f09029f: bare
     * stem, camelCase variants, then the underscore variant.
     */
    public static final int head = 0x7f09029c;

    public static final int headImg = 0x7f09029d;

    public static final int headRecyclerView = 0x7f09029e;

    public static final int head_arrowImageView = 0x7f09029f;

    public static final int head_contentLayout = 0x7f0902a0;

    public static final int head_lastUpdatedTextView = 0x7f0902a1;

    public static final int head_progressBar = 0x7f0902a2;

    public static final int head_tipsTextView = 0x7f0902a3;

    public static final int header_rg = 0x7f0902a4;

    public static final int header_title = 0x7f0902a5;

    public static final int help_center = 0x7f0902a6;

    public static final int hideable = 0x7f0902a7;

    /**
     * highest (0x7f0902a8) is paired with highest_value (0x7f0902a9), and lowest/lowest_value
     * repeat the same shape at 0x7f0904fb/0x7f0904fc, each value name one above its bare name.
     */
    public static final int highest = 0x7f0902a8;

    public static final int highest_value = 0x7f0902a9;

    public static final int home = 0x7f0902aa;

    public static final int homeAsUp = 0x7f0902ab;

    public static final int honorRequest = 0x7f0902ac;

    public static final int hor_item_scrollview = 0x7f0902ad;

    public static final int hor_scrollview = 0x7f0902ae;

    public static final int horizontal = 0x7f0902af;

    public static final int horizontalScrollView1 = 0x7f0902b0;

    public static final int hotspot = 0x7f0902b1;

    public static final int icon = 0x7f0902b2;

    public static final int icon_group = 0x7f0902b3;

    public static final int id_chat_bottom = 0x7f0902b4;

    public static final int id_item_emoji = 0x7f0902b5;

    public static final int id_popup_window_anim_view = 0x7f0902b6;

    public static final int id_popup_window_outside_view = 0x7f0902b7;

    public static final int id_popup_window_view = 0x7f0902b8;

    public static final int id_private_chat_back = 0x7f0902b9;

    public static final int id_private_chat_close = 0x7f0902ba;

    public static final int id_private_chat_list = 0x7f0902bb;

    public static final int id_private_chat_msg_layout = 0x7f0902bc;

    public static final int id_private_chat_title = 0x7f0902bd;

    public static final int id_private_chat_user_close = 0x7f0902be;

    public static final int id_private_chat_user_layout = 0x7f0902bf;

    public static final int id_private_chat_user_list = 0x7f0902c0;

    public static final int id_private_head = 0x7f0902c1;

    public static final int id_private_msg = 0x7f0902c2;

    public static final int id_private_time = 0x7f0902c3;

    public static final int id_private_user_head = 0x7f0902c4;

    public static final int id_private_user_name = 0x7f0902c5;

    public static final int id_push_chat_emoji = 0x7f0902c6;

    public static final int id_push_chat_input = 0x7f0902c7;

    public static final int id_push_chat_layout = 0x7f0902c8;

    public static final int id_push_chat_send = 0x7f0902c9;

    public static final int id_push_emoji_grid = 0x7f0902ca;

    public static final int id_qa_input = 0x7f0902cb;

    public static final int id_qa_send = 0x7f0902cc;

    public static final int id_stickynavlayout_indicator = 0x7f0902cd;

    public static final int id_stickynavlayout_innerscrollview = 0x7f0902ce;

    public static final int id_stickynavlayout_topview = 0x7f0902cf;

    public static final int id_stickynavlayout_viewpager = 0x7f0902d0;

    public static final int ifRoom = 0x7f0902d1;

    public static final int ignore = 0x7f0902d2;

    public static final int ignoreRequest = 0x7f0902d3;

    /**
     * image, imageView and image_add are 0x7f0902d4, 0x7f0902d5 and 0x7f0902d6, again
     * capital-before-underscore after the bare stem.
     */
    public static final int image = 0x7f0902d4;

    public static final int imageView = 0x7f0902d5;

    public static final int image_add = 0x7f0902d6;

    public static final int image_face = 0x7f0902d7;

    public static final int image_iv = 0x7f0902d8;

    public static final int image_right = 0x7f0902d9;

    /**
     * img (0x7f0902da) is followed by img_7_24 (0x7f0902db) and then img_anchor_avatar
     * (0x7f0902dc), since the digit '7' sorts before any letter.
     */
    public static final int img = 0x7f0902da;

    public static final int img_7_24 = 0x7f0902db;

    public static final int img_anchor_avatar = 0x7f0902dc;

    public static final int img_arrow_down = 0x7f0902dd;

    public static final int img_awesome = 0x7f0902de;

    public static final int img_back = 0x7f0902df;

    public static final int img_close = 0x7f0902e0;

    public static final int img_comment_cancel = 0x7f0902e1;

    public static final int img_comment_submit = 0x7f0902e2;

    public static final int img_cur_avatar = 0x7f0902e3;

    public static final int img_drop_down = 0x7f0902e4;

    public static final int img_left_arrow = 0x7f0902e5;

    public static final int img_option_choice = 0x7f0902e6;

    public static final int img_play = 0x7f0902e7;

    public static final int img_process = 0x7f0902e8;

    public static final int img_share = 0x7f0902e9;

    public static final int img_show = 0x7f0902ea;

    public static final int img_ugc_aniu = 0x7f0902eb;

    public static final int img_user_gift = 0x7f0902ec;

    public static final int img_warning = 0x7f0902ed;

    public static final int immersion_fits_layout_overlap = 0x7f0902ee;

    public static final int immersion_navigation_bar_view = 0x7f0902ef;

    public static final int immersion_status_bar_view = 0x7f0902f0;

    public static final int include = 0x7f0902f1;

    public static final int include_other_login = 0x7f0902f2;

    /**
     * index_amplitude, index_amplitude_value and index_amplitude_value_stock run 0x7f0902f3 to
     * 0x7f0902f5, each name a prefix of the next.
     */
    public static final int index_amplitude = 0x7f0902f3;

    public static final int index_amplitude_value = 0x7f0902f4;

    public static final int index_amplitude_value_stock = 0x7f0902f5;

    public static final int index_crculation_market_value_value = 0x7f0902f6;

    public static final int index_crculation_market_value_value_stock = 0x7f0902f7;

    public static final int index_desction = 0x7f0902f8;

    public static final int index_gains = 0x7f0902f9;

    public static final int index_kdj_chose = 0x7f0902fa;

    public static final int index_kdj_layout = 0x7f0902fb;

    public static final int index_macd_chose = 0x7f0902fc;

    public static final int index_macd_layout = 0x7f0902fd;

    public static final int index_nc_chose = 0x7f0902fe;

    public static final int index_nc_layout = 0x7f0902ff;

    public static final int index_optional = 0x7f090300;

    public static final int index_price = 0x7f090301;

    public static final int index_total_market_value = 0x7f090302;

    public static final int index_total_market_value_value_stock = 0x7f090303;

    public static final int index_turnover_value = 0x7f090304;

    public static final int index_turnoverrate_value = 0x7f090305;

    public static final int index_vol_chose = 0x7f090306;

    public static final int index_vol_layout = 0x7f090307;

    public static final int index_zuoshou = 0x7f090308;

    public static final int index_zuoshou_value = 0x7f090309;

    public static final int info = 0x7f09030a;

    public static final int input_sms = 0x7f09030b;

    public static final int integral_guide_next = 0x7f09030c;

    public static final int integral_mission_all = 0x7f09030d;

    public static final int integral_mission_all_line = 0x7f09030e;

    public static final int integral_mission_all_text = 0x7f09030f;

    public static final int integral_mission_frame = 0x7f090310;

    public static final int integral_mission_today = 0x7f090311;

    public static final int integral_mission_today_line = 0x7f090312;

    public static final int integral_mission_today_text = 0x7f090313;

    public static final int integral_product_more = 0x7f090314;

    public static final int integral_product_sec = 0x7f090315;

    public static final int integral_product_sec_img = 0x7f090316;

    public static final int integral_product_sec_name = 0x7f090317;

    public static final int integral_product_top = 0x7f090318;

    public static final int integral_product_top_img = 0x7f090319;

    public static final int integral_product_top_name = 0x7f09031a;

    public static final int integral_sign = 0x7f09031b;

    public static final int integral_sign_recycler = 0x7f09031c;

    public static final int into_tv = 0x7f09031d;

    /**
     * Lowercase invisible (0x7f09031e) is separate from INVISIBLE (0x7f090012), 780 positions
     * apart.
     */
    public static final int invisible = 0x7f09031e;

    public static final int invol = 0x7f09031f;

    public static final int invol_value = 0x7f090320;

    public static final int inward = 0x7f090321;

    public static final int iphone_tree_view = 0x7f090322;

    public static final int italic = 0x7f090323;

    /**
     * item0 to item2 (0x7f090324 to 0x7f090326) come before item_banner_bg (0x7f090327) because
     * digits sort before '_'.
     */
    public static final int item0 = 0x7f090324;

    public static final int item1 = 0x7f090325;

    public static final int item2 = 0x7f090326;

    public static final int item_banner_bg = 0x7f090327;

    public static final int item_banner_content = 0x7f090328;

    public static final int item_banner_title = 0x7f090329;

    public static final int item_bg = 0x7f09032a;

    public static final int item_bond_stock_ban = 0x7f09032b;

    public static final int item_bond_stock_code = 0x7f09032c;

    public static final int item_bond_stock_name = 0x7f09032d;

    public static final int item_bond_stock_price = 0x7f09032e;

    public static final int item_bond_stock_ratio = 0x7f09032f;

    public static final int item_day_msg_day = 0x7f090330;

    public static final int item_day_msg_point = 0x7f090331;

    public static final int item_day_msg_time = 0x7f090332;

    public static final int item_day_msg_title = 0x7f090333;

    public static final int item_detail_name = 0x7f090334;

    public static final int item_detail_score = 0x7f090335;

    public static final int item_detail_time = 0x7f090336;

    public static final int item_discount_description = 0x7f090337;

    public static final int item_discount_name = 0x7f090338;

    public static final int item_discount_rule = 0x7f090339;

    public static final int item_discount_time = 0x7f09033a;

    public static final int item_discount_use = 0x7f09033b;

    public static final int item_dzcj_cover = 0x7f09033c;

    public static final int item_dzcj_share = 0x7f09033d;

    public static final int item_dzcj_title = 0x7f09033e;

    public static final int item_exchange_count = 0x7f09033f;

    public static final int item_exchange_time = 0x7f090340;

    public static final int item_exp_time = 0x7f090341;

    public static final int item_fk_content = 0x7f090342;

    public static final int item_fk_guest_content = 0x7f090343;

    public static final int item_fk_guest_img = 0x7f090344;

    public static final int item_fk_guest_layout = 0x7f090345;

    public static final int item_fk_guest_name = 0x7f090346;

    public static final int item_fk_h_m = 0x7f090347;

    public static final int item_fk_reply_guest_content = 0x7f090348;

    public static final int item_fk_reply_guest_img = 0x7f090349;

    public static final int item_fk_reply_guest_name = 0x7f09034a;

    public static final int item_fk_reply_guest_time = 0x7f09034b;

    public static final int item_fk_reply_layout = 0x7f09034c;

    public static final int item_fk_time = 0x7f09034d;

    public static final int item_group_check = 0x7f09034e;

    public static final int item_group_name = 0x7f09034f;

    public static final int item_info_content = 0x7f090350;

    public static final int item_info_cover = 0x7f090351;

    public static final int item_info_from = 0x7f090352;

    public static final int item_info_ping = 0x7f090353;

    public static final int item_info_title = 0x7f090354;

    public static final int item_info_top = 0x7f090355;

    public static final int item_integral_num = 0x7f090356;

    public static final int item_mission_desc = 0x7f090357;

    public static final int item_mission_doing = 0x7f090358;

    public static final int item_mission_finish = 0x7f090359;

    public static final int item_mission_frequency = 0x7f09035a;

    public static final int item_mission_name = 0x7f09035b;

    public static final int item_mission_no = 0x7f09035c;

    public static final int item_mission_score = 0x7f09035d;

    public static final int item_msg_content = 0x7f09035e;

    public static final int item_msg_line = 0x7f09035f;

    public static final int item_msg_point = 0x7f090360;

    public static final int item_msg_time = 0x7f090361;

    public static final int item_my_question_amount = 0x7f090362;

    public static final int item_my_question_bottom_layout = 0x7f090363;

    public static final int item_my_question_content = 0x7f090364;

    public static final int item_my_question_profit = 0x7f090365;

    public static final int item_my_question_refund = 0x7f090366;

    public static final int item_my_question_share = 0x7f090367;

    public static final int item_my_question_status = 0x7f090368;

    public static final int item_my_question_time = 0x7f090369;

    public static final int item_my_question_urge = 0x7f09036a;

    public static final int item_notification_content = 0x7f09036b;

    public static final int item_notification_time = 0x7f09036c;

    public static final int item_notification_title = 0x7f09036d;

    public static final int item_plate_chose = 0x7f09036e;

    public static final int item_plate_name = 0x7f09036f;

    public static final int item_plate_price = 0x7f090370;

    public static final int item_plate_type = 0x7f090371;

    public static final int item_plate_up = 0x7f090372;

    public static final int item_price = 0x7f090373;

    public static final int item_product_img = 0x7f090374;

    public static final int item_product_name = 0x7f090375;

    public static final int item_product_price = 0x7f090376;

    public static final int item_ratio = 0x7f090377;

    public static final int item_recommend_bg = 0x7f090378;

    public static final int item_recommend_title = 0x7f090379;

    public static final int item_sign_status = 0x7f09037a;

    public static final int item_sign_status_img = 0x7f09037b;

    public static final int item_sign_today_status = 0x7f09037c;

    public static final int item_sign_today_status_img = 0x7f09037d;

    public static final int item_sign_week = 0x7f09037e;

    public static final int item_sign_yes_status = 0x7f09037f;

    public static final int item_sign_yes_status_img = 0x7f090380;

    public static final int item_stock_self_select_add_del = 0x7f090381;

    public static final int item_stock_self_select_newprice = 0x7f090382;

    public static final int item_stock_self_select_title = 0x7f090383;

    public static final int item_stock_self_select_updown = 0x7f090384;

    public static final int item_strategy_avg = 0x7f090385;

    public static final int item_strategy_edit = 0x7f090386;

    public static final int item_strategy_name = 0x7f090387;

    public static final int item_strategy_stoke_count = 0x7f090388;

    public static final int item_strategy_top_stoke = 0x7f090389;

    public static final int item_strategy_top_stoke_yield = 0x7f09038a;

    public static final int item_touch_helper_previous_elevation = 0x7f09038b;

    public static final int iv = 0x7f09038c;

    public static final int iv1 = 0x7f09038d;

    public static final int iv2 = 0x7f09038e;

    public static final int ivAI = 0x7f09038f;

    public static final int ivClose = 0x7f090390;

    public static final int ivIcon = 0x7f090391;

    public static final int ivIcon1 = 0x7f090392;

    public static final int ivIcon2 = 0x7f090393;

    public static final int ivNewMsg = 0x7f090394;

    public static final int ivWenHao = 0x7f090395;

    public static final int ivZQXS = 0x7f090396;

    public static final int iv_ad = 0x7f090397;

    public static final int iv_add = 0x7f090398;

    public static final int iv_add_copy = 0x7f090399;

    public static final int iv_add_self = 0x7f09039a;

    public static final int iv_amend = 0x7f09039b;

    public static final int iv_anchor_album = 0x7f09039c;

    public static final int iv_anchor_album_vip = 0x7f09039d;

    public static final int iv_anchor_avatar = 0x7f09039e;

    public static final int iv_anchor_course = 0x7f09039f;

    public static final int iv_appicon = 0x7f0903a0;

    public static final int iv_avatar = 0x7f0903a1;

    public static final int iv_ban_kuai = 0x7f0903a2;

    public static final int iv_barrage_control = 0x7f0903a3;

    public static final int iv_battery = 0x7f0903a4;

    public static final int iv_check = 0x7f0903a5;

    public static final int iv_click = 0x7f0903a6;

    public static final int iv_content = 0x7f0903a7;

    public static final int iv_cup = 0x7f0903a8;

    public static final int iv_dot = 0x7f0903a9;

    public static final int iv_edit = 0x7f0903aa;

    public static final int iv_emoji = 0x7f0903ab;

    public static final int iv_export = 0x7f0903ac;

    public static final int iv_header = 0x7f0903ad;

    public static final int iv_icon = 0x7f0903ae;

    public static final int iv_img = 0x7f0903af;

    public static final int iv_import = 0x7f0903b0;

    public static final int iv_live_ing = 0x7f0903b1;

    public static final int iv_login_onekey = 0x7f0903b2;

    public static final int iv_login_wx = 0x7f0903b3;

    public static final int iv_lottery_nav = 0x7f0903b4;

    public static final int iv_magnifier = 0x7f0903b5;

    public static final int iv_play = 0x7f0903b6;

    public static final int iv_play_voice = 0x7f0903b7;

    public static final int iv_portrait_live_close = 0x7f0903b8;

    public static final int iv_portrait_live_full = 0x7f0903b9;

    public static final int iv_qipao = 0x7f0903ba;

    /**
     * The iv_qs_ sign names form three runs in letter order of their middle word: double _0 and _1
     * at 0x7f0903bb/0x7f0903bc, multi _0 to _4 at 0x7f0903bd to 0x7f0903c1, single _0 to _4 at
     * 0x7f0903c2 to 0x7f0903c6.
     */
    public static final int iv_qs_double_select_sign_0 = 0x7f0903bb;

    public static final int iv_qs_double_select_sign_1 = 0x7f0903bc;

    public static final int iv_qs_multi_select_sign_0 = 0x7f0903bd;

    public static final int iv_qs_multi_select_sign_1 = 0x7f0903be;

    public static final int iv_qs_multi_select_sign_2 = 0x7f0903bf;

    public static final int iv_qs_multi_select_sign_3 = 0x7f0903c0;

    public static final int iv_qs_multi_select_sign_4 = 0x7f0903c1;

    public static final int iv_qs_single_select_sign_0 = 0x7f0903c2;

    public static final int iv_qs_single_select_sign_1 = 0x7f0903c3;

    public static final int iv_qs_single_select_sign_2 = 0x7f0903c4;

    public static final int iv_qs_single_select_sign_3 = 0x7f0903c5;

    public static final int iv_qs_single_select_sign_4 = 0x7f0903c6;

    public static final int iv_refresh = 0x7f0903c7;

    public static final int iv_remind = 0x7f0903c8;

    public static final int iv_replay = 0x7f0903c9;

    public static final int iv_rest = 0x7f0903ca;

    public static final int iv_route = 0x7f0903cb;

    public static final int iv_sel_time = 0x7f0903cc;

    public static final int iv_setting = 0x7f0903cd;

    public static final int iv_ss = 0x7f0903ce;

    public static final int iv_stutas = 0x7f0903cf;

    public static final int iv_tab_empty = 0x7f0903d0;

    public static final int iv_teacher = 0x7f0903d1;

    public static final int iv_type = 0x7f0903d2;

    public static final int iv_type1 = 0x7f0903d3;

    public static final int iv_ugc_dzcj = 0x7f0903d4;

    public static final int iv_ugc_icon = 0x7f0903d5;

    public static final int iv_up = 0x7f0903d6;

    public static final int iv_user = 0x7f0903d7;

    public static final int iv_user_icon = 0x7f0903d8;

    public static final int iv_user_shadow = 0x7f0903d9;

    public static final int iv_vip = 0x7f0903da;

    public static final int iv_zengge = 0x7f0903db;

    public static final int ivback = 0x7f0903dc;

    public static final int ivbanner = 0x7f0903dd;

    public static final int ivbianji = 0x7f0903de;

    public static final int ivdot = 0x7f0903df;

    /**
     * jumpToEnd (0x7f0903e0) precedes jumpToStart (0x7f0903e1), the same End-before-Start order
     * seen in BOTTOM_END and transitionToEnd.
     */
    public static final int jumpToEnd = 0x7f0903e0;

    public static final int jumpToStart = 0x7f0903e1;

    public static final int kChartView = 0x7f0903e2;

    public static final int kLineChartView = 0x7f0903e3;

    public static final int k_bufuquan = 0x7f0903e4;

    public static final int k_chengjiaoliang = 0x7f0903e5;

    public static final int k_fuquan = 0x7f0903e6;

    public static final int k_kdj = 0x7f0903e7;

    public static final int k_macd = 0x7f0903e8;

    public static final int k_main = 0x7f0903e9;

    public static final int k_main_boll = 0x7f0903ea;

    public static final int k_main_ma = 0x7f0903eb;

    public static final int k_nc = 0x7f0903ec;

    public static final int k_qianfuquan = 0x7f0903ed;

    public static final int k_zhishu = 0x7f0903ee;

    public static final int key_login = 0x7f0903ef;

    public static final int key_tv = 0x7f0903f0;

    /**
     * The six kline_tab_ names run 0x7f0903f1 to 0x7f0903f6 as big_order, big_order_month, day,
     * min, month, week; the value order is alphabetical, so iterating by value does not give a
     * period order.
     */
    public static final int kline_tab_big_order = 0x7f0903f1;

    public static final int kline_tab_big_order_month = 0x7f0903f2;

    public static final int kline_tab_day = 0x7f0903f3;

    public static final int kline_tab_min = 0x7f0903f4;

    public static final int kline_tab_month = 0x7f0903f5;

    public static final int kline_tab_week = 0x7f0903f6;

    public static final int kline_type = 0x7f0903f7;

    public static final int kp_bs_ss_account = 0x7f0903f8;

    public static final int kp_bs_ss_status = 0x7f0903f9;

    public static final int kp_bs_ss_view = 0x7f0903fa;

    public static final int kp_dd_bl_max = 0x7f0903fb;

    public static final int kp_dd_bl_recycler = 0x7f0903fc;

    public static final int kp_dd_bl_view = 0x7f0903fd;

    public static final int kp_dj_tj_max = 0x7f0903fe;

    public static final int kp_dj_tj_recycler = 0x7f0903ff;

    public static final int kp_dj_tj_view = 0x7f090400;

    public static final int kp_gj_zd_max = 0x7f090401;

    public static final int kp_gj_zd_recycler = 0x7f090402;

    public static final int kp_gj_zd_view = 0x7f090403;

    public static final int kp_jbm_max = 0x7f090404;

    public static final int kp_jbm_recycler = 0x7f090405;

    public static final int kp_jbm_view = 0x7f090406;

    public static final int kp_jc_sc_max = 0x7f090407;

    public static final int kp_jc_sc_recycler = 0x7f090408;

    public static final int kp_jc_sc_view = 0x7f090409;

    /**
     * kp_north_ names sort as one_month, one_year, six_month, three_month, time, two_year
     * (0x7f09040a to 0x7f09040f), so duration order and value order disagree and time lands
     * between three_month and two_year.
     */
    public static final int kp_north_one_month = 0x7f09040a;

    public static final int kp_north_one_year = 0x7f09040b;

    public static final int kp_north_six_month = 0x7f09040c;

    public static final int kp_north_three_month = 0x7f09040d;

    public static final int kp_north_time = 0x7f09040e;

    public static final int kp_north_two_year = 0x7f09040f;

    public static final int kp_sz_xd_max = 0x7f090410;

    public static final int kp_sz_xd_view = 0x7f090411;

    public static final int kp_sz_zd_max = 0x7f090412;

    public static final int kp_sz_zd_recycler = 0x7f090413;

    public static final int kp_sz_zd_view = 0x7f090414;

    public static final int kp_view = 0x7f090415;

    public static final int kp_zd_color = 0x7f090416;

    public static final int kp_zd_fb_fall = 0x7f090417;

    public static final int kp_zd_fb_gray = 0x7f090418;

    public static final int kp_zd_fb_green = 0x7f090419;

    public static final int kp_zd_fb_red = 0x7f09041a;

    public static final int kp_zd_fb_rise = 0x7f09041b;

    public static final int kp_zd_fb_time = 0x7f09041c;

    public static final int kp_zd_fb_view = 0x7f09041d;

    public static final int kp_zd_text = 0x7f09041e;

    public static final int kp_zdf_zz_max = 0x7f09041f;

    public static final int kp_zdf_zz_view = 0x7f090420;

    public static final int kp_zj_zd_max = 0x7f090421;

    public static final int kp_zj_zd_recycler = 0x7f090422;

    public static final int kp_zj_zd_view = 0x7f090423;

    /**
     * kp_zr_fb_1 to kp_zr_fb_5 are 0x7f090424 to 0x7f090428, contiguous and in index order.
     */
    public static final int kp_zr_fb_1 = 0x7f090424;

    public static final int kp_zr_fb_2 = 0x7f090425;

    public static final int kp_zr_fb_3 = 0x7f090426;

    public static final int kp_zr_fb_4 = 0x7f090427;

    public static final int kp_zr_fb_5 = 0x7f090428;

    public static final int kp_zt_dd_gz_recycler = 0x7f090429;

    public static final int kp_zt_dd_gz_view = 0x7f09042a;

    public static final int kp_zt_dt_max = 0x7f09042b;

    public static final int kp_zt_dt_view = 0x7f09042c;

    public static final int l11 = 0x7f09042d;

    public static final int l22 = 0x7f09042e;

    public static final int labelGroup = 0x7f09042f;

    public static final int labeled = 0x7f090430;

    public static final int largeLabel = 0x7f090431;

    public static final int lastprice = 0x7f090432;

    public static final int launch_product_query = 0x7f090433;

    public static final int lay_down = 0x7f090434;

    public static final int layout = 0x7f090435;

    public static final int layout1 = 0x7f090436;

    public static final int layout_4gplay = 0x7f090437;

    public static final int layout_activity_header = 0x7f090438;

    public static final int layout_ask_head = 0x7f090439;

    public static final int layout_ask_number = 0x7f09043a;

    public static final int layout_assessment_result = 0x7f09043b;

    public static final int layout_constrain = 0x7f09043c;

    public static final int layout_discount = 0x7f09043d;

    public static final int layout_header = 0x7f09043e;

    public static final int layout_information_list = 0x7f09043f;

    public static final int layout_money = 0x7f090440;

    public static final int layout_nested_scrollview = 0x7f090441;

    public static final int layout_process_step = 0x7f090442;

    public static final int layout_reject_reason = 0x7f090443;

    public static final int layout_reject_warn = 0x7f090444;

    public static final int layout_sign = 0x7f090445;

    public static final int layout_stroke = 0x7f090446;

    public static final int layout_timeCycle = 0x7f090447;

    public static final int layout_ugc_anchor_defalut = 0x7f090448;

    public static final int layout_ugc_anchor_error = 0x7f090449;

    public static final int layout_ugc_replay_error = 0x7f09044a;

    public static final int left = 0x7f09044b;

    public static final int leftToRight = 0x7f09044c;

    public static final int left_container_listview = 0x7f09044d;

    public static final int levelView = 0x7f09044e;

    /**
     * line (0x7f09044f), line1 (0x7f090450) and line3 (0x7f090451) are adjacent because no line2
     * is declared, so line3 is only one above line1.
     */
    public static final int line = 0x7f09044f;

    public static final int line1 = 0x7f090450;

    public static final int line3 = 0x7f090451;

    public static final int linear = 0x7f090452;

    public static final int linearLayout = 0x7f090453;

    public static final int linkman_et = 0x7f090454;

    public static final int listMode = 0x7f090455;

    public static final int list_emoji = 0x7f090456;

    public static final int list_item = 0x7f090457;

    public static final int listen_ViewPager = 0x7f090458;

    public static final int listen_answer_count = 0x7f090459;

    public static final int listen_answer_head = 0x7f09045a;

    public static final int listen_answer_info = 0x7f09045b;

    public static final int listen_answer_name = 0x7f09045c;

    public static final int listen_answer_voice_1 = 0x7f09045d;

    public static final int listen_answer_voice_2 = 0x7f09045e;

    public static final int listen_ask_content = 0x7f09045f;

    public static final int listen_ask_time = 0x7f090460;

    public static final int listen_asker_head = 0x7f090461;

    public static final int listen_asker_info_layout = 0x7f090462;

    public static final int listen_asker_name = 0x7f090463;

    public static final int listen_asker_reward = 0x7f090464;

    public static final int listen_listen_cunt = 0x7f090465;

    public static final int listen_voice_1 = 0x7f090466;

    public static final int listen_voice_1_img = 0x7f090467;

    public static final int listen_voice_2 = 0x7f090468;

    public static final int listen_voice_2_img = 0x7f090469;

    public static final int listen_voice_status = 0x7f09046a;

    public static final int listen_zan = 0x7f09046b;

    public static final int listen_zan_number = 0x7f09046c;

    public static final int listener_head1 = 0x7f09046d;

    public static final int listener_head2 = 0x7f09046e;

    public static final int listener_head3 = 0x7f09046f;

    public static final int live_barrage = 0x7f090470;

    public static final int live_portrait_container_viewpager = 0x7f090471;

    public static final int live_portrait_info_chat = 0x7f090472;

    public static final int live_portrait_info_document = 0x7f090473;

    public static final int live_portrait_info_intro = 0x7f090474;

    public static final int live_portrait_info_qa = 0x7f090475;

    public static final int live_room_layout = 0x7f090476;

    public static final int live_video_container = 0x7f090477;

    public static final int live_video_view = 0x7f090478;

    public static final int living_line_cancel = 0x7f090479;

    /**
     * Three living_line_layout groups of three names each (bare, _check, _text): layout_1 is
     * 0x7f09047a, layout_2 is 0x7f09047d and layout_3 is 0x7f090480, a stride of 3.
     */
    public static final int living_line_layout_1 = 0x7f09047a;

    public static final int living_line_layout_1_check = 0x7f09047b;

    public static final int living_line_layout_1_text = 0x7f09047c;

    public static final int living_line_layout_2 = 0x7f09047d;

    public static final int living_line_layout_2_check = 0x7f09047e;

    public static final int living_line_layout_2_text = 0x7f09047f;

    public static final int living_line_layout_3 = 0x7f090480;

    public static final int living_line_layout_3_check = 0x7f090481;

    public static final int living_line_layout_3_text = 0x7f090482;

    public static final int ll = 0x7f090483;

    public static final int ll1 = 0x7f090484;

    public static final int ll2 = 0x7f090485;

    public static final int ll3 = 0x7f090486;

    public static final int ll4 = 0x7f090487;

    public static final int llBottom = 0x7f090488;

    public static final int llCheck = 0x7f090489;

    public static final int llHS = 0x7f09048a;

    public static final int llLogin = 0x7f09048b;

    public static final int llSelect = 0x7f09048c;

    public static final int llTry = 0x7f09048d;

    public static final int llVIP = 0x7f09048e;

    /**
     * ll_JGB (0x7f09048f) precedes ll_add (0x7f090490) because the capital 'J' is below lowercase
     * 'a'.
     */
    public static final int ll_JGB = 0x7f09048f;

    public static final int ll_add = 0x7f090490;

    public static final int ll_address = 0x7f090491;

    public static final int ll_answer = 0x7f090492;

    public static final int ll_ave_line = 0x7f090493;

    public static final int ll_bind_hint = 0x7f090494;

    public static final int ll_birthday = 0x7f090495;

    public static final int ll_bottom = 0x7f090496;

    public static final int ll_buttom = 0x7f090497;

    public static final int ll_channel = 0x7f090498;

    public static final int ll_click = 0x7f090499;

    public static final int ll_code_name = 0x7f09049a;

    public static final int ll_company_notification = 0x7f09049b;

    public static final int ll_compare = 0x7f09049c;

    public static final int ll_compare_revenue = 0x7f09049d;

    public static final int ll_crosshairs = 0x7f09049e;

    public static final int ll_culling = 0x7f09049f;

    public static final int ll_dynamic = 0x7f0904a0;

    public static final int ll_dz = 0x7f0904a1;

    public static final int ll_email = 0x7f0904a2;

    public static final int ll_exit = 0x7f0904a3;

    public static final int ll_fans = 0x7f0904a4;

    public static final int ll_float = 0x7f0904a5;

    public static final int ll_fundamental_date = 0x7f0904a6;

    public static final int ll_gray = 0x7f0904a7;

    public static final int ll_green = 0x7f0904a8;

    public static final int ll_group = 0x7f0904a9;

    public static final int ll_header = 0x7f0904aa;

    public static final int ll_index_peratio = 0x7f0904ab;

    public static final int ll_input_box = 0x7f0904ac;

    public static final int ll_item = 0x7f0904ad;

    public static final int ll_liandong = 0x7f0904ae;

    public static final int ll_line = 0x7f0904af;

    public static final int ll_logout = 0x7f0904b0;

    public static final int ll_lottery_lose = 0x7f0904b1;

    public static final int ll_lottery_win = 0x7f0904b2;

    public static final int ll_mobile = 0x7f0904b3;

    public static final int ll_new_price = 0x7f0904b4;

    public static final int ll_news = 0x7f0904b5;

    public static final int ll_nickname = 0x7f0904b6;

    public static final int ll_one_year_change = 0x7f0904b7;

    public static final int ll_op_turnoverrate = 0x7f0904b8;

    public static final int ll_other_bottom = 0x7f0904b9;

    public static final int ll_partners = 0x7f0904ba;

    public static final int ll_pay_name = 0x7f0904bb;

    public static final int ll_pc_live_msg_layout = 0x7f0904bc;

    public static final int ll_pc_replay_msg_layout = 0x7f0904bd;

    public static final int ll_popularity = 0x7f0904be;

    public static final int ll_press_release = 0x7f0904bf;

    public static final int ll_price_down_up = 0x7f0904c0;

    public static final int ll_price_down_up_copy = 0x7f0904c1;

    public static final int ll_privacy = 0x7f0904c2;

    public static final int ll_qa_single_layout = 0x7f0904c3;

    public static final int ll_qs_checkboxs = 0x7f0904c4;

    public static final int ll_red = 0x7f0904c5;

    public static final int ll_remind_zqxs = 0x7f0904c6;

    public static final int ll_search = 0x7f0904c7;

    public static final int ll_select_tab = 0x7f0904c8;

    public static final int ll_selecte_num = 0x7f0904c9;

    public static final int ll_selected = 0x7f0904ca;

    public static final int ll_sex = 0x7f0904cb;

    public static final int ll_speak = 0x7f0904cc;

    public static final int ll_stock = 0x7f0904cd;

    public static final int ll_stock_bottom = 0x7f0904ce;

    public static final int ll_stock_content = 0x7f0904cf;

    public static final int ll_stock_down_up = 0x7f0904d0;

    public static final int ll_stock_down_up_copy = 0x7f0904d1;

    public static final int ll_switch = 0x7f0904d2;

    public static final int ll_time = 0x7f0904d3;

    public static final int ll_title = 0x7f0904d4;

    public static final int ll_title_layout = 0x7f0904d5;

    public static final int ll_to_stock_des = 0x7f0904d6;

    public static final int ll_top_root = 0x7f0904d7;

    public static final int ll_total_market_value = 0x7f0904d8;

    public static final int ll_try = 0x7f0904d9;

    public static final int ll_up_down = 0x7f0904da;

    public static final int ll_user_info = 0x7f0904db;

    public static final int llayout = 0x7f0904dc;

    public static final int llcontact_us = 0x7f0904dd;

    public static final int llempty = 0x7f0904de;

    public static final int llfengkou = 0x7f0904df;

    public static final int llhelp_center = 0x7f0904e0;

    public static final int llzqxs = 0x7f0904e1;

    public static final int load_more = 0x7f0904e2;

    public static final int load_more_load_complete_view = 0x7f0904e3;

    public static final int load_more_load_end_view = 0x7f0904e4;

    public static final int load_more_load_fail_view = 0x7f0904e5;

    public static final int load_more_loading_view = 0x7f0904e6;

    public static final int loading = 0x7f0904e7;

    public static final int loadingText = 0x7f0904e8;

    public static final int loading_image = 0x7f0904e9;

    public static final int loading_progress = 0x7f0904ea;

    public static final int loading_text = 0x7f0904eb;

    public static final int loading_view = 0x7f0904ec;

    public static final int lock = 0x7f0904ed;

    public static final int login = 0x7f0904ee;

    public static final int loginBtn = 0x7f0904ef;

    public static final int login_or_register = 0x7f0904f0;

    public static final int login_out = 0x7f0904f1;

    public static final int login_picture = 0x7f0904f2;

    public static final int login_tip = 0x7f0904f3;

    public static final int loginout = 0x7f0904f4;

    public static final int logout = 0x7f0904f5;

    public static final int look_at_stocks = 0x7f0904f6;

    public static final int lottery_close = 0x7f0904f7;

    public static final int lottery_code = 0x7f0904f8;

    public static final int lottery_nav_tips = 0x7f0904f9;

    public static final int lottery_winnner_name = 0x7f0904fa;

    public static final int lowest = 0x7f0904fb;

    public static final int lowest_value = 0x7f0904fc;

    public static final int lv_news = 0x7f0904fd;

    public static final int lv_produce = 0x7f0904fe;

    /**
     * ly_four, ly_one and ly_three are 0x7f0904ff, 0x7f090500 and 0x7f090501, but ly_two is
     * 0x7f090504 because ly_top_rv_stock and ly_top_rv_stock_copy sort between "th" and "tw";
     * word-numbered names do not form a numeric range.
     */
    public static final int ly_four = 0x7f0904ff;

    public static final int ly_one = 0x7f090500;

    public static final int ly_three = 0x7f090501;

    public static final int ly_top_rv_stock = 0x7f090502;

    public static final int ly_top_rv_stock_copy = 0x7f090503;

    public static final int ly_two = 0x7f090504;

    public static final int mAppbar = 0x7f090505;

    public static final int mPhoneview = 0x7f090506;

    public static final int main_boll_chose = 0x7f090507;

    public static final int main_boll_layout = 0x7f090508;

    public static final int main_ma_chose = 0x7f090509;

    public static final int main_ma_layout = 0x7f09050a;

    public static final int manage_block_line = 0x7f09050b;

    public static final int manage_group = 0x7f09050c;

    public static final int manage_stocks = 0x7f09050d;

    public static final int manage_title = 0x7f09050e;

    public static final int market_detail_date = 0x7f09050f;

    public static final int market_detail_name = 0x7f090510;

    public static final int market_detail_share = 0x7f090511;

    public static final int masked = 0x7f090512;

    public static final int material_clock_display = 0x7f090513;

    public static final int material_clock_face = 0x7f090514;

    public static final int material_clock_hand = 0x7f090515;

    public static final int material_clock_period_am_button = 0x7f090516;

    public static final int material_clock_period_pm_button = 0x7f090517;

    public static final int material_clock_period_toggle = 0x7f090518;

    public static final int material_hour_text_input = 0x7f090519;

    public static final int material_hour_tv = 0x7f09051a;

    public static final int material_label = 0x7f09051b;

    public static final int material_minute_text_input = 0x7f09051c;

    public static final int material_minute_tv = 0x7f09051d;

    public static final int material_textinput_timepicker = 0x7f09051e;

    public static final int material_timepicker_cancel_button = 0x7f09051f;

    public static final int material_timepicker_container = 0x7f090520;

    public static final int material_timepicker_edit_text = 0x7f090521;

    public static final int material_timepicker_mode_button = 0x7f090522;

    public static final int material_timepicker_ok_button = 0x7f090523;

    public static final int material_timepicker_view = 0x7f090524;

    public static final int material_value_index = 0x7f090525;

    public static final int media_actions = 0x7f090526;

    public static final int message = 0x7f090527;

    public static final int messageText = 0x7f090528;

    public static final int message_chat_listview = 0x7f090529;

    public static final int middle = 0x7f09052a;

    public static final int mini = 0x7f09052b;

    public static final int month_grid = 0x7f09052c;

    public static final int month_navigation_bar = 0x7f09052d;

    public static final int month_navigation_fragment_toggle = 0x7f09052e;

    public static final int month_navigation_next = 0x7f09052f;

    public static final int month_navigation_previous = 0x7f090530;

    public static final int month_np = 0x7f090531;

    public static final int month_title = 0x7f090532;

    public static final int more_function_layout = 0x7f090533;

    public static final int more_login = 0x7f090534;

    public static final int motion_base = 0x7f090535;

    public static final int msg_center_pager = 0x7f090536;

    public static final int msg_center_tab = 0x7f090537;

    public static final int msg_tv = 0x7f090538;

    public static final int mtrl_anchor_parent = 0x7f090539;

    public static final int mtrl_calendar_day_selector_frame = 0x7f09053a;

    public static final int mtrl_calendar_days_of_week = 0x7f09053b;

    public static final int mtrl_calendar_frame = 0x7f09053c;

    public static final int mtrl_calendar_main_pane = 0x7f09053d;

    public static final int mtrl_calendar_months = 0x7f09053e;

    public static final int mtrl_calendar_selection_frame = 0x7f09053f;

    public static final int mtrl_calendar_text_input_frame = 0x7f090540;

    public static final int mtrl_calendar_year_selector_frame = 0x7f090541;

    public static final int mtrl_card_checked_layer_id = 0x7f090542;

    public static final int mtrl_child_content_container = 0x7f090543;

    public static final int mtrl_internal_children_alpha_tag = 0x7f090544;

    public static final int mtrl_motion_snapshot_view = 0x7f090545;

    public static final int mtrl_picker_fullscreen = 0x7f090546;

    public static final int mtrl_picker_header = 0x7f090547;

    public static final int mtrl_picker_header_selection_text = 0x7f090548;

    public static final int mtrl_picker_header_title_and_selection = 0x7f090549;

    public static final int mtrl_picker_header_toggle = 0x7f09054a;

    public static final int mtrl_picker_text_input_date = 0x7f09054b;

    public static final int mtrl_picker_text_input_range_end = 0x7f09054c;

    public static final int mtrl_picker_text_input_range_start = 0x7f09054d;

    public static final int mtrl_picker_title_text = 0x7f09054e;

    public static final int mtrl_view_tag_bottom_padding = 0x7f09054f;

    public static final int multiply = 0x7f090550;

    public static final int my_integral_score = 0x7f090551;

    public static final int my_listen_answer_head = 0x7f090552;

    public static final int my_listen_answer_info = 0x7f090553;

    public static final int my_listen_answer_name = 0x7f090554;

    public static final int my_listen_answer_time = 0x7f090555;

    public static final int my_listen_answer_voice_1 = 0x7f090556;

    public static final int my_listen_answer_voice_2 = 0x7f090557;

    public static final int my_listen_ask_content = 0x7f090558;

    public static final int my_listen_ask_time = 0x7f090559;

    public static final int my_listen_asker_head = 0x7f09055a;

    public static final int my_listen_asker_info_layout = 0x7f09055b;

    public static final int my_listen_asker_name = 0x7f09055c;

    public static final int my_listen_asker_reward = 0x7f09055d;

    public static final int my_listen_listen_cunt = 0x7f09055e;

    public static final int my_listen_listener_head1 = 0x7f09055f;

    public static final int my_listen_listener_head2 = 0x7f090560;

    public static final int my_listen_listener_head3 = 0x7f090561;

    public static final int my_listen_pay_amount = 0x7f090562;

    public static final int my_listen_share = 0x7f090563;

    public static final int my_listen_voice_1 = 0x7f090564;

    public static final int my_listen_voice_2 = 0x7f090565;

    public static final int my_listen_voice_status = 0x7f090566;

    public static final int my_source_author = 0x7f090567;

    public static final int my_source_cover = 0x7f090568;

    public static final int my_source_label = 0x7f090569;

    public static final int my_source_living_layout = 0x7f09056a;

    public static final int my_source_living_time = 0x7f09056b;

    public static final int my_source_name = 0x7f09056c;

    public static final int my_source_remind_btn = 0x7f09056d;

    public static final int my_source_remind_layout = 0x7f09056e;

    public static final int my_strategy_refresh = 0x7f09056f;

    public static final int name = 0x7f090570;

    public static final int navigation_header_container = 0x7f090571;

    public static final int negative = 0x7f090572;

    /**
     * negative, negativeBtn and negativeLayout (0x7f090572 to 0x7f090574) mirror positive,
     * positiveBtn and positiveLayout (0x7f0905e0 to 0x7f0905e2); each positive name is 110 (0x6e)
     * above its negative twin in this listing.
     */
    public static final int negativeBtn = 0x7f090573;

    public static final int negativeLayout = 0x7f090574;

    public static final int net_warning_layout = 0x7f090575;

    public static final int never = 0x7f090576;

    public static final int new_bond_stock = 0x7f090577;

    public static final int new_bond_stock_recycler = 0x7f090578;

    public static final int new_bond_stock_text = 0x7f090579;

    public static final int new_find_7_24_recycler = 0x7f09057a;

    public static final int new_find_info_banner = 0x7f09057b;

    public static final int new_find_jin_gang_pager = 0x7f09057c;

    public static final int new_find_msg = 0x7f09057d;

    public static final int new_find_pager = 0x7f09057e;

    public static final int new_find_refresh = 0x7f09057f;

    public static final int new_find_tab = 0x7f090580;

    public static final int new_find_up_layout = 0x7f090581;

    public static final int new_find_up_more = 0x7f090582;

    public static final int new_find_up_recycler = 0x7f090583;

    public static final int new_find_up_time = 0x7f090584;

    public static final int next_cover = 0x7f090585;

    public static final int next_play_now = 0x7f090586;

    public static final int next_title = 0x7f090587;

    public static final int nl_search_result = 0x7f090588;

    public static final int noScroll = 0x7f090589;

    public static final int no_more_view = 0x7f09058a;

    public static final int no_vip_buy = 0x7f09058b;

    public static final int no_vip_cancel = 0x7f09058c;

    public static final int none = 0x7f09058d;

    public static final int normal = 0x7f09058e;

    public static final int not_login = 0x7f09058f;

    public static final int notice = 0x7f090590;

    public static final int notification_background = 0x7f090591;

    public static final int notification_main_column = 0x7f090592;

    public static final int notification_main_column_container = 0x7f090593;

    public static final int nowrap = 0x7f090594;

    public static final int np = 0x7f090595;

    public static final int np_down_up = 0x7f090596;

    public static final int np_down_up_copy = 0x7f090597;

    public static final int np_numberpicker_input = 0x7f090598;

    public static final int ns_layout = 0x7f090599;

    public static final int off = 0x7f09059a;

    public static final int on = 0x7f09059b;

    public static final int onAttachStateChangeListener = 0x7f09059c;

    public static final int onDateChanged = 0x7f09059d;

    public static final int online_count = 0x7f09059e;

    public static final int online_status = 0x7f09059f;

    public static final int option_checkbox = 0x7f0905a0;

    public static final int option_container = 0x7f0905a1;

    public static final int option_content = 0x7f0905a2;

    public static final int option_desc = 0x7f0905a3;

    public static final int option_radio = 0x7f0905a4;

    public static final int or = 0x7f0905a5;

    public static final int order_comment_count = 0x7f0905a6;

    public static final int order_comprehensive = 0x7f0905a7;

    public static final int order_new_cource = 0x7f0905a8;

    public static final int other_head = 0x7f0905a9;

    public static final int other_web_close = 0x7f0905aa;

    public static final int other_web_url = 0x7f0905ab;

    public static final int other_web_url_layout = 0x7f0905ac;

    public static final int outline = 0x7f0905ad;

    public static final int outvol = 0x7f0905ae;

    public static final int outvol_value = 0x7f0905af;

    public static final int outward = 0x7f0905b0;

    public static final int packed = 0x7f0905b1;

    public static final int parallax = 0x7f0905b2;

    public static final int parent = 0x7f0905b3;

    public static final int parentPanel = 0x7f0905b4;

    public static final int parentRelative = 0x7f0905b5;

    public static final int parent_matrix = 0x7f0905b6;

    public static final int password = 0x7f0905b7;

    public static final int password_toggle = 0x7f0905b8;

    public static final int path = 0x7f0905b9;

    public static final int pathRelative = 0x7f0905ba;

    public static final int payMarks = 0x7f0905bb;

    public static final int payNumber = 0x7f0905bc;

    public static final int payOldNumber = 0x7f0905bd;

    public static final int payTips = 0x7f0905be;

    public static final int pc_chat_img = 0x7f0905bf;

    public static final int pc_chat_single_msg = 0x7f0905c0;

    public static final int pc_chat_system_broadcast = 0x7f0905c1;

    public static final int peekHeight = 0x7f0905c2;

    public static final int peratio = 0x7f0905c3;

    public static final int peratio_value = 0x7f0905c4;

    public static final int peratio_value_stock = 0x7f0905c5;

    public static final int percent = 0x7f0905c6;

    public static final int permissionIcon = 0x7f0905c7;

    public static final int permissionText = 0x7f0905c8;

    public static final int permissionsLayout = 0x7f0905c9;

    public static final int pic = 0x7f0905ca;

    public static final int pillarView = 0x7f0905cb;

    public static final int pin = 0x7f0905cc;

    public static final int plate_chose_confirm = 0x7f0905cd;

    public static final int plate_chose_count = 0x7f0905ce;

    public static final int plate_chose_down = 0x7f0905cf;

    public static final int plate_chose_pager = 0x7f0905d0;

    public static final int plate_chose_tab = 0x7f0905d1;

    public static final int plate_chose_up = 0x7f0905d2;

    public static final int play_speed = 0x7f0905d3;

    public static final int player = 0x7f0905d4;

    public static final int player_container = 0x7f0905d5;

    public static final int pop_camera = 0x7f0905d6;

    public static final int pop_chat = 0x7f0905d7;

    public static final int pop_delete = 0x7f0905d8;

    public static final int pop_edit_zb = 0x7f0905d9;

    public static final int pop_price_recycler = 0x7f0905da;

    public static final int pop_rename = 0x7f0905db;

    public static final int pop_sangzhao = 0x7f0905dc;

    public static final int pop_scan = 0x7f0905dd;

    public static final int portrait_live_bottom = 0x7f0905de;

    public static final int position = 0x7f0905df;

    public static final int positive = 0x7f0905e0;

    public static final int positiveBtn = 0x7f0905e1;

    public static final int positiveLayout = 0x7f0905e2;

    public static final int postLayout = 0x7f0905e3;

    public static final int postcode_et = 0x7f0905e4;

    public static final int prepare_view = 0x7f0905e5;

    public static final int preview_view = 0x7f0905e6;

    public static final int private_chat_layout = 0x7f0905e7;

    public static final int pro_percent = 0x7f0905e8;

    public static final int product_flow_layout = 0x7f0905e9;

    public static final int product_name = 0x7f0905ea;

    public static final int progress_assessment = 0x7f0905eb;

    public static final int progress_bar = 0x7f0905ec;

    public static final int progress_circular = 0x7f0905ed;

    public static final int progress_horizontal = 0x7f0905ee;

    public static final int progress_load = 0x7f0905ef;

    public static final int ptrFrameLayout = 0x7f0905f0;

    public static final int ptrRecyclerView = 0x7f0905f1;

    public static final int ptrScrollView = 0x7f0905f2;

    public static final int ptr_classic_header_rotate_view = 0x7f0905f3;

    public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0905f4;

    public static final int ptr_classic_header_rotate_view_header_text = 0x7f0905f5;

    public static final int ptr_classic_header_rotate_view_header_title = 0x7f0905f6;

    public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0905f7;

    public static final int ptr_scrollview = 0x7f0905f8;

    public static final int pull_out = 0x7f0905f9;

    public static final int pull_to_refresh_progress = 0x7f0905fa;

    public static final int pull_to_refresh_text = 0x7f0905fb;

    public static final int push_open_checkbox = 0x7f0905fc;

    public static final int push_open_layout = 0x7f0905fd;

    public static final int push_open_line = 0x7f0905fe;

    public static final int qa_separate_line = 0x7f0905ff;

    public static final int qs_close = 0x7f090600;

    public static final int qs_select_layout = 0x7f090601;

    public static final int qs_select_nav = 0x7f090602;

    public static final int qs_summary_count = 0x7f090603;

    public static final int qs_summary_layout = 0x7f090604;

    public static final int qs_summary_list = 0x7f090605;

    public static final int qs_summary_nav = 0x7f090606;

    public static final int qs_summary_order = 0x7f090607;

    public static final int qs_summary_progressBar = 0x7f090608;

    public static final int qs_vote_people_number = 0x7f090609;

    public static final int questionReward = 0x7f09060a;

    public static final int questionTooLongTips = 0x7f09060b;

    public static final int questioner_avatar = 0x7f09060c;

    public static final int questioner_content = 0x7f09060d;

    public static final int questioner_name = 0x7f09060e;

    public static final int questioner_time = 0x7f09060f;

    public static final int questionnaire_list = 0x7f090610;

    public static final int questionnaire_title = 0x7f090611;

    public static final int quit = 0x7f090612;

    public static final int radarView = 0x7f090613;

    public static final int radio = 0x7f090614;

    public static final int ratio = 0x7f090615;

    /**
     * rb_double_0 and rb_double_1 are 0x7f090616/0x7f090617, then rb_multi_0 to rb_multi_4 run
     * 0x7f090618 to 0x7f09061c, the same double-before-multi order as the iv_qs_ and rl_qs_ runs.
     */
    public static final int rb_double_0 = 0x7f090616;

    public static final int rb_double_1 = 0x7f090617;

    public static final int rb_multi_0 = 0x7f090618;

    public static final int rb_multi_1 = 0x7f090619;

    public static final int rb_multi_2 = 0x7f09061a;

    public static final int rb_multi_3 = 0x7f09061b;

    public static final int rb_multi_4 = 0x7f09061c;

    public static final int rc_lists = 0x7f09061d;

    public static final int reanswer_rb = 0x7f09061e;

    public static final int reason = 0x7f09061f;

    public static final int rec_class_author = 0x7f090620;

    public static final int rec_class_icon = 0x7f090621;

    public static final int rec_class_price = 0x7f090622;

    public static final int rec_class_sell = 0x7f090623;

    public static final int rec_class_title = 0x7f090624;

    public static final int rec_dis_content = 0x7f090625;

    public static final int rec_dis_cover = 0x7f090626;

    public static final int rec_dis_time = 0x7f090627;

    public static final int rec_dis_title = 0x7f090628;

    public static final int recommend_cash = 0x7f090629;

    public static final int recommend_coupon = 0x7f09062a;

    public static final int recommend_line = 0x7f09062b;

    public static final int recommend_status = 0x7f09062c;

    public static final int recommend_strategy_refresh = 0x7f09062d;

    public static final int recommend_time = 0x7f09062e;

    public static final int recommend_title = 0x7f09062f;

    public static final int record_amount = 0x7f090630;

    public static final int record_fail_reason = 0x7f090631;

    public static final int record_status = 0x7f090632;

    public static final int record_time = 0x7f090633;

    public static final int record_time_title = 0x7f090634;

    public static final int record_title = 0x7f090635;

    public static final int rectangle = 0x7f090636;

    public static final int rectangles = 0x7f090637;

    public static final int recx = 0x7f090638;

    public static final int recyclerContent = 0x7f090639;

    public static final int recyclerView = 0x7f09063a;

    public static final int recyclerview_item_list = 0x7f09063b;

    /**
     * recycleview1 to recycleview4 take 0x7f09063c to 0x7f09063f, after recyclerview_item_list
     * (0x7f09063b) because 'r' sorts before 'v'.
     */
    public static final int recycleview1 = 0x7f09063c;

    public static final int recycleview2 = 0x7f09063d;

    public static final int recycleview3 = 0x7f09063e;

    public static final int recycleview4 = 0x7f09063f;

    public static final int refresh = 0x7f090640;

    public static final int refresh_layout = 0x7f090641;

    public static final int register = 0x7f090642;

    public static final int register_complete = 0x7f090643;

    public static final int replay_current_time = 0x7f090644;

    public static final int replay_duration = 0x7f090645;

    public static final int replay_play_icon = 0x7f090646;

    public static final int replay_progressbar = 0x7f090647;

    public static final int replay_room_layout = 0x7f090648;

    public static final int replay_speed = 0x7f090649;

    public static final int replay_video_view = 0x7f09064a;

    public static final int restart_preview = 0x7f09064b;

    public static final int result_amount = 0x7f09064c;

    public static final int result_content = 0x7f09064d;

    public static final int result_know = 0x7f09064e;

    public static final int result_suggest = 0x7f09064f;

    public static final int result_time = 0x7f090650;

    public static final int return_scan_result = 0x7f090651;

    public static final int reverseSawtooth = 0x7f090652;

    public static final int rg_infos_tag = 0x7f090653;

    public static final int rg_qs_double = 0x7f090654;

    public static final int rg_qs_multi = 0x7f090655;

    /**
     * right, rightToLeft, rightTv and right_container_listview run 0x7f090656 to 0x7f090659: "To"
     * precedes "Tv" since 'o' is below 'v', and the '_' variant follows both.
     */
    public static final int right = 0x7f090656;

    public static final int rightToLeft = 0x7f090657;

    public static final int rightTv = 0x7f090658;

    public static final int right_container_listview = 0x7f090659;

    public static final int right_icon = 0x7f09065a;

    public static final int right_side = 0x7f09065b;

    public static final int rl = 0x7f09065c;

    public static final int rl_attention = 0x7f09065d;

    public static final int rl_chat = 0x7f09065e;

    public static final int rl_constact = 0x7f09065f;

    public static final int rl_histroy = 0x7f090660;

    public static final int rl_layout_item_list = 0x7f090661;

    public static final int rl_lottery_nav = 0x7f090662;

    public static final int rl_msg = 0x7f090663;

    public static final int rl_msg_vibrate = 0x7f090664;

    public static final int rl_msg_voice = 0x7f090665;

    public static final int rl_pc_live_top_layout = 0x7f090666;

    public static final int rl_portrait_live_bottom_layout = 0x7f090667;

    public static final int rl_portrait_live_top_layout = 0x7f090668;

    public static final int rl_qa_input_layout = 0x7f090669;

    /**
     * rl_qs_mulit_select_0 to _4 occupy 0x7f09066a to 0x7f09066e and rl_qs_single_select_0 to _4
     * occupy 0x7f09066f to 0x7f090673, two contiguous index-ordered runs of five.
     */
    public static final int rl_qs_mulit_select_0 = 0x7f09066a;

    public static final int rl_qs_mulit_select_1 = 0x7f09066b;

    public static final int rl_qs_mulit_select_2 = 0x7f09066c;

    public static final int rl_qs_mulit_select_3 = 0x7f09066d;

    public static final int rl_qs_mulit_select_4 = 0x7f09066e;

    public static final int rl_qs_single_select_0 = 0x7f09066f;

    public static final int rl_qs_single_select_1 = 0x7f090670;

    public static final int rl_qs_single_select_2 = 0x7f090671;

    public static final int rl_qs_single_select_3 = 0x7f090672;

    public static final int rl_qs_single_select_4 = 0x7f090673;

    public static final int rl_search = 0x7f090674;

    public static final int rl_sign = 0x7f090675;

    public static final int rl_user = 0x7f090676;

    public static final int rl_video_container = 0x7f090677;

    public static final int rl_vote = 0x7f090678;

    public static final int rl_water = 0x7f090679;

    public static final int rollcall_end = 0x7f09067a;

    public static final int rollcall_reverse_time = 0x7f09067b;

    public static final int rounded = 0x7f09067c;

    public static final int row = 0x7f09067d;

    public static final int row_index_key = 0x7f09067e;

    /**
     * row (0x7f09067d) and row_reverse (0x7f09067f) are two apart because row_index_key
     * (0x7f09067e) sorts between them, unlike column/column_reverse.
     */
    public static final int row_reverse = 0x7f09067f;

    public static final int rule_content = 0x7f090680;

    public static final int rv_indicators = 0x7f090681;

    public static final int rv_item_right = 0x7f090682;

    public static final int rv_qa_container = 0x7f090683;

    public static final int rv_question_option = 0x7f090684;

    public static final int rv_search_all = 0x7f090685;

    public static final int rv_search_part_item = 0x7f090686;

    public static final int rv_search_part_tab = 0x7f090687;

    public static final int rv_stock = 0x7f090688;

    public static final int rv_stock_detail = 0x7f090689;

    public static final int rv_top_tab_ = 0x7f09068a;

    public static final int sa_compare_revenue = 0x7f09068b;

    public static final int sa_down_up = 0x7f09068c;

    public static final int sa_down_up_copy = 0x7f09068d;

    public static final int sa_downup = 0x7f09068e;

    public static final int sa_fundamental_date = 0x7f09068f;

    public static final int sa_index_peratio = 0x7f090690;

    public static final int sa_new_price = 0x7f090691;

    public static final int sa_one_year_change = 0x7f090692;

    public static final int sa_op_turnoverrate = 0x7f090693;

    public static final int sa_total_market_value = 0x7f090694;

    public static final int sa_up_down = 0x7f090695;

    public static final int save_non_transition_alpha = 0x7f090696;

    public static final int save_overlay_view = 0x7f090697;

    public static final int sawtooth = 0x7f090698;

    /**
     * Lowercase scale (0x7f090699) is unrelated to Scale (0x7f09001f).
     */
    public static final int scale = 0x7f090699;

    public static final int scan_ercode = 0x7f09069a;

    public static final int scan_light = 0x7f09069b;

    public static final int scan_pic = 0x7f09069c;

    public static final int screen = 0x7f09069d;

    public static final int scroll = 0x7f09069e;

    public static final int scrollIndicatorDown = 0x7f09069f;

    public static final int scrollIndicatorUp = 0x7f0906a0;

    public static final int scrollView = 0x7f0906a1;

    public static final int scrollable = 0x7f0906a2;

    public static final int scroollContainter = 0x7f0906a3;

    public static final int search = 0x7f0906a4;

    public static final int search_badge = 0x7f0906a5;

    public static final int search_bar = 0x7f0906a6;

    public static final int search_book_contents_failed = 0x7f0906a7;

    public static final int search_book_contents_succeeded = 0x7f0906a8;

    public static final int search_button = 0x7f0906a9;

    public static final int search_close_btn = 0x7f0906aa;

    public static final int search_edit_frame = 0x7f0906ab;

    public static final int search_go_btn = 0x7f0906ac;

    public static final int search_key = 0x7f0906ad;

    public static final int search_list = 0x7f0906ae;

    public static final int search_mag_icon = 0x7f0906af;

    public static final int search_plate = 0x7f0906b0;

    public static final int search_src_text = 0x7f0906b1;

    public static final int search_voice_btn = 0x7f0906b2;

    public static final int second_guest_head = 0x7f0906b3;

    public static final int second_guest_layout = 0x7f0906b4;

    public static final int second_guest_name = 0x7f0906b5;

    public static final int second_guest_praise = 0x7f0906b6;

    public static final int seekBar = 0x7f0906b7;

    public static final int select_count = 0x7f0906b8;

    public static final int select_dialog_listview = 0x7f0906b9;

    public static final int select_photo_tv = 0x7f0906ba;

    public static final int select_precent = 0x7f0906bb;

    public static final int select_proportion = 0x7f0906bc;

    public static final int selected = 0x7f0906bd;

    public static final int selected_view = 0x7f0906be;

    public static final int selection_type = 0x7f0906bf;

    public static final int self_qa_invisible = 0x7f0906c0;

    public static final int self_select = 0x7f0906c1;

    /**
     * The sellN groups follow the same four-name shape as buyN: sell1 is 0x7f0906c2, sell2 is
     * 0x7f0906c6, a stride of 4, and sell1 sits 1497 above buy1.
     */
    public static final int sell1 = 0x7f0906c2;

    public static final int sell1_bg = 0x7f0906c3;

    public static final int sell1_num = 0x7f0906c4;

    public static final int sell1_price = 0x7f0906c5;

    public static final int sell2 = 0x7f0906c6;

    public static final int sell2_bg = 0x7f0906c7;

    public static final int sell2_num = 0x7f0906c8;

    public static final int sell2_price = 0x7f0906c9;

    public static final int sell3 = 0x7f0906ca;

    public static final int sell3_bg = 0x7f0906cb;

    public static final int sell3_num = 0x7f0906cc;

    public static final int sell3_price = 0x7f0906cd;

    public static final int sell4 = 0x7f0906ce;

    public static final int sell4_bg = 0x7f0906cf;

    public static final int sell4_num = 0x7f0906d0;

    public static final int sell4_price = 0x7f0906d1;

    /**
     * sell5 = sell1 + 16 (0x7f0906c2 + 0x10 = 0x7f0906d2); sell5_price at 0x7f0906d5 ends the run
     * before send_sms.
     */
    public static final int sell5 = 0x7f0906d2;

    public static final int sell5_bg = 0x7f0906d3;

    public static final int sell5_num = 0x7f0906d4;

    public static final int sell5_price = 0x7f0906d5;

    public static final int send_sms = 0x7f0906d6;

    public static final int sendmail = 0x7f0906d7;

    public static final int sh_top = 0x7f0906d8;

    public static final int shadow = 0x7f0906d9;

    public static final int shareView = 0x7f0906da;

    public static final int shares_content = 0x7f0906db;

    public static final int shares_name = 0x7f0906dc;

    public static final int shares_risk = 0x7f0906dd;

    public static final int shares_risk_btn = 0x7f0906de;

    public static final int shares_score = 0x7f0906df;

    public static final int shares_score_text = 0x7f0906e0;

    public static final int shares_type = 0x7f0906e1;

    public static final int shares_up = 0x7f0906e2;

    public static final int shortcut = 0x7f0906e3;

    public static final int showCustom = 0x7f0906e4;

    public static final int showHome = 0x7f0906e5;

    public static final int showTitle = 0x7f0906e6;

    public static final int showWithClose = 0x7f0906e7;

    public static final int showWithTouch = 0x7f0906e8;

    public static final int sign_content = 0x7f0906e9;

    public static final int signature_view = 0x7f0906ea;

    public static final int sin = 0x7f0906eb;

    public static final int skipCollapsed = 0x7f0906ec;

    public static final int sl_view = 0x7f0906ed;

    public static final int slide = 0x7f0906ee;

    public static final int smallLabel = 0x7f0906ef;

    public static final int snackbar_action = 0x7f0906f0;

    public static final int snackbar_text = 0x7f0906f1;

    public static final int snap = 0x7f0906f2;

    public static final int snapMargins = 0x7f0906f3;

    public static final int source_author = 0x7f0906f4;

    public static final int source_buy_count = 0x7f0906f5;

    public static final int source_cover = 0x7f0906f6;

    public static final int source_has_buy = 0x7f0906f7;

    public static final int source_label = 0x7f0906f8;

    public static final int source_name = 0x7f0906f9;

    public static final int source_price = 0x7f0906fa;

    public static final int space_around = 0x7f0906fb;

    public static final int space_between = 0x7f0906fc;

    public static final int space_evenly = 0x7f0906fd;

    public static final int spacer = 0x7f0906fe;

    public static final int speed_2_0 = 0x7f0906ff;

    public static final int spline = 0x7f090700;

    public static final int split_action_bar = 0x7f090701;

    public static final int spread = 0x7f090702;

    public static final int spread_inside = 0x7f090703;

    public static final int square = 0x7f090704;

    public static final int src_atop = 0x7f090705;

    public static final int src_in = 0x7f090706;

    public static final int src_over = 0x7f090707;

    public static final int srl_classics_arrow = 0x7f090708;

    public static final int srl_classics_center = 0x7f090709;

    public static final int srl_classics_progress = 0x7f09070a;

    public static final int srl_classics_title = 0x7f09070b;

    public static final int srl_classics_update = 0x7f09070c;

    public static final int srl_tag = 0x7f09070d;

    public static final int ss_search_edit = 0x7f09070e;

    public static final int sszt_status = 0x7f09070f;

    public static final int standard = 0x7f090710;

    /**
     * start, startHorizontal, startToEnd, startVertical and start_play run 0x7f090711 to
     * 0x7f090715; H < T < V among the capitals, and the '_' variant comes last.
     */
    public static final int start = 0x7f090711;

    public static final int startHorizontal = 0x7f090712;

    public static final int startToEnd = 0x7f090713;

    public static final int startVertical = 0x7f090714;

    public static final int start_play = 0x7f090715;

    /**
     * state_after (0x7f090716) precedes state_before (0x7f090717) purely by letter, so the value
     * order says nothing about before/after.
     */
    public static final int state_after = 0x7f090716;

    public static final int state_before = 0x7f090717;

    public static final int state_layout = 0x7f090718;

    public static final int staticLayout = 0x7f090719;

    public static final int staticPostLayout = 0x7f09071a;

    public static final int status_bar_latest_event_content = 0x7f09071b;

    public static final int status_bar_place_holder = 0x7f09071c;

    public static final int status_btn = 0x7f09071d;

    public static final int stickyHeadContainer = 0x7f09071e;

    public static final int stockName = 0x7f09071f;

    public static final int stockRecyclerView = 0x7f090720;

    public static final int stockScrollView = 0x7f090721;

    public static final int stock_chose = 0x7f090722;

    public static final int stock_code = 0x7f090723;

    public static final int stock_downup = 0x7f090724;

    public static final int stock_name = 0x7f090725;

    public static final int stock_nickname = 0x7f090726;

    public static final int stoke_compare_clear = 0x7f090727;

    public static final int stoke_compare_text = 0x7f090728;

    public static final int stoke_fast_compare = 0x7f090729;

    public static final int stoke_layout = 0x7f09072a;

    public static final int stoke_scroll_top = 0x7f09072b;

    public static final int stop = 0x7f09072c;

    public static final int stop_fullscreen = 0x7f09072d;

    public static final int strategy_edit = 0x7f09072e;

    public static final int strategy_refresh = 0x7f09072f;

    public static final int stretch = 0x7f090730;

    public static final int stroke_anchor_avatar = 0x7f090731;

    public static final int stub_view_error = 0x7f090732;

    public static final int stub_view_login = 0x7f090733;

    public static final int subject_content = 0x7f090734;

    public static final int subject_edit = 0x7f090735;

    public static final int subject_index = 0x7f090736;

    public static final int subject_type = 0x7f090737;

    public static final int submenuarrow = 0x7f090738;

    public static final int submit_area = 0x7f090739;

    public static final int sure = 0x7f09073a;

    public static final int surfaceView = 0x7f09073b;

    public static final int svg = 0x7f09073c;

    public static final int swipe_content = 0x7f09073d;

    public static final int swipe_left = 0x7f09073e;

    public static final int swipe_right = 0x7f09073f;

    public static final int sys_time = 0x7f090740;

    public static final int tabMode = 0x7f090741;

    public static final int tabStripSortArrow = 0x7f090742;

    public static final int tabView = 0x7f090743;

    public static final int tab_bar = 0x7f090744;

    public static final int tab_content = 0x7f090745;

    public static final int tab_home = 0x7f090746;

    public static final int tab_layout = 0x7f090747;

    public static final int tab_live = 0x7f090748;

    public static final int tab_me = 0x7f090749;

    public static final int tab_pro = 0x7f09074a;

    public static final int tab_select_time = 0x7f09074b;

    public static final int tab_select_time_content = 0x7f09074c;

    public static final int tab_self_stock = 0x7f09074d;

    public static final int tab_setting = 0x7f09074e;

    public static final int tab_strip = 0x7f09074f;

    public static final int tab_time = 0x7f090750;

    public static final int tab_time_content = 0x7f090751;

    public static final int tack_pic = 0x7f090752;

    public static final int tag_accessibility_actions = 0x7f090753;

    public static final int tag_accessibility_clickable_spans = 0x7f090754;

    public static final int tag_accessibility_heading = 0x7f090755;

    public static final int tag_accessibility_pane_title = 0x7f090756;

    public static final int tag_screen_reader_focusable = 0x7f090757;

    public static final int tag_transition_group = 0x7f090758;

    public static final int tag_unhandled_key_event_manager = 0x7f090759;

    public static final int tag_unhandled_key_listeners = 0x7f09075a;

    public static final int take_photo_tv = 0x7f09075b;

    public static final int test_checkbox_android_button_tint = 0x7f09075c;

    public static final int test_checkbox_app_button_tint = 0x7f09075d;

    public static final int test_radiobutton_android_button_tint = 0x7f09075e;

    public static final int test_radiobutton_app_button_tint = 0x7f09075f;

    /**
     * text, text1, text2 and the capitalised text names run 0x7f090760 to 0x7f090767 before
     * textView at 0x7f090768, with digits before capitals.
     */
    public static final int text = 0x7f090760;

    public static final int text1 = 0x7f090761;

    public static final int text2 = 0x7f090762;

    public static final int textEnd = 0x7f090763;

    public static final int textSpacerNoButtons = 0x7f090764;

    public static final int textSpacerNoTitle = 0x7f090765;

    public static final int textStart = 0x7f090766;

    public static final int textTop = 0x7f090767;

    public static final int textView = 0x7f090768;

    /**
     * textView1 is 0x7f090769 and textView10, textView11 follow at 0x7f09076a/0x7f09076b, so
     * textView2 is at 0x7f09076c rather than one above textView1; the numeric suffix cannot be
     * added to a base.
     */
    public static final int textView1 = 0x7f090769;

    public static final int textView10 = 0x7f09076a;

    public static final int textView11 = 0x7f09076b;

    public static final int textView2 = 0x7f09076c;

    public static final int textView3 = 0x7f09076d;

    public static final int textView4 = 0x7f09076e;

    public static final int textView5 = 0x7f09076f;

    public static final int textView6 = 0x7f090770;

    public static final int textView7 = 0x7f090771;

    /**
     * textView79 (0x7f090772) falls between textView7 (0x7f090771) and textView9 (0x7f090773), and
     * no textView8 is declared, so textView9 is only two above textView7.
     */
    public static final int textView79 = 0x7f090772;

    public static final int textView9 = 0x7f090773;

    public static final int textWatcher = 0x7f090774;

    public static final int text_id_code = 0x7f090775;

    public static final int text_input_end_icon = 0x7f090776;

    public static final int text_input_error_icon = 0x7f090777;

    public static final int text_input_start_icon = 0x7f090778;

    public static final int text_mail = 0x7f090779;

    public static final int textinput_counter = 0x7f09077a;

    public static final int textinput_error = 0x7f09077b;

    public static final int textinput_helper_text = 0x7f09077c;

    public static final int textinput_placeholder = 0x7f09077d;

    public static final int textinput_prefix_text = 0x7f09077e;

    public static final int textinput_suffix_text = 0x7f09077f;

    public static final int third_guest_head = 0x7f090780;

    public static final int third_guest_layout = 0x7f090781;

    public static final int third_guest_name = 0x7f090782;

    public static final int third_guest_praise = 0x7f090783;

    public static final int thumb = 0x7f090784;

    public static final int tiaozheng = 0x7f090785;

    public static final int time = 0x7f090786;

    public static final int timesView = 0x7f090787;

    public static final int tip = 0x7f090788;

    public static final int tips = 0x7f090789;

    public static final int tips_tab_layout = 0x7f09078a;

    public static final int title = 0x7f09078b;

    public static final int titleDividerNoCustom = 0x7f09078c;

    public static final int title_bar = 0x7f09078d;

    public static final int title_btn_left = 0x7f09078e;

    public static final int title_btn_right = 0x7f09078f;

    public static final int title_container = 0x7f090790;

    public static final int title_horsv = 0x7f090791;

    public static final int title_template = 0x7f090792;

    public static final int title_tv = 0x7f090793;

    public static final int title_txt = 0x7f090794;

    public static final int today_open = 0x7f090795;

    public static final int today_open_value = 0x7f090796;

    public static final int toggle = 0x7f090797;

    /**
     * Lowercase top (0x7f090798) is distinct from TOP (0x7f090020).
     */
    public static final int top = 0x7f090798;

    public static final int topPanel = 0x7f090799;

    public static final int top_guest_all = 0x7f09079a;

    public static final int top_guest_head = 0x7f09079b;

    public static final int top_guest_layout = 0x7f09079c;

    public static final int top_guest_name = 0x7f09079d;

    public static final int top_guest_praise = 0x7f09079e;

    public static final int top_home_frame = 0x7f09079f;

    public static final int top_iv = 0x7f0907a0;

    public static final int top_name = 0x7f0907a1;

    /**
     * Three top_stoke_ groups of four names each (_layout, _name, _time, _value): _1_layout is
     * 0x7f0907a2, _2_layout 0x7f0907a6 and _3_layout 0x7f0907aa, a stride of 4.
     */
    public static final int top_stoke_1_layout = 0x7f0907a2;

    public static final int top_stoke_1_name = 0x7f0907a3;

    public static final int top_stoke_1_time = 0x7f0907a4;

    public static final int top_stoke_1_value = 0x7f0907a5;

    public static final int top_stoke_2_layout = 0x7f0907a6;

    public static final int top_stoke_2_name = 0x7f0907a7;

    public static final int top_stoke_2_time = 0x7f0907a8;

    public static final int top_stoke_2_value = 0x7f0907a9;

    public static final int top_stoke_3_layout = 0x7f0907aa;

    public static final int top_stoke_3_name = 0x7f0907ab;

    public static final int top_stoke_3_time = 0x7f0907ac;

    public static final int top_stoke_3_value = 0x7f0907ad;

    public static final int total_time = 0x7f0907ae;

    public static final int touch_outside = 0x7f0907af;

    /**
     * transitionToEnd (0x7f0907b0) is one below transitionToStart (0x7f0907b1), matching the
     * End-before-Start order elsewhere.
     */
    public static final int transitionToEnd = 0x7f0907b0;

    public static final int transitionToStart = 0x7f0907b1;

    public static final int transition_current_scene = 0x7f0907b2;

    public static final int transition_layout_save = 0x7f0907b3;

    public static final int transition_position = 0x7f0907b4;

    public static final int transition_scene_layoutid_cache = 0x7f0907b5;

    public static final int transition_transform = 0x7f0907b6;

    public static final int triangle = 0x7f0907b7;

    public static final int true_flag = 0x7f0907b8;

    public static final int tv = 0x7f0907b9;

    public static final int tv1 = 0x7f0907ba;

    public static final int tv11 = 0x7f0907bb;

    public static final int tv12 = 0x7f0907bc;

    public static final int tv2 = 0x7f0907bd;

    public static final int tv3 = 0x7f0907be;

    public static final int tvAgreeNumbers = 0x7f0907bf;

    public static final int tvAgreeTips = 0x7f0907c0;

    public static final int tvAsk = 0x7f0907c1;

    public static final int tvAskNumber = 0x7f0907c2;

    public static final int tvAskNums = 0x7f0907c3;

    public static final int tvAskOpen = 0x7f0907c4;

    public static final int tvBlock = 0x7f0907c5;

    public static final int tvBuy = 0x7f0907c6;

    public static final int tvCancel = 0x7f0907c7;

    public static final int tvCare = 0x7f0907c8;

    public static final int tvChoseCoupon = 0x7f0907c9;

    public static final int tvContent = 0x7f0907ca;

    public static final int tvDealNum = 0x7f0907cb;

    public static final int tvEdit = 0x7f0907cc;

    public static final int tvExpertName = 0x7f0907cd;

    public static final int tvExpertSubtitle = 0x7f0907ce;

    public static final int tvExpertTitle = 0x7f0907cf;

    public static final int tvExtraction = 0x7f0907d0;

    public static final int tvInputTips = 0x7f0907d1;

    public static final int tvIntro = 0x7f0907d2;

    public static final int tvInvitation = 0x7f0907d3;

    public static final int tvMax = 0x7f0907d4;

    public static final int tvMaxNums = 0x7f0907d5;

    public static final int tvMore = 0x7f0907d6;

    public static final int tvName = 0x7f0907d7;

    public static final int tvName1 = 0x7f0907d8;

    public static final int tvName2 = 0x7f0907d9;

    public static final int tvName3 = 0x7f0907da;

    public static final int tvName4 = 0x7f0907db;

    public static final int tvNewest = 0x7f0907dc;

    public static final int tvNum = 0x7f0907dd;

    public static final int tvNumber = 0x7f0907de;

    public static final int tvNums1 = 0x7f0907df;

    public static final int tvNums2 = 0x7f0907e0;

    public static final int tvNums3 = 0x7f0907e1;

    public static final int tvNums4 = 0x7f0907e2;

    public static final int tvPrice = 0x7f0907e3;

    public static final int tvQRcode = 0x7f0907e4;

    public static final int tvQuestionLength = 0x7f0907e5;

    public static final int tvReduceMoney = 0x7f0907e6;

    public static final int tvSubscribe = 0x7f0907e7;

    public static final int tvSubtitle = 0x7f0907e8;

    public static final int tvSubtitleCount = 0x7f0907e9;

    public static final int tvSubtitleError = 0x7f0907ea;

    public static final int tvSure = 0x7f0907eb;

    public static final int tvTag = 0x7f0907ec;

    public static final int tvTime = 0x7f0907ed;

    public static final int tvTitle = 0x7f0907ee;

    public static final int tvTitleCount = 0x7f0907ef;

    public static final int tvTitleError = 0x7f0907f0;

    public static final int tvTitleRight = 0x7f0907f1;

    public static final int tvTotalMoney = 0x7f0907f2;

    public static final int tvVipdate = 0x7f0907f3;

    public static final int tvWX = 0x7f0907f4;

    public static final int tvZQXS = 0x7f0907f5;

    /**
     * tvZQXSsplit (0x7f0907f6) is the last of the camelCase tv names; tv_actual_unit follows at
     * 0x7f0907f7 because all capitals sort before '_'.
     */
    public static final int tvZQXSsplit = 0x7f0907f6;

    public static final int tv_actual_unit = 0x7f0907f7;

    public static final int tv_add = 0x7f0907f8;

    public static final int tv_address = 0x7f0907f9;

    public static final int tv_address_detail = 0x7f0907fa;

    public static final int tv_advance_notice = 0x7f0907fb;

    public static final int tv_album_time = 0x7f0907fc;

    public static final int tv_album_title = 0x7f0907fd;

    public static final int tv_amount = 0x7f0907fe;

    public static final int tv_anchor_follow = 0x7f0907ff;

    public static final int tv_anchor_name = 0x7f090800;

    public static final int tv_app_name = 0x7f090801;

    public static final int tv_assessment_content = 0x7f090802;

    public static final int tv_assessment_continue = 0x7f090803;

    public static final int tv_assessment_hint = 0x7f090804;

    public static final int tv_assessment_result = 0x7f090805;

    public static final int tv_assessment_result_hint = 0x7f090806;

    public static final int tv_assessment_success = 0x7f090807;

    public static final int tv_average_rise_fall = 0x7f090808;

    public static final int tv_average_rise_fall_value = 0x7f090809;

    public static final int tv_back = 0x7f09080a;

    public static final int tv_best = 0x7f09080b;

    public static final int tv_bind_hint = 0x7f09080c;

    public static final int tv_birthday = 0x7f09080d;

    public static final int tv_bond = 0x7f09080e;

    public static final int tv_bounty = 0x7f09080f;

    public static final int tv_bounty_value = 0x7f090810;

    public static final int tv_buy_again = 0x7f090811;

    public static final int tv_cai = 0x7f090812;

    public static final int tv_camera = 0x7f090813;

    public static final int tv_cancel = 0x7f090814;

    public static final int tv_captcha_hint = 0x7f090815;

    public static final int tv_cernum = 0x7f090816;

    public static final int tv_channel = 0x7f090817;

    public static final int tv_chat_content = 0x7f090818;

    public static final int tv_chat_content1 = 0x7f090819;

    public static final int tv_chat_time = 0x7f09081a;

    public static final int tv_chat_time1 = 0x7f09081b;

    public static final int tv_check_nums = 0x7f09081c;

    public static final int tv_clear = 0x7f09081d;

    public static final int tv_close = 0x7f09081e;

    public static final int tv_close_voice = 0x7f09081f;

    public static final int tv_code = 0x7f090820;

    public static final int tv_coin = 0x7f090821;

    public static final int tv_comment = 0x7f090822;

    public static final int tv_company_notification = 0x7f090823;

    public static final int tv_compare_date = 0x7f090824;

    public static final int tv_compare_name = 0x7f090825;

    public static final int tv_compare_revenue = 0x7f090826;

    public static final int tv_compare_stoke_name = 0x7f090827;

    public static final int tv_compare_stoke_up = 0x7f090828;

    public static final int tv_compare_up = 0x7f090829;

    public static final int tv_contact_mobile = 0x7f09082a;

    public static final int tv_contact_service = 0x7f09082b;

    public static final int tv_content = 0x7f09082c;

    public static final int tv_content1 = 0x7f09082d;

    public static final int tv_content2 = 0x7f09082e;

    public static final int tv_content3 = 0x7f09082f;

    public static final int tv_content_first = 0x7f090830;

    public static final int tv_content_second = 0x7f090831;

    public static final int tv_content_third = 0x7f090832;

    public static final int tv_contract_name = 0x7f090833;

    public static final int tv_contract_number = 0x7f090834;

    public static final int tv_contract_time = 0x7f090835;

    public static final int tv_count = 0x7f090836;

    public static final int tv_count_down = 0x7f090837;

    public static final int tv_coupon = 0x7f090838;

    public static final int tv_coupons1 = 0x7f090839;

    public static final int tv_course_content = 0x7f09083a;

    public static final int tv_course_fee = 0x7f09083b;

    public static final int tv_course_person = 0x7f09083c;

    public static final int tv_course_title = 0x7f09083d;

    public static final int tv_create_time = 0x7f09083e;

    public static final int tv_customer_info = 0x7f09083f;

    public static final int tv_date = 0x7f090840;

    public static final int tv_del_optional = 0x7f090841;

    public static final int tv_delete = 0x7f090842;

    public static final int tv_detail = 0x7f090843;

    public static final int tv_discount = 0x7f090844;

    public static final int tv_discount_value = 0x7f090845;

    public static final int tv_discounts = 0x7f090846;

    public static final int tv_email = 0x7f090847;

    public static final int tv_enhance = 0x7f090848;

    public static final int tv_enhance_time = 0x7f090849;

    public static final int tv_expert = 0x7f09084a;

    public static final int tv_fans = 0x7f09084b;

    public static final int tv_fans_value = 0x7f09084c;

    public static final int tv_file = 0x7f09084d;

    public static final int tv_filter_condition = 0x7f09084e;

    public static final int tv_follow = 0x7f09084f;

    public static final int tv_fundamental_date = 0x7f090850;

    public static final int tv_fuquan = 0x7f090851;

    public static final int tv_go = 0x7f090852;

    public static final int tv_gray1 = 0x7f090853;

    public static final int tv_gray2 = 0x7f090854;

    public static final int tv_green1 = 0x7f090855;

    public static final int tv_green2 = 0x7f090856;

    public static final int tv_guest_detail = 0x7f090857;

    public static final int tv_help = 0x7f090858;

    public static final int tv_hint = 0x7f090859;

    public static final int tv_home_page = 0x7f09085a;

    public static final int tv_hour = 0x7f09085b;

    public static final int tv_hsl = 0x7f09085c;

    public static final int tv_increase = 0x7f09085d;

    public static final int tv_index_changes = 0x7f09085e;

    public static final int tv_index_changes_value = 0x7f09085f;

    public static final int tv_index_peratio = 0x7f090860;

    public static final int tv_indicator_title = 0x7f090861;

    public static final int tv_industry_belong = 0x7f090862;

    public static final int tv_industry_map = 0x7f090863;

    public static final int tv_info = 0x7f090864;

    public static final int tv_information_title = 0x7f090865;

    public static final int tv_information_warn = 0x7f090866;

    public static final int tv_input_sms_code = 0x7f090867;

    public static final int tv_intro = 0x7f090868;

    public static final int tv_intro_title = 0x7f090869;

    public static final int tv_introduction = 0x7f09086a;

    public static final int tv_introduction_info = 0x7f09086b;

    /**
     * tv_item (0x7f09086c) is followed by tv_item0 to tv_item5 (0x7f09086d to 0x7f090872) and only
     * then tv_item_amount (0x7f090873), digits before '_'.
     */
    public static final int tv_item = 0x7f09086c;

    public static final int tv_item0 = 0x7f09086d;

    public static final int tv_item1 = 0x7f09086e;

    public static final int tv_item2 = 0x7f09086f;

    public static final int tv_item3 = 0x7f090870;

    public static final int tv_item4 = 0x7f090871;

    public static final int tv_item5 = 0x7f090872;

    public static final int tv_item_amount = 0x7f090873;

    public static final int tv_item_amount_detail = 0x7f090874;

    public static final int tv_item_close = 0x7f090875;

    public static final int tv_item_count = 0x7f090876;

    public static final int tv_item_date = 0x7f090877;

    public static final int tv_item_deal = 0x7f090878;

    public static final int tv_item_deal_quota = 0x7f090879;

    public static final int tv_item_high = 0x7f09087a;

    public static final int tv_item_low = 0x7f09087b;

    public static final int tv_item_open = 0x7f09087c;

    public static final int tv_item_price = 0x7f09087d;

    public static final int tv_item_up = 0x7f09087e;

    public static final int tv_item_up_quota = 0x7f09087f;

    public static final int tv_jg_name = 0x7f090880;

    public static final int tv_key = 0x7f090881;

    public static final int tv_liandong1 = 0x7f090882;

    public static final int tv_liandong2 = 0x7f090883;

    /**
     * tv_line_four, one, three and two take 0x7f090884 to 0x7f090887 in alphabetical order of the
     * spelled word, so the lowest value belongs to "four".
     */
    public static final int tv_line_four = 0x7f090884;

    public static final int tv_line_one = 0x7f090885;

    public static final int tv_line_three = 0x7f090886;

    public static final int tv_line_two = 0x7f090887;

    public static final int tv_linkman = 0x7f090888;

    public static final int tv_listen = 0x7f090889;

    public static final int tv_live_replay = 0x7f09088a;

    public static final int tv_load_more_message = 0x7f09088b;

    public static final int tv_loading = 0x7f09088c;

    public static final int tv_loc = 0x7f09088d;

    public static final int tv_login = 0x7f09088e;

    public static final int tv_login_or_register = 0x7f09088f;

    /**
     * tv_ma10 (0x7f090890), tv_ma30 (0x7f090891), tv_ma5 (0x7f090892): compared as text, "5" is
     * above "3", so the smallest number in the names gets the largest value.
     */
    public static final int tv_ma10 = 0x7f090890;

    public static final int tv_ma30 = 0x7f090891;

    public static final int tv_ma5 = 0x7f090892;

    public static final int tv_market_stocks = 0x7f090893;

    public static final int tv_message_value = 0x7f090894;

    public static final int tv_message_word_num = 0x7f090895;

    public static final int tv_minute = 0x7f090896;

    public static final int tv_mobile = 0x7f090897;

    public static final int tv_money = 0x7f090898;

    public static final int tv_money1 = 0x7f090899;

    public static final int tv_move = 0x7f09089a;

    public static final int tv_my_integral = 0x7f09089b;

    public static final int tv_n = 0x7f09089c;

    public static final int tv_name = 0x7f09089d;

    public static final int tv_name_and_aniucode = 0x7f09089e;

    public static final int tv_name_copy = 0x7f09089f;

    public static final int tv_need_pay = 0x7f0908a0;

    public static final int tv_need_pay_word = 0x7f0908a1;

    public static final int tv_new_price = 0x7f0908a2;

    public static final int tv_new_price_copy = 0x7f0908a3;

    public static final int tv_new_up = 0x7f0908a4;

    public static final int tv_newest = 0x7f0908a5;

    public static final int tv_newmsg = 0x7f0908a6;

    public static final int tv_next = 0x7f0908a7;

    public static final int tv_nickname = 0x7f0908a8;

    public static final int tv_no_sign_hint = 0x7f0908a9;

    public static final int tv_nofuquan = 0x7f0908aa;

    public static final int tv_null_hint = 0x7f0908ab;

    public static final int tv_nums = 0x7f0908ac;

    public static final int tv_one_year_change = 0x7f0908ad;

    public static final int tv_op_turnoverrate = 0x7f0908ae;

    public static final int tv_order = 0x7f0908af;

    public static final int tv_order_item_name = 0x7f0908b0;

    public static final int tv_order_number = 0x7f0908b1;

    public static final int tv_order_total = 0x7f0908b2;

    public static final int tv_order_total_value = 0x7f0908b3;

    public static final int tv_organizer = 0x7f0908b4;

    public static final int tv_orther_content = 0x7f0908b5;

    public static final int tv_partners = 0x7f0908b6;

    public static final int tv_people = 0x7f0908b7;

    public static final int tv_percent = 0x7f0908b8;

    public static final int tv_phone = 0x7f0908b9;

    public static final int tv_phone_number = 0x7f0908ba;

    public static final int tv_pic = 0x7f0908bb;

    public static final int tv_plan_a_agency_code = 0x7f0908bc;

    public static final int tv_plan_a_license = 0x7f0908bd;

    public static final int tv_plan_a_name = 0x7f0908be;

    public static final int tv_plan_a_tel = 0x7f0908bf;

    public static final int tv_plan_b_eamail = 0x7f0908c0;

    public static final int tv_plan_b_id_num = 0x7f0908c1;

    public static final int tv_plan_b_name = 0x7f0908c2;

    public static final int tv_plan_b_tel = 0x7f0908c3;

    public static final int tv_play_voice = 0x7f0908c4;

    public static final int tv_popularity = 0x7f0908c5;

    public static final int tv_popularity_value = 0x7f0908c6;

    public static final int tv_portrait_live_title = 0x7f0908c7;

    public static final int tv_portrait_live_user_count = 0x7f0908c8;

    public static final int tv_portrait_live_user_count_bottom = 0x7f0908c9;

    public static final int tv_portrait_live_user_count_top = 0x7f0908ca;

    public static final int tv_postcode = 0x7f0908cb;

    public static final int tv_praise = 0x7f0908cc;

    public static final int tv_praiseRate = 0x7f0908cd;

    public static final int tv_praise_rate = 0x7f0908ce;

    public static final int tv_praise_value = 0x7f0908cf;

    public static final int tv_press_release = 0x7f0908d0;

    public static final int tv_privacy = 0x7f0908d1;

    public static final int tv_process_content = 0x7f0908d2;

    public static final int tv_process_name = 0x7f0908d3;

    public static final int tv_process_option = 0x7f0908d4;

    public static final int tv_promotions = 0x7f0908d5;

    public static final int tv_promotions_value = 0x7f0908d6;

    public static final int tv_prompt = 0x7f0908d7;

    public static final int tv_protocol = 0x7f0908d8;

    public static final int tv_public_class = 0x7f0908d9;

    public static final int tv_quanyi = 0x7f0908da;

    public static final int tv_question = 0x7f0908db;

    public static final int tv_question_name = 0x7f0908dc;

    public static final int tv_question_option = 0x7f0908dd;

    public static final int tv_question_time = 0x7f0908de;

    public static final int tv_recharge = 0x7f0908df;

    public static final int tv_red1 = 0x7f0908e0;

    public static final int tv_red2 = 0x7f0908e1;

    public static final int tv_reject_name = 0x7f0908e2;

    public static final int tv_relative_change = 0x7f0908e3;

    public static final int tv_relative_change_value = 0x7f0908e4;

    public static final int tv_release = 0x7f0908e5;

    public static final int tv_release_time = 0x7f0908e6;

    public static final int tv_remind = 0x7f0908e7;

    public static final int tv_replay = 0x7f0908e8;

    public static final int tv_reset = 0x7f0908e9;

    public static final int tv_result_title = 0x7f0908ea;

    public static final int tv_review_reject = 0x7f0908eb;

    public static final int tv_right = 0x7f0908ec;

    public static final int tv_risk_assessment = 0x7f0908ed;

    public static final int tv_risk_disclosure = 0x7f0908ee;

    public static final int tv_risk_hint = 0x7f0908ef;

    public static final int tv_room = 0x7f0908f0;

    public static final int tv_save = 0x7f0908f1;

    public static final int tv_scan_num = 0x7f0908f2;

    public static final int tv_score_Evaluation = 0x7f0908f3;

    public static final int tv_search_num = 0x7f0908f4;

    public static final int tv_select_clear = 0x7f0908f5;

    public static final int tv_select_match = 0x7f0908f6;

    public static final int tv_select_match_end = 0x7f0908f7;

    public static final int tv_select_match_start = 0x7f0908f8;

    public static final int tv_select_stock = 0x7f0908f9;

    public static final int tv_select_title = 0x7f0908fa;

    public static final int tv_send = 0x7f0908fb;

    public static final int tv_send_sms_code = 0x7f0908fc;

    public static final int tv_serialno = 0x7f0908fd;

    public static final int tv_service_time = 0x7f0908fe;

    public static final int tv_sex = 0x7f0908ff;

    public static final int tv_shang = 0x7f090900;

    public static final int tv_share = 0x7f090901;

    public static final int tv_sign = 0x7f090902;

    public static final int tv_sign_hint = 0x7f090903;

    public static final int tv_sign_status = 0x7f090904;

    public static final int tv_skip = 0x7f090905;

    public static final int tv_sms_code = 0x7f090906;

    public static final int tv_sms_code_hint = 0x7f090907;

    public static final int tv_special_course = 0x7f090908;

    public static final int tv_ss_sub_content = 0x7f090909;

    public static final int tv_ss_title = 0x7f09090a;

    public static final int tv_start_filter = 0x7f09090b;

    public static final int tv_start_time = 0x7f09090c;

    public static final int tv_status = 0x7f09090d;

    public static final int tv_status1 = 0x7f09090e;

    public static final int tv_status2 = 0x7f09090f;

    public static final int tv_stock = 0x7f090910;

    public static final int tv_stock_down_up = 0x7f090911;

    public static final int tv_stock_name = 0x7f090912;

    public static final int tv_stock_state = 0x7f090913;

    public static final int tv_strategy_intro = 0x7f090914;

    public static final int tv_strategy_loopSyl = 0x7f090915;

    public static final int tv_strategy_service = 0x7f090916;

    public static final int tv_student_name = 0x7f090917;

    public static final int tv_student_name1 = 0x7f090918;

    public static final int tv_studying = 0x7f090919;

    public static final int tv_stutas = 0x7f09091a;

    public static final int tv_submit = 0x7f09091b;

    public static final int tv_success_hint = 0x7f09091c;

    public static final int tv_success_rate = 0x7f09091d;

    public static final int tv_syl = 0x7f09091e;

    public static final int tv_tab_album = 0x7f09091f;

    public static final int tv_tab_class = 0x7f090920;

    public static final int tv_tab_title = 0x7f090921;

    public static final int tv_tab_word = 0x7f090922;

    public static final int tv_teacher = 0x7f090923;

    public static final int tv_term = 0x7f090924;

    public static final int tv_text1 = 0x7f090925;

    public static final int tv_text2 = 0x7f090926;

    public static final int tv_text_step = 0x7f090927;

    public static final int tv_time = 0x7f090928;

    /**
     * tv_time_data_four, one, three and two are 0x7f090929 to 0x7f09092c; sorting these fields by
     * value yields four, one, three, two, not a counting order.
     */
    public static final int tv_time_data_four = 0x7f090929;

    public static final int tv_time_data_one = 0x7f09092a;

    public static final int tv_time_data_three = 0x7f09092b;

    public static final int tv_time_data_two = 0x7f09092c;

    /**
     * tv_time_four, middle, one, three and two run 0x7f09092d to 0x7f090931, with middle slotted
     * between four and one by letter.
     */
    public static final int tv_time_four = 0x7f09092d;

    public static final int tv_time_middle = 0x7f09092e;

    public static final int tv_time_one = 0x7f09092f;

    public static final int tv_time_three = 0x7f090930;

    public static final int tv_time_two = 0x7f090931;

    /**
     * tv_time_week_four, one, three and two run 0x7f090932 to 0x7f090935, repeating the same word
     * order as the other time runs.
     */
    public static final int tv_time_week_four = 0x7f090932;

    public static final int tv_time_week_one = 0x7f090933;

    public static final int tv_time_week_three = 0x7f090934;

    public static final int tv_time_week_two = 0x7f090935;

    public static final int tv_tips = 0x7f090936;

    public static final int tv_title = 0x7f090937;

    public static final int tv_total_income = 0x7f090938;

    public static final int tv_total_market_value = 0x7f090939;

    public static final int tv_total_price = 0x7f09093a;

    public static final int tv_try = 0x7f09093b;

    public static final int tv_try_info = 0x7f09093c;

    public static final int tv_tuyere = 0x7f09093d;

    public static final int tv_type = 0x7f09093e;

    public static final int tv_type_name = 0x7f09093f;

    public static final int tv_uname = 0x7f090940;

    public static final int tv_up_down = 0x7f090941;

    public static final int tv_user = 0x7f090942;

    public static final int tv_user_agreement = 0x7f090943;

    public static final int tv_user_protocol = 0x7f090944;

    public static final int tv_user_result = 0x7f090945;

    public static final int tv_value = 0x7f090946;

    public static final int tv_version = 0x7f090947;

    public static final int tv_video_no_play_tip = 0x7f090948;

    public static final int tv_video_play_num = 0x7f090949;

    public static final int tv_vip_service = 0x7f09094a;

    public static final int tv_vipdate = 0x7f09094b;

    public static final int tv_voice = 0x7f09094c;

    public static final int tv_wait_answer = 0x7f09094d;

    public static final int tv_wait_point = 0x7f09094e;

    public static final int tv_watch_contract = 0x7f09094f;

    public static final int tv_will_deposit = 0x7f090950;

    public static final int tv_zan = 0x7f090951;

    public static final int tv_zsz = 0x7f090952;

    /**
     * tvactual (0x7f090953) comes after tv_zsz (0x7f090952) because '_' (0x5F) is below 'a'
     * (0x61), so every tv_ name precedes every tv-plus-lowercase name.
     */
    public static final int tvactual = 0x7f090953;

    public static final int tvdes = 0x7f090954;

    public static final int tvdown = 0x7f090955;

    public static final int tvincrease = 0x7f090956;

    public static final int tvltg = 0x7f090957;

    public static final int tvneipan = 0x7f090958;

    public static final int tvnum = 0x7f090959;

    public static final int tvping = 0x7f09095a;

    public static final int tvrelease = 0x7f09095b;

    public static final int tvup = 0x7f09095c;

    public static final int tvwaipan = 0x7f09095d;

    public static final int tvzgb = 0x7f09095e;

    public static final int type = 0x7f09095f;

    /**
     * type_16_9 (0x7f090960) precedes type_4_3 (0x7f090961) since '1' sorts before '4'; the order
     * reflects the text, not the ratio.
     */
    public static final int type_16_9 = 0x7f090960;

    public static final int type_4_3 = 0x7f090961;

    public static final int type_center_crop = 0x7f090962;

    public static final int type_default = 0x7f090963;

    public static final int type_match_parent = 0x7f090964;

    public static final int type_original = 0x7f090965;

    public static final int unchecked = 0x7f090966;

    public static final int uniform = 0x7f090967;

    public static final int unlabeled = 0x7f090968;

    public static final int up = 0x7f090969;

    public static final int up_foot_buy_zqxs = 0x7f09096a;

    public static final int upnum = 0x7f09096b;

    public static final int useLogo = 0x7f09096c;

    public static final int user_address = 0x7f09096d;

    public static final int user_address_layout = 0x7f09096e;

    public static final int user_bind_mobile_layout = 0x7f09096f;

    public static final int user_bind_mobile_status = 0x7f090970;

    public static final int user_bind_wx_layout = 0x7f090971;

    public static final int user_bind_wx_status = 0x7f090972;

    public static final int user_discount = 0x7f090973;

    public static final int user_discount_back = 0x7f090974;

    public static final int user_discount_deduction = 0x7f090975;

    public static final int user_discount_free = 0x7f090976;

    public static final int user_discount_history = 0x7f090977;

    public static final int user_discount_pager = 0x7f090978;

    public static final int user_head = 0x7f090979;

    public static final int user_head_layout = 0x7f09097a;

    public static final int user_head_view = 0x7f09097b;

    public static final int user_history_discount_back = 0x7f09097c;

    public static final int user_history_discount_recycler = 0x7f09097d;

    public static final int user_icon_iv = 0x7f09097e;

    public static final int user_icon_layout = 0x7f09097f;

    public static final int user_name = 0x7f090980;

    public static final int user_name_layout = 0x7f090981;

    public static final int user_picture = 0x7f090982;

    public static final int user_real_name_layout = 0x7f090983;

    public static final int user_real_name_right_btn = 0x7f090984;

    public static final int user_real_name_status = 0x7f090985;

    public static final int user_real_name_status_point = 0x7f090986;

    public static final int user_risk_assessment_layout = 0x7f090987;

    public static final int user_risk_assessment_right_btn = 0x7f090988;

    public static final int user_risk_assessment_status = 0x7f090989;

    public static final int user_risk_assessment_status_point = 0x7f09098a;

    public static final int user_sex = 0x7f09098b;

    public static final int user_sex_layout = 0x7f09098c;

    public static final int v_item_line = 0x7f09098d;

    public static final int v_split_line = 0x7f09098e;

    public static final int value_et = 0x7f09098f;

    public static final int vb_msg = 0x7f090990;

    public static final int vertical = 0x7f090991;

    public static final int video_doc_switch = 0x7f090992;

    public static final int video_progressBar = 0x7f090993;

    public static final int view = 0x7f090994;

    public static final int view4 = 0x7f090995;

    public static final int view5 = 0x7f090996;

    public static final int view6 = 0x7f090997;

    public static final int viewPager = 0x7f090998;

    public static final int view_4gplay = 0x7f090999;

    public static final int view_action_split = 0x7f09099a;

    public static final int view_assessment_split = 0x7f09099b;

    public static final int view_enhance_split = 0x7f09099c;

    public static final int view_file = 0x7f09099d;

    public static final int view_help = 0x7f09099e;

    public static final int view_home_page = 0x7f09099f;

    public static final int view_information_split = 0x7f0909a0;

    public static final int view_line = 0x7f0909a1;

    public static final int view_notice = 0x7f0909a2;

    public static final int view_offset_helper = 0x7f0909a3;

    public static final int view_order_split = 0x7f0909a4;

    public static final int view_split = 0x7f0909a5;

    public static final int view_split_2 = 0x7f0909a6;

    public static final int view_stub_empty = 0x7f0909a7;

    public static final int view_subscription_split = 0x7f0909a8;

    public static final int view_vip_split = 0x7f0909a9;

    public static final int view_wait_answer = 0x7f0909aa;

    public static final int viewfinder_view = 0x7f0909ab;

    public static final int vipImg = 0x7f0909ac;

    /**
     * Lowercase visible (0x7f0909ad) is separate from VISIBLE (0x7f090025); they are 1928
     * positions apart.
     */
    public static final int visible = 0x7f0909ad;

    public static final int volume_value = 0x7f0909ae;

    public static final int vs_head = 0x7f0909af;

    public static final int waiting_answer_rb = 0x7f0909b0;

    public static final int waterView = 0x7f0909b1;

    public static final int water_photo = 0x7f0909b2;

    public static final int webView = 0x7f0909b3;

    public static final int welcome_bottom = 0x7f0909b4;

    public static final int welcome_icon1_iv = 0x7f0909b5;

    public static final int welcome_icon2_iv = 0x7f0909b6;

    public static final int welcome_icon3_iv = 0x7f0909b7;

    public static final int welcome_vf = 0x7f0909b8;

    public static final int wengu_message = 0x7f0909b9;

    public static final int wengu_search = 0x7f0909ba;

    public static final int wengu_tab_ask = 0x7f0909bb;

    public static final int wengu_tab_listen = 0x7f0909bc;

    public static final int wengu_user_icon = 0x7f0909bd;

    public static final int wengu_viewPager = 0x7f0909be;

    public static final int wg_login_agree = 0x7f0909bf;

    public static final int wg_login_back = 0x7f0909c0;

    public static final int wg_login_btn = 0x7f0909c1;

    public static final int wg_login_code = 0x7f0909c2;

    public static final int wg_login_error = 0x7f0909c3;

    public static final int wg_login_get_code = 0x7f0909c4;

    public static final int wg_login_phone = 0x7f0909c5;

    public static final int wg_login_text = 0x7f0909c6;

    public static final int wg_login_version = 0x7f0909c7;

    public static final int wg_login_wx = 0x7f0909c8;

    public static final int wgp_head = 0x7f0909c9;

    public static final int wintrader_market_buy_sell = 0x7f0909ca;

    public static final int withText = 0x7f0909cb;

    public static final int withinBounds = 0x7f0909cc;

    public static final int wrap = 0x7f0909cd;

    public static final int wrap_content = 0x7f0909ce;

    public static final int wrap_reverse = 0x7f0909cf;

    public static final int xg_add = 0x7f0909d0;

    public static final int xg_chose_count = 0x7f0909d1;

    public static final int xg_layout = 0x7f0909d2;

    public static final int xg_layout_add = 0x7f0909d3;

    /**
     * Three xg_market groups of three names each (bare, _text, _value): xg_market_1 is 0x7f0909d4,
     * _2 is 0x7f0909d7 and _3 is 0x7f0909da, a stride of 3.
     */
    public static final int xg_market_1 = 0x7f0909d4;

    public static final int xg_market_1_text = 0x7f0909d5;

    public static final int xg_market_1_value = 0x7f0909d6;

    public static final int xg_market_2 = 0x7f0909d7;

    public static final int xg_market_2_text = 0x7f0909d8;

    public static final int xg_market_2_value = 0x7f0909d9;

    public static final int xg_market_3 = 0x7f0909da;

    public static final int xg_market_3_text = 0x7f0909db;

    public static final int xg_market_3_value = 0x7f0909dc;

    public static final int xg_result_appbar = 0x7f0909dd;

    public static final int xg_stock_add = 0x7f0909de;

    public static final int xg_strategy_save = 0x7f0909df;

    public static final int xuanzhuang = 0x7f0909e0;

    public static final int year_np = 0x7f0909e1;

    /**
     * Last and highest value, 0x7f0909e2 (decimal 2131298786), at position 2530; since every step
     * is +1 and no value repeats, each value maps back to exactly one name, so a value-to-name map
     * built from these fields has no collisions.
     */
    public static final int zero_corner_chip = 0x7f0909e2;

    /**
     * Private and empty, so no code outside this class can create an instance; all access goes
     * through the static fields.
     */
    private R$id() {
    }
}
