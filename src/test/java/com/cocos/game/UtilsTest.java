/*
 * Checks Utils' process, notch, navigation bar and ROM helpers against values placed in
 * Robolectric's shadows. These are the activity manager's process list, a package manager system
 * feature, the view root's last window insets, and Build.DISPLAY with its cached answer in shared
 * preferences.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class UtilsTest extends StartedGame {

    /**
     * Builds one running-process entry for the shadow list; only the name and pid are set.
     */
    private static ActivityManager.RunningAppProcessInfo process(String name, int pid) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        info.pid = pid;
        return info;
    }

    @Test
    public void processesComeFromTheRunningList() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Arrays.asList(process("com.galnotix.taptap", 11), process("com.other", 22)));

        assertTrue(Utils.isProessRunning("com.other"));
        // The name must match in full: the prefix com.oth is not found.
        assertFalse(Utils.isProessRunning("com.oth"));
        Utils.allServiceProcess();
        // One line per listed process, in list order, under the tag Service PackageName.
        assertEquals(Arrays.asList("package=com.galnotix.taptap, pid=11", "package=com.other, pid=22"), logs("Service PackageName"));
        Utils.KillProessRunning("com.other");
        // Killing by name reaches only the pid listed under that name: 22 is killed, 11 is not.
        assertTrue(ShadowProcess.wasKilled(22));
        assertFalse(ShadowProcess.wasKilled(11));
    }

    @Test
    public void notchFoundByTheOppoFeatureOnly() {
        // Without the system feature set on the next line there is no notch, and that feature
        // alone is expected to turn it on.
        assertFalse(Utils.hasNotchScreen(activity));
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(Utils.hasNotchScreen(activity));
    }

    @Test
    public void navigationBarFromResourcesAndInsets() {
        // Before any insets are set, the test expects 0 from checkDeviceHasNavigationBar, a height
        // of 48 and orientation 2.
        assertEquals(0, Utils.checkDeviceHasNavigationBar());
        assertEquals(48, Utils.getNavigationBarHeight());
        assertEquals(2, Utils.getNavigationBarOrient(activity));
        // Right 30 with bottom 40 is expected to give 0, and left 30 alone to give 1; no insets
        // give 2, as shown above.
        setInsets(0, 0, 30, 40);
        assertEquals(0, Utils.getNavigationBarOrient(activity));
        setInsets(30, 0, 0, 0);
        assertEquals(1, Utils.getNavigationBarOrient(activity));
    }

    private void setInsets(int left, int top, int right, int bottom) {
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, right, bottom)).build();
        // Written straight into the view root's mLastWindowInsets by reflection, so the window
        // reports them as the last insets it received.
        ReflectionHelpers.setField(activity.getWindow().getDecorView().getViewRootImpl(), "mLastWindowInsets", insets);
    }

    @Test
    public void romTypeDetectedOnceThenCached() {
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 9");
        // A DISPLAY containing Flyme gives OS_TYPE_FLYME.
        assertEquals(Utils.OSType.OS_TYPE_FLYME, Utils.getRomType(activity));
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "plain");
        // Changing DISPLAY afterwards is expected to leave the answer alone, because the first
        // result is cached under os_type in the OS_SP preferences.
        assertEquals(Utils.OSType.OS_TYPE_FLYME, Utils.getRomType(activity));
        activity.getSharedPreferences(Utils.OS_SP, Context.MODE_PRIVATE).edit().putInt("os_type", 4).commit();
        // Writing the stored int directly changes the answer, so the cache is read before Build is
        // looked at again.
        assertEquals(Utils.OSType.OS_TYPE_COLOR, Utils.getRomType(activity));
    }
}
