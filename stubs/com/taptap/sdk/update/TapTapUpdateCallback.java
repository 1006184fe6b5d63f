// Stand-in for the TapTap update service's callback.
package com.taptap.sdk.update;

public interface TapTapUpdateCallback {
    void onCancel();
}
