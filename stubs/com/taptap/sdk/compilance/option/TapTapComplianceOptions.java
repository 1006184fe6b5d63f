// Stand-in for the TapTap anti-addiction service's options; the stand-in reads neither switch.
package com.taptap.sdk.compilance.option;

public class TapTapComplianceOptions {
    public TapTapComplianceOptions(boolean first, boolean second) {
    }
}
