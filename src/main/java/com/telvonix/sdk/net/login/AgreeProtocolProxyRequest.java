/*
 * Sends the user's agreement to the user protocol through the login proxy and reports the outcome
 * to the SDK. postBody turns the caller's info into the request body, and callback returns a
 * handler that reads the meta block of the reply. Every path, success or failure, ends in
 * TPFSdk.onUserProtocolResult with a protocol success or fail code and a null third argument.
 */
package com.telvonix.sdk.net.login;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.LoginBaseProxyRequest;
import com.telvonix.sdk.net.TPFHttpCallback;

import org.json.JSONObject;

public class AgreeProtocolProxyRequest extends LoginBaseProxyRequest {

    private AgreeProtocolCallback callback;

    private TPFSdkInfo info;

    AgreeProtocolProxyRequest(TPFSdkInfo info) {
        msgId = "8511";
        providerId = "700022";
        this.info = info;
        callback = new AgreeProtocolCallback();
    }

    @Override
    public String postBody() {
        // The body is built only while jsonBody is null. The first call therefore moves userId to
        // id in the caller's own info object, and later calls return the stored string.
        if (this.jsonBody == null) {
            // the proxy expects the user id under "id"
            info.put("id", info.getString("userId"));
            info.remove("userId");
            jsonBody = info.toString();
        }

        return jsonBody;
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
            // A reply without meta leaves meta null, so getInt throws. The catch then sets
            // json_err, errCode keeps -1, and failure is reported. Any nonzero errCode also
            // reports failure, with the server's errMsg.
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
