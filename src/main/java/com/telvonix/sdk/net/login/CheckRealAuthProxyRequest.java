/*
 * Asks the login proxy for the user's real-name verification state and publishes the result.
 * postBody builds the body once, from info's userId and extra plus this device's id. The callback
 * fixes its success and fail codes at construction from info's callType. A successful reply is
 * reshaped into a JSONObject of Age, Status, RealName, IdCard, CardType and LeftTime, which is
 * stored in TPFPay and passed to TPFSdk.onRealNameVerifyEx. Every failure goes to
 * TPFSdk.onRealNameVerify with a null third argument.
 */
package com.telvonix.sdk.net.login;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.net.LoginBaseProxyRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONObject;

public class CheckRealAuthProxyRequest extends LoginBaseProxyRequest {
    private RealAuthCallback callback;

    private TPFSdkInfo info;

    CheckRealAuthProxyRequest(TPFSdkInfo info) {
        this.msgId = "8507";
        this.providerId = "700022";
        this.info = info;
        this.callback = new RealAuthCallback(info);
    }

    @Override
    public String postBody() {
        // The body is built only while jsonBody is null. The local info declared below shadows the
        // field, so the caller's object is only read. An empty or null extra is sent as an empty
        // string.
        if (this.jsonBody == null) {
            String userId = info.getString("userId");
            String extra = info.getString("extra");
            if (TextUtils.isEmpty(extra)) {
                extra = "";
            }
            TPFSdkInfo info = new TPFSdkInfo();
            info.put("id", userId);
            info.put("extension", extra);
            info.put("deviceId", TPFDevice.getUniqueDeviceId(true));
            jsonBody = info.toString();
        }

        return jsonBody;
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    private static class RealAuthCallback implements TPFHttpCallback {

        private int successCode;
        private int failCode;

        RealAuthCallback(TPFSdkInfo info) {
            String callType = info.getString("callType");
            // without a call type the result belongs to the real-name verification, otherwise to a pay query
            this.successCode = callType == null ? TPFCode.TPFCODE_CHECK_VERIFY_SUCCESS : TPFCode.TPFCODE_REAL_NAME_SUCCESS;
            this.failCode = callType == null ? TPFCode.TPFCODE_CHECK_VERIFY_FAIL : TPFCode.TPFCODE_REAL_NAME_FAIL;
        }

        @Override
        public void onSuccess(String resp) {
            JSONObject jsonObject;
            JSONObject data;
            int errCode;
            String errMsg;
            // A reply that is not JSON, or has no meta, or has no integer errCode, ends here with
            // failCode and the fixed message exception.
            try {
                jsonObject = new JSONObject(resp);
                JSONObject meta = jsonObject.optJSONObject("meta");
                errCode = meta.getInt("errCode");
                errMsg = meta.optString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                TPFSdk.getInstance().onRealNameVerify(failCode, "exception", null);
                return;
            }
            if (errCode == 0) {
                // If data is absent, optString on null throws. The catch below then reports
                // failCode with the server's errMsg.
                data = jsonObject.optJSONObject("data");
                JSONObject jsonExtra = new JSONObject();
                try {
                    // Age falls back to -1 when absent, and LeftTime is copied from the reply's
                    // overS field.
                    jsonExtra.put("Age", data.optString("age", "-1"));
                    jsonExtra.put("Status", data.optString("status"));
                    jsonExtra.put("RealName", data.optString("realName"));
                    jsonExtra.put("IdCard", data.optString("idCard"));
                    jsonExtra.put("CardType", data.optString("cardType"));
                    jsonExtra.put("LeftTime", data.optString("overS"));
                } catch (Exception e) {
                    e.printStackTrace();
                    TPFSdk.getInstance().onRealNameVerify(failCode, errMsg, null);
                    return;
                }
                // The info is stored in TPFPay before the listener is notified.
                TPFPay.getInstance().setRealNameInfo(jsonExtra.toString());
                TPFSdk.getInstance().onRealNameVerifyEx(successCode, errMsg, null, jsonExtra);
            } else {
                TPFSdk.getInstance().onRealNameVerify(failCode, errMsg, null);
            }
        }

        @Override
        public void onFailure(int what, String msg) {
            TPFLog.d("tpf", "RealAuthCallback:" + what + ",error" + msg);
            TPFSdk.getInstance().onRealNameVerify(failCode, msg, null);
        }
    }
}
