/*
 * Hosts the app's five main pages in a pager whose swiping is turned off, so the bottom RadioGroup
 * is the only way to switch them, and pages from index 2 on open only for a logged-in user. The
 * user field, set from saved preferences or a login bus event and cleared by a logout event, gates
 * those tabs, the badge count requests made on each resume, and the session check that must pass
 * before a pending push message opens its screen. onCreate also starts the push services, checks
 * the server for a newer app version and may request runtime permissions. A local broadcast for
 * new chat messages plays a sound and shows unread markers, and two back presses within three
 * seconds end the process.
 */
package com.seltarix.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.IndexPagerAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.GetuiTypeEnums;
import com.seltarix.app.fragment.CategoryFragment;
import com.seltarix.app.fragment.HomeFragment;
import com.seltarix.app.fragment.InquiryFragment;
import com.seltarix.app.fragment.PersonalFragment;
import com.seltarix.app.fragment.ShoppingCartFragment;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCart;
import com.seltarix.app.listener.BusEventLogin;
import com.seltarix.app.listener.BusEventLoginOut;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.DocNodeModel;
import com.seltarix.app.model.GetuiMsgModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.service.GetuiIntentService;
import com.seltarix.app.service.GetuiPushService;
import com.seltarix.app.utils.BadgeView;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.NoScrollViewPager;
import com.seltarix.app.view.PromptDialogAlert;
import com.igexin.sdk.PushManager;
import com.meiqia.core.MQMessageManager;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Acts as the checked-change listener of feeGroup, so every tab tap reaches onCheckedChanged, and
 * as an AppBus subscriber between onCreate and onDestroy.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    @BindView(R.id.bottom_home)
    RadioButton bottomHome;
    @BindView(R.id.feeGroup)
    RadioGroup feeGroup;
    @BindView(R.id.indexactivity_layout_bottom)
    RelativeLayout indexactivityBottom;
    @BindView(R.id.bottom_category)
    RadioButton bottomCategory;
    @BindView(R.id.bottom_shop)
    RadioButton bottomShop;
    @BindView(R.id.bottom_personal)
    RadioButton bottomPersonal;
    /**
     * Index of the page now shown, 0 to 4; checked() falls back to it when a login-gated tab is
     * refused, and logout resets it to 0.
     */
    private int current;
    private HomeFragment home;
    private CategoryFragment category;
    private InquiryFragment inquiry;
    private ShoppingCartFragment shoppingCart;
    private IndexPagerAdapter pagerAdapter;
    /**
     * The order in which onCreate adds fragments fixes the page indexes used by onCheckedChanged
     * and checked(): 0 home, 1 category, 2 inquiry, 3 cart, 4 personal.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private PersonalFragment person;
    /**
     * Null while nobody is logged in; checked(), onResume and getValidLogin all test it before
     * reading the session key.
     */
    private Person user;
    private FileUtils fileUtils;
    private BaseApi api;
    private ApiService ipService;
    private MessageReceiver messageReceiver;
    private MediaPlayer mPlayer = null;

    /**
     * Each badge is built on the first call of its remind method and reused afterwards, so its
     * style and anchor are set only once.
     */
    private BadgeView badge1 = null;
    private BadgeView badge2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);
        ButterKnife.bind(this);
        // Sets the bottom bar to 50 dp, converted to pixels for the current screen density.
        DensityUtils.setLayoutHeight(DensityUtils.dip2px(mContext, 50), indexactivityBottom);
        // Registration lets the @Subscribe methods receive login, logout and cart events;
        // onDestroy undoes it.
        AppBus.getInstance().register(this);
        // Makes this instance reachable through the application object; onDestroy clears the
        // reference only if it still points here.
        MyApplication.instances.mainActivity = this;
        fileUtils = new FileUtils(this, "cache_data");
        // The other methods treat a null result here as logged out.
        user = InitUserPrefer();
        home = new HomeFragment();
        category = new CategoryFragment();
        inquiry = new InquiryFragment();
        shoppingCart = new ShoppingCartFragment();
        person = new PersonalFragment();
        fragmentList.add(home);
        fragmentList.add(category);
        fragmentList.add(inquiry);
        fragmentList.add(shoppingCart);
        fragmentList.add(person);
        pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), fragmentList);
        vpContent.setAdapter(pagerAdapter);
        vpContent.setOffscreenPageLimit(0);
        // With swiping disabled the pager moves only through setCurrentItem, so the login gate in
        // checked() cannot be bypassed by a swipe.
        vpContent.setNoScroll(true);
        feeGroup.setOnCheckedChangeListener(this);
        checkPermission();
        // ipService must exist before setOpenView below, because getValidLogin sends its request
        // through it.
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        PushManager.getInstance().initialize(this.getApplicationContext(), GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);
        // A push message stored on the application before this activity existed is handled now;
        // open() sets that field back to null once it runs.
        if (MyApplication.instances.msgModel != null) {
            setOpenView(MyApplication.instances.msgModel);
        }
        // The version check runs only with a network connection; without one it is skipped until
        // the next onCreate.
        if (DensityUtils.isNetworkConnected(getApplicationContext()))
            getAppInfo();
        // This action name must match the one MessageReceiver tests in onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("new_msg_received_action");
        messageReceiver = new MessageReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, intentFilter);

        // One player is reused for every new message sound and released in onDestroy.
        mPlayer = MediaPlayer.create(mContext, R.raw.mq_new_message);


    }

    // Badge on the inquiry tab
    private void remindInquiry(String count) {
        Button ib = (Button) findViewById(R.id.bottom_bg1);
        if (badge1 == null) {
            badge1 = new BadgeView(this, ib);
            badge1.setBadgePosition(2);
            badge1.setTextColor(Color.WHITE);// 文本颜色
            badge1.setBadgeBackgroundColor(Color.RED);// 整个背景色
            badge1.setTextSize(10);// 文本字体大小
            badge1.setBadgeMargin(40, 5);// 与目标控件的横纵间距
        }
        // An empty string or "0" hides the badge and any other text is shown as is, so "5" shows
        // 5; callers pass "" to clear it.
        if (!count.isEmpty() && !count.equals("0")) {
            badge1.setText(count);// 设置内容
            badge1.show();
        } else {
            badge1.hide();
        }
    }

    // Badge on the shopping cart tab
    private void remindShopCar(String count) {
        Button ib = (Button) findViewById(R.id.bottom_bg2);
        if (badge2 == null) {
            badge2 = new BadgeView(this, ib);
            badge2.setBadgePosition(2);
            badge2.setTextColor(Color.WHITE);// 文本颜色
            badge2.setBadgeBackgroundColor(Color.RED);// 整个背景色
            badge2.setTextSize(10);// 文本字体大小
            badge2.setBadgeMargin(30, 5);// 与目标控件的横纵间距
        }
        // A cart count "12" from onResume shows 12, while "0" or the "" sent on a failed request
        // hides the badge.
        if (!count.isEmpty() && !count.equals("0")) {
            badge2.setText(count);// 设置内容
            badge2.show();
        } else {
            badge2.hide();
        }
    }

    public RadioGroup getfeeGroup() {
        return feeGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Home and category switch at once; the inquiry, cart and personal ids go through
        // checked(), which may refuse them and restore the previous tab.
        switch (checkedId) {
            case R.id.bottom_home:
                vpContent.setCurrentItem(0, false);
                current = 0;
                break;
            case R.id.bottom_category:
                vpContent.setCurrentItem(1, false);
                current = 1;
                break;
            case R.id.bottom_assemble:
                // The inquiry badge is cleared on every tap of this tab, even when checked() then
                // sends the user to login.
                remindInquiry("");
                checked(2);
                break;
            case R.id.bottom_shop:
                checked(3);
                break;
            case R.id.bottom_personal:
                checked(4);
                break;
        }
    }


    @Subscribe
    public void setUpdate(BusEventLogin event) {
        // The user must be stored first, because getUserData reads its session key.
        user = event.getUser();
        Log.e("login", "=======login=======");
        getUserData();
    }

    @Subscribe
    public void setUpdate(BusEventLoginOut event) {
        // Logout clears the user and the app-wide profile, returns to the home page, deletes the
        // cached "user" entry and hides both badges.
        user = null;
        MyApplication.instances.personInfo = null;
        DensityUtils.showToast(mContext, "登录失效，请重新登录");
        feeGroup.check(R.id.bottom_home);
        // The pager and current are also set directly, so page 0 is shown whether or not checking
        // the radio fires onCheckedChanged.
        vpContent.setCurrentItem(0, false);
        current = 0;
        fileUtils.getDel("user");
        remindShopCar("");
        remindInquiry("");
    }

    @Subscribe
    public void setUpdate(BusEventCart event) {
        // The event value is the count text itself and goes through the same "" and "0" rule as
        // the server counts.
        remindShopCar(event.getValue());
    }

    /**
     * A null message is ignored; any other one opens its screen only after getValidLogin confirms
     * the session.
     */
    public void setOpenView(GetuiMsgModel msgModel) {
        if (msgModel != null) {
            getValidLogin(msgModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // A newer MainActivity may already have set this field in its onCreate; the check keeps
        // that reference from being wiped.
        if (MyApplication.instances.mainActivity == this) {
            MyApplication.instances.mainActivity = null;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Fragment state is not saved
        if (outState != null)
            outState.remove("android:support:fragments");
    }

    @Override
    protected void onResume() {

        // Counts are requested on every resume only when a user is present; with no user the
        // badges keep whatever they last showed.
        if (user != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // enqueue is asynchronous, so both requests start at once and their callbacks
                    // post to the UI thread before touching the badges; code 200 shows the
                    // returned value, any other code or a failure hides the badge.
                    ipService.getShopCarCount(user.getSessionKey()).enqueue(new MyCallBack<CodeModel>() {
                        @Override
                        public void onSuc(final Response<CodeModel> response) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (response.body().getCode() == 200) {
                                        String shopcount = response.body().getRValue();
                                        remindShopCar(shopcount);
                                    } else {
                                        remindShopCar("");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(String message) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    remindShopCar("");
                                }
                            });
                        }
                    });

                    // Same pattern for the inquiry count, which feeds remindInquiry instead.
                    ipService.getInquiryCount(user.getSessionKey(), "8").enqueue(new MyCallBack<CodeModel>() {
                        @Override
                        public void onSuc(final Response<CodeModel> response) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (response.body().getCode() == 200) {
                                        String enquiry = response.body().getRValue();
                                        remindInquiry(enquiry);
                                    } else {
                                        remindInquiry("");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(String message) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    remindInquiry("");
                                }
                            });
                        }
                    });
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                }
            }.execute();
        }
        super.onResume();
    }

    private void getUserData() {
        // Precondition: user is non-null, which the login handler ensures. A successful reply
        // replaces the app-wide profile; a failure leaves the previous value in place.
        ipService.getUesrInfo(user.getSessionKey()).enqueue(new MyCallBack<PersonInfo>() {
            @Override
            public void onSuc(Response<PersonInfo> response) {
                MyApplication.instances.personInfo = response.body();
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Asks for the latest version and offers an update when it is newer. Letters are stripped from
     * the title, and the first three dot-separated parts are kept; a missing third part becomes 0.
     * The parts are then compared one by one as numbers with those of the installed version
     * name. Example: "V2.1.3" against "2.1.0" shows the dialog, since 3 > 0. A
     * title with no dot, or anything unparsable, throws and is swallowed, so no dialog appears.
     */
    private void getAppInfo() {
        ipService.getAppversion("14764").enqueue(new MyListCallBack<DocNodeModel>() {
            @Override
            public void onSuc(final Response<List<DocNodeModel>> response) {
                try {
                    List<DocNodeModel> moduleList = response.body();
                    if (moduleList != null && moduleList.size() > 0) {
                        final DocNodeModel model = moduleList.get(0);
                        // The update needs both a title to read the version from and input3, the
                        // address that alertOk opens with ACTION_VIEW.
                        if (!TextUtils.isEmpty(model.getTitle()) && !TextUtils.isEmpty(model.getInput3())) {
                            String version = model.getTitle().replaceAll("[a-zA-Z]", "");
                            String[] versions = version.split("\\.");
                            if (versions.length > 2) {
                                version = versions[0] + "." + versions[1] + "." + versions[2];
                            } else {
                                version = versions[0] + "." + versions[1] + "." + 0;
                            }
                            String versionname = MyApplication.instances.versionname;
                            // Only a strictly newer server version shows the dialog; an equal or
                            // older one does nothing.
                            if (compareVersion(version, versionname) > 0) {
                                new PromptDialogAlert(mContext, "检测有新版本，是否立即更新", "更新", "忽略",
                                        new PromptDialogAlert.DialogAlertOKListener() {
                                            @Override
                                            public void alertOk() {
                                                Uri uri = Uri.parse(model.getInput3());
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void alertCanncel() {
                                            }
                                        }).show();
                            }
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Splits both strings on dots and compares part by part as integers, treating a missing part
     * as 0, so "2.1" equals "2.1.0". The first unequal part decides: "2.10.0" against "2.9.5"
     * gives 10 > 9, so 1. Parts are trimmed before parsing, and a non-number throws
     * NumberFormatException to the caller.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Needs a user with a non-empty session key, otherwise only a login toast appears. On code 200
     * the message's screen opens and another code asks to log in again; a network failure does
     * nothing, so the pending message on the application is not cleared.
     */
    public void getValidLogin(final GetuiMsgModel msgModel) {
        if (user != null && !TextUtils.isEmpty(user.getSessionKey())) {
            ipService.getValidLogin(user.getSessionKey()).enqueue(new MyCallBack<CodeModel>() {
                @Override
                public void onSuc(Response<CodeModel> response) {
                    if (response.body().getCode() == 200) {
                        open(msgModel);
                    } else {
                        DensityUtils.showToast(mContext, "登录失效，请重新登录");
                    }
                }

                @Override
                public void onFail(String message) {
                }
            });

        } else {
            DensityUtils.showToast(mContext, "请登录");
        }
    }

    private void open(GetuiMsgModel msgModel) {
        // Compares the message target with each GetuiTypeEnums key in turn and starts the first
        // matching screen; an unmatched target starts nothing. Either way the pending message is
        // cleared at the end, so a later onCreate does not reopen it.
        if (GetuiTypeEnums.service.getKey().equals(msgModel.getTarget())) {
            Intent intent = new Intent(mContext, OnlineCustomerListActivity.class);
            startActivity(intent);
        } else if (GetuiTypeEnums.inquiry.getKey().equals(msgModel.getTarget())) {
            Intent intent = new Intent(mContext, InquiryActivity.class);
            startActivity(intent);
        } else if (GetuiTypeEnums.shopcart.getKey().equals(msgModel.getTarget())) {
            Intent intent = new Intent(mContext, ShoppingCartActivity.class);
            startActivity(intent);
        } else if (GetuiTypeEnums.balance.getKey().equals(msgModel.getTarget())) {
            Intent intent = new Intent(mContext, AccountBalanceActivity.class);
            startActivity(intent);
        } else if (GetuiTypeEnums.orderdetails.getKey().equals(msgModel.getTarget())) {
            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
            // The order details and exchange screens get the message data id, under the extra keys
            // "content_uid" and "ROrderID" respectively.
            intent.putExtra("content_uid", msgModel.getData().getId());
            startActivity(intent);
        } else if (GetuiTypeEnums.exchang.getKey().equals(msgModel.getTarget())) {
            Intent intent = new Intent(mContext, ProductExchangDetailsActivity.class);
            intent.putExtra("ROrderID", msgModel.getData().getId());
            mContext.startActivity(intent);
        } else if (GetuiTypeEnums.care.getKey().equals(msgModel.getTarget())) {
            Intent intent = new Intent(mContext, MyCareActivity.class);
            mContext.startActivity(intent);
        }
        MyApplication.instances.msgModel = null;
    }

    // Tabs from index 2 on need a logged-in user; otherwise open login and restore the previous tab
    private void checked(int index) {
        // Both the user and its logon user must be non-null; a user without a logon user is still
        // sent to login.
        if (user != null && user.getLogonUser() != null) {
            vpContent.setCurrentItem(index, false);
            current = index;
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            // The previous radio is checked again so the bar matches the page restored below; for
            // 3 and 4 the group is left as it is.
            switch (current) {
                case 0:
                    feeGroup.check(R.id.bottom_home);
                    break;
                case 1:
                    feeGroup.check(R.id.bottom_category);
                    break;
                case 2:
                    feeGroup.check(R.id.bottom_assemble);
                    break;
                case 3:
                    break;
                case 4:
                    break;
            }
            vpContent.setCurrentItem(current, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every activity result to UMShareAPI for the screens it starts.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    public void checkPermission() {
        // Runtime permissions are requested only when the app targets API 23 or later; with an
        // older target nothing is requested here.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            AndPermission
                    .with(mContext).requestCode(1000)

                    .permission().rationale(rationaleListener).callback(permissionListener).start();
        }
    }

    /**
     * Initialised with the field declarations, before onCreate runs, so checkPermission already
     * sees this listener and rationaleListener set.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            System.out.println("=====deniedPermissions=====" + deniedPermissions.toString());
            // After a "never ask again" denial only the system settings can grant the permission,
            // so a dialog leading there is offered with the same request code 1000.
            if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                AndPermission.defaultSettingDialog(mContext, 1000).show();
            }
        }
    };
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // The dialog lets the user resume or cancel the pending request through the given
            // rationale.
            AndPermission.rationaleDialog(mContext, rationale).show();
        }
    };

    /**
     * Time in ms of the last back press that showed the hint; 0 makes the first press always show
     * it.
     */
    private long firstTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Presses at t and t + 2000 ms: the gap is under 3000, so the process exits; a press
            // at t + 4000 instead shows the hint again and restarts the window. Other keys go to
            // super.
            if (secondTime - this.firstTime > 3000L) {
                Toast.makeText(this, "再点一次退出", Toast.LENGTH_SHORT).show();
                this.firstTime = secondTime;
                return true;
            }
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inner class, so it uses the player and fragments of the enclosing activity; it reacts only
     * to messages that MQMessageManager can look up by the broadcast's msgId.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("new_msg_received_action".equals(intent.getAction())) {
                String msgId = intent.getStringExtra("msgId");
                if (MQMessageManager.getInstance(context).getMQMessage(msgId) != null) {
                    mPlayer.start();
                    // Each unread marker is shown only when that fragment's view field is already
                    // set.
                    if (home.rightImageUnread != null) {
                        home.rightImageUnread.setVisibility(View.VISIBLE);
                    }
                    if (category.rightImageUnread != null) {
                        category.rightImageUnread.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
