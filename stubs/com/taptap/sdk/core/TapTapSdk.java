// Stand-in for the TapTap SDK's core, which can't be had here: init starts it, and the other
// TapTap stand-ins answer only once it has started.
package com.taptap.sdk.core;

import android.content.Context;
import android.util.Log;

public class TapTapSdk {
    private static boolean started;

    public static void init(Context context, TapTapSdkOptions options, Object... moduleOptions) {
        started = true;
        StringBuilder modules = new StringBuilder();
        for (Object module : moduleOptions) {
            modules.append(' ').append(module.getClass().getSimpleName());
        }
        Log.i("TapTapSdk", "started for client " + options.clientId + " in region " + options.region + ", modules:" + modules);
    }

    public static boolean isStarted() {
        return started;
    }
}
