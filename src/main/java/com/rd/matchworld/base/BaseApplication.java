package com.rd.matchworld.base;

import android.app.Application;

import com.rd.matchworld.sharepreferences.UserSPF;

/**
 * Prepares the settings store that every sound and setting call reads.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UserSPF.getInstance().init(this);
    }
}
