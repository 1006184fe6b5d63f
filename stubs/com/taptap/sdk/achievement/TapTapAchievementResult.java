// Stand-in for the TapTap achievement service's answer: an achievement and its current steps.
package com.taptap.sdk.achievement;

public class TapTapAchievementResult {
    private final String achievementId;
    private final String achievementName;
    private final int currentSteps;
    private final TapTapAchievementType achievementType;

    TapTapAchievementResult(String achievementId, String achievementName, int currentSteps, TapTapAchievementType achievementType) {
        this.achievementId = achievementId;
        this.achievementName = achievementName;
        this.currentSteps = currentSteps;
        this.achievementType = achievementType;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public String getAchievementName() {
        return achievementName;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public TapTapAchievementType getAchievementType() {
        return achievementType;
    }
}
