/*
 * Second step of a province, city and district picker: given the province in the extra "pro", it
 * loads that province's cities for the signed-in user and lists them. Choosing a city starts
 * AddressDistrictActivity with both the province and the chosen city. The screen stays registered
 * on AppBus while alive and finishes when a BusEventCity is posted, which the district screen does
 * once a district is picked, so both steps close together. Loading, empty and error states are
 * shown through the LoadingLayout wrapped around the list.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.CityAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCity;
import com.seltarix.app.model.AddressCityModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AddressCityActivity extends BaseActivity {

    /**
     * These are package-private so the ButterKnife binding can assign them during
     * ButterKnife.bind.
     */
    RecyclerView recyclerView;
    TextView headTips;
    LinearLayout indexactivityToprlRl;

    private Person user;
    private BaseApi api;
    private ApiService ipService;
    /**
     * Accumulates every getCityData response; checkChild reads it by the adapter position it is
     * given.
     */
    private List<AddressCityModel> dataList = new ArrayList<>();
    private AddressCityModel pro;
    private CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout2);
        ButterKnife.bind(this);
        headTips.setText(R.string.city_title);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        AppBus.getInstance().register(this);
        vLoading = LoadingLayout.wrap(recyclerView);
        vLoading.showLoading();
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLoading.showLoading();
                getCityData();
            }
        });
        user = InitUserPrefer();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        pro = (AddressCityModel) getIntent().getSerializableExtra("pro");
        // Without a saved user no request is made and the loading view stays on screen.
        if (user != null) {
            getCityData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    // A district was picked further down the chain; close this step too.
    @Subscribe
    public void setCity(BusEventCity busEventCity) {
        finish();
    }

    private void getCityData() {
        // The numeric id becomes the request string by concatenation, e.g. an id of 12 is sent as
        // "12".
        String cityID = pro.getCityID() + "";
        ipService.getCity(user.getSessionKey(), cityID).enqueue(new MyListCallBack<AddressCityModel>() {
            @Override
            public void onSuc(Response<List<AddressCityModel>> response) {
                dataList.addAll(response.body());
                // An empty body shows the empty view; the layout manager and adapter are only
                // built once there is at least one city.
                if (dataList.size() > 0) {
                    vLoading.showContent();
                    setView();
                } else {
                    vLoading.showEmpty();
                }
            }

            @Override
            public void onFail(String message) {
                vLoading.showError();
            }
        });
    }

    private void setView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets 2 here where the district screen passes 3.
        cityAdapter = new CityAdapter(mContext, 2);
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.updateList(dataList);
        cityAdapter.setCheckInterface(new CityAdapter.CityInterface() {
            @Override
            public void checkChild(int i) {
                Intent intent = new Intent(mContext, AddressDistrictActivity.class);
                // The province is forwarded so the district screen can post all three levels
                // together.
                intent.putExtra("city", (Serializable) dataList.get(i));
                intent.putExtra("pro", pro);
                startActivity(intent);
            }
        });
    }

    public void onViewClicked() {
        getBack();
    }
}
