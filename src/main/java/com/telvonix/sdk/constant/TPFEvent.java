/*
 * Defines analytics event name strings, plus two nested holders: ID holds tpf_ numbered IDs and
 * TYPE holds tpf_ type strings.
 */
package com.telvonix.sdk.constant;

/**
 * <pre>
 *
 *     desc   : 数据分析事件常量
 *
 * </pre>
 */
public final class TPFEvent {

    public static final String APP_START = "app_start"; //APP启动事件
    public static final String LOGIN = "login"; //登录
    public static final String REGISTER = "register"; //注册
    public static final String LOGOUT = "logout"; //登出
    public static final String LOGIN_TRACK = "login_track"; //登录埋点
    public static final String COIN_TRADE = "coin_trade"; //充值到账
    /**
     * Several constant names differ from their values: PAY_SUC sends "coin_pay", PROP_TRADE sends
     * "item_trade" and GAME_TASK sends "game_quest". Match on the value when reading reported
     * data.
     */
    public static final String PAY_SUC = "coin_pay"; //支付成功通知
    public static final String HEART = "heart"; //定时心跳包
    public static final String PROP_TRADE = "item_trade"; // 道具交易
    public static final String GAME_TASK = "game_quest"; // 游戏任务事件
    public static final String AD = "ad"; // 广告
    public static final String ORDER = "coin_order"; //订单
    public static final String USER_EVENT = "user_event"; //渠道用户数据

    /**
     * ID.PAY ("tpf_3000") and TYPE.PAY ("tpf_pay_fail") are different strings, so the holder class
     * is part of the reference.
     */
    public static final class ID {
        public static final String PAY = "tpf_3000";
        public static final String IDENTIFY = "tpf_3001";
        public static final String PUSH_ID = "tpf_3002";
    }

    public static final class TYPE {
        public static final String PAY = "tpf_pay_fail";
        public static final String ORDER = "tpf_order_fail";
        public static final String PUSH_ID = "tpf_push_id";
        public static final String IDENTIFY_AUTH = "tpf_identify_auth";
    }

}
