/*
 * Shows the user's inquiry list in a lazily loaded fragment, with a type filter behind the header
 * title. Once the fragment is both prepared and visible, LazyLoad resets state and reads the
 * cached user. It then checks the session, and only a 200 result loads the filter types and the
 * list. Any other result or a failure posts a logout event, and with no cached user nothing is
 * requested and the loading view stays up. The shared lists inquiry and planets hold the fetched
 * items and filter choices, and every reload clears inquiry before getInquiryData appends to it.
 * Adapter callbacks act on entries by their position in inquiry, bus events trigger reloads, and
 * onDestroyView unregisters from the bus.
 */
package com.seltarix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.activity.InquiryAddActivity;
import com.seltarix.app.activity.InquiryDetailsActivity;
import com.seltarix.app.activity.ShoppingCartActivity;
import com.seltarix.app.adapter.InquiryAdapter;
import com.seltarix.app.base.LazyLoadFragment;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventInquiry;
import com.seltarix.app.listener.BusEventLoginOut;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.InquiryListModel;
import com.seltarix.app.model.InquiryTypeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.VoiceItemModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.TopFilterDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 说明：询价列表
 */
public class InquiryFragment extends LazyLoadFragment {
    /**
     * ButterKnife fills these views in onCreateView, and unbinder releases them in onDestroyView.
     */
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * True from onCreateView until onDestroyView; it guards LazyLoad, the bus handler and
     * unregistering.
     */
    private boolean isPrepared;

    /**
     * Click handlers index this list by the position the adapter reports, so its order has to
     * match what was handed to the adapter.
     */
    private List<InquiryListModel> inquiry = new ArrayList<>();
    /**
     * Stays empty until getInquiryType gets a non-empty reply, after which index 0 is the "全部"
     * entry with type id 0; while it is empty, tapping the header does nothing.
     */
    private List<InquiryTypeModel> planets = new ArrayList<>();
    private BaseApi api;
    private ApiService ipService;
    private String sessionKey = "";
    /**
     * Type id sent with each list request; 0 matches the "全部" entry that LazyLoad resets to.
     */
    private int inquiryType = 0;
    /**
     * Incremented for each list request; a reply whose captured number no longer equals this value
     * is ignored.
     */
    private int listRequest = 0;
    private LinearLayoutManager layoutManager;
    /**
     * Index into planets of the current filter, passed to the dialog as its preselected entry.
     */
    private int dataPosition = 0;
    private InquiryAdapter inquiryAdapter;
    /**
     * Wraps recyclerView; it is created in LazyLoad and then used by the list callbacks and the
     * filter.
     */
    private LoadingLayout vLoading;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_inquiry_recyclerview_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Set before LazyLoad so that its first call can pass the guard when the fragment is
        // already visible.
        isPrepared = true;
        topBack.setVisibility(View.GONE);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Lets setInquiry receive BusEventInquiry posts; it is paired with unregister in
        // onDestroyView.
        AppBus.getInstance().register(this);
        LazyLoad();
        return view;
    }

    @Subscribe
    public void setInquiry(BusEventInquiry inquiry) {
        // A reload is only requested while the view exists and is shown, and the list is cleared
        // first because getInquiryData appends.
        if (isPrepared && isVisible) {
            this.inquiry.clear();
            getInquiryData();
        }
    }

    @Override
    protected void LazyLoad() {
        if (isPrepared && isVisible) {
            headTips.setText("询价");
            vLoading = LoadingLayout.wrap(recyclerView);
            vLoading.showLoading();
            // Each lazy load starts over on the "全部" filter with empty lists.
            inquiryType = 0;
            dataPosition = 0;
            planets.clear();
            inquiry.clear();
            api = BaseApi.getInstance();
            ipService = api.create(ApiService.class);
            // Null means no cached user, in which case no request is made.
            Person person = InitUserPrefer();
            if (person != null) {
                sessionKey = person.getSessionKey();
                // The session check gates every later list and type request.
                getValidLogin();
            }
            DensityUtils.setRightImage(getActivity(), 0, headTips);
            // setData relies on the adapter created here, and setView runs after the session check
            // has only been enqueued.
            setView();
        }
    }

    private void getValidLogin() {
        ipService.getValidLogin(sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // Code 200 means the session is valid; types and the list are then requested
                // together.
                if (response.body().getCode() == 200) {
                    getInquiryType();
                    getInquiryData();
                } else {
                    // Any other code, and any failure below, posts a logout event with a null
                    // payload.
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

    public Person InitUserPrefer() {
        FileUtils mCache = new FileUtils(getActivity(), "cache_data");
        // The user is read from the "cache_data" store under the key "user".
        Person person = mCache.getDataModel("user", Person.class);
        return person;
    }

    /**
     * 获取咨询类型
     */
    private void getInquiryType() {
        ipService.getInquiryType(sessionKey).enqueue(new MyListCallBack<InquiryTypeModel>() {
            @Override
            public void onSuc(Response<List<InquiryTypeModel>> response) {
                // An empty reply leaves planets empty, so the header filter stays inactive.
                if (response.body().size() > 0) {
                    planets.addAll(response.body());
                    // "全部" with type id 0 goes in front, so the dialog's index 0 always means no
                    // type filter.
                    planets.add(0, new InquiryTypeModel(0, "全部"));
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * 获取咨询列表
     */
    private void getInquiryData() {
        // If the filter changes twice quickly, requests 1 and 2 go out; should the reply to 1
        // arrive after listRequest is 2, it is dropped and cannot mix old items into the new list.
        final int request = ++listRequest;
        ipService.getInquiryList(sessionKey, "" + inquiryType).enqueue(new MyListCallBack<InquiryListModel>() {
            @Override
            public void onSuc(Response<List<InquiryListModel>> response) {
                if (request != listRequest) {
                    return;
                }
                // Content is shown first and replaced by the empty view when the reply has no
                // items.
                vLoading.showContent();
                if (response.body().size() > 0) {
                    // Appends to the shared list; each caller clears it beforehand.
                    inquiry.addAll(response.body());
                    setData();
                } else {
                    vLoading.showEmpty();
                }
            }

            @Override
            public void onFail(String error) {
                if (request != listRequest) {
                    return;
                }
                vLoading.showEmpty();
            }
        });
    }

    /**
     * 处理数据
     */
    private void setData() {
        // The loop variable shadows the field. Comma-separated photo and voice strings become
        // lists, so "a.jpg,b.jpg" yields two PhotoInfo entries with those paths.
        for (InquiryListModel inquiry : inquiry) {
            if (!TextUtils.isEmpty(inquiry.getArrayPhoto())) {
                List<PhotoInfo> photoInfoList = new ArrayList<>();
                String[] s = inquiry.getArrayPhoto().split(",");
                for (int j = 0; j < s.length; j++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(s[j]);
                    photoInfoList.add(photoInfo);
                }
                inquiry.setPhotolist(photoInfoList);
            }
            if (!TextUtils.isEmpty(inquiry.getArrayVideo())) {
                List<VoiceItemModel> voiceItemList = new ArrayList<>();
                String[] s = inquiry.getArrayVideo().split(",");
                for (int j = 0; j < s.length; j++) {
                    // Each voice entry gets a length of 0f along with its path.
                    voiceItemList.add(new VoiceItemModel(0f, s[j]));
                }
                inquiry.setVoicelist(voiceItemList);
            }
        }
        // After the loop this refers to the field again, so the whole list, not only the new
        // reply, goes to the adapter.
        inquiryAdapter.addAllData(inquiry);
    }


    private void setView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        inquiryAdapter = new InquiryAdapter(getActivity());
        recyclerView.setAdapter(inquiryAdapter);
        inquiryAdapter.setClickListener(new InquiryAdapter.ClickListener() {
            @Override
            public void edit(int position) {
                // The adapter position is used directly as an index into inquiry.
                InquiryListModel inquiryListModel = inquiry.get(position);
                Intent intent = new Intent(getActivity(), InquiryAddActivity.class);
                intent.putExtra("inquiry", inquiryListModel);
                startActivity(intent);
            }

            @Override
            public void delete(int position) {
                // Asks for confirmation first, and only on OK is type 0 sent.
                PromptDialogAlert dialogAlert = new PromptDialogAlert(getActivity(), "确认删除该条询价吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        // The item is looked up when OK is pressed, not when delete was tapped.
                        InquiryListModel inquiryListModel = inquiry.get(position);
                        getSetInquiryType(inquiryListModel.getMessageID(), 0);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                });
                dialogAlert.show();
            }

            @Override
            public void cancel(int position) {
                PromptDialogAlert dialogAlert = new PromptDialogAlert(getActivity(), "确认取消该条询价吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        InquiryListModel inquiryListModel = inquiry.get(position);
                        // Type 1 marks the inquiry as cancelled instead of deleted.
                        getSetInquiryType(inquiryListModel.getMessageID(), 1);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                });
                dialogAlert.show();
            }

            @Override
            public void customer(int position) {
                InquiryListModel inquiryListModel = inquiry.get(position);
                // Without a loaded profile the tap does nothing.
                if (MyApplication.instances.personInfo != null) {
                    //第一部分，客户信息
                    final Map<String, String> clientInfo = new HashMap<>();
                    clientInfo.put("name", MyApplication.instances.personInfo.getUserName());
                    // The avatar link is built by appending the user's photo name to a fixed
                    // upload path.
                    clientInfo.put("avatar", "http://www.shop.example/upload/images/" + MyApplication.instances.personInfo.getUserPhoto());
                    clientInfo.put("userId", "" + MyApplication.instances.personInfo.getUserID());
                    clientInfo.put("tel", MyApplication.instances.personInfo.getMobile());
                    //第二部分，CustomizedId设置
                    String customizedId = "" + MyApplication.instances.personInfo.getUserID();
                    Intent intent;
                    // When the inquiry has text, the chat opens with that text prefilled as a
                    // message; otherwise it opens blank.
                    if (!TextUtils.isEmpty(inquiryListModel.getContent())) {
                        //第三部分，启动美洽SDK界面
                        intent = new MQIntentBuilder(getActivity()).setClientInfo(clientInfo)
                                .setCustomizedId(customizedId)
                                .setPreSendTextMessage("我想咨询询价：" + inquiryListModel.getContent())
                                .build();
                        startActivity(intent);
                    } else {
                        //第三部分，启动美洽SDK界面
                        intent = new MQIntentBuilder(getActivity()).setClientInfo(clientInfo)
                                .setCustomizedId(customizedId).build();
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void inquiry(int position) {
                InquiryListModel inquiryListModel= inquiry.get(position);
                //查询询价_查看采购车_加入采购车
                if (TextUtils.equals("Y", inquiryListModel.getSelect1())){
                    Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                    intent.putExtra("carid", inquiryListModel.getSelect2());
                    startActivity(intent);
                }else {
                    getAddShopCar(inquiryListModel.getReplyContent());
                }
            }
        });
    }


    /**
     * 询价加入采购车
     *
     * @param checkId 询价结果ID
     */
    private void getAddShopCar(final String checkId) {
        ipService.getAddMoreShopCar(sessionKey, checkId).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // Only code 200 opens the details screen, passing checkId as "VProductID"; other
                // codes do nothing, and only a failure shows a toast.
                if (response.body().getCode() == 200) {
                    Intent intent = new Intent(getActivity(), InquiryDetailsActivity.class);
                    intent.putExtra("VProductID", checkId);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(getActivity(), "操作失败");
            }
        });
    }

    /**
     * 设置询价操作
     *
     * @param messageID 询价ID
     * @param type      0删除，1取消
     */
    private void getSetInquiryType(int messageID, int type) {
        // Only code 200 counts as success. The list is then cleared and fetched again with the
        // current filter.
        ipService.getSetInquiryType(sessionKey, type, messageID).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() != 200) {
                    DensityUtils.showToast(getActivity(), "操作失败");
                    return;
                }
                DensityUtils.showToast(getActivity(), "操作成功");
                // Clearing is required because getInquiryData appends to inquiry.
                inquiry.clear();
                getInquiryData();
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(getActivity(), "操作失败");
            }
        });
    }

    @OnClick({R.id.head_tips, R.id.inquiry_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_tips:
                // The filter opens only once the types have loaded.
                if (planets.size() > 0) {
                    // Switches the header's right image state to 1 while the dialog is open, and
                    // back to 0 on a pick or cancel.
                    DensityUtils.setRightImage(getActivity(), 1, headTips);
                    TopFilterDialog dialog = new TopFilterDialog(getActivity(), planets, dataPosition, new TopFilterDialog.CheckListener() {
                        @Override
                        public void check(int position, String planet) {
                            // Re-picking the current entry only restores the image. A different
                            // pick, say index 2, sets inquiryType to planets.get(2).getTypeID(),
                            // clears the list, shows loading and fetches again.
                            if (position != dataPosition) {
                                dataPosition = position;
                                headTips.setText(planet);
                                inquiryType = planets.get(position).getTypeID();
                                inquiry.clear();
                                vLoading.showLoading();
                                getInquiryData();
                            }
                            DensityUtils.setRightImage(getActivity(), 0, headTips);
                        }

                        @Override
                        public void cancel() {
                            DensityUtils.setRightImage(getActivity(), 0, headTips);
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.inquiry_add:
                // Opens the add screen with no extra, unlike edit, which passes the chosen item.
                startActivity(new Intent(getActivity(), InquiryAddActivity.class));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if onCreateView registered, then resets the flag so that a repeated
        // call does not unregister again.
        if (isPrepared) {
            AppBus.getInstance().unregister(this);
        }
        isPrepared = false;
        unbinder.unbind();
    }

}
