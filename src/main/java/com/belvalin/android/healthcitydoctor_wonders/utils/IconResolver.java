package com.belvalin.android.healthcitydoctor_wonders.utils;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;

/**
 * 按名称查找 drawable 资源
 */
public class IconResolver {

    /**
     * @return 名为 imgName 的 drawable 的资源 id，没有时为 0
     */
    public static int getResId(String imgName) {
        return AppApplication.getAppContext().getResources()
                .getIdentifier(imgName, "drawable", AppApplication.getAppContext().getPackageName());
    }
}
