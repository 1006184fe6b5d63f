/*
 * Wraps the TapTap achievement service for the game: the constructor initialises the TapTap SDK
 * with achievement options and then registers one callback that logs every upload result. After
 * construction, unlock and increase pass an achievement id to TapTapAchievement, skipping null or
 * empty ids, and open shows the achievement screen. Results arrive asynchronously, only through
 * the registered callback, which logs them and reports nothing back to callers.
 */
package com.cocos.game;

import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.taptap.sdk.achievement.TapAchievementCallback;
import com.taptap.sdk.achievement.TapTapAchievement;
import com.taptap.sdk.achievement.TapTapAchievementResult;
import com.taptap.sdk.achievement.TapTapAchievementType;
import com.taptap.sdk.achievement.options.TapTapAchievementOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;

public class AchievementMgr {

    public static final String TAG = "AchievementMgr";

    public AchievementMgr(CocosActivity cocosActivity, TapTapSdkOptions sdkOptions){
        // The SDK is initialised before the callback is registered at the end of the constructor,
        // so the achievement module is set up when registration happens.
        TapTapSdk.init(cocosActivity, sdkOptions, new TapTapAchievementOptions(true));
        // 打印成就类型
        Log.d(TAG, TapTapAchievementType.NORMAL.toString());
        Log.d(TAG, TapTapAchievementType.PLATINUM.toString());

        this.registerTapTapAchievementCallback();
    }

    public void unlock(String achievementId){
        // A null or empty id is ignored without any log, so no request reaches the SDK for it.
        if (achievementId != null && !achievementId.isEmpty()) {
            Log.d(TAG, String.format("unlock aci %s", achievementId));
            TapTapAchievement.unlock(achievementId);
        }
    }

    public void increase(String achievementId, int steps){
        if (achievementId != null && !achievementId.isEmpty()) {
            Log.d(TAG, String.format("step aci %s %d", achievementId, steps));
            // steps is passed through unchecked, so zero or negative values are left to the SDK to
            // handle.
            TapTapAchievement.increment(achievementId, steps);
        }
    }

    public void open(){
        TapTapAchievement.showAchievements();
    }

    private void registerTapTapAchievementCallback() {
        TapTapAchievement.registerCallback(new TapAchievementCallback() {
            @Override
            public void onAchievementSuccess(int code, TapTapAchievementResult data) {
                // A null result is still treated as success; only the short message is logged, so
                // the detail fields below are read only when data is present.
                if (data == null) {
                    Log.d(TAG, "Achievement Upload Success!");

                    return;
                }

                Log.d(TAG, String.format("Achievement Upload Success! [%s:%s][%d] Type:[%s]",
                        data.getAchievementId(), data.getAchievementName(), data.getCurrentSteps(), data.getAchievementType()));
            }

            @Override
            public void onAchievementFailure(String achievementId, int code, String message) {
                Log.e(TAG, String.format("Achievement Upload Failed! aId:[%s] Code:[%d] Msg:[%s]",
                        achievementId, code, message));
            }
        });
    }

    private void onUploadAchievementSuccess() {

    }

    private void onUploadAchievementFailed() {

    }
}
