/*
 * Hosts the game: on creation it hands MultiSDK the channel's function and activity-hook adapters,
 * then forwards every activity result to them.
 */
package com.bellanex.dance.happy.id;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentetor.idadapter.ActivityAdapter;
import com.rentetor.idadapter.IDAdapter;
import com.rentetor.multisdklibrary.sdk.MultiSDK;

/**
 * The game's activity, where Unity's player activity stands: it hands the channel to MultiSDK.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before Unity calls MultiSDK.getFunction, which returns null until init has set
        // it.
        MultiSDK.getInstance().init(new IDAdapter(this), new ActivityAdapter());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MultiSDK passes the call on to the ActivityAdapter given at init.
        MultiSDK.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }
}
