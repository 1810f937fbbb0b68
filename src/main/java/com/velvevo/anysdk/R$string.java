/*
 * Declares one int constant per string resource, so code can fetch text by ID rather than by
 * literal. The constants are listed by name, not by value, and the numbers jump around within the
 * list, so nothing may assume that neighbouring names have neighbouring IDs. Each one is a static
 * final int with a literal initializer, so Java inlines it into every class that reads it. A
 * changed value therefore only takes effect once those classes are rebuilt as well.
 */
package com.velvevo.anysdk;

/**
 * The class is final, so no subclass can add or hide these names, and callers only ever read its
 * static fields.
 */
public final class R$string {
    public static final int access_token = 2131099682;
    public static final int amount = 2131099687;
    /**
     * anti_addiction_query heads a family made up of an exception text and three result texts
     * suffixed 0, 1 and 2. The result IDs run consecutively, 2131099717, 2131099718 and
     * 2131099719.
     */
    public static final int anti_addiction_query = 2131099716;
    public static final int anti_addiction_query_exception = 2131099720;
    public static final int anti_addiction_query_result_0 = 2131099717;
    public static final int anti_addiction_query_result_1 = 2131099718;
    public static final int anti_addiction_query_result_2 = 2131099719;
    public static final int app_channel = 2131099686;
    public static final int app_ext_1 = 2131099695;
    public static final int app_ext_2 = 2131099696;
    public static final int app_key = 2131099684;
    public static final int app_order_id = 2131099697;
    public static final int app_user_id = 2131099691;
    public static final int app_user_name = 2131099690;
    public static final int back_from_pay = 2131099711;
    public static final int bbs_btn = 2131099725;
    public static final int bbs_label = 2131099726;
    public static final int bbs_post = 2131099736;
    public static final int bind = 2131099678;
    public static final int bind_phone_num = 2131099677;
    public static final int channel = 2131099656;
    /**
     * Each name ending in _hint pairs with the entry just above it, such as compay_name with
     * compay_name_hint and cp_id with cp_id_hint. In every such pair the hint's ID is the base ID
     * plus one, e.g. 2131099753 followed by 2131099754.
     */
    public static final int compay_name = 2131099753;
    public static final int compay_name_hint = 2131099754;
    public static final int consume_code = 2131099745;
    public static final int consume_code_hint = 2131099746;
    public static final int cp_id = 2131099741;
    public static final int cp_id_hint = 2131099742;
    public static final int cp_service_id = 2131099743;
    public static final int cp_service_id_hint = 2131099744;
    public static final int cp_sign = 2131099751;
    public static final int cp_sign_hint = 2131099752;
    public static final int customer_service = 2131099680;
    public static final int customer_service_center = 2131099679;
    public static final int data_format_error = 2131099737;
    public static final int demo_app_name = 2131099651;
    public static final int demo_pay_app_ext1 = 2131099702;
    public static final int demo_pay_app_ext2 = 2131099703;
    public static final int demo_pay_app_name = 2131099699;
    public static final int demo_pay_app_user_name = 2131099700;
    public static final int demo_pay_product_name = 2131099701;
    public static final int env_self_check = 2131099721;
    public static final int exchange_rate = 2131099688;
    public static final int fee_type = 2131099739;
    public static final int fee_type_hint = 2131099740;
    public static final int fid = 2131099747;
    public static final int fid_hint = 2131099748;
    /**
     * Actions with _bg_visible and _bg_transparent variants share one ID layout: visible, then
     * transparent, then the plain name. For example, fixed_pay_bg_visible is 2131099666,
     * fixed_pay_bg_transparent is 2131099667 and fixed_pay is 2131099668. login, not_fixed_pay and
     * switch_account follow the same layout.
     */
    public static final int fixed_pay = 2131099668;
    public static final int fixed_pay_bg_transparent = 2131099667;
    public static final int fixed_pay_bg_visible = 2131099666;
    public static final int fixed_pay_portrait = 2131099672;
    public static final int flow_test = 2131099676;
    public static final int formal_account = 2131099659;
    /**
     * The four game_exit texts are numbered in title, msg, ok, cancel order (2131099730 to
     * 2131099733), which differs from the alphabetical order they appear in here.
     */
    public static final int game_exit_cancel = 2131099733;
    public static final int game_exit_msg = 2131099731;
    public static final int game_exit_ok = 2131099732;
    public static final int game_exit_title = 2131099730;
    public static final int game_settings = 2131099734;
    public static final int game_show_settings = 2131099735;
    public static final int get_code_fail = 2131099708;
    public static final int get_info = 2131099724;
    public static final int get_out_sdk_info = 2131099723;
    public static final int get_token_fail = 2131099709;
    public static final int get_token_message = 2131099705;
    public static final int get_token_title = 2131099704;
    public static final int get_user_fail = 2131099710;
    public static final int get_user_message = 2131099707;
    public static final int get_user_title = 2131099706;
    /**
     * The three exception texts, io_exception, time_out_exception and ssl_exception, take
     * consecutive IDs from 2131099727 to 2131099729.
     */
    public static final int io_exception = 2131099727;
    public static final int landscape_show_all = 2131099653;
    public static final int login = 2131099662;
    public static final int login_bg_transparent = 2131099661;
    public static final int login_bg_visible = 2131099660;
    public static final int nologin = 2131099658;
    public static final int not_fixed_pay = 2131099671;
    public static final int not_fixed_pay_bg_transparent = 2131099670;
    public static final int not_fixed_pay_bg_visible = 2131099669;
    public static final int notify_uri = 2131099694;
    public static final int package_id = 2131099749;
    public static final int package_id_hint = 2131099750;
    public static final int pay = 2131099698;
    public static final int pay_callback_toast = 2131099673;
    public static final int portrait_show_all = 2131099652;
    public static final int private_key = 2131099685;
    public static final int product_id = 2131099693;
    public static final int product_name = 2131099692;
    public static final int qihoo_user_id = 2131099683;
    public static final int quit = 2131099675;
    public static final int quit_game = 2131099674;
    /**
     * The real_name_reg group does not follow the background-variant layout. real_name_reg_tip
     * comes first at 2131099712, the base follows at 2131099713, and the transparent and visible
     * tips come after it at 2131099714 and 2131099715.
     */
    public static final int real_name_reg = 2131099713;
    public static final int real_name_reg_bg_transparent_tip = 2131099714;
    public static final int real_name_reg_bg_visible_tip = 2131099715;
    public static final int real_name_reg_tip = 2131099712;
    public static final int response_type = 2131099681;
    public static final int sdk_update_btn = 2131099738;
    public static final int sdk_ver = 2131099655;
    public static final int self_check = 2131099722;
    public static final int show_all = 2131099654;
    public static final int ssl_exception = 2131099729;
    public static final int switch_account = 2131099665;
    public static final int switch_account_bg_transparent = 2131099664;
    public static final int switch_account_bg_visible = 2131099663;
    public static final int test_app_name = 2131099689;
    public static final int time_out_exception = 2131099728;
    public static final int uninitiated = 2131099657;
}
