/*
 * Static entry layer that takes strings and primitives from the game side and hands each call to a
 * singleton module, a utility class or TPFSdk, logging most calls through TPFLog first. Most
 * string arguments are parsed into a TPFSdkInfo at this layer; a few are passed on raw for the
 * module to parse. A group of player-facing calls (login, logout, pay, share, ads, exit and
 * several order calls) first tests TPFUtil.isOriginalApk on the application held by TPFSdk. When
 * that test is true, they start AutoCheckActivity with an action name and the raw arguments
 * instead of calling the module. Lifecycle callbacks are relayed to TPFSdk, and onCreate(Activity)
 * runs init before onCreate.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.telvonix.sdk.autocheck.AutoCheckActivity;
import com.telvonix.sdk.cocos.receiver.ITPFQuickCallback;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.IOaidUpdater;
import com.telvonix.sdk.module.TPFAd;
import com.telvonix.sdk.module.TPFAnalytics;
import com.telvonix.sdk.module.TPFAntiAddict;
import com.telvonix.sdk.module.TPFAntiCheat;
import com.telvonix.sdk.module.TPFAudio;
import com.telvonix.sdk.module.TPFAuth;
import com.telvonix.sdk.module.TPFBluetooth;
import com.telvonix.sdk.module.TPFCar;
import com.telvonix.sdk.module.TPFChannelDist;
import com.telvonix.sdk.module.TPFDroidPlugin;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFExchangeCode;
import com.telvonix.sdk.module.TPFFusionPlatform;
import com.telvonix.sdk.module.TPFGameComponents;
import com.telvonix.sdk.module.TPFMedia;
import com.telvonix.sdk.module.TPFOaid;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPluginDownload;
import com.telvonix.sdk.module.TPFPluginGeography;
import com.telvonix.sdk.module.TPFPluginLogin;
import com.telvonix.sdk.module.TPFPluginPay;
import com.telvonix.sdk.module.TPFPluginScan;
import com.telvonix.sdk.module.TPFPluginUser;
import com.telvonix.sdk.module.TPFPrivateProtocol;
import com.telvonix.sdk.module.TPFPush;
import com.telvonix.sdk.module.TPFQQ;
import com.telvonix.sdk.module.TPFQuickGame;
import com.telvonix.sdk.module.TPFShare;
import com.telvonix.sdk.module.TPFUpdate;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.http.HttpPostRequest;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.net.pay.PaymentService;
import com.telvonix.sdk.unity.ITPFListener;
import com.telvonix.sdk.util.DensityUtils;
import com.telvonix.sdk.util.HookUtils;
import com.telvonix.sdk.util.NetworkUtils;
import com.telvonix.sdk.util.NotchUtils;
import com.telvonix.sdk.util.PermissionUtils;
import com.telvonix.sdk.util.SPUtils;
import com.telvonix.sdk.util.SettingsUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import java.util.List;
import java.util.Map;

/**
 * Every member is static, and the class keeps no state of its own beyond the log tag. Any ordering
 * rule between calls comes from the singletons behind it, such as onCreate(Activity) before the
 * other activity callbacks.
 */
public final class TPFSdkInnerApi {
    /**
     * Shared tag for every TPFLog.d call here. It is taken from the simple class name, so it
     * follows a rename.
     */
    private final static String logTag = TPFSdkInnerApi.class.getSimpleName();

    /**
     * The params string is parsed into a TPFSdkInfo before TPFAuth sees it. No check is made here,
     * so how malformed or null input is handled depends on the TPFSdkInfo constructor.
     */
    public static void auth(String params) {
        TPFLog.d(logTag, "auth=" + params);
        TPFAuth.getInstance().auth(new TPFSdkInfo(params));
    }

    /**
     * The integer is passed through unchanged; the accepted values are decided inside
     * DensityUtils.
     */
    public static void setDisplayMode(int mode) {
        TPFLog.d(logTag, "setDisplayMode:" + mode);
        DensityUtils.setDisplayMode(mode);
    }

    /**
     * This is the Application-level overload. The one-argument
     * onConfigurationChanged(Configuration) further down is a separate path for the activity. The
     * compiler picks between them by argument count.
     */
    public static void onConfigurationChanged(Application context, Configuration config) {
        TPFLog.d(logTag, "onAppConfiguration");
        TPFSdk.getInstance().onConfigurationChanged(context, config);
    }

    /**
     * This is the Application-level onCreate. It only relays the Application to TPFSdk. The
     * Activity overload below is different: it also calls TPFSdk.init.
     */
    public static void onCreate(Application context) {
        TPFLog.d(logTag, "onAppCreate");
        TPFSdk.getInstance().onCreate(context);
    }

    public static void onLowMemory(Application context) {
        TPFLog.d(logTag, "onLowMemory");
        TPFSdk.getInstance().onLowMemory(context);
    }

    /**
     * The level reaches TPFSdk unchanged, but the log line does not include it.
     */
    public static void onTrimMemory(Application context, int level) {
        TPFLog.d(logTag, "onTrimMemory");
        TPFSdk.getInstance().onTrimMemory(context, level);
    }

    public static void splashFinished() {
        TPFLog.d(logTag, "splashFinished");
        TPFSdk.getInstance().splashFinished();
    }

    /**
     * The raw string is handed to TPFUpdate without being wrapped in TPFSdkInfo, so TPFUpdate
     * parses it itself.
     */
    public static void patch(String params) {
        TPFLog.d(logTag, "patch=" + params);
        TPFUpdate.getInstance().patch(params);
    }

    public static void switchEnv(String env) {
        TPFLog.d(logTag, "switchEnv=" + env);
        TPFSdk.getInstance().switchEnv(env);
    }

    /**
     * The result comes straight from TPFSdk; this method adds nothing beyond the log line.
     */
    public static boolean isOfficial() {
        TPFLog.d(logTag, "isOfficial");
        return TPFSdk.getInstance().isOfficial();
    }

    /**
     * This is the shared gate pattern. If TPFUtil.isOriginalApk reports true for TPFSdk's
     * application, AutoCheckActivity is started on TPFSdk's context with the action "login" and no
     * parameters, and TPFUser is never reached. Otherwise TPFUser.login runs directly. logout,
     * pay, queryOrder, share, showAd, two-argument loadAd, exit, prePay, doPay, confirmOrder and
     * isShareEnable use the same shape with their own action names.
     */
    public static void login() {
        TPFLog.d(logTag, "login");
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "login", null);
        } else {
            TPFUser.getInstance().login();
        }
    }

    /**
     * Unlike login(), this overload has no isOriginalApk gate. TextUtils.isEmpty treats null and
     * "" alike, so both reach the no-argument TPFUser.login and skip parsing. Any other string is
     * parsed and passed as a TPFSdkInfo. For example, "" calls login(), while a JSON-like string
     * calls login(info).
     */
    @Deprecated
    public static void login(String params) {
        TPFLog.d(logTag, "login=" + params);
        if (TextUtils.isEmpty(params)) {
            TPFUser.getInstance().login();
        } else {
            TPFUser.getInstance().login(new TPFSdkInfo(params));
        }
    }

    /**
     * The string is not parsed. It is stored as the single value "customData" in an otherwise
     * empty TPFSdkInfo, which then goes to the same TPFUser.login(TPFSdkInfo) used by the
     * deprecated login(String).
     */
    public static void loginCustom(String customData) {
        TPFLog.d(logTag, "loginCustom=" + customData);
        TPFSdkInfo sdkInfo = new TPFSdkInfo();
        sdkInfo.put("customData", customData);
        TPFUser.getInstance().login(sdkInfo);
    }

    public static void openUserCenter() {
        TPFLog.d(logTag, "openUserCenter");
        TPFUser.getInstance().openUserCenter();
    }

    /**
     * No value comes back through this method. Only the request to TPFPluginGeography is made
     * here.
     */
    public static void getLocation() {
        TPFLog.d(logTag, "getLocation");
        TPFPluginGeography.getInstance().getLocation();
    }

    /**
     * The device id comes from TPFSdk. getAndroidId and getImei below go straight to TPFDevice
     * without passing through TPFSdk.
     */
    public static String getDeviceId() {
        TPFLog.d(logTag, "getDeviceId");
        return TPFSdk.getInstance().getDeviceId();
    }

    public static String getAndroidId() {
        TPFLog.d(logTag, "getAndroidId");
        return TPFDevice.getAndroidId();
    }

    public static String getImei() {
        TPFLog.d(logTag, "getImei");
        return TPFDevice.getImei();
    }

    public static String getEnvironConfig() {
        TPFLog.d(logTag, "getEnvironConfig");
        return TPFSdk.getInstance().getEnvConfig();
    }

    /**
     * This uses the isOriginalApk gate with the action name "logout" and no parameters.
     */
    public static void logout() {
        TPFLog.d(logTag, "logout");
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "logout", null);
        } else {
            TPFUser.getInstance().logout();
        }
    }

    /**
     * This uses the isOriginalApk gate with the action name "pay", forwarding the raw params
     * string to AutoCheckActivity.
     */
    @Deprecated
    public static void pay(String params) {
        TPFLog.d(logTag, "pay=" + params);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "pay", params);
        } else {
            TPFSdkInfo paramsSdkInfo = new TPFSdkInfo(params);
            // "PayMethod" selects the route, and a missing key reads as "0". For example,
            // {"PayMethod":"1"} calls onCreateOrderSuccess(2, info) and {"PayMethod":"2"} calls
            // onCreateOrderSuccess(4, info). Both skip TPFPay and the real-name check. "0" or any
            // other value falls to the default branch.
            switch (paramsSdkInfo.getString("PayMethod", "0")) {
                case "1":
                    TPFFusionPlatform.getInstance().onCreateOrderSuccess(2, paramsSdkInfo);
                    break;
                case "2":
                    TPFFusionPlatform.getInstance().onCreateOrderSuccess(4, paramsSdkInfo);
                    break;
                default:
                    // If TPFPay does not report support for "pay", the default branch ends without
                    // paying and without any callback from here.
                    if (TPFPay.getInstance().isSupportMethod("pay")) {
                        // realNameAuth receives the raw string, not the parsed TPFSdkInfo. A true
                        // result returns at once and TPFPay.pay is never called. Only a false
                        // result lets the payment proceed.
                        if (TPFAntiAddict.getInstance().realNameAuth(params)) {
                            return;
                        }

                        TPFPay.getInstance().pay(paramsSdkInfo);
                    }
                    break;
            }
        }
    }

    /**
     * This uses the isOriginalApk gate with the action "queryOrder". Otherwise the raw string goes
     * to TPFSdk.queryOrder unparsed.
     */
    @Deprecated
    public static void queryOrder(String params) {
        TPFLog.d(logTag, "queryOrder=" + params);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "queryOrder", params);
        } else {
            TPFSdk.getInstance().queryOrder(params);
        }
    }

    public static void orderQueryConfirm(String params) {
        TPFLog.d(logTag, "orderQueryConfirm:" + params);
        TPFPay.getInstance().confirmOrder(new TPFSdkInfo(params));
    }

    /**
     * The log label reads "loginOfficial" rather than the method name, so search the logs for that
     * string when tracing this call.
     */
    public static void thirdLogin(String params) {
        TPFLog.d(logTag, "loginOfficial=" + params);
        TPFPluginUser.getInstance().login(new TPFSdkInfo(params));
    }

    /**
     * The result is false when TPFPluginPay lacks METHOD_NAME_PAY, or when realNameAuth returns
     * true for the raw params. A true result only means the payment was posted to the main thread,
     * not that it succeeded.
     */
    public static boolean thirdPay(String params) {
        TPFLog.d(logTag, "thirdPay=" + params);
        if (TPFPluginPay.getInstance().isSupportMethod(TPFPluginPay.METHOD_NAME_PAY)) {
            if (TPFAntiAddict.getInstance().realNameAuth(params)) {
                return false;
            }

            // The params are parsed on the calling thread before posting. sdkInfo must be final
            // because the anonymous Runnable captures it.
            final TPFSdkInfo sdkInfo = new TPFSdkInfo(params);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPluginPay.getInstance().pay(sdkInfo);
                }
            });

            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike queryOrder, this deprecated call has no isOriginalApk gate and passes the raw string
     * to TPFSdk.
     */
    @Deprecated
    public static void queryOrderList(String params) {
        TPFLog.d(logTag, "queryOrderList=" + params);
        TPFSdk.getInstance().queryOrderList(params);
    }

    /**
     * This call is not logged. The URL goes to TPFUtil as given.
     */
    public static void openUri(String url) {
        TPFUtil.openUri(url);
    }

    public static String getDeviceBrand() {
        TPFLog.d(logTag, "getDeviceBrand");
        return TPFSdk.getInstance().getDeviceBrand();
    }

    public static void realNameVerify(String params) {
        TPFLog.d(logTag, "realNameVerify=" + params);
        TPFUser.getInstance().realNameVerify(new TPFSdkInfo(params));
    }

    /**
     * The log line runs before TPFLog.enableDebug, so it is written under the debug setting in
     * force before this call.
     */
    public static void enableDebug() {
        TPFLog.d(logTag, "enableDebug");
        TPFLog.enableDebug();
    }

    /**
     * The three values are packed into a TPFSdkInfo under "eventId", "eventType" and "extra",
     * turned into a string with toString, and sent through the one-argument overload. Both
     * overloads therefore end in gameEventReport with the type "user_event". For example,
     * ("e1","click","x") is reported as the serialized info holding those three keys.
     */
    @Deprecated
    public static void eventReport(String eventId, String eventType, String extra) {
        TPFSdkInfo sdkInfo = new TPFSdkInfo();
        sdkInfo.put("eventId", eventId);
        sdkInfo.put("eventType", eventType);
        sdkInfo.put("extra", extra);
        eventReport(sdkInfo.toString());
    }

    /**
     * The params string is passed unparsed. The event type is fixed as "user_event" whatever the
     * payload contains.
     */
    public static void eventReport(String params) {
        TPFLog.d(logTag, "eventReport=" + params);
        TPFEventAgent.gameEventReport("user_event", params);
    }

    public static void openGameCenter() {
        TPFLog.d(logTag, "openGameCenter");
        TPFUser.getInstance().openGameCenter();
    }

    /**
     * deletePackage, installPackage, startPackage and getPluginInfo all parse params and return
     * TPFDroidPlugin's result unchanged.
     */
    public static boolean deletePackage(String params) {
        TPFLog.d(logTag, "deletePackage=" + params);
        return TPFDroidPlugin.getInstance().deletePackage(new TPFSdkInfo(params));
    }

    public static boolean installPackage(String params) {
        TPFLog.d(logTag, "installPackage=" + params);
        return TPFDroidPlugin.getInstance().installPackage(new TPFSdkInfo(params));
    }

    public static boolean startPackage(String params) {
        TPFLog.d(logTag, "startPackage=" + params);
        return TPFDroidPlugin.getInstance().startPackage(new TPFSdkInfo(params));
    }

    public static String getPluginInfo(String params) {
        TPFLog.d(logTag, "getPluginInfo=" + params);
        return TPFDroidPlugin.getInstance().getPluginInfo(new TPFSdkInfo(params));
    }

    /**
     * This uses the isOriginalApk gate with the action "share". In both branches the share data
     * stays a raw string; TPFFusionPlatform receives it unparsed.
     */
    public static void share(String shareInfo) {
        TPFLog.d(logTag, "share data=" + shareInfo);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "share", shareInfo);
        } else {
            TPFFusionPlatform.getInstance().share(shareInfo);
        }
    }

    /**
     * This path differs from share: it goes to TPFUser.share, passing null as the first argument
     * and the parsed params as the second.
     */
    public static void thirdShare(String params) {
        TPFLog.d(logTag, "thirdShare data=" + params);
        TPFUser.getInstance().share(null, new TPFSdkInfo(params));
    }

    public static void closeAccount(String params) {
        TPFLog.d(logTag, "closeAccount=" + params);
        TPFUser.getInstance().closeAccount(new TPFSdkInfo(params));
    }

    public static void changePwd(String params) {
        TPFLog.d(logTag, "changePwd=" + params);
        TPFUser.getInstance().changePwd(new TPFSdkInfo(params));
    }

    public static void forgetPwd(String params) {
        TPFLog.d(logTag, "forgetPwd=" + params);
        TPFUser.getInstance().forgetPwd(new TPFSdkInfo(params));
    }

    public static void verifyCode(String params) {
        TPFLog.d(logTag, "verifyCode=" + params);
        TPFUser.getInstance().verifyCode(new TPFSdkInfo(params));
    }

    public static void register(String params) {
        TPFLog.d(logTag, "register=" + params);
        TPFUser.getInstance().register(new TPFSdkInfo(params));
    }

    public static void bindAccount(String params) {
        TPFLog.d(logTag, "bindAccount=" + params);
        TPFUser.getInstance().bindAccount(new TPFSdkInfo(params));
    }

    /**
     * The public name says query, but the call is TPFUser.checkAccountBind.
     */
    public static void queryUserBind(String params) {
        TPFLog.d(logTag, "queryUserBind=" + params);
        TPFUser.getInstance().checkAccountBind(new TPFSdkInfo(params));
    }

    /**
     * Unlike submitInfo, this only forwards to TPFUser and does not record the data in TPFLogin,
     * so getSubmitInfo will not reflect it.
     */
    public static void submitExtraData(String params) {
        TPFLog.d(logTag, "submitExtraData=" + params);
        TPFUser.getInstance().submitExtraData(new TPFSdkInfo(params));
    }

    /**
     * One parsed TPFSdkInfo is both stored in TPFLogin as game info and submitted through TPFUser.
     * The store comes first, so getSubmitInfo returns this data even if the submit fails later.
     */
    public static void submitInfo(String params) {
        TPFLog.d(logTag, "submitInfo=" + params);
        TPFSdkInfo sdkInfo = new TPFSdkInfo(params);
        TPFLogin.getInstance().setGameInfo(sdkInfo);
        TPFUser.getInstance().submitExtraData(sdkInfo);
    }

    /**
     * This returns the toString of TPFLogin's game info, which only submitInfo sets from this
     * class. It assumes getGameInfo returns an object.
     */
    public static String getSubmitInfo() {
        TPFLog.d(logTag, "getSubmitInfo");
        return TPFLogin.getInstance().getGameInfo().toString();
    }

    public static String getSubChannelID() {
        TPFLog.d(logTag, "getSubChannelID");
        return TPFSdk.getInstance().getSubChannelID();
    }

    /**
     * The method returns true whatever happens. If TPFUser.getOAID() returns false, TPFOaid is
     * asked instead. Its callback reports through TPFSdk.onCommonResult with code 0, message
     * "success" and key "CommonEventKey_GET_OAID", with the value stored under "oaid". If TPFUser
     * returns true, nothing further is done here.
     */
    public static boolean getOAID() {
        TPFLog.d(logTag, "getOAID");

        if (!TPFUser.getInstance().getOAID()) {
            TPFOaid.getInstance().getOAID(new IOaidUpdater() {
                @Override
                public void onOaidUpdate(String oaid) {
                    TPFSdkInfo sdkInfo = new TPFSdkInfo();
                    sdkInfo.put("oaid", oaid);
                    TPFSdk.getInstance().onCommonResult(0, "success", "CommonEventKey_GET_OAID", sdkInfo);
                }
            });
        }

        return true;
    }

    /**
     * This is true when TPFUser supports the method name "startAuth"; isAutoPopAuth below checks
     * "autoPopAuth" the same way.
     */
    public static boolean isSupportStartAuth() {
        TPFLog.d(logTag, "isSupportStartAuth");
        return TPFUser.getInstance().isSupportMethod("startAuth");
    }

    public static void queryRealName(String params) {
        TPFLog.d(logTag, "queryRealName=" + params);
        // Null or empty params produce an empty TPFSdkInfo instead of being parsed, so
        // TPFUser.queryAntiAddiction always receives an object.
        TPFSdkInfo sdkInfo = TextUtils.isEmpty(params) ? new TPFSdkInfo() : new TPFSdkInfo(params);
        TPFUser.getInstance().queryAntiAddiction(sdkInfo);
    }

    public static boolean isAutoPopAuth() {
        TPFLog.d(logTag, "isAutoPopAuth");
        return TPFUser.getInstance().isSupportMethod("autoPopAuth");
    }

    /**
     * Starting and pausing a download go to TPFPluginDownload with parsed params. stopDownLoad
     * goes to TPFUpdate with the raw string, so the two sides take different input forms.
     */
    public static void download(String params) {
        TPFLog.d(logTag, "download=" + params);
        TPFPluginDownload.getInstance().download(new TPFSdkInfo(params));
    }

    public static void stopDownLoad(String params) {
        TPFLog.d(logTag, "stopDownLoad=" + params);
        TPFUpdate.getInstance().stopDownLoad(params);
    }

    public static void pauseDownload(String params) {
        TPFLog.d(logTag, "pauseDownload=" + params);
        TPFPluginDownload.getInstance().pause(new TPFSdkInfo(params));
    }

    /**
     * This uses TPFPluginDownload. installApkLocal below uses TPFUpdate instead.
     */
    public static void installApk(String params) {
        TPFLog.d(TPFSdkInnerApi.logTag, "installApk=" + params);
        TPFPluginDownload.getInstance().installApk(new TPFSdkInfo(params));
    }

    public static void installApkLocal(String params) {
        TPFLog.d(logTag, "installApkLocal, params:" + params);
        TPFUpdate.getInstance().installApkLocal(new TPFSdkInfo(params));
    }

    public static void jumpToUpdate(String params) {
        TPFLog.d(logTag, "jumpToUpdate, params:" + params);
        TPFUpdate.getInstance().jumpToUpdate(new TPFSdkInfo(params));
    }

    /**
     * writeInfoInApk and downloadPatch pass their strings to TPFUpdate unparsed.
     */
    public static void writeInfoInApk(String params) {
        TPFLog.d(logTag, "writeInfoInApk=" + params);
        TPFUpdate.getInstance().writeInfoInApk(params);
    }

    public static void downloadPatch(String params) {
        TPFLog.d(logTag, "downloadPatch=" + params);
        TPFUpdate.getInstance().downloadPatch(params);
    }

    /**
     * This relays both the Application and the base Context to TPFSdk.attachBaseContext.
     */
    public static void onAttachBaseContext(Application application, Context base) {
        TPFLog.d(logTag, "onAttachBaseContext");
        TPFSdk.getInstance().attachBaseContext(application, base);
    }

    public static void setAuthHost(String host) {
        TPFLog.d(logTag, "setAuthHost=" + host);
        TPFAntiAddict.getInstance().setAuthHost(host);
    }

    /**
     * Despite the name, the listener is passed to TPFSdk.setJavaServiceCallback. Whether earlier
     * listeners are kept is decided there.
     */
    public static void addCallback(ITPFListener listener) {
        TPFLog.d(logTag, "addCallback");
        TPFSdk.getInstance().setJavaServiceCallback(listener);
    }

    public static void loginWithMethod(String method) {
        TPFLog.d(logTag, "loginWithMethod=" + method);
        TPFPluginLogin.getInstance().login(method);
    }

    public static void share2Platform(String params) {
        TPFLog.d(logTag, "share2Platform data=" + params);
        TPFShare.getInstance().share(params);
    }

    public static void jumpToCommunity() {
        TPFLog.d(logTag, "jumpToCommunity");
        TPFUser.getInstance().jumpToCommunity();
    }

    /**
     * initHookPkg, startHookPkg and stopHookPkg relay to HookUtils without any logging.
     */
    public static void initHookPkg(Context context) {
        HookUtils.initHookPkg(context);
    }

    public static void startHookPkg() {
        HookUtils.startHook();
    }

    public static void stopHookPkg() {
        HookUtils.stopHook();
    }

    /**
     * getAppID and getChannelId read the "Ex" getters on TPFSdk (getAppIDEx and getChannelIDEx),
     * not same-named plain ones.
     */
    public static String getAppID() {
        TPFLog.d(logTag, "getAppID");
        return TPFSdk.getInstance().getAppIDEx();
    }

    public static String getChannelId() {
        TPFLog.d(logTag, "getChannelId");
        return TPFSdk.getInstance().getChannelIDEx();
    }

    public static String getAppKey() {
        TPFLog.d(logTag, "getAppKey");
        return TPFSdk.getInstance().getAppKey();
    }

    /**
     * Only the method name is logged here; the returned secret is not written to the log.
     */
    public static String getAppSecret() {
        TPFLog.d(logTag, "getAppSecret");
        return TPFSdk.getInstance().getAppSecret();
    }

    public static String getAppVersion() {
        TPFLog.d(logTag, "getAppVersion");
        return TPFUtil.getAppVersion();
    }

    public static int getAppVersionCode() {
        TPFLog.d(logTag, "getAppVersionCode");
        return TPFUtil.getAppVersionCode();
    }

    /**
     * The version string is handed to TPFUtil.setAppVersion. getAppVersion above reads it back
     * through TPFUtil.getAppVersion.
     */
    public static void setAppVersion(String version) {
        TPFLog.d(logTag, "setAppVersion=" + version);
        TPFUtil.setAppVersion(version);
    }

    public static String getToken() {
        TPFLog.d(logTag, "getToken");
        return TPFLogin.getInstance().getToken();
    }

    public static String getUserId() {
        TPFLog.d(logTag, "getUserId");
        String userId = TPFLogin.getInstance().getUserId();
        // A user id equal to the device's unique id (TPFDevice.getUniqueDeviceId(true)) is
        // returned as "". For example, if both are "d42", the caller gets "". equals is called on
        // the device id, so a null user id compares unequal and comes back as null.
        if (TPFDevice.getUniqueDeviceId(true).equals(userId)) {
            return "";
        }
        return userId;
    }

    public static String getAdId() {
        TPFLog.d(logTag, "getAdId");
        return TPFSdk.getInstance().getAdId();
    }

    public static void setUserId(String userId) {
        TPFLog.d(logTag, "setUserId=" + userId);
        // Null or empty ids are ignored, so the id already held by TPFLogin stays in place.
        if (!TextUtils.isEmpty(userId)) {
            TPFLogin.getInstance().setUserId(userId);
        }
    }

    public static void showPrivateProtocol() {
        TPFLog.d(logTag, "showPrivateProtocol");
        // TPFPrivateProtocol is not called here. The method only emits a common result with code
        // 0, message "success", key "CommonEventKey_Private_Protocol" and null data, leaving the
        // listener to show the protocol.
        TPFSdk.getInstance().onCommonResult(0, "success", "CommonEventKey_Private_Protocol", null);
    }

    public static void revokePrivateProtocol() {
        TPFLog.d(logTag, "revokePrivateProtocol");
        TPFPrivateProtocol.getInstance().revokePrivateProtocol();
    }

    /**
     * The protocol type number is passed through unchanged; its meaning is defined in
     * TPFPrivateProtocol.
     */
    public static void showPrivateProtocolContent(int protocolType) {
        TPFLog.d(logTag, "showPrivateProtocolContent=" + protocolType);
        TPFPrivateProtocol.getInstance().showPrivateProtocolContent(protocolType);
    }

    public static void getUserInfo() {
        TPFLog.d(logTag, "getUserInfo");
        TPFUser.getInstance().getUserInfo();
    }

    public static void back2KwaiApp() {
        TPFLog.d(logTag, "back2KwaiApp");
    }

    public static void kwaiBindAccount(String params) {
        TPFLog.d(logTag, "kwaiBindAccount=" + params);
    }

    public static void customizeAdRule(String params) {
        TPFLog.d(logTag, "customizeAdRule=" + params);
        TPFAd.getInstance().customizeAdRule(params);
    }

    public static String getDisplayModes() {
        TPFLog.d(logTag, "getDisplayModes");
        return DensityUtils.getDisplayModes();
    }

    public static float getRefreshRate() {
        TPFLog.d(logTag, "getRefreshRate");
        return DensityUtils.getRefreshRate();
    }

    /**
     * The int result from TPFAudio.init is returned unchanged; unInitAudio does the same with
     * TPFAudio.unInit.
     */
    public static int initAudio(String appKey) {
        TPFLog.d(logTag, "initAudio=" + appKey);
        return TPFAudio.getInstance().init(appKey);
    }

    public static int unInitAudio() {
        TPFLog.d(logTag, "unInitAudio");
        return TPFAudio.getInstance().unInit();
    }

    /**
     * Among the audio calls, only startAudioRecord and speechToText parse their params. download,
     * upload and play pass raw strings.
     */
    public static void startAudioRecord(String params) {
        TPFLog.d(logTag, "startAudioRecord=" + params);
        TPFAudio.getInstance().startRecording(new TPFSdkInfo(params));
    }

    public static void stopAudioRecording() {
        TPFLog.d(logTag, "stopAudioRecording");
        TPFAudio.getInstance().stopRecording();
    }

    /**
     * The log joins params and path with ", " so both values show on one line.
     */
    public static void downloadAudio(String params, String path) {
        TPFLog.d(logTag, "downloadAudio=" + params + ", " + path);
        TPFAudio.getInstance().download(params, path);
    }

    public static void uploadAudio(String params) {
        TPFLog.d(logTag, "uploadAudio=" + params);
        TPFAudio.getInstance().upload(params);
    }

    public static void playAudio(String path) {
        TPFLog.d(logTag, "playAudio=" + path);
        TPFAudio.getInstance().play(path);
    }

    public static void speechToText(String params) {
        TPFLog.d(logTag, "speechToText=" + params);
        TPFAudio.getInstance().speechToText(new TPFSdkInfo(params));
    }

    public static void cancelAudioRecording() {
        TPFLog.d(logTag, "cancelAudioRecording");
        TPFAudio.getInstance().cancelRecording();
    }

    public static void stopPlayAudio() {
        TPFLog.d(logTag, "stopPlayAudio");
        TPFAudio.getInstance().stopPlaying();
    }

    public static void registerPushId() {
        TPFLog.d(logTag, "registerPushId");
        TPFPush.getInstance().registerPushRegId();
    }

    /**
     * Each helper from here to gameTaskEvent passes params unchanged to
     * TPFEventAgent.gameEventReport under its own fixed type name. Only the type string differs
     * between them.
     */
    public static void loginEvent(String params) {
        TPFLog.d(logTag, "loginEvent=" + params);
        TPFEventAgent.gameEventReport("login", params);
    }

    public static void loginTrackEvent(String params) {
        TPFLog.d(logTag, "loginTrackEvent=" + params);
        TPFEventAgent.gameEventReport("login_track", params);
    }

    public static void adEvent(String params) {
        TPFLog.d(logTag, "adEvent=" + params);
        TPFEventAgent.gameEventReport("ad", params);
    }

    /**
     * The type reported for pay is "coin_pay", not "pay".
     */
    public static void payEvent(String params) {
        TPFLog.d(logTag, "payEvent=" + params);
        TPFEventAgent.gameEventReport("coin_pay", params);
    }

    public static void heartBeatEvent(String params) {
        TPFLog.d(logTag, "heartBeatEvent=" + params);
        TPFEventAgent.gameEventReport("heart", params);
    }

    public static void levelEvent(String params) {
        TPFLog.d(logTag, "levelEvent=" + params);
        TPFEventAgent.gameEventReport("game_level", params);
    }

    /**
     * The type reported for order is "coin_order".
     */
    public static void orderEvent(String params) {
        TPFLog.d(logTag, "orderEvent=" + params);
        TPFEventAgent.gameEventReport("coin_order", params);
    }

    public static void coinTradeEvent(String params) {
        TPFLog.d(logTag, "coinTradeEvent=" + params);
        TPFEventAgent.gameEventReport("coin_trade", params);
    }

    /**
     * Prop trades are reported under "item_trade".
     */
    public static void propTradeEvent(String params) {
        TPFLog.d(logTag, "propTradeEvent=" + params);
        TPFEventAgent.gameEventReport("item_trade", params);
    }

    /**
     * Game tasks are reported under "game_quest".
     */
    public static void gameTaskEvent(String params) {
        TPFLog.d(logTag, "gameTaskEvent=" + params);
        TPFEventAgent.gameEventReport("game_quest", params);
    }

    /**
     * The call passes timerInterval before timerDelay, the reverse of this method's parameter
     * order. Keep that order when editing either signature.
     */
    public static void setTrackEventConfig(String domain, String appName, long timerDelay, int timerInterval) {
        TPFLog.d(logTag, "setTrackEventConfig");
        TPFEventAgent.init(domain, appName, timerInterval, timerDelay);
    }

    /**
     * The event code and extra are passed unparsed to TPFEventAgent.eventTrack.
     */
    public static void trackEvent(String eventCode, String extra) {
        TPFLog.d(logTag, "trackEvent:" + eventCode + ",extra:" + extra);
        TPFEventAgent.eventTrack(eventCode, extra);
    }

    public static void emitTrackEvent() {
        TPFLog.d(logTag, "emitTrackEvent");
        TPFEventAgent.emitTrackEvent();
    }

    /**
     * Under the gate, type and posId are packed into a TPFSdkInfo as "type" and "extra" and
     * serialized for AutoCheckActivity. For example, (3, "p1") becomes an info holding type 3 and
     * extra "p1". The log joins type and posId with no separator, so it reads "showAd=3p1".
     */
    public static void showAd(int type, String posId) {
        TPFLog.d(logTag, "showAd=" + type + posId);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            TPFSdkInfo posInfo = new TPFSdkInfo();
            posInfo.put("type", type);
            posInfo.put("extra", posId);
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "showAd", posInfo.toString());
        } else {
            TPFAd.getInstance().showAd(type, posId);
        }
    }

    /**
     * This has the same gate and packing as showAd, with the action "loadAd".
     */
    public static void loadAd(int type, String posId) {
        TPFLog.d(logTag, "loadAd=" + type + ", " + posId);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            TPFSdkInfo posInfo = new TPFSdkInfo();
            posInfo.put("type", type);
            posInfo.put("extra", posId);
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "loadAd", posInfo.toString());
        } else {
            TPFAd.getInstance().loadAd(type, posId);
        }
    }

    /**
     * This ViewGroup overload has no isOriginalApk gate and always calls TPFAd directly.
     */
    public static void loadAd(int type, ViewGroup viewGroup, String posId) {
        TPFLog.d(logTag, "loadAd=" + type + ", " + viewGroup + ", " + posId);
        TPFAd.getInstance().loadAd(type, viewGroup, posId);
    }

    /**
     * Only the type is logged; posId still reaches TPFAd.closeAd.
     */
    public static void closeAd(int type, String posId) {
        TPFLog.d(logTag, "closeAd=" + type);
        TPFAd.getInstance().closeAd(type, posId);
    }

    public static String getAdPosId(int type) {
        TPFLog.d(logTag, "getAdPosId=" + type);
        return TPFAd.getInstance().getAdPosId(type);
    }

    public static void clickAd(String posId) {
        TPFLog.d(logTag, "clickAd=" + posId);
        TPFAd.getInstance().clickAd(posId);
    }

    /**
     * The four analytics calls below each parse params and hand a TPFSdkInfo to the matching
     * TPFAnalytics method.
     */
    public static void registerAnalytics(String params) {
        TPFLog.d(logTag, "registerAnalytics=" + params);
        TPFAnalytics.getInstance().register(new TPFSdkInfo(params));
    }

    public static void loginAnalytics(String params) {
        TPFLog.d(logTag, "loginAnalytics=" + params);
        TPFAnalytics.getInstance().login(new TPFSdkInfo(params));
    }

    public static void payAnalytics(String params) {
        TPFLog.d(logTag, "payAnalytics=" + params);
        TPFAnalytics.getInstance().pay(new TPFSdkInfo(params));
    }

    public static void customEvent(String params) {
        TPFLog.d(logTag, "customEvent:" + params);
        TPFAnalytics.getInstance().customEvent(new TPFSdkInfo(params));
    }

    /**
     * Under the isOriginalApk gate this returns true once AutoCheckActivity is started. Otherwise
     * it returns whatever TPFUser.exit reports.
     */
    public static boolean exit() {
        TPFLog.d(logTag, "exit");

        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "exit", null);
            return true;
        } else {
            return TPFUser.getInstance().exit();
        }
    }

    public static boolean isFromGameCenter() {
        TPFLog.d(logTag, "isFromGameCenter");
        return TPFUser.getInstance().isFromGameCenter();
    }

    /**
     * The parsed params go to TPFAntiCheat, and its string is returned unchanged. decryptData uses
     * the same shape.
     */
    public static String encryptData(String params) {
        TPFLog.d(logTag, "encryptData, params:" + params);
        return TPFAntiCheat.getInstance().encryptData(new TPFSdkInfo(params));
    }

    public static String decryptData(String params) {
        TPFLog.d(logTag, "decryptData, params:" + params);
        return TPFAntiCheat.getInstance().decryptData(new TPFSdkInfo(params));
    }

    /**
     * The raw string goes to PermissionUtils, which is responsible for parsing it.
     */
    public static void applyPermissions(String params) {
        TPFLog.d(logTag, "applyPermissions:" + params);
        PermissionUtils.applyPermissions(params);
    }

    public static boolean hasPermission(String params) {
        TPFLog.d(logTag, "hasPermission:" + params);
        return PermissionUtils.hasPermissionGranted(params);
    }

    /**
     * init(activity) must run before onCreate(). TPFSdk receives the activity only through init,
     * and onCreate takes no arguments.
     */
    public static void onCreate(Activity activity) {
        TPFLog.d(logTag, "onCreate");
        TPFSdk.getInstance().init(activity);
        TPFSdk.getInstance().onCreate();
    }

    /**
     * onResume through onDestroy each relay to the same-named no-argument method on TPFSdk.
     */
    public static void onResume() {
        TPFLog.d(logTag, "onResume");
        TPFSdk.getInstance().onResume();
    }

    public static void onPause() {
        TPFLog.d(logTag, "onPause");
        TPFSdk.getInstance().onPause();
    }

    public static void onRestart() {
        TPFLog.d(logTag, "onRestart");
        TPFSdk.getInstance().onRestart();
    }

    public static void onStart() {
        TPFLog.d(logTag, "onStart");
        TPFSdk.getInstance().onStart();
    }

    public static void onStop() {
        TPFLog.d(logTag, "onStop");
        TPFSdk.getInstance().onStop();
    }

    public static void onDestroy() {
        TPFLog.d(logTag, "onDestroy");
        TPFSdk.getInstance().onDestroy();
    }

    /**
     * setLaunchIntent and onNewIntent both pass the Intent unchanged; TPFSdk keeps the two paths
     * separate.
     */
    public static void setLaunchIntent(Intent intent) {
        TPFLog.d(logTag, "setLaunchIntent");
        TPFSdk.getInstance().setLaunchIntent(intent);
    }

    public static void onNewIntent(Intent intent) {
        TPFLog.d(logTag, "onNewIntent");
        TPFSdk.getInstance().onNewIntent(intent);
    }

    /**
     * This is the activity-side configuration change, distinct from the Application overload near
     * the top of the class.
     */
    public static void onConfigurationChanged(Configuration config) {
        TPFLog.d(logTag, "onConfigurationChanged");
        TPFSdk.getInstance().onConfigurationChanged(config);
    }

    /**
     * The request code and both arrays are passed as received, so TPFSdk sees them at the same
     * indexes.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        TPFLog.d(logTag, "onRequestPermissionsResult");
        TPFSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, results);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        TPFLog.d(logTag, "onActivityResult");
        TPFSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This logs on every dispatched touch, so with debug logging on it writes one line per event.
     */
    public static void dispatchTouchEvent(MotionEvent event) {
        TPFLog.d(logTag, "dispatchTouchEvent");
        TPFSdk.getInstance().dispatchTouchEvent(event);
    }

    public static String getNetworkType() {
        TPFLog.d(logTag, "getNetworkType");
        return TPFDevice.getNetworkType();
    }

    /**
     * Unlike its neighbours, this call is not logged.
     */
    public static int getSignalStrengthLevel() {
        return NetworkUtils.getSignalStrengthLevel();
    }

    public static long getInternalAvailableSize() {
        TPFLog.d(logTag, "getInternalAvailableSize");
        return TPFDevice.getInternalAvailableSize();
    }

    public static boolean isEmulator() {
        TPFLog.d(logTag, "isEmulator");
        return TPFAntiCheat.getInstance().isEmulator();
    }

    public static boolean isRootDevice() {
        TPFLog.d(logTag, "isRootDevice");
        return TPFAntiCheat.getInstance().isRootDevice();
    }

    public static void closeWeb() {
        TPFLog.d(logTag, "closeWeb");
        TPFGameComponents.getInstance().closeWeb();
    }

    public static void openWeb(String params) {
        TPFLog.d(logTag, "openWeb" + params);
        TPFGameComponents.getInstance().showWeb(params);
    }

    public static void onAgreeGameProtocol() {
        TPFLog.d(logTag, "onAgreeGameProtocol=");
        TPFSdk.getInstance().onAgreeGameProtocol();
    }

    public static boolean openQuickGame(String params) {
        TPFLog.d(logTag, "openQuickGame=" + params);
        return TPFQuickGame.getInstance().launchQuickGame(new TPFSdkInfo(params));
    }

    public static void getCustomerServiceConfig() {
        TPFLog.d(logTag, "getCustomerServiceConfig");
        TPFGameComponents.getInstance().getCustomerServiceConfig();
    }

    /**
     * The state is written straight to SPUtils under "AdPersonalized" with a third argument of
     * true. No ad module is notified from here.
     */
    public static void setAdPersonalized(int state) {
        TPFLog.d(logTag, "setAdPersonalized=" + state);
        SPUtils.getInstance().putInt("AdPersonalized", state, true);
    }

    public static void startScreenRecorder(String configStr) {
        TPFLog.d(logTag, "startScreenRecorder:" + configStr);
        TPFMedia.getInstance().startScreenRecorder(new TPFSdkInfo(configStr));
    }

    public static void stopScreenRecorder() {
        TPFLog.d(logTag, "stopScreenRecorder");
        TPFMedia.getInstance().stopScreenRecorder();
    }

    public static void cancelScreenRecorder() {
        TPFLog.d(logTag, "cancelScreenRecorder");
        TPFMedia.getInstance().cancelScreenRecorder();
    }

    /**
     * The raw params go to TPFPluginGeography, and the float distance is returned unchanged.
     */
    public static float getLineDistance(String params) {
        TPFLog.d(logTag, "getLineDistance=" + params);
        return TPFPluginGeography.getInstance().getLineDistance(params);
    }

    public static void getLiveWeather() {
        TPFLog.d(logTag, "getLiveWeather");
        TPFPluginGeography.getInstance().getLiveWeather();
    }

    public static boolean isCarMode() {
        TPFLog.d(logTag, "isCarMode");
        return TPFCar.getInstance().isCarMode();
    }

    public static void startBluetoothStatusListen() {
        TPFLog.d(logTag, "startBluetoothStatusListen");
        TPFBluetooth.getInstance().startBluetoothStatusListen();
    }

    public static void stopBluetoothStatusListen() {
        TPFLog.d(logTag, "stopBluetoothStatusListen");
        TPFBluetooth.getInstance().stopBluetoothStatusListen();
    }

    public static void checkActivateCodeStatus() {
        TPFLog.d(logTag, "checkActivateCodeStatus");
        TPFExchangeCode.getInstance().checkActivateCodeStatus();
    }

    /**
     * useActivateCode and useGiftCard pass their strings to TPFExchangeCode unparsed.
     */
    public static void useActivateCode(String params) {
        TPFLog.d(logTag, "useActivateCode=" + params);
        TPFExchangeCode.getInstance().useActivateCode(params);
    }

    public static void useGiftCard(String params) {
        TPFLog.d(logTag, "useGiftCard=" + params);
        TPFExchangeCode.getInstance().useGiftCard(params);
    }

    /**
     * This uses the isOriginalApk gate with the action "prePay". Otherwise the raw string goes to
     * TPFSdk.prePay.
     */
    @Deprecated
    public static void prePay(String params) {
        TPFLog.d(logTag, "prePay=" + params);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "prePay", params);
        } else {
            TPFSdk.getInstance().prePay(params);
        }
    }

    /**
     * doPay is gated the same way as prePay. doQueryOrderList and doConfirmOrder below skip the
     * gate and go straight to TPFSdk.
     */
    public static void doPay(String params) {
        TPFLog.d(logTag, "doPay=" + params);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "doPay", params);
        } else {
            TPFSdk.getInstance().doPay(params);
        }
    }

    public static void doQueryOrderList(String params) {
        TPFLog.d(logTag, "doQueryOrderList=" + params);
        TPFSdk.getInstance().doQueryOrderList(params);
    }

    /**
     * This uses the isOriginalApk gate with the action "confirmOrder". doConfirmOrder further down
     * has no gate.
     */
    @Deprecated
    public static void confirmOrder(String params) {
        TPFLog.d(logTag, "confirmOrder=" + params);
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "confirmOrder", params);
        } else {
            TPFSdk.getInstance().confirmOrder(params);
        }
    }

    public static void doConfirmOrder(String params) {
        TPFLog.d(logTag, "doConfirmOrder=" + params);
        TPFSdk.getInstance().doConfirmOrder(params);
    }

    public static void scanQRCode(String params) {
        TPFLog.d(logTag, "scanQRCode" + params);
        TPFPluginScan.getInstance().scanQRCode(new TPFSdkInfo(params));
    }

    /**
     * The product id list is handed to TPFPay as given, and its boolean is returned.
     */
    public static boolean resumeNonConsumableOrders(List<String> newProductIds) {
        TPFLog.d(logTag, "resumeNonConsumableOrders");
        return TPFPay.getInstance().resumeNonConsumableOrders(newProductIds);
    }

    public static boolean resumeConsumableOrders() {
        TPFLog.d(logTag, "resumeConsumableOrders");
        return TPFPay.getInstance().resumeConsumableOrders();
    }

    public static void getQQConfig() {
        TPFLog.d(logTag, "getQQConfig");
        TPFQQ.getInstance().getQQConfig();
    }

    /**
     * The method returns nothing. Under the gate it starts AutoCheckActivity with the action
     * "isShareEnable". Otherwise only the query to TPFFusionPlatform is made here.
     */
    public static void isShareEnable() {
        TPFLog.d(logTag, "isShareEnable");
        if (TPFUtil.isOriginalApk(TPFSdk.getInstance().getApplication())) {
            AutoCheckActivity.start(TPFSdk.getInstance().getContext(), "isShareEnable", null);
        } else {
            TPFFusionPlatform.getInstance().isShareEnable();
        }
    }

    public static boolean isNetworkConnect() {
        TPFLog.d(logTag, "isNetworkConnect");
        return TPFDevice.isNetworkAvailable();
    }

    /**
     * Nothing is returned. The lookup is made through TPFChannelDist.getChannelId.
     */
    public static void getTrackId() {
        TPFLog.d(logTag, "getTrackId");
        TPFChannelDist.getInstance().getChannelId();
    }

    public static boolean isSupportOpenQuickGame() {
        TPFLog.d(logTag, "isSupportOpenQuickGame");
        return TPFQuickGame.getInstance().isSupportOpenQuickGame();
    }

    public static void joinQQGroup() {
        TPFLog.d(logTag, "joinQQGroup");
        TPFQQ.getInstance().joinQQGroup();
    }

    /**
     * This reads the TPFSdk config parameter named "tpf_login_app_key", separate from getAppKey
     * above.
     */
    public static String getLoginAppKey() {
        TPFLog.d(logTag, "getLoginAppKey");
        return TPFSdk.getInstance().getTpfSdkConfigParam("tpf_login_app_key");
    }

    /**
     * This is paired with unRegisterNetworkState. Neither call is logged.
     */
    public static void registerNetworkState() {
        NetworkUtils.registerNetworkChange();
    }

    public static void unRegisterNetworkState() {
        NetworkUtils.unRegisterNetworkChange();
    }

    /**
     * The key's value is read as an int through TPFSdk.getIntMetaValue.
     */
    public static int getMetaDataValue(String key) {
        TPFLog.d(logTag, "getMetaDataValue:" + key);
        return TPFSdk.getInstance().getIntMetaValue(key);
    }

    /**
     * This builds an HttpPostRequest from the URL, headers and body, then posts it. Nothing is
     * returned or logged here, so any result must come from HttpPostRequest itself.
     */
    public static void httpPost(String url, Map<String, String> headers, String body) {
        new HttpPostRequest(url, headers, body).post();
    }

    /**
     * This returns TPFSdk's SDK version code, not the app's version code.
     */
    public static int getTpfVersion() {
        TPFLog.d(logTag, "getTpfVersion");
        return TPFSdk.getInstance().getSDKVersionCode();
    }

    /**
     * The params string goes to TPFDevice.showSoftInput unparsed.
     */
    public static void showInput(String params) {
        TPFLog.d(logTag, "showInput=" + params);
        TPFDevice.showSoftInput(params);
    }

    /**
     * The type integer is passed unchanged to SettingsUtils.jumpToSettings, which chooses the
     * screen.
     */
    public static void jumpToSystemSettings(int type){
        TPFLog.d(logTag, "jumpToSystemSettings=" + type);
        SettingsUtils.jumpToSettings(type);
    }

    /**
     * The onLaunch* methods form a second set of lifecycle relays that carry the launching
     * Activity. They are separate from the onCreate/onResume group, which uses the activity given
     * to init.
     */
    public static void onLaunchCreate(Activity activity) {
        TPFLog.d(logTag, "onLaunchCreate");
        TPFSdk.getInstance().onLaunchCreate(activity);
    }

    public static void onLaunchResume(Activity activity)
    {
        TPFLog.d(logTag, "onLaunchResume");
        TPFSdk.getInstance().onLaunchResume(activity);
    }

    public static void onLaunchPause(Activity activity)
    {
        TPFLog.d(logTag, "onLaunchPause");
        TPFSdk.getInstance().onLaunchPause(activity);
    }

    public static void onLaunchStart(Activity activity)
    {
        TPFLog.d(logTag, "onLaunchStart");
        TPFSdk.getInstance().onLaunchStart(activity);
    }

    public static void onLaunchStop(Activity activity)
    {
        TPFLog.d(logTag, "onLaunchStop");
        TPFSdk.getInstance().onLaunchStop(activity);
    }

    public static void onLaunchDestroy(Activity activity)
    {
        TPFLog.d(logTag, "onLaunchDestroy");
        TPFSdk.getInstance().onLaunchDestroy(activity);
    }

    public static void onLaunchRestart(Activity activity)
    {
        TPFLog.d(logTag, "onLaunchRestart");
        TPFSdk.getInstance().onLaunchRestart(activity);
    }

    /**
     * Unlike the other onLaunch relays, this one passes only the Intent, not an Activity.
     */
    public static void onLaunchNewIntent(Intent intent)
    {
        TPFLog.d(logTag, "onLaunchNewIntent");
        TPFSdk.getInstance().onLaunchNewIntent(intent);
    }

    public static void onLaunchBackPressed(Activity activity)
    {
        TPFLog.d(logTag, "onLaunchBackPressed");
        TPFSdk.getInstance().onLaunchBackPressed(activity);
    }

    public static void onLaunchConfigurationChanged(Activity activity, Configuration newConfig)
    {
        TPFLog.d(logTag, "onLaunchConfigurationChanged");
        TPFSdk.getInstance().onLaunchConfigurationChanged(activity,newConfig);
    }

    /**
     * The activity, both codes and the data Intent reach TPFSdk in the same order.
     */
    public static void onLaunchActivityResult(Activity activity,int requestCode, int resultCode, Intent data)
    {
        TPFLog.d(logTag, "onLaunchActivityResult");
        TPFSdk.getInstance().onLaunchActivityResult(activity,requestCode, resultCode,data);
    }

    public static String getNotchInfo() {
        TPFLog.d(logTag, "getNotchInfo");
        return NotchUtils.getNotchInfo();
    }

    /**
     * This call is not logged. The callback is stored through TPFSdk.registerTpfQuickCallback.
     */
    public static void registerTpfQuickCallback(ITPFQuickCallback callback) {
        TPFSdk.getInstance().registerTpfQuickCallback(callback);
    }

    /**
     * The type and path are passed through, and TPFFusionPlatform's boolean is returned unchanged.
     */
    public static boolean openMiniProgram(int type, String path) {
        return TPFFusionPlatform.getInstance().openMiniProgram(type, path);
    }

    /**
     * 获取游戏渠道号
     */
    public static String getGameChannelId(){
        // This is separate from getChannelId (getChannelIDEx) and getSubChannelID; each reads its
        // own TPFSdk getter.
        return TPFSdk.getInstance().getGameChannelId();
    }


    /**
     * This goes to PaymentService, not TPFPay, with the JSON string left unparsed.
     */
    public static void resumePaidOrders(String jsonParams) {
        TPFLog.d(logTag, "resumePaidOrders, jsonParams:" + jsonParams);
        PaymentService.getInstance().resumePaidOrders(jsonParams);
    }
}
