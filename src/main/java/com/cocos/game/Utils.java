/*
 * Collects static device helpers for the game's Android host: process lookup and killing,
 * screen-notch and navigation-bar detection, and identification of the vendor system build.
 * initContext must run first because most methods read the static context or StaticContext;
 * getRomType and hasNotchAtHuawei use the Context they are given instead. Notch detection chains
 * vendor-specific reflective probes with the platform DisplayCutout check. ROM detection shells
 * out through getProp and caches its answer in SharedPreferences so that later calls skip the
 * probes.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class Utils {

    /**
     * System property names handed to getProp by getRomType; a non-empty value for one of them
     * selects the matching OSType.
     */
    private static final String KEY_VERSION_FUNTOUCH = "ro.vivo.os.version";
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_VERSION_COLOR = "ro.build.version.opporom";
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    public static final String KEY_VERSION_FLYME = "ro.meizu.setupwizard.flyme";

    /**
     * SharedPreferences file name where getRomType caches its result under the key "os_type".
     */
    public static final String OS_SP = "com_github_xubo_statusbarutils_os_sp";
    /**
     * value is the integer persisted under "os_type", and getRomType's switch maps it back by
     * number, so renumbering a constant breaks both the switch and values already stored on
     * devices.
     */
    public enum OSType {
        OS_TYPE_OTHER(0),
        OS_TYPE_EMUI(1), //华为emui系统
        OS_TYPE_MIUI(2), //小米miui系统
        OS_TYPE_FLYME(3), //魅族flyme系统
        OS_TYPE_COLOR(4), //OPPO ColorOS系统
        OS_TYPE_FUNTOUCH(5); //VIVO FuntouchOS系统

        private final int value;

        OSType(int value){
            this.value = value;
        }
    }

    /**
     * Set only by initContext; the process and navigation-bar helpers dereference it, so calling
     * them before initialisation throws NullPointerException.
     */
    static Context context;

    /**
     * Log tag shared by hasNotchAtVivo and hasNotchAtOPPO.
     */
    static String liuhaiScreenTag = "liuhaiScreenTag";
    /**
     * Holds the same Context as context; hasNotchAtVivo and hasNotchAtOPPO read it inside
     * catch-all blocks, so a missing init makes them return false instead of throwing.
     */
    static Context StaticContext;
    public static void initContext(Context ctx){
        context = ctx;
        StaticContext = ctx;
    }

    /**
     * Scans the whole list and compares processName exactly and case-sensitively, so a substring
     * or a differently cased name yields false; repeated matches simply keep the result true.
     */
    public static boolean isProessRunning(String ProessName){
        boolean isRunning = false;
        // 直接获得所有正在运行的进程列表
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessList) {
            if(appProcessInfo.processName.equals(ProessName)){
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * Diagnostic only: logs each process name and pid at error level and returns nothing.
     */
    public static void allServiceProcess(){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessList) {
            Log.e("Service PackageName","package="+appProcessInfo.processName+", pid="+appProcessInfo.pid);
        }
    }

    /**
     * Kills every listed process whose name matches exactly, not just the first. killProcess only
     * ends processes the caller has rights over, and the log line after it is written whether or
     * not the kill took effect.
     */
    public static void KillProessRunning(String ProessName){
        //通过调用ActivityManager 的getRunningAppProcesses()方法获得系统里所有正在运行的进程
        Log.e("Service kill","KillProessRunning begin");
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessList) {
            if(appProcessInfo.processName.equals(ProessName)){
                android.os.Process.killProcess(appProcessInfo.pid); //杀死应用进程
                Log.e("Service kill","kill package="+appProcessInfo.processName+", pid="+appProcessInfo.pid);
            }
        }
    }

    /**
     * Returns on the first probe that reports a notch, so the order matters: the manufacturer
     * property, the two feature checks, the platform cutout, then hasNotchAtHuawei last.
     * isAndroidP only sees a cutout once the decor view is attached, so an earlier call such as
     * one from onCreate gets nothing from that probe.
     */
    public static boolean hasNotchScreen(Activity activity) {
        // 小米刘海屏判断.
        if (getInt("ro.miui.notch", activity) == 1) {
            return true;
        }
        //OPPO刘海屏判断
        if (hasNotchAtOPPO()) {
            return true;
        }
        //vivo刘海屏判断
        if(hasNotchAtVivo()){
            return true;
        }
        //Android P原生刘海屏判断
        if (isAndroidP(activity) != null){
            return true;
        }
        //华为刘海屏判断
        if(hasNotchAtHuawei(activity)){
            return true;
        }
        return false;
    }

    // 判断【华为】是否为刘海屏();
    public static boolean hasNotchAtHuawei(Context context) {
        Log.e("Huawei","检查华为");
        try {
            try {
                // The class is looked up through the passed context's loader rather than the
                // static field, so this probe works without initContext. Where the class is
                // absent, the ClassNotFoundException branch logs and the method falls through to
                // false.
                ClassLoader cl = context.getClassLoader();
                //从Classloader获取HwNotchSizeUtil类
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                // getMethod finds a static no-argument method, and invoke ignores its receiver for
                // static methods; a null return fails the boolean unboxing and is caught as
                // Exception.
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");

                //利用反射执行get方法获取返回值hasNotch，result必须返回boolean类型，否则会抛ClassCastException。
                return (boolean) get.invoke(HwNotchSizeUtil);

            } catch (ClassNotFoundException e) {
                Log.e("Huawei","hasNotchInScreen ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Log.e("Huawei","hasNotchInScreen NoSuchMethodException");
            } catch (Exception e) {
                Log.e("Huawei","hasNotchInScreen Exception");
            }
        }catch (Throwable throwable){

        }
        return false;
    }

    /**
     * 检测Android P 原生刘海屏
     */
    public static DisplayCutout isAndroidP(Activity activity){
        DisplayCutout displayCutout=null;
        View decorView= activity.getWindow().getDecorView();
        // Null comes back when the API is below P or the decor view has no root insets yet;
        // hasNotchScreen tests only for non-null.
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets rootWindowInsets=decorView.getRootWindowInsets();
            if (rootWindowInsets != null) {
                displayCutout = rootWindowInsets.getDisplayCutout();
            }
        }
        return displayCutout;
    }
    //判断小米手机是否有凹槽
    public static int getInt(String key, Activity activity) {
        int result = 0;
        // Returns 0 without any reflection unless isXiaomi() holds. The default 0 passed to
        // SystemProperties.getInt also covers an unset key, so 0 means no notch, an unset key, or
        // a different manufacturer.
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                Class[] paramTypes= new Class[2];
                paramTypes[0]= String.class;
                paramTypes[1]= int.class;
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = new Object[2];
                params[0] = new String(key);
                params[1] = new Integer(0);
                // Example: with key "ro.miui.notch" set to 1, invoke returns Integer 1, which is
                // unboxed here, and hasNotchScreen reports a notch. Any reflection failure is
                // printed and leaves result at 0.
                result = (int) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //判断vivo是否有凹槽
    public static final int VIVO_FILLET = 0x00000008;  //是否有圆角
    public static final int VIVO_NOTCH = 0x00000020;   //是否有刘海

    // 判断【vivo】是否为刘海屏();
    public static boolean hasNotchAtVivo() {

        try {

            try {
                ClassLoader cl = StaticContext.getClassLoader();
                Class ftFeature = cl.loadClass("android.util.FtFeature");
                Method get = ftFeature.getMethod("isFeatureSupport", int.class);
                // Boolean.TRUE.equals makes a null or non-Boolean return count as false instead of
                // throwing.
                return Boolean.TRUE.equals(get.invoke(ftFeature, VIVO_NOTCH));  //0x00000020:是否有刘海
            } catch (ClassNotFoundException e) {
                Log.e(liuhaiScreenTag,"hasNotchAtVivo ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Log.e(liuhaiScreenTag,"hasNotchAtVivo NoSuchMethodException");
            } catch (Exception e) {
                Log.e(liuhaiScreenTag,"hasNotchAtVivo Exception");
            }
        }catch (Throwable throwable){

        }
        return false;
    }

    // 判断【OPPO】是否为刘海屏();
    public static boolean hasNotchAtOPPO() {

        try {

            try {
                // hasSystemFeature answers from the package manager's declared feature list, so no
                // reflection is needed. A null StaticContext throws NullPointerException here,
                // which is caught and yields false.
                return  StaticContext.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");

            } catch (Exception e) {
                Log.e(liuhaiScreenTag,"hasNotchAtHuawei Exception");
            }
        }catch (Throwable throwable){

        }
        return false;
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equals(android.os.Build.MANUFACTURER);
    }

    /**
     * 检查设备是否存在NavigationBar
     */
    public static int checkDeviceHasNavigationBar(){
        AppActivity.getActivity();
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the framework lacks this bool, which leaves the default
        // false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // The system property overrides the resource: "1" forces no bar, "0" forces a bar, and
            // any other value, including empty or null, keeps the resource answer. Reflection
            // failures are swallowed in the same way.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        // Reported as 1 or 0 rather than as a boolean.
        return hasNavigationBar ? 1:0;
    }

    /**
     * 获取NavigationBar高度
     */
    public static int getNavigationBarHeight() {
        int result = 0;

        Resources rs = context.getResources();
        // Reads the framework dimension without checking that a bar is showing, so pair it with
        // checkDeviceHasNavigationBar. The result is 0 when the resource is absent.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");

        if (id > 0) {
            result = rs.getDimensionPixelSize(id);
        }

        return result;
    }

    /**
     * 0 NavigationBar在底部, 或无法获取窗口边距
     * 1 NavigationBar在左侧或右侧
     * 2 没有NavigationBar
     * **/
    public static int getNavigationBarOrient(Activity activity)
    {
        // 0 is also the result when insets are null or below API 23, so "bottom" and "unknown"
        // look the same to callers.
        int orient = 0;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.hasPermanentMenuKey();

        int currentOrientation = context.getResources().getConfiguration().orientation;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = activity.getWindow().getDecorView()
                    .getRootWindowInsets();
            if (insets != null) {
                //底部Nav的高度
                int bottomInset = insets.getSystemWindowInsetBottom();

                int rightInset = insets.getSystemWindowInsetRight();
                int leftinset = insets.getSystemWindowInsetLeft();
                // Bottom is tested first, so any nonzero bottom inset yields 0 even when a side
                // inset also exists. Example: bottom 0, right 126, left 0 gives 1, and all three
                // at 0 gives 2.
                if (bottomInset > 0)  //底部nabar
                    orient = 0;
                else
                {
                    if(rightInset>0 || leftinset>0) //左右两侧nav
                    {
                        orient = 1;
                    }
                    else
                    {
                        orient = 2;
                    }
                }
            }
        }

        return  orient;
    }
    public static OSType getRomType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(OS_SP, Context.MODE_PRIVATE);
        // -1 marks "not yet detected". Any stored value skips the probes, so detection runs once
        // until the preferences are cleared. The context parameter, not the static field, is used
        // throughout.
        int type = sharedPreferences.getInt("os_type", -1);
        if (type == -1) {
            // Checks run in a fixed order and the first hit is stored with commit(), which writes
            // synchronously. Build.DISPLAY is upper-cased, so any casing of FLYME matches.
            // Example: if getprop prints a version for KEY_VERSION_MIUI, the method stores 2 and
            // returns OS_TYPE_MIUI without running the later getprop calls.
            if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                type = OSType.OS_TYPE_FLYME.value;
                sharedPreferences.edit().putInt("os_type", type).commit();
                return OSType.OS_TYPE_FLYME;
            }
            // TextUtils.isEmpty treats getProp's null (returned on IOException) and an empty line
            // alike, so an unset property never matches.
            if (!TextUtils.isEmpty(getProp(KEY_VERSION_MIUI))) {
                type = OSType.OS_TYPE_MIUI.value;
                sharedPreferences.edit().putInt("os_type", type).commit();
                return OSType.OS_TYPE_MIUI;
            }
            if (!TextUtils.isEmpty(getProp(KEY_VERSION_EMUI))) {
                type = OSType.OS_TYPE_EMUI.value;
                sharedPreferences.edit().putInt("os_type", type).commit();
                return OSType.OS_TYPE_EMUI;
            }
            if (!TextUtils.isEmpty(getProp(KEY_VERSION_FLYME))) {
                type = OSType.OS_TYPE_FLYME.value;
                sharedPreferences.edit().putInt("os_type", type).commit();
                return OSType.OS_TYPE_FLYME;
            }
            if (!TextUtils.isEmpty(getProp(KEY_VERSION_COLOR))) {
                type = OSType.OS_TYPE_COLOR.value;
                sharedPreferences.edit().putInt("os_type", type).commit();
                return OSType.OS_TYPE_COLOR;
            }
            if (!TextUtils.isEmpty(getProp(KEY_VERSION_FUNTOUCH))) {
                type = OSType.OS_TYPE_FUNTOUCH.value;
                sharedPreferences.edit().putInt("os_type", type).commit();
                return OSType.OS_TYPE_FUNTOUCH;
            }
            type = OSType.OS_TYPE_OTHER.value;
            sharedPreferences.edit().putInt("os_type", type).commit();
            return OSType.OS_TYPE_OTHER;
        } else {
            // Case numbers must match OSType.value; an unrecognised stored number falls to default
            // and reads as OS_TYPE_OTHER.
            switch (type) {
                case 1:
                    return OSType.OS_TYPE_EMUI;
                case 2:
                    return OSType.OS_TYPE_MIUI;
                case 3:
                    return OSType.OS_TYPE_FLYME;
                case 4:
                    return OSType.OS_TYPE_COLOR;
                case 5:
                    return OSType.OS_TYPE_FUNTOUCH;
                case 0:
                default:
                    return OSType.OS_TYPE_OTHER;
            }
        }
    }

    public static String getProp(String property) {
        BufferedReader input = null;
        try {
            // Spawns a separate getprop process on every call, so a first getRomType call that
            // matches nothing runs five of them.
            Process p = Runtime.getRuntime().exec("getprop " + property);
            input = new BufferedReader(new InputStreamReader(
                    p.getInputStream()), 1024);
            // Only the first output line is returned; readLine gives null if the process printed
            // nothing.
            String line = input.readLine();
            input.close();
            return  line;
        } catch (IOException ex) {
            // Callers receive null instead of an exception. The finally block closes the reader on
            // every path, and a second close after the one above has no effect.
            return null;
        }finally{
            if(input != null){
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
