/*
 * Lists the string keys used as parameter names for identity and tokens, orders and products,
 * roles and servers, real-name data, downloads, errors, common event routing, ads, game tasks, KV
 * storage and event reporting. Most values are PascalCase. Some are lowerCamelCase (vip, callType,
 * channelAuth, qrCodeContent and the event-report keys), and some contain underscores. Keys match
 * only when the spelling and case are exact, so callers should use these constants rather than
 * retyping the strings. All members are compile-time constants inlined into callers.
 */
package com.telvonix.sdk.constant;

/**
 * <pre>
 *
 *     desc   : 参数Key常量定义
 *
 * </pre>
 */
public final class TPFParamKey {

    public static final String ID = "Id"; //ID
    public static final String USER_ID = "UserId"; //用户ID
    public static final String TOKEN = "Token"; //用户Token
    /**
     * TOKENL's value is TOKEN's value plus a trailing L, so the two name separate entries.
     */
    public static final String TOKENL = "TokenL"; //用户长Token
    public static final String ORDER_ID = "OrderId"; //订单ID
    public static final String CHANNEL_ID = "ChannelId"; //渠道ID
    public static final String CHANNEL_UID = "ChannelUid"; //渠道用户ID
    public static final String PRODUCT_ID = "ProductId"; //商品ID
    public static final String COIN_ID = "CoinId"; //商品货币类型ID
    public static final String COIN_AMOUNT = "CoinAmount"; //商品货币数量
    public static final String TRADE_TAG = "TradeTag"; //商品标识
    public static final String TRADE_TYPE = "TradeType"; //交易类型
    public static final String PRODUCT_NAME = "ProductName"; //商品名称
    public static final String PRODUCT_DESC = "ProductDesc"; //商品描述
    public static final String PRICE = "Price"; //价格
    public static final String AMOUNT = "Amount"; //金额
    public static final String BALANCE_AMOUNT = "BalanceAmount"; //余额
    public static final String ROLE_ID = "RoleId"; //角色Id
    public static final String ROLE_NAME = "RoleName"; //角色名称
    public static final String ROLE_LEVEL = "RoleLevel"; //角色等级
    /**
     * SERVER_ID ("ServerId") and ZONE_ID ("ZoneId") are distinct keys, while GameInfo stores its
     * server in a field named zoneId. Choose the key by its value, not by the field's name.
     */
    public static final String SERVER_ID = "ServerId"; //区服ID
    public static final String SERVER_NAME = "ServerName"; //区服名称
    public static final String ZONE_ID = "ZoneId"; //区ID
    public static final String NOTIFY_URL = "NotifyUrl"; //通知回调地址
    public static final String CP_EXTRA = "CpExtra"; //游戏透传参数
    public static final String REAL_NAME = "RealName"; //真实姓名
    public static final String ID_CARD = "IdCard"; //身份号
    public static final String AGE = "Age"; //年龄
    public static final String ACCOUNT = "Account"; //账号 手机号或邮箱
    public static final String LOGIN_TYPE = "LoginType"; //登录方式
    public static final String SIGN = "Sign"; //签名
    public static final String BUY_NUM = "BuyNum"; //购买数量
    public static final String PROP_ID = "PropId"; //道具ID
    public static final String PROP_AMOUNT = "PropAmount"; //道具数量
    public static final String CARD_TYPE = "CardType"; //支付卡类型
    public static final String STATUS = "Status"; //状态
    public static final String SDK_ACCOUNT = "SdkAccount"; //SDK账号ID
    /**
     * The value is an int code with three allowed values, 0, 1 and 2. It is distinct from PAY_TYPE
     * further down, which uses 1 and 2.
     */
    public static final String INPUT_PAY_METHOD = "InputPayMethod"; //是否精准设置支付方式（0：不设置,1：仅限制微信,2：仅限制支付宝）
    public static final String BUY_TYPE = "BuyType"; //购买类型（0：虚拟货币购买;1：人民币支付）
    public static final String URL = "Url"; //网址
    public static final String LENGTH = "Length"; //长度
    public static final String OFFSET = "Offset"; //偏移量
    public static final String MD5 = "Md5"; //Md5

    public static final String NAME = "Name"; //名称
    public static final String PATH = "Path"; //目录
    /**
     * The value is "SSFlg", and ACTIVATED's value is "Actived". Neither matches its constant's
     * spelling, so always refer to them through the constants.
     */
    public static final String SSFLAG = "SSFlg"; //是否需要加速（0：不需要;1：需要）
    public static final String ACTIVATED = "Actived"; //激活状态（0：未激活;1：激活）
    public static final String SPEED = "Speed"; //速率
    public static final String MAX_SPEED = "MaxSpeed"; //最大速率
    /**
     * Here 0 means free and 1 means paid, so the value cannot be read as a true/false "is free"
     * flag.
     */
    public static final String FREE = "Free"; //是否免费（0：免费;1：收费）

    public static final String RETRY_NUM = "RetryNum"; //重试次数
    public static final String RETRY_INTERVAL = "RetryInterval"; //重试时间间隔（毫秒）

    public static final String PAY_TYPE = "PayType"; //支付方式（1：微信 ， 2：支付宝）
    public static final String ACCOUNT_TYPE = "AccountType"; //主账号类型（1：手机号，2：邮箱号）
    public static final String EXTRA = "Extra"; //扩展
    public static final String LAWINFO = "LawInfo"; //国内法律条例
    public static final String RELATE_PHONE = "RelatePhone"; //绑定手机号


    public static final String ERROR_CODE = "ErrorCode"; //异常码
    public static final String ERROR_MSG = "ErrorMsg"; //异常信息
    /**
     * 1 marks a new account and 0 an existing one, which is the reverse of FREE's convention.
     */
    public static final String NEW_ACCOUNT = "NewAccount"; //是否新账号（1：新，0：旧的）
    public static final String TPF_INTERNAL_CALLBACK_TOKEN = "TPFInternalCallbackToken"; //内部回调使用的Token
    public static final String GUEST_TOKEN = "GuestToken"; //游客登录时使用的key

    public static final String SDK_LOGIN_DETAIL = "SdkLoginDetail"; //SDK登录返回内容
    public static final String SDK_TOKEN = "SdkToken"; //SDK Token
    public static final String SDK_PLAYERID = "SdkPlayerId"; //玩家id
    public static final String SDK_EXTRA = "SdkExtra"; //SDK扩展
    public static final String SDK_ERRCODE = "SdkErrCode"; //SDK异常码
    public static final String SDK_ERRMSG = "SdkErrMsg"; //SDK异常信息
    /**
     * Unlike ROLE_LEVEL and the other role keys, this value is lowercase "vip". It matches the vip
     * field in GameInfo.
     */
    public static final String VIP = "vip";//玩家的VIP等级

    public static final String EVENT_KEY = "EventKey"; //事件Key
    /**
     * Every more specific COMMON_EVENT_KEY_ constant in this class has a value that starts with
     * this key's value followed by an underscore, for example "CommonEventKey_PrePay".
     */
    public static final String COMMON_EVENT_KEY = "CommonEventKey"; //通用事件
    public static final String COMMON_EVENT_KEY_PREPAY = "CommonEventKey_PrePay"; //订单预下单
    public static final String COMMON_EVENT_KEY_CONFIRMORDER = "CommonEventKey_ConfirmOrder"; //订单下单
    public static final String COMMON_EVENT_KEY_QUERYORDER = "CommonEventKey_QueryOrder"; //查询订单
    public static final String COMMON_EVENT_KEY_QUERYORDERLIST = "CommonEventKey_QueryOrderList"; //查询订单列表
    public static final String COMMON_EVENT_KEY_USER_GETCHANNELINFO = "CommonEventKey_GetChannelInfo"; //获取某渠道个人信息
    public static final String COMMON_EVENT_KEY_USER_GETUSERINFO = "CommonEventKey_GetUserInfo"; //获取用户在当前渠道的个人信息

    public static final String COMMON_EVENT_KEY_USER_QUERYANTIADDICTION = "CommonEventKey_QueryAntiAddiction";

    public static final String COMMON_EVENT_KEY_PUSH_REG_ID = "CommonEventKey_PushRegId"; //注册推送

    //广告相关参数
    public static final String AD_POS_ID = "AdPosId";
    public static final String AD_ID = "AdId";
    public static final String AD_TYPE = "AdType";
    public static final String AD_RESULT = "AdResult";
    /**
     * The value is "AdRewardScene", so the constant's name and its string differ.
     */
    public static final String AD_REWARD_TYPE = "AdRewardScene";
    //广告相关参数

    //时间
    public static final String ORDER_TIME = "OrderTime";
    public static final String LEFT_TIME = "LeftTime";

    // 游戏任务
    public static final String GAME_TASK_PLACE_ID = "PlaceId"; // 甲方固定场次 Id
    public static final String GAME_TASK_PLACE_TYPE = "PlaceType"; // 游戏地点类型
    /**
     * "TaskId" and "TaskType" here are separate from TASK_TAG and TASK_Type below, whose values
     * contain underscores ("Task_Tag", "Task_Type").
     */
    public static final String GAME_TASK_ID = "TaskId"; // 任务ID
    public static final String GAME_TASK_TYPE = "TaskType"; // 任务类型
    public static final String GAME_TASK_RESULT = "TaskResult"; //任务结果
    public static final String GAME_TASK_COIN_ID = "TaskCoinId"; // 货币ID
    public static final String GAME_TASK_COIN_AMOUNT = "TaskCoinAmount"; // 货币数量


    //KVStorage通用
    public static final String COMMON_EVENT_KEY_KV_VERIFY_PERMISSION = "CommonEventKey_VerifyPermission"; //验证用户
    /**
     * The KV save, query and remove keys share the "GameInfo" suffix, while the verify key above
     * does not.
     */
    public static final String COMMON_EVENT_KEY_KV_SAVE_GAMEINFO = "CommonEventKey_SaveGameInfo";
    public static final String COMMON_EVENT_KEY_KV_QUERY_GAMEINFO = "CommonEventKey_QueryGameInfo";
    public static final String COMMON_EVENT_KEY_KV_REMOVE_GAMEINFO = "CommonEventKey_RemoveGameInfo";

    /**
     * This value is lowerCamelCase, unlike the PascalCase keys around it.
     */
    public static final String CALLTYPE = "callType";

    //关联账号
    public static final String COMMON_EVENT_KEY_RELATE_ACCOUNT = "CommonEventKey_RelateAccount";

    public static final String TASK_TAG = "Task_Tag"; //任务tag

    /**
     * This value is lowerCamelCase.
     */
    public static final String CHANNEL_AUTH = "channelAuth";//渠道认证
    public static final String TASK_Type = "Task_Type"; //任务类型

    public static final String QR_CODE_CONTENT = "qrCodeContent";

    // 事件上报
    public static final String LOGIN_STEP = "loginStep";
    public static final String STATUS_CODE = "statusCode";
    public static final String LOG_ID = "logId";
    public static final String EVENT_EXTRA = "eventExtra";
    public static final String EVENT_TYPE = "eventType";
    public static final String EVENT_ID = "eventId";
    public static final String EVENT_STR1 = "eventStr1";
    public static final String EVENT_STR2 = "eventStr2";
}
