package com.easy.smart.alltoolbox.activity;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The Application subclass that holds the shared "ps" preferences in static fields. Both fields
 * stay null until onCreate runs, so setStatus must not be called earlier.
 */
public class MyPefenceManager extends Application {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    // library-wide flag, set once when this class is loaded
    static {
        // Runs on class load, before onCreate, so the flag is already set once any Application
        // callback runs.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void setStatus(boolean status) {
        // commit() writes synchronously on the calling thread and reuses the single shared editor.
        editor.putBoolean("status",status).commit();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        preferences=getSharedPreferences("ps",MODE_PRIVATE);
        editor=preferences.edit();
    }
}
