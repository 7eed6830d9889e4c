/*
 * Signs POST requests to the proxy host. header() passes the current postBody() to getHeader,
 * which joins credentials from the TPFSdk singleton with msgId and a fresh timestamp, hashes them,
 * and returns the signature alongside identifying headers. msgId must be set before post() runs,
 * because it goes into both the signature and its own header.
 */
package com.telvonix.sdk.net;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.util.EncodeUtils;
import com.telvonix.sdk.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginBaseProxyRequest extends BaseRequest {
    public String jsonBody;
    public String msgId;
    public String providerId="700021";

    @Override
    public TPFHttpCallback callback() {
        return null;
    }

    @Override
    public Map<String, String> header() {
        return getHeader(postBody());
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_PROXY;
    }

    public HashMap<String, String> getHeader(String content) {
        long curTime = System.currentTimeMillis();
        // The body is reduced to an MD5 digest, and the digest is base64-encoded, so the signature
        // covers the body content; content must not be null.
        byte[] digest = EncryptUtils.encryptMD5(content.getBytes());
        String b64 = EncodeUtils.base64Encode2String(digest);

        TPFSdk instance = TPFSdk.getInstance();
        String appId = instance.getAppIDEx();
        String appKey = instance.getAppKey();
        String secret = instance.getAppSecret();
        // The fields are joined by newlines in a fixed order that the receiver has to rebuild
        // exactly; a null msgId ends up as the text "null".
        String sign = appId + "\n" +
                msgId + "\n" +
                b64 + "\n" +
                appKey + "\n" +
                curTime + "\n" +
                secret;
        String signature = EncryptUtils.encryptMD5ToString(sign);

        // The timestamp header carries the same curTime that went into the signature, so the two
        // agree.
        HashMap<String, String> requestHeader = new HashMap<>(9);
        requestHeader.put("X-Tpf-App-Id", appId);
        requestHeader.put("X-Tpf-Msg-Id", msgId);
        requestHeader.put("X-Tpf-Provider-Id", providerId);
        requestHeader.put("X-Tpf-App-Key", appKey);
        requestHeader.put("X-Tpf-Signature", signature);
        requestHeader.put("X-Tpf-Timestamp", Long.toString(curTime));
        requestHeader.put("X-Tpf-Version", "1.0.0");
        requestHeader.put("appId",appId);
        requestHeader.put("channelId",instance.getChannelIDEx());
        return requestHeader;
    }
}
