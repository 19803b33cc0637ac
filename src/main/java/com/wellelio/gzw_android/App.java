/*
 * Start-up for the whole process. Fresco is initialised before any activity exists. A lifecycle
 * listener adds each activity to ActivityManager when it is created and removes it when it is
 * destroyed, so that list holds every activity not yet destroyed, including stopped ones lower in
 * the back stack.
 */
package com.wellelio.gzw_android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.wellelio.gzw_android.utils.ActivityManager;

/**
 * Set-up that must run before any screen: Fresco, which every SimpleDraweeView needs, and the list
 * of open activities that ActivityManager.popAllActivity finishes.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before the first layout with drawee views is inflated, and it does:
        // onCreate runs before any activity is created.
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Adding at creation rather than at start keeps activities that are only stopped
                // in the list.
                ActivityManager.addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps finished activities out of the list that
                // popAllActivity walks.
                ActivityManager.removeActivity(activity);
            }

            // The remaining callbacks exist only to satisfy the interface and do nothing.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
