/*
 * Keeps the network endpoints in one place: Host holds base addresses, Path holds relative routes,
 * and the two top-level fields hold complete report addresses. The Host fields and the report
 * addresses are static but not final, so they can be reassigned at run time, while every Path
 * value is a compile-time constant.
 */
package com.telvonix.sdk.constant;

public final class TPFUrl {
    /**
     * Each value is a scheme and host with no trailing slash, so a route starting with a slash can
     * follow it directly; TPF_PROXY also carries a port and TPF_LOGIN_AUTH a base path.
     */
    public static class Host{
        public static String TPF_PROXY = "https://tpf-api.studio.example:20020";
        public static String TPF_PAY_PDJS = "https://paycp.pay.example";
        public static String TPF_PAY = "https://paycp.studio.example";
        public static String TPF_LOGIN = "https://tpf-official.studio.example";
        public static String TPF_LOGIN_AUTH = "https://game-login.studio.example/tpf-login";
    }

    /**
     * Every value begins with a slash and carries no host; nothing in this class pairs a route
     * with a Host.
     */
    public static class Path{
        public final static String CHANNEL_AUTH = "/auth/channelAuth";
        public final static String AGREE_LAW_INFO = "/auth/agreeLawInfo";

        public final static String REGISTER                     = "/official/register/register";                        // 账号登录 -> 注册
        public final static String LOGIN                        = "/official/authentication/login";                     // 账号登录 -> 登录
        public final static String GUEST_REGISTER               = "/official/register/tourist";                         // 账号登录 -> 游客登录
        public final static String FORGET_PWD                   = "/official/additional/forget_pass";                   // 账号登录 -> 忘记密码
        public final static String EMAIL_REGISTER               = "/official/register/email";                           // 账号登录 -> 邮箱注册
        public final static String MOBILE_REGISTER              = "/official/register/phone";                           // 账号登录 -> 手机号注册

        public final static String GUEST_BIND_ACCOUNT           = "/official/additional/binding/tourist/phone";         // 游客绑定账号 -> 绑定账号
        public final static String MODIFY_PWD                   = "/official/additional/change_pass";                   // 账号修改密码

        public final static String LOGIN_VERIFY_CODE            = "/official/auxiliary/fetch_phone/login";              // 手机号验证码 -> 登录

        public final static String LOGIN_TOKENL                 = "/official/authentication/check_tokenL";              // 通过tokenL自动登录
        public final static String REGISTER_VERIFY_CODE         = "/official/auxiliary/fetch_phone/register";           // 手机号验证码 -> 注册
        public final static String BIND_VERIFY_CODE             = "/official/auxiliary/fetch_phone/bind";               // 手机号验证码 -> 绑定
        public final static String CHANGE_VERIFY_CODE           = "/official/auxiliary/fetch_phone/change";             // 手机号验证码 -> 换绑
        public final static String FORGET_VERIFY_CODE           = "/official/auxiliary/fetch_phone/forget_pass";        // 手机号验证码 -> 忘记密码
        /**
         * These four routes sit under /fn rather than /official and carry no note, unlike the
         * lines around them.
         */
        public final static String BIND_PHONE_NUM               = "/fn/collect"  ;
        public final static String CHECK_PHONE_CODE             = "/fn/codeCheck";
        public final static String QUERY_PHONE_NUM              = "/fn/phoneNum";
        public final static String FETCH_PHONE_CODE             = "/fn/fetchPhone";


        public final static String QUERY_GIFT_CARD              = "/official/auxiliary/qActivecode";                    // 礼包卡查询
        public final static String POST_GIFT_CARD               = "/official/auxiliary/useActiveCode";                  // 礼包卡使用


        public final static String CHECK_USER_BIND              = "/official/additional/q_info_bt";                     // 检查用户是否绑定
        /**
         * Unlike REGISTER, this route has no /official prefix, and the next one starts with
         * /channel, so the three in this group do not share a base.
         */
        public final static String REAL_NAME_VERIFY             = "/register/identityVerification";                     // 实名认证
        public final static String CHECK_REAL_NAME_NEW          = "/channel/identityS";                                 // 实名认证+防沉迷+用户绑定+协议状态


        /**
         * The order and payment routes are single segments with no prefix at all.
         */
        public final static String PRE_PAY                      = "/pre_buy_request";                                   // 预下单
        public final static String CONFIRM_ORDER                = "/confirm_order";                                     // 订单提交
        public final static String QUERY_ORDER_LIST             = "/query_order_list";                                  // 订单列表
        public final static String QUERY_ORDER                  = "/query_order";                                       // 订单
        public final static String YYB_MIDAS                    = "/yyb_pay";                                           // 应用宝米大师扣款校验查询
        public final static String YYB_QUERY_ORDER              = "/yyb_query_pay";                                     // 应用宝米大师补款差额查询
    }
    /**
     * Unlike the Path values, these two are full addresses with port and path, so they need no
     * Host.
     */
    public static String DATA_REPORT = "https://tpfdata.studio.example:35002/bigdata/record/gameEvent";                   // 大数据埋点上报
    public static String DATA_BATCH_REPORT = "https://tpfdata.studio.example:35002/bigdata/record/batchGameEvent";        // 大数据埋点批量上报
}
