/*
 * A started service that downloads an APK from a URL to a file on a background thread and then
 * opens the system installer on it. start packs both strings as extras, and onStartCommand reads
 * them and runs download, then install. The thread stops the service for its own start ID whether
 * or not that succeeded.
 */
package com.wellatro.android.world.utils.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：在子线程把 APK 下载到 savePath，下载完交给系统安装界面。
 */
public class AppUpdateService extends Service {
    public static final String SAVE_PATH = "savePath";
    public static final String URL = "url";

    public static void start(Context context, String savePath, String url) {
        Intent intent = new Intent(context, AppUpdateService.class);
        intent.putExtra(SAVE_PATH, savePath);
        intent.putExtra(URL, url);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String savePath = intent.getStringExtra(SAVE_PATH);
        final String url = intent.getStringExtra(URL);
        // onStartCommand runs on the main thread, so network and file work go to a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File apk = download(url, new File(savePath));
                    install(apk);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // stopSelf with this start ID stops the service only if no later start has
                // arrived, so an overlapping download keeps it alive.
                stopSelf(startId);
            }
        }).start();
        // Not sticky: if the process is killed the service is not restarted, and a download in
        // progress is lost.
        return START_NOT_STICKY;
    }

    private File download(String url, File file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // An HTTP error status makes getInputStream throw before the file is opened; otherwise any
        // existing file at the path is overwritten.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            connection.disconnect();
        }
        return file;
    }

    /** 通过 FileProvider 把文件交给安装程序 */
    private void install(File apk) {
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus ".fileprovider", and the file must sit in one of its configured paths, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
