/*
 * Edits the receiving address and delivery options for a help-me-deliver order and hands them to
 * other screens over the event bus. onCreate binds the views, registers on AppBus and fills the
 * two option lists. setView then restores an earlier saved entry from the cache_data file, or,
 * lacking one, asks the server for the address list and then for the first address's details. The
 * region arrives through setCity bus events and the two options through OptionsViewDialog picks.
 * The save click runs check, writes detailsModel and a flag to the cache, posts a BusEventBwps and
 * closes.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventBwps;
import com.seltarix.app.listener.BusEventCity;
import com.seltarix.app.model.AddressCityModel;
import com.seltarix.app.model.AddressDetailsModel;
import com.seltarix.app.model.AddressModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.OptionsViewDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 说明：帮我配送编辑输入界面
 */
public class PlaceDeliveryDistributionActivity extends BaseActivity {

    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.address_city)
    TextView addressCity;
    @BindView(R.id.distribution)
    TextView distribution;
    @BindView(R.id.distribution_service)
    TextView distributionService;
    @BindView(R.id.address_add_street)
    EditText addressAddStreet;
    @BindView(R.id.address_add_name)
    EditText addressAddName;
    @BindView(R.id.address_add_tel)
    EditText addressAddTel;
    private BaseApi api;
    private ApiService ipService;
    /**
     * Stays empty unless setView finds a stored Person; getAddressData and getAddressInfo send it
     * with their requests.
     */
    private String sessionKey = "";
    /**
     * Choices for the delivery method dialog; onCreate adds its two entries before setView runs.
     */
    private List<String> distribution_type = new ArrayList<>();
    /**
     * Choices for the service type dialog, filled in onCreate in the same way as
     * distribution_type.
     */
    private List<String> distribution_service = new ArrayList<>();

    /**
     * Address being edited. It comes from the cache, from the server reply or from setCity, which
     * creates it when none exists yet. On save, the typed street, name and phone are written into
     * it before it is cached and posted.
     */
    private AddressDetailsModel detailsModel;

    /**
     * Scratch copies of the form: the dialogs set bution and service, check overwrites all six
     * text values from the views, and errorMsg holds the message of the first rule that failed.
     */
    private String city, street, name, tel, errorMsg,bution,service;
    private FileUtils fileUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_distribution_layout);
        ButterKnife.bind(this);

        headTips.setText(R.string.distribution);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Needed so setCity receives region events; onDestroy unregisters, so the two calls must
        // stay paired.
        AppBus.getInstance().register(this);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        distribution_type.add("专线货车配货");
        distribution_type.add("配货站配货");
        distribution_service.add("送货上门");
        distribution_service.add("送货至附近我去接货");
        // Runs only after the views are bound and the lists filled, because it writes straight
        // into the bound views.
        setView();
    }
    private void setView() {
        fileUtils = new FileUtils(PlaceDeliveryDistributionActivity.this, "cache_data");
        String flag = fileUtils.getString("distribution", "");
        // Only a successful save writes this flag, so its presence means d_data holds a full
        // address from an earlier save.
        if (!TextUtils.isEmpty(flag) && TextUtils.equals(flag, "distribution")) {
            detailsModel = fileUtils.getDataModel("d_data", AddressDetailsModel.class);
            bution = fileUtils.getString("d_type","");
            service = fileUtils.getString("d_service","");

            addressCity.setText(detailsModel.getPro() + detailsModel.getCity() +detailsModel.getArea());
            addressAddStreet.setText(detailsModel.getAddress());
            addressAddName.setText(detailsModel.getName());
            addressAddTel.setText(detailsModel.getMobile());
            distribution.setText(bution);
            distributionService.setText(service);
        } else {
            //本地不存在信息，从服务器获取
            Person pp = InitUserPrefer();
            // With no stored Person nothing is fetched and the form starts empty.
            if (pp != null) {
                sessionKey = pp.getSessionKey();
                getAddressData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Subscribe
    public void setCity(BusEventCity event) {
        List<AddressCityModel> models = event.getCity();
        // Entries are read in index order as province, city and area; a list shorter than three
        // changes nothing.
        if (models != null && models.size() > 0) {
            if (models.size() >= 3) {
                // For names A, B and C the label reads ABC, the same joined form that setView and
                // getAddressInfo display.
                city = models.get(0).getCityName() + models.get(1).getCityName() + models.get(2).getCityName();
                if (detailsModel == null) {
                    detailsModel = new AddressDetailsModel();
                }
                detailsModel.setPro(models.get(0).getCityName());
                detailsModel.setProid(models.get(0).getCityID());
                detailsModel.setCity(models.get(1).getCityName());
                detailsModel.setCityid(models.get(1).getCityID());
                detailsModel.setArea(models.get(2).getCityName());
                detailsModel.setAreaid(models.get(2).getCityID());
                addressCity.setText(city);
            }
        }
    }

    /**
     * 获取地址列表
     */
    private void getAddressData() {
        final List<AddressModel> list = new ArrayList<AddressModel>();
        ipService.getAddressList(sessionKey).enqueue(new MyListCallBack<AddressModel>() {
            @Override
            public void onSuc(Response<List<AddressModel>> response) {
                list.addAll(response.body());
                // An empty list leaves the form untouched; otherwise only the first address is
                // expanded, through a second request.
                if (list.size() > 0) {
                    AddressModel model = list.get(0);
                    getAddressInfo("" + model.getAddressID());
                }

            }

            // Failures are ignored, so the form simply stays as it was.
            @Override
            public void onFail(String err) {

            }
        });
    }

    /**
     * 获取收货地址详情
     *
     * @param address
     */
    private void getAddressInfo(String address) {
        ipService.getAddressInfo(sessionKey, address).enqueue(new MyCallBack<AddressDetailsModel>() {
            @Override
            public void onSuc(Response<AddressDetailsModel> response) {
                // Replaces any detailsModel, including one built by an earlier setCity, with the
                // server copy.
                detailsModel = response.body();
                addressCity.setText(detailsModel.getPro() + detailsModel.getCity() + detailsModel.getArea());
                addressAddStreet.setText(detailsModel.getAddress());
                addressAddName.setText(detailsModel.getName());
                addressAddTel.setText(detailsModel.getMobile());
                // Kept equal to the shown label so the field matches what check would read back.
                city = detailsModel.getPro() + detailsModel.getCity() + detailsModel.getArea();

            }

            @Override
            public void onFail(String err) {

            }
        });
    }


    @OnClick({R.id.top_back,R.id.address_city, R.id.address_save,R.id.distribution,R.id.distribution_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.distribution_service:
                // The picked entry comes back as an Object and is cast to String, which holds
                // because the list contains only strings; the position is not used.
                new OptionsViewDialog<String>(mContext, "服务类型", distribution_service, new OptionsViewDialog.OptionsListener() {
                    @Override
                    public void alertSubmit(Object event, int postion) {
                        service = (String) event;
                        distributionService.setText(service);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();
                break;
            case R.id.distribution:
                new OptionsViewDialog<String>(mContext, "配货方式", distribution_type, new OptionsViewDialog.OptionsListener() {
                    @Override
                    public void alertSubmit(Object event, int postion) {
                        bution = (String) event;
                        distribution.setText(bution);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();
                break;
            case R.id.address_city:
                // Starts the activity without asking for a result; in this class the region is
                // filled only from the cache, from the server or by a BusEventCity in setCity.
                Intent intent = new Intent(mContext, AddressProvinceActivity.class);
                startActivity(intent);
                break;
            case R.id.address_save:
                // check first copies the views into the fields, so street, tel and name below hold
                // what was typed.
                if (check()) {
                    detailsModel.setAddress(street);
                    detailsModel.setMobile(tel);
                    detailsModel.setName(name);
                    // Caching the address and the flag here lets setView restore this form next
                    // time without calling the server.
                    fileUtils.setDataModel("d_data", detailsModel);
                    fileUtils.saveString("distribution","distribution");
                    BusEventBwps bwpsEvent = new BusEventBwps();
                    bwpsEvent.setDeliveryType("帮我配货");
                    bwpsEvent.setDeliveryAddress(detailsModel);
                    bwpsEvent.setPsTyep(bution);
                    bwpsEvent.setPsService(service);
                    // Subscribers get the address together with the chosen method and service, and
                    // finish then returns the user to the previous screen.
                    AppBus.getInstance().post(bwpsEvent);
                    finish();
                } else {
                    // errorMsg holds the message of the rule in check that failed first.
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
            case R.id.top_back:
                getBack();
                break;
        }
    }

    /**
     * 验证输入信息
     *
     * @return
     */
    private boolean check() {
        // Every view is read before any rule runs, so the fields hold the screen's values even
        // when a rule fails.
        city = addressCity.getText().toString();
        bution = distribution.getText().toString();
        service = distributionService.getText().toString();
        street = addressAddStreet.getText().toString();
        name = addressAddName.getText().toString();
        tel = addressAddTel.getText().toString();
        // Rules run in form order and stop at the first failure. For example, a chosen region with
        // no delivery method shows only the method message. Focus moves only for the three text
        // inputs.
        if (TextUtils.isEmpty(city)) {
            errorMsg = "请选择配送省市";
            return false;
        }
        if (TextUtils.isEmpty(bution)) {
            errorMsg = "请选择配送方式";
            return false;
        }
        // Saved as soon as it passes, so the method stays cached even if a later rule fails; the
        // service type is saved the same way.
        fileUtils.saveString("d_type",bution);
        if (TextUtils.isEmpty(service)) {
            errorMsg = "请选择服务类型";
            return false;
        }
        fileUtils.saveString("d_service",service);
        if (TextUtils.isEmpty(street)) {
            errorMsg = "请输入详细收货地址";
            addressAddStreet.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            errorMsg = "请输入收货人姓名";
            addressAddName.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(tel)) {
            errorMsg = "请输入收货人联系电话";
            addressAddTel.requestFocus();
            return false;
        }

        // A non-empty phone must also pass DensityUtils.isMobile before the form is accepted.
        if (!DensityUtils.isMobile(tel)) {
            errorMsg = "请输入正确格式的电话";
            addressAddTel.requestFocus();
            return false;
        }

        return true;
    }

}
