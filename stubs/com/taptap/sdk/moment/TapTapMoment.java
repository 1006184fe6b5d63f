// Stand-in for the TapTap community page: opening it is logged.
package com.taptap.sdk.moment;

import android.util.Log;

import com.taptap.sdk.core.TapTapSdk;

public class TapTapMoment {
    public static void open() {
        Log.i("TapTapMoment", TapTapSdk.isStarted() ? "moment page opened" : "moment not opened: TapTap SDK not started");
    }
}
