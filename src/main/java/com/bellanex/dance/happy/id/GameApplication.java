package com.bellanex.dance.happy.id;

import android.app.Application;

import com.rentetor.idadapter.ApplicationAdapter;

/**
 * The game's Application: hands itself to the channel's ApplicationAdapter.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new ApplicationAdapter().onApplicationCreate(this);
    }
}
