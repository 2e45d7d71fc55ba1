/*
 * Lists the signed-in user's saved addresses and lets the user edit, delete or add them, or pick
 * one in check mode. The mode comes from the "CurrentType" extra and the currently selected
 * address from "Address"; both go to the adapter, and the mode is also forwarded to
 * AddressAddActivity. getData refetches the whole list into list, setView builds the adapter whose
 * callbacks act on positions in that list, and onNewIntent repeats both. Picking an address, or
 * deleting the selected one, posts a BusEventAddress on AppBus; because this screen is registered
 * too, that event also finishes it.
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
import com.seltarix.app.adapter.AddressManagerAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.AddressCodeEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventAddress;
import com.seltarix.app.model.AddressModel;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AddressManagerActivity extends BaseActivity {

    RecyclerView listview;
    TextView rightText;
    TextView inquiryAdd;
    TextView headTips;
    LinearLayout indexactivityToprlRl;

    private Person user;
    private BaseApi api;
    private ApiService ipService;

    private List<AddressModel> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private AddressManagerAdapter mRecyclerViewAdapter;
    /**
     * Screen mode, compared against AddressCodeEnum.Check; it is 0 when the launching intent has
     * no "CurrentType".
     */
    private int CurrentType = 0;
    /**
     * The address selected before this screen opened, possibly null; the adapter receives it, and
     * getDelete compares its id with the deleted one.
     */
    private AddressModel address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_recyclerview_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.address_manager);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        AppBus.getInstance().register(this);
        inquiryAdd.setText(R.string.address_add2);
        CurrentType = getIntent().getIntExtra("CurrentType", 0);
        address = (AddressModel) getIntent().getSerializableExtra("Address");
        vLoading = LoadingLayout.wrap(listview);
        vLoading.showLoading();
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLoading.showLoading();
                getData();
            }
        });
        user = InitUserPrefer();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // getData only enqueues the request; its callback reads mRecyclerViewAdapter, which
        // setView assigns right after, before Retrofit delivers the response on the main thread.
        getData();
        setView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when the activity is brought back with a new intent instead of being recreated;
        // CurrentType and address keep their values from the first intent, and only the list and
        // the adapter are rebuilt.
        super.onNewIntent(intent);
        getData();
        setView();
    }

    @Subscribe
    public void setAddressView(BusEventAddress busEventAddress) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    private void getData() {
        // The list is cleared before the request so a refetch replaces the old entries instead of
        // appending to them.
        list.clear();
        ipService.getAddressList(user.getSessionKey()).enqueue(new MyListCallBack<AddressModel>() {
            @Override
            public void onSuc(Response<List<AddressModel>> response) {
                vLoading.showContent();
                list.addAll(response.body());
                if (list.size() > 0) {
                    // The adapter is attached only when there is data; with none, the empty view
                    // replaces the list.
                    listview.setAdapter(mRecyclerViewAdapter);
                    mRecyclerViewAdapter.updateData(list, address);
                } else {
                    vLoading.showEmpty();
                }
            }

            @Override
            public void onFail(String message) {
                // A failed fetch shows the same empty view as a user with no addresses.
                vLoading.showEmpty();
            }
        });
    }

    private void getDelete(int aid, int position) {
        // aid is sent as a string, e.g. 37 becomes "37"; position is the index that was captured
        // when the delete dialog was confirmed.
        ipService.getDeleteAddress(user.getSessionKey(), aid + "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // Only a body code of 200 counts as success; any other code leaves the list
                // untouched and shows a toast.
                if (response.body().getCode() == 200) {
                    // The local list is trimmed instead of refetched, so position must still point
                    // at the deleted item when the response arrives.
                    list.remove(position);
                    if (list.size() > 0) {
                        mRecyclerViewAdapter.updateData(list, address);
                    } else {
                        vLoading.showEmpty();
                    }
                    // The deleted address was the one currently selected; clear the selection
                    if (CurrentType == AddressCodeEnum.Check.getKey()) {
                        if (address != null && aid == address.getAddressID()) {
                            BusEventAddress busEventAddress = new BusEventAddress(null);
                            AppBus.getInstance().post(busEventAddress);
                        }
                    }
                } else {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            }

            @Override
            public void onFail(String message) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }


    private void setView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(layoutManager);
        listview.setNestedScrollingEnabled(false);
        // Each listener callback receives an adapter position that indexes list.
        mRecyclerViewAdapter = new AddressManagerAdapter(this, CurrentType, new AddressManagerAdapter.AddressListener() {
            @Override
            public void edit(int position) {
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                intent.putExtra("ViewType", AddressCodeEnum.Update.getKey());
                intent.putExtra("CurrentType", CurrentType);
                // The address itself travels under the extra key "position", which
                // AddressAddActivity must read under that name.
                intent.putExtra("position", (Serializable) list.get(position));
                startActivity(intent);
            }

            @Override
            public void delete(int position) {
                // The record is looked up only when the dialog is confirmed, not when delete is
                // tapped; cancelling does nothing.
                new PromptDialogAlert(mContext, "是否删除该条记录", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        AddressModel addressModel = list.get(position);
                        getDelete(addressModel.getAddressID(), position);
                    }

                    @Override
                    public void alertCanncel() {

                    }


                }).show();
            }

            @Override
            public void defau(int position) {

            }

            @Override
            public void check(int position) {
                // Outside check mode, tapping a row does nothing here.
                if (CurrentType == AddressCodeEnum.Check.getKey()) {
                    BusEventAddress busEventAddress = new BusEventAddress(list.get(position));
                    AppBus.getInstance().post(busEventAddress);
                    finish();
                }
            }
        });
    }

    /**
     * Clicks from ids other than these two are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.inquiry_add:
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                // Add mode carries no address, only the view type and the current CurrentType.
                intent.putExtra("ViewType", AddressCodeEnum.Add.getKey());
                intent.putExtra("CurrentType", CurrentType);
                startActivity(intent);
                break;
        }
    }
}
