package com.belvalin.android.healthcitydoctor_wonders;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * The app's Application for tests: Bugly is switched off before the real start runs, so it starts
 * no threads and reports nothing.
 */
public class TestApp extends AppApplication {
    @Override
    public void onCreate() {
        CrashReport.enableBugly(false);
        super.onCreate();
    }
}
