// Stand-in for the GalleryFinal image picker (not served by any registry here): lists the device's
// pictures (MediaStore) in a dialog, one to tap or up to the maximum to tick, and passes the chosen
// paths to the pending GalleryFinal callback. Needs a manifest entry, best with a translucent theme.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryPickActivity extends Activity {
    static final String EXTRA_REQUEST_CODE = "gf_request_code";
    static final String EXTRA_MAX_SIZE = "gf_max_size";
    static final String EXTRA_MUTI = "gf_muti";

    private final List<String> paths = new ArrayList<>();
    private final List<String> chosen = new ArrayList<>();
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        final int maxSize = getIntent().getIntExtra(EXTRA_MAX_SIZE, 1);
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                if (c.getString(0) != null) {
                    paths.add(c.getString(0));
                }
            }
            c.close();
        }
        if (paths.isEmpty()) {
            end("no pictures on the device");
            return;
        }
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(paths.get(i)).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("选择图片")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        end("cancelled");
                    }
                });
        if (getIntent().getBooleanExtra(EXTRA_MUTI, false)) {
            builder.setMultiChoiceItems(names, null, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    if (!isChecked) {
                        chosen.remove(paths.get(which));
                    } else if (chosen.size() < maxSize) {
                        chosen.add(paths.get(which));
                    } else {
                        ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                        Toast.makeText(GalleryPickActivity.this, "最多选择" + maxSize + "张", Toast.LENGTH_SHORT).show();
                    }
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    end("nothing chosen");
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    chosen.clear();
                    end("cancelled");
                }
            });
        } else {
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    chosen.add(paths.get(which));
                    end(null);
                }
            });
        }
        builder.show();
    }

    /** Hands the chosen paths to the callback, or the error when none were chosen, once. */
    private void end(String error) {
        GalleryFinal.OnHanlderResultCallback cb = GalleryFinal.callback;
        GalleryFinal.callback = null;
        if (cb != null) {
            if (chosen.isEmpty()) {
                cb.onHanlderFailure(requestCode, error);
            } else {
                List<PhotoInfo> result = new ArrayList<>();
                for (String path : chosen) {
                    PhotoInfo info = new PhotoInfo();
                    info.setPhotoPath(path);
                    result.add(info);
                }
                cb.onHanlderSuccess(requestCode, result);
            }
        }
        finish();
    }
}
