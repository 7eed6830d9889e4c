/*
 * Static helpers for an Android SDK that read configuration and report on the running process.
 * Manifest meta-data, asset text and asset properties files are read into a Bundle, a string or a
 * map, and the properties map is turned into a TPFSdkInfo. The environment path starts at
 * initEnvironmentConfig, which reads a file from the app's external files folder and, when it has
 * content, calls switchEnv. switchEnv rewrites the shared static host and report URLs in TPFUrl
 * and then stores the raw JSON on the TPFSdk singleton.
 */
package com.telvonix.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TPFUtil {

    /**
     * 获取AndroidManifest.xml中meta-data值
     * @param context
     * @return 返回Bundle类型的meta-data
     */
    public static Bundle getMetaData(Context context) {
        // A failed package lookup and an app with no meta-data both end in an empty Bundle, so
        // callers never get null from here.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                return metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    /**
     * 获取 assets 资源文本内容.
     *
     * @param context
     * @param path    assets 中的文本路径.
     * @return 文本内容.
     */
    public static String getAssetPropContent(Context context, String path) {
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;

        try {
            // 读取文本的内容
            inputStreamReader = new InputStreamReader(context.getAssets().open(path));
            reader = new BufferedReader(inputStreamReader);
            String tmpString = "";
            StringBuilder stringBuilder = new StringBuilder();
            // readLine strips line endings, so lines are joined with no separator, e.g. "a\nb"
            // comes back as "ab".
            while ((tmpString = reader.readLine()) != null) {
                stringBuilder.append(tmpString);
            }
            // The finally block still runs after this return and closes the readers. Any exception
            // while opening or reading makes the method return null instead.
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(reader != null){
                try{
                    reader.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }

            if(inputStreamReader != null){
                try{
                    inputStreamReader.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 读取 assets 中的 properties 配置.
     *
     * @param context
     * @param path    assets 中的文本路径.
     * @return 配置键值对, 读取失败返回 null.
     */
    public static Map<String,String> getAssetPropConfig(Context context, String path) {
        try {
            Properties properties = new Properties();
            InputStream in = context.getAssets().open(path);
            // Wrapping the stream in a UTF-8 reader makes Properties.load decode the file as UTF-8
            // rather than ISO-8859-1.
            BufferedReader bf = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            properties.load(bf);
            bf.close();
            in.close();
            Map<String,String> res = new HashMap<String,String>();
            Set<Map.Entry<Object,Object>> set = properties.entrySet();
            for(Map.Entry<Object,Object> entry : set){
                // Keys and values are trimmed, so keys that differ only by surrounding whitespace
                // merge into one. The first one met in the Properties iteration order is kept, and
                // that order is not the order of lines in the file.
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                if(!res.containsKey(key)) {
                    res.put(key, value);
                }
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取SDK配置
     * @param context
     * @param path    assets 中的文本路径.
     * @return 由配置生成的 TPFSdkInfo.
     */
    public static TPFSdkInfo getTPFConfig(Context context, String path) {
        // If the file cannot be read, configMap is null and that null is passed to the TPFSdkInfo
        // constructor.
        Map<String,String> configMap = getAssetPropConfig(context, path);
        return new TPFSdkInfo(configMap);
    }

    public static boolean isMainProcess(Context context){
        String packageName = context.getPackageName();
        String processName = getCurProcessName(context);
        // The main process carries the package name, so a secondary process named like
        // "pkg:remote" does not match. A process whose pid is not found gives null and also counts
        // as not main.
        if(processName != null && processName.equals(packageName)){
            return true;
        }else{
            return false;
        }
    }

    private static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static void initEnvironmentConfig() {
        // The app's own folder on external storage: other apps cannot write there.
        String envPath = new File(TPFSdk.getInstance().getApplication().getExternalFilesDir(null), "tpfSdk_Env.cfg").getAbsolutePath();
        String environment = FileUtils.readFile2String(envPath);
        // A missing or empty file leaves the current hosts and the stored environment unchanged.
        if (TextUtils.isEmpty(environment)) {
            return;
        }
        switchEnv(environment);
    }

    public static void switchEnv(String env) {
        TPFLog.d("TPFUtils", "switch:" + env);
        // The hosts are rewritten before the raw string is stored on the SDK. If the JSON is
        // invalid, updateHost leaves the hosts as they were, but the string is still stored.
        updateHost(env);
        TPFSdk.getInstance().setEnvironCfg(env);
    }

    private static void updateHost(String env) {
        try {
            // Every host falls back to its built-in default when its key is absent. So
            // {"debug":true} resets all seven URLs to their defaults and turns on debug logging.
            JSONObject jsonObject = new JSONObject(env);
            TPFUrl.Host.TPF_PAY = jsonObject.optString("payHost", "https://pay.vendor.example");
            TPFUrl.Host.TPF_PAY_PDJS = jsonObject.optString("payPdjsHost", "https://pay-alt.vendor.example");
            TPFUrl.Host.TPF_LOGIN_AUTH = jsonObject.optString("loginHost", "https://login.vendor.example/tpf-login");
            TPFUrl.Host.TPF_LOGIN = jsonObject.optString("loginOfficialHost", "https://official.vendor.example");
            TPFUrl.Host.TPF_PROXY = jsonObject.optString("tpfProxyUrl", "https://proxy.vendor.example:20010");
            TPFUrl.DATA_REPORT = jsonObject.optString("dataReportUrl", "https://data.vendor.example:35002/bigdata/record/gameEvent");
            TPFUrl.DATA_BATCH_REPORT = jsonObject.optString("dataBatchReportUrl", "https://data.vendor.example:35002/bigdata/record/batchGameEvent");
            // optBoolean defaults to false, and this code can only turn debug logging on, never
            // off.
            boolean debug = jsonObject.optBoolean("debug");
            if (debug) {
                TPFLog.enableDebug();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean contain(Object[] objects, Object value) {
        // A null or empty array gives false. Otherwise the method returns on the first element
        // whose equals matches value, e.g. {"a","b"} with "b" gives true.
        if (null == objects || objects.length == 0) {
            return false;
        }
        for (Object str : objects) {
            if (str.equals(value)) {
                return true;
            }
        }
        return false;
    }

}
