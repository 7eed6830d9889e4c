/*
 * Authenticates a channel login through the login proxy and delivers the resulting user record to
 * TPFUser.loginCallback. postBody wraps the caller's login info as extension, together with the
 * client version, the device id and extraInfo's device and app details. It builds this body once,
 * while jsonBody is null. On a successful reply, the callback stores the user id and token in
 * TPFLogin and shapes the record one of two ways, depending on TPFSdk.isOfficial. Each reply and
 * each transport failure ends in exactly one loginCallback.
 */
package com.telvonix.sdk.net.login;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.LoginBaseProxyRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.util.TPFDevice;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAuthProxyRequest extends LoginBaseProxyRequest {
    private LoginAuthCallback callback;

    private TPFSdkInfo info;

    private final String versionName;

    LoginAuthProxyRequest(TPFSdkInfo info, String versionName) {
        this.msgId = "8500";
        this.providerId = "700022";

        this.info = info;
        this.callback = new LoginAuthCallback(info);
        this.versionName = versionName;
    }

    @Override
    public String postBody() {
        // Because the body is built once and then reused, the device id and network type are read
        // only on the first call.
        if (this.jsonBody == null) {
            TPFSdkInfo loginInfo = new TPFSdkInfo();
            loginInfo.put("extension", info.toJson());
            loginInfo.put("clientVersion", versionName);
            loginInfo.put("deviceId", TPFDevice.getUniqueDeviceId(true));
            loginInfo.put("extra", extraInfo());
            jsonBody = loginInfo.toString();
        }
        return jsonBody;
    }

    /**
     * Yields the text that postBody puts under extra. The extra entry carries TPFLogin.sLogId.
     * bdAppId comes from the tpf_bg_app_id config param, or from TPFSdk.getAppIDEx when that param
     * is empty or null.
     */
    private String extraInfo() {
        String info;
        TPFSdkInfo extraInfo = new TPFSdkInfo();
        extraInfo.put("net", TPFDevice.getNetworkType());
        extraInfo.put("extra", TPFLogin.sLogId);
        extraInfo.put("deviceId", TPFDevice.getUniqueDeviceId(true));
        info = TPFSdk.getInstance().getTpfSdkConfigParam("tpf_bg_app_id");
        if (TextUtils.isEmpty(info)) {
            info = TPFSdk.getInstance().getAppIDEx();
        }
        extraInfo.put("bdAppId", info);
        return extraInfo.toString();
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    /**
     * Keeps the caller's login info as param, so the official branch can copy its fields into the
     * result.
     */
    private static class LoginAuthCallback implements TPFHttpCallback {
        private TPFSdkInfo param;

        LoginAuthCallback(TPFSdkInfo param) {
            this.param = param;
        }

        @Override
        public void onSuccess(String data) {
            TPFSdkInfo user = new TPFSdkInfo();
            // ErrorCode 5 means failure. It becomes 4 only when errCode is 0 and "data" is
            // present; a reply without "meta" keeps errCode -1.
            int errorCode = TPFCode.TPFCODE_LOGIN_FAIL;
            String errMsg = "";
            int errCode = -1;
            try {
                JSONObject json = new JSONObject(data);
                JSONObject metaObj = json.optJSONObject("meta");
                if (metaObj != null) {
                    // optInt yields 0 when errCode is missing or not a number, so a meta without
                    // errCode is treated as success here.
                    errCode = metaObj.optInt("errCode");
                    errMsg = metaObj.optString("errMsg");
                    if (errCode == 0) {
                        JSONObject dataObj = json.optJSONObject("data");
                        if (dataObj != null) {
                            errorCode = TPFCode.TPFCODE_LOGIN_SUCCESS;
                            String sdkExtra = dataObj.optString("extension");
                            String userId = dataObj.optString("id");
                            String channelId = dataObj.optString("channelId");
                            String channelToken = dataObj.optString("token");
                            String channelUid = dataObj.optString("channelUid");
                            // lawInfo defaults to the text 0 when absent.
                            String lawInfo = dataObj.optString("lawInfo", "0");
                            // The user id and token are saved in TPFLogin before loginCallback
                            // runs.
                            TPFLogin.getInstance().setUserId(userId);
                            TPFLogin.getInstance().setToken(channelToken);
                            user.put("NewAccount", dataObj.optBoolean("newFlg"));

                            // Official builds nest the ids, the server token and fields copied
                            // from the login request's param under Extra. Other builds put the
                            // reply's fields flat on the record, including SdkExtra and
                            // ChannelUid, which the official record leaves out.
                            if (TPFSdk.getInstance().isOfficial()) {
                                user.put("UserId", userId);
                                JSONObject extra = new JSONObject();
                                extra.put("UserId", userId);
                                extra.put("ChannelId", channelId);
                                extra.put("Token", channelToken);
                                extra.put("TokenL", param.getString("tokenL"));
                                extra.put("GuestToken", param.getString("token"));
                                extra.put("Id", param.getString("id"));
                                extra.put("Account", param.getString("account"));
                                extra.put("LawInfo", lawInfo);
                                extra.put("SSFlg", param.getString("ssFlg"));
                                extra.put("RelatePhone", param.getString("relatePhone"));
                                extra.put("Actived", param.getString("actived"));
                                user.put("Extra", extra);
                            } else {
                                user.put("SdkExtra", sdkExtra);
                                user.put("UserId", userId);
                                user.put("ChannelId", channelId);
                                user.put("Token", channelToken);
                                user.put("ChannelUid", channelUid);
                                user.put("LawInfo", lawInfo);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // channelAuth is the string true here. SdkErrCode carries the server errCode, or -1
            // when the reply had no meta or was not JSON; in those cases errMsg stays empty.
            user.put("channelAuth", "true");
            user.put("SdkErrCode", String.valueOf(errCode));
            user.put("SdkErrMsg", errMsg);
            user.put("ErrorCode", String.valueOf(errorCode));
            TPFUser.getInstance().loginCallback(user);
        }

        @Override
        public void onFailure(int what, String msg) {
            errorHandler(msg, what);
        }

        /**
         * Transport failures report the code passed to onFailure as SdkErrCode, and always the
         * login fail code as ErrorCode.
         */
        private void errorHandler(String msg, int what) {
            TPFSdkInfo errorInfo = new TPFSdkInfo();
            errorInfo.put("channelAuth", "true");
            errorInfo.put("SdkErrCode", Integer.toString(what));
            errorInfo.put("SdkErrMsg", msg);
            errorInfo.put("ErrorCode", String.valueOf(TPFCode.TPFCODE_LOGIN_FAIL));
            TPFUser.getInstance().loginCallback(errorInfo);
        }
    }

}
