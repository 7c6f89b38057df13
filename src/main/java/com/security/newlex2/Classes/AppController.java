package com.security.newlex2.Classes;

import android.app.Application;

/**
 * The app's Application; getInstance() hands it to code that has no Context of its own.
 */
public class AppController extends Application {
    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }
}
