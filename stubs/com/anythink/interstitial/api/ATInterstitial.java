// Stand-in for the TopOn ad SDK's interstitial ad: loads through ATSDK, shows the held ad, then
// closes it.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdError error = ATSDK.load(placementId);
        if (error == null) {
            listener.onInterstitialAdLoaded();
        } else {
            listener.onInterstitialAdLoadFail(error);
        }
    }

    public boolean isAdReady() {
        return ATSDK.isHeld(placementId);
    }

    public void show(Activity activity, ATShowConfig config) {
        ATAdInfo info = new ATAdInfo(placementId, config);
        ATSDK.take(placementId);
        Log.i("ATInterstitial", "showing " + info);
        // Show and close fire together here, while TopOn calls onInterstitialAdClose only when the
        // player dismisses the ad.
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
