/*
 * Lists the signed-in user's downloadable documents ten per page, filters them by a
 * server-supplied category, and downloads a chosen document to local storage before opening it in
 * ReadFileAcrivity. onCreate binds views, reads the session key, builds the ApiService, sets up
 * the list, then fetches categories into planets and the first page of documents. Paging state is
 * mCount plus docList, and a category switch resets both and bumps loadGeneration so late
 * responses are ignored. A download runs as a chain: the adapter's down callback, a confirmation
 * dialog, downloadfile to resolve a path, download to fetch the body, and goDownload to write it,
 * while the progress handler opens the file when done.
 */
package com.seltarix.app.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.MyDataAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.http.download.DownloadApi;
import com.seltarix.app.http.download.DownloadProgressHandler;
import com.seltarix.app.http.download.ProgressHelper;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.DocCategoryModel;
import com.seltarix.app.model.DocListModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.TopFilterDialog;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDataActivity extends BaseActivity {

    /**
     * Package-private rather than private because MyDataActivity_ViewBinding assigns these three
     * fields directly during ButterKnife.bind in onCreate.
     */
    LinearLayout indexactivityToprlRl;
    TextView headTips;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private ApiService ipService;
    private BaseApi api;
    private Person user;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Accumulates every page loaded for the current category, and the whole list is handed to the
     * adapter after each page.
     */
    private List<DocListModel> docList = new ArrayList<>();
    private MyDataAdapter dataAdapter;
    /**
     * Next page number to request, starting at 1; it advances only after a non-empty page, so
     * mCount == 1 means nothing has loaded yet for this category.
     */
    private int mCount = 1;
    // Incremented whenever the list is reset for a new category; responses from older loads are dropped.
    private int loadGeneration = 0;
    /**
     * Categories from getUserDocCategory, used as the choices of TopFilterDialog; while empty,
     * tapping the header does nothing.
     */
    private List<DocCategoryModel> planets = new ArrayList<>();
    /**
     * Index of the chosen category in planets, -1 until the user picks one in the filter dialog.
     */
    private int dataPosition = -1;
    /**
     * Stays an empty string when InitUserPrefer returns no user, and is sent as-is with every
     * request.
     */
    private String sessionKey = "";
    /**
     * Category filter passed to getUserDownDoc; it changes only when a different category is
     * picked.
     */
    private String CateGoryName = "";
    /**
     * Set to true only in MyPermissionListener.onSucceed and never reset; it decides whether
     * tapping download proceeds or re-runs checkPermission.
     */
    private boolean permission = false;
    /**
     * Called once from onCreate; results are appended, so a second call would duplicate the
     * categories, and failures are ignored, leaving the filter inert.
     */
    private void getData() {
        ipService.getUserDocCategory(sessionKey)
                .enqueue(new MyListCallBack<DocCategoryModel>() {
                    @Override
                    public void onSuc(Response<List<DocCategoryModel>> response) {
                        if (response.body().size() > 0) {
                            planets.addAll(response.body());
                        }
                    }

                    @Override
                    public void onFail(String exception) {

                    }
                });
    }

    /**
     * Requests page mCount, size 10, for CateGoryName, and is used both for the first page and for
     * every load-more.
     */
    private void getDocData() {
        // Captures the generation at request time, e.g. page 1 of the old category is pending with
        // 0, the user switches so loadGeneration becomes 1, and the late response is dropped
        // instead of mixing old rows into the new list.
        final int generation = loadGeneration;
        ipService.getUserDownDoc(sessionKey, CateGoryName, 10, mCount)
                .enqueue(new MyListCallBack<DocListModel>() {
                    @Override
                    public void onSuc(Response<List<DocListModel>> response) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        vLoading.showContent();
                        // A non-empty page is appended and advances mCount; an empty page after
                        // the first leaves the list as is, while an empty first page shows the
                        // empty view.
                        if (response.body().size() > 0) {
                            docList.addAll(response.body());
                            dataAdapter.updateData(docList);
                            mCount++;
                        } else {
                            if (mCount == 1)
                                vLoading.showEmpty();
                        }
                        // Called on success and failure alike, so each load request is closed out
                        // on the list widget whatever the result.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                    }

                    @Override
                    public void onFail(String exception) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // A failed first page shows the empty view; a failed later page keeps the
                        // rows and leaves mCount unchanged, so the next load-more retries the same
                        // page.
                        if (mCount == 1)
                            vLoading.showEmpty();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    private void setView() {
        // Pull-to-refresh is off, so onRefresh stays empty and the list only grows through
        // onLoadMore.
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getDocData();
            }
        });

        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dataAdapter = new MyDataAdapter(mContext);
        pullLoadMoreRecyclerView.setAdapter(dataAdapter);
        dataAdapter.setDownListener(new MyDataAdapter.DownListener() {
            @Override
            public void down(final DocListModel docModel) {
                // Without the flag, the tap only re-runs checkPermission, and the user has to tap
                // download again once access is granted.
                if(permission) {
                    new PromptDialogAlert(mContext,
                            "文件将下载到" + FileUtils.downloadFile + "路径下，确定下载该文件吗?"
                            , "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                        @Override
                        public void alertOk() {
                            downloadfile(docModel);

                        }

                        @Override
                        public void alertCanncel() {

                        }
                    }).show();
                }else {
                    checkPermission();
                }
            }
        });
    }

    /**
     * Resolves the server path of a document from getInput3, e.g. code 200 with rValue
     * "docs/a.pdf" gives UrlConfig.resourceData + "docs/a.pdf" for download; an empty rValue or
     * any other code shows a toast instead.
     */
    private void downloadfile(DocListModel docModel) {
        ipService.downloadfile(sessionKey, docModel.getInput3())
                .enqueue(new MyCallBack<CodeModel>() {
                    @Override
                    public void onSuc(Response<CodeModel> response) {
                        if (response.body().getCode() == 200) {
                            if (!TextUtils.isEmpty(response.body().getRValue())) {
                                String url = com.seltarix.app.http.UrlConfig.resourceData + response.body().getRValue();
                                download(url);
                            }else {
                                DensityUtils.showToast(mContext,"文件资源异常");
                            }
                        } else {
                            DensityUtils.showToast(mContext, response.body().getMsg());
                        }
                    }
                    @Override
                    public void onFail(String exception) {
                        DensityUtils.showToast(mContext, "下载失败");
                    }
                });
    }

    /**
     * Reuses one progress dialog for every download and registers the progress handler before the
     * request is made.
     */
    private void download(final String fileUrl) {
        final ProgressDialog dialog = getProgressDialog();
        dialog.show();

        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Guards against a zero or unknown length; 512000 of 1024000 bytes logs 50%.
                Log.e("onProgress", String.format("%d%% done\n", contentLength > 0 ? (100 * bytesRead) / contentLength : 0));
                // Scales to kilobytes to match the dialog's "%1d KB/%2d KB" format, e.g. 1048576
                // bytes gives a max of 1024.
                dialog.setMax((int) (contentLength / 1024));
                dialog.setProgress((int) (bytesRead / 1024));
                if (done) {
                    DensityUtils.showToast(mContext, "下载完成");
                    dialog.dismiss();
                    // Builds the path from fileName, which onResponse sets before goDownload
                    // starts writing.
                    String path = FileUtils.downloadFile + fileName;
                    if (!TextUtils.isEmpty(fileName)) {
                        Intent intent = new Intent(mContext, ReadFileAcrivity.class);
                        intent.putExtra("filepath", path);
                        startActivity(intent);
                    }
                }
            }
        });
        // doInBackground only enqueues the call, which is itself asynchronous, so it returns at
        // once and onPostExecute has nothing to do.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Call<ResponseBody> call = DownloadApi.getInstance().create(ApiService.class).downloadFile(fileUrl);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String url = fileUrl;
                        // Takes the part after the last "/", e.g. ".../files/report.pdf" gives
                        // "report.pdf"; with no "/" at all, lastIndexOf returns -1 and the whole
                        // URL is used.
                        String name = url.substring(url.lastIndexOf("/") + 1);
                        // Must be set before goDownload, because it names the destination file and
                        // later the path handed to the reader.
                        fileName = name;
                        goDownload(response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dialog.dismiss();
                        DensityUtils.showToast(mContext, "下载失败");
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();


    }

    /**
     * Copies the response body into FileUtils.downloadFile/fileName on a new thread in 1 KB
     * chunks; the dialog is dismissed here only on error, and on success by the progress handler.
     */
    private void goDownload(final Response<ResponseBody> response) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                FileOutputStream fos = null;
                InputStream is = null;
                try {
                    File destFile = new File(FileUtils.downloadFile, fileName);
                    fos = new FileOutputStream(destFile);
                    is = response.body().byteStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    fos.close();
                    bis.close();
                    is.close();

                } catch (Exception e) {
                    dialog.dismiss();
                    DensityUtils.showToast(mContext, "下载失败");
                    e.printStackTrace();
                } finally {
                    // Closes whichever streams were opened if an exception came before the
                    // explicit closes.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Shared by the download callback, goDownload and the progress handler; it holds the name of
     * the latest download and is null before the first response.
     */
    private String fileName;

    private ProgressDialog dialog;

    /**
     * Creates the dialog once and reuses it after that; it cannot be cancelled by touch or back,
     * so only a finished or failed download dismisses it.
     */
    private ProgressDialog getProgressDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setProgressNumberFormat("%1d KB/%2d KB");
            dialog.setTitle("下载");
            dialog.setMessage("正在下载，请稍后...");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        return dialog;
    }

    /**
     * The order matters: views are bound before use, vLoading wraps the list before showing
     * loading, the session key is read before any request, and setView creates dataAdapter before
     * getDocData's response updates it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        ButterKnife.bind(this);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        vLoading = LoadingLayout.wrap(pullLoadMoreRecyclerView);
        vLoading.showLoading();
        user = InitUserPrefer();
        if (user != null) {
            sessionKey = user.getSessionKey();
        }
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        DensityUtils.setRightImage(mContext,0,headTips);
        headTips.setText("全部");

        setView();
        getData();
        getDocData();
        FileUtils.createFolder(FileUtils.downloadFile);
        FileUtils.createFolder(FileUtils.TbsReaderTemp);
        // Runs at start-up so the permission flag can be set before the first download tap.
        checkPermission();
    }

    /**
     * Wired to head_tips and top_back by MyDataActivity_ViewBinding; the arrow image on headTips
     * is set to state 1 while the filter is open and back to 0 when it closes either way.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_tips:
                if(planets.size()>0) {
                    DensityUtils.setRightImage(mContext,1,headTips);
                    new TopFilterDialog(mContext, planets, dataPosition, new TopFilterDialog.CheckListener() {

                        @Override
                        public void check(int pos, String name) {
                            // Re-picking the current category only restores the arrow; a new one
                            // clears docList, resets mCount and bumps loadGeneration before
                            // requesting, so pending responses for the old category are dropped.
                            if (pos != dataPosition) {
                                dataPosition = pos;
                                vLoading.showLoading();
                                headTips.setText(name);
                                CateGoryName = name;
                                docList.clear();
                                mCount = 1;
                                loadGeneration++;
                                getDocData();
                            }
                            DensityUtils.setRightImage(mContext,0,headTips);
                        }

                        @Override
                        public void cancel() {
                            DensityUtils.setRightImage(mContext,0,headTips);
                        }
                    }).show();
                }
                break;
            case R.id.top_back:
                getBack();
                break;
        }

    }

    /**
     * Shows the library's rationale dialog when a permission request calls for an explanation.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            AndPermission.rationaleDialog(mContext, rationale).show();
        }
    };
    /**
     * Only runs on apps targeting API 23 or later; both branches request read and write external
     * storage with request code 100 and MyPermissionListener, and the second branch waits for the
     * user to accept an explanation dialog first.
     */
    public void checkPermission() {
        // Android 6.0以下不用做运行时权限处理。
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AndPermission.with(mContext)
                        .requestCode(100)
                        // 申请多个权限。
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .rationale(rationaleListener)
                        // 设置权限回调。
                        .callback(new MyPermissionListener())
                        .start();

            } else {
                AlertDialog.newBuilder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setTitle("权限使用说明")
                        .setMessage("打开或写入资料文件到手机！")
                        .setPositiveButton("我清楚了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AndPermission.with(mContext)
                                        .requestCode(100)
                                        // 申请多个权限。
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .rationale(rationaleListener)
                                        // 设置权限回调。
                                        .callback(new MyPermissionListener())
                                        .start();

                            }
                        }).show();
            }
        }
    }

    /**
     * Success sets the permission flag; failure shows a toast and, for permissions denied for
     * good, opens the settings dialog with the same request code.
     */
    private class MyPermissionListener implements PermissionListener {

        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {

            permission = true;
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            DensityUtils.showToast(mContext, "授权失败");
            if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                AndPermission.defaultSettingDialog(mContext,requestCode).show();
            }
        }
    }
}
