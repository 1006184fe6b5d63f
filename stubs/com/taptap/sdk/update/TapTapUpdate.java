// Stand-in for the TapTap update service, which can't be reached here: every update ends cancelled.
package com.taptap.sdk.update;

import android.app.Activity;
import android.util.Log;

public class TapTapUpdate {
    public static void updateGame(Activity activity, TapTapUpdateCallback callback) {
        Log.w("TapTapUpdate", "update service unreachable, update cancelled");
        // This stub ignores the activity, never looks for a newer build and calls onCancel at
        // once, on the caller's thread, every time.
        callback.onCancel();
    }
}
