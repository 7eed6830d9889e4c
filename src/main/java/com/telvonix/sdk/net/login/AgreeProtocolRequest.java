/*
 * Sends the user's protocol agreement straight to the login auth host at /auth/agreeLawInfo,
 * signed with the login app key. header carries appId and channelId. postBody builds a fresh JSON
 * body of id, token and sign on each call, from the userId and token in info. The nested callback
 * turns the reply's meta block into a success or fail code for TPFSdk.onUserProtocolResult. Unlike
 * AgreeProtocolProxyRequest, this class only reads info and never changes it.
 */
package com.telvonix.sdk.net.login;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.BaseRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreeProtocolRequest extends BaseRequest {

    private final String appId;
    private final String channelId;
    private final String loginAppKey;
    private AgreeProtocolCallback callback;
    private TPFSdkInfo info;

    AgreeProtocolRequest(TPFSdkInfo info, String appId, String channelId, String loginAppKey) {
        this.info = info;
        this.appId = appId;
        this.channelId = channelId;
        this.loginAppKey = loginAppKey;
        callback = new AgreeProtocolCallback();
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN_AUTH + "/auth/agreeLawInfo";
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
        // Pairs are joined with no separator. With appId A, channelId C, userId U, token T and key
        // K, the signed text is appId=AchannelId=Cid=Utoken=TK. A null userId or token enters that
        // text as the word null.
        String userId = info.getString("userId");
        String token = info.getString("token");
        // sign source: request parameters followed by the login app key
        String sb = "appId=" + appId + "channelId=" + channelId + "id=" + userId
                + "token=" + token +
                loginAppKey;
        JSONObject object = new JSONObject();
        try {
            object.put("id", userId);
            object.put("token", token);
            // The MD5 string from EncryptUtils is sent without any case change, whereas
            // LoginAuthRequest lowercases its sign.
            object.put("sign", EncryptUtils.encryptMD5ToString(sb));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    private static class AgreeProtocolCallback implements TPFHttpCallback {
        @Override
        public void onSuccess(String msg) {
            String errMsg = null;
            int errCode = -1;
            // A missing meta makes getInt throw, and the catch reports failure with json_err. A
            // nonzero errCode reports failure with the server's errMsg.
            try {
                JSONObject json = new JSONObject(msg);
                JSONObject meta = json.optJSONObject("meta");
                errCode = meta.getInt("errCode");
                errMsg = meta.optString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                errMsg = "json_err";
            }
            if (errCode == 0) {
                sendCallback(TPFCode.TPFCODE_USER_PROTOCOL_SUCCESS, errMsg);
            } else {
                sendCallback(TPFCode.TPFCODE_USER_PROTOCOL_FAIL, errMsg);
            }
        }

        @Override
        public void onFailure(int what, String msg) {
            sendCallback(TPFCode.TPFCODE_USER_PROTOCOL_FAIL, msg);
        }

        private void sendCallback(int what, String msg) {
            TPFSdk.getInstance().onUserProtocolResult(what, msg, null);
        }
    }


}
