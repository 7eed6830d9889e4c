/*
 * Hosts the Unity player and ties it to the SDK singleton. Lifecycle, intent, permission and
 * activity-result callbacks are passed on to the SDK after the superclass runs. The activity
 * registers itself as the SDK's listener, so SDK events reach the Unity object SDKUtility through
 * sendCallback. The methods after sendCallback are a thin bridge to the SDK, plus clipboard
 * helpers and an MD5 fingerprint of the signing certificate. The clipboard helpers rely on the
 * static fields set in onCreate.
 */
package com.renvitix.tpfbridge;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.telvonix.sdk.unity.ITPFListener;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends UnityPlayerActivity implements ITPFListener {

    /* 类变量 */
    private static Context instance;
    public static ClipboardManager clipboard;
    /**
     * Hashes the bytes with MD5 and renders each digest byte as two lowercase hex digits, giving
     * 32 characters. If MD5 is unavailable, the exception is printed and an empty string is
     * returned.
     */
    public static String encryptionMD5(byte [] byteStr) {
        MessageDigest messageDigest = null;
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                // Masking with 0xFF maps a negative byte into 0..255 before formatting, and
                // single-digit results get a leading zero: byte 0x0A gives "a", padded to "0a",
                // while byte -1 becomes 255, printed as "ff".
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        } catch (NoSuchAlgorithmException e) {e.printStackTrace();}
        return md5StrBuff.toString();
    }

    /* 固定方法 */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Ignores the argument and always passes true, so the task goes to the background even
        // when this activity is not the task root.
        return super.moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second launcher start on top of an existing task just returns to it
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                // Returning here skips SDK registration and the clipboard setup, so the static
                // fields keep whatever an earlier instance stored.
                return;
            }
        }
        TPFUnitySdk.getInstance().onCreate(this);
        // After onCreate reaches the SDK, this activity is added as its listener, which is how SDK
        // events arrive in sendCallback.
        TPFUnitySdk.getInstance().addCallback(this);

        // 获取上下文
        instance = getApplicationContext();
        // Both fields are static, taken from the application context, and shared with the
        // clipboard helpers below.
        clipboard = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TPFUnitySdk.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TPFUnitySdk.getInstance().onResume(); 
    }

    @Override
    protected void onPause() {
        super.onPause();
        TPFUnitySdk.getInstance().onPause(); 
    }

    @Override
    protected void onStop() {
        super.onStop();
        TPFUnitySdk.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TPFUnitySdk.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TPFUnitySdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TPFUnitySdk.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TPFUnitySdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TPFUnitySdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TPFUnitySdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /* 回调实现 */
    @Override
    public void sendCallback(String name, String message) {
        // OnExitResult is handled here and never forwarded to Unity. Only a message containing the
        // substring 33 finishes the activity and kills the process; any other exit result is
        // dropped.
        if ("OnExitResult".equals(name)) {
            if (message.contains("33")) {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return;
        }
        // Every other callback becomes a Unity message to the game object SDKUtility, with the
        // callback name as the method to invoke and the message as its argument.
        UnityPlayer.UnitySendMessage("SDKUtility", name, message);
    }

    /* 主动接口 */
    public void login(String params) {
        // These bridge methods pass their arguments unchanged to the SDK singleton and return its
        // results directly.
        TPFUnitySdk.getInstance().login(params);
    }

    public boolean isSupportStartAuth() {
        return TPFUnitySdk.getInstance().isSupportStartAuth();
    }

    public boolean isAutoPopAuth() {
        return TPFUnitySdk.getInstance().isAutoPopAuth();
    }

    public void realNameVerify(String params) {
        TPFUnitySdk.getInstance().realNameVerify(params);
    }

    public void queryRealName(String params) {
        TPFUnitySdk.getInstance().queryRealName(params);
    }

    public void prePay(String params) {
        TPFUnitySdk.getInstance().prePay(params);
    }

    public void conﬁrmOrder(String params) {
        TPFUnitySdk.getInstance().confirmOrder(params);
    }

    public void queryOrder(String params) {
        TPFUnitySdk.getInstance().queryOrder(params);
    }

    public void queryOrderList(String params) {
        TPFUnitySdk.getInstance().queryOrderList(params);
    }

    public void logout() {
        TPFUnitySdk.getInstance().logout();
    }

    public boolean exit() {
        return TPFUnitySdk.getInstance().exit();
    }

    public String getDeviceId_2() {
        return TPFUnitySdk.getInstance().getDeviceId();
    }

    public String getSignMd5Str() {
        PackageManager pm = getPackageManager();
        try {
            Signature[] signatures = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is hashed, giving the 32-character hex MD5 of that
            // certificate. An unknown package name falls through to the literal text error.
            return encryptionMD5(signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
        return "error";
    }

    public String getTextFromClipboard(){
        // Without plain text on the clipboard this returns the literal text "null", not a null
        // reference.
        if (null != clipboard && clipboard.hasPrimaryClip()){
            ClipDescription description = clipboard.getPrimaryClipDescription();
            if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                ClipData clipData = clipboard.getPrimaryClip();
                // Only the first item of the clip is read.
                ClipData.Item item = clipData.getItemAt(0);
                return item.getText().toString();
            }
        }
        return "null";
    }

    public void copyTextToClipboard(String text) throws Exception {
        if(Looper.myLooper() == null) {
            // Prepares a Looper only when the calling thread has none, because Looper.prepare
            // throws if one already exists.
            Looper.prepare();
        }
        // Re-fetches the clipboard through the static context that onCreate sets; the clip label
        // is always data.
        clipboard = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("data", text);
        clipboard.setPrimaryClip(clipData);
    }

    public void loadAd(int type, String params) {
        TPFUnitySdk.getInstance().loadAd(type, params);
    }

    public void showAd(int type, String params) {
        TPFUnitySdk.getInstance().showAd(type, params);
    }
}
