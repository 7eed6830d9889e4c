/*
 * Sends an HTTP POST or GET asynchronously through the shared OkHttp client and reports the
 * outcome to a callback that each subclass supplies. Subclasses must give url() and callback() and
 * may override postBody(), header() and queryBody(). post() sends postBody() as a JSON body, and
 * get() appends queryBody() entries as query parameters. Both pass network errors straight to
 * callback().onFailure with code -1, and pass every HTTP response to onOkHttpResp, which decides
 * success by status code.
 */
package com.telvonix.sdk.net;

import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest {
    private static final String TAG = "TPF_Request";

    public abstract String url();

    public abstract TPFHttpCallback callback();

    /**
     * The default body is empty, so post() sends a zero-length JSON-typed body unless a subclass
     * overrides this.
     */
    public String postBody(){
        return "";
    }

    /**
     * Null means no extra headers; post() and get() both check for null before applying the map.
     */
    public Map<String,String> header(){
        return null;
    }

    public Map<String,String> queryBody(){
        return null;
    }

    public void post(){
        MediaType json=MediaType.parse("application/json; charset=utf-8");
        // header() is called after this, so a subclass that derives headers from postBody() needs
        // it to return the same string on each call.
        RequestBody requestBody = RequestBody.create(json, postBody());
        Request.Builder builder=new Request.Builder();
        Map<String, String> mapHeader = header();
        if(mapHeader!=null){
            // Headers.of throws if any key or value in the map is null, so the request then fails
            // on the calling thread before it is sent.
            builder.headers(Headers.of(mapHeader));
        }
        Request request = builder.url(url()).post(requestBody).build();
        // enqueue returns at once; both callback methods run later on an OkHttp worker thread, so
        // callback() is reached off the caller's thread.
        OkHttpUtil.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // -1 marks a network-level failure, which keeps it apart from real HTTP status
                // codes.
                callback().onFailure(-1,e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onOkHttpResp(response);
            }
        });
    }

    public void get(){
        Request.Builder builder = new Request.Builder();
        // HttpUrl.parse returns null for a malformed or non-http(s) URL, and this failure is
        // reported right away on the calling thread.
        HttpUrl httpUrl = HttpUrl.parse(url());
        if(httpUrl == null){
            callback().onFailure(-1,"url is invalid");
            return;
        }

        HttpUrl.Builder httpBuilder = httpUrl.newBuilder();
        Map<String, String> params = queryBody();
        if(params!=null){
            for (Map.Entry<String, String> entry:params.entrySet()){
                // Entries are added after any query already in url(), and addQueryParameter
                // percent-encodes each key and value.
                httpBuilder.addQueryParameter(entry.getKey(),entry.getValue());
            }
        }

        Map<String, String> mapHeader = header();
        if(mapHeader!=null){
            builder.headers(Headers.of(mapHeader));
        }
        Request request = builder.url(httpBuilder.build()).get().build();
        OkHttpUtil.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback().onFailure(-1,e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onOkHttpResp(response);
            }
        });
    }

    /**
     * Success means a 2xx status; for example, a 404 takes the else branch and calls
     * onFailure(404, message). string() reads the whole body and closes it, and the failure branch
     * closes the response itself.
     */
    private void onOkHttpResp(Response response) throws IOException {
        if(response!=null&&response.isSuccessful()){
            ResponseBody responseBody = response.body();
            // Stays empty when the response has no body, so onSuccess then gets "".
            String ret="";
            if(responseBody!=null){
                ret=responseBody.string();
            }
            TPFLog.d(TAG,"resp:"+ret);
            callback().onSuccess(ret);
        }else{
            int code=-1;
            String msg="";
            if(response!=null){
                code=response.code();
                msg=response.message();
                response.close();
            }
            TPFLog.d(TAG,"resp_fail:errCode="+code+",errMsg="+msg);
            callback().onFailure(code,msg);
        }
    }
}
