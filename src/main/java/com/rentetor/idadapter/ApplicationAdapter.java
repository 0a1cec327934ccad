/*
 * Hooks the application lifecycle for the multi-SDK host. On application creation it keeps the
 * Application in a field and passes it to UniuApplication.onCreate. The attach-base-context,
 * configuration-change and terminate callbacks do nothing.
 */
package com.rentetor.idadapter;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.rentetor.multisdklibrary.sdk.inface.IApplicationListener;
import com.rentetor.sdk.application.UniuApplication;

public class ApplicationAdapter implements IApplicationListener {

    public String kochava_ina_key = "YOUR_KOCHAVA_APP_KEY"; //渠道的 app_ina_key


    private Application application;
    @Override
    public void onApplicationCreate(Application application) {
        this.application = application;
        UniuApplication.onCreate(application);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {

    }

    @Override
    public void onApplicationConfigurationChanged(Application application, Configuration configuration) {

    }

    @Override
    public void onTerminate(Application application) {

    }


}
