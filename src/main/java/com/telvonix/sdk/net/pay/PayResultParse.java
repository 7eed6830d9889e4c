/*
 * Turns raw pay-server JSON responses into TPFSdk result callbacks for prepay, single order query,
 * order list query and order confirmation. Each parser treats a response as a success only when
 * the HTTP status is 200 and "retcode" is 0, and it renames server fields such as order_id and
 * item_name to SDK keys such as OrderId and ProductName. A single-order query that finds an unpaid
 * order is re-issued two seconds later through a main-looper Handler, at most twice per order id,
 * with the counts kept in a static concurrent map. The Handler calls TPFSinglePay.queryOrder,
 * whose response comes back here. A body that fails to parse as JSON is only logged, and no
 * callback fires.
 */
package com.telvonix.sdk.net.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPluginPay;
import com.telvonix.sdk.util.TPFLog;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayResultParse {
    /**
     * Maps each order id to the number of delayed re-queries already scheduled for it; the entry
     * is removed once that order's result is reported.
     */
    private static ConcurrentHashMap<String, Integer> queryOrderRetryMap = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so the delayed re-queries are started on the main thread whichever
     * OkHttp thread scheduled them.
     */
    private static TimeHandler sTimeHandler = new TimeHandler(Looper.getMainLooper());

    /**
     * On success this reports the order id and the server's "extra" under Extra. When autoPay is
     * "1", it then launches a payment on the main thread: payMethod "1" goes to payWechat, "2" to
     * payAli, and any other value to TPFPay.pay.
     */
    static void prePayResult(final TPFSdk tpfSdk, String payResult, final String autoPay, int httpCode,
                             final String payMethod) {
        try {
            JSONObject jsonObject = new JSONObject(payResult);
            // The default of -1 makes a missing retcode count as a failure here, whereas the other
            // parsers use optInt's default of 0.
            final int retCode = jsonObject.optInt("retcode", -1);
            if (httpCode == 200 && retCode == 0) {
                JSONObject resultJson = new JSONObject();
                JSONObject extraJson = new JSONObject();
                extraJson.put("OrderId", jsonObject.optString("order_id"));
                final String extra = jsonObject.optString("extra");
                extraJson.put("Extra", extra);
                resultJson.put("Extra", extraJson);

                // The prepay success callback is sent before any auto-pay runs, so listeners get
                // the order id whether or not a payment is launched.
                tpfSdk.onCommonResultEx(TPFCode.TPFCODE_PREPAY_SUCCESS, "success", "CommonEventKey_PrePay", resultJson);
                if ("1".equals(autoPay)) {
                    TPFSdk.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("1".equals(payMethod) || "2".equals(payMethod)) {
                                try {
                                    // SdkExtra is added only for the two plugin methods, on the
                                    // main thread and just before payInfo is built. The plugin
                                    // payload therefore carries OrderId, Extra and SdkExtra.
                                    extraJson.put("SdkExtra", extra);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            TPFSdkInfo payInfo = new TPFSdkInfo(extraJson.toString());
                            if ("1".equals(payMethod)) {
                                TPFPluginPay.getInstance().payWechat(payInfo);
                            } else if ("2".equals(payMethod)) {
                                TPFPluginPay.getInstance().payAli(payInfo);
                            } else {
                                TPFPay.getInstance().pay(payInfo);
                            }
                        }
                    });
                }
            } else {
                // HTTP 200 with retcode 9 gives TPFCODE_PAY_UNDER_16 and SdkErrCode "9"; HTTP 500
                // gives TPFCODE_PREPAY_FAIL whatever the retcode is.
                int code = getErrCode(httpCode, retCode);
                TPFSdkInfo extra = new TPFSdkInfo();
                extra.put("SdkErrMsg", "fail");
                extra.put("SdkErrCode", Integer.toString(retCode));
                tpfSdk.onCommonResult(code, "fail", "CommonEventKey_PrePay", extra);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "prePay result parse error");
            e.printStackTrace();
        }
    }

    /**
     * On success, an unpaid order may be handed to retryQueryOrder and not reported yet; otherwise
     * the order is converted by parseOrderJson. On failure only the order id is reported, with the
     * server's msg.
     */
    static void queryOrderResult(TPFSdk tpfSdk, String orderResult, int httpCode, String orderId) {
        try {
            JSONObject jsonObject = new JSONObject(orderResult);
            int retCode = jsonObject.optInt("retcode");
            String msg = jsonObject.optString("msg");
            if (httpCode == 200 && retCode == 0) {
                JSONObject orderJson = jsonObject.optJSONObject("order");
                // A true result means a re-query has been scheduled, so the caller hears about
                // this order only from that later query.
                if (retryQueryOrder(orderId, orderJson.optInt("status")))
                    return;

                JSONObject dataObj = new JSONObject();
                dataObj.put("Extra", parseOrderJson(orderJson));
                tpfSdk.onCommonResultEx(TPFCode.TPFCODE_ORDER_QUERY_SUCCESS, msg, "CommonEventKey_QueryOrder", dataObj);
            } else {
                JSONObject resultJson = new JSONObject();
                JSONObject dataObj = new JSONObject();
                try {
                    resultJson.put("OrderId", orderId);
                    dataObj.put("Extra", resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tpfSdk.onCommonResultEx(TPFCode.TPFCODE_ORDER_QUERY_FAIL, msg, "CommonEventKey_QueryOrder", dataObj);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "queryOrder result parse error");
            e.printStackTrace();
        }
    }

    /**
     * Trace for one order with status 0: the first call finds no entry, stores 1 and schedules a
     * re-query; the second stores 2 and schedules again; the third sees 2, which is not below 2,
     * so it removes the entry and returns false. An unpaid order is therefore reported after three
     * queries in total. Any non-zero status clears the entry and returns false at once.
     */
    private static boolean retryQueryOrder(String orderId, int status) {
        if (status == 0) {//未支付
            Integer count = queryOrderRetryMap.get(orderId);
            if (count == null)
                count = 0;
            if (count < 2) {
                queryOrderRetryMap.put(orderId, ++count);
                Message msg = Message.obtain();
                msg.obj = orderId;
                // The message carries only the order id, which TimeHandler reads back as a String
                // after the 2000 ms delay.
                sTimeHandler.sendMessageDelayed(msg, 2 * 1000);
                return true;
            }
        }
        queryOrderRetryMap.remove(orderId);
        return false;
    }

    /**
     * A missing "order" array still succeeds, with an empty Extra array. On failure the callback
     * gets null data, not an order-id payload as in queryOrderResult.
     */
    static void queryOrderListResult(TPFSdk tpfSdk, String orderListResult, int httpCode) {
        try {
            JSONObject jsonObject = new JSONObject(orderListResult);
            int retCode = jsonObject.optInt("retcode");
            String msg = jsonObject.optString("msg");
            if (httpCode == 200 && retCode == 0) {
                JSONArray orderList = jsonObject.optJSONArray("order");
                JSONObject resultJson = new JSONObject();

                JSONArray extraArray = new JSONArray();
                // The null check sits in the loop condition, so a missing array skips the loop
                // rather than throwing.
                for (int i = 0; orderList != null && i < orderList.length(); i++) {
                    extraArray.put(parseOrderJson(orderList.getJSONObject(i)));
                }
                resultJson.put("Extra", extraArray);
                tpfSdk.onCommonResultEx(TPFCode.TPFCODE_ORDER_QUERY_SUCCESS, msg, "CommonEventKey_QueryOrderList", resultJson);
            } else {
                tpfSdk.onCommonResult(TPFCode.TPFCODE_ORDER_QUERY_FAIL, msg, "CommonEventKey_QueryOrderList", null);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "queryOrderList result parse error");
            e.printStackTrace();
        }
    }

    /**
     * Missing string fields become empty strings through optString. Status collapses to three
     * values: status 0 gives "0"; otherwise can_send 1 gives "1", and anything else gives "2". For
     * example, status 1 with can_send 0 yields "2", and a missing status counts as 0.
     */
    private static JSONObject parseOrderJson(JSONObject orderJson) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderId", orderJson.optString("order_id"));
        jsonObject.put("ProductName", orderJson.optString("item_name"));
        jsonObject.put("ProductId", orderJson.optString("item_id"));
        jsonObject.put("Amount", orderJson.optString("total_price"));
        jsonObject.put("Price", orderJson.optString("item_price"));
        jsonObject.put("BuyNum", orderJson.optString("item_count"));
        jsonObject.put("CpExtra", orderJson.optString("cp_param"));
        int status = orderJson.optInt("status");
        int canSend = orderJson.optInt("can_send");
        if (status == 0) {//未支付
            jsonObject.put("Status", "0");
        } else if (canSend == 1) {
            jsonObject.put("Status", "1");//已支付，但未发货
        } else {//已发货
            jsonObject.put("Status", "2");
        }
        return jsonObject;
    }

    /**
     * Extra is added only when the response has an "order" object; without one the result is still
     * a success, with empty data. It carries four fields, fewer than parseOrderJson produces.
     */
    static void confirmOrder(TPFSdk tpfSdk, String responseStr, int httpCode) {
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            int retCode = jsonObject.optInt("retcode");
            String msg = jsonObject.optString("msg");
            if (httpCode == 200 && retCode == 0) {
                TPFSdkInfo dataInfo = new TPFSdkInfo();
                JSONObject dataJson = jsonObject.optJSONObject("order");
                if (dataJson != null) {
                    JSONObject extraJson = new JSONObject();
                    extraJson.put("OrderId", dataJson.optString("order_id"));
                    extraJson.put("ProductName", dataJson.optString("item_name"));
                    extraJson.put("ProductId", dataJson.optString("item_id"));
                    extraJson.put("Amount", dataJson.optString("total_price"));
                    dataInfo.put("Extra", extraJson);
                }
                tpfSdk.onCommonResult(TPFCode.TPFCODE_ORDER_CONFIRM_SUCCESS, msg, "CommonEventKey_ConfirmOrder", dataInfo);
            } else {
                tpfSdk.onCommonResult(TPFCode.TPFCODE_ORDER_CONFIRM_FAIL, msg, "CommonEventKey_ConfirmOrder", null);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "confirmOrder result parse error");
            e.printStackTrace();
        }
    }

    /**
     * A non-200 HTTP status gives TPFCODE_PREPAY_FAIL before the retcode is looked at. Retcodes 8
     * to 13 each map to their own code, and every other retcode also gives TPFCODE_PREPAY_FAIL.
     */
    private static int getErrCode(int httpCode, int retCode) {
        int code;
        if (httpCode != 200)
            code = TPFCode.TPFCODE_PREPAY_FAIL;
        else {
            switch (retCode) {
                case 8:
                    code = TPFCode.TPFCODE_PAY_UNDER_8;
                    break;
                case 9:
                    code = TPFCode.TPFCODE_PAY_UNDER_16;
                    break;
                case 10:
                    code = TPFCode.TPFCODE_PAY_UNDER_18;
                    break;
                case 11:
                    code = TPFCode.TPFCODE_PAY_UNDER_200;
                    break;
                case 12:
                    code = TPFCode.TPFCODE_PAY_UNDER_400;
                    break;
                case 13:
                    code = TPFCode.TPFCODE_PAY_UNKNOWN;
                    break;
                default:
                    code = TPFCode.TPFCODE_PREPAY_FAIL;
            }
        }
        return code;
    }

    /**
     * Runs on the main looper and rebuilds a query that holds only OrderId. Its response returns
     * to queryOrderResult, which completes the retry loop.
     */
    private static class TimeHandler extends Handler {
        TimeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            String orderId = (String) msg.obj;
            TPFSdkInfo info = new TPFSdkInfo();
            info.put("OrderId", orderId);
            TPFSinglePay.getInstance().queryOrder(info);
        }
    }

}
