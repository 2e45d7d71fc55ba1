/*
 * Screen for adding or editing a delivery address. ViewType says whether an existing address,
 * passed as the position extra, is loaded for editing. CurrentType says where the screen was
 * opened from, which decides the save button text and what happens after saving. The region is
 * picked on AddressProvinceActivity and arrives through the Otto bus in setCity, which fills the
 * province, city and area ids. Saving validates with check(0) and sends everything to
 * getAddOrUpdate; leaving calls check(1) and asks for confirmation when a new address has unsaved
 * input.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.AddressCodeEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventAddress;
import com.seltarix.app.listener.BusEventCity;
import com.seltarix.app.model.AddressCityModel;
import com.seltarix.app.model.AddressDetailsModel;
import com.seltarix.app.model.AddressModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.PromptDialogAlert;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 地址编辑界面
 */
public class AddressAddActivity extends BaseActivity {
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    TextView addressCity;
    EditText addressStreet;
    EditText addressName;
    EditText addressTel;
    CheckBox defaultCb;
    Button addressSave;
    private int ViewType = 0;
    //判断那个界面
    private int CurrentType = -1;
    /**
     * Address passed in as the position extra; it is read only when ViewType is the Update key, to
     * take its ID.
     */
    private AddressModel addressModel;
    private String errorMsg;
    /**
     * Stays "0" unless an address is being edited, in which case onCreate sets it to that
     * address's ID; the same value goes to getAddressInfo and getAddOrUpdate.
     */
    private String addressid = "0";
    /**
     * Province, city and area ids as strings, filled either by setCity or by setView from the
     * loaded address.
     */
    private String pvalue = "";
    private String cvalue = "";
    private String avalue = "";
    private String address = "";
    private String people = "";
    private String mobile = "";
    /**
     * Sent as "Y" or "N"; addAddress rewrites it from the checkbox just before each save.
     */
    private String isdefault = "N";
    private ApiService ipService;
    private BaseApi api;
    private Person user;
    private AddressDetailsModel detailsModel;
    /**
     * Null until a region is chosen or an address is loaded, and check(0) treats null as no region
     * selected.
     */
    private List<AddressCityModel> city;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_address_add_layoout);
        ButterKnife.bind(this);
        headTips.setText(R.string.address_add_title);
        // Registering here lets setCity receive the region chosen on AddressProvinceActivity;
        // onDestroy unregisters.
        AppBus.getInstance().register(this);
        ViewType = getIntent().getIntExtra("ViewType", 0);
        CurrentType = getIntent().getIntExtra("CurrentType", -1);
        addressModel = (AddressModel) getIntent().getSerializableExtra("position");
        user = InitUserPrefer();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // Editing reloads the address from the server by its ID instead of showing the passed
        // model directly; with no model in the intent, addressid stays "0".
        if (AddressCodeEnum.Update.getKey() == ViewType) {
            if (addressModel != null) {
                addressid = addressModel.getAddressID()+"";
                getAddressInfo();//得到地址 把地址信息显示再界面上
            }
        }
        // CurrentType only changes the button text here; addAddress reads it again to decide what
        // happens after a save.
        if (AddressCodeEnum.Default.getKey() == CurrentType) {
            addressSave.setText(R.string.address_save);
        } else if (AddressCodeEnum.Check.getKey() == CurrentType) {
            addressSave.setText(R.string.address_save2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * Receives the picked region through the bus. The list is read as province, city and area at
     * indexes 0 to 2, and the label joins the three names; with fewer than three entries the ids
     * and label stay unchanged.
     */
    @Subscribe
    public void setCity(BusEventCity cityModel) {
        city = cityModel.getCity();
        if (city != null && city.size() > 0 && city.size() >= 3) {
            pvalue = city.get(0).getCityID()+"";
            cvalue = city.get(1).getCityID()+"";
            avalue = city.get(2).getCityID()+"";
            addressCity.setText(city.get(0).getCityName() + city.get(1).getCityName() + city.get(2).getCityName());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back://回退按钮
                goBack();
                break;
            case R.id.address_city_rl://点击选择城市
                startActivity(new Intent(mContext, AddressProvinceActivity.class));
                break;
            case R.id.address_save://保存地址
                // check(0) also copies the street, name and phone fields into address, people and
                // mobile, which addAddress then sends.
                if (check(0)) {
                    addAddress();//添加或修改地址
                } else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
        }
    }

    private void addAddress() {
        if (defaultCb.isChecked()) {
            isdefault = "Y";
        } else {
            isdefault = "N";
        }
        // The same call serves a new address and an edit, and the two differ only in addressid.
        ipService.getAddOrUpdate(user.getSessionKey(), addressid, pvalue, cvalue, avalue, address, people, mobile, isdefault).enqueue(new MyCallBack<AddressDetailsModel>() {
            @Override
            public void onSuc(Response<AddressDetailsModel> response) {
                AddressDetailsModel addressDetailsModel = response.body();
                if ("200".equals(addressDetailsModel.getCode())) {
                    // This reply's code is compared as the string "200". After success the next
                    // step depends on CurrentType, and any value other than Default or Check
                    // leaves the screen open with nothing further done.
                    AddressDetailsModel detailsModel = response.body();
                    if (AddressCodeEnum.Default.getKey() == CurrentType) {//从地址管理进入，返回地址管理界面
                        Intent intent = new Intent(mContext, AddressManagerActivity.class);
                        startActivity(intent);
                    } else if (AddressCodeEnum.Check.getKey() == CurrentType) {//从选择地址进入，把新地址发回去
                        // The model is rebuilt from the server's reply, so the listening screen
                        // gets the saved ID and values.
                        AddressModel model = new AddressModel();
                        model.setAddressID(detailsModel.getAddressid());
                        model.setPro(detailsModel.getPro());
                        model.setCity(detailsModel.getCity());
                        model.setArea(detailsModel.getArea());
                        model.setAddress(detailsModel.getAddress());
                        model.setConsigneeUserName(detailsModel.getName());
                        model.setMobile(detailsModel.getMobile());
                        BusEventAddress event = new BusEventAddress(model);
                        AppBus.getInstance().post(event);
                        finish();
                    }
                } else {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    private void getAddressInfo() {//得到地址 把地址信息显示再界面上
        ipService.getAddressInfo(user.getSessionKey(), addressid).enqueue(new MyCallBack<AddressDetailsModel>() {
            @Override
            public void onSuc(Response<AddressDetailsModel> response) {
                // The reply is shown without checking its code, and setView fills both the form
                // and the fields used for saving.
                detailsModel = response.body();
                setView();
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    /**
     * Fills the inputs and puts each cursor at the end of its text. It also copies the ids and
     * values into the fields used for saving, so saving without edits resends the same address.
     */
    private void setView() {
        addressCity.setText(detailsModel.getPro() + detailsModel.getCity() + detailsModel.getArea());
        addressStreet.setText(detailsModel.getAddress());
        addressStreet.setSelection(detailsModel.getAddress().length());
        addressName.setText(detailsModel.getName());
        addressName.setSelection(detailsModel.getName().length());
        addressTel.setText(detailsModel.getMobile());
        addressTel.setSelection(detailsModel.getMobile().length());
        if ("Y".equals(detailsModel.getIsdefault())) {
            defaultCb.setChecked(true);
        } else {
            defaultCb.setChecked(false);
        }
        pvalue = detailsModel.getProid()+"";
        cvalue = detailsModel.getCityid()+"";
        avalue = detailsModel.getAreaid()+"";
        isdefault = detailsModel.getIsdefault();
        address = detailsModel.getAddress();
        people = detailsModel.getName();
        mobile = detailsModel.getMobile();
        // A non-null empty list lets check(0) pass its region test without the user picking the
        // region again.
        city = new ArrayList<>();

    }

    // current 为 1 时检查新增界面是否有未保存的输入，为 0 时校验保存所需的输入
    private boolean check(int current) {
        // The three text fields are read on every call, so check(1) also refreshes address, people
        // and mobile.
        address = addressStreet.getText().toString();
        people = addressName.getText().toString();
        mobile = addressTel.getText().toString();
        if (current == 1) {
            // Only the Add view type warns: if any of the three fields has text, false makes the
            // caller ask before leaving, and in other view types check(1) returns true.
            if (AddressCodeEnum.Add.getKey() == ViewType && (!TextUtils.isEmpty(address) || !TextUtils.isEmpty(people) || !TextUtils.isEmpty(mobile))) {
                return false;
            }
        } else if (current == 0) {
            // Checks stop at the first failure in this order: region, street, name, phone, phone
            // format; errorMsg and focus point at the failing field.
            if (city == null) {
                errorMsg = "请选择配送省市";
                addressStreet.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(address)) {
                errorMsg = "便于商家发货，请认真填写详细地址";
                addressStreet.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(people)) {
                errorMsg = "请输入收货人姓名";
                addressName.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(mobile)) {
                errorMsg = "请输入收货人联系方式";
                addressTel.requestFocus();
                return false;
            } else if (!DensityUtils.isMobile(mobile)) {
                errorMsg = "请输入正确的联系方式";
                addressTel.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Back arrow path: the confirmation dialog appears only when check(1) reports unsaved input,
     * and Cancel leaves the screen open.
     */
    protected void goBack() {
        if (!check(1)) {
            PromptDialogAlert ad = new PromptDialogAlert(mContext, "修改的信息还没保存，确认现在返回么？", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    finish();
                }

                @Override
                public void alertCanncel() {

                }
            });
            ad.show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule for the hardware back key. Returning true after showing the dialog stops the
        // default back handling, so the screen waits for the answer; otherwise finish is called
        // and the key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!check(1)) {
                PromptDialogAlert ad = new PromptDialogAlert(mContext, "修改的信息还没保存，确认现在返回么？", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        finish();
                    }

                    @Override
                    public void alertCanncel() {

                    }
                });
                ad.show();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
