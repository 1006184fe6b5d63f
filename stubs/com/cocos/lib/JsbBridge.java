// Stand-in for the Cocos engine's script bridge: hands an event to the game's script, which is not
// here, by logging it under tag JsbBridge, where the start command and the tests read it.
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {
    public static void sendToScript(String event, String arg) {
        Log.i("JsbBridge", event + " " + arg);
    }
}
