// Stand-in for the TopOn ad SDK, an ad service not rebuilt here: init starts it, and an ad that
// loaded is held here for its placement until it is shown.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean started;
    private static final Set<String> held = new HashSet<>();

    /**
     * Does nothing in this stub, while TopOn's ATSDK.setNetworkLogDebug turns the SDK's debug
     * logging on or off.
     */
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integration checked");
    }

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey) {
        started = true;
        Log.i(TAG, "started for app " + appId);
    }

    /** Loads an ad for the placement and holds it; answers the error when none can load. */
    public static AdError load(String placementId) {
        AdError error = !started ? new AdError("TopOn SDK not started")
                : placementId.isEmpty() ? new AdError("empty placement id") : null;
        if (error == null) {
            held.add(placementId);
        }
        Log.i(TAG, "load '" + placementId + "': " + (error == null ? "loaded" : error));
        return error;
    }

    public static boolean isHeld(String placementId) {
        return held.contains(placementId);
    }

    /** Takes the held ad of the placement to show it. */
    public static void take(String placementId) {
        held.remove(placementId);
    }
}
