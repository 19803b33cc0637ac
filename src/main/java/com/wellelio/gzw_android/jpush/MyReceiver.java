/*
 * Handles JPush broadcasts by intent action. Registration, notification arrival, rich-push
 * callbacks and connection changes are only logged. Custom messages are forwarded as a local
 * broadcast while MainActivity is in the foreground. An opened notification has its JSON extra
 * parsed and opens a detail screen chosen by the title. The whole body of onReceive sits in a try,
 * so any failure is printed instead of leaving the receiver. printBundle builds a readable dump of
 * the extras for the log line.
 */
package com.wellelio.gzw_android.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.activity.home.OrganizeDetailActivity;
import com.wellelio.gzw_android.activity.home.SixDetailActivity;
import com.wellelio.gzw_android.activity.home.StyleshowDetailActivity;
import com.wellelio.gzw_android.activity.home.WebActivity;
import com.wellelio.gzw_android.activity.home.WebBroadcastActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    private String type;
    private String id;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
        // getExtras can return null. printBundle copes with that, but the branches below would
        // then throw, and the outer catch would take over.
        Bundle bundle = intent.getExtras();
        Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // The extra must be a JSON object with string fields body, id and title. If any is
            // missing, getString throws JSONException, the inner catch prints it, and nothing is
            // opened.
            String json = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JSONObject jsonObject = new JSONObject(json);
                final String body = jsonObject.getString("body");
                final String id = jsonObject.getString("id");
                final String title = jsonObject.getString("title");
                                 //直接打开相应ID 文章详情
                switch (title){
                    case "热点新闻":
                        //热点新闻
                        Intent intent1 = new Intent(context, WebActivity.class);
                        intent1.putExtra("id", id);
                        // NEW_TASK is required because the start comes from a receiver context
                        // rather than an activity. CLEAR_TOP removes activities above an existing
                        // instance of the target in its task.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                        break;

                    case "活动精选":
                        Intent intent2 = new Intent(context, OrganizeDetailActivity.class);
                        intent2.putExtra("id", id);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent2);
                        break;

                    case "工作风采":
                        Intent intent3 = new Intent(context, StyleshowDetailActivity.class);
                        intent3.putExtra("body", body);
                        intent3.putExtra("styleshowsId", id);
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent3);
                        break;

                    case "动态播报":
                        //动态播报
                        Intent intent4 = new Intent(context, WebBroadcastActivity.class);
                        intent4.putExtra("id", id);
                        intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent4);
                        break;

                    case "六争攻坚":
                        //六争攻坚
                        Intent intent5 = new Intent(context, SixDetailActivity.class);
                        intent5.putExtra("id", id);
                        intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent5);
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Reads false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (bundle == null) {
            return sb.toString();
        }
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra only logs an error, and the dump keeps any entries added
                    // before the failure.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // When MainActivity is not in the foreground, the custom message is dropped.
        if (MainActivity.isForeground) {
            bundle.getString("cn.jpush.android.TITLE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.wellelio.gzw_android.MESSAGE_RECEIVED_ACTION");
            // The broadcast is sent even when there are no extras. The extras are attached only
            // when the JSON parses and holds both type and id, because a missing field throws
            // before putExtra. For example, {"type":"a","id":"1"} has length 2 and is attached.
            if (!JPushUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    type = extraJson.getString("type");
                    id = extraJson.getString("id");
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Delivered only inside this process, to receivers registered locally for this action.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }

}
