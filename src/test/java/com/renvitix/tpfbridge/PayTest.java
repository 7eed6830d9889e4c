/*
 * Runs MainActivity's pre-pay, Xiaomi payment, order query, confirm and list calls against the
 * local pay server and the Xiaomi payment stub. Each test starts with prePay, which places an
 * order and returns the server's order id. Only the AutoPay 1 tests expect an OnPayResult from the
 * payment stub; the AutoPay 0 tests drive the order with server.markPaid and the query and confirm
 * calls. Answers reach Unity as OnCommonResult, OnCommonResultEx or OnPayResult, and
 * awaitMessage's index counts them by name.
 */
package com.renvitix.tpfbridge;

import static org.junit.Assert.assertEquals;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.net.pay.TPFSinglePay;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Jobs 7 to 10: pre-pay and Xiaomi payment, order query, confirm and list, from MainActivity.
 */
public class PayTest extends AppTestBase {

    /**
     * Left without its closing brace so callers can append an AutoPay field or just close it; the
     * Amount and Price of 600 reach the payment stub as 6.
     */
    private static final String ORDER = "{\"ProductName\":\"Gold\",\"ProductId\":\"gold_60\",\"ProductDesc\":\"60 gold\","
            + "\"Amount\":\"600\",\"Price\":\"600\",\"BuyNum\":\"1\",\"CpExtra\":\"cp-7\",\"NotifyUrl\":\"\",\"RoleId\":\"r9\"";

    /** Places an order; returns its id. */
    private String prePay(String autoPay) throws Exception {
        activity.prePay(ORDER + ",\"AutoPay\":\"" + autoPay + "\"}");
        JSONObject result = awaitMessage("OnCommonResultEx");
        assertEquals(47, result.getInt("code"));
        assertEquals("CommonEventKey_PrePay", result.getString("eventKey"));
        return result.getJSONObject("data").getJSONObject("Extra").getString("OrderId");
    }

    /**
     * Wraps an id in the JSON argument that queryOrder and conﬁrmOrder take; nothing is escaped,
     * so an id must not contain quotes.
     */
    private static String orderId(String orderId) {
        return "{\"OrderId\":\"" + orderId + "\"}";
    }

    @Test
    public void prePayWithAutoPayGoesToXiaomiPaymentWhichAnswersUnpaid() throws Exception {
        String orderId = prePay("1");
        JSONObject result = awaitMessage("OnPayResult");
        assertEquals(11, result.getInt("code"));
        assertEquals(orderId, result.getJSONObject("data").getString("OrderId"));
        assertEquals(orderId, MiCommplatform.getInstance().getLastBuyInfo().getCpOrderId());
        assertEquals(6, MiCommplatform.getInstance().getLastBuyInfo().getAmount());
        assertEquals("cp-7", MiCommplatform.getInstance().getLastBuyInfo().getCpUserInfo());
        assertEquals("tpf_pay_fail", awaitEvent("user_event").getJSONObject("context").getString("eventType"));
    }

    @Test
    public void aPaymentThatGoesThroughAnswersPaid() throws Exception {
        MiCommplatform.getInstance().answerNextPay(0);
        String orderId = prePay("1");
        JSONObject data = awaitMessage("OnPayResult").getJSONObject("data");
        assertEquals(orderId, data.getString("OrderId"));
        assertEquals("gold_60", data.getString("ProductId"));
        assertEquals("600", data.getString("Amount"));
        // The RoleId in the answer is asserted as 0, even though the order sent r9.
        assertEquals("0", data.getString("RoleId"));
        assertEquals(10, awaitMessage("OnPayResult").getInt("code"));
    }

    @Test
    public void prePayNeedsProductAndAmount() throws Exception {
        // With no Amount or Price the call is refused with -4 on OnCommonResult, the method
        // without Ex.
        activity.prePay("{\"ProductName\":\"Gold\",\"ProductId\":\"gold_60\",\"ProductDesc\":\"60 gold\"}");
        JSONObject result = awaitMessage("OnCommonResult");
        assertEquals(-4, result.getInt("code"));
        assertEquals("CommonEventKey_PrePay", result.getString("eventKey"));
    }

    @Test
    public void aPrePayThePayServerRefusesFails() throws Exception {
        // TPFSinglePay is rebuilt after the key change so that it uses the wrong key; the pay
        // server then refuses, giving SdkErrCode 2 and a tpf_order_fail event.
        TPFSdk.getInstance().getTpfConfig().put("tpf_pt_key", "not-the-key");
        resetSingleton(TPFSinglePay.class);
        activity.prePay(ORDER + "}");
        JSONObject result = awaitMessage("OnCommonResult");
        assertEquals(48, result.getInt("code"));
        assertEquals("2", result.getJSONObject("data").getString("SdkErrCode"));
        assertEquals("tpf_order_fail", awaitEvent("user_event").getJSONObject("context").getString("eventType"));
    }

    @Test
    public void queryOrderAnswersTheOrdersStatus() throws Exception {
        String orderId = prePay("0");
        server.markPaid(orderId);
        activity.queryOrder(orderId(orderId));
        // Index 2, because the first OnCommonResultEx is prePay's own.
        JSONObject result = awaitMessage("OnCommonResultEx", 2);
        assertEquals(49, result.getInt("code"));
        JSONObject order = result.getJSONObject("data").getJSONObject("Extra");
        assertEquals(orderId, order.getString("OrderId"));
        assertEquals("1", order.getString("Status"));
        assertEquals("gold_60", order.getString("ProductId"));

        activity.queryOrder(orderId("unknown"));
        // An unknown id answers 50, and an argument without OrderId is refused with -4.
        assertEquals(50, awaitMessage("OnCommonResultEx", 3).getInt("code"));
        activity.queryOrder("{}");
        assertEquals(-4, awaitMessage("OnCommonResult").getInt("code"));
    }

    @Test
    public void anUnpaidOrderIsAskedAgainTwiceBeforeTheAnswer() throws Exception {
        String orderId = prePay("0");
        activity.queryOrder(orderId(orderId));
        // A second of real time plus idle shows that the unpaid order gets no answer at once.
        Thread.sleep(1000);
        idle();
        assertEquals("no answer yet: the unpaid order is asked again", 1, countMessages("OnCommonResultEx"));
        // Up to 20 steps of 2 simulated seconds let the repeated queries run until the answer
        // arrives.
        for (int i = 0; i < 20 && countMessages("OnCommonResultEx") < 2; i++) {
            advance(2000);
            Thread.sleep(200);
            idle();
        }
        JSONObject result = awaitMessage("OnCommonResultEx", 2);
        assertEquals("0", result.getJSONObject("data").getJSONObject("Extra").getString("Status"));
    }

    /**
     * Counts the recorded messages for one Unity method without waiting.
     */
    private int countMessages(String method) {
        int count = 0;
        for (String[] message : messages()) {
            count += message[1].equals(method) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void confirmOrderDeliversAPaidOrder() throws Exception {
        String orderId = prePay("0");
        // An unpaid order answers 52; once it is marked paid it answers 51, and a later query
        // shows status 2.
        activity.conﬁrmOrder(orderId(orderId));
        assertEquals(52, awaitMessage("OnCommonResult").getInt("code"));

        server.markPaid(orderId);
        activity.conﬁrmOrder(orderId(orderId));
        JSONObject result = awaitMessage("OnCommonResult", 2);
        assertEquals(51, result.getInt("code"));
        assertEquals(orderId, result.getJSONObject("data").getJSONObject("Extra").getString("OrderId"));
        activity.queryOrder(orderId(orderId));
        assertEquals("2", awaitMessage("OnCommonResultEx", 2).getJSONObject("data").getJSONObject("Extra").getString("Status"));

        activity.conﬁrmOrder("{}");
        assertEquals(-4, awaitMessage("OnCommonResult", 3).getInt("code"));
    }

    @Test
    public void queryOrderListAnswersTheAccountsOrders() throws Exception {
        String orderId = prePay("0");
        String userId = TPFLogin.getInstance().getUserId();
        // Time is required: the same call without it gets -4.
        activity.queryOrderList("{\"UserId\":\"" + userId + "\",\"Time\":\"1\"}");
        JSONObject result = awaitMessage("OnCommonResultEx", 2);
        assertEquals(49, result.getInt("code"));
        assertEquals("CommonEventKey_QueryOrderList", result.getString("eventKey"));
        JSONArray orders = result.getJSONObject("data").getJSONArray("Extra");
        boolean listed = false;
        // Only the presence of the new order is checked, not the length of the list.
        for (int i = 0; i < orders.length(); i++) {
            listed |= orders.getJSONObject(i).getString("OrderId").equals(orderId);
        }
        assertEquals(true, listed);

        activity.queryOrderList("{\"UserId\":\"" + userId + "\"}");
        assertEquals(-4, awaitMessage("OnCommonResult").getInt("code"));
    }
}
