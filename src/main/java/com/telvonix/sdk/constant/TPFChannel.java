/*
 * Declares integer channel IDs as compile-time constants. Every ID except OFFICIAL is computed as
 * OFFICIAL plus a fixed offset, and all the resulting values are distinct.
 */
package com.telvonix.sdk.constant;

/**
 * <pre>
 *
 *     desc   : 渠道ID
 *
 * </pre>
 */
public final class TPFChannel {
    /**
     * This is the base of every other ID in the class, so changing it shifts them all by the same
     * amount. Because these are constant expressions, callers compiled against the old values keep
     * them until they are rebuilt.
     */
    public static final int OFFICIAL              = 2;            // 官方渠道
    /**
     * 2 + 9 = 11.
     */
    public static final int OPPO                  = OFFICIAL + 9; // OPPO
    public static final int VIVO                  = OFFICIAL + 10; // VIVO
    public static final int HUAWEI                = OFFICIAL + 11; // 华为
    public static final int JIUYOU_UC             = OFFICIAL + 12; // 9游UC
    public static final int _360                  = OFFICIAL + 15; // 360
    public static final int XIAOMI                = OFFICIAL + 14; // 小米
    public static final int BAIDU                 = OFFICIAL + 16; // 百度
    public static final int MEIZU                 = OFFICIAL + 17; // 魅族
    public static final int LENOVO                = OFFICIAL + 18; // 联想
    public static final int COOLPAD               = OFFICIAL + 19; // 酷派
    public static final int JINLI                 = OFFICIAL + 20; // 金立
    public static final int YYB                   = OFFICIAL + 21; // 应用宝
    public static final int _4399                 = OFFICIAL + 24; // 4399
    public static final int BILIBILI              = OFFICIAL + 28; // 哔哩哔哩
    public static final int NUBIA                 = OFFICIAL + 27; // nubia
    /**
     * 2 + 99 = 101. HAOYOU gives 102 and OFFICIAL_AD gives 100, which keeps the three large
     * offsets apart from the 11–30 range used by the rest.
     */
    public static final int TAPTAP                = OFFICIAL + 99; // TapTap
    public static final int HAOYOU                = OFFICIAL + 100; // 好游快爆
    public static final int OFFICIAL_AD           = OFFICIAL + 98; // 官方投放渠道
}
