/*
 * Exercises MainActivity's login, logout, real-name and user-protocol calls against the Xiaomi
 * login stub and the local login server, over both the direct route and the proxy route. Each test
 * sets the stub's next answer or a config value, triggers the call, then waits for the matching
 * Unity message and data-server event. Earlier messages stay recorded, so awaitMessage's count
 * argument picks the nth message of that name.
 */
package com.renvitix.tpfbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvonix.sdk.TPFSdk;
import com.sun.net.httpserver.HttpServer;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFDevice;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Jobs 3, 5, 6, 11 and 18: login, real-name, logout and the user protocol, from MainActivity.
 */
public class LoginTest extends AppTestBase {

    /**
     * Counter appended to generated uids so that two logins close in time still get different
     * accounts; it is static, so it keeps counting across tests in one JVM.
     */
    private static int nextUid = 0;

    /** Signs in as a Xiaomi account that the server has not seen yet; returns the Unity message. */
    private JSONObject loginNewAccount() throws Exception {
        // The uid is 39, then up to eight digits of nanoTime, then the counter: nanoTime ending
        // 12345678 with counter 0 gives 39123456780.
        MiCommplatform.getInstance().answerNextLogin(0, "39" + System.nanoTime() % 100000000 + nextUid++);
        activity.login("");
        return awaitMessage("OnLoginResult");
    }

    /** Switches the login route, as the shipped config's login_proxy would. */
    private static void useLoginProxy() throws Exception {
        // The config change goes in before the reset so that the TPFLogin created afterwards reads
        // the proxy route.
        TPFSdk.getInstance().getTpfConfig().put("login_proxy", "1");
        resetSingleton(TPFLogin.class);
    }

    @Test
    public void loginAuthenticatesTheXiaomiAccountAtTheLoginServer() throws Exception {
        JSONObject result = loginNewAccount();
        assertEquals(4, result.getInt("code"));
        JSONObject user = result.getJSONObject("data").getJSONObject("Extra");
        assertEquals(TPFLogin.getInstance().getUserId(), user.getString("UserId"));
        assertEquals(TPFLogin.getInstance().getToken(), user.getString("Token"));
        // A new account's first login must not flag NewAccount in data, while the server records a
        // register event carrying the channel uid.
        assertFalse(result.getJSONObject("data").has("NewAccount"));
        assertEquals(user.getString("ChannelUid"), awaitEvent("register").getJSONObject("context").getString("account"));
        awaitEvent("login");
        awaitEvent("login_track");
    }

    @Test
    public void cancelledOrFailedSignInEndsTheLogin() throws Exception {
        // Stub answers -12 and -102 end the login with different codes, 7 and 5; the second result
        // is awaited as the second OnLoginResult.
        MiCommplatform.getInstance().answerNextLogin(-12, null);
        activity.login("");
        assertEquals(7, awaitMessage("OnLoginResult").getInt("code"));
        MiCommplatform.getInstance().answerNextLogin(-102, null);
        activity.login("");
        assertEquals(5, awaitMessage("OnLoginResult", 2).getInt("code"));
    }

    @Test
    public void aWrongSignIsRefusedByTheLoginServer() throws Exception {
        // With a different app key the login server refuses the request: the login fails with 5
        // and SdkErrCode 1001.
        TPFSdk.getInstance().getTpfConfig().put("tpf_login_app_key", "not-the-key");
        resetSingleton(TPFLogin.class);
        JSONObject result = loginNewAccount();
        assertEquals(5, result.getInt("code"));
        assertEquals("1001", result.getJSONObject("data").getString("SdkErrCode"));
    }

    /** Points both login routes at a server that gives every request that answer. */
    private static void loginServerAnswers(String answer) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // URLs.
        HttpServer odd = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets status 200 with the same fixed body, whatever was asked.
        odd.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        odd.start();
        // The chained assignment points both the direct host and the proxy host at this server.
        TPFUrl.Host.TPF_LOGIN_AUTH = TPFUrl.Host.TPF_PROXY = "http://127.0.0.1:" + odd.getAddress().getPort();
    }

    @Test
    public void repliesWithoutMetaOrDataFailTheLogin() throws Exception {
        // An empty object fails on the direct route and then on the proxy route; a meta with
        // errCode 0 but no data fails as well.
        loginServerAnswers("{}");
        assertEquals(5, loginNewAccount().getInt("code"));
        useLoginProxy();
        activity.login("");
        assertEquals(5, awaitMessage("OnLoginResult", 2).getInt("code"));
        loginServerAnswers("{\"meta\":{\"errCode\":0}}");
        activity.login("");
        assertEquals(5, awaitMessage("OnLoginResult", 3).getInt("code"));
    }

    @Test
    public void theProxyRouteLogsInQueriesRealNameAndAgrees() throws Exception {
        useLoginProxy();
        JSONObject result = loginNewAccount();
        assertEquals(4, result.getInt("code"));
        String userId = result.getJSONObject("data").getString("UserId");
        assertEquals(userId, TPFLogin.getInstance().getUserId());
        awaitEvent("register");

        // With a proxy user logged in, the real-name query and the protocol agreement each answer
        // Unity on their own method.
        activity.queryRealName("{}");
        assertEquals(10062, awaitMessage("OnRealNameVerifyEx").getInt("code"));

        TPFSdkInfo protocol = new TPFSdkInfo();
        protocol.put("userId", userId);
        protocol.put("token", TPFLogin.getInstance().getToken());
        TPFLogin.getInstance().agreeProtocol(protocol);
        assertEquals(10140, awaitMessage("OnUserProtoColResult").getInt("code"));
    }

    @Test
    public void realNameVerifyIsNotOfferedByXiaomi() throws Exception {
        activity.realNameVerify("{}");
        assertEquals(10064, awaitMessage("OnRealNameVerify").getInt("code"));
    }

    @Test
    public void queryRealNameAnswersTheAccountsRealNameData() throws Exception {
        // A fixed uid for which the test server holds a real-name record, unlike the generated
        // ones.
        MiCommplatform.getInstance().answerNextLogin(0, "3150000002");
        activity.login("");
        awaitMessage("OnLoginResult");
        activity.queryRealName("{}");
        JSONObject result = awaitMessage("OnRealNameVerifyEx");
        assertEquals(10062, result.getInt("code"));
        JSONObject data = result.getJSONObject("data");
        assertEquals("15", data.getString("Age"));
        assertEquals("1", data.getString("Status"));
        assertEquals("Chen Xiao", data.getString("RealName"));
        assertEquals("110101201101015678", data.getString("IdCard"));
        assertEquals("1", data.getString("CardType"));
        assertEquals("5400", data.getString("LeftTime"));

        // An unknown userId answers on OnRealNameVerify, not on the Ex method.
        activity.queryRealName("{\"userId\":\"nobody\"}");
        assertEquals(10063, awaitMessage("OnRealNameVerify").getInt("code"));
    }

    @Test
    public void logoutFallsBackToTheDeviceId() throws Exception {
        loginNewAccount();
        activity.logout();
        assertEquals(8, awaitMessage("OnLogoutResult").getInt("code"));
        assertEquals(TPFDevice.getUniqueDeviceId(true), TPFLogin.getInstance().getUserId());
        // Polls the server's events up to 200 times at 20 ms intervals, about four seconds, and
        // scans them all each round, since the report comes from a background send.
        boolean logoutReported = false;
        for (int i = 0; i < 200 && !logoutReported; i++) {
            for (JSONObject event : server.events()) {
                logoutReported |= event.getString("event").equals("login") && event.getJSONObject("context").getInt("type") == 1;
            }
            Thread.sleep(20);
        }
        assertTrue("the logout reaches the data server as a login event of type 1", logoutReported);
    }

    @Test
    public void agreeProtocolNeedsTheUsersToken() throws Exception {
        loginNewAccount();
        TPFSdkInfo protocol = new TPFSdkInfo();
        protocol.put("userId", TPFLogin.getInstance().getUserId());
        protocol.put("token", TPFLogin.getInstance().getToken());
        TPFLogin.getInstance().agreeProtocol(protocol);
        assertEquals(10140, awaitMessage("OnUserProtoColResult").getInt("code"));

        // The same info with only the token changed must be refused.
        protocol.put("token", "stale");
        TPFLogin.getInstance().agreeProtocol(protocol);
        assertEquals(10141, awaitMessage("OnUserProtoColResult", 2).getInt("code"));
    }
}
