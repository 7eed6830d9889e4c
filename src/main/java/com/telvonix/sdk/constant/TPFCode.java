/*
 * Holds integer result codes that the SDK reports through its callbacks, grouped by operation:
 * general outcome, login and logout, pay, share, update, exit, download, orders, registration,
 * ads, real name, binding, gift codes, KV storage and others. Within most groups, success and
 * failure sit on adjacent values with success first, for example 10170 and 10171 for KV save.
 * Every member is a public static final int with a constant initializer, so javac inlines the
 * value into callers. Another module sees a changed code only after it is recompiled.
 */
package com.telvonix.sdk.constant;

/**
 * <pre>
 *
 *     desc   : SDK回调Code
 *
 * </pre>
 */
public final class TPFCode {

    /**
     * The four general codes are the only values here that are zero or negative: 0 is success, and
     * -1, -2 and -4 are failures. No constant here uses -3.
     */
    public static final int TPFCODE_SUCCESS = 0;
    public static final int TPFCODE_FAIL = -1;
    public static final int TPFCODE_NO_NETWORK = -2;
    public static final int TPFCODE_PARAM_ERROR = -4;

    public static final int TPFCODE_LOGIN_SUCCESS = 4;
    public static final int TPFCODE_LOGIN_FAIL = 5;
    public static final int TPFCODE_LOGIN_TIMEOUT = 6;
    public static final int TPFCODE_LOGIN_CANCEL = 7;
    public static final int TPFCODE_LOGOUT_SUCCESS = 8;
    public static final int TPFCODE_LOGOUT_FAIL = 9;
    public static final int TPFCODE_PAY_SUCCESS = 10;
    public static final int TPFCODE_PAY_FAIL = 11;

    public static final int TPFCODE_SHARE_SUCCESS = 12;
    public static final int TPFCODE_SHARE_FAILED = 13;

    public static final int TPFCODE_UPDATE_SUCCESS = 18;
    public static final int TPFCODE_UPDATE_FAILED = 19;

    public static final int TPFCODE_EXIT_SUCCESS = 33;
    public static final int TPFCODE_EXIT_CANCEL = 34;
    public static final int TPFCODE_EXIT_FAILED = 36;

    /**
     * 35 falls between EXIT_CANCEL (34) and EXIT_FAILED (36), so a code's numeric range does not
     * tell you its group. Compare against the named constant instead of testing a range.
     */
    public static final int TPFCODE_PAY_REPEAT = 35;

    public static final int TPFCODE_DOWNLOAD_ERROR = 37;
    public static final int TPFCODE_DOWNLOAD_FILE_MD5_ERROR = 38;
    public static final int TPFCODE_DOWNLOAD_FILE_COPY_ERROR = 39;


    /**
     * The prepay pair (47–48) is declared below but comes first numerically, ahead of query
     * (49–50) and confirm (51–52).
     */
    public static final int TPFCODE_ORDER_QUERY_SUCCESS = 49; //查询订单成功
    public static final int TPFCODE_ORDER_QUERY_FAIL = 50; //查询订单失败

    public static final int TPFCODE_ORDER_CONFIRM_SUCCESS = 51; //下单成功
    public static final int TPFCODE_ORDER_CONFIRM_FAIL = 52; //下单失败

    public static final int TPFCODE_PREPAY_SUCCESS = 47; //预下单成功
    public static final int TPFCODE_PREPAY_FAIL = 48; //预下单失败

    public static final int TPFCODE_REGISTER_SUCCESS = 10010; //注册成功
    public static final int TPFCODE_REGISTER_FAIL = 10011; //注册失败
    /**
     * 10012 is a different value from REGISTER_ACCOUNT_EXIST (1037) near the end of the class, so
     * a check against one will not match the other.
     */
    public static final int TPFCODE_REGISTER_FAIL_ACCOUNT_EXIST = 10012; //注册失败 账号已存在

    public static final int TPFCODE_FETCH_PHONE_CODE_SUCCESS = 10022; //获取手机验证码成功
    public static final int TPFCODE_FETCH_PHONE_CODE_FAIL = 10023; //获取手机验证码失败

    public static final int TPFCODE_PWD_CHANGE_SUCCESS = 10040; //密码修改成功
    public static final int TPFCODE_PWD_CHANGE_FAIL = 10041; //密码修改失败

    public static final int TPFCODE_AD_READY = 10030; //广告准备好了
    public static final int TPFCODE_AD_SHOW = 10031; //广告显示了
    public static final int TPFCODE_AD_CLICK = 10032; //广告被点击了
    public static final int TPFCODE_AD_COMPLETE = 10033; //广告观看完成
    public static final int TPFCODE_AD_REWARD = 10034; //广告给予奖励
    public static final int TPFCODE_AD_CLOSE = 10035; //广告关闭
    public static final int TPFCODE_AD_ERROR = 10036; //广告展示出错
    public static final int TPFCODE_AD_FAILED = 10037; //广告请求失败
    public static final int TPFCODE_AD_CLOSE_FAILED = 10038; //广告关闭失败 没有达到奖励所需的看片时长


    public static final int TPFCODE_REAL_NAME_SUCCESS = 10060; //实名验证成功
    public static final int TPFCODE_REAL_NAME_FAIL = 10061; //实名验证失败
    public static final int TPFCODE_CHECK_VERIFY_SUCCESS = 10062; //验证通过
    public static final int TPFCODE_CHECK_VERIFY_FAIL = 10063; //验证不通过

    public static final int TPFCODE_REAL_NAME_UNABLE = 10064; //厂商不支持

    public static final int TPFCODE_PAY_CANCEL = 10082; //微信支付等非SDK逻辑中断支付

    public static final int TPFCODE_GET_USER_INFO_SUCCESS = 10070; //成功获取渠道用户信息
    public static final int TPFCODE_GET_USER_INFO_FAIL = 10071; //获取渠道用户信息失败

    /**
     * The five thresholds take the consecutive codes 10083–10087 in ascending order of amount.
     * 10088 follows for the unknown case.
     */
    public static final int TPFCODE_PAY_UNDER_8 = 10083; //累充不足8
    public static final int TPFCODE_PAY_UNDER_16 = 10084; // 累充不足16
    public static final int TPFCODE_PAY_UNDER_18 = 10085; // 累充不足18
    public static final int TPFCODE_PAY_UNDER_200 = 10086; // 累充不足200
    public static final int TPFCODE_PAY_UNDER_400 = 10087; // 累充不足400
    public static final int TPFCODE_PAY_UNKNOWN = 10088; // 未知 不允许购买

    public static final int TPFCODE_QUERY_PHONE_SUCCESS = 10090; // 查找绑定手机成功
    public static final int TPFCODE_QUERY_PHONE_FAIL = 10091; // 查找绑定手机 失败

    // 绑定账号
    public static final int TPFCODE_BIND_ACCOUNT_SUCCESS_ = 10050;
    public static final int TPFCODE_BIND_ACCOUNT_FAIL = 10051;
    public static final int TPFCODE_BIND_ACCOUNT_BINDED = 10052;
    public static final int TPFCODE_BIND_ACCOUNT_NOT_BIND = 10053;
    /**
     * Binding uses 10050–10054: success, fail, already bound, not bound and query failure. The
     * success constant is declared just above under a name that ends in an underscore.
     */
    public static final int TPFCODE_BIND_ACCOUNT_QUERY_FAIL = 10054;

    // 验证码校验
    public static final int TPFCODE_VERIFY_CODE_SUCCESS = 10020;
    /**
     * This group holds two separate pairs that are far apart numerically: VERIFY_CODE at
     * 10020–10021 and VERIFY_CODE_CHECK at 10110–10111.
     */
    public static final int TPFCODE_VERIFY_CODE_FAIL = 10021;
    public static final int TPFCODE_VERIFY_CODE_CHECK_SUCCESS = 10110;
    public static final int TPFCODE_VERIFY_CODE_CHECK_FAIL = 10111;

    // 礼包码查询
    public static final int TPFCODE_QUERY_GIFTCODE_SUCCESS = 10130;
    public static final int TPFCODE_QUERY_GIFTCODE_FAIL = 10131;

    // 获取礼包码
    public static final int TPFCODE_POST_GIFTCODE_SUCCESS = 10132;
    public static final int TPFCODE_POST_GIFTCODE_FAIL = 10133;

    // 用户协议
    public static final int TPFCODE_USER_PROTOCOL_SUCCESS = 10140;
    public static final int TPFCODE_USER_PROTOCOL_FAIL = 10141;

    // 绑定手机
    public static final int TPFCODE_BIND_PHONE_SUCCESS = 10120;
    public static final int TPFCODE_BIND_PHONE_FAIL = 10121;

    // 关联账号
    public static final int TPFCODE_RELATE_ACCOUNT_SUCCESS = 10160;
    /**
     * The failure code is 10162, not 10161. 10161 is TPFCODE_RELATED_ACCOUNT, declared at the end
     * of the class, so 10160–10162 form three separate outcomes.
     */
    public static final int TPFCODE_RELATE_ACCOUNT_FAIL = 10162;

    // TPFKVStorage
    public static final int TPFCODE_KV_SAVE_SUCCESS = 10170;
    /**
     * KV storage runs from 10170 to 10177 as four success/fail pairs, in order: save, query,
     * verify and remove.
     */
    public static final int TPFCODE_KV_SAVE_FAIL = 10171;

    public static final int TPFCODE_KV_QUERY_SUCCESS = 10172;
    public static final int TPFCODE_KV_QUERY_FAIL = 10173;

    public static final int TPFCODE_KV_VERIFY_SUCCESS = 10174;
    public static final int TPFCODE_KV_VERIFY_FAIL = 10175;

    public static final int TPFCODE_KV_REMOVE_SUCCESS = 10176;
    public static final int TPFCODE_KV_REMOVE_FAIL = 10177;

    /**
     * This is the only four-digit code. It lies outside both the small callback range and the
     * 10000+ range.
     */
    public static final int REGISTER_ACCOUNT_EXIST = 1037;
    //关联账号
    public static final int TPFCODE_RELATED_ACCOUNT = 10161;

}
