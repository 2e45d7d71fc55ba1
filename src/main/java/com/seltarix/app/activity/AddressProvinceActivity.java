/*
 * Shows a list of top-level address regions fetched from the server and opens the next-level
 * screen for the row the user taps. onCreate sets up the header, wraps the list in a loading
 * overlay and registers on the shared event bus. It then requests the list, but only when a stored
 * user exists. The response fills dataList, which setView hands to the adapter and which the tap
 * handler later reads by position. The screen closes itself when any BusEventCity is posted, so it
 * stays registered from onCreate until onDestroy.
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

public class AddressProvinceActivity extends BaseActivity {
    RecyclerView recyclerView;
    TextView headTips;
    LinearLayout indexactivityToprlRl;

    private Person user;
    private BaseApi api;
    private ApiService ipService;
    /**
     * Grows only through successful responses; the adapter and the tap handler both read this same
     * list, so its order is the order of the rows.
     */
    private List<AddressCityModel> dataList = new ArrayList<>();
    private CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout2);
        ButterKnife.bind(this);
        headTips.setText(R.string.city_title);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Paired with the unregister in onDestroy; without it setCity would never receive the
        // event that closes this screen.
        AppBus.getInstance().register(this);
        // vLoading is an inherited field; wrap puts loading, empty and error states around the
        // list so one of them can be shown in its place.
        vLoading= LoadingLayout.wrap(recyclerView);
        vLoading.showLoading();
        // The retry action shows the spinner again and repeats the request, so it relies on user
        // having been set, since getCityData reads its session key.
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
        // With no stored user no request is made and the loading state set above stays on screen.
        if (user != null) {
            getCityData();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * Any BusEventCity posted on the bus finishes this screen; the event's contents are not read.
     */
    @Subscribe
    public void setCity(BusEventCity city) {
        finish();
    }

    //获取省份信息
    private void getCityData() {
        // The session key comes from the stored user, so user must be non-null here; the second
        // argument is always the fixed string "0".
        ipService.getCity(user.getSessionKey(), "0").enqueue(new MyListCallBack<AddressCityModel>() {
            @Override
            public void onSuc(Response<List<AddressCityModel>> response) {
                // The body is appended as is; a non-empty list shows the content and builds the
                // view, while an empty one shows the empty state.
                dataList.addAll(response.body());
                if (dataList.size() > 0) {
                    vLoading.showContent();
                    setView();
                } else {
                    vLoading.showEmpty();
                }
            }
            @Override
            public void onFail(String errorMsg) {
                vLoading.showError();
            }
        });
    }

    /**
     * Builds a vertical list with a new CityAdapter fed from dataList. A tap at position n opens
     * AddressCityActivity with dataList.get(n), so adapter positions must line up with the list
     * order.
     */
    private void setView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        cityAdapter = new CityAdapter(mContext, 1);
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.updateList(dataList);
        cityAdapter.setCheckInterface(new CityAdapter.CityInterface() {
            @Override
            public void checkChild(int position) {
                Intent intent = new Intent(mContext, AddressCityActivity.class);
                // The tapped element is passed as a Serializable extra under the key "pro".
                intent.putExtra("pro", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });
    }

    public void onViewClicked() {
        getBack();
    }
}
