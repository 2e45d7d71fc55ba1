/*
 * Acts on a download broadcast by looking up the download id saved under downloadId in the
 * cache_data preferences. A succeeded matching download is opened for install or announced. A
 * failed one is removed. Both outcomes reset the saved id to 0, and the other listed states are
 * only logged.
 */
package com.seltarix.app.listener;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

public class UpdataBroadcastReceiver extends BroadcastReceiver {

   private DownloadManager downloadManager;

    public UpdataBroadcastReceiver(DownloadManager downloadManager){
      this.downloadManager=downloadManager;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        SharedPreferences sp = context.getSharedPreferences("cache_data", Context.MODE_PRIVATE);
        long saveDownLoadId = sp.getLong("downloadId", 0);
        //查询下载状态
        DownloadManager.Query query = new DownloadManager.Query();
        // Filters by the saved id, so the broadcast's own id only decides the install check and
        // the removal.
        query.setFilterById(saveDownLoadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Paused and pending have no break, so they fall into the running case and log
                // every status down to it.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    Log.v("down", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    Log.v("down", "下载完成");
                    // Install only when the broadcast is for the tracked download. For example,
                    // with a saved id of 5 and a broadcast for 7 after download 5 succeeded,
                    // nothing is installed, but the saved id is still cleared.
                    if (saveDownLoadId == completeDownLoadId) {
                        // Above API 22 a toast replaces the direct install.
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                            Toast.makeText(context, "下载完成，请点击安装", Toast.LENGTH_SHORT).show();
                        }else{
                            DownloadManager downloadManager1 = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            Uri downloadFileUri = downloadManager1.getUriForDownloadedFile(completeDownLoadId);
                            install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                            // A receiver's context is not an activity, so starting one needs a new
                            // task.
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(install);
                        }
                    }
                    sp.edit().putLong("downloadId", 0).commit();
                    break;
                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容
                    Log.v("down", "STATUS_FAILED");
                    Toast.makeText(context, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    // Removes the broadcast's id, which may differ from the saved one whose status
                    // was checked.
                    downloadManager.remove(completeDownLoadId);
                    sp.edit().putLong("downloadId", 0).commit();
                    break;
            }
        }
        cursor.close();
    }
}
