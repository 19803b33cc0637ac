/*
 * Attaches to WebActivity and declares saveHotNewsTime taking a token, an integer duration and a
 * total-duration string.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.wellelio.gzw_android.activity.home.WebActivity;

public class HotNewsTimeP extends XPresent<WebActivity>{
    public void saveHotNewsTime(String token,int Duration, String TotalDuration){
    }
}
