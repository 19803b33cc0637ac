package com.wellelio.gzw_android.net;

import cn.droidlover.xdroidmvp.net.XApi;

public class Api {

    private static ApiService apiService;
    private static ApiService apiUpdateService;
    public static final String API_BASE_URL = server("http://203.0.113.10:2008/WebService/");//正式服
    public static final String API_USERAVATAR = server("http://203.0.113.10:2008/File/Upload/StaffPhoto/");//正式服

    public static final String API_BROADCAST = "home/homeBroadcasting";//直播详情
    public static final String API_STYLESHOWDETAILS = "styleshow/details";//风采详情页
    public static final String API_COURSELIST = "course/repositorys/info";//课程详情
    public static final String API_ORGANIZEDETAIL = "organizations/careful/content";//职工之家精选
    public static final String API_ORGANIZEALLDETAIL = "organizations/all/content";//数字点灯
    public static final String API_WELFARESDETAIL = "welfares/content";//工作经访
    public static final String API_SIXDETAIL = "hardwork/detail";//奋斗者详情
    public static final String API_HOMENEWS = "home/homeHotNews";//点击首页图片进入外面的html


    public static final String API_UPDATEAPK = server("http://203.0.113.20:1002/WebService/AppVersions.asmx/");//外网更新包地址

    /**
     * The server's address: the system property gzw.server (host:port), which the host's JVM passes for a run or
     * test against the local stand-in, replaces the given one; a phone has no such property and keeps it.
     */
    private static String server(String url) {
        String server = System.getProperty("gzw.server");
        return server == null ? url : url.replaceFirst("//[^/]+/", "//" + server + "/");
    }

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {
                    apiService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    public static ApiService getApiUpdateService() {
        if (apiUpdateService == null) {
            synchronized (Api.class) {
                if (apiUpdateService == null) {
                    apiUpdateService = XApi.getInstance().getRetrofit(API_UPDATEAPK, true).create(ApiService.class);
                }
            }
        }
        return apiUpdateService;
    }

}
