package com.privovo.sj.rateapi;

import android.app.Application;

/**
 * Holds the running Application for classes that have no Context of their own, such as MasPreApi.
 */
public class CqMasUtils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
