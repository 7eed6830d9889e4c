package com.telvonix.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.telvonix.sdk.R;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultSdkListener;
import com.telvonix.sdk.module.TPFPrivateProtocol;
import com.telvonix.sdk.util.ResourceUtils;
import com.telvonix.sdk.util.TPFLog;

import java.util.List;

/**
 * Launch screen that fades through channel-supplied bitmaps, then through drawables named
 * tpf_splash_0 upward, and finally opens the game activity named in the SDK config. Each image
 * fades in over 1500 ms; the animation listeners advance the shared currentIndex on every repeat
 * and hand off to the next stage on end. When no images are configured it goes straight to the
 * private-protocol step, which, if supported, waits for a protocol result before starting the main
 * activity.
 */
public class TPFSplashActivity extends Activity {

    private ImageView splashImage;
    private int currentIndex = 0;//当前显示的图像
    private List<Bitmap> splashBitmaps;
    /**
     * Read from config key tpf_splash_img_count; 0 disables the drawable stage.
     */
    private int splashCount;//动画个数

    /**
     * Runs for every exit, including the early launcher finish and the hand-off after starting the
     * main activity.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);//取消退出动画
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 非任务栈根且由启动器再次启动时，直接结束
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    if (Intent.ACTION_MAIN.equals(intent.getAction())) {
                        finish();
                        return;
                    }
                }
            }
        }
        // Protocol init runs before any branch, so showProtocolThenEnter can query it on every
        // path.
        initPrivateProtocol();
        splashCount = TPFSdk.getInstance().getTpfConfig().getInt("tpf_splash_img_count", 0);
        // 加载渠道闪屏
        splashBitmaps = getChannelSplash();
        // With both sources empty, window and layout setup are skipped entirely.
        if (null == splashBitmaps && splashCount == 0) {
            TPFLog.d("TPF.Splash", "[not config splash image,start game]");
            showProtocolThenEnter();
            return;
        }

        // 沉浸式状态栏
        Window window = this.getWindow();
        window.getDecorView().setSystemUiVisibility(
                  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        // From Android 9 the layout also extends into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.tpf_sdk_splash);
        splashImage = findViewById(R.id.tpf_splash_img);
        startSplashAnimation();
    }

    private void showProtocolThenEnter() {
        if (TPFPrivateProtocol.getInstance().isSupportMethod("")) {
            // The listener is registered before the protocol dialog is triggered, so the result
            // callback already has a receiver; it ignores other event keys and unregisters itself
            // after entering the game.
            TPFSdk.getInstance().setSdkListener(new TPFDefaultSdkListener() {
                @Override
                public void onCommonResult(int resultCode, String resultMsg, String commonEventKey, TPFSdkInfo extend) {
                    TPFLog.d("TPF.Splash", "onCommonResult, code:" + resultCode + ",common_key:" + commonEventKey);
                    if (commonEventKey.equals("CommonEventKey_Auto_Show_Private_Protocol")) {
                        enterMainActivity();
                        TPFSdk.getInstance().unRegisterSDKListener(this);
                    }
                }
            });
            TPFPrivateProtocol.getInstance().autoShowPrivateProtocol(this);
        } else {
            enterMainActivity();
        }
    }

    /**
     * 按照资源名称创建一个图片id数组
     * * tpf_splash_0
     * * tpf_splash_1
     *
     * @return 图片id数组
     */
    private int[] loadSplashDrawableIds() {
        // If a lookup throws, the loop stops and the remaining entries keep the default 0.
        int[] ids = new int[splashCount];
        try {
            for (int i = 0; i < ids.length; i++) {
                ids[i] = ResourceUtils.getDrawableIdByName("tpf_splash_" + i);
                TPFLog.d("TPF.Splash", "drawable id: " + ids[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    private void initPrivateProtocol() {
        TPFPrivateProtocol.getInstance().init();
    }

    private void startDrawableAnimation() {
        if (splashCount == 0) {
            showProtocolThenEnter();
            return;
        }
        final int[] drawableIds = loadSplashDrawableIds();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        // The repeat count is one less than the image count because the first pass is not a
        // repeat: 3 ids give repeatCount 2, three 1500 ms fades, and indices 0, 1, 2.
        alphaAnimation.setRepeatCount(drawableIds.length - 1);
        alphaAnimation.setDuration(1500);
        splashImage.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                //开始之前调用
                splashImage.setImageResource(drawableIds[currentIndex]);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //重复的时候调用
                currentIndex++;
                splashImage.setImageResource(drawableIds[currentIndex]);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //结束的时候调用
                showProtocolThenEnter();
            }
        });
    }

    private void enterMainActivity() {
        try {
            // Any failure, such as a missing config entry or class, is only printed, leaving the
            // splash open.
            Class clazz = Class.forName(TPFSdk.getInstance().getTpfConfig().getString("tpf_main_activity"));
            Intent intent = new Intent(TPFSplashActivity.this, clazz);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startSplashAnimation() {
        // Bitmaps, when supplied, play first; the drawable stage then follows from their end
        // callback.
        if (null != splashBitmaps) {
            startBitmapAnimation();
        } else {
            startDrawableAnimation();
        }
    }

    private void startBitmapAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setRepeatCount(splashBitmaps.size() - 1);
        alphaAnimation.setDuration(1500);
        splashImage.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                //开始之前调用
                splashImage.setImageBitmap(splashBitmaps.get(currentIndex));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //重复的时候调用
                currentIndex++;
                splashImage.setImageBitmap(splashBitmaps.get(currentIndex));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //结束的时候调用
                currentIndex = 0;
                // currentIndex was reset just above because both stages share it; without the
                // reset the drawable stage would start at the index where the bitmaps stopped.
                startDrawableAnimation();
            }
        });
    }

    /**
     * Always null here, which leaves only the drawable stage; a subclass can override it to supply
     * channel bitmaps.
     */
    protected List<Bitmap> getChannelSplash() {
        return null;
    }
}
