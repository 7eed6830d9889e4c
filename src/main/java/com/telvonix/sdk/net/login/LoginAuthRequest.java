/*
 * Authenticates a channel login directly against the login auth host at /auth/channelAuth and
 * delivers the user record to TPFUser.loginCallback. postBody signs the caller's login info text
 * together with the app and channel ids and the login app key. It then sends that text as
 * extension, along with the lowercased sign, client version, device id and extraInfo's details,
 * rebuilding all of it on each call. A successful reply sets the user id and token in TPFLogin and
 * builds an Extra object, which official builds enrich with request fields and identity data. It
 * also registers the user id as the push account.
 */
package com.telvonix.sdk.net.login;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.module.TPFPush;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.BaseRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.TPFDevice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAuthRequest extends BaseRequest {
    private final String versionName;
    private String appId;
    private final String channelId;
    private String loginAppKey;
    private LoginAuthCallback callback;

    private TPFSdkInfo info;

    LoginAuthRequest(TPFSdkInfo info, String versionName, String appId, String channelId, String loginAppKey) {
        this.info = info;
        this.versionName = versionName;
        this.appId = appId;
        this.channelId = channelId;
        this.loginAppKey = loginAppKey;

        this.callback = new LoginAuthCallback(info);
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN_AUTH + "/auth/channelAuth";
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
        // One serialization serves both the signed text and the extension field, so the two match
        // character for character.
        String extension = info.toString();
        // sign source: request parameters followed by the login app key
        StringBuilder sb = new StringBuilder();
        // With appId A, channelId C, extension E and key K, the signed text is
        // appId=AchannelId=CEK, with no separators. The MD5 text is lowercased before it is sent.
        sb.append("appId=").append(appId).append("channelId=").append(channelId).append(extension).append(loginAppKey);
        String sign = EncryptUtils.encryptMD5ToString(sb.toString()).toLowerCase();
        TPFSdkInfo loginInfo = new TPFSdkInfo();
        loginInfo.put("extension", extension);
        loginInfo.put("sign", sign);
        loginInfo.put("clientVersion", versionName);
        loginInfo.put("deviceId", TPFDevice.getUniqueDeviceId(true));
        loginInfo.put("extra", extraInfo());
        return loginInfo.toString();
    }

    /**
     * Yields the text put under extra: network type, TPFLogin.sLogId, device id and bdAppId.
     * bdAppId comes from the tpf_bg_app_id config param or, when that is empty or null, from
     * TPFSdk.getAppIDEx.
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

    private static class LoginAuthCallback implements TPFHttpCallback {
        private TPFSdkInfo param;

        LoginAuthCallback(TPFSdkInfo param) {
            this.param = param;
        }

        @Override
        public void onSuccess(String data) {
            TPFSdkInfo user = new TPFSdkInfo();
            int errorCode = TPFCode.TPFCODE_LOGIN_FAIL;
            // "fail" remains if parsing throws before "meta" is read or there is no "meta".
            // Otherwise errMsg holds the server text, possibly empty.
            String errMsg = "fail";
            int errCode = -1;
            try {
                JSONObject json = new JSONObject(data);
                JSONObject metaObj = json.optJSONObject("meta");
                if (metaObj != null) {
                    // The -1 default makes a meta without a numeric errCode count as failure.
                    errCode = metaObj.optInt("errCode", -1);
                    errMsg = metaObj.optString("errMsg");
                    if (errCode == 0) {
                        JSONObject dataObj = json.optJSONObject("data");
                        if (dataObj != null) {
                            errorCode = TPFCode.TPFCODE_LOGIN_SUCCESS;
                            // When the reply has no id, this device's unique id is used as the
                            // user id. That same value is then registered as the push account
                            // below.
                            String userId = dataObj.optString("id", TPFDevice.getUniqueDeviceId(true));
                            String channelToken = dataObj.optString("token");

                            TPFLogin.getInstance().setUserId(userId);
                            TPFLogin.getInstance().setToken(channelToken);
                            String channelUid = dataObj.optString("channelUid");
                            String lawInfo = dataObj.optString("lawInfo", "0");
                            boolean newAccount = dataObj.optBoolean("newFlg");
                            String sdkExtra = dataObj.optString("extension");
                            JSONObject extra = new JSONObject();
                            extra.put("UserId", userId);
                            // ChannelId is taken from the SDK's own channel id, not from the
                            // reply.
                            extra.put("ChannelId", TPFSdk.getInstance().getChannelIDEx());
                            extra.put("Token", channelToken);
                            extra.put("LawInfo", lawInfo);
                            extra.put("ChannelUid", channelUid);
                            // Official builds also copy the caller's login fields from param. They
                            // add the idCard and realName found under identity in the reply's
                            // extension.
                            if (TPFSdk.getInstance().isOfficial()) {
                                extra.put("TokenL", param.getString("tokenL"));
                                extra.put("GuestToken", param.getString("token"));
                                extra.put("Id", param.getString("id"));
                                extra.put("Account", param.getString("account"));
                                extra.put("SSFlg", param.getString("ssFlg"));
                                extra.put("RelatePhone", param.getString("relatePhone"));
                                extra.put("Actived", param.getString("actived"));
                                JSONObject sdkInfoJson = extractIdentity(sdkExtra);
                                extra.put("IdCard", sdkInfoJson.optString("idCard"));
                                extra.put("RealName", sdkInfoJson.optString("realName"));
                            }
                            user.put("SdkExtra", sdkExtra);
                            user.put("NewAccount", newAccount);
                            user.put("Extra", extra);
                            // This runs only on a successful reply that carries data.
                            TPFPush.getInstance().setPushAccount(userId);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // channelAuth is a boolean here, and ErrorMsg repeats errMsg. A non-JSON reply leaves
            // SdkErrCode at -1 and both messages at fail.
            user.put("channelAuth", true);
            user.put("SdkErrCode", String.valueOf(errCode));
            user.put("SdkErrMsg", errMsg);
            user.put("ErrorCode", String.valueOf(errorCode));
            user.put("ErrorMsg", errMsg);
            TPFUser.getInstance().loginCallback(user);
        }

        /**
         * Parses sdkExtra and returns its identity object. An empty string, text that is not JSON,
         * or a missing identity all yield an empty object, so the callers' optString calls give
         * empty strings.
         */
        private JSONObject extractIdentity(String sdkExtra) {
            try {
                JSONObject json = new JSONObject(sdkExtra);
                JSONObject identity = json.optJSONObject("identity");
                if (identity != null) {
                    return identity;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new JSONObject();// 如果没有身份信息，直接返回空对象
        }


        @Override
        public void onFailure(int what, String msg) {
            errorHandler(msg, what);
        }

        /**
         * Transport failures report the code passed to onFailure as SdkErrCode, and always the
         * login fail code as ErrorCode. This record has no ErrorMsg key, unlike the one built in
         * onSuccess.
         */
        private void errorHandler(String msg, int what) {
            TPFSdkInfo errorInfo = new TPFSdkInfo();
            errorInfo.put("channelAuth", true);
            errorInfo.put("SdkErrCode", Integer.toString(what));
            errorInfo.put("SdkErrMsg", msg);
            errorInfo.put("ErrorCode", String.valueOf(TPFCode.TPFCODE_LOGIN_FAIL));
            TPFUser.getInstance().loginCallback(errorInfo);
        }
    }

}
