// Stand-in for the TapTap achievement service's callback.
package com.taptap.sdk.achievement;

public interface TapAchievementCallback {
    void onAchievementSuccess(int code, TapTapAchievementResult data);

    void onAchievementFailure(String achievementId, int code, String message);
}
