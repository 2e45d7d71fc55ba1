/*
 * Document list screen for one node: it loads the node's items from the server, shows them in a
 * list with refresh turned off, and lets a logged-in user open their own data screen or download
 * an item and then open it in a reader screen. A download runs as a chain: the row's download tap
 * checks the storage-permission flag and the session key, the server revalidates the session, a
 * size confirmation is shown, the server returns the file's relative path, and the file is fetched
 * with a progress dialog and written to the download folder. The session key is seeded from stored
 * preferences in onCreate and refreshed by login events on the Otto bus, so the registration in
 * onCreate is paired with the unregister in onDestroy. State shared along the chain lives in
 * fields: checkPos picks the row, fileName names the written file and dialog is the single
 * progress dialog.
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
import com.seltarix.app.adapter.DataCenterAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.http.download.DownloadApi;
import com.seltarix.app.http.download.DownloadProgressHandler;
import com.seltarix.app.http.download.ProgressHelper;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventLogin;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.DocNodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;
import com.squareup.otto.Subscribe;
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

public class DataCenterActivity extends BaseActivity {
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    TextView rightText;
    private List<DocNodeModel> docList = new ArrayList<>();
    private BaseApi api;
    private ApiService ipService;
    private String nodeid,nodename,fileName;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Set only by the permission callback's success; the download tap reads it and asks for
     * permission again while it is false.
     */
    private boolean permission=false;
    private ProgressDialog dialog;
    /**
     * Passed to every permission request so the library can show its rationale dialog with the
     * Rationale object it supplies.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            AndPermission.rationaleDialog(mContext, rationale).show();
        }
    };
    /**
     * Result handler used by both request paths in checkPermission, which both use request code
     * 100.
     */
    private class MyPermissionListener implements PermissionListener {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            permission=true;
        }
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            DensityUtils.showToast(mContext,"授权失败");
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                AndPermission.defaultSettingDialog(mContext,requestCode).show();
            }
        }
    }
    private DataCenterAdapter dataAdapter;
    /**
     * Empty means not logged in; every action that needs the server session checks this before
     * calling it.
     */
    public String sessionKey="";
    /**
     * Row index chosen for download, -1 until a download tap; it is read later inside the
     * asynchronous validation callback.
     */
    private int checkPos=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        ButterKnife.bind(this);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight,indexactivityToprlRl);
        // Registered so setUpdate receives login events; the matching unregister is in onDestroy.
        AppBus.getInstance().register(this);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.my_data);
        // Wraps the list so loading, content, empty and retry states share its place; retry shows
        // loading again and reloads.
        vLoading= LoadingLayout.wrap(pullLoadMoreRecyclerView);
        vLoading.showLoading();
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLoading.showLoading();
                getData();
            }
        });
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // Both extras may be absent: a null nodeid goes into the request as it is, and an empty
        // nodename falls back to the default title.
        nodeid=getIntent().getStringExtra("nodeid");
        nodename=getIntent().getStringExtra("nodename");
        if(!TextUtils.isEmpty(nodename)){
            headTips.setText(nodename);
        }else{
            headTips.setText(R.string.data_center);
        }
        // The download and reader temp folders are created up front so later file writes have a
        // directory.
        FileUtils.createFolder(FileUtils.downloadFile);
        FileUtils.createFolder(FileUtils.TbsReaderTemp);
        // setView runs before getData so dataAdapter exists by the time the list response arrives.
        setView();
        getData();
        checkPermission();
        Person user = InitUserPrefer();
        if (user != null && !TextUtils.isEmpty(user.getSessionKey())) {
            sessionKey=user.getSessionKey();
        }
    }
    /**
     * Only a non-empty key replaces the stored one, so an event without a user or key leaves the
     * current key in place.
     */
    @Subscribe
    public void setUpdate(BusEventLogin event){
        Person user = event.getUser();
        if (user != null && !TextUtils.isEmpty(user.getSessionKey())) {
            sessionKey=user.getSessionKey();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }
    /**
     * Does nothing when the app targets an SDK below M (23), where storage permission is granted
     * at install. Otherwise the branch depends on hasPermission: when it reports true the request
     * starts at once, else an explanation dialog is shown first and its button starts the same
     * request.
     */
    public void  checkPermission() {
        // 申请权限。
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AndPermission.with(mContext)
                        .requestCode(100)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                        .rationale(rationaleListener)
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
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .rationale(rationaleListener)
                                        .callback(new MyPermissionListener())
                                        .start();
                            }
                        })
                        .show();
            }
        }
    }
    /**
     * The right-hand header text leads to the user's own data; with a key the session is
     * revalidated first, without one the login prompt appears at once.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_text:
               if(!TextUtils.isEmpty(sessionKey)){
                   getValidLogin("center");
               }else{
                   isLogin();
               }
                break;
            case R.id.top_back:
                getBack();
                break;
        }
    }
    /**
     * Asks the server whether sessionKey is still valid, then continues with the action named by
     * type: "center" opens MyDataActivity, "down" confirms and downloads the row at checkPos. Any
     * code other than 200 shows the login prompt, a network failure does nothing, and an unknown
     * type is ignored.
     */
    private void getValidLogin(final String type){
        if(!TextUtils.isEmpty(sessionKey)){
            ipService.getValidLogin(sessionKey).enqueue(new MyCallBack<CodeModel>() {
                @Override
                public void onFail(String message) {
                }
                @Override
                public void onSuc(Response<CodeModel> response) {
                    if (response.body().getCode()==200) {
                        switch (type){
                            case "center":
                                Intent intent=new Intent(mContext,MyDataActivity.class);
                                startActivity(intent);
                                break;
                            case "down":
                                // checkPos indexes docList as filled by getData, which is the list
                                // handed to the adapter.
                                if(checkPos!=-1){
                                    final DocNodeModel model=docList.get(checkPos);
                                    // The size shown is getAccessorySize() times 1024 rounded up
                                    // and printed as a double: 0.3 gives 307.2, ceil 308.0, shown
                                    // as "308.0K".
                                    new PromptDialogAlert(mContext, "文件大小："+Math.ceil(model.getAccessorySize()*1024)+"K，将下载到"+
                                            FileUtils.downloadFile+"路径下，确定下载该文件吗?", "确定", "取消",
                                            new PromptDialogAlert.DialogAlertOKListener() {
                                                @Override
                                                public void alertOk() {
                                                    downloadfile(model);
                                                }
                                                @Override
                                                public void alertCanncel() {
                                                }
                                            }).show();
                                }
                                break;
                        }
                    } else {
                        isLogin();
                    }
                }
            });
        }else {
            isLogin();
        }
    }
    /**
     * Only offers to open LoginActivity; a new key reaches this screen only when a BusEventLogin
     * is posted and handled by setUpdate.
     */
    private void isLogin(){
        new PromptDialogAlert(mContext, "登录状态才可以操作，是否确认登录", "确定", "取消",
                new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                    @Override
                    public void alertCanncel() {
                    }
                }).show();
    }
    /**
     * Appends the node's items to docList; a failure shows the empty state with its retry button,
     * and a successful but empty list also shows empty.
     */
    private void getData() {
        ipService.getItemInfoByNodeID(nodeid).enqueue(new MyListCallBack<DocNodeModel>() {
            @Override
            public void onFail(String message) {
                vLoading.showEmpty();
            }
            @Override
            public void onSuc(Response<List<DocNodeModel>> response) {
                vLoading.showContent();
                docList.addAll(response.body());
                if(docList.size()>0){
                    dataAdapter.updateList(docList);
                }else{
                    vLoading.showEmpty();
                }
            }
        });
    }
    /**
     * First step of a download: given the session key and item id, the server answers with code
     * 200 and the file's relative path in rValue, which is appended to UrlConfig.resourceData and
     * fetched. An empty path or any other code only shows a toast.
     */
    private void downloadfile(final DocNodeModel model){
        ipService.downloadfile(sessionKey,String.valueOf(model.getItemID())).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onFail(String message) {
                DensityUtils.showToast(mContext,"下载失败");
            }
            @Override
            public void onSuc(Response<CodeModel> response) {
                if(response.body().getCode()==200){
                    if(!TextUtils.isEmpty(response.body().getRValue())){
                        final String fileUrl=com.seltarix.app.http.UrlConfig.resourceData+response.body().getRValue();
                        download(fileUrl);
                    }else{
                        DensityUtils.showToast(mContext,"文件资源异常");
                    }
                }else{
                    DensityUtils.showToast(mContext,response.body().getMsg());
                }
            }
        });
    }
    private void download(final String fileUrl){
      // getProgressDialog also stores the dialog in the field, so goDownload's error path
      // dismisses this same instance.
      final ProgressDialog dialog= getProgressDialog();
      dialog.show();
       // Values arrive in bytes and are shown in KB: total 2,048,000 and progress 512,000 give max
       // 2000, progress 500 and a logged "25% done"; a total of 0 logs 0% instead of dividing by
       // zero.
       DownloadProgressHandler downloadProgressHandler = new DownloadProgressHandler() {
           @Override
           protected void onProgress(long progress, long total, boolean done) {
               Log.e("onProgress", String.format("%d%% done\n", total > 0 ? (100 * progress) / total : 0));
               dialog.setMax((int) (total/1024));
               dialog.setProgress((int) (progress/1024));
               // On completion the downloaded file is opened in ReadFileAcrivity; fileName was set
               // in onResponse before the body was read, so it is known here.
               if(done){
                   DensityUtils.showToast(mContext,"下载完成");
                   dialog.dismiss();
                   String filePath=FileUtils.downloadFile+fileName;
                   if(!TextUtils.isEmpty(fileName)){
                       Intent intent=new Intent(mContext, ReadFileAcrivity.class);
                       intent.putExtra("filepath",filePath);
                       startActivity(intent);
                   }
               }
           }
       };
       ProgressHelper.setProgressHandler(downloadProgressHandler);
          new AsyncTask<Void, Void, Void>() {
              @Override
              protected Void doInBackground(Void... voids) {
                  // Uses the separate DownloadApi client rather than the BaseApi one from
                  // onCreate; enqueue returns at once, so doInBackground ends before the response
                  // arrives.
                  ApiService ipService = DownloadApi.getInstance().create(ApiService.class);
                  ipService.downloadFile(fileUrl).enqueue(new Callback<ResponseBody>() {
                      @Override
                      public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                          // The file name is the URL's last path segment: "files/doc/report.pdf"
                          // gives "report.pdf", and a URL without "/" keeps the whole string
                          // because lastIndexOf returns -1.
                          fileName=fileUrl.substring(fileUrl.lastIndexOf("/")+1);
                          goDownload(response);
                      }
                      @Override
                      public void onFailure(Call<ResponseBody> call, Throwable t) {
                          dialog.dismiss();
                          DensityUtils.showToast(mContext,"下载失败");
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
     * Copies the response body to the download folder under fileName on a new thread, so reading
     * the body and writing to disk stay off the caller's thread; an existing file with that name
     * is overwritten.
     */
    private void goDownload(final retrofit2.Response<ResponseBody> response){
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                FileOutputStream output = null;
                try {
                    File fileOut=new File(FileUtils.downloadFile,fileName);
                    output = new FileOutputStream(fileOut);
                    inputStream = response.body().byteStream();
                    BufferedInputStream input = new BufferedInputStream(inputStream);
                    // Reads in 1 KB chunks and flushes after each write until read returns -1 at
                    // the end of the stream.
                    byte[] data = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                        output.flush();
                    }
                    output.close();
                    input.close();
                    inputStream.close();
                } catch (Exception e) {
                    dialog.dismiss();
                    DensityUtils.showToast(mContext,"下载失败");
                    e.printStackTrace();
                } finally {
                    // Runs on every path, so the streams are also closed when an exception left
                    // them open.
                    try {
                        if (output != null)
                            output.close();
                        if (inputStream != null)
                            inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * Pull and push refresh are both off, so the list loads only in onCreate or from the retry
     * button.
     */
    private void setView(){
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dataAdapter=new DataCenterAdapter(mContext);
        pullLoadMoreRecyclerView.setAdapter(dataAdapter);
        dataAdapter.setCheckInterface(new DataCenterAdapter.CheckInterface() {
            @Override
            public void checkChild(int pos) {
            }
            @Override
            public void checkDown(int pos) {
                // Without the permission flag a tap only asks for permission again and must be
                // repeated after it is granted; without a key the login prompt appears instead.
                if (permission){
                    if (!TextUtils.isEmpty(sessionKey)) {
                        checkPos=pos;
                        getValidLogin("down");
                    }else{
                        isLogin();
                    }
                } else {
                    checkPermission();
                }
            }
        });
    }
    /**
     * Creates the dialog once and reuses it for every download; back and outside touches cannot
     * cancel it, so it closes only on completion or failure, with current and max shown in KB.
     */
    private  ProgressDialog getProgressDialog() {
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
}
