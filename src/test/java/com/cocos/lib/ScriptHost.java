/*
 * Matches each call to a method by class, name and the count of its non-Context parameters. The
 * activity is passed to every Context parameter, and the words go in order to the rest, parsed as
 * ints or passed as strings. Any non-void result is printed. A call that matches nothing is
 * reported and skipped, and the run goes on.
 */
package com.cocos.lib;

import android.app.Activity;
import android.content.Context;

import com.cocos.game.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Does the part of the engine and the game's script: starts AppActivity, then calls each public
 * static method of com.cocos.game named in the setting "calls" ("Class.method arg arg; ..."), as
 * the script's reflection bridge would. Run with: mvn -q test -Dtest=ScriptHost -Dcalls="..."
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptHost {

    @Test
    public void run() throws Exception {
        // Sends every Log line to standard output, so events passed to the script through
        // JsbBridge appear beside the printed results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // An unset property, or an empty piece such as the one after a trailing semicolon, splits
        // to a single empty word and is skipped.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            Method method = find(words);
            if (method == null) {
                System.out.println(words[0] + ": no such method with " + (words.length - 1) + " arguments");
                continue;
            }
            List<Object> args = new ArrayList<>();
            int next = 1;
            for (Class<?> parameter : method.getParameterTypes()) {
                if (Context.class.isAssignableFrom(parameter)) {
                    args.add(activity);
                } else {
                    // A word of two double quotes stands for an empty string, which the whitespace
                    // split could not otherwise produce.
                    String word = words[next].equals("\"\"") ? "" : words[next];
                    next++;
                    // A word that is not a number, given for an int parameter, makes
                    // Integer.valueOf throw and ends the whole run; any other parameter type gets
                    // the raw word.
                    args.add(parameter == int.class ? Integer.valueOf(word) : word);
                }
            }
            // A null receiver is valid because find returns only static methods; an exception
            // thrown inside the method arrives wrapped in InvocationTargetException and fails the
            // test.
            Object value = method.invoke(null, args.toArray());
            if (method.getReturnType() != void.class) {
                System.out.println(words[0] + " -> " + value);
            }
        }
    }

    /** The public static method that words[0] names, taking words' other entries; null if none. */
    private static Method find(String[] words) {
        // A name without a dot, or with more than one, gives a length other than 2, so nothing
        // matches and null comes back.
        String[] name = words[0].split("\\.");
        try {
            // getMethods has no set order, so of two overloads with the same count of written
            // parameters, either may be chosen.
            for (Method method : Class.forName("com.cocos.game." + name[0]).getMethods()) {
                // Context parameters aren't written, since run supplies them: Utils.hasNotchScreen
                // is written with no arguments even though it takes the activity.
                long written = Arrays.stream(method.getParameterTypes())
                        .filter(parameter -> !Context.class.isAssignableFrom(parameter)).count();
                if (name.length == 2 && method.getName().equals(name[1])
                        && Modifier.isStatic(method.getModifiers()) && written == words.length - 1) {
                    return method;
                }
            }
        } catch (ClassNotFoundException e) {
            return null;
        }
        return null;
    }
}
