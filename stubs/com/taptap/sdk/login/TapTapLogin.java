// Stand-in for the TapTap sign-in service, which can't be reached here: the player who signs in is
// the setting taptap.player ("openId,unionId,name,avatar"); without it the player cancels.
package com.taptap.sdk.login;

import android.app.Activity;

import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.util.Arrays;

public class TapTapLogin {
    private static TapTapAccount current;

    public static TapTapAccount getCurrentTapAccount() {
        return current;
    }

    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        if (!TapTapSdk.isStarted()) {
            callback.onFail(new TapTapException("TapTap SDK not started"));
            return;
        }
        String player = System.getProperty("taptap.player", "");
        if (player.isEmpty()) {
            callback.onCancel();
            return;
        }
        String[] fields = Arrays.copyOf(player.split(",", 4), 4);
        current = new TapTapAccount(fields[0], fields[1], fields[2], fields[3]);
        callback.onSuccess(current);
    }

    public static void logout() {
        current = null;
    }
}
