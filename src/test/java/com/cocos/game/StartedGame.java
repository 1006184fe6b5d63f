/*
 * Gives each Robolectric test a newly created AppActivity. The TapTap and TopOn classes on the
 * test classpath hold their state in static fields, which survive between tests in one JVM. For
 * that reason start empties those fields by reflection before building the activity, and
 * clearSettings removes the system properties the tests set.
 */
package com.cocos.game;

import com.anythink.core.api.ATSDK;
import com.taptap.sdk.achievement.TapTapAchievement;
import com.taptap.sdk.compilance.TapTapCompliance;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.login.TapTapLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Starts AppActivity as Android does, after clearing the static state a former test left. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedGame {
    /**
     * Set by start before each test; subclasses use it for system services and assertions.
     */
    AppActivity activity;

    @Before
    public void start() throws Exception {
        for (Class<?> type : new Class<?>[] {TapTapSdk.class, TapTapLogin.class, TapTapCompliance.class, TapTapAchievement.class, ATSDK.class}) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                // get(null) works only because every field of these classes is static; an instance
                // field would throw here.
                Object value = field.get(null);
                // Final sets and maps can't be replaced, so they are emptied in place. Other
                // non-final fields are reset to false for booleans and null for everything else; a
                // non-final primitive of any other type would make field.set throw.
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (!Modifier.isFinal(field.getModifiers())) {
                    field.set(null, field.getType() == boolean.class ? false : null);
                }
            }
        }
        // SdkManager isn't in the list above, so its flag is reset by hand, before onCreate calls
        // SdkManager.initManager.
        SdkManager.isInitialized = false;
        // setup() runs create, start and resume, so AppActivity.onCreate has already stored the
        // activity and started SdkManager when a test body begins.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void clearSettings() {
        // System properties outlive a test; left set, they would make the next test sign in or
        // read an age range and remaining time.
        System.clearProperty("taptap.player");
        System.clearProperty("taptap.ageRange");
        System.clearProperty("taptap.remainingTime");
    }

    /** The messages logged under the tag, in order; JsbBridge's are the events sent to the script. */
    static List<String> logs(String tag) {
        // Only the message text is kept, in the order the lines were logged during this test.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
