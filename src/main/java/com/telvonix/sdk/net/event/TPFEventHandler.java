/*
 * Reports analytics events as signed JSON POSTs and later resends the failed ones in bulk.
 * reportEvent builds each body with eventBody, which adds common app fields and a context from
 * generateEventObject; that context gets event-specific fields, then user and device fields from
 * baseEventParam. eventHeader signs the serialized body. Failed non-heartbeat events are kept in
 * mFailList, and reportBatchEvent sends a snapshot of that list as one JSON array and removes the
 * snapshot once any response arrives. Login and logout events also set mLoginFlag and start or
 * stop the heartbeat through TPFEventAgent.
 */
package com.telvonix.sdk.net.event;

import android.app.Activity;
import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.bean.GameInfo;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  数据上报
 *
 */
public class TPFEventHandler {
    private static final String TAG = "TPF_Event";
    /**
     * Vector's methods are synchronized, which matters because OkHttp callback threads add and
     * remove entries while other threads read the list.
     */
    private Vector<JSONObject> mFailList;
    private final String appId;
    private final String channelId;
    private final String appKey;
    private final String adChannelId;
    private OkHttpClient client;
    /**
     * Stays "" when the package lookup in the constructor fails.
     */
    private String version = "";
    private boolean mLoginFlag;
    private GameInfo mGameInfo;

    public TPFEventHandler(Activity activity) {
        TPFSdk inst = TPFSdk.getInstance();
        appId = inst.getAppIDEx();
        // This key is used only as the appKey term in eventHeader's MD5 plain text.
        appKey = inst.getTpfSdkConfigParam("tpf_event_report_app_key");//MD5签名密钥
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        channelId = inst.getChannelIDEx();
        adChannelId = inst.getSubChannelID();
        mFailList = new Vector<>();
        client = OkHttpUtil.getOkHttpClient();
    }

    public void onGameInfo(TPFSdkInfo data) {
        // Created once and reused, and each call overwrites all six fields.
        if(mGameInfo == null){
            mGameInfo = new GameInfo();
        }

        String roleId = data.getString("RoleId");
        mGameInfo.roleId = (roleId == null) ? "" : roleId;
        String roleName = data.getString("RoleName");
        mGameInfo.roleName = (roleName == null) ? "" : roleName;
        String roleLevel = data.getString("RoleLevel");
        mGameInfo.roleLevel = (roleLevel == null) ? "" : roleLevel;
        String zoneId = data.getString("ServerId");
        // A missing server id becomes "0", while the other missing fields become "".
        mGameInfo.zoneId = (zoneId == null) ? "0" : zoneId;
        String zoneName = data.getString("ServerName");
        mGameInfo.zoneName = (zoneName == null) ? "" : zoneName;
        String vip = data.getString("vip");
        mGameInfo.vip = (vip == null) ? "" : vip;
    }
    public boolean isLogin(){
        return mLoginFlag;
    }

    /**
     *
     * 登录时开启心跳，登出时停止心跳
     */
    private void resolveHeartBeat(int type) {
        // Type 0 means login and any other value means logout; this is called only from
        // generateEventObject.
        mLoginFlag = type==0;
        if(mLoginFlag){
            TPFEventAgent.sendHeartBeat();
        }else{
            TPFEventAgent.stopHeart();
        }
	}

    /**
     *  心跳
     */
    public void reportHeart(){
        // Passing null info works here because the "heart" case in generateEventObject reads
        // nothing from info.
        reportEvent("heart",null);
    }

    /**
     * info may be null only for events whose case never reads it (app_start, heart, login,
     * logout); for other events the NullPointerException is caught in generateEventObject, and the
     * context then lacks the base user and device fields.
     */
    public void reportEvent(final String eventType, TPFSdkInfo info){
        final JSONObject event=eventBody(eventType,info);
        // The body is serialized once and that one string is used for both the request body and
        // the signature, so the two match.
        String jEvent=event.toString();
        MediaType json=MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(json, jEvent);

        Request request = new Request.Builder()
                .url(TPFUrl.DATA_REPORT)
                .post(requestBody)
                .headers(Headers.of(eventHeader(jEvent)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                //将上报失败的数据放进缓存队列
                if(!"heart".equals(eventType)){
                    mFailList.add(event);
                }
            }

            @Override
            public void onResponse(Call call, Response response){
                // Any HTTP response, even an error status, counts as delivered; only network
                // failures put an event in the retry cache.
                TPFLog.d(TAG, eventType +",respCode:"+response.code());
                response.close();
            }
        });
    }

    public void reportBatchEvent(){
        if(mFailList.isEmpty()){
            return;
        }

        JSONArray jCache = new JSONArray();
        // Takes a snapshot so that events which fail while this batch is in flight stay in the
        // list; removeAll later matches by identity, because JSONObject keeps Object's equals.
        final List<JSONObject> sent = new ArrayList<>(mFailList);
        for(JSONObject obj : sent){
            jCache.put(obj);
        }

        final String jreportData= jCache.toString();
        TPFLog.d(TAG,"reportBatchEvent:"+ jreportData);
        MediaType json=MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(json, jreportData);

        Request request = new Request.Builder()
                .url(TPFUrl.DATA_BATCH_REPORT)
                .post(requestBody)
                .headers(Headers.of(eventHeader(jreportData)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the list is left as it is, so the next call resends these
                // events together with any new ones.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response){
                TPFLog.d(TAG, "batch event_resp:"+response.code());
                response.close();
                //收到响应后清除已发送的缓存数据
                mFailList.removeAll(sent);
            }
        });
    }

    /**
     * The sign is the uppercase MD5 hex of appId, json, random, timestamp and appKey, joined as
     * key=value pairs with '&'. The Authorization header repeats everything except json and
     * appKey, so the server can rebuild the plain text from the body. Example: appId=10,
     * random=-7, timestamp=1000 gives "appId=10&random=-7&timestamp=1000&sign=<HEX>". random
     * covers the whole int range, so it can be negative.
     */
    private HashMap<String,String> eventHeader(String jEvent){
        // A new random int per request acts as a nonce and can be negative.
        int random=new Random().nextInt();
        long timestamp=System.currentTimeMillis();
        String md5Plain="appId="+appId
                +"&json="+jEvent
                +"&random="+random
                +"&timestamp="+timestamp
                +"&appKey="+appKey;
        String md5Sign = EncryptUtils.encryptMD5ToString(md5Plain).toUpperCase();
        String authorization="appId="+appId
                +"&random="+random
                +"&timestamp="+timestamp
                +"&sign="+md5Sign;
        HashMap<String,String> header=new HashMap<>();
        header.put("Authorization",authorization);
        return header;
    }

    private JSONObject eventBody(String event, TPFSdkInfo info){
        JSONObject jOb = new JSONObject();
        try {
            jOb.put("appId",appId);
            jOb.put("channelId",channelId);
            jOb.put("version", version);
            jOb.put("event",event);
            // Logout is sent with event "login" and told apart by the context, which holds type 1
            // because generateEventObject still gets "logout".
            if("logout".equals(event)){
                jOb.put("event","login");
            }
            jOb.put("source", "tpfsdk");
            // Set when the body is built; a batch resend reuses the stored object, so the original
            // time is kept.
            jOb.put("ettime", System.currentTimeMillis());
            jOb.put("sversion", "1.0.17");
            // Building the context has side effects: login and logout switch the heartbeat here,
            // before the send and whatever its result.
            jOb.put("context", generateEventObject(event,info));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jOb;
    }

    private JSONObject generateEventObject(String event,TPFSdkInfo info){
        JSONObject jEventCtx = new JSONObject();
        try {
           // Events with no matching case, and app_start or heart, get an empty context apart from
           // the base fields added after the switch.
           switch (event){
               case "app_start":
                   break;
               case "heart":
                   break;
               case "register":
                   jEventCtx.put("account",info.getString("ChannelUid"));
                   break;
               case "login":
               case "logout":
                   // Login maps to 0 and logout to 1, matching resolveHeartBeat's rule.
                   int type = event.equals("login")?0:1;
                   resolveHeartBeat(type);
                   jEventCtx.put("type",type);
                   jEventCtx.put("adId", TPFSdk.getInstance().getSubChannelID());
                   break;
               case "coin_trade":
                   jEventCtx.put("type",info.getString("TradeType"));
                   jEventCtx.put("orderId",info.getString("OrderId"));
                   jEventCtx.put("tag",info.getString("TradeTag"));
                   jEventCtx.put("free",info.getInt("Free"));
                   jEventCtx.put("acType",info.getInt("AccountType"));
                   jEventCtx.put("coinId",info.getString("CoinId"));
                   jEventCtx.put("coinAmount",info.getLong("CoinAmount"));
                   jEventCtx.put("balanceAmount",info.getLong("BalanceAmount"));
                   break;
               case "item_trade":
                   jEventCtx.put("type",info.getString("TradeType"));
                   jEventCtx.put("orderId",info.getString("OrderId"));
                   jEventCtx.put("tag",info.getString("TradeTag"));
                   jEventCtx.put("free",info.getInt("Free"));
                   jEventCtx.put("acType",info.getInt("AccountType"));
                   jEventCtx.put("itemId",info.getString("PropId"));
                   jEventCtx.put("itemAmount",info.getLong("PropAmount"));
                   break;
               case "ad":
                   jEventCtx.put("adtype",info.getString("AdType"));
                   jEventCtx.put("method","1");
                   jEventCtx.put("ad",info.getString("AdId"));
                   jEventCtx.put("adpos","0");
                   jEventCtx.put("adevent","0");
                   jEventCtx.put("adscene","0");
                   jEventCtx.put("adclient",adChannelId);
                   String adResult=info.getString("SdkErrCode");
                   // An SDK error code of "-1" is sent as "tpf_-1", and every other code passes
                   // through unchanged.
                   jEventCtx.put("adresult","-1".equals(adResult)?"tpf_-1":adResult);
                   jEventCtx.put("extra",info.getString("AdResult"));
                   break;
               case "game_quest":
                   String questId=info.getString("TaskId");
                   // TextUtils.isEmpty treats null and "" alike, so each missing quest field is
                   // sent as "0".
                   jEventCtx.put("questId", TextUtils.isEmpty(questId)?"0":questId);
                   String questType=info.getString("TaskType");
                   jEventCtx.put("questType", TextUtils.isEmpty(questType)?"0":questType);
                   String placeId=info.getString("PlaceId");
                   jEventCtx.put("placeId", TextUtils.isEmpty(placeId)?"0":placeId);
                   String placeType=info.getString("PlaceType");
                   jEventCtx.put("placeType", TextUtils.isEmpty(placeType)?"0":placeType);
                   String questStatus=info.getString("TaskResult");
                   jEventCtx.put("questStatus", TextUtils.isEmpty(questStatus)?"0":questStatus);
                   String coinId=info.getString("TaskCoinId");
                   jEventCtx.put("coinId", TextUtils.isEmpty(coinId)?"0":coinId);
                   String coinAmount=info.getString("TaskCoinAmount");
                   // A non-numeric amount throws NumberFormatException, which the outer catch
                   // takes, so the remaining quest fields and the base fields are missing from the
                   // context.
                   jEventCtx.put("coinAmount", TextUtils.isEmpty(coinAmount)?0:Integer.parseInt(coinAmount));
                   jEventCtx.put("acType", 0);
                   break;
               case "user_event":
                   jEventCtx.put("eventId", info.getString("eventId"));
                   jEventCtx.put("eventType", info.getString("eventType"));
                   jEventCtx.put("extra", info.getString("eventExtra"));
                   jEventCtx.put("str1", info.getString("eventStr1"));
                   jEventCtx.put("str2", info.getString("eventStr2"));
                   break;
               case "login_track":
                   String loginStep=info.getString("loginStep");
                   jEventCtx.put("type", 0);
                   jEventCtx.put("track", loginStep);
                   jEventCtx.put("serverId", "0");
                   jEventCtx.put("extra", info.getString("logId"));
                   jEventCtx.put("extra2", loginStep);
                   jEventCtx.put("extra3", info.getString("statusCode"));
                   jEventCtx.put("error", info.getString("SdkErrMsg"));
                   jEventCtx.put("param1", info.getString("SdkErrCode"));
                   break;
           }
           // Base fields are written after the event fields and overwrite any same key; for
           // example, login_track's serverId "0" becomes "1".
           baseEventParam(jEventCtx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jEventCtx;
    }

    /**
     * Values are read when the event is built, so userId reflects TPFLogin's state at that moment,
     * and serverId is always "1".
     */
    private void baseEventParam(JSONObject jEventCtx) throws JSONException {
        TPFLogin inst = TPFLogin.getInstance();
        jEventCtx.put("userId", inst.getUserId());
        jEventCtx.put("serverId","1");
        jEventCtx.put("deviceId", TPFDevice.getUniqueDeviceId(true));
        jEventCtx.put("deviceInfo", TPFDevice.getSystemModel());
        jEventCtx.put("osInfo", TPFDevice.getDeviceBrand());
        jEventCtx.put("androidId", TPFDevice.androidId);
        jEventCtx.put("imei", TPFDevice.getImei());
        jEventCtx.put("opInfo", "android_"+TPFDevice.getSystemVersion());
        jEventCtx.put("net", TPFDevice.getNetworkType());
    }
}
