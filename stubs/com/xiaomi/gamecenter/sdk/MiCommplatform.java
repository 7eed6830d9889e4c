/*
 * Stand-in for the Xiaomi game center SDK (sign-in, payment and the exit dialog are Xiaomi's
 * services and are not rebuilt). Answers come on the main thread, as the real dialogs' would:
 * sign-in answers with the stand-in's account, payment answers unpaid (-18003) and the exit dialog
 * answers "exit" (10001), unless a test's own call sets the next answer.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {

    /** The stand-in's account. */
    public static final String ACCOUNT_UID = "3150000001";

    private static MiCommplatform instance;
    private static MiAppInfo appInfo;

    private Activity mainActivity;
    private MiBuyInfo lastBuyInfo;
    private Integer nextLoginCode;
    private String nextLoginUid;
    private Integer nextPayCode;
    private Integer nextExitCode;

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public static void Init(Application application, MiAppInfo info, final OnInitProcessListener listener) {
        appInfo = info;
        post(new Runnable() {
            @Override
            public void run() {
                listener.finishInitProcess(new ArrayList<String>(), 0);
            }
        });
    }

    /** The app settings of the last Init, or null before any. */
    public static MiAppInfo getAppInfo() {
        return appInfo;
    }

    public void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
    }

    public void onMainActivityDestory() {
        mainActivity = null;
    }

    /** The activity between onMainActivityCreate and onMainActivityDestory. */
    public Activity getMainActivity() {
        return mainActivity;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final int code = nextLoginCode == null ? 0 : nextLoginCode;
        final String uid = nextLoginUid == null ? ACCOUNT_UID : nextLoginUid;
        nextLoginCode = null;
        nextLoginUid = null;
        post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(code, code == 0 ? new MiAccountInfo(uid, UUID.randomUUID().toString()) : null);
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        final int code = nextPayCode == null ? -18003 : nextPayCode;
        nextPayCode = null;
        post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(code);
            }
        });
    }

    /** The order of the last payment, or null before any. */
    public MiBuyInfo getLastBuyInfo() {
        return lastBuyInfo;
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        final int code = nextExitCode == null ? 10001 : nextExitCode;
        nextExitCode = null;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onExit(code);
            }
        });
    }

    /** For a test: the next sign-in answers code (0 signs in as uid). */
    public void answerNextLogin(int code, String uid) {
        nextLoginCode = code;
        nextLoginUid = uid;
    }

    /** For a test: the next payment answers code (0 paid). */
    public void answerNextPay(int code) {
        nextPayCode = code;
    }

    /** For a test: the exit dialog answers code once. */
    public void answerNextExit(int code) {
        nextExitCode = code;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
