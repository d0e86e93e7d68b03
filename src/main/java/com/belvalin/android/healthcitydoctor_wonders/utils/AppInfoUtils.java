/*
 * Static helpers that read the installed package's version name and the running VM's name and
 * version.
 */
package com.belvalin.android.healthcitydoctor_wonders.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用与系统信息
 */
public class AppInfoUtils {

    /**
     * 应用的 versionName，取不到时为 ""
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package manager can't find this app's own package.
            return "";
        }
    }

    /**
     * 虚拟机运行时名称及版本
     */
    public static String getSysRuntime() {
        // A missing property prints as the text null, e.g. "null null" when neither is set.
        return System.getProperty("java.vm.name") + " " + System.getProperty("java.vm.version");
    }
}
