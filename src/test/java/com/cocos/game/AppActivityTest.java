/*
 * Checks that a started activity is what getActivity and Utils.context return, and that
 * getTapAccount gives an empty string before any sign-in.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AppActivityTest extends StartedGame {

    @Test
    public void startSetsUpUtilsAndSdkManager() {
        assertSame(activity, AppActivity.getActivity());
        assertSame(activity, Utils.context);
        assertEquals("", SdkManager.getTapAccount());
    }
}
