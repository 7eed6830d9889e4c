/*
 * Calls XiaoMiSDK.pay directly with a hand-built order. It checks the MiBuyInfo that the Xiaomi
 * stub receives and the OnPayResult code each payment answer maps to.
 */
package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;

import com.renvitix.tpfbridge.AppTestBase;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Test;

/**
 * XiaoMiSDK.pay: the order as Xiaomi's payment gets it, and the payment's answers as TPF results.
 */
public class XiaoMiSDKPayTest extends AppTestBase {

    /** An order as the pre-pay hands it on: the server's extra inside Extra. */
    private static TPFSdkInfo order() {
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("OrderId", "o-1");
        // Amount 650 with BuyNum 3: paying by amount, the stub gets 6 with the remainder below 100
        // dropped; paying by product, it gets gold_60, count 3 and amount 0.
        info.put("Extra", "{\"ProductId\":\"gold_60\",\"Amount\":\"650\",\"BuyNum\":\"3\",\"CpExtra\":\"cp\"}");
        return info;
    }

    @Test
    public void paysByAmountOrByProductAsConfigured() {
        XiaoMiSDK.getInstance().pay(order());
        MiBuyInfo byAmount = MiCommplatform.getInstance().getLastBuyInfo();
        assertEquals(6, byAmount.getAmount());
        assertEquals("cp", byAmount.getCpUserInfo());
        assertEquals(null, byAmount.getProductCode());

        TPFSdkInfo config = TPFSdk.getInstance().getTpfConfig();
        config.put("Xiaomi_PayMethod", "2");
        // Init runs again so that the new Xiaomi_PayMethod takes effect.
        XiaoMiSDK.getInstance().init(config, TPFSdk.getInstance().getApplication());
        XiaoMiSDK.getInstance().pay(order());
        MiBuyInfo byProduct = MiCommplatform.getInstance().getLastBuyInfo();
        assertEquals("gold_60", byProduct.getProductCode());
        assertEquals(3, byProduct.getCount());
        assertEquals(0, byProduct.getAmount());
    }

    @Test
    public void paymentAnswersMapToPayResults() throws Exception {
        // Each pair is the stub's next payment answer and the code Unity must get; the index i + 1
        // waits for that payment's own OnPayResult.
        int[][] cases = {{0, 10}, {-18005, 10}, {-18003, 11}, {-18004, 10082}, {-18006, 35}, {-1, 11}};
        for (int i = 0; i < cases.length; i++) {
            MiCommplatform.getInstance().answerNextPay(cases[i][0]);
            XiaoMiSDK.getInstance().pay(order());
            assertEquals(cases[i][1], awaitMessage("OnPayResult", i + 1).getInt("code"));
        }
    }
}
