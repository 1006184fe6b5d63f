// Stand-in for the TapTap achievement service, a game server that can't be reached here: it keeps
// each achievement's steps in memory and answers the registered callback.
package com.taptap.sdk.achievement;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TapTapAchievement {
    private static TapAchievementCallback callback;
    private static final Map<String, Integer> steps = new HashMap<>();

    public static void registerCallback(TapAchievementCallback achievementCallback) {
        callback = achievementCallback;
    }

    public static void unlock(String achievementId) {
        report(achievementId, steps.merge(achievementId, 1, Math::max));
    }

    public static void increment(String achievementId, int step) {
        if (step < 1) {
            callback.onAchievementFailure(achievementId, 400, "steps must be at least 1, got " + step);
            return;
        }
        report(achievementId, steps.merge(achievementId, step, Integer::sum));
    }

    public static void showAchievements() {
        Log.i("TapTapAchievement", "achievements page opened");
    }

    private static void report(String achievementId, int currentSteps) {
        // Every answer here has type NORMAL and the id as the name; TapTap returns each
        // achievement's configured type and name.
        callback.onAchievementSuccess(0, new TapTapAchievementResult(achievementId, achievementId, currentSteps, TapTapAchievementType.NORMAL));
    }
}
