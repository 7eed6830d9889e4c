/*
 * Singleton that connects the host app to channel code. At application start it loads the SDK
 * config and builds the application listeners by reflection. It then forwards each application and
 * main-activity lifecycle call to the listeners in the order they were registered. init on the
 * main activity builds each module's facade from the facade config and may mark the privacy
 * protocol as agreed, which releases the agree-protocol listeners. Results from modules come back
 * through the on*Result methods and go out to every registered SDK listener. attachBaseContext
 * must run before any config getter, because until then tpfConfig is an empty TPFSdkInfo.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.ITPFSdkListener;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.listen.TPFDefaultAgreeProtocolListener;
import com.telvonix.sdk.listen.TPFDefaultApplicationListener;
import com.telvonix.sdk.module.TPFAbsModule;
import com.telvonix.sdk.module.TPFAd;
import com.telvonix.sdk.module.TPFAdAnalytics;
import com.telvonix.sdk.module.TPFAnalytics;
import com.telvonix.sdk.module.TPFAnalyticsExtra;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFKVStorage;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPluginPay;
import com.telvonix.sdk.module.TPFPrivateProtocol;
import com.telvonix.sdk.module.TPFPush;
import com.telvonix.sdk.module.TPFQQ;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The SDK's core: the config from assets/tpf_sdk.config, the channel's application and activity
 * listeners, the modules and their facades, and the results that go back to the SDK listeners.
 */
public final class TPFSdk {

    private static final String TAG = "TPFSdk";
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile TPFSdk instance;

    /**
     * Bound to the main looper, so runnables posted through runOnMainThread run on the UI thread
     * no matter which thread posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let listeners register or unregister while another thread is looping
     * over them for a callback. Each loop works on a snapshot, so a listener added during a
     * dispatch first hears the next event.
     */
    private final List<TPFDefaultApplicationListener> applicationListeners = new CopyOnWriteArrayList<>();
    private final List<TPFDefaultActivityListener> activityListeners = new CopyOnWriteArrayList<>();
    private final List<TPFDefaultAgreeProtocolListener> agreeProtocolListeners = new CopyOnWriteArrayList<>();
    private final List<ITPFSdkListener> sdkListeners = new CopyOnWriteArrayList<>();

    private Application application;
    /**
     * The main activity passed to init. It is null until init runs, and getContext returns
     * whatever was stored last.
     */
    private Activity context;
    /**
     * Replaced as a whole by attachBaseContext; before that, every config getter reads this empty
     * instance.
     */
    private TPFSdkInfo tpfConfig = new TPFSdkInfo();
    private String environCfg;
    /**
     * Volatile, so a read in setAgreeProtocolListener on another thread sees the value set by
     * onAgreeProtocol.
     */
    private volatile boolean protocolAgreed;

    private TPFSdk() {
    }

    public static TPFSdk getInstance() {
        // The first check skips the lock on the common path. The second check, inside the lock,
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (TPFSdk.class) {
                if (instance == null) {
                    instance = new TPFSdk();
                }
            }
        }
        return instance;
    }

    // ---------------- application ----------------

    /**
     * Loads the config and builds the application listeners it names (comma separated under
     * TPF_PROXY_APPLICATION_NAME).
     */
    public void attachBaseContext(Application application, Context base) {
        this.application = application;
        // The config has to be loaded first, because the listener class names read below come from
        // it.
        tpfConfig = TPFUtil.getTPFConfig(base, TPFDefine.TPF_SDK_CONFIG);
        String names = getTpfSdkConfigParam(TPFDefine.TPF_SDK_APPLICATION_PROXY_CONFIG);
        if (!TextUtils.isEmpty(names)) {
            // Each comma-separated entry is trimmed and built by reflection through its
            // no-argument constructor, so "a.B, c.D" gives two listeners in that order. An entry
            // that fails to load, construct or cast is logged and skipped, including an empty one
            // from a trailing comma, and the remaining entries still register.
            for (String name : names.split(",")) {
                try {
                    applicationListeners.add((TPFDefaultApplicationListener) Class.forName(name.trim()).getDeclaredConstructor().newInstance());
                } catch (Exception e) {
                    TPFLog.e(TAG, "application listener " + name + " failed: " + e);
                }
            }
        }
        // Listeners are attached only after all of them are built, and each receives the same
        // application and base context in config order.
        for (TPFDefaultApplicationListener listener : applicationListeners) {
            listener.attachBaseContext(application, base);
        }
    }

    /**
     * Applies the env setting (tpfSdk_Env.cfg) before the listeners start.
     */
    public void onCreate(Application application) {
        // The environment config is set up before any listener's onCreate, so channel code already
        // sees it when it starts.
        TPFUtil.initEnvironmentConfig();
        for (TPFDefaultApplicationListener listener : applicationListeners) {
            listener.onCreate(application);
        }
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        for (TPFDefaultApplicationListener listener : applicationListeners) {
            listener.onConfigurationChanged(application, newConfig);
        }
    }

    public void onLowMemory(Application application) {
        for (TPFDefaultApplicationListener listener : applicationListeners) {
            listener.onLowMemory(application);
        }
    }

    public void onTrimMemory(Application application, int level) {
        for (TPFDefaultApplicationListener listener : applicationListeners) {
            listener.onTrimMemory(application, level);
        }
    }

    // ---------------- main activity ----------------

    /**
     * Loads the facade config, builds every module's facade, starts event reporting and, where no
     * privacy protocol is configured, counts the protocol as agreed.
     */
    public void init(Activity activity) {
        // Stored first, because code running during the module and event setup below can read the
        // activity through getContext; the splash ad, for one, builds its loader from it.
        context = activity;
        // The facade config must be loaded before the modules' init, since each module asks the
        // registry for a facade of its own type.
        TPFFacadeRegistry.getInstance().loadFacadeConfig(activity);
        TPFAbsModule<?>[] modules = {TPFUser.getInstance(), TPFPay.getInstance(), TPFPush.getInstance(),
                TPFAnalytics.getInstance(), TPFPluginPay.getInstance(), TPFAd.getInstance(),
                TPFAnalyticsExtra.getInstance(), TPFAdAnalytics.getInstance(), TPFQQ.getInstance(),
                TPFKVStorage.getInstance(), TPFPrivateProtocol.getInstance()};
        // Each module's init replaces its facade rather than adding one, so calling init again
        // rebuilds all of the facades.
        for (TPFAbsModule<?> module : modules) {
            module.init();
        }
        TPFEventAgent.init(activity);
        // If no privacy-protocol facade claims the call, isSupportMethod returns false and the
        // protocol counts as agreed at once.
        if (!TPFPrivateProtocol.getInstance().isSupportMethod("")) {
            onAgreeProtocol();
        }
    }

    private void onAgreeProtocol() {
        // The flag is set before the loop runs. A listener registered from inside onAgree is
        // therefore called by setAgreeProtocolListener, while this copy-on-write loop, working on
        // its snapshot, does not reach it.
        protocolAgreed = true;
        for (TPFDefaultAgreeProtocolListener listener : agreeProtocolListeners) {
            listener.onAgree();
        }
    }

    public void onCreate() {
        // Each activity lifecycle method below forwards the call to the activity listeners in
        // registration order; with none registered it does nothing.
        for (TPFDefaultActivityListener listener : activityListeners) {
            listener.onCreate();
        }
    }

    public void onStart() {
        for (TPFDefaultActivityListener listener : activityListeners) {
            listener.onStart();
        }
    }

    public void onRestart() {
        for (TPFDefaultActivityListener listener : activityListeners) {
            listener.onRestart();
        }
    }

    public void onResume() {
        for (TPFDefaultActivityListener listener : activityListeners) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (TPFDefaultActivityListener listener : activityListeners) {
            listener.onPause();
        }
    }

    public void onStop() {
        for (TPFDefaultActivityListener listener : activityListeners) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        for (TPFDefaultActivityListener listener : activityListeners) {
            listener.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (TPFDefaultActivityListener listener : activityListeners) {
            listener.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (TPFDefaultActivityListener listener : activityListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (TPFDefaultActivityListener listener : activityListeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (TPFDefaultActivityListener listener : activityListeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // ---------------- listeners ----------------

    public void setActivityListener(TPFDefaultActivityListener listener) {
        // Duplicates are not filtered, so adding the same listener twice makes it hear each event
        // twice.
        activityListeners.add(listener);
    }

    /**
     * A listener set after the protocol was agreed is called at once.
     */
    public void setAgreeProtocolListener(TPFDefaultAgreeProtocolListener listener) {
        // Listeners added before agreement are called from onAgreeProtocol; listeners added after
        // it are called here immediately, on the caller's thread.
        agreeProtocolListeners.add(listener);
        if (protocolAgreed) {
            listener.onAgree();
        }
    }

    public void setSdkListener(ITPFSdkListener listener) {
        // Adding a listener twice means it receives every result twice, and unRegisterSDKListener
        // removes only one occurrence per call.
        sdkListeners.add(listener);
    }

    public void unRegisterSDKListener(ITPFSdkListener listener) {
        sdkListeners.remove(listener);
    }

    // ---------------- results ----------------

    public void onLoginResult(int retCode, String msg, TPFSdkInfo info) {
        // Result methods are called by modules and facades; TPFDefaultUser.loginCallback, for
        // example, forwards here. They dispatch on the calling thread with no switch to the main
        // thread.
        for (ITPFSdkListener listener : sdkListeners) {
            listener.onLoginResult(retCode, msg, info);
        }
    }

    public void onLogoutResult(int retCode, String msg, TPFSdkInfo info) {
        for (ITPFSdkListener listener : sdkListeners) {
            listener.onLogoutResult(retCode, msg, info);
        }
    }

    public void onPayResult(int retCode, String msg, TPFSdkInfo info) {
        for (ITPFSdkListener listener : sdkListeners) {
            listener.onPayResult(retCode, msg, info);
        }
    }

    public void onExitResult(int retCode, String msg, TPFSdkInfo info) {
        for (ITPFSdkListener listener : sdkListeners) {
            listener.onExitResult(retCode, msg, info);
        }
    }

    public void onRealNameVerify(int retCode, String msg, TPFSdkInfo info) {
        for (ITPFSdkListener listener : sdkListeners) {
            listener.onRealNameVerify(retCode, msg, info);
        }
    }

    public void onRealNameVerifyEx(int retCode, String msg, TPFSdkInfo info, JSONObject custombs) {
        for (ITPFSdkListener listener : sdkListeners) {
            listener.onRealNameVerifyEx(retCode, msg, info, custombs);
        }
    }

    public void onUserProtocolResult(int retCode, String msg, TPFSdkInfo info) {
        for (ITPFSdkListener listener : sdkListeners) {
            // Forwards to onUserProtoColResult, which is how the listener interface spells this
            // callback.
            listener.onUserProtoColResult(retCode, msg, info);
        }
    }

    public void onAdResult(int retCode, String msg, TPFSdkInfo info, JSONObject custombs) {
        for (ITPFSdkListener listener : sdkListeners) {
            listener.onAdResult(retCode, msg, info, custombs);
        }
    }

    public void onCommonResult(int retCode, String msg, String eventKey, TPFSdkInfo info) {
        for (ITPFSdkListener listener : sdkListeners) {
            listener.onCommonResult(retCode, msg, eventKey, info);
        }
    }

    public void onCommonResultEx(int retCode, String msg, String eventKey, JSONObject custombs) {
        for (ITPFSdkListener listener : sdkListeners) {
            listener.onCommonResultEx(retCode, msg, eventKey, custombs);
        }
    }

    /**
     * Always posted, so the runnable runs after the caller returns.
     */
    public void runOnMainThread(Runnable runnable) {
        // Can be called from any thread; runnables posted here run on the main looper in the order
        // they were posted.
        mainHandler.post(runnable);
    }

    // ---------------- config ----------------

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    public TPFSdkInfo getTpfConfig() {
        return tpfConfig;
    }

    public String getTpfSdkConfigParam(String key) {
        // Every string getter below reads tpfConfig, so it returns whatever attachBaseContext
        // loaded. What a missing key gives back is decided by TPFSdkInfo.getString.
        return tpfConfig.getString(key);
    }

    public void setEnvironCfg(String environCfg) {
        this.environCfg = environCfg;
    }

    public boolean logDebug() {
        return TPFLog.isDebug();
    }

    public int getAppID() {
        // The int and string forms read the same key; the Ex variant returns the raw text without
        // parsing it to a number.
        return tpfConfig.getInt(TPFDefine.TPF_APP_ID);
    }

    public String getAppIDEx() {
        return getTpfSdkConfigParam(TPFDefine.TPF_APP_ID);
    }

    public int getChannelID() {
        return tpfConfig.getInt(TPFDefine.TPF_CHANNEL_ID);
    }

    public String getChannelIDEx() {
        return getTpfSdkConfigParam(TPFDefine.TPF_CHANNEL_ID);
    }

    public String getSubChannelID() {
        return getTpfSdkConfigParam(TPFDefine.TPF_SUB_CHANNEL_ID);
    }

    public String getAppKey() {
        return getTpfSdkConfigParam(TPFDefine.TPF_APP_KEY);
    }

    public String getAppSecret() {
        return getTpfSdkConfigParam(TPFDefine.TPF_APP_SECRET);
    }

    public String getPKID() {
        return getTpfSdkConfigParam(TPFDefine.TPF_PK_ID);
    }

    public String getPayID() {
        return getTpfSdkConfigParam(TPFDefine.TPF_PAY_ID);
    }

    public String getPFID() {
        return getTpfSdkConfigParam(TPFDefine.TPF_PF_ID);
    }

    public boolean isOfficial() {
        // Only the exact string "1" counts as official; "true", " 1" or a missing key all give
        // false.
        return "1".equals(getTpfSdkConfigParam(TPFDefine.TPF_IS_OFFICIAL));
    }
}
