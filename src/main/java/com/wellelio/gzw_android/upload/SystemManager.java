/*
 * Runs shell commands from Java. RootCommand writes one command to a su process and returns its
 * exit code, or -1 if anything throws. setPermission runs chmod 644 on a file and waits for it,
 * and DownloadService calls it on the finished APK before installing.
 */
package com.wellelio.gzw_android.upload;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

public class SystemManager {
    private static String TAG = "SystemManager";
    /**
     * 以su运行shell命令
     *
     * @param command 指令
     * @return 程序返回码
     */
    public static int RootCommand(String command){
        Process process = null;
        DataOutputStream os = null;
        int i = -1;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(command + "\n");
            // The trailing exit ends the su shell, so waitFor can return its exit code.
            os.writeBytes("exit\n");
            os.flush();
            i = process.waitFor();
            Log.d(TAG, "i:" + i);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            i = -1;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
        return i;
    }    /**      * 赋予apk文件644权限（所有人可读，仅本应用可写）      */
    public static void setPermission(String filePath){
        // The array form passes the path as a single argument without a shell, so spaces in the
        // path are not split.
        String[] command = {"chmod", "644", filePath};        Runtime runtime = Runtime.getRuntime();        try{
            Process process = runtime.exec(command);
            // Waiting lets chmod finish before the caller goes on to install. Failures are only
            // printed, not reported to the caller.
            process.waitFor();
            process.destroy();
        }catch(IOException | InterruptedException e){
            e.printStackTrace();
        }
    }
}
