/*
 * Lets the user pick a delivery method and a delivery time, then hands the choice back over the
 * AppBus event bus. onCreate reads an address id or area id and any earlier choice from the
 * intent, restores that choice through setDeli, and asks the server which methods are available.
 * The server answer fills the express and coach lists and decides which options can be tapped.
 * Each option tap replaces eventDelivery with a new BusEventDelivery: built directly, from a
 * bottom list dialog, or when a child screen posts a BusEventBwps that setDelivery receives.
 * Submitting stamps the time and type onto eventDelivery, posts it and closes the screen.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventBwps;
import com.seltarix.app.listener.BusEventDelivery;
import com.seltarix.app.model.LogisticsModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.BottomListViewDialog;
import com.seltarix.app.view.TimePickerDialog;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

//配送方式选择界面
public class PlaceDeliveryActivity extends BaseActivity {

    @BindView(R.id.indexactivity_top_rlRl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.express)
    RadioButton express;
    @BindView(R.id.express_tv)
    TextView expressTv;
    @BindView(R.id.distribution)
    RadioButton distribution;
    @BindView(R.id.distribution_tv)
    TextView distributionTv;
    @BindView(R.id.appoint)
    RadioButton appoint;
    @BindView(R.id.appoint_tv)
    TextView appointTv;
    @BindView(R.id.passenger_car)
    RadioButton passengerCar;
    @BindView(R.id.passenger_tv)
    TextView passengerTv;
    @BindView(R.id.undetermined)
    RadioButton undetermined;
    @BindView(R.id.go_since)
    RadioButton goSince;

    @BindView(R.id.the_fastest)
    CheckBox theFastest;
    @BindView(R.id.custom_time)
    CheckBox customTime;
    @BindView(R.id.custom_time_tv)
    TextView customTimeTv;
    /**
     * Uses year-month-day in the default locale, both for the initial custom time label and when
     * the custom time box is ticked without using the picker.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Kept as text, restored by setDeli, and passed to BottomListViewDialog together with the list
     * being shown.
     */
    private String delivery;//所选快递或客车的id
    /**
     * An empty string stands for fastest delivery; otherwise it holds the date or the picker's
     * time. It is copied into eventDelivery only at submit.
     */
    private String deliveryTime = "";
    private BaseApi api;
    private ApiService ipService;
    private String sessionKey = "";
    private String Addressid;//订单的地址id
    /**
     * type is "order" when an address id came in, "details" when only an area id did, and "" when
     * neither did; it stays null if InitUserPrefer returns no user.
     */
    private String type, AreaID, deliveryType;
    /**
     * Null until an option is chosen or an earlier choice arrives in the intent, and submit
     * refuses to continue while it is null. Every option builds a new object, so fields of a
     * previous choice are not carried over.
     */
    private BusEventDelivery eventDelivery;//配送方式的实体


    /**
     * Both lists start empty and are filled only by the logistics response; while they are empty,
     * tapping express or coach just shows a toast.
     */
    private List<LogisticsModel.KdcontentBean> kdcontent = new ArrayList<>();//快递
    private List<LogisticsModel.KdcontentBean> kccontent = new ArrayList<>();//客车


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.delivery_type);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Registered here and unregistered in onDestroy, so setDelivery receives events posted by
        // the appoint and distribution screens while this screen exists.
        AppBus.getInstance().register(this);
        customTimeTv.setText(dateFormat.format(new Date()));
        Addressid = getIntent().getStringExtra("Addressid");
        // An earlier choice passed in lets the screen reopen with that method and time already
        // selected.
        eventDelivery = (BusEventDelivery) getIntent().getSerializableExtra("delivery");

        if (eventDelivery != null) {
            deliveryType = eventDelivery.getDeliveryType();
        }
        AreaID = getIntent().getStringExtra("AreaID");
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // Without a logged-in user no request is sent, so both lists stay empty and type stays
        // null.
        Person person = InitUserPrefer();
        if (person != null) {
            sessionKey = person.getSessionKey();
            // An address id takes precedence over an area id, and only one of the two requests is
            // made.
            if (!TextUtils.isEmpty(Addressid)) {
                type = "order";
                getLogistics();//加载可用的配送方式
            } else if (!TextUtils.isEmpty(AreaID)) {
                type = "details";
                getLogistics2();//加载可用的配送方式
            } else {
                type = "";
            }
        }
        // deliveryType can only be non-empty here if eventDelivery was non-null, which setDeli
        // relies on when it reads from eventDelivery.
        if (!TextUtils.isEmpty(deliveryType)) {
            setDeli();//设置配送方式
        }
    }

    /**
     * Receives the choice posted by the appoint or distribution screen and rebuilds eventDelivery
     * from it. For the appoint type, the sender puts the phone text in psTyep and the address in
     * psService, so they are stored as phone and addressTv. For the distribution type, psTyep is
     * the label shown. Any other type matches no case and leaves eventDelivery unchanged, although
     * deliveryType is still updated.
     */
    @Subscribe
    public void setDelivery(BusEventBwps busEvent) {
        if (busEvent != null) {
            deliveryType = busEvent.getDeliveryType();
            switch (deliveryType) {
                case "指哪送哪":
                    appointTv.setText(busEvent.getPsService());
                    eventDelivery = new BusEventDelivery();
                    eventDelivery.setDeliveryType(deliveryType);
                    eventDelivery.setPhone(busEvent.getPsTyep());
                    eventDelivery.setAddressTv(busEvent.getPsService());
                    break;
                case "帮我配货":
                    distributionTv.setText(busEvent.getPsTyep());
                    eventDelivery = new BusEventDelivery();
                    eventDelivery.setDeliveryType(deliveryType);
                    eventDelivery.setDeliveryAddress(busEvent.getDeliveryAddress());
                    eventDelivery.setPsTyep(busEvent.getPsTyep());
                    eventDelivery.setPsService(busEvent.getPsService());
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * Restores the radio button, label and time from eventDelivery; an empty stored label falls
     * back to the default hint text. For coach and express, the saved item id goes back into
     * delivery. A non-empty stored time ticks the custom box and shows that time, while an empty
     * one selects fastest and clears deliveryTime.
     */
    private void setDeli() {
        switch (deliveryType) {
            case "物流待定":
                undetermined.setChecked(true);
                break;
            case "指哪送哪":
                appoint.setChecked(true);
                appointTv.setText(TextUtils.isEmpty(eventDelivery.getAddressTv()) ? "可指定长垣县范围内的任何地方" : eventDelivery.getAddressTv());
                break;
            case "客车":
                delivery = eventDelivery.getDelivery();
                passengerCar.setChecked(true);
                passengerTv.setText(TextUtils.isEmpty(eventDelivery.getDelivery_data()) ? "可选择长垣到收货地的长途客车" : eventDelivery.getDelivery_data());
                break;
            case "上门自提":
                goSince.setChecked(true);
                break;
            case "帮我配货":
                distribution.setChecked(true);
                distributionTv.setText(TextUtils.isEmpty(eventDelivery.getPsTyep()) ? "示例平台帮您选择配货公司" : eventDelivery.getPsTyep());
                break;
            case "快递":
                delivery = eventDelivery.getDelivery();
                express.setChecked(true);
                expressTv.setText(TextUtils.isEmpty(eventDelivery.getDelivery_data()) ? "可选择最合适的快递公司" : eventDelivery.getDelivery_data());
                break;
        }
        String time = eventDelivery.getDeliveryTime();
        if (!TextUtils.isEmpty(time)) {
            theFastest.setChecked(false);
            customTime.setChecked(true);
            deliveryTime = time;
            customTimeTv.setText(eventDelivery.getDeliveryTime());
        } else {
            theFastest.setChecked(true);
            customTime.setChecked(false);
            deliveryTime = "";
        }
    }

    //按地址id获取可用的配送方式
    private void getLogistics() {
        // Only a body whose code is the string "200" is used. A null body, any other code, or a
        // failure (onFail is empty) leaves the lists empty and the options unchanged. addAll
        // appends, which is fine because this runs once, from onCreate.
        ipService.getLogistics(sessionKey, Addressid).enqueue(new MyCallBack<LogisticsModel>() {
            @Override
            public void onSuc(Response<LogisticsModel> response) {
                LogisticsModel Model = response.body();
                if (Model != null) {
                    String code = Model.getCode();
                    if ("200".equals(code)) {
                        kdcontent.addAll(Model.getKdcontent());
                        kccontent.addAll(Model.getKccontent());

                        // These calls come after ButterKnife.bind attached the click listeners, so
                        // a false flag leaves that option untappable.
                        appoint.setClickable(Model.isIsznsn());
                        passengerCar.setClickable(Model.isIskc());
                        distribution.setClickable(Model.isIsbwps());
                        goSince.setClickable(Model.isIssmzt());
                        express.setClickable(Model.isIskd());
                    }
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    //按区域id（AreaID）获取可用的配送方式
    private void getLogistics2() {
        // Handled the same way as getLogistics, but the server is queried by area id; this is the
        // "details" path taken when no address id was given.
        ipService.getLogisticsByAreaID(sessionKey, AreaID).enqueue(new MyCallBack<LogisticsModel>() {
            @Override
            public void onSuc(Response<LogisticsModel> response) {
                LogisticsModel Model = response.body();
                if (Model != null) {
                    String code = Model.getCode();
                    if ("200".equals(code)) {
                        kdcontent.addAll(Model.getKdcontent());
                        kccontent.addAll(Model.getKccontent());

                        appoint.setClickable(Model.isIsznsn());
                        passengerCar.setClickable(Model.isIskc());
                        distribution.setClickable(Model.isIsbwps());
                        goSince.setClickable(Model.isIssmzt());
                        express.setClickable(Model.isIskd());
                    }
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    @OnClick({R.id.top_back, R.id.submit_delivery, R.id.express, R.id.distribution, R.id.appoint, R.id.passenger_car,
            R.id.undetermined, R.id.go_since, R.id.custom_time, R.id.custom_time_tv, R.id.the_fastest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.submit_delivery:
                // deliveryTime and type are applied only here, so changing the time after picking
                // a method still counts. The event reaches BusEventDelivery subscribers before the
                // screen closes.
                if (eventDelivery != null) {
                    eventDelivery.setDeliveryTime(deliveryTime);
                    eventDelivery.setType(type);
                    AppBus.getInstance().post(eventDelivery);
                    finish();
                } else {
                    DensityUtils.showToast(mContext, "请选择配送方式");
                }
                break;

            case R.id.undetermined:
                // Methods with no extra details build their event at once.
                eventDelivery = new BusEventDelivery();
                eventDelivery.setDeliveryType("物流待定");
                break;
            case R.id.appoint:
                // eventDelivery is not changed here. It changes only when
                // PlaceDeliveryAppointActivity posts its BusEventBwps and setDelivery handles it.
                startActivity(new Intent(mContext, PlaceDeliveryAppointActivity.class));
                break;
            case R.id.go_since:
                eventDelivery = new BusEventDelivery();
                eventDelivery.setDeliveryType("上门自提");
                break;
            case R.id.custom_time:
                theFastest.setChecked(false);
                customTime.setChecked(true);
                // Ticking custom time without using the picker takes today's date in
                // year-month-day form.
                deliveryTime = dateFormat.format(new Date());
                break;
            case R.id.custom_time_tv:
                new TimePickerDialog(mContext, false, new TimePickerDialog.TimeListener() {
                    @Override
                    public void alertSubmit(String time) {
                        // A picked time also forces the custom box on, so the label and
                        // deliveryTime stay in step.
                        deliveryTime = time;
                        customTimeTv.setText(time);
                        theFastest.setChecked(false);
                        customTime.setChecked(true);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();
                break;
            case R.id.the_fastest:
                // Clearing deliveryTime to the empty string is how fastest delivery is recorded.
                theFastest.setChecked(true);
                customTime.setChecked(false);
                deliveryTime = "";
                break;
            //快递配送方式
            case R.id.express:
                // The dialog opens only if the server returned express entries. The chosen row's
                // title becomes the label, and its item id, turned into text, becomes the delivery
                // id.
                if (kdcontent.size() > 0)
                    new BottomListViewDialog(mContext, kdcontent, delivery, new BottomListViewDialog.DialogAlertListener() {
                        @Override
                        public void alertSubmit(int position) {
                            expressTv.setText(kdcontent.get(position).getTitle());
                            eventDelivery = new BusEventDelivery();
                            eventDelivery.setDeliveryType("快递");
                            eventDelivery.setDelivery(kdcontent.get(position).getItemid() + "");
                            eventDelivery.setDelivery_data(kdcontent.get(position).getTitle());
                            // Remembered so the next dialog opening receives the current pick.
                            delivery = eventDelivery.getDelivery();
                        }

                        @Override
                        public void alertCanncel() {

                        }
                    }).show();
                else {
                    DensityUtils.showToast(mContext, "该地址不支持快递配送");
                }
                break;
            //帮我配货配送方式
            case R.id.distribution:
                // As with the appoint option, the result arrives later through setDelivery.
                startActivity(new Intent(mContext, PlaceDeliveryDistributionActivity.class));
                break;
            //客车配送方式
            case R.id.passenger_car:
                // Same flow as express, but uses the coach list and the coach type.
                if (kccontent.size() > 0)
                    new BottomListViewDialog(mContext, kccontent, delivery, new BottomListViewDialog.DialogAlertListener() {
                        @Override
                        public void alertSubmit(int position) {
                            passengerTv.setText(kccontent.get(position).getTitle());
                            eventDelivery = new BusEventDelivery();
                            eventDelivery.setDeliveryType("客车");
                            eventDelivery.setDelivery(kccontent.get(position).getItemid() + "");
                            eventDelivery.setDelivery_data(kccontent.get(position).getTitle());
                            delivery = eventDelivery.getDelivery();
                        }

                        @Override
                        public void alertCanncel() {

                        }
                    }).show();
                else {
                    DensityUtils.showToast(mContext, "该地址不支持客车配送");
                }
                break;
        }
    }
}
