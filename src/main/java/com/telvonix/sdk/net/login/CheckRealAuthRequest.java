/*
 * Requests the user's real-name verification state directly from the login auth host at
 * /channel/identityS, with a signed body. postBody builds a fresh body of id, extension, deviceId
 * and sign on each call. The callback picks its success and fail codes from info's callType at
 * construction. On success, the reply's identity fields become a JSONObject that is stored in
 * TPFPay, then extended by payExtra with pay data read from TPFPay, and finally handed to
 * TPFSdk.onRealNameVerifyEx. Failures go to TPFSdk.onRealNameVerify.
 */
package com.telvonix.sdk.net.login;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.net.BaseRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRealAuthRequest extends BaseRequest {
    private final String appId;
    private final String channelId;
    private final String loginAppKey;
    private RealAuthCallback callback;

    private TPFSdkInfo info;

    CheckRealAuthRequest(TPFSdkInfo info, String appId, String channelId, String loginAppKey) {
        this.info = info;
        this.appId = appId;
        this.channelId = channelId;
        this.loginAppKey = loginAppKey;
        this.callback = new RealAuthCallback(info);
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN_AUTH + "/channel/identityS";
    }

    @Override
    public Map<String, String> header() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("channelId", channelId);
        return map;
    }

    @Override
    public String postBody() {
        String userId = info.getString("userId");
        String extra = info.getString("extra");
        // An empty or null extra becomes {} here. That same text is both signed and sent as
        // extension.
        if (TextUtils.isEmpty(extra)) {
            extra = "{}";
        }
        // sign source: request parameters followed by the login app key
        StringBuilder sb = new StringBuilder();
        // The user id is not part of the signed text. With appId A, channelId C, empty extra and
        // key K, the text is appId=AchannelId=C{}K.
        sb.append("appId=").append(appId).append("channelId=").append(channelId).append(extra).append(loginAppKey);
        // This local info shadows the field, so the caller's object is only read.
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("id", userId);
        info.put("extension", extra);
        info.put("deviceId", TPFDevice.getUniqueDeviceId(true));
        info.put("sign", EncryptUtils.encryptMD5ToString(sb.toString()));
        return info.toString();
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
            // A non-JSON reply, a missing meta or a missing errCode all end here with failCode and
            // the message exception.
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
                // An absent data object makes optString throw, and the catch below reports that as
                // failCode with the server's errMsg.
                data = jsonObject.optJSONObject("data");
                JSONObject jsonExtra = new JSONObject();
                try {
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
                // The stored string is taken before payExtra runs, so it lacks the Extension key
                // that the listener's object receives.
                TPFPay.getInstance().setRealNameInfo(jsonExtra.toString());
                payExtra(jsonExtra);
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

    /**
     * Adds an Extension object to baseObj with two entries: extra, parsed from TPFPay's pay info,
     * and user_info, parsed from its pay real-name info. An empty source becomes an empty object.
     * If either stored string is not valid JSON, the exception is caught before the final put, so
     * baseObj gets no Extension key and the success callback still fires.
     */
    private static void payExtra(JSONObject baseObj) {
        try {
            JSONObject extension = new JSONObject();
            String realName = TPFPay.getInstance().getPayRealNameInfo();
            String extra = TPFPay.getInstance().getPayInfo();
            if (TextUtils.isEmpty(extra)) {
                extension.put("extra", new JSONObject());
            } else {
                extension.put("extra", new JSONObject(extra));
            }
            if (TextUtils.isEmpty(realName)) {
                extension.put("user_info", new JSONObject());
            } else {
                extension.put("user_info", new JSONObject(realName));
            }
            baseObj.put("Extension", extension);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
