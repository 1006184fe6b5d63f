// Stand-in for the TapTap anti-addiction service, which can't be reached here: startup lets the
// player play (500), exit ends it (1000); the age range and remaining minutes come from the
// settings taptap.ageRange and taptap.remainingTime.
package com.taptap.sdk.compilance;

import android.app.Activity;

import com.taptap.sdk.core.TapTapSdk;

import java.util.Collections;

public class TapTapCompliance {
    private static TapTapComplianceCallback callback;
    private static String userId;

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback) {
        callback = complianceCallback;
    }

    public static void startup(Activity activity, String user) {
        if (TapTapSdk.isStarted()) {
            userId = user;
            answer(500);
        }
    }

    public static void exit() {
        answer(1000);
        userId = null;
    }

    public static int getAgeRange() {
        return userId == null ? -1 : Integer.getInteger("taptap.ageRange", -1);
    }

    public static int getRemainingTime() {
        return userId == null ? 0 : Integer.getInteger("taptap.remainingTime", 0);
    }

    private static void answer(int code) {
        if (callback != null) {
            callback.onComplianceResult(code, Collections.singletonMap("userId", userId));
        }
    }
}
