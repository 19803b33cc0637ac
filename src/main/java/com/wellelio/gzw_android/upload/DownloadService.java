/*
 * Bound service that downloads the app's APK through the system DownloadManager and installs it
 * when it is done. onCreate gets the manager, creates the id-to-path map and registers a receiver
 * for download-complete broadcasts, and onDestroy unregisters that receiver. A client binds, calls
 * startDownload to queue the file and get its id, may set the install mode, and polls getProgress
 * with that id. When a completion broadcast names an id found in the map, the receiver sets the
 * file's permissions and hands it to InstallUtil with the stored mode.
 */
package com.wellelio.gzw_android.upload;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.util.LongSparseArray;

import java.io.File;

import javax.annotation.Nullable;

public class DownloadService extends Service {

    private DownloadBinder mBinder = new DownloadBinder();
    private DownloadManager mDownloadManager;
    /**
     * Maps each download id queued here to its file path. Completions for any other id find no
     * entry.
     */
    private LongSparseArray<String> mApkPaths;
    private DownloadFinishReceiver mReceiver;
    /**
     * Read when the download completes, so setInstallMode only affects installs if it is called
     * before then.
     */
    private boolean mIsRoot = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        mApkPaths = new LongSparseArray<>();
        mReceiver = new DownloadFinishReceiver();
        registerReceiver(mReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    public class DownloadBinder extends Binder {
        public long startDownload(String url){
            // IOUtils.clearApk runs for the same fixed file name before the new request writes to
            // it.
            IOUtils.clearApk(DownloadService.this,"gzw_android.apk");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            File downloadFile = new File(Environment.getExternalStorageDirectory()+"/Download/","gzw_android.apk");
            request.setDestinationUri(Uri.fromFile(downloadFile));
            long downloadId = mDownloadManager.enqueue(request);
            // The path is recorded under its id so that the receiver can find the file when that
            // download completes.
            mApkPaths.put(downloadId,downloadFile.getAbsolutePath());
            return downloadId;
        }
        public void setInstallMode(boolean isRoot){
            mIsRoot=isRoot;
        }
        /**
         * 获取进度
         */
        public int getProgress(long downloadId) {
            int progress = 0;
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor c = null;
            try {
                c = mDownloadManager.query(query);
                // If no row matches the id, progress stays 0.
                if (c != null && c.moveToFirst()) {
                    // For example, 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.
                    int currentBytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int totalBytes = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // the total is -1 until the server has given the size
                    progress = totalBytes > 0 ? (int) ((currentBytes * 1f / totalBytes) * 100) : 0;
                }
            } finally {
                // The cursor is closed in the finally block, even if reading a column throws.
                if (c != null) {
                    c.close();
                }
            }
            return progress;
        }
    }

    private class DownloadFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the id extra yields -1.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String apkFilePath = mApkPaths.get(downloadApkId);
            // Installation happens only for downloads queued by this service; anything else is
            // only logged.
            if(apkFilePath != null && !apkFilePath.isEmpty()){
                SystemManager.setPermission(apkFilePath);
                InstallUtil.install(context,apkFilePath,mIsRoot);
            }else {
                Log.e("DownloadFinishReceiver","apkPath is null");
            }
        }
    }
}
