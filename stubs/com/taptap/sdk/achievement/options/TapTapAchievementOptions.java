// Stand-in for the TapTap achievement service's options; the stand-in shows no toast.
package com.taptap.sdk.achievement.options;

public class TapTapAchievementOptions {
    public TapTapAchievementOptions(boolean enableToast) {
    }
}
