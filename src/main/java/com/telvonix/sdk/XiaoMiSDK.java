/*
 * Bridges the Xiaomi game-center SDK to the TPFSdk layer. init reads the app ID, key and pay mode
 * and starts MiCommplatform. login hands the returned uid and session to TPFLogin for server
 * authorization, and loginCallback receives that verdict and stores the player's age.
 * submitExtraData caches role details that pay later puts into the purchase request and the
 * success callback, so it has to run before pay for those fields to be filled. Login, pay and exit
 * results arrive through async listeners that translate Xiaomi codes into TPFCode values on
 * TPFSdk, and real-name queries reuse the age kept from the last successful login.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class XiaoMiSDK {

    private static final String TAG = "TPF_XM";

    private static XiaoMiSDK instance;

    private XiaoMiSDK() {
    }

    /**
     * Lazy creation with a second null check inside the lock, so a thread that waited on the lock
     * does not build a second instance.
     */
    static XiaoMiSDK getInstance() {
        if (instance == null) {
            synchronized (XiaoMiSDK.class) {
                if (instance == null) {
                    instance = new XiaoMiSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Set by parseSDKParams and read when initSDK builds the MiAppInfo, so both are null until
     * init has run.
     */
    private String appID,appKey;

    /**
     * Order state from the latest pay call. sendPayCallback reports these fields, and each pay
     * call overwrites them through getPayParam.
     */
    private String orderId = "";
    private int amount = 0;

    private String productId,cpExtra = "";
    private Integer buyNum;
    private String zoneName;
    /**
     * roleId holds "0" until submitExtraData replaces it. The other role fields stay null until
     * then, and pay turns a null into "".
     */
    private String roleId = "0";
    private String roleName;
    private String roleLevel;
    private String vip;
    /**
     * Holds "-1" until a successful loginCallback stores the server's value. queryAntiAddiction
     * and getRealNameInfo both read it.
     */
    private String age = "-1";
    /**
     * A value of 1 makes pay charge by amount with role details; any other value makes it charge
     * by product code and count.
     */
    private int payMethod;

    /**
     * 解析SDK相关参数
     * @param sdkInfo    SDK相关参数
     */
    private void parseSDKParams(TPFSdkInfo sdkInfo){
        appID = sdkInfo.getString("XiaoMi_AppID");
        appKey = sdkInfo.getString("XiaoMi_AppKey");
        payMethod = sdkInfo.getInt("Xiaomi_PayMethod");
    }

    /**
     * 初始化SDK
     *
     * @param sdkInfo     TPF后台信息
     * @param application Application
     */
    void init(TPFSdkInfo sdkInfo, final Application application) {
        // Parameters must be parsed first, because initSDK reads appID and appKey.
        parseSDKParams(sdkInfo);
        initSDK(application);
    }

    /**
     * 初始化SDK
     */
    private void initSDK(Application application) {
        TPFLog.d(TAG, "appId:" + appID);
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appID);
        appInfo.setAppKey(appKey);
        appInfo.setAppType(MiAppType.online);
        appInfo.setOrientation(ScreenOrientation.horizontal);
        // Landscape online-game settings are fixed here. The init listener only logs: neither the
        // list nor the code is checked, so the same line is logged whatever the result.
        MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {

            @Override
            public void onMiSplashEnd() {
            }

            @Override
            public void finishInitProcess(List<String> list, int code) {
                TPFLog.d(TAG, "Init success");
            }
        });
    }


    /**
     * 提交角色数据，保存角色信息供支付使用
     *
     * @param sdkInfo 角色信息
     */
    boolean submitExtraData(TPFSdkInfo sdkInfo) {
        // Each call replaces all five role fields with whatever getString returns for each key,
        // including for keys the info lacks. It always returns true.
        TPFLog.d(TAG, sdkInfo.toString());
        zoneName = sdkInfo.getString("ServerName");
        roleId = sdkInfo.getString("RoleId");
        roleName = sdkInfo.getString("RoleName");
        roleLevel = sdkInfo.getString("RoleLevel");
        vip = sdkInfo.getString("vip");
        return true;
    }


    boolean login() {
        // The result arrives asynchronously. On code 0 this class does not report success itself;
        // it forwards uid and session to TPFLogin for server checking, and that answer comes back
        // through loginCallback. The method returns true as soon as the flow starts.
        MiCommplatform.getInstance().miLogin(TPFSdk.getInstance().getContext(), new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code,MiAccountInfo miAccountInfo) {
                TPFLog.i(TAG,"login errCode="+code);
                switch (code){
                    case 0:
                        String uid = miAccountInfo.getUid();
                        String sessionId = miAccountInfo.getSessionId();
                        //授权登录
                        JSONObject jo = new JSONObject();
                        try {
                            // The server receives JSON with token set to the session id and ssoid
                            // set to the uid, wrapped under the SdkLoginDetail key.
                            jo.put("token",sessionId);
                            jo.put("ssoid",uid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TPFSdkInfo tpfSdkInfo = new TPFSdkInfo();
                        tpfSdkInfo.put("SdkLoginDetail",jo.toString());
                        TPFLogin.getInstance().channelAuth(tpfSdkInfo.toString());
                        break;
                    // -18006, -102 and any unlisted code become a login failure, and -12 becomes a
                    // cancel. In every case the raw Xiaomi code travels along as SdkErrCode.
                    case -18006://重复登录
                        sendLoginCallback(TPFCode.TPFCODE_LOGIN_FAIL,"重复登录",code,"重复登录");
                        break;
                    case -102://登录失败
                        sendLoginCallback(TPFCode.TPFCODE_LOGIN_FAIL,"登录失败",code,"登录失败");
                        break;
                    case -12://取消登录
                        sendLoginCallback(TPFCode.TPFCODE_LOGIN_CANCEL,"取消登录",code,"取消登录");
                        break;
                    default:
                        sendLoginCallback(TPFCode.TPFCODE_LOGIN_FAIL,"未知错误",code,"未知错误");
                        break;
                }
            }
        });
        return true;
    }

    private void sendLoginCallback(int status,String desc,int code,String errMsg) {
        TPFSdkInfo sdkInfo = new TPFSdkInfo();
        sdkInfo.put("SdkErrMsg",errMsg);
        sdkInfo.put("SdkErrCode",String.valueOf(code));
        TPFSdk.getInstance().onLoginResult(status,desc,sdkInfo);
    }

    void loginCallback(TPFSdkInfo sdkInfo) {
        TPFLog.d(TAG, sdkInfo.toString());
        // Success requires ErrorCode to equal TPFCODE_LOGIN_SUCCESS. SdkExtra is then parsed as a
        // nested TPFSdkInfo, and its age replaces the stored one. Any other code is reported as a
        // token-check failure, with the server's info passed through unchanged.
        if (sdkInfo.getInt("ErrorCode")==TPFCode.TPFCODE_LOGIN_SUCCESS) {
            String sdkExtra = sdkInfo.getString("SdkExtra");
            TPFSdkInfo realNameInfo = new TPFSdkInfo(sdkExtra);
            age = realNameInfo.getString("age");
            TPFLog.d(TAG, "age="+age);
            TPFSdk.getInstance().onLoginResult(TPFCode.TPFCODE_LOGIN_SUCCESS, "success", sdkInfo);
        } else {
            TPFSdk.getInstance().onLoginResult(TPFCode.TPFCODE_LOGIN_FAIL, "token校验失败", sdkInfo);
        }
    }


    /**
     * 解析支付相关参数
     *
     * @param sdkInfo 支付参数
     */
    private void getPayParam(TPFSdkInfo sdkInfo) {
        // Keys from the Extra JSON string are merged into sdkInfo without overwriting keys already
        // present. For example, Extra {"BuyNum":2} adds BuyNum only if sdkInfo lacks it. On
        // malformed JSON, keys merged before the error stay, the error is logged, and the field
        // reads below still run.
        String extraStr = "";
        try {
            if (sdkInfo.contains("Extra")) {
                extraStr = sdkInfo.getString("Extra");
                if (null != extraStr && extraStr.length() > 0) {
                    JSONObject extraObj = new JSONObject(extraStr);
                    for (Iterator<String> iter = extraObj.keys(); iter.hasNext(); ) {
                        String key = iter.next();
                        if (sdkInfo.contains(key)) {
                            continue;
                        }
                        sdkInfo.put(key, String.valueOf(extraObj.get(key)));
                    }
                }
            }
            TPFLog.d(TAG, "支付参数解析：" + sdkInfo.toJson());
        } catch (JSONException e) {
            TPFLog.e(TAG, "Extra转JSON异常：" + extraStr);
        }

        orderId = sdkInfo.getString("OrderId");
        // Amount, ProductId and CpExtra are reset on each call, so a purchase that omits them does
        // not inherit an earlier purchase's values. OrderId and BuyNum are read unconditionally.
        amount = 0;
        if (sdkInfo.contains("Amount")) {
            amount = sdkInfo.getInt("Amount");
        }
        productId = "";
        if (sdkInfo.contains("ProductId")) {
            productId = sdkInfo.getString("ProductId");
        }
        cpExtra = "";
        if (sdkInfo.contains("CpExtra")) {
            cpExtra = sdkInfo.getString("CpExtra");
        }
        buyNum = sdkInfo.getInt("BuyNum");
    }

    private void sendPayCallback(int status, String desc, int code, String errorMsg) {
        TPFSdkInfo tpfSdkInfo = new TPFSdkInfo();
        tpfSdkInfo.put("OrderId", orderId);
        tpfSdkInfo.put("SdkErrCode", Integer.toString(code));
        tpfSdkInfo.put("SdkErrMsg", errorMsg);
        // Role, product and amount are added only for success status, which includes the -18005
        // repeat-purchase case.
        if (status == TPFCode.TPFCODE_PAY_SUCCESS) {
            tpfSdkInfo.put("RoleId", roleId);
            tpfSdkInfo.put("ProductId", productId);
            tpfSdkInfo.put("Amount", String.valueOf(amount));
        }
        TPFSdk.getInstance().onPayResult(status, desc, tpfSdkInfo);
    }

    /**
     * SDK支付接口
     *
     * @param sdkInfo 支付参数
     */
    boolean pay(TPFSdkInfo sdkInfo) {

        // Any exception thrown while building or starting the purchase, including from
        // getPayParam, is reported as a pay failure with code -1 and the exception's message. The
        // method always returns true.
        try {
            getPayParam(sdkInfo);
            MiBuyInfo buyInfo = new MiBuyInfo();
            buyInfo.setCpOrderId(orderId);

            if (payMethod==1){//用setAmount按金额支付
                buyInfo.setCpUserInfo(cpExtra);
                // Integer division: an Amount of 650 gives 6, and an Amount of 99 gives 0.
                buyInfo.setAmount(amount/100);
                // Role details come from the last submitExtraData call. Empty or missing values
                // are sent as "", and the party name is always "".
                Bundle bundle = new Bundle();//设置用户游戏的等级、区服
                bundle.putString("vip", TextUtils.isEmpty(vip)?"":vip);// 用户vip等级
                bundle.putString("lv", TextUtils.isEmpty(roleLevel)?"":roleLevel);// 用户等级
                bundle.putString("partyName", "");// 用户所在帮派
                bundle.putString("roleName", TextUtils.isEmpty(roleName)?"":roleName);// 用户角色名称
                bundle.putString("roleId", TextUtils.isEmpty(roleId)?"":roleId);// 用户角色id
                bundle.putString("serverName", TextUtils.isEmpty(zoneName)?"":zoneName);// 用户所在服务器的名称
                buyInfo.setExtraInfo(bundle);
            }else {
                // The product-code path ignores amount, cpExtra and the role details, and sends
                // only product code and count.
                buyInfo.setProductCode(productId);
                buyInfo.setCount(buyNum);
            }

            MiCommplatform.getInstance().miUniPay(TPFSdk.getInstance().getContext(), buyInfo, new OnPayProcessListener() {

                @Override
                public void finishPayProcess(int code) {
                    // Code 0 becomes success, -18003 and unlisted codes become failure, -18004
                    // becomes cancel, -18006 becomes repeat, and -18005 is reported as success.
                    switch (code) {
                        case -18003://支付失败
                            sendPayCallback(TPFCode.TPFCODE_PAY_FAIL, "支付失败", code,"支付失败");
                            break;
                        case 0:
                            sendPayCallback(TPFCode.TPFCODE_PAY_SUCCESS, "支付成功", code,"支付成功");
                            break;
                        case -18004:
                            sendPayCallback(TPFCode.TPFCODE_PAY_CANCEL, "取消支付", code,"支付取消");
                            break;
                        case -18006://正在支付
                            sendPayCallback(TPFCode.TPFCODE_PAY_REPEAT, "正在购买", code,"正在购买");
                            break;
                        case -18005://重复支付
                            sendPayCallback(TPFCode.TPFCODE_PAY_SUCCESS, "重复购买", code,"重复购买");
                            break;
                        default:
                            sendPayCallback(TPFCode.TPFCODE_PAY_FAIL, "未知错误", code,"未知错误");
                    }
                }
            });
        } catch (Exception e) {
            sendPayCallback(TPFCode.TPFCODE_PAY_FAIL,"支付异常",-1,e.getMessage());
        }
        return true;
    }

    boolean exit() {
        MiCommplatform.getInstance().miAppExit(TPFSdk.getInstance().getContext(), new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only 10001 is reported as exit success; every other code is reported as cancel.
                if (code == 10001) {//游戏可以退出
                    TPFSdk.getInstance().onExitResult(TPFCode.TPFCODE_EXIT_SUCCESS, "success", new TPFSdkInfo());
                } else {
                    TPFSdk.getInstance().onExitResult(TPFCode.TPFCODE_EXIT_CANCEL, "cancel", new TPFSdkInfo());
                }
            }
        });
        return true;
    }

    void initActivity(Activity activity) {
        // Forwards the main activity's create and destroy events to MiCommplatform, using the
        // activity captured here.
        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {
            @Override
            public void onCreate() {
                MiCommplatform.getInstance().onMainActivityCreate(activity);
            }

            @Override
            public void onDestroy() {
                MiCommplatform.getInstance().onMainActivityDestory();
            }
        });
    }

    boolean queryAntiAddiction(TPFSdkInfo sdkInfo) {
        // Sends the stored age (or "-1" before any successful login) as JSON under the extra key.
        // TPFLogin then runs the real-name check and reports its outcome.
        JSONObject jo = new JSONObject();
        try {
            jo.put("age",age);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sdkInfo.put("extra",jo.toString());
        TPFLogin.getInstance().checkRealName(sdkInfo);
        return true;
    }

    String getRealNameInfo() {
        // Builds a type "1" entry whose value is the stored age.
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("type","1");
        info.put("value",age);
        return info.toString();
    }

}
