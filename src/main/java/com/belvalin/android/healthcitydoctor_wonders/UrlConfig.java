/*
 * Holds the app's page addresses as public static strings that any class can read or reassign at
 * any time.
 */
package com.belvalin.android.healthcitydoctor_wonders;

/**
 * 页面地址。baseUrl 默认指向本机，设置页保存的 "serverUrl" 会替换它；
 * 其余地址由 LoginActivity、LoginFragment、SetServerFragment 用 baseUrl 加路径资源重建。
 */
public class UrlConfig {
    public static String baseUrl = "http://localhost:8080";
    public static String loginUrl = "";
    public static String indexUrl = "";
    public static String orderUrl = "";
    public static String qyjmUrl = "";
    public static String selfCenterUrl = "";
    // 预约挂号、检查、床位
    public static String ysgrsyUrl = baseUrl + "/ysgrsy.html";
    public static String yyjcUrl = baseUrl + "/yyjc.html";
    public static String yycwUrl = baseUrl + "/yycw.html";
}
