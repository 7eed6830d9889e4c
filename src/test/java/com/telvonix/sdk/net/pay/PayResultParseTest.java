/*
 * Feeds raw server bodies and HTTP statuses to PayResultParse's static parsers and checks the
 * Unity result codes they send.
 */
package com.telvonix.sdk.net.pay;

import static org.junit.Assert.assertEquals;

import com.renvitix.tpfbridge.AppTestBase;
import com.telvonix.sdk.TPFSdk;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The pay server's answers as Unity sees them.
 */
public class PayResultParseTest extends AppTestBase {

    @Test
    public void refusalCodesMapToTheirResults() throws Exception {
        // Pairs of a body retcode and the expected code, all sent with status 200.
        int[][] cases = {{8, 10083}, {9, 10084}, {10, 10085}, {11, 10086}, {12, 10087}, {13, 10088}, {14, 48}};
        for (int i = 0; i < cases.length; i++) {
            PayResultParse.prePayResult(TPFSdk.getInstance(), "{\"retcode\":" + cases[i][0] + "}", "0", 200, null);
            assertEquals(cases[i][1], awaitMessage("OnCommonResult", i + 1).getInt("code"));
        }
        // With status 502 the same retcode 8 gives 48 instead of 10083, so a failing status
        // outranks the body.
        PayResultParse.prePayResult(TPFSdk.getInstance(), "{\"retcode\":8}", "0", 502, null);
        assertEquals(48, awaitMessage("OnCommonResult", cases.length + 1).getInt("code"));
    }

    @Test
    public void anOrderListWithoutOrdersIsEmpty() throws Exception {
        // A success body with no order field gives code 49 and an empty Extra array.
        PayResultParse.queryOrderListResult(TPFSdk.getInstance(), "{\"retcode\":0,\"msg\":\"success\"}", 200);
        JSONObject result = awaitMessage("OnCommonResultEx");
        assertEquals(49, result.getInt("code"));
        assertEquals(0, result.getJSONObject("data").getJSONArray("Extra").length());
    }
}
