/*
 * Lets a signed-in user file a return, exchange or repair request for one order item. onCreate
 * reads the item id from the intent, loads the item with the session key and fills the screen in
 * setView. With no signed-in user it shows the empty state instead. The user picks the request
 * type, a quantity capped at the purchased amount, and up to four gallery photos once permissions
 * are granted. Submit checks the description, uploads any photos on a background task, and then
 * posts a JSON request whose success closes the screen.
 */
package com.seltarix.app.activity;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ROrderItemOrderModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;
import com.seltarix.app.view.EditNumDialogAlert;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PlusReduceMedicinesView;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.WaitingDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class ProductExchangApplyActivity extends BaseActivity {


    /**
     * These view fields are filled by ButterKnife.bind(this) in onCreate.
     */
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    ScrollView scrollview;
    TextView orderId;
    TextView applyType;
    RadioGroup applyTypeRg;
    EditText applyContent;
    ImageView applyAdd;
    LinearLayout flowLayout;
    TextView applyId;
    TextView applyDo;
    TextView applyTime;
    ImageView goodsImage;
    TextView goodsTitle;
    TextView applyNum;
    View applyLine;
    PlusReduceMedicinesView tvNum;
    private ApiService ipService;
    private BaseApi api;
    /**
     * Stays 0 when the intent has no extra; it is sent as a string when loading the item and as a
     * number in the request.
     */
    private int OrderItemID = 0;
    private ROrderItemOrderModel infoModel;
    /**
     * Stays empty unless onCreate finds a person with a session key; every request sends it.
     */
    private String sessionKey = "";
    /**
     * Holds the text of a string resource rather than an id, starting as the return-of-goods text
     * until the radio group reports a change.
     */
    private String exchangeType;
    /**
     * The quantity sent as Number; it starts at 1 to match the stepper and is updated by MyChange
     * and by the quantity dialog.
     */
    private int totalCount = 1;
    /**
     * The number of photos chosen so far; the gallery is asked for at most 4 - imgCount more, e.g.
     * 1 chosen allows 3.
     */
    private int imgCount = 0;
    /**
     * Becomes true only in MyPermissionListener.onSucceed and gates opening the gallery.
     */
    private boolean permission = false;
    /**
     * Local photos picked in the gallery, in display order.
     */
    private List<PhotoInfo> imgList = new ArrayList<>();
    /**
     * Values returned by the upload service, joined with commas into the request's filepath.
     */
    private List<String> imgPath = new ArrayList<>();
    /**
     * errorMsg and Summary are both written by check() before submitting.
     */
    private String errorMsg;
    private String Summary;
    private WaitingDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the views it binds exist.
        setContentView(R.layout.activity_productexchange_apply_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.exchange_apply);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        OrderItemID = getIntent().getIntExtra("OrderItemID", 0);
        exchangeType = getResources().getString(R.string.return_of_goods);
        applyDo.setVisibility(View.GONE);
        applyType.setVisibility(View.GONE);
        applyLine.setVisibility(View.GONE);
        applyId.setVisibility(View.GONE);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // The loading state covers the scroll view until getData reports content or empty.
        vLoading = LoadingLayout.wrap(scrollview);
        vLoading.showLoading();
        waitingDialog = new WaitingDialog(mContext, "处理中");
        Person person = InitUserPrefer();
        // Without a session key no request is made and the empty state stays, though the
        // permission check below still runs.
        if (person == null || TextUtils.isEmpty(person.getSessionKey())) {
            vLoading.showEmpty();
        } else {
            sessionKey = person.getSessionKey();
            getData();
        }
        checkPermission();
    }

    private void getData() {
        // OrderItemID + "" turns the id into the string the service call takes.
        ipService.getOrderItem(sessionKey, OrderItemID + "").enqueue(new MyListCallBack<ROrderItemOrderModel>() {
            @Override
            public void onSuc(Response<List<ROrderItemOrderModel>> response) {
                vLoading.showContent();
                // Only the first item of a non-empty list is used; an empty list or a null first
                // item shows the empty state.
                if (response.body().size() > 0) {
                    infoModel = response.body().get(0);
                    if (infoModel != null) {
                        setView();
                    } else {
                        vLoading.showEmpty();
                    }
                } else {
                    vLoading.showEmpty();
                }
            }

            @Override
            public void onFail(String msg) {
                vLoading.showEmpty();
            }
        });
    }

    private void setView() {
        // The stepper starts at 1, matching totalCount, with the purchased amount as its maximum.
        tvNum.setCurrentCount(1);
        tvNum.getCountEv().setText("1");
        tvNum.setMaxCount(infoModel.getProductAmount());
        tvNum.setChangeMedicinesCountLintener(new MyChange());
        // Not focusable, so tapping the count opens the dialog below instead of the keyboard.
        tvNum.getCountEv().setFocusable(false);
        tvNum.getCountEv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditNumDialogAlert dialog = new EditNumDialogAlert(mContext, "请输入数量", new EditNumDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk(String data) {
                        // E.g. with 3 purchased, entering 2 sets the count to 2, while entering 5
                        // shows "at most 3" and leaves totalCount unchanged.
                        int num = Integer.parseInt(data);
                        if (num <= infoModel.getProductAmount()) {
                            totalCount = num;
                            tvNum.setCurrentCount(num);
                            tvNum.getCountEv().setText(data);
                        } else {
                            DensityUtils.showToast(mContext, "最多操作" + infoModel.getProductAmount() + "件");
                        }
                    }

                    @Override
                    public void alertCanncel() {

                    }
                });
                dialog.show();
            }
        });
        orderId.setText("订单编号: " + infoModel.getOrderNo());
        applyTime.setText("商品编号: " + infoModel.getProductCode());
        ImageLoderUtils.setListImage(mContext, infoModel.getProductPicture(), R.drawable.ic_default_img, goodsImage);
        goodsTitle.setText(!TextUtils.isEmpty(infoModel.getProductName()) ? infoModel.getProductName() : "");
        applyNum.setText("购买数量: " + infoModel.getProductAmount());
        // Maps the checked radio id to its resource text; any other id leaves exchangeType as it
        // was.
        applyTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.return_of_goods:
                        exchangeType = getResources().getString(R.string.return_of_goods);
                        break;
                    case R.id.exchange_goods:
                        exchangeType = getResources().getString(R.string.exchange_goods);
                        break;
                    case R.id.repair:
                        exchangeType = getResources().getString(R.string.repair);
                        break;
                }
            }
        });
    }

    /**
     * Builds one thumbnail with a delete button for each photo in imgList and appends it to
     * flowLayout, so callers clear flowLayout first to avoid duplicates.
     */
    protected void setImageData() {

        for (int i = 0; i < imgList.size(); i++) {
            // The photo and its view are final so the delete dialog can remove exactly these two
            // later.
            final PhotoInfo photoInfo = imgList.get(i);
            final View view = View.inflate(mContext, R.layout.activity_inquiry_img_layout, null);
            // The view id is the photo's index at build time; removal below uses the view and
            // photo objects instead.
            view.setId(i);
            ImageView img_del = (ImageView) view.findViewById(R.id.inquiry_del);
            ImageView img = (ImageView) view.findViewById(R.id.inquiry_img);
            img_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PromptDialogAlert dialog = new PromptDialogAlert(mContext, "确认删除该图片吗", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                        @Override
                        public void alertOk() {
                            flowLayout.removeView(view);
                            // remove by object: indices shift after earlier deletions
                            imgList.remove(photoInfo);
                            // E.g. deleting one of four photos leaves 3, shows the add button
                            // again, and makes the next gallery call allow 1 more.
                            if (imgList.size() < 4) {
                                applyAdd.setVisibility(View.VISIBLE);
                            }
                            imgCount = imgList.size();

                        }

                        @Override
                        public void alertCanncel() {

                        }
                    });
                    dialog.show();
                }
            });
            ImageLoderUtils.setLocalImage(mContext, photoInfo.getPhotoPath(), img);
            flowLayout.addView(view);
        }
        // The add button is hidden only once four photos are chosen.
        if (imgList.size() < 4) {
            applyAdd.setVisibility(View.VISIBLE);
        } else {
            applyAdd.setVisibility(View.GONE);
        }

    }


    /**
     * Dispatches clicks by view id; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.apply_img_add:
                if (permission) {
                    // Request code 100; e.g. with 2 photos already chosen the gallery allows
                    // picking 2 more.
                    GalleryFinal.openGalleryMuti(100, 4 - imgCount, new MyReResultCallback());
                } else {
                    // Without permission, the tap asks for it again instead of opening the
                    // gallery.
                    checkPermission();
                }
                break;
            case R.id.submit:
                if (check()) {
                    // With photos, submission waits for the upload task and happens in its
                    // onPostExecute; without them it goes straight out with an empty path.
                    if (imgList.size() > 0) {
                        updatePhoto();
                    } else {
                        getAddRORder("");
                    }
                } else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the photos one by one on a background thread, using blocking execute() calls.
     * Responses with an empty RValue are skipped, so imgPath can be shorter than imgList. An
     * exception stops the remaining uploads, and onPostExecute then tells the user and submits
     * nothing.
     */
    private void updatePhoto() {
        // The dialog is shown on the UI thread before the task starts and dismissed in
        // onPostExecute.
        waitingDialog.show();
        // Clearing first keeps paths from an earlier submit attempt out of this request.
        imgPath.clear();
        new AsyncTask<Void, Void, Void>() {
            // Written in doInBackground and read in onPostExecute to choose between the toast and
            // submitting.
            private boolean failed = false;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    for (int i = 0; i < imgList.size(); i++) {
                        PhotoInfo info = imgList.get(i);
                        File fLogo = new File(info.getPhotoPath());
                        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), fLogo);
                        // Each photo is sent as a multipart form field named "aFile" with the
                        // file's own name.
                        MultipartBody.Part body = MultipartBody.Part.createFormData("aFile", fLogo.getName(), requestFile);
                        // execute() blocks, which is why the uploads run inside doInBackground
                        // rather than on the UI thread.
                        Response<CodeModel> response = ipService.getUploadPhoto(sessionKey, body).execute();
                        if (response != null && response.body() != null) {
                            if (!TextUtils.isEmpty(response.body().getRValue())) {
                                imgPath.add(response.body().getRValue());
                            }
                        }
                    }
                } catch (Exception e) {
                    failed = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                waitingDialog.dismiss();
                if (failed) {
                    DensityUtils.showToast(mContext, "操作失败");
                    return;
                }
                // E.g. paths "a" and "b" build "a,b," and then become "a,b"; no paths give "".
                StringBuilder sb = new StringBuilder();
                for (String str : imgPath) {
                    sb.append(str).append(",");
                }
                // drop the trailing comma, if any
                String path = sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "";
                getAddRORder(path);
            }
        }.execute();

    }

    /**
     * Builds the request as JSON from the type, quantity, item id, description and joined photo
     * paths, then posts it asynchronously. Only a body code of 200 counts as success and closes
     * the screen; any other code, a network failure or an exception while building shows the
     * failure toast.
     */
    private void getAddRORder(String path) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("ApplyType", exchangeType);
            obj.put("Number", totalCount);
            obj.put("OrderItemID", OrderItemID);
            // Summary was set by check(), which the submit path always runs before this.
            obj.put("Summary", Summary);
            obj.put("filepath", path);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
            ipService.getAddRORder(sessionKey, body).enqueue(new MyCallBack<CodeModel>() {
                @Override
                public void onSuc(Response<CodeModel> response) {
                    if (response.body().getCode() == 200) {
                        DensityUtils.showToast(mContext, "操作成功");
                        finish();
                    } else {
                        DensityUtils.showToast(mContext, "操作失败");
                    }
                }

                @Override
                public void onFail(String msg) {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            });
        } catch (Exception e) {
            DensityUtils.showToast(mContext, "操作失败");
        }
    }


    /**
     * Reads the description into Summary; only an empty text fails, since TextUtils.isEmpty does
     * not trim, so text of spaces passes.
     */
    private boolean check() {
        Summary = applyContent.getText().toString();
        if (TextUtils.isEmpty(Summary)) {
            errorMsg = "请填写问题描述";
            applyContent.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 监听权限 Rationale。
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // Shows the library's own rationale dialog when the permission request needs an
            // explanation.
            AndPermission.rationaleDialog(ProductExchangApplyActivity.this.mContext, rationale).show();
        }
    };

    /**
     * 通过 AndPermission 检查权限。
     */
    public void checkPermission() {
        // targetSDKVersion >= 23 时需要动态申请权限。
        if (getApplicationInfo().targetSdkVersion >= 23) {
            // Requests camera and storage access with code 100, and the result arrives in
            // MyPermissionListener.
            AndPermission.with(mContext)
                    .requestCode(100)
                    .permission(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .rationale(rationaleListener)
                    .callback(new MyPermissionListener())
                    .start();
        }
    }

    /**
     * Records the permission outcome; only success enables the gallery.
     */
    private class MyPermissionListener implements PermissionListener {

        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            permission = true;
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            DensityUtils.showToast(mContext, "授权失败");
            // When a permission was denied permanently, the library's dialog sends the user to
            // settings.
            if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                // 用默认的提示语。
                AndPermission.defaultSettingDialog(mContext, requestCode).show();
            }
        }
    }

    /**
     * Keeps totalCount in step with the stepper's plus and minus buttons.
     */
    class MyChange implements PlusReduceMedicinesView.ChangeMedicinesCountLintener {

        @Override
        public void changeCountSuccess(int num) {
            totalCount = num;
        }
    }

    /**
     * Receives the gallery result and merges it into the chosen photos.
     */
    class MyReResultCallback implements GalleryFinal.OnHanlderResultCallback {

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // New picks are appended, then all thumbnails are rebuilt from scratch, e.g. 2
            // existing plus 1 new shows 3.
            imgList.addAll(resultList);
            imgCount = imgList.size();
            flowLayout.removeAllViews();
            setImageData();
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A gallery failure is only printed; the chosen photos stay as they were.
            System.out.println("===requestCode===" + requestCode + "==errorMsg=" + errorMsg);
        }
    }
}
