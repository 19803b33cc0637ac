package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for Umeng share's WeChat callback screen (the SDK is not served): WeChat never calls back
 * here, so it is a plain Activity.
 */
public class WXCallbackActivity extends Activity {
}
