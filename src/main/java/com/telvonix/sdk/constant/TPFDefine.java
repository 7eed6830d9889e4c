/*
 * Collects app-level constants: config file names, the string keys read alongside them, facade
 * service type numbers, app IDs, payment method strings and ad ID keys. It also holds int
 * enumerations for registration mode, verification-code purpose, ad type and user type. Several of
 * these int groups reuse the same small values; for example, TPF_REGISTER_PHONE,
 * TPF_VERIFY_CODE_REGISTER and USER_TYPE_GAME_USER are all 1. A value therefore means something
 * only together with the group it came from. All members are compile-time constants, which javac
 * inlines into callers.
 */
package com.telvonix.sdk.constant;

/**
 * <pre>
 *
 *     desc   : app参数
 *
 * </pre>
 */
public final class TPFDefine {

    public static final String TPF_FACADE_CONFIG = "tpf_facade.config";
    public static final String TPF_SDK_CONFIG = "tpf_sdk.config";
    public static final String TPF_SDK_NON_UPDATE_CONFIG = "tpf_sdk_noupdate.config";
    public static final String TPF_APP_ID = "tpf_app_id";
    public static final String TPF_APP_KEY = "tpf_app_key";
    public static final String TPF_APP_NAME = "tpf_app_name";
    public static final String TPF_CHANNEL_ID = "tpf_channel_id";
    public static final String TPF_SUB_CHANNEL_ID = "tpf_sub_channel_id";
    public static final String TPF_PACKAGE_SUFFIX = "tpf_package_suffix";
    public static final String TPF_IS_OFFICIAL = "tpf_is_official";
    public static final String TPF_MAIN_ACTIVITY = "tpf_main_activity";
    public static final String TPF_SPLASH_XML = "tpf_splash";
    public static final String TPF_SPLASH_IMG = "tpf_splash_img";
    public static final String TPF_ORIENTATION = "tpf_orientation";
    public static final String TPF_PT_KEY = "tpf_pt_key";
    public static final String TPF_PF_ID = "tpf_pf_id";
    public static final String TPF_PK_ID = "tpf_pk_id";
    public static final String TPF_PAY_ID = "tpf_pay_id";
    public static final String TPF_LOGIN_APPKEY = "tpf_login_app_key";
    public static final String TPF_LOGIN_AREA_ID = "tpf_login_area_id";
    public static final String TPF_LOGIN_AREA_KEY = "tpf_login_area_key";
    public static final String TPF_EVENT_REPORT = "tpf_event_report";
    public static final String TPF_EVENT_REPORT_APP_KEY = "tpf_event_report_app_key";
    public static final String TPF_APP_SECRET = "tpf_app_secret";
    public static final String TPF_LOGIN = "tpf_login";

    /**
     * Unlike the lowercase tpf_ strings above, this value is uppercase. String comparison in Java
     * is case-sensitive, so a lookup using a lowercase form will not match it.
     */
    public static final String TPF_SDK_APPLICATION_PROXY_CONFIG = "TPF_PROXY_APPLICATION_NAME";

    // ======================================

    // TPFFacade 服务类层次定义
    public static final int FACADE_TYPE_USER = 1;
    /**
     * Facade types run from 1 to 16 with no gaps, so a new type would take 17 without colliding
     * with an existing one.
     */
    public static final int FACADE_TYPE_PAY = 2;
    public static final int FACADE_TYPE_PUSH = 3;
    public static final int FACADE_TYPE_SHARE = 4;
    public static final int FACADE_TYPE_ANALYTICS = 5;
    public static final int FACADE_TYPE_DROIDPLUGIN = 6;
    public static final int FACADE_TYPE_PLUGIN_PAY = 7;
    public static final int FACADE_TYPE_AD = 8;
    public static final int FACADE_TYPE_PLUGIN_DOWNLOAD = 9;
    public static final int FACADE_TYPE_PLUGIN_SCAN = 10;
    public static final int FACADE_TYPE_TPF_PLUGIN_MGR = 11;
    public static final int FACADE_TYPE_ANALYTICS_EXTRA = 12;
    public static final int FACADE_TYPE_PLUGIN_LOG = 13;
    public static final int FACADE_TYPE_PLUGIN_AD_ANALYTICS = 14;
    public static final int FACADE_TYPE_PLUGIN_QQ = 15;
    public static final int FACADE_TYPE_PLUGIN_KVStorage = 16;

    // ======================================

    public static final int DJE_APP_ID = 1000000;
    /**
     * App IDs are consecutive, starting at 1000000.
     */
    public static final int GDZZ_APP_ID = 1000001;
    public static final int PDJS_APP_ID = 1000002;
    public static final int YQQS_APP_ID = 1000003;

    // ======================================

    public static final String PAY_WECHAT = "1"; //微信支付
    /**
     * Payment methods are the Strings "1" and "2", not ints. Compare them with equals, because ==
     * on two separately built Strings holding the same text can be false.
     */
    public static final String PAY_ALIPAY = "2"; //支付宝支付

    // ======================================

    public static final String SPLASH_AD_ID = "SplashAdId";
    public static final String VIDEO_AD_ID = "VideoAdId";
    public static final String INTER_AD_ID = "InterAdId";
    public static final String FEED_AD_ID = "FeedAdId";
    public static final String BANNER_AD_ID = "BannerAdId";
    public static final String FULL_SCREEN_AD_ID = "FullScreenAdId";

    // =======================================

    public static final int NOT_SUPPORT = -2;

    /**
     * Registration modes run from 0 to 3. Since 0 is the account mode, an int field left at Java's
     * default of 0 reads as TPF_REGISTER_ACCOUNT.
     */
    public static final int TPF_REGISTER_ACCOUNT = 0;
    public static final int TPF_REGISTER_PHONE = 1;
    public static final int TPF_REGISTER_EMAIL = 2;
    public static final int TPF_REGISTER_VISITOR = 3;


    // ==========================================
    public static final int TPF_VERIFY_CODE_LOGIN = 0; //登录
    public static final int TPF_VERIFY_CODE_REGISTER = 1; //注册
    public static final int TPF_VERIFY_CODE_BIND_ACCOUNT = 2; //绑定手机
    public static final int TPF_VERIFY_CODE_MODIFY_PWD = 3; //修改密码
    public static final int TPF_VERIFY_CODE_FORGET_PWD = 4; //忘记密码


    // ==========================================
    public static final int TPF_AD_TYPE_SPLASH = 1; //开屏
    public static final int TPF_AD_TYPE_BANNER = 2; //横幅
    public static final int TPF_AD_TYPE_INTERSTITIAL = 3; //插屏
    public static final int TPF_AD_TYPE_NATIVE = 4; //原生
    public static final int TPF_AD_TYPE_VIDEO = 5; //视频
    public static final int TPF_AD_TYPE_FEED = 6; //信息流
    public static final int TPF_AD_TYPE_FULL_SCREEN = 7; //全面屏视频

    // ==========================================
    public static final int USER_TYPE_NONE = -1; //没提供渠道 沿用微端登陆 不支持游客和登陆带回调GuestToken
    public static final int USER_TYPE_VISITOR = 0; //0 是游客 1是普通登录用户
    public static final int USER_TYPE_GAME_USER = 1;
}
