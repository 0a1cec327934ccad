/*
 * Declares the Application callbacks a channel can take (creation, base-context attach,
 * configuration change and termination), each given the Application.
 */
package com.rentetor.multisdklibrary.sdk.inface;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The Application's hooks that a channel may take.
 */
public interface IApplicationListener {
    void onApplicationCreate(Application application);

    void onApplicationAttachBaseContext(Application application, Context context);

    void onApplicationConfigurationChanged(Application application, Configuration configuration);

    void onTerminate(Application application);
}
