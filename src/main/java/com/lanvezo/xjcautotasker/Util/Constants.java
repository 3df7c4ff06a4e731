/*
 * Defines the string keys that name automation action types, comparison signs, logic types,
 * floating-ball bindings and triggers, plus the DOAUTO_TYPE int codes. ActionEnum ties each action
 * key to a display name, a drawable resource, the isVip and isAs flags and a detail text, and
 * BindFloatEnum does the same for floating-ball gestures with help fields. findActionName walks
 * ActionEnum in declaration order to turn a key into a display string. It sends the app entries
 * through ApplicationInfoUtil and the in-app automation entry through AutoBeanSqlUtil. Entries are
 * built from the constants and matched with equals, so a key must keep one exact value wherever it
 * is used.
 */
package com.lanvezo.xjcautotasker.Util;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.R;

/**
 * Holds only static constants, two nested enums and one static lookup. Every key is compared as a
 * whole, case-sensitive string, so spelling quirks in the values (for example "new_clic_percent"
 * or "vlume_up") must be kept exactly as they are.
 */
public class Constants {

    /*********** 动作类型 ***************/
    public static final String ACTION_TYPE_RES_CLICK = "key_location";
    /**
     * Tap-type keys; each one is the type string of an ActionEnum entry, for example
     * "key_location_offset" becomes Click_offset_xy, so findActionName on this key returns that
     * entry's name.
     */
    public static final String ACTION_TYPE_RES_OFFSET_CLICK = "key_location_offset";
    /**
     * These two keys lack the TYPE_ infix but still feed ActionEnum, through Click_new_xy and
     * Click_new_percent.
     */
    public static final String ACTION_CLICK_XY = "new_click_xy";
    public static final String ACTION_CLICK_PERCENT_XY = "new_clic_percent";
    public static final String ACTION_TYPE_RES_CLICK_TIMES = "key_location_time";
    /**
     * No ActionEnum entry carries "key_location_time_by_hand", so findActionName returns "" for
     * this key.
     */
    public static final String ACTION_TYPE_RES_CLICK_TIMES_HAND = "key_location_time_by_hand";
    public static final String ACTION_TYPE_RES_DOUBLE_CLICK = "key_double_location";
    public static final String ACTION_TYPE_RES_LONG_CLICK = "key_long_click";
    public static final String ACTION_TYPE_RES_LONG_CLICK_TIMES = "key_long_click_user";
    public static final String ACTION_TYPE_RES_CLICK_RECT_TIMES = "key_rect_click";
    public static final String ACTION_TYPE_RES_LONG_CLICK_TIMES_MS = "key_long_click_user_ms";
    public static final String ACTION_TYPE_RES_CLICK_Points = "key_click_points";
    public static final String ACTION_TYPE_RES_LONG_CLICK_Points = "key_long_click_points";
    /**
     * Swipe and gesture keys; the direction keys feed Swipe_down, Swipe_up, Swipe_left and
     * Swipe_right.
     */
    public static final String ACTION_TYPE_RES_SWIP_DOWN = "key_swip_down";
    public static final String ACTION_TYPE_RES_SWIP_UP = "key_swip_up";
    public static final String ACTION_TYPE_RES_SWIP_LEFT = "key_swip_left";
    public static final String ACTION_TYPE_RES_SWIP_RIGHT = "key_swip_right";
    public static final String ACTION_TYPE_RES_SWIP_A_TO_B = "key_swip_to";
    public static final String ACTION_TYPE_RES_SWIP_DRAP_TO = "key_drap_to";
    public static final String ACTION_TYPE_RES_SWIP_PATHLISt = "key_path_list";
    public static final String ACTION_TYPE_RES_SWIP_PLUS = "key_swip_plus";
    public static final String ACTION_TYPE_RES_SWIP_BIGGER = "key_swipe_bigger";
    public static final String ACTION_TYPE_RES_SWIP_SMALLER = "key_swipe_smaller";
    /**
     * The value "key_swip_ding" is what Swipe_ding matches, so this constant and that entry must
     * change together.
     */
    public static final String ACTION_TYPE_RES_SWIPJIAN = "key_swip_ding";
    public static final String ACTION_TYPE_RES_SHOW_NOTIC = "key_res_show_notic";
    /**
     * Text-input keys. The random, HTTP and position variants below are not referenced by their
     * constants in ActionEnum; those entries repeat the same strings as literals.
     */
    public static final String ACTION_TYPE_RES_INPUT_TEXT = "key_input";
    public static final String ACTION_TYPE_RES_INPUT_TEXT_RECT = "key_input_by_rect";
    public static final String ACTION_TYPE_RES_INPUT_TEXT_POSITION = "key_input_by_position";
    /**
     * Text_input_xy_by_http is built from the literal "key_input_by_http", not from this constant.
     * Changing this value alone would stop findActionName from matching that entry for the new
     * key.
     */
    public static final String ACTION_TYPE_RES_INPUT_TEXT_BY_HTTP = "key_input_by_http";
    /**
     * Text_input_xy_by_random is built from the literal "key_input_by_rp", so this constant and
     * that literal must be kept equal by hand.
     */
    public static final String ACTION_TYPE_RES_INPUT_TEXT_BY_RANDOM = "key_input_by_rp";
    public static final String ACTION_TYPE_RES_INPUT_PRO = "key_ipro";
    public static final String ACTION_TYPE_RES_RECENT = "key_recent";
    public static final String ACTION_TYPE_RES_BACK = "key_back";
    public static final String ACTION_TYPE_RES_HOME = "key_home";
    /**
     * System-key style actions (lock, system shortcut, long power press), each with a matching
     * Action_ entry.
     */
    public static final String ACTION_TYPE_RES_LOCK = "sys_lock";
    public static final String ACTION_TYPE_RES_SHORTCUT_SYS = "sys_shortcut";
    public static final String ACTION_TYPE_RES_LONG_PRESS_POWER = "key_long_power";
    /**
     * Text-click keys; each maps to one Text_ entry, for example "key_click_t_last" becomes
     * Text_click_last.
     */
    public static final String ACTION_TYPE_RES_CLICK_TEXT_ONE = "key_click_text";
    public static final String ACTION_TYPE_RES_CLICK_TEXT_ONE_ALL = "key_click_text_all";
    public static final String ACTION_TYPE_RES_CLICK_TEXT_NUM = "key_click_text_num";
    public static final String ACTION_TYPE_RES_CLICK_TEXT_LAST = "key_click_t_last";
    public static final String ACTION_TYPE_RES_CLICK_TEXTRANDOM = "key_clickrandom";
    public static final String ACTION_TYPE_RES_CLICK_TEXT_RECT = "key_click_text_rect";
    public static final String ACTION_TYPE_RES_LONG_CLICK_TEXT = "key_long_click_text";
    public static final String ACTION_TYPE_RES_LONG_CLICK_TEXT_RECT = "key_long_click_text_rect";
    /**
     * Copy, room and paste keys feed Text_copy_now, Text_dy_room and Text_input_past.
     */
    public static final String ACTION_TYPE_RES_COPY_NOW = "copy_now";
    public static final String ACTION_TYPE_RES_DY = "dy_room";
    public static final String ACTION_TYPE_PAST_TEXT = "past_text";


    /**
     * Feeds System_screen_on; its close counterpart ACTION_TYPE_SCREEN_OFF is declared further
     * down with the settings keys.
     */
    public static final String ACTION_TYPE_SCREEN_ON = "key_screen_on";

    /**
     * Automation IDs are kept as strings. These have 14 digits, which is beyond the int maximum of
     * 2147483647, so Integer.parseInt on them would throw NumberFormatException. Compare them with
     * equals.
     */
    public static final String AUTO_ID_SHAKE = "20191125000002";
    public static final String AUTO_ID_DIRECT = "20191125000001";
    public static final String AUTO_ID_KEY = "20191125000003";

    /**
     * Condition-action keys; the text, text-rect, logic, same-time and random variants each map to
     * an If_ entry.
     */
    public static final String ACTION_TYPE_IF_TEXT = "if_action_text";
    public static final String ACTION_TYPE_IF_TEXT_RECT = "if_action_text_rect";
    public static final String ACTION_TYPE_IF_LOGIC = "if_action_logic";
    public static final String ACTION_TYPE_IF_SAME_TIME = "if_action_same_time"; //同时
    public static final String ACTION_TYPE_IF_RAMDOM_ACTION = "if_action_random"; //随机
    /**
     * Comparison-sign keys whose value is the constant's own name, spelling included
     * ("SIGN_SAMLL", "SIGN_SMAL_AND_EQUAL"). A stored sign matches only if written with that exact
     * spelling.
     */
    public static final String SIGN_EQUAL = "SIGN_EQUAL";
    public static final String SIGN_NOT_EQUAL = "SIGN_NOT_EQUAL";
    public static final String SIGN_BIG = "SIGN_BIG";
    public static final String SIGN_BIG_AND_EQUAL = "SIGN_BIG_AND_EQUAL";
    public static final String SIGN_SAMLL = "SIGN_SAMLL";
    public static final String SIGN_SMAL_AND_EQUAL = "SIGN_SMAL_AND_EQUAL";


    /**
     * Logic-combination keys stored as lowercase words; a value such as "AND" will not equal
     * LogicType_AND.
     */
    public static final String LogicType_AND = "and";
    public static final String LogicType_OR = "or";
    public static final String LogicType_NOT = "not";

    /**
     * Two scan-mode keys whose value equals the constant name.
     */
    public static final String ZXING_TYPE_USER = "ZXING_TYPE_USER";
    public static final String ZXING_TYPE_AUTO = "ZXING_TYPE_AUTO";

    /**
     * Volume and brightness keys, used by System_set_volume and System_set_screen.
     */
    public static final String ACTION_TYPE_SET_VOLUME = "setting_set_volume";
    public static final String ACTION_TYPE_SET_SCREEN = "setting_set_screen";

    /**
     * Loop and flow-control keys, each matched by an If_ entry in ActionEnum.
     */
    public static final String ACTION_TYPE_IF_FOR = "if_action_for";
    public static final String ACTION_TYPE_IF_FOR_BREAK = "if_action_for_break";
    public static final String ACTION_TYPE_IF_WHILE = "if_action_while";
    public static final String ACTION_TYPE_IF_WAIT = "if_action_wait";  //等待慢慢出现一直到出现
    public static final String ACTION_TYPE_IF_GOTO = "if_action_goto";  //goto;
    public static final String ACTION_TYPE_IF_FOR_RANDOM = "if_action_for_random"; //for随机版
    public static final String ACTION_TYPE_IF_FOR_PLUS = "if_action_for_plus";  //for加强版
    public static final String ACTION_TYPE_IF_WAIT_TEXT = "if_action_wait_text"; //等待屏幕出现某个文字-n秒
    /**
     * No ActionEnum entry uses "if_action_wait_tms", so findActionName returns "" for it.
     */
    public static final String ACTION_TYPE_IF_WAIT_TMS = "if_action_wait_tms"; //变量 等待时间
    public static final String ACTION_TYPE_IF_PLUS_GOTO = "if_action_plus_goto"; //plus goto
    /**
     * List, screen-time, empty-action and random-delay keys; each has an entry (Other_list,
     * If_screen_time, Other_empty_action, Other_random).
     */
    public static final String ACTION_TYPE_AUTO_LIST = "key_now_auto_list";
    public static final String ACTION_JUDGE_SCREEN_TIME = "judge_screen_time";
    public static final String ACTION_TYPE_EMPTY_ACTION = "key_empty_action";
    public static final String ACTION_TYPE_RANDOM_DELAY_TIME = "key_random_delay_time";
    /**
     * Keys for the actions that stop, pause and resume an automation, mapped to Other_stop,
     * Other_pause and Other_reusm.
     */
    public static final String ACTION_TYPE_STOP_AUTO = "key_stop_now_auto"; //停止自动化
    public static final String ACTION_TYPE_PAUSE_AUTO = "key_pause_now_auto"; //暂停自动化
    public static final String ACTION_TYPE_REUSME_AUTO = "key_resume_now_auto"; //恢复自动化

    /**
     * Phone feedback keys (sound, speech, vibration, flashlight blink, alarm), each mapped to an
     * Other_phone_ entry.
     */
    public static final String ACTION_TYPE_PHONE_RING = "key_phone_ring"; //手机发声音
    public static final String ACTION_TYPE_PHONE_SPEAK = "key_phone_speak"; //播报
    public static final String ACTION_TYPE_PHONE_VIBRATE = "key_phone_vibrate"; //振动
    public static final String ACTION_TYPE_PHONE_SHAKE_LIGHT = "key_phone_light_shake"; //手电筒闪烁
    public static final String ACTION_TYPE_PHONE_ALARM = "key_phone_alarm";
    /**
     * Radio and LED toggle keys, each with an on and an off entry under System_.
     */
    public static final String ACTION_TYPE_SYSTEM_WIFI_OFF = "setting_wifi_off";
    public static final String ACTION_TYPE_SYSTEM_WIFI_ON = "setting_wifi_on";
    public static final String ACTION_TYPE_SYSTEM_BLUETOOTH_OFF = "setting_blue_off";
    public static final String ACTION_TYPE_SYSTEM_BLUETOOTH_ON = "setting_blue_on";
    /**
     * Sits among the toggles but feeds If_screen_break.
     */
    public static final String ACTION_JUDGE_BREAK = "judge_break"; //中断屏幕时间
    public static final String ACTION_TYPE_SYSTEM_LED_ON = "setting_led_on";
    public static final String ACTION_TYPE_SYSTEM_LED_OFF = "setting_led_off";

    /**
     * Settings keys for the notification bar, mobile data, GPS, NFC, flight mode and ringer
     * scenes. Each open/close pair maps to two System_ entries.
     */
    public static final String ACTION_TYPE_NOTICE_OPEN = "setting_notic_open";
    public static final String ACTION_TYPE_NOTICE_CLOSE = "setting_notic_close";
    public static final String ACTION_TYPE_GPRS_OPEN = "setting_gprs_open";
    public static final String ACTION_TYPE_GPRS_CLOSE = "setting_gprs_close";
    public static final String ACTION_TYPE_GPS_OPEN = "setting_gps_open";
    public static final String ACTION_TYPE_GPS_CLOSE = "setting_gps_close";
    public static final String ACTION_TYPE_NFC_OPEN = "setting_nfc_open";
    public static final String ACTION_TYPE_NFC_CLOSE = "setting_nfc_close";
    public static final String ACTION_TYPE_FLY_OPEN = "setting_fly_open";
    public static final String ACTION_TYPE_FLY_CLOSE = "setting_fly_close";
    public static final String ACTION_TYPE_PHONE_SCENE_VIBRATE = "setting_vibrate";
    public static final String ACTION_TYPE_PHONE_SCENE_QUEIT = "setting_queit";
    public static final String ACTION_TYPE_PHONE_SCENE_STANDARD = "setting_standard";
    public static final String ACTION_TYPE_SCREEN_OFF = "setting_set_screen_off";
    /**
     * Keys that open system setting screens, each mapped to a System_goto_ entry.
     */
    public static final String ACTION_TYPE_GO_SYSTEMSETTING = "setting_system";
    public static final String ACTION_TYPE_GO_TIF = "setting_save";
    public static final String ACTION_TYPE_GO_WIFI_SETTING = "setting_set_wifi";
    public static final String ACTION_TYPE_GO_APP_SETTING = "setting_app";
    public static final String ACTION_TYPE_GO_AS_SETTING = "setting_app_as";
    public static final String ACTION_TYPE_GO_FLY_SETTING = "setting_app_fly";
    public static final String ACTION_TYPE_GO_DEVELOP_SETTING = "setting_app_devlop";
    /**
     * findActionName treats "app_manager" specially: it resolves the entry's detail through
     * ApplicationInfoUtil instead of returning the entry name.
     */
    public static final String ACTION_TYPE_MANAGER_APP = "app_manager";
    public static final String ACTION_TYPE_UNINSTALL_APP = "setting_uninstall_app";
    /**
     * Feeds Other_View, one of the Other_ entries whose isAs flag is true.
     */
    public static final String ACTION_TYPE_SHOW_VIEW = "show_view";

    /**
     * The open-app and close-app keys are handled specially by findActionName, as is the in-app
     * automation key "key_auto", which is resolved through AutoBeanSqlUtil.
     */
    public static final String ACTION_TYPE_OPEN_APP_NEW = "key_app";
    public static final String ACTION_TYPE_CLOSE_APP = "key_closeapp";
    public static final String ACTION_TYPE_DO_INSIGN_AUTO = "key_auto";

    /**
     * View-control keys; each maps to a VIEW_ entry in ActionEnum.
     */
    public static final String ACTION_TYPE_VIEW_CHECK = "view_checked";
    public static final String ACTION_TYPE_VIEW_UNCHECK = "view_uncheck";
    public static final String ACTION_TYPE_VIEW_CLICK = "view_clickid_normal";
    public static final String ACTION_TYPE_VIEW_LONG_CLICK = "view_long_click_normal";
    public static final String ACTION_TYPE_VIEW_INPUT = "view_input";
    public static final String ACTION_TYPE_VIEW_OFFSET_CLICK = "view_clickid_offset";
    public static final String ACTION_TYPE_VIEW_CLICK_ALL = "view_clickid_normal_all";
    public static final String ACTION_TYPE_VIEW_CLICK_NUM = "view_clickid_normal_num";
    public static final String ACTION_TYPE_VIEW_WAIT_AND_CLICK_ID = "view_w_a_id";

    /**
     * None of these "_insign" keys has an ActionEnum entry, so findActionName returns "" for each
     * of them.
     */
    public static final String ACTION_TYPE_VIEW_CLICK_INSIGN_LISTVIEW = "view_clickid_insign";
    public static final String ACTION_TYPE_VIEW_LONG_CLICK_INSIGN_LISTVIEW = "view_long_click_insign";
    public static final String ACTION_TYPE_VIEW_INPUT_INSIGN_LISTVIEW = "view_input_insign";
    public static final String ACTION_TYPE_VIEW_CHECK_INSIGN_LISTVIEW = "view_checked_insign";
    public static final String ACTION_TYPE_VIEW_UNCHECK_INSIGN_LISTVIEW = "view_uncheck_insign";
    /**
     * View-inspection keys for finding text, descriptions, states, IDs, package names and pages.
     */
    public static final String ACTION_TYPE_VIEW_FIND_CHANGE = "view_find_id_change"; //判断控件是否改变,截图
    public static final String ACTION_TYPE_VIEW_WAIT_ACTIVITY = "view_w_activity"; //判断页面
    public static final String ACTION_TYPE_VIEW_FIND_ACTIVITY = "view_find_activity";
    public static final String ACTION_TYPE_VIEW_FIND_TEXT = "view_find_id_text";
    public static final String ACTION_TYPE_VIEW_FIND_TEXT_WAIT = "view_find_id_text_wait";
    public static final String ACTION_TYPE_VIEW_FIND_DES = "view_find_id_des";
    public static final String ACTION_TYPE_VIEW_FIND_CHECKED = "view_find_id_check";
    public static final String ACTION_TYPE_VIEW_LISTVIEW = "view_list";
    public static final String ACTION_TYPE_VIEW_FIND_ID = "view_find_id";
    public static final String ACTION_TYPE_VIEW_FIND_ID_HAND = "view_find_id_hand";
    public static final String ACTION_TYPE_VIEW_ALL = "view_all";
    public static final String ACTION_TYPE_VIEW_FIND_PACKNAME = "view_find_packname";
    public static final String ACTION_TYPE_VIEW_FIND_ID_WAIT_HAND = "view_find_id_wait_hand";
    public static final String ACTION_TYPE_VIEW_FIND_ID_WAIT = "view_find_id_wait";
    /**
     * Neither "view_find_id_text_wms" nor "tool_call" (below) appears in ActionEnum, so looking
     * either up gives "".
     */
    public static final String ACTION_TYPE_VIEW_FIND_TEXT_WMS = "view_find_id_text_wms";
    public static final String ACTION_TYPE_VIEW_CLICK_HAND = "view_clickid_normal_hand";
    public static final String ACTION_TYPE_VIEW_CLICK_ALL_HAND = "view_clickid_normal_hand_all";
    public static final String ACTION_TYPE_TOOL_CALL = "tool_call";


    /**
     * Tool keys for scanning, payment, chat, mail, web, shortcut, messaging and media; each maps
     * to a Tool_ entry.
     */
    public static final String ACTION_TYPE_TOOL_WX_SAO = "tool_wx_sao";
    public static final String ACTION_TYPE_TOOL_ZFB_SAO = "tool_zfb_sao";
    public static final String ACTION_TYPE_TOOL_ZFB_SHOU = "tool_zfb_shou";
    public static final String ACTION_TYPE_TOOL_ZFB_FU = "tool_zfb_fu";
    public static final String ACTION_TYPE_TOOL_ZXING = "tool_zxing";
    public static final String ACTION_TYPE_TOOL_QQ_TALK = "tool_qq_talk";
    public static final String ACTION_TYPE_TOOL_SEND_EMAIL = "tool_send_email";
    public static final String ACTION_TYPE_TOOL_OPEN_WEB = "tool_open_web";
    public static final String ACTION_TYPE_TOOL_SHORTCUT = "tool_shortcut";
    public static final String ACTION_TYPE_TOOL_SEND_MSG = "tool_send_msg";
    public static final String ACTION_TYPE_TOOL_MEDIA_PLAY = "tool_media_play";
    public static final String ACTION_TYPE_TOOL_MEDIA_PAUSE = "tool_media_pause";
    public static final String ACTION_TYPE_TOOL_MEDIA_PRE = "tool_media_pre";
    public static final String ACTION_TYPE_TOOL_MEDIA_NEXT = "tool_media_next";
    public static final String ACTION_TYPE_TOOL_MEDIA_VOLUME_UP = "tool_volume_up";
    public static final String ACTION_TYPE_TOOL_MEDIA_VOLUME_DONW = "tool_volume_down";
    public static final String ACTION_TYPE_TOOL_URL_SCHEME = "tool_url_scheme"; //打开url scheme;

    /**
     * Feeds Action_list, which bundles several actions into one.
     */
    public static final String ACTION_TYPE_ACLIST = "do_action_list";

    /**
     * DOAUTO_TYPE codes are distinct ints in the range 101 to 109 with no gaps. Callers compare
     * them by value, so none may be reused for another meaning.
     */
    public static final int DOAUTO_TYPE_START = 101;
    public static final int DOAUTO_TYPE_PAUSE = 102;
    public static final int DOAUTO_TYPE_RESUME = 103;
    public static final int DOAUTO_TYPE_STOP = 104;
    public static final int DOAUTO_TYPE_START_ACTION = 105;
    public static final int DOAUTO_TYPE_GOTO = 106;
    public static final int DOAUTO_TYPE_START_FROM_REPEAT = 107;
    public static final int DOAUTO_TYPE_START_FROM_NUM = 108;
    public static final int DOAUTO_TYPE_START_ACTION_LIST = 109;

    /*********** 动作类型 ***************/

    /*********** 动作类别 ***************/
    public enum TypeGroup {
        /**
         * Category names only; an entry carries no key, name or resource of its own here.
         */
        CLICK,
        SWIPE,
        TEXT,
        Action,
        IF,
        AUTO,
        SYSTEM,
        APP,
        TOOL,
        OTHER,
        VIEW

    }

    /**
     * One entry per selectable action. values() returns the entries in declaration order, which is
     * the order findActionName searches and the source of each entry's ordinal, so moving an entry
     * changes both.
     */
    public enum ActionEnum {

        /**
         * Constructor argument order: type key, display name, drawable resource id, isVip, isAs,
         * detail. Here Click_one gets type "key_location", isVip false, isAs true and a non-empty
         * detail.
         */
        Click_one(ACTION_TYPE_RES_CLICK, "模拟点击此位置", R.drawable.click01, false, true, "瞄准点所在位置的中心点"),
        Click_offset_xy(ACTION_TYPE_RES_OFFSET_CLICK, "模拟点击此位置，支持随机偏移", R.drawable.click01, false, true, "瞄准点所在位置的中心点，可以设置随机偏移"),
        Click_new_xy(ACTION_CLICK_XY, "模拟点击某个坐标", R.drawable.click01, false, true, "手动输入x和y坐标"),
        Click_new_percent(ACTION_CLICK_PERCENT_XY, "模拟点击屏幕百分比", R.drawable.click01, false, true, "离屏幕左边:x%，离屏幕顶部:y%"),
        /**
         * The first click entry with isVip set to true. Its detail is "", so getDetail returns an
         * empty string and not null.
         */
        click_n_times(ACTION_TYPE_RES_CLICK_TIMES, "模拟点击此位置n次", R.drawable.click_bg_time, true, true, ""),
        Click_double(ACTION_TYPE_RES_DOUBLE_CLICK, "模拟双击此位置", R.drawable.click02, false, true, ""),
        Click_rect_n_times(ACTION_TYPE_RES_CLICK_RECT_TIMES, "随机点击某个区域", R.drawable.click_bg_rect, true, true, ""),
        Click_press(ACTION_TYPE_RES_LONG_CLICK, "模拟长按2秒", R.drawable.click02, false, true, ""),
        Click_press_n_times(ACTION_TYPE_RES_LONG_CLICK_TIMES, "模拟长按n秒", R.drawable.click02, true, true, ""),
        Click_press_n_times_ms(ACTION_TYPE_RES_LONG_CLICK_TIMES_MS, "模拟长按n毫秒", R.drawable.click02, true, true, ""),
        Click_points(ACTION_TYPE_RES_CLICK_Points, "同时点击多个点", R.drawable.click_bg_time, true, true, ""),
        Click_press_points(ACTION_TYPE_RES_LONG_CLICK_Points, "同时按住多个点", R.drawable.click02, true, true, ""),
        Swipe_left(ACTION_TYPE_RES_SWIP_LEFT, "模拟左滑", R.drawable.swipe_left, false, true, ""),
        Swipe_right(ACTION_TYPE_RES_SWIP_RIGHT, "模拟右滑", R.drawable.swipe_right, false, true, ""),
        Swipe_up(ACTION_TYPE_RES_SWIP_UP, "模拟上滑", R.drawable.swipe_up, false, true, ""),
        Swipe_down(ACTION_TYPE_RES_SWIP_DOWN, "模拟下滑", R.drawable.swipe_down, false, true, ""),
        Swipe_to(ACTION_TYPE_RES_SWIP_A_TO_B, "模拟从A滑动到B", R.drawable.swipe_to, false, true, "用于自己定义滑动的路径"),
        Swipe_ding(ACTION_TYPE_RES_SWIPJIAN, "定制滑动", R.drawable.swipe_to, false, true, "定制的滑动动作"),
        Swipe_plus(ACTION_TYPE_RES_SWIP_PLUS, "模拟滑动加强版", R.drawable.swipe_to, false, true, "用于自己定义滑动的路径"),
        /**
         * Both flags are true here, unlike the preceding swipe entries, which all have isVip
         * false.
         */
        Swipe_drap(ACTION_TYPE_RES_SWIP_DRAP_TO, "模拟将A拖动到B", R.drawable.drap_to, true, true, "如：拖动图标A到位置B"),
        Swipe_pathlist(ACTION_TYPE_RES_SWIP_PATHLISt, "根据某个路径滑动", R.drawable.swipe_path, true, true, "如：依次从A点——B点——C点滑动"),
        Swipe_bigger(ACTION_TYPE_RES_SWIP_BIGGER, "双手放大手势", R.drawable.swipe_big, true, true, "模拟双指放大手势"),
        Swipe_smaller(ACTION_TYPE_RES_SWIP_SMALLER, "双手缩小手势", R.drawable.swipe_small, true, true, "模拟双指缩小手势"),

        /**
         * Text entries. Those that read on-screen text keep isAs true, while the copy and room
         * entries below set it to false.
         */
        Text_click_one(ACTION_TYPE_RES_CLICK_TEXT_ONE, "点击某个文字", R.drawable.icon_text, false, true, "识别快，针对Android原生文字！"),
        Text_click_one_all(ACTION_TYPE_RES_CLICK_TEXT_ONE_ALL, "遍历点击某个文字", R.drawable.icon_text, false, true, "针对Android原生文字。会查找当前页面所有的目标文字，并依次点击。"),
        Text_click_num(ACTION_TYPE_RES_CLICK_TEXT_NUM, "点击第n个文字", R.drawable.icon_text, true, true, "如果有多个相同文字，点击第n个，从下标0开始，针对Android原生文字，"),
        Text_click_last(ACTION_TYPE_RES_CLICK_TEXT_LAST, "点击最后一个文字", R.drawable.icon_text, true, true, "如果有相同文字，则点击最后一个。识别快，针对Android原生文字！"),
        Text_clickrandom(ACTION_TYPE_RES_CLICK_TEXTRANDOM, "点击某个文字（随机版）", R.drawable.icon_text, false, true, "针对Android原生文字。出现多个，会随机点击一个"),

        Text_click_rect(ACTION_TYPE_RES_CLICK_TEXT_RECT, "点击某个文字(指定区域）", R.drawable.icon_text, false, true, ""),
        Text_press(ACTION_TYPE_RES_LONG_CLICK_TEXT, "长按某个文字", R.drawable.icon_text, false, true, ""),
        Text_press_rect(ACTION_TYPE_RES_LONG_CLICK_TEXT_RECT, "长按某个文字（区域）", R.drawable.icon_text, false, true, ""),
        Text_input_pro(ACTION_TYPE_RES_INPUT_PRO, "输入文字(加强版)", R.drawable.icon_text, false, true, "可选择第几个框，是否覆盖已有文字"),
        Text_input_xy(ACTION_TYPE_RES_INPUT_TEXT, "此处输入文字", R.drawable.icon_text, false, true, "根据编辑框XY坐标输入"),
        /**
         * isAs is false for this entry, although the text entries around it have true.
         */
        Text_copy_now(ACTION_TYPE_RES_COPY_NOW, "此内容复制到剪切板", R.drawable.copy, false, false, ""),
        Text_dy_room(ACTION_TYPE_RES_DY, "进入直播间", R.drawable.live, false, false, "输入房间号即可"),
        /**
         * Built from a literal that equals ACTION_TYPE_RES_INPUT_TEXT_BY_RANDOM. Editing only that
         * constant would leave this entry on the old key.
         */
        Text_input_xy_by_random("key_input_by_rp", "第一个输入框输入网络返回结果", R.drawable.http, false, true, "第一个编辑框输入"),
        Text_input_xy_by_http("key_input_by_http", "此处输入Http返回结果", R.drawable.http, false, true, "根据编辑框XY坐标输入URL返回结果"),
        /**
         * The literal equals ACTION_TYPE_RES_INPUT_TEXT_POSITION; like the two entries above it,
         * it must be kept in step with the constant by hand.
         */
        Text_input_position("key_input_by_position", "输入文字（根据编辑框序号）", R.drawable.icon_text, true, true, "如：第一个编辑框输入文字A"),
        Text_input_rect(ACTION_TYPE_RES_INPUT_TEXT_RECT, "输入文字（根据指定范围）", R.drawable.icon_text, false, true, "根据某个范围内的编辑框输入"),
        Text_input_past(ACTION_TYPE_PAST_TEXT, "此处输入粘贴板文字", R.drawable.icon_text, false, true, "Android10之后不支持此功能"),


        /**
         * Declared ahead of the Action_ group, so a lookup reaches it before them. Its isVip is
         * true and its isAs is false.
         */
        If_screen_break(ACTION_JUDGE_BREAK, "中断屏幕时间等待", R.drawable.if_time, true, false, "中断屏幕时间等待"),

        /**
         * Global-key entries; every one of them has isVip false and isAs true.
         */
        Action_back(ACTION_TYPE_RES_BACK, "模拟返回", R.drawable.key_back, false, true, ""),
        Action_home(ACTION_TYPE_RES_HOME, "模拟返回桌面", R.drawable.key_home, false, true, ""),
        Action_recent(ACTION_TYPE_RES_RECENT, "打开最近任务", R.drawable.key_task, false, true, ""),
        Action_shortcut_sys(ACTION_TYPE_RES_SHORTCUT_SYS, "调用系统截图", R.drawable.icon_shortcut, false, true, ""),
        Action_lock(ACTION_TYPE_RES_LOCK, "模拟锁屏(黑屏)", R.drawable.file_lock, false, true, ""),
        Action_power(ACTION_TYPE_RES_LONG_PRESS_POWER, "模拟长按电源", R.drawable.key_power, false, true, ""),

        Action_notic(ACTION_TYPE_RES_SHOW_NOTIC, "显示通知栏", R.drawable.key_notic, false, true, ""),
        /**
         * isVip true and isAs false, the same as the If_ entries that follow.
         */
        Action_list(ACTION_TYPE_ACLIST, "执行n个动作", R.drawable.list01, true, false, "将多个动作打包，避免多次嵌套"),


        /**
         * Condition and loop entries; each of them has isVip true and isAs false.
         */
        If_screen_time(ACTION_JUDGE_SCREEN_TIME, "检测屏幕时间变量", R.drawable.if_text, true, false, "检测时间变量，检测成功后，以该变量作为等待时间，超时执行xx动作"),
        If_text_full(ACTION_TYPE_IF_TEXT, "检测屏幕文字（全屏）", R.drawable.if_text, true, false, "速度快，针对Android原生文字。如果发现目标文字，则执行A动作，否则执行B动作"),
        If_wait_text(ACTION_TYPE_IF_WAIT_TEXT, "等待屏幕出现某个文字（全屏）-秒", R.drawable.if_text, true, false, "针对Android原生文字。目标文字出现，则马上执行A动作，如果等待超时，则执行B动作"),
        If_text_rect(ACTION_TYPE_IF_TEXT_RECT, "检测屏幕文字（区域）", R.drawable.if_text_rect, true, false, "速度快，针对Android原生文字。如果发现目标文字，则执行A动作，否则执行B动作"),

        If_for(ACTION_TYPE_IF_FOR, "for 语句", R.drawable.ifaction, true, false, "用于设置执行某个动作多少次"),
        If_for_random(ACTION_TYPE_IF_FOR_RANDOM, "for 语句随机版", R.drawable.ifaction, true, false, "用于设置执行某个动作随机次"),
        If_for_plus(ACTION_TYPE_IF_FOR_PLUS, "for 语句加强版", R.drawable.ifaction, true, false, "用于设置执行某个动作多少次,支持多个动作"),

        If_for_break(ACTION_TYPE_IF_FOR_BREAK, "for + break 语句", R.drawable.ifaction, true, false, "用于设置某个动作执行多少次，如果条件不满足，则退出循环"),
        If_while(ACTION_TYPE_IF_WHILE, "while 语句 ", R.drawable.ifaction, true, false, "循环检测某个条件，如果满足，则执行目标动作"),
        If_wait(ACTION_TYPE_IF_WAIT, "wait 语句", R.drawable.ifaction, true, false, "一直等待某个条件成立，然后再执行目标动作(仅执行一次)"),
        /**
         * Both goto entries share the goto_icon drawable. They differ in whether their target is a
         * position index or an action index, per their display text.
         */
        If_goto(ACTION_TYPE_IF_GOTO, "goto 语句", R.drawable.goto_icon, true, false, "跳转到第n个动作(根据位置索引)，嵌套暂时别用"),
        If_plus_goto(ACTION_TYPE_IF_PLUS_GOTO, "goto 加强版", R.drawable.goto_icon, true, false, "跳转到指定的动作(根据动作索引)，嵌套暂时别用"),


        /**
         * The same-time and random entries share the logic_same drawable, so the icon alone does
         * not tell them apart.
         */
        If_logic(ACTION_TYPE_IF_LOGIC, "多条件判断", R.drawable.logic, true, false, "自由组合多个条件"),
        If_same_time(ACTION_TYPE_IF_SAME_TIME, "同时判断多条件判断", R.drawable.logic_same, true, false, "同时检测多个条件，哪个满足就执行哪个"),
        If_random_action(ACTION_TYPE_IF_RAMDOM_ACTION, "随机执行某个自动化中的n个动作", R.drawable.logic_same, true, false, "如：某个自动化包含10个动作，则可以随机执行其中的3到5个动作"),


        /**
         * System setting entries; every one has isVip false and isAs false.
         */
        System_wifi_on(ACTION_TYPE_SYSTEM_WIFI_ON, "打开wifi", R.drawable.setting_wifi, false, false, ""),
        System_wifi_off(ACTION_TYPE_SYSTEM_WIFI_OFF, "关闭wifi", R.drawable.setting_wifi, false, false, ""),
        System_blue_on(ACTION_TYPE_SYSTEM_BLUETOOTH_ON, "打开蓝牙", R.drawable.setting_blue, false, false, ""),
        System_blue_off(ACTION_TYPE_SYSTEM_BLUETOOTH_OFF, "关闭蓝牙", R.drawable.setting_blue, false, false, ""),
        System_led_on(ACTION_TYPE_SYSTEM_LED_ON, "打开闪光灯", R.drawable.setting_led, false, false, ""),
        System_led_off(ACTION_TYPE_SYSTEM_LED_OFF, "关闭闪光灯", R.drawable.setting_led, false, false, ""),

        System_notic_open(ACTION_TYPE_NOTICE_OPEN, "开启通知栏", R.drawable.key_notic, false, false, ""),
        System_notic_close(ACTION_TYPE_NOTICE_CLOSE, "关闭通知栏", R.drawable.key_notic, false, false, ""),
        System_gprs_on(ACTION_TYPE_GPRS_OPEN, "开启流量", R.drawable.setting_gprs, false, false, ""),
        System_gprs_off(ACTION_TYPE_GPRS_CLOSE, "关闭流量", R.drawable.setting_gprs, false, false, ""),
        System_gps_on(ACTION_TYPE_GPS_OPEN, "开启GPS", R.drawable.setting_gps, false, false, ""),
        System_gps_off(ACTION_TYPE_GPS_CLOSE, "关闭GPS", R.drawable.setting_gps, false, false, ""),
        System_nfc_on(ACTION_TYPE_NFC_OPEN, "开启NFC", R.drawable.setting_nfc, false, false, ""),
        System_nfc_off(ACTION_TYPE_NFC_CLOSE, "关闭NFC", R.drawable.setting_nfc, false, false, ""),
        System_fly_on(ACTION_TYPE_FLY_OPEN, "开启飞行模式", R.drawable.setting_fly, false, false, ""),
        System_fly_off(ACTION_TYPE_FLY_CLOSE, "关闭飞行模式", R.drawable.setting_fly, false, false, ""),
        System_set_volume(ACTION_TYPE_SET_VOLUME, "设置音量大小", R.drawable.set_volume, false, false, ""),
        System_set_screen(ACTION_TYPE_SET_SCREEN, "设置屏幕亮度", R.drawable.screen_ligth, false, false, ""),
        System_queit(ACTION_TYPE_PHONE_SCENE_QUEIT, "静音模式", R.drawable.setting_queit, false, false, ""),
        System_vibrate(ACTION_TYPE_PHONE_SCENE_VIBRATE, "振动模式", R.drawable.setting_vibrate, false, false, ""),
        System_stander(ACTION_TYPE_PHONE_SCENE_STANDARD, "标准模式", R.drawable.setting_standard, false, false, ""),
        System_screen_on(ACTION_TYPE_SCREEN_ON, "模拟点亮屏幕", R.drawable.screen_ligth, false, false, ""),
        System_screen_off(ACTION_TYPE_SCREEN_OFF, "熄灭屏幕", R.drawable.screen_ligth, false, false, ""),
        System_goto_setting(ACTION_TYPE_GO_SYSTEMSETTING, "进入系统设置", R.drawable.setting_setting, false, false, ""),
        System_goto_tif(ACTION_TYPE_GO_TIF, "进入存储管理", R.drawable.setting_save, false, false, ""),
        System_goto_wifi(ACTION_TYPE_GO_WIFI_SETTING, "进入wifi管理类", R.drawable.setting_set_wifi, false, false, ""),
        System_goto_app(ACTION_TYPE_GO_APP_SETTING, "进入应用管理类", R.drawable.setting_app, false, false, ""),
        System_goto_as(ACTION_TYPE_GO_AS_SETTING, "进入无障碍设置", R.drawable.setting_as, false, false, ""),
        System_goto_fly(ACTION_TYPE_GO_FLY_SETTING, "进入飞行模式设置", R.drawable.setting_fly, false, false, ""),
        System_goto_dev(ACTION_TYPE_GO_DEVELOP_SETTING, "进入开发者模式", R.drawable.setting_dev, false, false, ""),


        /**
         * Tool entries; every one has isVip false and isAs false. The media entries carry a
         * non-empty detail.
         */
        Tool_wx_sao(ACTION_TYPE_TOOL_WX_SAO, "微信扫一扫", R.drawable.wx01, false, false, ""),
        Tool_zfb_sao(ACTION_TYPE_TOOL_ZFB_SAO, "支付宝扫一扫", R.drawable.zfb_01, false, false, ""),
        Tool_zfb_shou(ACTION_TYPE_TOOL_ZFB_SHOU, "支付宝收钱", R.drawable.zfb_03, false, false, ""),
        Tool_zfb_fu(ACTION_TYPE_TOOL_ZFB_FU, "支付宝付钱", R.drawable.zfb_02, false, false, ""),
        Tool_zxing(ACTION_TYPE_TOOL_ZXING, "扫一扫工具", R.drawable.tool_zxing, false, false, ""),
        Tool_qq(ACTION_TYPE_TOOL_QQ_TALK, "指定qq聊天", R.drawable.qq, false, false, ""),
        Tool_email(ACTION_TYPE_TOOL_SEND_EMAIL, "发送邮件", R.drawable.email, false, false, ""),
        Tool_web(ACTION_TYPE_TOOL_OPEN_WEB, "打开网页", R.drawable.web, false, false, ""),
        Tool_url_scheme(ACTION_TYPE_TOOL_URL_SCHEME, "打开URL Scheme", R.drawable.web, false, false, "可快速打开其他app界面，如健康码,具体可百度：常用APP的URL Scheme"),

        Tool_shortcut(ACTION_TYPE_TOOL_SHORTCUT, "调用系统截图(APP)", R.drawable.icon_shortcut, false, false, ""),
        Tool_msg(ACTION_TYPE_TOOL_SEND_MSG, "发信息", R.drawable.auto_type_msg, false, false, ""),
        Tool_media_play(ACTION_TYPE_TOOL_MEDIA_PLAY, "播放音乐", R.drawable.music_play, false, false, "需手机支持媒体播放协议"),
        Tool_media_pause(ACTION_TYPE_TOOL_MEDIA_PAUSE, "音乐暂停", R.drawable.music_pause, false, false, "需手机支持媒体播放协议"),
        Tool_media_pre(ACTION_TYPE_TOOL_MEDIA_PRE, "播放上一曲", R.drawable.music_pre, false, false, "需手机支持媒体播放协议"),
        Tool_media_next(ACTION_TYPE_TOOL_MEDIA_NEXT, "播放下一曲", R.drawable.music_next, false, false, "需手机支持媒体播放协议"),
        Tool_media_volume_up(ACTION_TYPE_TOOL_MEDIA_VOLUME_UP, "音量按键+", R.drawable.add_volume, false, false, ""),
        Tool_media_volume_down(ACTION_TYPE_TOOL_MEDIA_VOLUME_DONW, "音量按键-", R.drawable.cutdown_volume, false, false, ""),

        /**
         * Automation-control and miscellaneous entries. Other_View and Other_phone_speak differ
         * from the rest by having one flag set to true.
         */
        Other_stop(ACTION_TYPE_STOP_AUTO, "停止自动化", R.drawable.auto_stop, false, false, ""),
        Other_pause(ACTION_TYPE_PAUSE_AUTO, "暂停自动化", R.drawable.auto_pause, false, false, ""),
        Other_reusm(ACTION_TYPE_REUSME_AUTO, "恢复自动化", R.drawable.auto_resume, false, false, ""),
        Other_list(ACTION_TYPE_AUTO_LIST, "自动化列表", R.drawable.list01, false, false, ""),
        Other_View(ACTION_TYPE_SHOW_VIEW, "布局控件查看", R.drawable.v_all, false, true, ""),

        Other_random(ACTION_TYPE_RANDOM_DELAY_TIME, "随机延时", R.drawable.random_time, false, false, ""),
        Other_phone_voice(ACTION_TYPE_PHONE_RING, "手机发声音", R.drawable.auto_ring, false, false, ""),
        Other_phone_speak(ACTION_TYPE_PHONE_SPEAK, "手机播报", R.drawable.speak, true, false, ""),
        Other_phone_vibrate(ACTION_TYPE_PHONE_VIBRATE, "手机振动", R.drawable.phone_vibrate, false, false, ""),
        Other_phone_shake(ACTION_TYPE_PHONE_SHAKE_LIGHT, "手电筒闪烁", R.drawable.shake, false, false, ""),
        Other_empty_action(ACTION_TYPE_EMPTY_ACTION, "空指令", R.drawable.empty_action, false, false, ""),
        Other_phone_alarm(ACTION_TYPE_PHONE_ALARM, "手机声光报警", R.drawable.alarm, false, false, ""),

        /**
         * View entries have isVip and isAs both true, except VIEW_FIND_CHANGE, whose isVip is
         * false.
         */
        VIEW_ALL(ACTION_TYPE_VIEW_ALL, "查看所有控件", R.drawable.v_all, true, true, "显示当前页面所有控件，并查看有控制有哪些属性"),
        VIEW_CLICK(ACTION_TYPE_VIEW_CLICK, "点击控件(选择)", R.drawable.v_click, true, true, "该控件有点击属性，直接选择即可"),
        VIEW_CLICK_OFFSET(ACTION_TYPE_VIEW_OFFSET_CLICK, "点击控件(选择，支持偏移)", R.drawable.v_click, true, true, "该控件有点击属性，直接选择即可,支持偏移"),

        VIEW_CLICK_HAND(ACTION_TYPE_VIEW_CLICK_HAND, "点击某个ID(手动输入)", R.drawable.v_click, true, true, "需要通过查看所有控件，然后输入控件ID"),
        VIEW_CLICK_NUM(ACTION_TYPE_VIEW_CLICK_NUM, "点击某个ID(可指定第几个，从0开始)", R.drawable.v_click, true, true, "需要通过查看所有控件，然后输入控件ID"),
        VIEW_W_A_C(ACTION_TYPE_VIEW_WAIT_AND_CLICK_ID, "等待某个ID出现后马上点击", R.drawable.v_click, true, true, "需要通过查看所有控件，然后输入控件ID"),
        VIEW_W_ACTIVITY(ACTION_TYPE_VIEW_WAIT_ACTIVITY, "等待某个页面出现,支持超时", R.drawable.v_click, true, true, "等待某个页面出现后再进行下一步"),

        VIEW_CLICK_ALL(ACTION_TYPE_VIEW_CLICK_ALL, "遍历点击控件(选择)", R.drawable.v_click, true, true, "可用于遍历点击，只要发现相同控件ID，都会依次点击"),
        VIEW_CLICK_ALL_HAND(ACTION_TYPE_VIEW_CLICK_ALL_HAND, "遍历点击控件(手动输入ID)", R.drawable.v_click, true, true, "可用于遍历点击，只要发现相同控件ID，都会依次点击，需要手动输入"),

        VIEW_FIND_ID(ACTION_TYPE_VIEW_FIND_ID, "判断控件ID(选择)", R.drawable.v_id, true, true, "判断当前页面是否有某个ID的控件"),
        VIEW_FIND_ID_HAND(ACTION_TYPE_VIEW_FIND_ID_HAND, "判断控件ID(手动输入ID)", R.drawable.v_id, true, true, "判断当前页面是否有某个ID的控件,需要通过查看所有控件，然后输入控件ID"),

        VIEW_FIND_ID_WAIT(ACTION_TYPE_VIEW_FIND_ID_WAIT, "等待控件ID出现(选择)", R.drawable.v_id, true, true, "等待某个ID的控件出现才执行动作"),
        VIEW_FIND_ID_WAIT_HAND(ACTION_TYPE_VIEW_FIND_ID_WAIT_HAND, "等待控件ID出现(手动输入ID)", R.drawable.v_id, true, true, "等待某个ID的控件出现才执行动作,,需要通过查看所有控件，然后输入控件ID"),

        VIEW_LONG_CLICK(ACTION_TYPE_VIEW_LONG_CLICK, "长按控件", R.drawable.v_longclick, true, true, "该控件有长按属性，直接选择即可"),
        VIEW_INPUT(ACTION_TYPE_VIEW_INPUT, "控件输入文字", R.drawable.v_input, true, true, "该控件可以输入文字，直接选择即可"),
        VIEW_CHECKED(ACTION_TYPE_VIEW_CHECK, "控件开", R.drawable.v_checked, true, true, "某些地方有开启和关闭的，可用此动作"),
        VIEW_UNCHECKED(ACTION_TYPE_VIEW_UNCHECK, "控件关", R.drawable.v_uncheck, true, true, "某些地方有开启和关闭的，可用此动作"),

        /**
         * The only VIEW_ entry with isVip false.
         */
        VIEW_FIND_CHANGE(ACTION_TYPE_VIEW_FIND_CHANGE, "目标文字改变后截图", R.drawable.v_text, false, true, "判断某个ID的文字，如果改变后马上截图"),
        VIEW_FIND_TEXT(ACTION_TYPE_VIEW_FIND_TEXT, "控件文字改变后马上截图", R.drawable.v_text, true, true, "判断当前控件的文字是否和目标一致"),
        VIEW_FIND_TEXT_WAIT(ACTION_TYPE_VIEW_FIND_TEXT_WAIT, "等待控件文字出现-秒", R.drawable.v_text, true, true, "等待控件文字出现才执行某个动作"),

        VIEW_FIND_DES(ACTION_TYPE_VIEW_FIND_DES, "判断控件描述", R.drawable.v_des, true, true, "判断当前控件的描述是否和目标一致"),
        VIEW_FIND_CHECK(ACTION_TYPE_VIEW_FIND_CHECKED, "判断控件状态", R.drawable.v_state, true, true, "判断当前控件的状态是否和目标一致"),
        VIEW_FIND_PACKNAME(ACTION_TYPE_VIEW_FIND_PACKNAME, "判断当前包名", R.drawable.v_packname, true, true, "判断当前页面的包名是否和目标一致"),
        VIEW_FIND_ACTIVITY(ACTION_TYPE_VIEW_FIND_ACTIVITY, "判断当前页面", R.drawable.v_avtivity, true, true, "判断当前页面是否和目标一致"),

        /**
         * The last view entry. It is followed by the four entries whose detail findActionName
         * reads instead of their name.
         */
        VIEW_LISTVIEW(ACTION_TYPE_VIEW_LISTVIEW, "列表遍历操控", R.drawable.v_list, true, true, "如遍历删除手机消息"),

        /**
         * These four entries are the ones findActionName handles specially.
         */
        Auto_open(ACTION_TYPE_DO_INSIGN_AUTO, "打开自动化", R.drawable.play_auto_blue, false, false, ""),
        /**
         * Declared with detail "". findActionName passes getDetail() to
         * ApplicationInfoUtil.findApp, so its result depends on what setDetail last stored on this
         * shared constant.
         */
        APP_OPEN(ACTION_TYPE_OPEN_APP_NEW, "打开APP", R.drawable.setting_app, false, false, ""),
        APP_CLOSE(ACTION_TYPE_CLOSE_APP, "关闭APP", R.drawable.setting_app, false, true, ""),
        APP_MANAGER(ACTION_TYPE_MANAGER_APP, "打开应用管理", R.drawable.setting_app, false, false, ""),
        /**
         * The lone semicolon ends the constant list; without it the field declarations after it
         * would not compile.
         */
        ;


        /**
         * Per-entry fields are not final, and each setter below changes them on the single shared
         * enum constant.
         */
        private String type;
        private String name;
        private int img;
        private boolean isVip;
        private boolean isAs;
        private String detail;

        /**
         * Enum constructors run once, when ActionEnum is first initialized; the constants they
         * read must already be assigned, which holds because all of them are compile-time string
         * constants.
         */
        ActionEnum(String type, String name, int img, boolean isVip, boolean isAs, String detail) {
            this.type = type;
            this.name = name;
            this.img = img;
            this.isVip = isVip;
            this.isAs = isAs;
            this.detail = detail;
        }


        /**
         * Returns the key that findActionName compares its argument with.
         */
        public String getType() {
            return type;
        }

        /**
         * Replacing the type makes findActionName match this entry under the new key and no longer
         * under the old one. The change is seen by every caller in the process, because the enum
         * constant is shared.
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * The display text returned by findActionName for every entry except the four special
         * ones.
         */
        public String getName() {
            return name;
        }

        /**
         * Changes the text findActionName returns for this entry, everywhere in the process.
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * A drawable resource id from R, chosen at declaration.
         */
        public int getImg() {
            return img;
        }

        /**
         * Overwrites the resource id for every later reader of this constant.
         */
        public void setImg(int img) {
            this.img = img;
        }

        /**
         * Reports the isVip value given at declaration or set since.
         */
        public boolean isVip() {
            return isVip;
        }

        /**
         * Writes the same flag that isVip() returns.
         */
        public void setVip(boolean vip) {
            isVip = vip;
        }

        /**
         * Reports the isAs value given at declaration or set since.
         */
        public boolean isAs() {
            return isAs;
        }

        /**
         * Writes the same flag that isAs() returns.
         */
        public void setAs(boolean as) {
            isAs = as;
        }

        /**
         * For the special entries this is the value findActionName looks up; for the others it is
         * plain help text, and it may be "".
         */
        public String getDetail() {
            return detail;
        }

        /**
         * On APP_OPEN, APP_CLOSE, APP_MANAGER or Auto_open, this changes what findActionName
         * resolves for that key.
         */
        public void setDetail(String detail) {
            this.detail = detail;
        }
    }


    /*********** 动作类别 ***************/

    public static final String REGIST_UNSIGN = "WrongSign";
    /**
     * Holds the same string as REGIST_UNSIGN, so an equals test cannot tell the two apart.
     */
    public static final String REGIST_UNSIGN_ID = "WrongSign";

    /************ 悬浮球 ***********/

    public static final String BIND_CLICK = "click";
    /**
     * Binding keys. Values are matched as written, including the "vlume" spelling of the volume
     * keys below.
     */
    public static final String BIND_LONG_BACK = "long_back";
    public static final String BIND_LONG_HOME = "long_home";
    public static final String BIND_SHAKE = "shake";
    public static final String BIND_VOLUME_UP = "vlume_up";
    public static final String BIND_VOLUME_UP_LONG = "vlume_up_long";
    public static final String BIND_VOLUME_DOWN = "vlume_down";
    public static final String BIND_VOLUME_DOWN_LONG = "vlume_down_long";
    public static final String BIND_LONG_RECNET = "long_recent";
    public static final String BIND_ICON = "bind_icon";
    public static final String BIND_SHORT_CUT = "bind_shortcut";

    /**
     * Direction keys used by the four swipe entries of BindFloatEnum.
     */
    public static final String BIND_LEFT = "left";
    public static final String BIND_RIGHT = "right";
    public static final String BIND_UP = "up";
    public static final String BIND_DOWN = "down";

    /**
     * A binding key for the button case; no BindFloatEnum entry uses it.
     */
    public static final String BIND_AS_BUTTON = "as_button";

    /* 触发条件 */
    public static final String TRIGGER_HAND = "click";
    /**
     * The trigger keys above share the value "click" with BIND_CLICK, so a stored "click" alone
     * does not say whether it is a trigger or a binding.
     */
    public static final String TRIGGER_NOTIC_OPEN = "notic";
    public static final String TRIGGER_NOTIC_NOW = "notic_now";
    public static final String TRIGGER_SCREEN_TEXT = "screen";
    public static final String TRIGGER_TIME = "time";

    /************ 悬浮球 ***********/

    /*绑定悬浮球*/
    public enum BindFloatEnum {
        /**
         * Argument order: type key, display name, detail, drawable id, showHelp, helpImg,
         * helpText. All five entries pass detail "", showHelp false, helpImg 0 and helpText "".
         */
        F_CLICK(BIND_CLICK, "单击悬浮球", "",
                R.drawable.click01, false, 0, ""),
        F_LEFT(BIND_LEFT, "左滑悬浮球", "",
                R.drawable.direct_left, false, 0, ""),
        F_RIGHT(BIND_RIGHT, "右滑悬浮球", "",
                R.drawable.direct_right, false, 0, ""),
        F_UPK(BIND_UP, "上滑悬浮球", "",
                R.drawable.direct_up, false, 0, ""),
        F_DOWN(BIND_DOWN, "下滑悬浮球", "",
                R.drawable.direct_down, false, 0, ""),
        /**
         * Closes the entry list so the fields and constructor can follow.
         */
        ;

        /**
         * Mutable per-entry fields. As with ActionEnum, any setter changes the single shared
         * constant.
         */
        private String type;
        private String name;
        private String detail;
        private int img;
        private boolean showHelp;
        private int helpImg;
        private String helpText;


        /**
         * Runs once per entry when BindFloatEnum is first initialized, storing the arguments
         * unchanged.
         */
        BindFloatEnum(String type, String name, String detail, int img,
                      boolean showHelp, int helpImg, String helpText) {
            this.type = type;
            this.name = name;
            this.detail = detail;
            this.img = img;

            this.showHelp = showHelp;
            this.helpImg = helpImg;
            this.helpText = helpText;
        }


        /**
         * The binding key; each entry takes it from a BIND_ constant, for example F_LEFT gets
         * "left".
         */
        public String getType() {
            return type;
        }

        /**
         * Changes the key reported for this gesture everywhere in the process.
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * The display text given at declaration.
         */
        public String getName() {
            return name;
        }

        /**
         * Overwrites the display text on the shared constant.
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * "" for every entry unless set later.
         */
        public String getDetail() {
            return detail;
        }

        /**
         * Stores new detail text on the shared constant.
         */
        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * The drawable resource id for the gesture.
         */
        public int getImg() {
            return img;
        }

        /**
         * Replaces the drawable id on the shared constant.
         */
        public void setImg(int img) {
            this.img = img;
        }


        /**
         * false for every entry unless set later.
         */
        public boolean isShowHelp() {
            return showHelp;
        }

        /**
         * Turns the help flag on or off for every reader of this constant.
         */
        public void setShowHelp(boolean showHelp) {
            this.showHelp = showHelp;
        }

        /**
         * 0 for every entry as declared, so no resource id is stored until setHelpImg is called.
         */
        public int getHelpImg() {
            return helpImg;
        }

        /**
         * Stores a help drawable id on the shared constant.
         */
        public void setHelpImg(int helpImg) {
            this.helpImg = helpImg;
        }

        /**
         * "" for every entry as declared.
         */
        public String getHelpText() {
            return helpText;
        }

        /**
         * Stores help text on the shared constant.
         */
        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }
    }

    /**
     * Looks up the display name for an action type key by walking ActionEnum to the entry whose
     * type is the argument. The open-app, close-app and app-manager entries give the name of the
     * app in their detail, and the in-app automation entry the name of the automation in it.
     */
    public static String findActionName(String type) {
        // Visits entries in declaration order. The first entry whose type equals the argument
        // decides the result, because every branch below returns.
        for (ActionEnum actionEnum : ActionEnum.values()) {
            String type_enum = actionEnum.getType();
            // type must not be null: calling equals on a null argument throws
            // NullPointerException. Entries with a different key are skipped.
            if (!type.equals(type_enum)) {
                continue;
            }
            // The open, close and manager branches all hand the entry's detail to
            // ApplicationInfoUtil.findApp with the application context. Its result is returned as
            // is, in place of the entry name.
            if (type_enum.equals(Constants.ACTION_TYPE_OPEN_APP_NEW)) {  //如果动作是打开app
                return ApplicationInfoUtil.findApp(MyApp.getContext(), actionEnum.getDetail());
            } else if (type_enum.equals(Constants.ACTION_TYPE_CLOSE_APP)) {  //如果动作是关闭APP
                return ApplicationInfoUtil.findApp(MyApp.getContext(), actionEnum.getDetail());
            } else if (type_enum.equals(Constants.ACTION_TYPE_MANAGER_APP)) {
                return ApplicationInfoUtil.findApp(MyApp.getContext(), actionEnum.getDetail());
            } else if (type_enum.equals(Constants.ACTION_TYPE_DO_INSIGN_AUTO)) {
                String autoID = actionEnum.getDetail();
                // Looks the ID up through the AutoBeanSqlUtil singleton; a missing record is
                // reported by a null bean.
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
                if (autoBean != null) {
                    return autoBean.getAutoName();
                } else {
                    // No stored automation for that ID gives an empty name rather than the entry's
                    // fixed "打开自动化" text.
                    return "";
                }
            } else {
                // Every other matching entry returns its fixed display name; for example,
                // "key_back" gives Action_back's name.
                return actionEnum.getName();
            }
        }

        // Reached only when no entry has this key, for example "tool_call" or any "_insign" key,
        // so callers receive "" and never null.
        return "";
    }

}
