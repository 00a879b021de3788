package com.tormero.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The application; hands its context to the stores and toasts that are built without one.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
