// Stand-in for the TapTap licence server, which can't be reached here: it always refuses, and the
// refused game's activity is finished.
package com.taptap.sdk.license;

import android.app.Activity;
import android.util.Log;

public class TapTapLicense {
    public static void checkLicense(Activity activity) {
        Log.e("TapTapLicense", "licence refused: no licence for this game");
        activity.finish();
    }
}
