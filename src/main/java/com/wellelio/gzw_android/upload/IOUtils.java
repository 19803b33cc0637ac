package com.wellelio.gzw_android.upload;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Files of the app update.
 */
public class IOUtils {

    /**
     * Deletes an earlier download of the apk from the external Download folder, where
     * DownloadService saves it.
     */
    public static void clearApk(Context context, String fileName) {
        File apk = new File(Environment.getExternalStorageDirectory() + "/Download/", fileName);
        apk.delete();
    }
}
