/*
 * Drives SdkManager's static calls and checks what they produce, read back through log tags.
 * JsbBridge lines are the events sent to the script, SdkManager lines are its own messages, and
 * the TapTap and TopOn classes on the test classpath log the calls they received. Each test begins
 * from the fresh activity and cleared SDK state that StartedGame sets up. Sign-in depends on an
 * order: the player setting first, then taptapInit, then tapLogin.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class SdkManagerTest extends StartedGame {

    /**
     * The single event one sign-in sends: code 500, which TapTapCompliance answers on startup to
     * let the player play, and the openId p77, the first field of taptap.player.
     */
    private static final String SIGNED_IN = "backTapLogin {\"code\":\"500\",\"openId\":\"p77\"}";

    /**
     * taptapInit must come before tapLogin because TapTapLogin fails until TapTapSdk has started;
     * the property's four comma-separated fields are openId, unionId, name and avatar.
     */
    private static void signIn() {
        System.setProperty("taptap.player", "p77,u77,Ann,http://img/a.png");
        SdkManager.taptapInit();
        SdkManager.tapLogin(0);
    }

    @Test
    public void channelAndPurchaseGrantDirectly() {
        // The test expects the purchase to be granted at once, as a single callbackSuccess event
        // naming the product, with no other event.
        assertEquals("taptap", SdkManager.getChannel());
        SdkManager.billingInit();
        SdkManager.billingProduct("gem_10");
        assertEquals(Collections.singletonList("callbackSuccess {\"productId\":\"gem_10\"}"), logs("JsbBridge"));
    }

    @Test
    public void taptapInitStartsEverythingOnce() {
        // The second call repeats, yet ATSDK is expected to log one integration check and one
        // start, so the ad SDK is set up only once.
        SdkManager.taptapInit();
        SdkManager.taptapInit();
        assertEquals(2, logs("TapTapSdk").size());
        assertEquals(Arrays.asList("integration checked", "started for app YOUR_TOPON_APP_ID"), logs("ATSDK"));
    }

    @Test
    public void signInAnswersTheComplianceCodeThenFiveHundredAtOnce() {
        signIn();
        assertEquals(Collections.singletonList(SIGNED_IN), logs("JsbBridge"));
        // A second tapLogin while signed in sends the same event again, but the compliance message
        // (taptap 合规认证) is expected only once over both sign-ins.
        SdkManager.tapLogin(0);
        assertEquals(Arrays.asList(SIGNED_IN, SIGNED_IN), logs("JsbBridge"));
        assertEquals(1, logs("SdkManager").stream().filter("taptap 合规认证"::equals).count());
    }

    @Test
    public void signInCancelledOrFailedIsLoggedOnly() {
        // Before taptapInit, TapTapLogin fails, and the logged message (登录失败, login failed)
        // carries the exception's toString, including its class name.
        SdkManager.tapLogin(0);
        SdkManager.taptapInit();
        // After init, with no taptap.player setting, TapTapLogin cancels (登录取消); neither outcome
        // sends anything to the script.
        SdkManager.tapLogin(0);
        assertTrue(logs("SdkManager").contains("登录失败：com.taptap.sdk.kit.internal.exception.TapTapException: TapTap SDK not started"));
        assertTrue(logs("SdkManager").contains("登录取消"));
        assertEquals(Collections.emptyList(), logs("JsbBridge"));
    }

    @Test
    public void accountRulesAndPlayerInfoWhileSignedIn() {
        // TapTapCompliance reads these settings when getAgeRange and getRemainingTime are called,
        // and only while a user has started compliance; otherwise it gives -1 and 0.
        System.setProperty("taptap.ageRange", "8");
        System.setProperty("taptap.remainingTime", "45");
        signIn();
        assertEquals("p77", SdkManager.getTapAccount());
        assertEquals(8, SdkManager.getAgeRange());
        assertEquals(45, SdkManager.getRemainingTime());
        SdkManager.getPlayerInfo();
        // Index 1 because index 0 holds the sign-in event; openId, name and avatar come from the
        // first, third and fourth fields of taptap.player.
        assertEquals("backPlayerInfo {\"openId\":\"p77\",\"headUrl\":\"http://img/a.png\",\"name\":\"Ann\"}", logs("JsbBridge").get(1));
    }

    @Test
    public void logoutExitsComplianceAndEmptiesTheAccount() {
        signIn();
        // After logout the account is empty, and the age range falls back to -1, the value
        // TapTapCompliance gives once exit has cleared its user; player info is then sent with
        // empty fields.
        SdkManager.logout();
        assertEquals("", SdkManager.getTapAccount());
        assertEquals(-1, SdkManager.getAgeRange());
        SdkManager.getPlayerInfo();
        assertEquals(Arrays.asList(SIGNED_IN, "backPlayerInfo {\"openId\":\"\",\"headUrl\":\"\",\"name\":\"\"}"), logs("JsbBridge"));
    }

    @Test
    public void licenceIsRefused() {
        // TapTapLicense on the test classpath always refuses and finishes the activity, so
        // isFinishing is the only trace to check.
        SdkManager.checkLicense();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void momentAndUpdateReachTheirServices() {
        SdkManager.taptapInit();
        // TapTapMoment logs the page only once TapTapSdk has started, which is why taptapInit
        // comes first; updateGame is expected to log taptap 更新取消, update cancelled.
        SdkManager.openDynamic();
        SdkManager.updateGame();
        assertEquals(Collections.singletonList("moment page opened"), logs("TapTapMoment"));
        assertTrue(logs("SdkManager").contains("taptap 更新取消"));
    }

    @Test
    public void achievementsReportStepsAndIgnoreAnEmptyId() {
        SdkManager.taptapInit();
        // Steps are kept per id: unlock makes first_win max(0,1)=1, win_10 goes to 3 then 3+4=7,
        // and step 0 is refused with code 400 without changing the 7. The empty id is expected to
        // produce no line at all. The first two lines, NORMAL and PLATINUM, are the achievement
        // type names logged before any report.
        SdkManager.achievementUnlock("first_win");
        SdkManager.achievementIncrease("win_10", 3);
        SdkManager.achievementIncrease("win_10", 4);
        SdkManager.achievementIncrease("win_10", 0);
        SdkManager.achievementUnlock("");
        SdkManager.openAchievement();
        assertEquals(Arrays.asList("NORMAL", "PLATINUM",
                "unlock aci first_win", "Achievement Upload Success! [first_win:first_win][1] Type:[NORMAL]",
                "step aci win_10 3", "Achievement Upload Success! [win_10:win_10][3] Type:[NORMAL]",
                "step aci win_10 4", "Achievement Upload Success! [win_10:win_10][7] Type:[NORMAL]",
                "step aci win_10 0", "Achievement Upload Failed! aId:[win_10] Code:[400] Msg:[steps must be at least 1, got 0]"),
                logs("AchievementMgr"));
        assertEquals(Collections.singletonList("achievements page opened"), logs("TapTapAchievement"));
    }
}
