/*
 * Lets the user build an inquiry from text, gallery photos and voice recordings, pre-filled when
 * an existing inquiry arrives in the intent, and sends it to the server. Submitting runs a chain:
 * check validates the input, updatePhoto uploads local photos, uploadVoice uploads local
 * recordings, and getAddInquiry posts the text plus the collected URLs. Each upload step is
 * skipped when its list is empty. The uploads run on AsyncTasks. Paths starting with "http" are
 * passed through as they are, and local files are sent as multipart parts. imgList and voiceList
 * are shared with the grid adapters, so each change to them is followed by notifyDataSetChanged.
 */
package com.seltarix.app.activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.ImagePageAdapter;
import com.seltarix.app.adapter.InquiryImgItemAdapter;
import com.seltarix.app.adapter.InquiryVoiceItemAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventInquiry;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.InquiryListModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.VoiceItemModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.GridViewForScrollView;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.WaitingDialog;
import com.seltarix.app.view.Xcircleindicator;
import com.seltarix.app.view.audio.AudioRecorder;
import com.seltarix.app.view.audio.RecordButton;
import com.yanzhenjie.alertdialog.AlertDialog;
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

import retrofit2.Call;
import retrofit2.Response;

public class InquiryAddActivity extends BaseActivity {

    /**
     * View fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    EditText inquiryText;
    ImageView inquiryVoice;
    TextView inquiryVoiceTv;
    GridViewForScrollView inquiryVoiceGridview;
    TextView inquiryImgTv;
    GridViewForScrollView inquiryImgGridview;
    TextView inquiryAubmit;
    RecordButton recordAubmit;
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    Xcircleindicator indicator;
    ViewPager vpPager;
    RelativeLayout yulanRl;

    private BaseApi api;

    private ApiService ipService;
    /**
     * Text of the inquiry, copied from the EditText by check(); getAddInquiry sends whatever check
     * last stored here.
     */
    private String inquiry;
    /**
     * Message shown by the submit handler when check() returns false.
     */
    private String errorMsg;
    /**
     * Backing list of imgItemAdapter and of each preview ImagePageAdapter; entries are either
     * remote URLs (prefilled) or local file paths (picked from the gallery).
     */
    private List<PhotoInfo> imgList = new ArrayList<>();
    /**
     * URLs of uploaded or already remote photos, filled by updatePhoto and sent as an array by
     * getAddInquiry. It is cleared at the start of each updatePhoto and when imgList becomes empty.
     */
    private List<String> imgPath = new ArrayList<>();
    /**
     * Backing list of voiceItemAdapter; prefilled entries may be remote URLs, recorded entries are
     * local files.
     */
    private List<VoiceItemModel> voiceList = new ArrayList<>();
    /**
     * URLs of uploaded or already remote recordings, filled by uploadVoice. It is cleared at the
     * start of each uploadVoice and when voiceList becomes empty.
     */
    private List<String> voicePath = new ArrayList<>();
    /**
     * One player reused for every playback; created in setView and released in onDestroy.
     */
    private MediaPlayer mPlayer = null;
    /**
     * Set to true only by MyPermissionListener.onSucceed and never reset; recording and gallery
     * clicks check it.
     */
    private boolean permission = false;
    /**
     * Stays empty when no stored user exists; it is sent with every upload and with the submit
     * call.
     */
    private String sessionKey = "";
    private WaitingDialog waitingDialog;
    private InquiryImgItemAdapter imgItemAdapter;
    private InquiryVoiceItemAdapter voiceItemAdapter;
    /**
     * A non-null model with a nonzero message ID switches getAddInquiry to edit mode.
     */
    private InquiryListModel inquiryModel;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.inquiry);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // The extra is absent for a new inquiry, leaving inquiryModel null and all lists empty.
        inquiryModel = (InquiryListModel) getIntent().getSerializableExtra("inquiry");

        if (inquiryModel != null) {
            if (!TextUtils.isEmpty(inquiryModel.getContent())) {
                inquiryText.setText(inquiryModel.getContent());
                // Moves the cursor to the end of the prefilled text.
                inquiryText.setSelection(inquiryModel.getContent().length());
            }

            if (inquiryModel.getPhotolist() != null && inquiryModel.getPhotolist().size() > 0) {
                imgList.addAll(inquiryModel.getPhotolist());
            }

            if (inquiryModel.getVoicelist() != null && inquiryModel.getVoicelist().size() > 0) {
                voiceList.addAll(inquiryModel.getVoicelist());
            }
        }


        // Makes sure the folder named by FileUtils.FileTempDirvideos exists before anything is
        // recorded.
        FileUtils.createFolder(FileUtils.FileTempDirvideos);
        // Asks for permissions on entry, so the permission flag can already be set before the user
        // taps record or gallery.
        checkPermission();
        waitingDialog = new WaitingDialog(mContext, "处理中");
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        Person person = InitUserPrefer();
        if (person != null) {
            sessionKey = person.getSessionKey();
        }
        // Must run after the lists are filled, so the adapters and the section labels reflect
        // prefilled items.
        setView();
    }

    private void setView() {
        mPlayer = new MediaPlayer();
        voiceItemAdapter = new InquiryVoiceItemAdapter(voiceList, mContext);
        inquiryVoiceGridview.setAdapter(voiceItemAdapter);
        // The voice label is shown only when entries exist; it is hidden again when the last one
        // is deleted.
        if (voiceList.size() > 0) {
            inquiryVoiceTv.setVisibility(View.VISIBLE);
        }
        voiceItemAdapter.setVoiceListener(new InquiryVoiceItemAdapter.InquiryVoiceListener() {
            @Override
            public void delVoice(final int potion) {
                new PromptDialogAlert(mContext, "确认删除该音频吗",
                        "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        try {
                            String path = voiceList.get(potion).getPath();
                            boolean delFile = FileUtils.delFile(path);
                            // Because && binds tighter than ||, a remote entry is always removed
                            // from the list, while a local entry is removed only if its file was
                            // actually deleted. For example, a local path whose delFile returns
                            // false stays in the list.
                            if (!path.startsWith("http") && delFile || path.startsWith("http")) {
                                voiceList.remove(potion);
                                if (voiceItemAdapter != null) {
                                    voiceItemAdapter.notifyDataSetChanged();
                                }
                            }
                            // Clearing stale URLs here keeps an emptied voice list from sending
                            // old values if no upload runs.
                            if (voiceList.size() == 0) {
                                voicePath.clear();
                                inquiryVoiceTv.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();
            }

            @Override
            public void getInquiryVoice(int potion) {
                try {
                    String path = voiceList.get(potion).getPath();
                    if (!TextUtils.isEmpty(path)) {
                        // Plays only remote URLs or local files that still exist. reset drops the
                        // previous source so the same player can be reused, and prepare runs
                        // synchronously before start.
                        if (path.startsWith("http") || FileUtils.isFileexist(path)) {
                            mPlayer.reset();
                            mPlayer.setDataSource(path);
                            mPlayer.prepare();
                            mPlayer.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        imgItemAdapter = new InquiryImgItemAdapter(imgList, mContext, 1);
        inquiryImgGridview.setAdapter(imgItemAdapter);
        if (imgList.size() > 0) {
            inquiryImgTv.setVisibility(View.VISIBLE);
        }
        imgItemAdapter.setInquiryImgListener(new InquiryImgItemAdapter.InquiryImgListener() {
            @Override
            public void getInquiryImg(final int potion) {
                new PromptDialogAlert(mContext, "确认删除该图片吗",
                        "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        // Deleting a photo only removes it from the list; no file is touched.
                        imgList.remove(potion);
                        if (imgItemAdapter != null) {
                            imgItemAdapter.notifyDataSetChanged();
                        }
                        if (imgList.size() == 0) {
                            imgPath.clear();
                            inquiryImgTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();
            }
        });

        // Tapping a photo opens the full-screen preview overlay at that position.
        inquiryImgGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int postion, long l) {
                yulanRl.setVisibility(View.VISIBLE);
                indicator.setCurrentPage(postion);
                indicator.setStrokeColor(getResources().getColor(R.color.white));
                // The indicator is rebuilt on every open with the current image count, so
                // deletions since the last preview are reflected.
                indicator.initData(imgList.size(), 0);
                ImagePageAdapter adapter = new ImagePageAdapter(imgList, mContext);
                vpPager.setAdapter(adapter);
                vpPager.setCurrentItem(postion);
                // Keeps the indicator dot in step with the page the user swipes to.
                vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        indicator.setCurrentPage(position);
                        indicator.setFillColor(getResources().getColor(R.color.guide01));

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Tapping the image inside the pager closes the preview.
                adapter.setListener(new ImagePageAdapter.Listener() {
                    @Override
                    public void click() {
                        yulanRl.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * First upload step. It shows the waiting dialog, fills imgPath in the background, then
     * continues with uploadVoice or getAddInquiry on the UI thread.
     */
    private void updatePhoto() {
        waitingDialog.show();

        new AsyncTask<Void, Void, Void>() {
            // Written on the background thread and read in onPostExecute to decide whether the
            // chain continues.
            private boolean failed = false;

            @Override
            protected Void doInBackground(Void... voids) {
                // Clearing first means a retry after a failed submit does not send URLs twice. If
                // photo one uploaded and photo two threw, the next attempt starts again from an
                // empty list.
                imgPath.clear();
                try {
                    for (int i = 0; i < imgList.size(); i++) {
                        PhotoInfo info = imgList.get(i);
                        if (info.getPhotoPath().startsWith("http")) {
                            imgPath.add(info.getPhotoPath());
                        } else {
                            File file = new File(info.getPhotoPath());
                            RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                            MultipartBody.Part body = MultipartBody.Part.createFormData("aFile", file.getName(), requestFile);
                            // execute() is the blocking Retrofit call, which is allowed here
                            // because doInBackground is off the UI thread.
                            Response<CodeModel> model = ipService.getUploadPhoto(sessionKey, body).execute();
                            // A response without an rValue is skipped without marking failure, so
                            // imgPath can end up shorter than imgList.
                            if (model != null && model.body() != null && !TextUtils.isEmpty(model.body().getRValue())) {
                                imgPath.add(com.seltarix.app.http.UrlConfig.resourceUrl + model.body().getRValue());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception stops the loop, so the remaining photos are not uploaded, and
                    // the chain halts in onPostExecute.
                    failed = true;
                    waitingDialog.dismiss();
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
                // Passes control to the voice step only if there are recordings; otherwise it
                // submits directly.
                if (voiceList.size() > 0) {
                    uploadVoice();
                } else {
                    getAddInquiry();
                }
            }
        }.execute();
    }

    /**
     * Second upload step. It uses the same pattern and the same getUploadPhoto endpoint as
     * updatePhoto, and fills voicePath from voiceList before always calling getAddInquiry on
     * success.
     */
    private void uploadVoice() {
        waitingDialog.show();

        new AsyncTask<Void, Void, Void>() {
            private boolean failed = false;

            @Override
            protected Void doInBackground(Void... voids) {
                // Cleared for the same retry reason as imgPath.
                voicePath.clear();
                try {
                    for (int i = 0; i < voiceList.size(); i++) {
                        VoiceItemModel voiceItem = voiceList.get(i);
                        if (voiceItem.getPath().startsWith("http")) {
                            voicePath.add(voiceItem.getPath());
                        } else {
                            File file = new File(voiceItem.getPath());
                            RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                            MultipartBody.Part body = MultipartBody.Part.createFormData("aFile", file.getName(), requestFile);
                            Response<CodeModel> model = ipService.getUploadPhoto(sessionKey, body).execute();
                            // Recordings whose response has no rValue are dropped from voicePath
                            // without failing the step.
                            if (model != null && model.body() != null && !TextUtils.isEmpty(model.body().getRValue())) {
                                voicePath.add(com.seltarix.app.http.UrlConfig.resourceUrl + model.body().getRValue());
                            }
                        }

                    }
                } catch (Exception e) {
                    failed = true;
                    waitingDialog.dismiss();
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
                for (String voiceUrl : voicePath) {
                    System.out.println("======voicePath=======" + voiceUrl);
                }

                getAddInquiry();

            }
        }.execute();
    }

    /**
     * Final step. It sends the text from check() and both URL arrays, using "edit" with the
     * message ID (for example 42 becomes "42") when editing, or "add" with an empty ID when
     * creating.
     */
    private void getAddInquiry() {
        Call<CodeModel> addInquiry = null;
        if (inquiryModel != null && inquiryModel.getMessageID() != 0) {
            addInquiry = ipService.getSubInquiry(sessionKey, inquiry, imgPath.toArray(new String[imgPath.size()]), voicePath.toArray(new String[voicePath.size()]), "edit", inquiryModel.getMessageID() + "");

        } else {
            addInquiry = ipService.getSubInquiry(sessionKey, inquiry, imgPath.toArray(new String[imgPath.size()]), voicePath.toArray(new String[voicePath.size()]), "add", "");
        }

        addInquiry.enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // Only a body code of 200 counts as success; any other code only shows the failure
                // toast and keeps the screen open.
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                    // Notifies AppBus subscribers that an inquiry changed, so other screens can
                    // react before this one finishes.
                    BusEventInquiry busEventInquiry = new BusEventInquiry(0);
                    AppBus.getInstance().post(busEventInquiry);
                    // Deletes the local recording files once the inquiry has been accepted.
                    for (VoiceItemModel model : voiceList) {
                        FileUtils.delFile(model.getPath());
                    }
                    finish();
                } else {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    /**
     * Click dispatcher for the record, gallery, submit and back views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inquiry_voice:
                DensityUtils.showToast(mContext, "长按下方按钮录音，上滑取消录音，松开结束录音");
                if (permission) {
                    inquiryAubmit.setVisibility(View.GONE);
                    recordAubmit.setVisibility(View.VISIBLE);
                    // Each tap installs a fresh AudioRecorder and listener on the record button.
                    recordAubmit.setAudioRecord(new AudioRecorder());
                    recordAubmit.setRecordListener(new RecordButton.RecordListener() {
                        @Override
                        public void recordEnd(float duration, String path) {
                            // Recordings of one second or less are discarded, and the record
                            // button stays shown. For example, 0.8 s adds nothing and leaves
                            // submit hidden.
                            if (duration > 1.0f) {
                                voiceList.add(new VoiceItemModel(duration, path));
                                voiceItemAdapter.notifyDataSetChanged();
                                inquiryVoiceTv.setVisibility(View.VISIBLE);
                                inquiryVoiceGridview.setVisibility(View.VISIBLE);
                                inquiryAubmit.setVisibility(View.VISIBLE);
                                recordAubmit.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void recordCancel() {
                            // Cancelling swaps the submit button back in without changing
                            // voiceList.
                            inquiryAubmit.setVisibility(View.VISIBLE);
                            recordAubmit.setVisibility(View.GONE);
                        }
                    });
                } else {
                    checkPermission();
                }
                break;
            case R.id.inquiry_img:
                if (permission) {
                    // Picked photos arrive in MyReResultCallback.
                    GalleryFinal.openGalleryMuti(100, 8, new MyReResultCallback());
                } else {
                    checkPermission();
                }
                break;
            case R.id.inquiry_aubmit:
                // Ignores rapid repeat taps so the upload chain is not started twice.
                if (DensityUtils.isFastDoubleClick()) {
                    return;
                }
                // Starts the chain at the first step that has data: photos, then voice, then
                // submission.
                if (check()) {
                    if (imgList.size() > 0) {
                        updatePhoto();
                    } else if (voiceList.size() > 0) {
                        uploadVoice();
                    } else {
                        getAddInquiry();
                    }
                } else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;

            case R.id.top_back:
                getBack();
                break;
        }
    }

    /**
     * Besides validating, this stores the current text in inquiry, so it must run before
     * getAddInquiry. It fails only when text, photos and recordings are all empty.
     */
    private boolean check() {
        inquiry = inquiryText.getText().toString();
        if (TextUtils.isEmpty(inquiry) && imgList.size() == 0 && voiceList.size() == 0) {
            errorMsg = "文字、图片、录音请至少填写一种";
            return false;
        }
        return true;
    }

    /**
     * Appends gallery results to imgList without filtering duplicates, then refreshes the grid.
     */
    class MyReResultCallback implements GalleryFinal.OnHanlderResultCallback {
        @Override
        public void onHanlderSuccess(final int reqeustCode, final List<PhotoInfo> resultList) {
            inquiryImgTv.setVisibility(View.VISIBLE);
            imgList.addAll(resultList);
            if (imgItemAdapter != null) {
                imgItemAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, final String errorMsg) {
            System.out.println("===requestCode===" + requestCode + "==errorMsg=" + errorMsg);
        }
    }


    /**
     * Result callback for the permission request started in checkPermission.
     */
    private class MyPermissionListener implements PermissionListener {
        @Override
        public void onSucceed(int requestCode, List<String> grantedList) {
            permission = true;
            System.out.println("=====permission=====" + permission);
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedList) {
            DensityUtils.showToast(mContext, "授权失败");
            // When the user has chosen never to be asked again, the app opens the system settings
            // dialog instead.
            if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedList)) {
                AndPermission.defaultSettingDialog(mContext, requestCode).show();
            }
        }
    }

    // 附加权限说明的对话框。
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AndPermission.rationaleDialog(mContext, rationale).show();
        }
    };

    /**
     * Acts only when targetSdkVersion is at least 23. Depending on hasPermission, it either
     * requests camera, audio and storage directly or first shows an explanation dialog whose
     * button starts the same request with request code 100.
     */
    public void checkPermission() {
        if (getApplicationInfo().targetSdkVersion >= 23) {
            if (AndPermission.hasPermission(this, "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                AndPermission.with(mContext)
                        .requestCode(100)
                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .rationale(rationaleListener)
                        .callback(new MyPermissionListener())
                        .start();
            } else {
                AlertDialog.newBuilder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setTitle("权限使用说明")
                        .setMessage("使用摄像头及麦克风录制声音、视频、图片来描述您的询价需求！")
                        .setPositiveButton("我清楚了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AndPermission.with(mContext)
                                        .requestCode(100)
                                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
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
     * Back first closes an open photo preview and consumes the key; otherwise it finishes the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (yulanRl != null && yulanRl.getVisibility() == View.VISIBLE) {
                yulanRl.setVisibility(View.GONE);
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources; it is set to null so a second release cannot occur.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }
}
