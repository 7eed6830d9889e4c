/*
 * Holds the process-wide login state, a user id and a token, and sends channel authentication,
 * real-name checks and protocol agreement to one of two request families. The family is picked
 * once, at construction, from the "login_proxy" config value. The single instance is created
 * lazily with double-checked locking. Its constructor reads the app id, channel id, login app key
 * and the app's version name from TPFSdk, so TPFSdk must be ready before the first getInstance
 * call. startLoginTrack sets sLogId and records the first tracking event; channelAuth records two
 * more before posting its request.
 */
package com.telvonix.sdk.net.login;

import android.content.pm.PackageManager;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;

public class TPFLogin {

    private static final String TAG = "TPFLogin";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile TPFLogin tpfLogin;
    /**
     * Fixed for the instance's lifetime: true only when the config value "login_proxy" equals "1",
     * and then all three flows use the proxy request classes.
     */
    private final boolean isNewLogin;

    private static final String LOGIN_PROXY = "1";
    /**
     * Set by startLoginTrack to the current time in milliseconds as a string; public and static so
     * other classes can read it.
     */
    public static String sLogId;

    private String loginAppKey;
    private String appId;
    private String channelId;
    private String versionName = "";
    private volatile String token;
    /**
     * Starts as the device id from TPFDevice, so getUserId returns that device id until setUserId
     * replaces it.
     */
    private volatile String userId = TPFDevice.getUniqueDeviceId(true);

    private TPFLogin() {
        TPFSdk tpfSdk = TPFSdk.getInstance();
        appId = tpfSdk.getAppIDEx();
        channelId = TPFSdk.getInstance().getChannelIDEx();
        loginAppKey = tpfSdk.getTpfSdkConfigParam("tpf_login_app_key");

        // If the package lookup fails, versionName keeps the empty string it was initialized with.
        try {
            versionName = tpfSdk.getContext().getPackageManager().getPackageInfo(
                    tpfSdk.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        isNewLogin = LOGIN_PROXY.equals(TPFSdk.getInstance().getTpfSdkConfigParam("login_proxy"));
    }

    public static TPFLogin getInstance() {
        if (tpfLogin == null) {
            synchronized (TPFLogin.class) {
                if (tpfLogin == null)
                    tpfLogin = new TPFLogin();
            }
        }
        return tpfLogin;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Sends tracking steps 1050 (status 2000) and 1100 (status 0) before wrapping the raw extra
     * string. Only the non-proxy request receives the app id, channel id and login app key.
     */
    public void channelAuth(String extra) {
        loginTrack(1050, 2000);
        loginTrack(1100, 0);
        TPFSdkInfo extraInfo = new TPFSdkInfo(extra);
        if (isNewLogin) {
            new LoginAuthProxyRequest(extraInfo, versionName).post();
        } else {
            new LoginAuthRequest(extraInfo, versionName, appId, channelId, loginAppKey).post();
        }
    }

    public void checkRealName(TPFSdkInfo extra) {
        TPFLog.d(TAG, "checkRealName:" + extra.toJson());
        if (isNewLogin) {
            new CheckRealAuthProxyRequest(extra).post();
        } else {
            new CheckRealAuthRequest(extra, appId, channelId, loginAppKey).post();
        }
    }

    public void agreeProtocol(TPFSdkInfo extra) {
        TPFLog.d(TAG, "agreeProtocol:" + extra.toJson());
        if (isNewLogin) {
            new AgreeProtocolProxyRequest(extra).post();
        } else {
            new AgreeProtocolRequest(extra, appId, channelId, loginAppKey).post();
        }
    }

    /**
     * Every step is reported with the fixed "0" and "success" arguments; only the step and the
     * status vary.
     */
    private void loginTrack(int step, int statusCode) {
        TPFEventAgent.loginTrack(step, statusCode, "0", "success");
    }

    /**
     * Starts a new tracking session: it overwrites sLogId, so events sent after this call belong
     * to the new timestamp.
     */
    public void startLoginTrack() {
        sLogId = Long.toString(System.currentTimeMillis());
        TPFEventAgent.loginTrack(1000, 0L, "0", "success");
    }

}
