/*
 * Static event reporting hub. init must run first: it creates the TPFEventHandler and reads the
 * "tpf_event_report" switch. It also sends "app_start" and starts a 15-second batch-retry loop on
 * a shared Handler. Later reports, heartbeats and login tracking go through the same handler and
 * are dropped while the switch is off.
 */
package com.telvonix.sdk.module;

import android.app.Activity;
import android.os.Handler;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.event.TPFEventHandler;
import com.telvonix.sdk.net.login.TPFLogin;

public class TPFEventAgent {
	private static TPFEventHandler sEventHandler;
	/**
	 * Created when the class loads, so it posts to the looper of the thread that first touches
	 * this class.
	 */
	private static final Handler mHandler = new Handler();
    /**
     * True only when the config value is exactly "1". A missing or other value turns reporting and
     * both timers off.
     */
    private static boolean eventFlag;
	private static final long FAIL_RETRY_INTERVAL = 15000;
	private static final long HEART_BEAT_INTERVAL = 60000;
	
	public static void init(Activity activity){
		sEventHandler = new TPFEventHandler(activity);
        String eventConfig = TPFSdk.getInstance().getTpfSdkConfigParam("tpf_event_report");
        eventFlag="1".equals(eventConfig);
		eventReport("app_start", null);
		startTimer(sFailTask, FAIL_RETRY_INTERVAL);
	}

	/**
	 * Timers start only when reporting is enabled, so stopTimer and stopHeart have nothing to
	 * remove otherwise.
	 */
	static void startTimer(Runnable task,long delayMillis){
        if(eventFlag){
		    mHandler.postDelayed(task, delayMillis);
        }
	}
	
	/**
	 * Reposts itself after each run, so the batch retry repeats every 15000 ms until stopTimer
	 * removes it.
	 */
	private static Runnable sFailTask = new Runnable() {
		@Override
		public void run() {
			sEventHandler.reportBatchEvent();
			mHandler.postDelayed(this, FAIL_RETRY_INTERVAL);
		}
	};

	public static void onGameInfo(TPFSdkInfo info) {
		if (info != null) {
			sEventHandler.onGameInfo(info);
		}
	}
	
	public static void eventReport(String eventName, TPFSdkInfo info) {
		if(eventFlag){
		    sEventHandler.reportEvent(eventName, info);
        }
	}
	
	private static Runnable sHeartTask = new Runnable() {
		@Override
		public void run() {
			sEventHandler.reportHeart();
			mHandler.postDelayed(this, HEART_BEAT_INTERVAL);
		}
	};
	
	/**
	 * Starts the heartbeat immediately (delay 0), only when logged in. The heartbeat then repeats
	 * every 60000 ms until stopHeart.
	 */
	public static void sendHeartBeat() {
		if(sEventHandler.isLogin())
			startTimer(sHeartTask, 0);
	}

	public static void stopHeart() {
		mHandler.removeCallbacks(sHeartTask);
	}
	
	public static void stopTimer() {
		mHandler.removeCallbacks(sFailTask);
	}

	/**
	 * Builds a "login_track" event from the current TPFLogin.sLogId, with step and status as
	 * decimal strings, e.g. step 1200 becomes "1200".
	 */
	public static void loginTrack(int step, long statusCode, String errCode, String errMsg) {
		TPFSdkInfo info = new TPFSdkInfo();
		info.put("logId", TPFLogin.sLogId);
		info.put("loginStep", Integer.toString(step));
		info.put("statusCode", Long.toString(statusCode));
		info.put("SdkErrCode", errCode);
		info.put("SdkErrMsg", errMsg);
		eventReport("login_track", info);
	}
}
