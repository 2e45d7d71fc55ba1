/*
 * Final step of the province, city and district picker: it receives the province and city as the
 * extras "pro" and "city", loads the districts of that city for the signed-in user and lists them.
 * Picking a district posts a BusEventCity on AppBus and then closes this screen; the city screen,
 * which subscribes to that event, closes as well. Unlike the city screen, this one does not
 * register on the bus itself. Load states are shown through a LoadingLayout wrapped around the
 * list.
 */
package com.seltarix.app.activity;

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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AddressDistrictActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView headTips;
    LinearLayout indexactivityToprlRl;

    private Person user;
    private BaseApi api;
    private ApiService ipService;
    private List<AddressCityModel> dataList = new ArrayList<>();
    private AddressCityModel pro;
    private AddressCityModel city;
    private CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout2);
        ButterKnife.bind(this);
        headTips.setText(R.string.city_title);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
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
        // Both extras are required: getCityData reads city, and checkChild copies pro into the
        // posted list.
        city = (AddressCityModel) getIntent().getSerializableExtra("city");
        if (user != null) {
            getCityData();
        }
    }

    private void getCityData() {
        // This is the same getCity call the city screen makes, keyed here by the chosen city's id
        // where the city screen uses the province's.
        String cityID = city.getCityID() + "";
        ipService.getCity(user.getSessionKey(), cityID).enqueue(new MyListCallBack<AddressCityModel>() {
            @Override
            public void onSuc(Response<List<AddressCityModel>> response) {
                // Responses append to dataList; an empty result shows the empty view and never
                // builds the adapter.
                dataList.addAll(response.body());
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
        // The adapter gets 3 here where the city screen passes 2.
        cityAdapter = new CityAdapter(mContext, 3);
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.updateList(dataList);
        cityAdapter.setCheckInterface(new CityAdapter.CityInterface() {
            @Override
            public void checkChild(int i) {
                // Post province, city and district together as the picked address
                List<AddressCityModel> list = new ArrayList<>();
                list.add(pro);
                list.add(city);
                // i is an adapter position into the same dataList that was handed to updateList.
                list.add(dataList.get(i));
                BusEventCity busEventCity = new BusEventCity(list);
                // Otto delivers to registered subscribers during post, so the city screen's finish
                // is requested before this screen's.
                AppBus.getInstance().post(busEventCity);
                finish();
            }
        });
    }

    public void onViewClicked() {
        getBack();
    }
}
