/*
 * Reads the CHANNEL meta-data value from the app's manifest, falling back to a given string.
 */
package com.belvalin.android.module.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号：读 manifest 中 application 的 meta-data "CHANNEL"
 */

public class ChannelUtils {

    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the app declares no meta-data; toString also handles numeric
            // values, e.g. an integer 100 returns "100".
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? defaultChannel : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return defaultChannel;
        }
    }
}
