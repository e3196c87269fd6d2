/*
 * Gets the new APK onto the device and opens the system installer for it. The file is expected at
 * Downloads/whcrj_v<version_name>.apk on external storage. If that file already exists, the
 * installer opens at once. Otherwise a receiver for download-complete broadcasts is registered and
 * a DownloadManager request is queued for that same file name; when a broadcast arrives, the
 * receiver opens the installer and unregisters itself. In both branches the listener is told
 * completion, with a null result and false, without waiting for the download.
 */
package com.meltavan.immigrationwh.network.scene;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.meltavan.immigrationwh.R;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.scene.BaseScene;
import com.fad.androidlib.scene.OnSceneCompleteListener;

import java.io.File;

public class DownloadNewVersionApkScene extends BaseScene {

    private Context context;
    private String newVersionName;
    private DownloadManager dm;
    /**
     * Holds the id that DownloadManager.enqueue returns; it is set only when a url is present.
     */
    private long enqueue;
    /**
     * Kept in a field so that onReceive can unregister this same instance.
     */
    private BroadcastReceiver receiver;
    private String url;

    public DownloadNewVersionApkScene(@NonNull LocalMessage localMessage, OnSceneCompleteListener onSceneCompleteListener) {
        super(localMessage, onSceneCompleteListener);
    }

    @Override
    public void run() {
        // The application context is used for registering the receiver and starting the installer,
        // which is why both intents add FLAG_ACTIVITY_NEW_TASK.
        context = lmMsg.getContext().getApplicationContext();
        url = (String) lmMsg.getMapParams().get("url");
        newVersionName = (String) lmMsg.getMapParams().get("version_name");
        // The file name comes from version_name, so version "2.1" maps to whcrj_v2.1.apk, the same
        // name startDownload writes.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/whcrj_v" + newVersionName + ".apk");
        if (file.exists()) {
            // The scene reports completion before the installer is started.
            lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), null, false);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/whcrj_v" + newVersionName + ".apk")),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/whcrj_v" + newVersionName + ".apk")),
                            "application/vnd.android.package-archive");
                    context.startActivity(installIntent);
                    // The receiver acts on the first download-complete broadcast it gets, then
                    // removes itself so it cannot fire again.
                    context.unregisterReceiver(receiver);
                }
            };
            // The receiver is registered before the request is queued, so the completion broadcast
            // cannot come before it is listening.
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            startDownload();
            // Completion is reported right after queuing, while the download is still running.
            lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), null, false);
        }
    }


    private void startDownload() {
        dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A null url queues no request, so enqueue keeps its previous value.
        if (url != null) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(context.getString(R.string.download));// 设置通知的标题
            request.setDescription(context.getString(R.string.download_whcrj));// 设置通知的描述
            request.setMimeType("application/vnd.android.package-archive");//设置下载文件类型为apk
            // The destination matches the path checked in run, so a later run finds the file and
            // installs it at once.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "whcrj_v" + newVersionName + ".apk");
            enqueue = dm.enqueue(request);// 将下载请求加入下载队列，返回该任务的id
        }
    }

}
