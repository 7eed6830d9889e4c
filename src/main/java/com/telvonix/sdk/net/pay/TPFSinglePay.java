/*
 * Client for the pay server's four GET endpoints: pre_buy_request, query_order, query_order_list
 * and confirm_order. Each public method checks the TPFSdkInfo keys it requires and reports
 * TPFCODE_PARAM_ERROR through TPFSdk if one is missing; otherwise it builds a signed query URL and
 * enqueues it on the shared OkHttp client. Responses go to PayResultParse, while network failures
 * are reported here directly with the matching fail code. Results therefore arrive asynchronously
 * through TPFSdk callbacks; the boolean return value is true on every path. The host is chosen
 * once per instance from the app id, and each request is signed with sign over selected
 * parameters.
 */
package com.telvonix.sdk.net.pay;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFChannel;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TPFSinglePay {

    private static final String TAG = "TPF_SinglePay";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile TPFSinglePay instance;
    private TPFSdk tpfSdk = TPFSdk.getInstance();
    private OkHttpClient client = OkHttpUtil.getOkHttpClient();

    /**
     * Compared against PDJS_APP_ID only once, when the singleton is created; a later change of app
     * id does not switch the host.
     */
    private String payHostName = (TPFDefine.PDJS_APP_ID == TPFSdk.getInstance().getAppID())
            ? TPFUrl.Host.TPF_PAY_PDJS : TPFUrl.Host.TPF_PAY;
    /**
     * Read once at construction; sign hashes it again on every call.
     */
    private String privateKey = tpfSdk.getTpfSdkConfigParam("tpf_pt_key");

    public static TPFSinglePay getInstance() {
        if (instance == null) {
            synchronized (TPFSinglePay.class) {
                if (instance == null)
                    instance = new TPFSinglePay();
            }
        }
        return instance;
    }

    private TPFSinglePay() {
    }

    /**
     * AutoPay and PayMethod are read before the request because the callback needs them for
     * PayResultParse.
     */
    public boolean prePay(TPFSdkInfo info) {
        final String autoPay = info.getString("AutoPay");
        final String payMethod = info.getString("PayMethod");
        Request.Builder builder = new Request.Builder();
        // When validation fails, the param-error callback has already been sent, and the method
        // still returns true.
        if (!getPrePayParam(info, builder, payMethod)) return true;

        Call call = client.newCall(builder.get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                TPFSdkInfo extra = new TPFSdkInfo();
                extra.put("SdkErrMsg", "netError");
                extra.put("SdkErrCode", "-1");
                tpfSdk.onCommonResult(TPFCode.TPFCODE_PREPAY_FAIL, "prepay fail", "CommonEventKey_PrePay", extra);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A missing body becomes "", which the JSONObject constructor rejects, so
                // PayResultParse only logs it and no prepay callback follows.
                String resultStr = body != null ? body.string() : "";
                TPFLog.d(TAG, "prePay_resp:" + resultStr);

                PayResultParse.prePayResult(tpfSdk, resultStr, autoPay, response.code(), payMethod);
            }
        });
        return true;
    }


    /**
     * ProductName, ProductId, ProductDesc and Amount are required, though ProductDesc is never
     * sent. Missing values default: Amount "600" with no BuyNum and no Price sends item_count=1,
     * item_price=600 and total_price=600.
     */
    private boolean getPrePayParam(final TPFSdkInfo info, final Request.Builder builder, String payMethod) {
        if (!info.contains("ProductName") || !info.contains("ProductId")
                || !info.contains("ProductDesc") || !info.contains("Amount")) {
            TPFSdkInfo extra = new TPFSdkInfo();
            tpfSdk.onCommonResult(TPFCode.TPFCODE_PARAM_ERROR, "params error", "CommonEventKey_PrePay", extra);
            return false;
        }
        String productId = info.getString("ProductId");
        String productName = info.getString("ProductName");
        String totalPrice = info.getString("Amount");
        String buyNum = info.getString("BuyNum");
        if (buyNum == null)
            buyNum = "1";
        String itemPrice = info.getString("Price");
        if (itemPrice == null)
            itemPrice = totalPrice;
        // TPFLogin's user id is the device id until login sets another one; it is sent as both
        // account and third_account.
        String account = TPFLogin.getInstance().getUserId();
        String cpParam = info.getString("CpExtra");
        String cbUrl = info.getString("NotifyUrl");
        String roleId = info.getString("RoleId");

        HttpUrl.Builder httpBuilder = HttpUrl.parse(payHostName + "/pre_buy_request").newBuilder();
        String pkId = tpfSdk.getPKID();
        String payId = tpfSdk.getPayID();
        String pfId = tpfSdk.getPFID();
        // In official builds the pay method replaces the SDK's ids: PayMethod "2" sends pk_id=2,
        // pay_id=2 and pf_id=alipay, and only "1" gives pf_id "wechat".
        if (TPFSdk.getInstance().isOfficial()) {
            pkId = payMethod;
            payId = payMethod;
            pfId = ("1".equals(payMethod)) ? "wechat" : "alipay";
        }

        httpBuilder.addQueryParameter("pk_id", pkId);
        httpBuilder.addQueryParameter("pay_id", payId);
        httpBuilder.addQueryParameter("pf_id", pfId);
        httpBuilder.addQueryParameter("app_id", tpfSdk.getAppIDEx());
        httpBuilder.addQueryParameter("callback_url", cbUrl);//支付成功的回调地址
        httpBuilder.addQueryParameter("account", account);
        httpBuilder.addQueryParameter("third_account", account);
        httpBuilder.addQueryParameter("item_id", productId);
        httpBuilder.addQueryParameter("item_name", productName);
        httpBuilder.addQueryParameter("item_count", buyNum);//商品购买数量
        httpBuilder.addQueryParameter("item_price", itemPrice);//商品价格
        httpBuilder.addQueryParameter("total_price", totalPrice);//订单总价
        httpBuilder.addQueryParameter("cp_param", cpParam);
        // Built from TPFPay.getPayInfo when it is non-empty, then roleId is added, plus newsdk=1
        // for the GDZZ app on the VIVO channel. If getPayInfo is not valid JSON, the empty object
        // is sent without roleId.
        JSONObject extraJson = new JSONObject();
        try {
            String payInfo = TPFPay.getInstance().getPayInfo();
            if (!TextUtils.isEmpty(payInfo)) {
                extraJson = new JSONObject(payInfo);
            }
            extraJson.put("roleId", roleId);
            if (TPFSdk.getInstance().getAppID() == TPFDefine.GDZZ_APP_ID
                    && TPFSdk.getInstance().getChannelID() == TPFChannel.VIVO) {
                extraJson.put("newsdk", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpBuilder.addQueryParameter("extra", extraJson.toString());
        // These values are added with the encoded variant, so OkHttp treats them as already
        // percent-encoded, unlike the addQueryParameter values above.
        httpBuilder.addEncodedQueryParameter("user_info", TPFPay.getInstance().getPayRealNameInfo());//实名信息
        httpBuilder.addEncodedQueryParameter("device_id", TPFDevice.getUniqueDeviceId(true));
        httpBuilder.addEncodedQueryParameter("imei", TPFDevice.getImei());
        // Covers only these seven values, in this fixed key order, each pair ending with "&"
        // before sign appends the hashed key.
        String signStr = "account=" + account + "&app_id=" + tpfSdk.getAppIDEx() + "&item_id=" + productId
                + "&pay_id=" + payId + "&pf_id=" + pfId + "&pk_id=" + pkId + "&total_price=" + totalPrice + "&";
        httpBuilder.addEncodedQueryParameter("sign", sign(signStr));
        builder.url(httpBuilder.build());
        return true;
    }

    /**
     * Also reached from PayResultParse's TimeHandler for unpaid-order retries. A network failure
     * reports the order id under Extra, in the same shape as a server-side failure.
     */
    public boolean queryOrder(TPFSdkInfo info) {
        if (!info.contains("OrderId")) {
            TPFSdkInfo extra = new TPFSdkInfo();
            tpfSdk.onCommonResult(TPFCode.TPFCODE_PARAM_ERROR, "params error", "CommonEventKey_QueryOrder", extra);
            return true;
        }

        final String orderId = info.getString("OrderId");
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(payHostName + "/query_order").newBuilder();
        httpBuilder.addEncodedQueryParameter("order_id", orderId);
        // The signature covers only order_id.
        String signStr = "order_id=" + orderId + "&";
        httpBuilder.addEncodedQueryParameter("sign", sign(signStr));

        Request request = builder.url(httpBuilder.build()).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                JSONObject resultJson = new JSONObject();
                JSONObject dataObj = new JSONObject();
                try {
                    resultJson.put("OrderId", orderId);
                    dataObj.put("Extra", resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                tpfSdk.onCommonResultEx(TPFCode.TPFCODE_ORDER_QUERY_FAIL, "net err", "CommonEventKey_QueryOrder", dataObj);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String responseStr = body != null ? body.string() : "";
                TPFLog.d(TAG, "query_order resp:" + responseStr);
                PayResultParse.queryOrderResult(tpfSdk, responseStr, response.code(), orderId);
            }
        });
        return true;
    }

    /**
     * Time is sent as pre_hours, and QueryStatus defaults to "1" when it is null or empty.
     */
    public boolean queryOrderList(final TPFSdkInfo info) {
        if (!info.contains("Time") || !info.contains("UserId")) {
            TPFSdkInfo extra = new TPFSdkInfo();
            tpfSdk.onCommonResult(TPFCode.TPFCODE_PARAM_ERROR, "params error", "CommonEventKey_QueryOrderList", extra);
            return true;
        }
        String userId = info.getString("UserId");
        String time = info.getString("Time");//查询的时间段
        String queryStatus = info.getString("QueryStatus");//订单状态
        if (TextUtils.isEmpty(queryStatus))
            queryStatus = "1";
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(payHostName + "/query_order_list").newBuilder();
        httpBuilder.addEncodedQueryParameter("account", userId);
        httpBuilder.addEncodedQueryParameter("app_id", tpfSdk.getAppIDEx());
        httpBuilder.addEncodedQueryParameter("pre_hours", time);
        httpBuilder.addEncodedQueryParameter("query_status", queryStatus);
        // The signing order is app_id, account, pre_hours, query_status; it comes from this
        // string, not from the order of the URL parameters.
        String signStr = "app_id=" + tpfSdk.getAppIDEx() + "&account=" + userId +
                "&pre_hours=" + time + "&query_status=" + queryStatus + "&";
        httpBuilder.addEncodedQueryParameter("sign", sign(signStr));

        Request request = builder.url(httpBuilder.build()).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Failure passes null data, unlike queryOrder, which reports the order id.
                tpfSdk.onCommonResult(TPFCode.TPFCODE_ORDER_QUERY_FAIL, "queryOrder fail", "CommonEventKey_QueryOrderList", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String responseStr = body != null ? body.string() : "";
                TPFLog.d(TAG, "query_order_list:" + responseStr);
                PayResultParse.queryOrderListResult(tpfSdk, responseStr, response.code());
            }
        });
        return true;
    }

    /**
     * Same signing and failure pattern as queryOrder, but responses go to
     * PayResultParse.confirmOrder, and a network failure passes null data.
     */
    public boolean confirmOrder(TPFSdkInfo info) {
        if (!info.contains("OrderId")) {
            TPFSdkInfo extra = new TPFSdkInfo();
            tpfSdk.onCommonResult(TPFCode.TPFCODE_PARAM_ERROR, "params error", "CommonEventKey_ConfirmOrder", extra);
            return true;
        }

        String orderId = info.getString("OrderId");
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(payHostName + "/confirm_order").newBuilder();
        httpBuilder.addEncodedQueryParameter("order_id", orderId);
        String signStr = "order_id=" + orderId + "&";
        httpBuilder.addEncodedQueryParameter("sign", sign(signStr));

        Request request = builder.url(httpBuilder.build()).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                tpfSdk.onCommonResult(TPFCode.TPFCODE_ORDER_CONFIRM_FAIL, "confirm_order fail", "CommonEventKey_ConfirmOrder", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String responseStr = body != null ? body.string() : "";
                TPFLog.d(TAG, "confirm_order:" + responseStr);
                PayResultParse.confirmOrder(tpfSdk, responseStr, response.code());
            }
        });
        return true;
    }

    /**
     * Computes MD5(param + MD5(privateKey)). For example, "order_id=42&" is hashed after the MD5
     * string of the configured key is appended to it.
     */
    private String sign(String param) {
        String key = EncryptUtils.encryptMD5ToString(privateKey);
        param = param + key;
        return EncryptUtils.encryptMD5ToString(param);
    }

}
