package com.seltarix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.activity.LoginActivity;
import com.seltarix.app.activity.SearchActivity;
import com.seltarix.app.adapter.CategoryAdapter;
import com.seltarix.app.base.LazyLoadFragment;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.model.CategoryMenuModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.PromptDialogAlert;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Category screen: a left list of categories, plus a CategoryTabFragment in fragment_container for
 * the selected one. Loading waits until the view exists and the fragment is visible.
 */
public class CategoryFragment extends LazyLoadFragment {
    ImageView topBack;
    LinearLayout topSearchLl;
    ListView leftMenu;
    Unbinder unbinder;
    private List<CategoryMenuModel> menuModels = new ArrayList<>();
    private CategoryTabFragment myFragment;
    /**
     * Index in menuModels of the selected category. Every reload resets it to 0.
     */
    public int mPosition = 0;
    private CategoryAdapter adapter;
    private Person user;
    private BaseApi api;
    private ApiService ipService;
    public ImageView rightImageUnread;
    private boolean isPrepared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_category, null);
        unbinder = ButterKnife.bind(this, view);
        // Set before LazyLoad so the first call can proceed. onDestroyView clears it again.
        isPrepared = true;
        topBack.setVisibility(View.INVISIBLE);
        LazyLoad();
        return view;
    }

    /**
     * Reads the stored login from "cache_data". Returns null when no user is stored.
     */
    public Person InitUserPrefer() {
        FileUtils fileUtils = new FileUtils(getActivity(), "cache_data");
        return fileUtils.getDataModel("user", Person.class);
    }

    private void getCategory() {
        // Cleared before the request so a reload replaces the list rather than appending to it.
        menuModels.clear();
        mPosition = 0;
        // The same call takes a parent id. Here it gets "0", while CategoryTabFragment passes a
        // category's id to fetch that category's children.
        ipService.getCategory("0").enqueue(new MyListCallBack<CategoryMenuModel>() {
            @Override
            public void onSuc(Response<List<CategoryMenuModel>> response) {
                if (!isPrepared) {
                    return;
                }
                // setData needs at least one item here, because createFragment reads the item at
                // mPosition.
                menuModels.addAll(response.body());
                setData();
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void setData() {
        adapter = new CategoryAdapter(menuModels, getActivity());
        leftMenu.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Shows the first category's children right away, before any tap.
        createFragment();

        leftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected rebuilds nothing, so the child fragment
                // and its requests are not repeated.
                if (mPosition != position) {
                    mPosition = position;
                    adapter.setPosition(mPosition);
                    adapter.notifyDataSetChanged();
                    createFragment();
                }
            }
        });
    }

    /**
     * Each call replaces the previous child with a new CategoryTabFragment. The selected id goes
     * in under TAG, and the child reads it in onCreateView.
     */
    private void createFragment() {
        myFragment = new CategoryTabFragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, myFragment);
        Bundle bundle = new Bundle();
        bundle.putString(CategoryTabFragment.TAG, "" + menuModels.get(mPosition).getProductCategoryID());
        myFragment.setArguments(bundle);
        ft.commit();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a LazyLoad arriving after the view is gone returns early and touches no
        // unbound views.
        isPrepared = false;
        unbinder.unbind();
    }

    @Override
    protected void LazyLoad() {
        // Both conditions must hold. Being prepared means the bound views exist; visibility keeps
        // a hidden tab from loading.
        if (!isPrepared || !isVisible) {
            return;
        }
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        user = InitUserPrefer();
        getCategory();
        // The unread lookup needs a stored user with a session key. Without one, it is skipped.
        if (user != null && !TextUtils.isEmpty(user.getSessionKey())) {
            getMeiQiaMsg();
        }
    }

    private void getMeiQiaMsg() {
        MQManager.getInstance(getActivity()).getUnreadMessages("" + user.getLogonUser().getUserId()
                , new OnGetMessageListCallback() {
                    @Override
                    public void onSuccess(List<MQMessage> messageList) {
                        if (rightImageUnread == null) {
                            return;
                        }
                        // Any unread message shows the badge. An empty list hides it.
                        if (messageList.size() > 0) {
                            rightImageUnread.setVisibility(View.VISIBLE);
                        } else {
                            rightImageUnread.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reads the stored user again, so a login made since the last load is taken into
            // account.
            case R.id.right_image_rl:
                user = InitUserPrefer();
                if (user != null && !TextUtils.isEmpty(user.getSessionKey())) {
                    rightImageUnread.setVisibility(View.GONE);
                    // Chat opens only when personInfo is loaded. Otherwise the tap only hides the
                    // badge.
                    if (MyApplication.instances.personInfo != null) {
                        Map<String, String> clientInfo = new HashMap<>();
                        clientInfo.put("name", user.getLogonUser().getLoginName()); // 顾客昵称
                        clientInfo.put("avatar", "http://www.mall.example/upload/images/" + MyApplication.instances.personInfo.getUserPhoto()); // 顾客头像
                        clientInfo.put("userId", "" + user.getLogonUser().getUserId()); // 顾客 ID
                        clientInfo.put("tel", MyApplication.instances.personInfo.getMobile()); // 顾客手机号
                        // 通过 clientInfo 设置顾客信息，setCustomizedId(“顾客 ID”) 设置顾客 ID
                        Intent intent = new MQIntentBuilder(getActivity())
                                .setClientInfo(clientInfo)
                                .setCustomizedId("" + user.getLogonUser().getUserId())
                                .build();
                        startActivity(intent);
                    }
                } else {
                    PromptDialogAlert promptDialogAlert = new PromptDialogAlert(getActivity(), "登录状态才可以操作，是否确认登录", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                        @Override
                        public void alertOk() {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void alertCanncel() {
                        }
                    });
                    promptDialogAlert.show();
                }
                break;
            case R.id.search_rl:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }
}
