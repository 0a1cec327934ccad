/*
 * Returns def when the package or its meta-data is missing.
 */
package com.rentetor.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the DDianle SDK's manifest reader: reads the application's meta-data.
 */
public class FindDataUtil {
    public static int getMetaDataIntApplication(String key, int def, Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? def : info.metaData.getInt(key, def);
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }
}
