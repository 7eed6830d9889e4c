/*
 * Loads and shows one Xiaomi banner in the shared banner container that XiaomiAdSDK creates and
 * passes in. loadAd sizes and positions that container from the request, creates the banner loader
 * and its config on first use, and keeps the first ad returned. showAd makes the container visible
 * and displays that ad. A load error, render failure, dismissal or close ends in destroy, which
 * empties and hides the container and drops the ad.
 */
package com.telvonix.sdk.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.ResourceUtils;
import com.telvonix.sdk.util.TPFLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class XiaomiBannerAdImpl extends XiaomiAbstractAd{

    private static final String TAG = "TPF.XM_Ad.BANNER";

    private MMAdBanner mAdBanner;
    private final ViewGroup mBannerContainer;
    private MMBannerAd mBannerAd = null;
    private MMAdConfig adConfig;

    public XiaomiBannerAdImpl(String posId, ViewGroup viewGroup) {
        this.posId = posId;
        mBannerContainer = viewGroup;

    }

    public void loadAd(final TPFSdkInfo info) {

        // Width and height are overwritten below; margins set from the position values place the
        // container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // 尺寸
        int bannerWidth = ResourceUtils.dip2px(300);
        // Defaults are 300x57 dp converted to pixels; Width and Height from the request replace
        // them and are used as pixel values unchanged.
        int bannerHeight = ResourceUtils.dip2px(57);

        if (info.contains("Width")){
            bannerWidth = info.getInt("Width");
        }
        if (info.contains("Height")){
            bannerHeight = info.getInt("Height");
        }

        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;

        // 设置坐标位置
        int posX = (ResourceUtils.getScreenWidth(TPFSdk.getInstance().getContext()) - bannerWidth) / 2;
        int posY = ResourceUtils.getScreenHeight(TPFSdk.getInstance().getContext()) - bannerHeight;
        if (info.contains("PosX"))
            posX = info.getInt("PosX");
        if (info.contains("PosY"))
            posY = info.getInt("PosY");


        layoutParams.leftMargin = posX;
        layoutParams.topMargin = posY;

        // Layout is reapplied on every load, even when the loader already exists.
        mBannerContainer.setLayoutParams(layoutParams);
        // Loader and config are built once per holder and reused by later loads, so the config
        // keeps these fixed sizes rather than the request's.
        if(null == mAdBanner) {
            mAdBanner = new MMAdBanner(TPFSdk.getInstance().getContext(), posId);
            mAdBanner.onCreate();

            adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 320;
            adConfig.imageWidth = 640;
            adConfig.viewHeight = 45;
            adConfig.viewWidth = 300;
            adConfig.setBannerContainer(mBannerContainer);
            adConfig.setBannerActivity(TPFSdk.getInstance().getContext());
        }

        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // Only the first ad in the list is kept; an empty or null list counts as a load
                // failure.
                if (ads != null && ads.size() > 0) {
                    TPFLog.i(TAG, "onBannerAdLoaded");
                    mBannerAd = ads.get(0);
                    onReady(info);
                } else {
                    onFail("no ad",-1, info);
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                TPFLog.e(TAG, "onBannerAdLoadError: " + mmAdError.errorCode + " - " + mmAdError.errorMessage);
                onFail("onBannerAdLoadError: " + mmAdError.errorMessage, mmAdError.errorCode, info);
                // Clears the container and any earlier loaded banner after a failed load.
                destroy();
            }
        });
    }

    public void showAd(final TPFSdkInfo info) {
        if(mBannerAd != null) {
            // The container starts hidden and destroy hides it again, so it must be shown before
            // the ad.
            mBannerContainer.setVisibility(View.VISIBLE);
            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                @Override
                public void onAdShow() {
                    onShow(info);
                }

                @Override
                public void onAdClicked() {
                    onClick(info);
                }

                @Override
                public void onAdDismissed() {
                    onClose(info);
                    // Reports the close first, then frees the banner, so showing again needs a new
                    // load.
                    destroy();
                }

                @Override
                public void onAdRenderFail(int errCode, String errMsg) {
                    TPFLog.e(TAG, "onAdRenderFail:" + errMsg);
                    onError("onAdRenderFail: " + errMsg, errCode, info);
                    destroy();
                }
            });
        } else {
            TPFLog.e(TAG, "onBannerFailed: -100");
            onError("mBannerAd is null", -1, info);
            destroy();
        }
    }

    /**
     * Leaves the holder in the SDK map, so a later load for this AdId reuses it; the destroyed
     * banner is dropped, so showing again needs a new load.
     */
    public void destroy() {
        TPFLog.d(TAG, "destroy");
        mBannerContainer.removeAllViews();
        mBannerContainer.setVisibility(View.GONE);
        if (null != mBannerAd) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }

    @Override
    public void close(TPFSdkInfo info) {
        TPFLog.i(TAG, "onAdCpClosed");

        // onClose is reported only when a loaded banner exists; destroy runs either way.
        if(mBannerAd != null) {
            onClose(info);
        }

        destroy();
    }

    @Override
    int getAdType() {
        return TPFDefine.TPF_AD_TYPE_BANNER;
    }

}
