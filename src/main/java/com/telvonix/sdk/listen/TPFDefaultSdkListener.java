/*
 * Default callback implementation. Most callbacks are left empty, while login, logout, register,
 * prepay, pay and ad results are turned into reports. Successful results fan out to TPFAnalytics,
 * TPFAnalyticsExtra and TPFAdAnalytics, and failures become "user_event" or "login_track" reports
 * through TPFEventAgent. A subclass that overrides one of the non-empty callbacks drops that
 * reporting unless it calls super.
 */
package com.telvonix.sdk.listen;

import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFAdAnalytics;
import com.telvonix.sdk.module.TPFAnalytics;
import com.telvonix.sdk.module.TPFAnalyticsExtra;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFDevice;

import org.json.JSONObject;

public class TPFDefaultSdkListener implements ITPFSdkListener {

	@Override
	public void onVerifyCodeCheckResult(int retCode, String msg, TPFSdkInfo ext) {

	}

	@Override
	public void onVerifyCodeResult(int retCode, String msg, TPFSdkInfo ext) {
	}

	@Override
	public void onRealNameVerify(int retCode, String msg, TPFSdkInfo userExt) {
	}

	@Override
	public void onRealNameVerifyEx(int retCode, String msg, TPFSdkInfo userExt, JSONObject custombs) {
	}

	@Override
	public void onDownloadResult(int retCode, TPFSdkInfo ext) {
	}

	@Override
	public void onDownloadProgress(TPFSdkInfo ext) {

	}

	@Override
	public void onExitResult(int retCode, String msg, TPFSdkInfo ext) {

	}

	@Override
	public void onPwdChangeResult(int retCode, String msg, TPFSdkInfo ext) {

	}

	@Override
	public void onQueryPhoneResult(int retCode, String msg, TPFSdkInfo ext) {

	}

	@Override
	public void onScanQRCodeResult(int retCode, String msg, TPFSdkInfo ext) {

	}

	@Override
	public void onShareResult(int retCode, String msg, TPFSdkInfo ext) {

	}

	@Override
	public void onUserProtoColResult(int retCode, String msg, TPFSdkInfo ext) {

	}

	@Override
	public void onPermissionsResult(int retCode, TPFSdkInfo ext) {

	}

	@Override
	public void onPluginNotify(String extra) {

	}

	@Override
	public void onBindAccountResult(int retCode, String msg, TPFSdkInfo ext) {

	}

	@Override
	public void onBindPhoneResult(int retCode, String msg, TPFSdkInfo ext) {

	}

	@Override
	public void onCommonResult(int retCode, String msg, String eventKey, TPFSdkInfo ext) {
		// Only failed prepay results under the prepay event key are reported. The error code and
		// message are read from ext, so ext must be non-null on this path.
		if("CommonEventKey_PrePay".equals(eventKey) && retCode != TPFCode.TPFCODE_PREPAY_SUCCESS) {
			TPFSdkInfo info = new TPFSdkInfo();
			info.put("eventId", "tpf_3000");
			info.put("eventType", "tpf_order_fail");
			info.put("eventExtra", ext.getString("SdkErrCode"));
			info.put("eventStr1", ext.getString("SdkErrMsg"));
			TPFEventAgent.eventReport("user_event", info);
		}
	}

	@Override
	public void onCommonResultEx(int retCode, String msg, String eventKey, JSONObject custombs) {
		// Unlike onCommonResult, eventKey is not checked here: any callback carrying the
		// prepay-success code sends custombs as an order to both analytics modules.
		if(retCode == TPFCode.TPFCODE_PREPAY_SUCCESS) {
			TPFSdkInfo info = new TPFSdkInfo(custombs);
			TPFAnalyticsExtra.getInstance().order(info);
			TPFAdAnalytics.getInstance().order(info);
		}
	}

	public void onGiftCodeResult(int retCode, String msg, TPFSdkInfo ext) {

	}
	@Override
	public void onInternalCallback(String method, String extendInfo) {

	}

	@Override
	public void onDownloadResultEx(int retCode, TPFSdkInfo userExt) {
		
	}

	@Override
	public void onDownloadProgressEx(TPFSdkInfo userExt) {
		
	}

	@Override
	public void onRegisterResult(int retcode, String msg,
			TPFSdkInfo sdkUserInfoBean) {
		
	}

	@Override
	public void onRegisterResultEx(int retcode, String msg, TPFSdkInfo sdkUserInfoBean, JSONObject custombs) {
		// Registration is forwarded only on success. custombs is serialized and parsed into one
		// TPFSdkInfo, and that single object is passed to all three modules.
		if(retcode == TPFCode.TPFCODE_REGISTER_SUCCESS) {
			TPFSdkInfo info = new TPFSdkInfo(custombs.toString());
			TPFAnalytics.getInstance().register(info);
			TPFAnalyticsExtra.getInstance().register(info);
			TPFAdAnalytics.getInstance().register(info);
		}
	}

	@Override
	public void onLoginResult(int retCode, final String msg, TPFSdkInfo info) {
		// An "ErrorCode" entry in info overrides retCode. For example, if retCode is the
		// login-success code but info holds a different ErrorCode, the failure branch runs.
		int code = retCode;
		int step = 1050;
		if(info.contains("ErrorCode"))
			code = info.getInt("ErrorCode");
		if (code == TPFCode.TPFCODE_LOGIN_SUCCESS) {
			TPFEventAgent.loginTrack(1200, 2000, "0", "success");
			// The user fields sit in "Extra" (a JSONObject) or, from the login proxy, in info
			// itself.
			JSONObject custombs = info.contains("Extra") ? (JSONObject)info.get("Extra") : info.toJson();
			TPFSdkInfo tpfInfo = new TPFSdkInfo(custombs.toString());
			// When "NewAccount" is true, a "register" event is sent before the "login" event, so a
			// first login counts as both.
			if(info.getBoolean("NewAccount"))
				TPFEventAgent.eventReport("register", tpfInfo);
			TPFEventAgent.eventReport("login", tpfInfo);
			TPFAnalyticsExtra.getInstance().login(tpfInfo);
			TPFAdAnalytics.getInstance().login(tpfInfo);
		} else {
			// A failure reports step 1050 when info has no "channelAuth" entry, and step 1200 when
			// it has one.
			if(!info.contains("channelAuth"))
				step = 1050;
			else
				step = 1200;
			TPFEventAgent.loginTrack(step, 4000, info.getString("SdkErrCode"), info.getString("SdkErrMsg"));
		}
		// These keys are read above, so they must only be removed after reporting. Removing them
		// strips them from the caller's info object.
		info.remove("SdkExtra");
		info.remove("channelAuth");
		info.remove("NewAccount");
	}

	@Override
	public void onLogoutResult(int retCode, String msg, TPFSdkInfo ext) {
		if (retCode == TPFCode.TPFCODE_LOGOUT_SUCCESS) {
			// After logout, the tracked user id falls back to the device's unique id, so later
			// events are attributed to the device.
			TPFLogin.getInstance().setUserId(TPFDevice.getUniqueDeviceId(true));
			TPFEventAgent.eventReport("logout", ext);
		}
	}

	@Override
	public void onPayResult(int retCode, String msg, TPFSdkInfo ext) {
		if (retCode == TPFCode.TPFCODE_PAY_SUCCESS) {
			TPFAnalyticsExtra.getInstance().pay(ext);
			TPFAnalytics.getInstance().pay(ext);
			TPFAdAnalytics.getInstance().pay(ext);
		} else {
			// A failed payment becomes a "tpf_pay_fail" user event carrying the error code,
			// message and OrderId taken from ext.
			TPFSdkInfo event = new TPFSdkInfo();
			event.put("eventId", "tpf_3000");
			event.put("eventType", "tpf_pay_fail");
			event.put("eventExtra", ext.getString("SdkErrCode"));
			event.put("eventStr1", ext.getString("SdkErrMsg"));
			event.put("eventStr2", ext.getString("OrderId"));
			TPFEventAgent.eventReport("user_event", event);
		}
	}

	@Override
	public void onAdResult(int retCode, String msg, TPFSdkInfo userExt, JSONObject custombs) {
		// With a null custombs nothing is reported. Otherwise every ad result is sent as an "ad"
		// event, and only the show code also reaches TPFAnalyticsExtra.customEvent.
		if(custombs != null) {
			TPFSdkInfo info = new TPFSdkInfo(custombs.toString());
			TPFEventAgent.eventReport("ad", info);
			if(retCode == TPFCode.TPFCODE_AD_SHOW)
				TPFAnalyticsExtra.getInstance().customEvent(info);
		}
	}
}
