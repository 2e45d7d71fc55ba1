// Stand-in for the GalleryFinal image picker (not served by any registry here): lets the user pick
// pictures of the device in GalleryPickActivity and hands their paths back as PhotoInfo.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;
    /** Callback of the pick in progress, taken by GalleryPickActivity when it ends. */
    static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, 1, false, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, maxSize, true, callback);
    }

    private static void open(int requestCode, int maxSize, boolean muti, OnHanlderResultCallback cb) {
        if (coreConfig == null || maxSize <= 0) {
            if (cb != null) {
                cb.onHanlderFailure(requestCode, coreConfig == null ? "GalleryFinal not initialized" : "no more pictures allowed");
            }
            return;
        }
        callback = cb;
        Intent intent = new Intent(coreConfig.context, GalleryPickActivity.class)
                .putExtra(GalleryPickActivity.EXTRA_REQUEST_CODE, requestCode)
                .putExtra(GalleryPickActivity.EXTRA_MAX_SIZE, maxSize)
                .putExtra(GalleryPickActivity.EXTRA_MUTI, muti)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.context.startActivity(intent);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
