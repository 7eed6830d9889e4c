/*
 * Bridge from a Unity host to the SDK. Lifecycle calls go straight to TPFSdk. Call methods take
 * parameter strings, parse them into TPFSdkInfo and pass them to the user, pay and ad modules.
 * Results come back through an adapter that turns each SDK callback into a name and a JSON string.
 * The host must call onCreate(Activity) before making calls, because modules get their facades
 * only in TPFSdk.init. It must also register with addCallback first, since results reach only
 * listeners that are already registered.
 */
package com.telvonix.sdk.unity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultSdkListener;
import com.telvonix.sdk.module.TPFAd;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.pay.TPFSinglePay;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Unity side's entry: lifecycle and calls go to TPFSdk and the modules, and results come back
 * as ITPFListener.sendCallback(name, json), where name is the listener method's name with a
 * capital first letter.
 */
public final class TPFUnitySdk {

    private static final String TAG = "TPFUnitySdk";
    /**
     * Volatile for the same double-checked locking as TPFSdk.getInstance.
     */
    private static volatile TPFUnitySdk instance;

    private TPFUnitySdk() {
    }

    public static TPFUnitySdk getInstance() {
        if (instance == null) {
            synchronized (TPFUnitySdk.class) {
                if (instance == null) {
                    instance = new TPFUnitySdk();
                }
            }
        }
        return instance;
    }

    // ---------------- application ----------------

    public void onAttachBaseContext(Application application, Context base) {
        TPFSdk.getInstance().attachBaseContext(application, base);
    }

    public void onCreate(Application application) {
        TPFSdk.getInstance().onCreate(application);
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        TPFSdk.getInstance().onConfigurationChanged(application, newConfig);
    }

    public void onLowMemory(Application application) {
        TPFSdk.getInstance().onLowMemory(application);
    }

    public void onTrimMemory(Application application, int level) {
        TPFSdk.getInstance().onTrimMemory(application, level);
    }

    // ---------------- main activity ----------------

    public void onCreate(Activity activity) {
        // The activity is stored and the module facades are built before any activity listener
        // hears onCreate.
        TPFSdk.getInstance().init(activity);
        TPFSdk.getInstance().onCreate();
    }

    public void onStart() {
        TPFSdk.getInstance().onStart();
    }

    public void onRestart() {
        TPFSdk.getInstance().onRestart();
    }

    public void onResume() {
        TPFSdk.getInstance().onResume();
    }

    public void onPause() {
        TPFSdk.getInstance().onPause();
    }

    public void onStop() {
        TPFSdk.getInstance().onStop();
    }

    public void onDestroy() {
        TPFSdk.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        TPFSdk.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TPFSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        TPFSdk.getInstance().onConfigurationChanged(newConfig);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TPFSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void addCallback(ITPFListener listener) {
        // Each call registers a new adapter around the host listener. Two calls with the same
        // listener register two adapters, so every result then arrives twice.
        TPFSdk.getInstance().setSdkListener(new UnitySdkListener(listener));
    }

    // ---------------- calls ----------------

    /**
     * The channel's sign-in takes no parameters.
     */
    public void login(String params) {
        TPFLog.d(TAG, "login=" + params);
        // The result arrives later as OnLoginResult; the boolean returned by TPFUser.login is not
        // passed on.
        TPFUser.getInstance().login();
    }

    public boolean isSupportStartAuth() {
        // These probes only query the user facade and return false when no user facade is
        // configured.
        return TPFUser.getInstance().isSupportMethod("startAuth");
    }

    public boolean isAutoPopAuth() {
        return TPFUser.getInstance().isSupportMethod("autoPopAuth");
    }

    public void realNameVerify(String params) {
        TPFUser.getInstance().realNameVerify(parse(params));
    }

    public void queryRealName(String params) {
        TPFUser.getInstance().queryAntiAddiction(parse(params));
    }

    public void prePay(String params) {
        // The pay calls go through parse, so null or empty params send an empty info.
        TPFSinglePay.getInstance().prePay(parse(params));
    }

    public void confirmOrder(String params) {
        TPFSinglePay.getInstance().confirmOrder(parse(params));
    }

    public void queryOrder(String params) {
        TPFSinglePay.getInstance().queryOrder(parse(params));
    }

    public void queryOrderList(String params) {
        TPFSinglePay.getInstance().queryOrderList(parse(params));
    }

    public void logout() {
        TPFUser.getInstance().logout();
    }

    public boolean exit() {
        return TPFUser.getInstance().exit();
    }

    public String getDeviceId() {
        return TPFDevice.getUniqueDeviceId(true);
    }

    public void loadAd(int type, String params) {
        // The type and params go to the ad module as they are, without parsing.
        TPFAd.getInstance().loadAd(type, params);
    }

    public void showAd(int type, String params) {
        TPFAd.getInstance().showAd(type, params);
    }

    /**
     * Null or empty params are an empty info.
     */
    private static TPFSdkInfo parse(String params) {
        // Only null and "" take the empty branch; text made only of spaces goes to the string
        // constructor.
        return TextUtils.isEmpty(params) ? new TPFSdkInfo() : new TPFSdkInfo(params);
    }

    /**
     * Calls super first, so event reporting runs and the internal keys are gone, then sends
     * {"code", "msg", "data"} (and "eventKey" for common results).
     */
    private static final class UnitySdkListener extends TPFDefaultSdkListener {

        private final ITPFListener listener;

        UnitySdkListener(ITPFListener listener) {
            this.listener = listener;
        }

        /**
         * Builds the callback JSON. A TPFSdkInfo is converted with toJson, a JSONObject is added
         * as it is, and null data leaves the key out, because JSONObject.put with a null value
         * removes the key. A JSONException is printed and whatever was already put is still sent,
         * so the host always gets a callback.
         */
        private void send(String name, int code, String msg, String eventKey, Object data) {
            JSONObject json = new JSONObject();
            try {
                json.put("code", code);
                json.put("msg", msg);
                if (eventKey != null) {
                    json.put("eventKey", eventKey);
                }
                json.put("data", data instanceof TPFSdkInfo ? ((TPFSdkInfo) data).toJson() : data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.sendCallback(name, json.toString());
        }

        @Override
        public void onLoginResult(int retCode, String msg, TPFSdkInfo info) {
            super.onLoginResult(retCode, msg, info);
            // Login, logout, pay, exit, real-name and protocol results send their TPFSdkInfo as
            // the data.
            send("OnLoginResult", retCode, msg, null, info);
        }

        @Override
        public void onLogoutResult(int retCode, String msg, TPFSdkInfo ext) {
            super.onLogoutResult(retCode, msg, ext);
            send("OnLogoutResult", retCode, msg, null, ext);
        }

        @Override
        public void onPayResult(int retCode, String msg, TPFSdkInfo ext) {
            super.onPayResult(retCode, msg, ext);
            send("OnPayResult", retCode, msg, null, ext);
        }

        @Override
        public void onExitResult(int retCode, String msg, TPFSdkInfo ext) {
            super.onExitResult(retCode, msg, ext);
            send("OnExitResult", retCode, msg, null, ext);
        }

        @Override
        public void onRealNameVerify(int retCode, String msg, TPFSdkInfo userExt) {
            super.onRealNameVerify(retCode, msg, userExt);
            send("OnRealNameVerify", retCode, msg, null, userExt);
        }

        @Override
        public void onRealNameVerifyEx(int retCode, String msg, TPFSdkInfo userExt, JSONObject custombs) {
            super.onRealNameVerifyEx(retCode, msg, userExt, custombs);
            // The Ex and ad variants send custombs as the data and drop the TPFSdkInfo.
            send("OnRealNameVerifyEx", retCode, msg, null, custombs);
        }

        @Override
        public void onUserProtoColResult(int retCode, String msg, TPFSdkInfo ext) {
            super.onUserProtoColResult(retCode, msg, ext);
            send("OnUserProtoColResult", retCode, msg, null, ext);
        }

        @Override
        public void onAdResult(int retCode, String msg, TPFSdkInfo userExt, JSONObject custombs) {
            super.onAdResult(retCode, msg, userExt, custombs);
            send("OnAdResult", retCode, msg, null, custombs);
        }

        @Override
        public void onCommonResult(int retCode, String msg, String eventKey, TPFSdkInfo ext) {
            super.onCommonResult(retCode, msg, eventKey, ext);
            // Only the common results include eventKey; the other callbacks pass null, so the key
            // is left out.
            send("OnCommonResult", retCode, msg, eventKey, ext);
        }

        @Override
        public void onCommonResultEx(int retCode, String msg, String eventKey, JSONObject custombs) {
            super.onCommonResultEx(retCode, msg, eventKey, custombs);
            send("OnCommonResultEx", retCode, msg, eventKey, custombs);
        }
    }
}
