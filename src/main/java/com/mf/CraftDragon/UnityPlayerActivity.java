/*
 * Hosts the Unity player as the activity's content view and exposes public methods that the game
 * calls to show ads, exit and report a version, answering back through
 * UnityPlayer.UnitySendMessage. onCreate sets the static act, starts the game-center login,
 * creates the banner, reward video, interstitial and full-screen interstitial loaders, and
 * preloads the reward and full-screen ads, with analytics setup deferred by 20 seconds. Loaded ads
 * sit in MutableLiveData fields that the show methods read on the UI thread, and showing a reward
 * or full-screen ad starts the next load from its onAdShown callback. The lifecycle, key and
 * motion overrides forward to the Unity player.
 */
package com.mf.CraftDragon;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDex;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.List;

public class UnityPlayerActivity extends Activity {
    public static String AppID="YOUR_APP_ID";
    public static String AppKey="YOUR_APP_KEY";
    public static String Splash_ID = "YOUR_SPLASH_AD_ID";//启动页广告ID
    public static String UmKey="YOUR_UMENG_APP_KEY";//友盟
    public static String Channel="xiaomi";//渠道名称
    public static String Native_ID="YOUR_NATIVE_AD_ID";//原生ID

    private static String Interstitial_ID = "YOUR_INTERSTITIAL_AD_ID";//插屏广告ID
    private static String FullScreenInterstitial_ID = "YOUR_FULLSCREEN_INTERSTITIAL_AD_ID";//全屏插屏广告ID
    private static String Banner_ID = "YOUR_BANNER_AD_ID";//Banner广告ID
    private static String Reward_ID = "YOUR_REWARD_AD_ID";//激励广告广告ID
    /**
     * TAG copies Channel's value once, at class initialisation, so every log line is tagged with
     * that string; assigning Channel later does not change TAG.
     */
    private static String TAG = Channel;

    protected UnityPlayer mUnityPlayer;
    /**
     * Assigned in onCreate and used by the static login, the runOnUiThread calls and the ad
     * configs, so none of those may run before onCreate has set it.
     */
    public static UnityPlayerActivity act;

    private ViewGroup mContainer;
    public MMAdRewardVideo mAdRewardVideo;
    private MMAdInterstitial mInterstitialAd;
    private MMAdFullScreenInterstitial mFullScreenInterstitialAd;
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    public LinearLayout view;
    /**
     * Time in milliseconds of the last interstitial that check_Time let through. Starting at 0
     * makes the first check pass, because the current time is far more than 30000 ms after the
     * epoch.
     */
    public static long lastTime1 = 0;
    boolean YuanshengShow=true;
    /**
     * Chooses which Unity callback fires when a reward video completes: 1 is set by
     * ShowVideoButton and 2 by Video. It is read only when the video finishes, so a newer request
     * that overwrites it first changes which callback fires.
     */
    int VideoIndex;
    String VideoNum;
    private String index2;
    // 两次插屏之间至少间隔30秒
    public static boolean check_Time() {
        // Example: with lastTime1 at 10000 and now at 35000 the gap is 25000, so it returns false
        // and keeps the old time; at 40000 it returns true and stores 40000. The time is stored on
        // a pass even if no ad is loaded to show.
        if(System.currentTimeMillis() - lastTime1 >= 30000) {
            lastTime1 = System.currentTimeMillis();
            return true;
        }
        return false;
    }
    /**
     * ShowLose, ShowWin and ShowPause behave the same. Each posts to the UI thread, passes through
     * the 30-second gate and shows the preloaded full-screen interstitial.
     */
    public void ShowLose(){
        Log.e(TAG, "ChaPing: ");
        act.runOnUiThread(new Runnable() {
            public void run() {
                if(check_Time()){
                    showFullScreenInterst();
                }
            }
        });
    }
    public void ShowWin(){
        Log.e(TAG, "ChaPing: ");
        act.runOnUiThread(new Runnable() {
            public void run() {
                if(check_Time()){
                    showFullScreenInterst();
                }
            }
        });
    }
    /**
     * VideoIndex is set before the post, so the completion callback of the ad shown next sends
     * VideoCall_Back.
     */
    public void ShowVideoButton(){
        VideoIndex=1;
        Log.e(TAG, "ShowVideo: ");
        act.runOnUiThread(new Runnable() {
            public void run() {
                // mAd is not cleared after a show. It keeps the last loaded ad until the load
                // started from onAdShown replaces it, or drops it when that load fails. When no ad
                // is held, the user gets a toast and a new load is started instead.
                if(mAd.getValue() != null){
                    showRewardAD();
                } else {
                    Toast.makeText(UnityPlayerActivity.act, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    loadRewardAD();
                }
            }
        });
    }
    /**
     * Stores num so the completion callback can pass it back to Unity as the argument of
     * Video_CallBack.
     */
    public void Video(String num){
        Log.e(TAG, "GameVideo1: ");
        VideoIndex=2;
        VideoNum=num;
        act.runOnUiThread(new Runnable() {
            public void run() {
                if(mAd.getValue() != null){
                    showRewardAD();
                } else {
                    Toast.makeText(UnityPlayerActivity.act, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    loadRewardAD();
                }
            }
        });
    }
    public void ShowPause(){
        Log.e(TAG, "ShowButton: ");
        act.runOnUiThread(new Runnable() {
            public void run() {
                if(check_Time()){
                    showFullScreenInterst();
                }
            }
        });
    }
    public void KeFu(){
        Toast.makeText(this,"客服...",Toast.LENGTH_SHORT).show();
    }
    public void banner(){
        Toast.makeText(this,"banner广告...",Toast.LENGTH_SHORT).show();
    }

    /**
     * Delegates to U3DToAndroidExit, so both names lead to the same exit dialog.
     */
    public void U3DTOANDROIDEXIT(){
        U3DToAndroidExit();
    }

    public void Qudao(){
    }
    public void BtnChaPing(){
        Toast.makeText(this,"btn插屏...",Toast.LENGTH_SHORT).show();
    }
    /**
     * Opens the game-center SDK's exit flow. The process is killed only when the result is 10001;
     * any other result leaves the app running. The back key in onKeyDown uses the same logic.
     */
    public void U3DToAndroidExit(){
        MiCommplatform.getInstance().miAppExit(act, new OnExitListner() {
            @Override
            public void onExit(int resultCode) {
                if (resultCode == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }
    public void Version(){
        // Calls SetVersion on the Unity object named AndroidObj with the string XiaoMi.
        UnityPlayer.UnitySendMessage("AndroidObj", "SetVersion", "XiaoMi");
    }

    /**
     * Static and passes act, so it needs onCreate to have set act. The result code decides what
     * follows: -18006 does nothing, -102 starts a new login by calling itself, and 0 reads the uid
     * and session id. -12 and every code not listed end the process.
     */
    public static void login() {
        MiCommplatform.getInstance().miLogin(act,
                new OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo info) {
                        switch (code) {
                            case -18006:
                                break;
                            case -102:
                                login();
                                break;
                            case -12:
                                android.os.Process.killProcess(android.os.Process.myPid());
                                break;
                            case 0:
                                String uid= info.getUid();
                                String sessionId= info.getSessionId();
                                break;
                            default:
                                android.os.Process.killProcess(android.os.Process.myPid());
                                break;
                        }
                    }
                }
        );
    }
    /**
     * mInsertAd holds the first interstitial from the latest successful load. mAdError receives
     * the -100 error from both the interstitial and the reward video listeners.
     */
    private MutableLiveData<MMInterstitialAd> mInsertAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    // 注册插屏广告加载监听器
    private MMAdInterstitial.InsertAdListener mInsertAdListener = new MMAdInterstitial.InsertAdListener() {
        @Override
        public void onInsertAdLoaded(List<MMInterstitialAd> ads) {
            // Only the first ad in the list is kept. On an empty list mInsertAd keeps its earlier
            // value, so the showInterst call below shows the previous ad if one was stored.
            if (ads != null && ads.size() > 0) {
                // MutableLiveData.setValue must run on the main thread, so these listeners depend
                // on the SDK delivering its callbacks there.
                mInsertAd.setValue(ads.get(0));
            } else {
                mAdError.setValue(new MMAdError(-100));
            }
            // Because the ad is shown straight from the load callback, each call to
            // loadInterstitial both loads and displays an interstitial.
            showInterst();
        }
        @Override
        public void onInsertAdLoadError(MMAdError error) {
            Log.e(TAG, "onInsertAdLoadError: " +error);
            // Every load error starts another load at once, and a success then goes on to show the
            // ad.
            loadInterstitial();
        }
    };
    private MutableLiveData<MMFullScreenInterstitialAd> mFullScreenAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mFullScreenAdError = new MutableLiveData<>();
    // 注册全屏插屏广告加载监听器
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            // A null ad records a -100 error and leaves mFullScreenAd at its earlier value.
            if (ad != null) {
                mFullScreenAd.setValue(ad);
            } else {
                mFullScreenAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            // A failed load is logged and immediately starts another load, as the interstitial
            // listener does.
            Log.e(TAG, "onFullScreenInsertAdLoadError: " +error);
            loadFullScreenInterstitial();
        }
    };
    /**
     * Public and read by ShowVideoButton and Video to decide between showing an ad and starting a
     * load.
     */
    public MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    // 注册激励视频广告加载监听器
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            Log.e(TAG, "====="+ad);
            if (ad != null) {
                mAd.setValue(ad);
                Log.e(TAG, "=====" + mAd.getValue());
            } else {
                // A null ad records -100 in the shared mAdError and leaves mAd unchanged, unlike a
                // load error, which clears it.
                mAdError.setValue(new MMAdError(-100));
                Log.e(TAG, "=====" + mAdError);
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            mAd.setValue(null);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        MultiDex.install(this);
        // act is set after the Unity player exists and before login and the ad loaders run,
        // because those pass act to the SDKs.
        act=this;
        // 延迟20秒初始化友盟统计
        new Handler().postDelayed(new Runnable(){
            public void run() {
                UMConfigure.init(act, UmKey, Channel, UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                UMConfigure.setProcessEvent(true);
            }
        }, 20000);
        login();
        // This banner loader is built on the application context. showBanner replaces it with one
        // built on the activity each time it is called.
        mAdBanner = new MMAdBanner(getApplication(), Banner_ID);
        // 创建BannerAd
        mAdBanner.onCreate();

        // 创建激励视频广告实例
        mAdRewardVideo = new MMAdRewardVideo(getApplication(), Reward_ID);
        mAdRewardVideo.onCreate();
        // The reward load has to follow mAdRewardVideo.onCreate. The interstitial below is only
        // created here; its first load happens when loadInterstitial is called.
        loadRewardAD();
        mInterstitialAd = new MMAdInterstitial(getApplication(), Interstitial_ID);
        mInterstitialAd.onCreate();
        //提前创建全屏播放
        mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(act, FullScreenInterstitial_ID);
        mFullScreenInterstitialAd.onCreate();
        loadFullScreenInterstitial();
    }
    /**
     * Each call inflates a new banner layout and starts a new load. On a successful load,
     * loadBanner adds that layout to the window again, so repeated calls add more than one banner
     * view.
     */
    public void showBanner() {
        view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fragment_banner_ad, null);
        mContainer = view.findViewById(R.id.view_ad_container);
        mAdBanner = new MMAdBanner(this, Banner_ID);
        mAdBanner.onCreate();
        mContainer.removeAllViews();
        // 初始化一个Banner,并设置Banner的必要参数。
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The image size 640x320 is requested, while the view is sized 600x90 inside the
        // container.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity(this);
         // 开始加载Banner广告
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                if(ads != null && ads.size() > 0){
                    mBannerAd = ads.get(0);
                }
                // loadBanner runs whether or not this load returned an ad. It shows whatever
                // mBannerAd currently holds, and nothing while no load has returned one.
                loadBanner();
            }
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.e(TAG, "onBannerAdLoadError: " +error.toString());
            }
        });
    }
    /**
     * Does nothing while no banner has been loaded. Otherwise it shows mBannerAd and attaches the
     * inflated layout across the top of the window.
     */
    public void loadBanner(){
        if (mBannerAd == null) {
            return;
        }
        MMBannerAd.AdBannerActionListener adBannerActionListener = new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdRenderFail(int errorCode, String errorMessage) {

            }
        };
        mBannerAd.show(adBannerActionListener);
        // FrameLayout params are used because addContentView places the view in the window's
        // content frame. It spans the full width and is as tall as its content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        addContentView(view, params);
    }
    /**
     * Requests a portrait 1080x1920 image shown in a 450x300 view. Its listener shows the ad as
     * soon as it loads.
     */
    public void loadInterstitial() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        adConfig.setInsertActivity(act);
        mInterstitialAd.load(adConfig, mInsertAdListener);
    }
    // 触发插屏广告展示
    public void showInterst() {
        // When nothing has ever loaded, the call returns quietly. Otherwise the last stored ad is
        // shown, even if it was shown before.
        if (mInsertAd.getValue() == null) {
            return;
        }
        MMInterstitialAd.AdInsertActionListener adInsertActionListener = new MMInterstitialAd.AdInsertActionListener() {
            @Override
            public void onAdRenderFail(int errorCode, String errorMessage) {
                Log.e(TAG, "onAdRenderFail: "+errorCode+errorMessage );
                // A render failure starts a new load, and the load listener then tries to show the
                // new ad.
                loadInterstitial();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdShow() {

            }
        };
        mInsertAd.getValue().show(adInsertActionListener);
    }
    /**
     * Requests full-screen 1080x1920 ads. The result is stored by
     * mFullScreenInterstitialAdListener and not shown until showFullScreenInterst is called.
     */
    public void loadFullScreenInterstitial() {
        // 初始化一个全屏插屏实例对象,并设置全屏插屏的必要参数。
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(act);
        // 开始加载广告
        mFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
    }
    public void showFullScreenInterst() {
        // Returning here leaves no sign of the skipped show, and check_Time has already moved its
        // timestamp by this point.
        if (mFullScreenAd.getValue() == null) {
            return;
        }
        // 设置全屏插屏广告行为交互接口
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener interstitialAdInteractionListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            // The next ad is requested as soon as this one appears. mFullScreenAd still holds this
            // ad until the new load stores a replacement, so a show in between reuses it.
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                // 广告展示
                loadFullScreenInterstitial();
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage) {
                // 渲染失败
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                // 视频播放完成
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                // 视频播放跳过
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                // 广告点击
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                // 广告关闭
            }
        };
        // 调用show进行广告展示
        mFullScreenAd.getValue().setInteractionListener(interstitialAdInteractionListener);
        // The listener is attached before showAd so that the onAdShown of this show can start the
        // next load.
        mFullScreenAd.getValue().showAd(UnityPlayerActivity.act);
    }
    /**
     * Requests a portrait full-screen reward video and passes a reward of 5 named 金币 in the
     * config. Its listener stores the result in mAd without showing it.
     */
    public void loadRewardAD() {
        // 初始化一个激励广告实例对象，并设置各项必要参数。
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(act);
        // 广告加载请求
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }
    /**
     * Calls mAd.getValue() without a null check, so callers must check it first, as
     * ShowVideoButton and Video do.
     */
    public void showRewardAD() {
        MMRewardVideoAd.RewardVideoAdInteractionListener rewardVideoAdInteractionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                // 广告激励视频播放完成，向游戏发放奖励
                Log.e(TAG, "onAdVideoComplete"+ad);
                // The game is rewarded when the video completes, not in onAdReward, which only
                // logs. A VideoIndex of 1 sends an empty argument, 2 sends VideoNum, and any other
                // value sends nothing.
                if(VideoIndex==1){
                    UnityPlayer.UnitySendMessage("Canvas", "VideoCall_Back", "");
                }
                else if(VideoIndex==2){
                    UnityPlayer.UnitySendMessage("Canvas", "Video_CallBack", VideoNum);
                }

            }
            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                Log.e(TAG, "onAdReward");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                // 广告激励视频播放跳过
                Log.e(TAG, "onAdVideoSkipped");
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                // 广告激励视频播放失败
                Log.e(TAG, "onAdError"+ad+ "---------"+error);
            }

            // As with the full-screen ad, reloading on show keeps mAd holding this ad until the
            // new load replaces it or fails and clears it.
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                // 广告显示
                loadRewardAD();
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                // 广告点击
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                // 广告关闭
                Log.e(TAG, "onAdClosed"+ad);
            }
        };
        mAd.getValue().setInteractionListener(rewardVideoAdInteractionListener);
        mAd.getValue().showAd(act);
    }
    @Override protected void onNewIntent(Intent intent)
    {
        // Replaces the stored intent so that later getIntent calls see the newest one.
        setIntent(intent);
    }
    @Override
    protected void onDestroy()
    {
        // The Unity player is shut down before the activity's own teardown.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onStart()
    {
        super.onStart();
    }
    @Override
    protected void onStop()
    {
        super.onStop();
    }
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the TRIM_MEMORY_RUNNING_CRITICAL level reaches Unity; every other trim level is
        // passed to the superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE key events go straight to Unity. The rest take the normal path,
        // which ends in onKeyDown or onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Every key-up event is sent to Unity, including the back key.
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key opens the exit flow and is consumed. Every other key-down returns false and
        // is not injected into Unity, unlike key-up events.
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                MiCommplatform.getInstance().miAppExit(act, new OnExitListner() {
                    @Override
                    public void onExit(int resultCode) {
                        if (resultCode == 10001) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
                return true;
        }
        return false;
    }
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        // Touch events go to the Unity player, and its result becomes the return value.
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        // Generic motion events, such as those from joysticks or mice, are passed to Unity in the
        // same way as touches.
        return mUnityPlayer.injectEvent(event);
    }
}
