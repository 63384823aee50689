/*
 * Switch-controlled wrapper over android.util.Log that appends "--->" to each tag and turns any
 * object into text. Because isLog is false, v, w, wtf and sys never output anything, while d, i
 * and e depend only on their own flags, which are true, so they always log.
 */
package com.privovo.sj.utils;

public class Log {
    private static final boolean isLog = false;

    /**
     * Public and mutable: changing it affects the tag of every single-argument call made
     * afterwards.
     */
    public static String defaultTAG = "ZZZ";
    private static final boolean allowD = true;
    private static final boolean allowE = true;
    private static final boolean allowI = true;
    private static final boolean allowV = false;
    private static final boolean allowW = false;
    private static final boolean allowWtf = false;

    public static void v(final Object contents) {
        if (isLog && allowV) {
            // Concatenating with "" turns null contents into the text "null" instead of passing
            // null to android.util.Log.
            android.util.Log.v(defaultTAG + "--->", "" + contents);
        }
    }

    public static void v(String tag, Object contents) {
        if (isLog && allowV) {
            android.util.Log.v(tag + "--->", "" + contents);
        }
    }

    public static void d(Object contents) {
        if (allowD) {
            android.util.Log.d(defaultTAG + "--->", "" + contents);
        }
    }

    /**
     * The tag is an Object and also goes through string concatenation, so a null tag becomes
     * "null--->".
     */
    public static void d(Object tag, Object contents) {
        if (allowD) {
            android.util.Log.d(tag + "--->", "" + contents);
        }
    }

    public static void i(Object contents) {
        if (allowI) {
            android.util.Log.i(defaultTAG + "--->", "" + contents);
        }
    }

    public static void i(Object tag, Object contents) {
        if (allowI) {
            android.util.Log.i(tag + "--->", "" + contents);
        }
    }


    public static void w(final Object contents) {
        if (isLog && allowW) {
            android.util.Log.w(defaultTAG + "--->", "" + contents);
        }
    }

    public static void w(Object tag, Object contents) {
        if (isLog && allowW) {
            android.util.Log.w(tag + "--->", "" + contents);
        }
    }

    public static void e(Object contents) {
        if (allowE) {
            android.util.Log.e(defaultTAG + "--->", "" + contents);
        }
    }

    public static void e(Object tag, Object contents) {
        if (allowE){
            android.util.Log.e(tag + "--->", "" + contents);
        }
    }

    public static void wtf(Object contents) {
        if (isLog && allowWtf) {
            android.util.Log.wtf(defaultTAG + "--->", "" + contents);
        }
    }

    public static void sys(final Object string) {
        if (isLog) {
            System.out.println(string);
        }
    }
}
