package com.wellelio.gzw_android.upload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Installs a downloaded apk.
 */
public class InstallUtil {

    /**
     * On a rooted device installs silently with pm; otherwise opens the system installer. From
     * Android 7 the file goes through the app's FileProvider (authority
     * "&lt;package&gt;.fileprovider").
     */
    public static void install(Context context, String apkFilePath, boolean isRoot) {
        if (isRoot && SystemManager.RootCommand("pm install -r " + apkFilePath) == 0) {
            return;
        }
        File apk = new File(apkFilePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
