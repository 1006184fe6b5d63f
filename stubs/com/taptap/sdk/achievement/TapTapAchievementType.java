// Stand-in for the TapTap achievement service's achievement types.
package com.taptap.sdk.achievement;

public enum TapTapAchievementType {
    NORMAL,
    PLATINUM
}
