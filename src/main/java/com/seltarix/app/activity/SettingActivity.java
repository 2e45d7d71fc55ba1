/*
 * Shows the signed-in user's profile and lets them edit it. onCreate reads the stored user and
 * calls getValidLogin to check the session. Only a 200 code leads to getUserData, which fills the
 * views through setData; any other result posts a logout event that this activity receives in
 * setUpdate, and then it finishes. Each edit from onViewClicked sends one key/value pair through
 * getUpdateUserInfo, and setLocalData copies the value into personInfo only after the server
 * answers 200. Avatar changes go through a permission check, then a single-photo gallery pick,
 * then a multipart upload.
 */
package com.seltarix.app.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.AddressCodeEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCity;
import com.seltarix.app.listener.BusEventHead;
import com.seltarix.app.listener.BusEventLoginOut;
import com.seltarix.app.model.AddressCityModel;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.utils.GlideCircleTransform;
import com.seltarix.app.utils.ImageLoderUtils;
import com.seltarix.app.view.EditInfoDialogAlert;
import com.seltarix.app.view.OptionsViewDialog;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.TimePickerDialog;
import com.seltarix.app.view.WaitingDialog;
import com.meiqia.core.MQManager;
import com.squareup.otto.Subscribe;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class SettingActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    LinearLayout indexactivityToprlRl;
    TextView headTips;
    ImageView myPortraitImg;
    TextView nickname;
    TextView realname;
    TextView gender;
    TextView address;
    TextView birthday;
    TextView company;
    /**
     * Read from InitUserPrefer in onCreate and may be null. Later calls such as getUpdateUserInfo
     * and updateUserPhoto call getSessionKey on it directly.
     */
    private Person user;

    /**
     * The default client handles session checks, profile reads, city lookups, field updates and
     * the avatar upload.
     */
    private BaseApi api;
    private ApiService ipService;

    /**
     * The review client is used only for deleting the account through logoffUser.
     */
    private BaseApi reViewApi;
    private ApiService reViewIpService;

    private WaitingDialog waitingDialog;
    /**
     * Backs the "cache_data" store; sign-out and account deletion remove its "user" entry.
     */
    private FileUtils fileUtils;
    /**
     * Local path of the photo picked in the gallery callback, which updateUserPhoto uploads and
     * posts in BusEventHead.
     */
    private String head;

    /**
     * Stays null until getUserData succeeds. The dialogs and setLocalData check for null before
     * reading or writing it.
     */
    private PersonInfo personInfo;
    /**
     * Gender choices filled by setData. Only the first label maps to "male"; anything else becomes
     * "female".
     */
    private List<String> planets = new ArrayList<>();
    /**
     * Defaults to "" when no user is stored, and that empty key is what getValidLogin sends.
     */
    private String sessionKey="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.set);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);

        // Registration must happen before getValidLogin, so that a logout event it posts reaches
        // setUpdate on this instance.
        AppBus.getInstance().register(this);
        waitingDialog = new WaitingDialog(mContext, "处理中");
        fileUtils = new FileUtils(this, "cache_data");

        // The user must be read before getValidLogin runs, because the request uses sessionKey.
        user = InitUserPrefer();
        if (user!=null){
            sessionKey = user.getSessionKey();
        }

        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);

        reViewApi = BaseApi.getReviewInstance();
        reViewIpService = reViewApi.createReview(ApiService.class);

        getValidLogin();
    }

    /**
     * Treats a non-200 code and a failed request the same way: both post BusEventLoginOut, which
     * closes this screen through setUpdate.
     */
    private void getValidLogin(){
        ipService.getValidLogin(sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200){
                    getUserData();
                }else{
                    BusEventLoginOut busEventLoginOut = new BusEventLoginOut(null);
                    AppBus.getInstance().post(busEventLoginOut);
                }
            }

            @Override
            public void onFail(String error) {
                BusEventLoginOut busEventLoginOut = new BusEventLoginOut(null);
                AppBus.getInstance().post(busEventLoginOut);
            }
        });
    }

    /**
     * Stores the result both in the field and in MyApplication.instances, so other code can read
     * the same profile object. On failure nothing happens and the views stay empty.
     */
    private void getUserData() {

        ipService.getUesrInfo(sessionKey).enqueue(new MyCallBack<PersonInfo>() {
            @Override
            public void onSuc(Response<PersonInfo> response) {
                personInfo = response.body();
                MyApplication.instances.personInfo = personInfo;
                setData();
            }

            @Override
            public void onFail(String error) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * Acts only when the event carries at least three levels. It shows the first three names
     * joined with no separator and sends the third entry's ID as "city". A list of one or two
     * entries is ignored.
     */
    @Subscribe
    public void setCity(BusEventCity busEventCity) {
        List<AddressCityModel> modelList = busEventCity.getCity();
        if (modelList != null && modelList.size() > 0) {
            if (modelList.size() >= 3) {
                String cityId = "" + modelList.get(2).getCityID();

                address.setText(modelList.get(0).getCityName() + modelList.get(1).getCityName() + modelList.get(2).getCityName());
                getUpdateUserInfo("city", cityId);
            }

        }
    }

    @Subscribe
    public void setUpdate(BusEventLoginOut busEventLoginOut) {
        finish();
    }

    /**
     * Runs on each successful profile load and fills every label from personInfo. Empty text
     * fields become "".
     */
    private void setData() {
        planets.add("男");
        planets.add("女");

        if (personInfo != null) {
            ImageLoderUtils.setCircleImage(mContext, personInfo.getUserPhoto(), R.drawable.ic_default_head, myPortraitImg);
            nickname.setText(!TextUtils.isEmpty(personInfo.getUserName()) ? personInfo.getUserName() : "");
            realname.setText(!TextUtils.isEmpty(personInfo.getRealName()) ? personInfo.getRealName() : "");
            // Any sex value other than "male", including null or empty, shows the second gender
            // label.
            gender.setText("male".equals(personInfo.getSex()) ? "男" : "女");
            company.setText(!TextUtils.isEmpty(personInfo.getNote()) ? personInfo.getNote() : "");
            if(!TextUtils.isEmpty(personInfo.getBirthday())){
                // Values containing "T", such as "1990-05-01T00:00:00", go through
                // DensityUtils.timeFormat. Values without it are shown as they are.
                if (personInfo.getBirthday().contains("T")){
                    birthday.setText(DensityUtils.timeFormat(personInfo.getBirthday(),false));
                } else{
                    birthday.setText(personInfo.getBirthday());
                }
            }

            // Nature holds a city ID (setLocalData stores the "city" value there). Turning it into
            // a name chain needs blocking network calls, so that work runs off the main thread.
            if (!TextUtils.isEmpty(personInfo.getNature())) {
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {
                        getAddress(personInfo.getNature());

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // onPostExecute runs on the main thread after the whole parent walk has
                        // ended, so the label is set once with the full joined text.
                        String s = sbu.toString();
                        address.setText(s);
                    }
                }.execute();

            }
        }
    }

    /**
     * Shared buffer that getAddress builds from the leaf up. For example, a district whose parent
     * is a city, whose parent is a province, ends up as province name, then city name, then
     * district name.
     */
    StringBuffer sbu = new StringBuffer();

    // Walks up the parent chain, prepending each city name to sbu.
    private void getAddress(String id) {
        // execute() blocks until the response arrives, so this method must run on a background
        // thread. Any exception, such as a network error or a null body, ends the walk quietly and
        // keeps the names already inserted.
        try {
            AddressCityModel addressCityModel = ipService.getCityInfo("" + id).execute().body();
            sbu.insert(0, addressCityModel.getCityName());
            // A parentID of 0 marks the top of the chain and stops the recursion.
            if (addressCityModel.getParentID() != 0) {
                getAddress("" + addressCityModel.getParentID());
            }

        } catch (Exception e) {

        }
    }

    /**
     * Handles clicks by view ID. Each edit option updates its label as soon as the dialog is
     * confirmed, before the request. If the request fails, only a toast follows and personInfo
     * keeps its old value.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_portrait_rl:
                checkPermission();
                break;
            case R.id.my_birthday_rl:
                Calendar startDate = Calendar.getInstance();
                // Calendar months count from zero, so 0 is January. The end bound is the current
                // time.
                startDate.set(1950, 0, 1);
                Calendar endDate = Calendar.getInstance();
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, startDate, endDate, false,
                        new TimePickerDialog.TimeListener() {
                            @Override
                            public void alertSubmit(String date) {
                                birthday.setText(date);
                                // The picker's date string is sent unchanged and later stored as
                                // is in personInfo.
                                getUpdateUserInfo("birthday", date);
                            }

                            @Override
                            public void alertCanncel() {

                            }
                        });
                timePickerDialog.show();
                break;
            case R.id.my_realname_rl:
                // Prefilled from personInfo when the profile has loaded, otherwise left empty.
                EditInfoDialogAlert realDialog = new EditInfoDialogAlert(mContext, "请输入真实姓名", personInfo == null ? "" : personInfo
                        .getRealName(), new EditInfoDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk(String s) {
                        realname.setText(s);
                        getUpdateUserInfo("realname", s);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }, 0);
                realDialog.show();

                break;
            case R.id.my_company_rl:
                // The work unit is sent under the server key "unit" and is kept locally in
                // PersonInfo's note field.
                EditInfoDialogAlert dialogAlert = new EditInfoDialogAlert(mContext, "请输入工作单位", personInfo == null ? "" : personInfo.getNote(),
                        new EditInfoDialogAlert
                                .DialogAlertOKListener() {
                    @Override
                    public void alertOk(String words) {
                        company.setText(words);
                        getUpdateUserInfo("unit", words);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }, 0);

                dialogAlert.show();
                break;
            case R.id.my_gender_rl:
                OptionsViewDialog<String> optionsViewDialog = new OptionsViewDialog<String>(mContext, "选择性别",
                        planets, new OptionsViewDialog.OptionsListener() {
                    @Override
                    public void alertSubmit(Object selectedItem, int pos) {
                        gender.setText((String) selectedItem);
                        // Converts the shown label back to the server value. Only the first label
                        // gives "male".
                        String sex = "男".equals(selectedItem) ? "male" : "female";
                        getUpdateUserInfo("sex", sex);

                    }

                    @Override
                    public void alertCanncel() {

                    }
                });
                optionsViewDialog.show();
                break;
            case R.id.account_safe_rl:
                startActivity(new Intent(mContext, AccountSafeActivity.class));

                break;
            case R.id.my_address_rl:
                startActivity(new Intent(mContext, AddressProvinceActivity.class));
                break;
            case R.id.my_address_manager_rl:
                Intent intent = new Intent(mContext, AddressManagerActivity.class);
                // Passes the Default key of AddressCodeEnum under the "CurrentType" extra.
                intent.putExtra("CurrentType", AddressCodeEnum.Default.getKey());
                startActivity(intent);
                break;
            case R.id.sign_out:

                PromptDialogAlert alert = new PromptDialogAlert(mContext,"是否退出当前帐号","确定","取消",new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        // Sign-out takes the client offline in MQManager, deletes the cached user
                        // entry and clears the shared profile. It then opens MainActivity with
                        // FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing
                        // MainActivity in the task.
                        MQManager.getInstance(mContext).setClientOffline();
                        fileUtils.getDel("user");
                        MyApplication.instances.personInfo = null;
                        Intent mintent = new Intent();
                        mintent.setClass(mContext, MainActivity.class);
                        mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mintent);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                });
                alert.show();
                break;

            case R.id.sign_logoff:
                PromptDialogAlert alert1 = new PromptDialogAlert(mContext,"注销后账户数据将会清空,请谨慎操作，是否确认注销当前帐号?","确定","取消",new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                    // The local cleanup runs only when the review server answers code 200, and it
                    // repeats the sign-out steps. The catch handles exceptions thrown before the
                    // request is queued, such as a null user.
                    try {
                        reViewIpService.logoffUser(user.getSessionKey()).enqueue(new MyCallBack<CodeModel>() {
                            @Override
                            public void onSuc(Response<CodeModel> response) {
                                if(response.body().getCode()==200){
                                    DensityUtils.showToast(mContext,"注销用户成功");
                                    MQManager.getInstance(mContext).setClientOffline();
                                    fileUtils.getDel("user");
                                    MyApplication.instances.personInfo = null;
                                    Intent mintent = new Intent();
                                    mintent.setClass(mContext, MainActivity.class);
                                    mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mintent);
                                }else{
                                    DensityUtils.showToast(mContext,"操作失败");
                                }
                            }

                            @Override
                            public void onFail(String error) {
                            DensityUtils.showToast(mContext,"操作失败");
                            }
                        });
                    }catch (Exception e){
                        DensityUtils.showToast(mContext,"操作失败");
                    }
                    }

                    @Override
                    public void alertCanncel() {

                    }
                });
                alert1.show();
                break;
            case R.id.top_back:
                getBack();
                break;
        }
    }


    /**
     * Builds a JSON body with one field. For example, key "sex" and content "female" give
     * {"sex":"female"}. The value is copied into personInfo only after a 200 answer. The catch
     * covers a JSONException from put and any exception raised before enqueue.
     */
    private void getUpdateUserInfo(final String key, final String content) {
        try {
            JSONObject js = new JSONObject();
            js.put(key, content);
            okhttp3.MediaType JSON = okhttp3.MediaType.parse("application/json");
            RequestBody bodyStr = RequestBody.create(JSON, js.toString());

            ipService.getUpdateUserInfo(user.getSessionKey(), bodyStr).enqueue(new MyCallBack<CodeModel>() {

                @Override
                public void onSuc(Response<CodeModel> response) {

                    if (response.body().getCode() == 200) {
                        DensityUtils.showToast(mContext, "操作成功");
                        setLocalData(key, content);
                    } else {
                        DensityUtils.showToast(mContext, "操作失败");
                    }
                }

                @Override
                public void onFail(String error) {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            });
        } catch (Exception e) {
            DensityUtils.showToast(mContext, "操作失败");
        }
    }


    /**
     * Maps server keys to PersonInfo setters: "realname" to real name, "sex" to sex, "birthday" to
     * birthday, "unit" to note, and "city" to nature. Unknown keys change nothing, and nothing
     * happens before the profile has loaded.
     */
    private void setLocalData(String key, String content) {
        if (personInfo == null) {
            return;
        }
        switch (key) {

            case "realname":
                personInfo.setRealName(content);
                break;
            case "sex":
                personInfo.setSex(content);
                break;
            case "birthday":
                personInfo.setBirthday(content);
                break;
            case "unit":
                personInfo.setNote(content);
                break;
            case "city":
                personInfo.setNature(content);
                break;

        }

    }


    /**
     * Needs head to be set first, which the gallery callback does. The waiting dialog stays up
     * until either callback dismisses it.
     */
    private void updateUserPhoto() {
        waitingDialog.show();
        File file = new File(head);
        okhttp3.MediaType MEDIA_TYPE = MediaType.parse("application/otcet-stream");
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE, file);
        // The file goes as a multipart form part named "aFile", with the file's own name as the
        // filename.
        MultipartBody.Part pa = MultipartBody.Part.createFormData("aFile", file.getName(), fileBody);
        String sessionKey = user.getSessionKey();
        ipService.updateUserPhoto(sessionKey, pa).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");

                } else {
                    DensityUtils.showToast(mContext, "操作失败");
                }
                waitingDialog.dismiss();
                // BusEventHead carries the local path and is posted after any server response,
                // whether the code is 200 or not. It is not posted when the request fails.
                BusEventHead busEventHead = new BusEventHead(head);
                AppBus.getInstance().post(busEventHead);
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(mContext, "操作失败");
                waitingDialog.dismiss();
            }
        });
    }


    /**
     * Does something only when targetSdkVersion is 23 or higher. When all three permissions are
     * already held, it starts the request with code 100 straight away. Otherwise it first shows an
     * explanation dialog, whose positive button starts the same request. Results reach
     * MyPermissionListener.
     */
    public void checkPermission() {
            if (getApplicationInfo().targetSdkVersion >= 23) {
                if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AndPermission.with(mContext).requestCode(100).permission(Manifest.permission.CAMERA, Manifest
                            .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).rationale
                            (rationaleListener).callback(new MyPermissionListener()).start();
                } else {
                    AlertDialog.newBuilder(mContext,R.style.Theme_AppCompat_Light_Dialog_Alert)
                            .setTitle("权限使用说明")
                            .setMessage("使用相机或读取相册图片来确定选择的头像！")
                            .setPositiveButton("我清楚了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AndPermission.with(mContext)
                                            .requestCode(100)
                                            .permission(Manifest.permission.CAMERA, Manifest
                                                    .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                                                    .READ_EXTERNAL_STORAGE)
                                            .rationale(rationaleListener)
                                            .callback(new MyPermissionListener())
                                            .start();
                                }
                            })
                            .show();
                }

            }
    }

    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
            AndPermission.rationaleDialog(mContext, rationale).show();
        }
    };

    /**
     * Receives the permission result. On success it opens the single-photo gallery. On failure it
     * shows a toast and, when permissions are always denied, a settings dialog.
     */
    private class MyPermissionListener implements PermissionListener {

        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            GalleryFinal.openGallerySingle(100, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    // head ends up as the path of the last entry. If the list is empty, head keeps
                    // its earlier value.
                    for (PhotoInfo i : resultList) {
                        head = i.getPhotoPath();
                    }
                    // Shows the picked file in the portrait at once, cropped to a circle, and then
                    // starts the upload.
                    File img = new File(head);
                    Glide.with(mContext).load(img).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head)
                          .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext)).into(myPortraitImg);
                    updateUserPhoto();
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            });

        }

        @Override
        public void onFailed(int requestCode, List<String> grantedPermissions) {
            // 权限申请失败回调。
            Toast.makeText(mContext,"授权失败",Toast.LENGTH_SHORT).show();
            // This check is true when a permission was denied with "don't ask again". In that case
            // only the system settings screen can grant it, so the default settings dialog is
            // shown with request code 100.
            if (AndPermission.hasAlwaysDeniedPermission(mContext, grantedPermissions)) {
                // 用默认的提示语。
                AndPermission.defaultSettingDialog(mContext, 100).show();
            }

        }
    }


}
