/*
 * Static bridge between the Cocos script layer and the Android SDKs: script code calls these
 * methods, and results go back to it as JSON strings through JsbBridge.sendToScript. initManager
 * must run first to store the activity that every SDK call uses, and taptapInit then sets up
 * TapTap with compliance, registers the compliance callback, builds the AchievementMgr and starts
 * TopOn ads, running only once. Login flows from tapLogin through tapCompliance to the compliance
 * callback, which calls loginFinish with the stored account and the result code. Each ad method
 * builds a fresh ad object per call and either shows it when ready or starts a load.
 */
package com.cocos.game;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.JsbBridge;
import com.google.gson.Gson;
import com.taptap.sdk.compilance.TapTapCompliance;
import com.taptap.sdk.compilance.TapTapComplianceCallback;
import com.taptap.sdk.compilance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.license.TapTapLicense;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.moment.TapTapMoment;
import com.taptap.sdk.update.TapTapUpdate;
import com.taptap.sdk.update.TapTapUpdateCallback;

import java.util.HashMap;
import java.util.Map;

public class SdkManager {
    static String TAG = "SdkManager";
    /**
     * Must be set by initManager before any other method runs, since every SDK call that needs a
     * context or activity reads it.
     */
    private static CocosActivity appActivity;
    private static ATInterstitial mInterstitialAd;
    private static ATRewardVideoAd mRewardVideoAd;
    private static Boolean isRewardVideo = false;
    /**
     * Left null until initManager sets it to false, so initManager must run before taptapInit,
     * getTapAccount or getPlayerInfo, which all unbox it.
     */
    private static Boolean isTapInit;
    /**
     * Written only by the login success callback and read by the compliance callback, which hands
     * it to loginFinish.
     */
    private static TapTapAccount tapAccount;
    /**
     * Created in taptapInit; the achievement methods below dereference it, so they require
     * taptapInit to have run.
     */
    private static AchievementMgr achievementMgr;

    public static void initManager(CocosActivity activity) {
        appActivity = activity;
        isTapInit = false;
    }
    public static void taptapInit() {
        if (isTapInit){
            return;
        }
        // The flag is set before any SDK work, so a second call returns at once even if a step
        // below throws.
        isTapInit = true;
        TapTapSdkOptions tapTapOptions = new TapTapSdkOptions("YOUR_TAPTAP_CLIENT_ID","YOUR_TAPTAP_CLIENT_TOKEN",0);
        tapTapOptions.setEnableLog(false); // 是否开启日志
        // 合规认证配置项
        TapTapComplianceOptions compliance = new TapTapComplianceOptions(false, true);
        Log.e(TAG,"tap 初始化");
        // The compliance options go into this init; AchievementMgr later calls TapTapSdk.init
        // again with the same SDK options plus achievement options.
        TapTapSdk.init(appActivity,tapTapOptions,compliance);
        // Registering the compliance callback here, before any login can start a compliance check,
        // makes sure every compliance result reaches loginFinish.
        tapComplianceCall();

        Log.d(TAG, "tap achievement init");
        achievementMgr = new AchievementMgr(appActivity, tapTapOptions);

        // TopOn is started from here, after TapTap, and keeps its own once-only flag.
        TopOnInit();
    }

    public static void tapLogin(int type) {
        Log.e(TAG,"tap 登录");
        TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
        // An account the SDK already holds skips the login screen and the compliance check and is
        // reported straight to script with code 500.
        if (currentTapAccount != null) {
            loginFinish(currentTapAccount, "500");
        } else {
            //配置需要获取的权限
            String[] basicPermissions = new String[]{
                    "public_profile",
                    "basic_info",
            };
            // On success the account is stored and compliance is started, so the script hears back
            // only when the compliance callback fires; failure and cancel are just logged and send
            // nothing to script.
            TapTapLogin.loginWithScopes(appActivity, basicPermissions, new TapTapCallback<TapTapAccount>() {
                @Override
                public void onSuccess(TapTapAccount tapTapAccount) {
                    tapAccount = tapTapAccount;
                    tapCompliance();
                }
                @Override
                public void onFail(TapTapException e) {
                    if (e != null) {
                        Log.e(TAG, "登录失败："+e);
                    }else {
                        Log.e(TAG, "登录失败且参数为空");
                    }
                }

                @Override
                public void onCancel() {
                    Log.e(TAG, "登录取消");
                }
            });
        }
    }

    public static void loginFinish(TapTapAccount tapTapAccount, String code) {
        // Codes 1000 and 1001 return without notifying script, while every other code, including
        // 500 from tapLogin, sends backTapLogin; for example a compliance result of 1000 becomes
        // "1000" through String.valueOf and stops here, but 500 yields
        // {"openId":...,"code":"500"}.
        if ( code.equals("1000") || code.equals("1001")){
            return;
        }
        Log.e(TAG,"tap 登录成功"+tapTapAccount);
        Map<String, String> event = new HashMap<>();
        // tapTapAccount must be non-null here, because its open id is read directly.
        event.put("openId", tapTapAccount.getOpenId());
        event.put("code", code);
        String aStringObject = new Gson().toJson(event);
        JsbBridge.sendToScript("backTapLogin", aStringObject);
    }

    public static void logout() {
        Log.e(TAG,"tap 账号退出");
        TapTapLogin.logout();
        // Compliance is exited along with the login, so a later tapLogin goes through the login
        // screen and tapCompliance again.
        TapTapCompliance.exit();

    }

    public static void checkLicense() {
        TapTapLicense.checkLicense(appActivity);
    }

    public static int getAgeRange() {
        return TapTapCompliance.getAgeRange();
    }

    public static int getRemainingTime() {
        return TapTapCompliance.getRemainingTime();
    }

    public static String getTapAccount() {
        // Returns an empty string when TapTap is not initialised or nobody is logged in, so script
        // should test for empty rather than null.
        if(isTapInit) {
            TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
            if (currentTapAccount != null) {
                return currentTapAccount.getOpenId();
            }
        }
        return "";
    }

    /**
     * Always replies through backPlayerInfo, sending empty strings for all three fields when
     * TapTap is not initialised or no account is logged in, so script gets an answer either way.
     */
    public static void getPlayerInfo() {
        String openId="";
        String headUrl="";
        String name = "";
        if(isTapInit) {
            TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
            if (currentTapAccount != null) {
                openId = currentTapAccount.getOpenId();
                headUrl = currentTapAccount.getAvatar();
                name = currentTapAccount.getName();
            }
        }
        Map<String, String> event = new HashMap<>();
        event.put("openId", openId);
        event.put("headUrl", headUrl);
        event.put("name", name);
        String aStringObject = new Gson().toJson(event);
        Log.e(TAG,"获取Tap玩家信息:"+event);
        JsbBridge.sendToScript("backPlayerInfo", aStringObject);
    }

    public static void openDynamic() {
        TapTapMoment.open();
    }

    public static void updateGame() {
        Log.e(TAG,"taptap 更新唤起");
        // Only cancellation is reported in this callback; it is logged and nothing is sent to
        // script.
        TapTapUpdate.updateGame(appActivity, new TapTapUpdateCallback() {
            @Override
            public void onCancel() {
                // 此处获取更新行为取消
                Log.e(TAG,"taptap 更新取消");
            }
        });
    }

    public static void tapCompliance() {
        TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
        // Without a current account no compliance check starts, so neither the compliance callback
        // nor loginFinish runs for this call.
        if (currentTapAccount != null) {
            Log.e(TAG,"taptap 合规认证");
            String unionId = currentTapAccount.getUnionId();
            // The union id keys the compliance check; its result arrives in the callback that
            // tapComplianceCall registered.
            TapTapCompliance.startup(appActivity, unionId);
        }
    }

    public static void tapComplianceCall() {
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int i, Map<String, ?> map) {
                Log.e(TAG,"taptap 认证回调code："+i+"提示："+map);
                // Passes the account stored by the login success callback together with the
                // numeric result converted to a string.
                loginFinish(tapAccount, String.valueOf(i));
            }
        });
    }

    public static void achievementUnlock(String achivementId) {
        // Depends on achievementMgr, so taptapInit must have run first; the same holds for the two
        // methods below.
        achievementMgr.unlock(achivementId);
    }

    public static void achievementIncrease(String achivementId,int step) {
        achievementMgr.increase(achivementId,step);
    }

    public static void openAchievement() {
        achievementMgr.open();
    }

    /**
     * Kept separate from isTapInit so that TopOnInit guards itself when it is called directly.
     */
    public static boolean isInitialized = false;

    public static void TopOnInit() {
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        Log.e(TAG,"TopOn初始化");
        // Network debug logging and the integration check run once, during the first init.
        ATSDK.setNetworkLogDebug(true);
        /**
         * 初始化SDK
         */
        ATSDK.integrationChecking(appActivity.getApplicationContext()); // 检测接入完整性
        ATSDK.setPersonalizedAdStatus(1);
        ATSDK.init(appActivity, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
    }

    public static void TopOnRewardVideo(String id){
        Log.e(TAG,"视频激励广告");
        // A new ad object with its own listener is built on every call; the ad is shown only if
        // the SDK already reports it ready, otherwise the call only starts a load and nothing
        // appears until a later call.
        final ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(appActivity, id);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG,"加载完成");
            }
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG,"加载失败");
            }
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e(TAG,"开始播放视频");
                // Loading again as soon as playback starts prepares the next ad, so a following
                // call can find one ready.
                mRewardVideoAd.load();
            }
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity){
            }
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
            }
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }
            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // The reward is only logged here; nothing is sent to script.
                Log.e(TAG,"发送奖励");
            }
        });
        // The scenario is entered before the ready check, and the same scenario id is reused in
        // the show config below, so the two strings must match.
        ATRewardVideoAd.entryAdScenario(id, "Reward_show_1"); // AdScenario 场景预创建
        /**
         * 3.判断广告是否ready
         * */
        if (mRewardVideoAd.isAdReady()) {
            ATShowConfig showConfig = new ATShowConfig.Builder()
                    .scenarioId("Reward_show_1") // 添加场景信息
                    .build();
            mRewardVideoAd.show(appActivity, showConfig);
        } else {
            mRewardVideoAd.load();
        }
    }

    public static void TopOnInterstitial(String id){
        Log.e(TAG,"插屏广告");
        // Same pattern as TopOnRewardVideo: a fresh ad object per call, shown if ready and
        // otherwise loaded.
        final ATInterstitial mInterstitialAd = new ATInterstitial(appActivity, id);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.e(TAG,"加载完成");
            }
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG,"加载失败");
            }
            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }
            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                // Reloading on show prepares the next interstitial for a later call.
                mInterstitialAd.load();
            }
            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

        });

        // The scenario id entered here must match the one in the show config below.
        ATInterstitial.entryAdScenario(id, "Interstitial_show_1"); // AdScenario 场景预创建

        if (mInterstitialAd.isAdReady()) {
            ATShowConfig showConfig = new ATShowConfig.Builder()
                    .scenarioId("Interstitial_show_1") // 添加场景信息
                    .build();
            mInterstitialAd.show(appActivity, showConfig);
        } else {
            //Interstitial Ad is not ready, should load the ad first.
            mInterstitialAd.load();
        }
    }

    public static void billingInit() {

    }

    /**
     * Reports success for the given product id straight to script through callbackSuccess, as
     * {"productId":id}, with no payment SDK call in between.
     */
    public static void billingProduct(String id) {
        Map<String, String> event = new HashMap<>();
        event.put("productId", id);

        String aStrObject = new Gson().toJson(event);

        JsbBridge.sendToScript("callbackSuccess", aStrObject);
    }

    public static String getChannel() {
        // Fixed channel name returned to script.
        return "taptap";
    }

    private static void queryPurchases(String productId) {

    }


}
