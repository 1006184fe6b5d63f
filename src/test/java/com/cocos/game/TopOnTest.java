/*
 * Checks SdkManager's TopOn rewarded video and interstitial flows through its log lines and the ad
 * classes' tags.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

public class TopOnTest extends StartedGame {

    @Test
    public void rewardVideoLoadsThenPlaysToTheRewardAndReloads() {
        SdkManager.taptapInit();
        // Drops the lines init wrote, so only the ad calls' lines are compared.
        ShadowLog.clear();
        SdkManager.TopOnRewardVideo("rv_1");
        SdkManager.TopOnRewardVideo("rv_1");
        SdkManager.TopOnRewardVideo("rv_1");
        // The first call only loads (加载完成, load done). Each later call plays the held ad (开始播放视频),
        // loads the next one before the reward line (发送奖励), and so keeps one ad ready.
        assertEquals(Arrays.asList("视频激励广告", "加载完成",
                "视频激励广告", "开始播放视频", "加载完成", "发送奖励",
                "视频激励广告", "开始播放视频", "加载完成", "发送奖励"),
                logs("SdkManager"));
    }

    @Test
    public void interstitialLoadsThenShows() {
        SdkManager.taptapInit();
        SdkManager.TopOnInterstitial("it_1");
        SdkManager.TopOnInterstitial("it_1");
        // The first call only loads, so only the second shows, giving exactly one line.
        assertEquals(Collections.singletonList("showing placement it_1, scenario Interstitial_show_1"), logs("ATInterstitial"));
    }

    @Test
    public void loadBeforeTheSdkStartedFails() {
        SdkManager.TopOnRewardVideo("rv_1");
        // Without taptapInit, ATSDK has not started, so the load fails (加载失败) right after the ad
        // line.
        assertEquals(Arrays.asList("视频激励广告", "加载失败"), logs("SdkManager"));
    }
}
