// Stand-in for the TapTap SDK's start options: the client and its region; the stand-in keeps no
// token and writes its few log lines whatever the log switch says.
package com.taptap.sdk.core;

public class TapTapSdkOptions {
    final String clientId;
    final int region;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
        this.region = region;
    }

    public void setEnableLog(boolean enableLog) {
    }
}
