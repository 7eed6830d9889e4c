package com.telvonix.sdk.listen;

import com.telvonix.sdk.constant.TPFSdkInfo;

import org.json.JSONObject;

/**
 * <p/>
 * Description： SDK Callback
 */
public interface ITPFSdkListener {

    /**
     * VerifyCode initiates authentication.
     *
     * @param retCode TPFSdkRetCode.SDK_VERIFY_CODE_AUTH_SUCCEED:Successful authentication,TPFSdkRetCode.SDK_VERIFY_CODE_AUTH_FAIL：Failed authentication
     * @param msg     The attached message
     * @param ext     Vendor orderly extension
     */
    void onVerifyCodeCheckResult(int retCode, String msg, TPFSdkInfo ext);

    /**
     * Send verification code
     *
     * @param retCode TPFSdkRetCode.SDK_VERIFY_CODE_SEND_BEGIN：Start sending，TPFSdkRetCode.SDK_VERIFY_CODE_SEND_EXCEPTION：Transmission exception,TPFSdkRetCode.SDK_VERIFY_CODE_SEND_SUCCEED:Successful transmission,TPFSdkRetCode.SDK_VERIFY_CODE_SEND_FAIL：Failed transmission
     * @param msg     The attached message
     * @param ext     Vendor orderly extension
     */
    void onVerifyCodeResult(int retCode, String msg, TPFSdkInfo ext);

    /**
     * Authentication
     *
     * @param retCode    Result code:TPFSdkRetCode.SDK_REAL_NAME_VERIFY_FAIL:Initiating login failed,TPFSdkRetCode.SDK_REAL_NAME_VERIFY_SUCCEED:Authentication successful,TPFSdkRetCode.SDK_REAL_NAME_VERIFY_MINOR:True name is not adult
     * @param msg     Attached message
     * @param userExt Attached information
     */
    void onRealNameVerify(int retCode, String msg, TPFSdkInfo userExt);

    /**
     * Same as onRealNameVerify, with an extra JSONObject. The default listener leaves it empty, so
     * an implementation chooses which of the two variants it reacts to.
     */
    void onRealNameVerifyEx(int retCode, String msg, TPFSdkInfo userExt, JSONObject custombs);

    /**
     * Registration results
     *
     * @param retcode         Result code：TPFSdkRetCode.SDK_REGIST_SUCCEED:Successful registration,TPFSdkRetCode.SDK_REGIST_FAIL:Registration failed
     * @param msg             Attached message
     * @param sdkUserInfoBean Provider callback sdkUserInfoBean is not null.
     */
    void onRegisterResult(int retcode, String msg, TPFSdkInfo sdkUserInfoBean);

    /**
     * Same as onRegisterResult, with an extra JSONObject. When retcode is 10010, the default
     * listener calls custombs.toString(), so the caller must pass a non-null object for that code.
     */
    void onRegisterResultEx(int retcode, String msg, TPFSdkInfo sdkUserInfoBean, JSONObject custombs);

    /**
     * @param retCode TPFSdkRetCode.SDK_DOWNLOAD_SUCCEED：download succeed,TPFSdkRetCode.SDK_DOWNLOAD_FAIL：download failed,TPFSdkRetCode.SDK_DOWNLOAD_CANCEL：download canceled
     * @param ext     Vendor orderly extension
     */
    void onDownloadResult(int retCode, TPFSdkInfo ext);

    /**
     * Same as onDownloadResult, with the extension named userExt. The default listener does
     * nothing here.
     */
    void onDownloadResultEx(int retCode, TPFSdkInfo userExt);

    /**
     * State of progress
     *
     * @param ext Vendor orderly extension
     *            TPFSdkInfo.USERCENTER_DOWNLOAD_PROGRESS_CURRENTSIZE
     */
    void onDownloadProgress(TPFSdkInfo ext);

    /**
     * Same as onDownloadProgress, with the extension named userExt. The default listener does
     * nothing here.
     */
    void onDownloadProgressEx(TPFSdkInfo userExt);

    /**
     * Exit SDK callback result
     *
     * @param retCode Result code TPFSdkRetCode.SDK_EXIT_GAME：Exit
     * @param msg     Attached message
     * @param ext     SDKInfo
     */
    void onExitResult(int retCode, String msg, TPFSdkInfo ext);

    /**
     * Callback with the result of the login
     *
     * @param retCode Result code：TPFSdkRetCode.SDK_LOGIN_CANCEL:Login canceled, TPFSdkRetCode.SDK_LOGIN_SUCCEED:Login successful, TPFSdkRetCode.SDK_LOGIN_FAIL:Login failed
     * @param msg     Attached message
     * @param info    Basic info:TPFSdkInfo.USERCENTER_LOGIN_UNAME(user name), TPFSdkInfo.USERCENTER_LOGIN_UID(userId）,TPFSdkInfo.USERCENTER_LOGIN_TOKEN(token）
     */
    void onLoginResult(int retCode, String msg, TPFSdkInfo info);

    /**
     *
     * @param retCode  Result code：TPFSdkRetCode.SDK_LOGOUT_SUCCEED:Logout succeed，TPFSdkRetCode.SDK_LOGOUT_FAIL:Failure
     * @param msg     Attached message
     */
    void onLogoutResult(int retCode, String msg, TPFSdkInfo info);

    /**
     * Pay Callback
     *
     * @param retCode Result code： TPFSdkRetCode.SDK_PAY_SUCCEED：Pay successful, TPFSdkRetCode.SDK_PAY_CANCEL:Pay cancel,TPFSdkRetCode.SDK_PAY_FAIL:Pay failed
     * @param msg     Attached message
     * @param ext     In order to ensure that the payment callback is normal, please pay attention to check the following fields in the payment callback information (ext):
     *                TPFSdkInfo.PAYINFO_ORDER_NO (TPF-SDK payment order number)
     *                TPFSdkInfo.PAYINFO_OUT_TRADE_NO (channel response order parameter: out_trade_no)
     *                TPFSdkInfo.PAYINFO_CHARGE_POINT_CODE (channel payment point code)
     *                TPFSdkInfo.PAYINFO_TRADE_MONEY (channel response order parameter: total)
     *                TPFSdkInfo.USERCENTER_LOGIN_UNAME (TPF-SDK unique user name)
     */
    void onPayResult(int retCode, String msg, TPFSdkInfo ext);

    /**
     * Ad callback. The default listener ignores the whole call when custombs is null, so custombs
     * may be null for any retCode.
     */
    void onAdResult(int retCode, String msg, TPFSdkInfo userExt, JSONObject custombs);

    /**
     * TPFSdk  Password modification callback result
     *
     * @param retCode Result code:TPFSdkRetCode.SDK_PWD_MODIFY_SUCCESS:Successful modification of the TPFSdkRetCode.SDK_PWD_MODIFY_FAIL:Failed to modify
     * @param msg     Attached message
     * @param ext     SDKInfo
     */
    void onPwdChangeResult(int retCode, String msg, TPFSdkInfo ext);

    /**
     * Acquisition of phone numbers
     *
     * @param retCode the result code:TPFSdkRetCode.SDK_GET_DEVICEID_SUCCEED:Successful to obtain phone numbers, TPFSdkRetCode.SDK_GET_DEVICEID_FAIL:Failing to obtain phone numbers
     * @param msg     Attached message
     * @param ext     SDKInfo
     */
    void onQueryPhoneResult(int retCode, String msg, TPFSdkInfo ext);

    /**
     * TPFSdk binding mobile phone number
     *
     * @param retCode Result code:TPFSdkRetCode.SDK_BIND_PHONE_SUCCESS:Successful binding，TPFSdkRetCode.SDK_BIND_PHONE_FAIL:Failed bind
     * @param msg     Attached message
     * @param ext     SDKInfo
     */
    void onBindPhoneResult(int retCode, String msg, TPFSdkInfo ext);

    /**
     * Two dimensional code scan callback result
     *
     * @param retCode Result code:TPFSdkRetCode.SDK_SCAN_QRCODE_SUCCESS:Successful scan code，TPFSdkRetCode.SDK_SCAN_QRCODE_FAIL:Failed scan code
     * @param msg     Attached message
     * @param ext     SDKInfo
     */
    void onScanQRCodeResult(int retCode, String msg, TPFSdkInfo ext);

    /**
     * Share callback result
     *
     * @param retCode Result code
     * @param msg     Attached message
     * @param ext     SDKInfo
     */
    void onShareResult(int retCode, String msg, TPFSdkInfo ext);

    /**
     * User protocol callback result
     *
     * @param retCode Result code
     * @param msg     Attached message
     * @param ext     SDKInfo
     */
    void onUserProtoColResult(int retCode, String msg, TPFSdkInfo ext);

    /**
     * @param retCode User authorization code
     * @param ext     Attached message
     */
    void onPermissionsResult(int retCode, TPFSdkInfo ext);

    /**
     * Relevant external information is received during the initialization process and may belong to some of the plug-in information that was previously cached
     *
     * @param extra Extra information
     */
    void onPluginNotify(String extra);

    /**
     * Bind user accounts
     *
     * @param retCode TPFSdkRetCode.SDK_BIND_ACCOUNT_SUCCEED：successful bind,TPFSdkRetCode.SDK_BIND_ACCOUNT_FAIL：failed bind
     * @param msg     Attached message
     * @param ext     SDKInfo
     */
    void onBindAccountResult(int retCode, String msg, TPFSdkInfo ext);

    /**
     * Professional commonality callback (function requires events and parameters to agree)
     *
     * @param eventKey The event Key is generally called when it is called.
     * @param retCode  Result code
     * @param msg      Attached message
     * @param ext      The attached information, which is placed by the provider according to the agreed event Key
     */
    void onCommonResult(int retCode, String msg, String eventKey, TPFSdkInfo ext);

    /**
     * Same as onCommonResult, but carries a JSONObject instead of TPFSdkInfo. The default listener
     * acts on retCode 47 alone, without checking eventKey.
     */
    void onCommonResultEx(int retCode, String msg, String eventKey, JSONObject custombs);

    /**
     * Gift bag exchange callback
     *
     * @param retCode: TPFSdkRetCode.GIFT_CODE_EXCHANGE_SUCCESS：exchanged successfully,TPFSdkRetCode.GIFT_CODE_EXCHANGE_FAIL：failed to exchange
     * @param msg:     Attached message
     * @param ext      SDKInfo
     */
    void onGiftCodeResult(int retCode, String msg, TPFSdkInfo ext);

    //************************* Internal callback**************************************//
    void onInternalCallback(String method, String extendInfo);
}
