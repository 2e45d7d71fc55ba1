/*
 * Lists the stored user's price inquiries and lets the user filter them by type and act on each
 * row. onCreate loads the type list and the inquiry list through ApiService using the user's
 * session key. A title-bar filter dialog, a BusEventInquiry bus event and a successful status
 * change all clear `inquiry` and reload it. Row callbacks look up `inquiry` by adapter position to
 * edit, delete or cancel after a confirm dialog, open a customer chat, or go to the cart. The
 * listRequest counter makes sure only the newest load fills the list.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.InquiryAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventInquiry;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.InquiryListModel;
import com.seltarix.app.model.InquiryTypeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.VoiceItemModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.TopFilterDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class InquiryActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    private LinearLayoutManager layoutManager;
    private ApiService ipService;
    private BaseApi api;
    /**
     * Rows shown in the adapter; loads only append, so every reload path clears this list first.
     */
    private List<InquiryListModel> inquiry = new ArrayList<>();
    private InquiryAdapter inquiryAdapter;
    /**
     * Filter options for the title dialog. The list stays empty until the type request returns a
     * non-empty body, and until then the dialog does not open.
     */
    private List<InquiryTypeModel> planets = new ArrayList<>();

    /**
     * Stays empty when no stored user is found, and is sent as is with every request.
     */
    private String sessionKey = "";
    /**
     * Type id sent as a string with each list request; 0 matches the "全部" (all) entry inserted at
     * position 0 of planets.
     */
    private int inquiryType = 0;
    /**
     * Index in planets of the current filter, used to skip a reload when the same entry is chosen
     * again.
     */
    private int dataPosition = 0;
    /**
     * Incremented for every list request; replies from older requests are ignored.
     */
    private int listRequest = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_recyclerview_layout);
        ButterKnife.bind(this);
        AppBus.getInstance().register(this);
        headTips.setText(R.string.inquiry);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        //初始化状态页面
        vLoading = LoadingLayout.wrap(recyclerView);
        vLoading.showLoading();
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLoading.showLoading();
                getInquiryData();
            }
        });
        // ipService must exist before the two requests below are sent.
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        Person person = InitUserPrefer();
        if (person != null) {
            sessionKey = person.getSessionKey();
        }
        getInquiryType();
        getInquiryData();
        // The adapter is created here, after the requests are enqueued. Retrofit delivers
        // callbacks on the main thread after onCreate returns, so inquiryAdapter exists before
        // setData can run.
        setView();
        DensityUtils.setRightImage(mContext, 0, headTips);
    }

    @Subscribe
    public void setInquiry(BusEventInquiry busEditProduct) {
        inquiry.clear();
        getInquiryData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * 获取询价类型
     */
    private void getInquiryType() {
        ipService.getInquiryType(sessionKey).enqueue(new MyListCallBack<InquiryTypeModel>() {
            @Override
            public void onSuc(Response<List<InquiryTypeModel>> response) {
                // A non-empty reply is appended and then "全部" with id 0 is put first. For example,
                // server types A and B become [全部, A, B], so dialog position 0 always means every
                // type.
                if (response.body().size() > 0) {
                    planets.addAll(response.body());
                    planets.add(0, new InquiryTypeModel(0, "全部"));
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * 加载询价列表
     */
    private void getInquiryData() {
        // Each load takes a new token. If the filter changes while load 1 is pending, load 2
        // raises listRequest to 2, so reply 1 no longer matches and is dropped.
        final int request = ++listRequest;
        ipService.getInquiryList(sessionKey, inquiryType + "").enqueue(new MyListCallBack<InquiryListModel>() {
            @Override
            public void onSuc(Response<List<InquiryListModel>> response) {
                if (request != listRequest) {
                    return;
                }
                vLoading.showContent();
                // An empty list flips the content state just shown over to the empty state.
                if (response.body().size() > 0) {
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
     * Expands each row's comma-separated photo and voice strings into lists for the adapter. For
     * example, "a.jpg,b.jpg" becomes two PhotoInfo entries, and rows with an empty string keep
     * their existing list. The whole `inquiry` list is then passed to the adapter.
     */
    private void setData() {
        for (InquiryListModel in : inquiry) {
            if (!TextUtils.isEmpty(in.getArrayPhoto())) {
                List<PhotoInfo> lists = new ArrayList<PhotoInfo>();
                String[] split = in.getArrayPhoto().split(",");
                for (int i = 0; i < split.length; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(split[i]);
                    lists.add(photoInfo);
                }
                in.setPhotolist(lists);
            }
            if (!TextUtils.isEmpty(in.getArrayVideo())) {
                List<VoiceItemModel> lists = new ArrayList<>();
                String[] split = in.getArrayVideo().split(",");
                for (int i = 0; i < split.length; i++) {
                    VoiceItemModel item = new VoiceItemModel(0, split[i]);
                    lists.add(item);
                }
                in.setVoicelist(lists);
            }
        }
        inquiryAdapter.addAllData(inquiry);
    }

    private void setView() {
        layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        inquiryAdapter = new InquiryAdapter(mContext);
        recyclerView.setAdapter(inquiryAdapter);
        // Each callback's `source` is an adapter position used to index `inquiry`, which relies on
        // the adapter showing rows in the same order as that list.
        inquiryAdapter.setClickListener(new InquiryAdapter.ClickListener() {
            @Override
            public void edit(int source) {
                InquiryListModel inquiryListModel = inquiry.get(source);
                Intent intent = new Intent(mContext, InquiryAddActivity.class);
                intent.putExtra("inquiry", inquiryListModel);
                startActivity(intent);
            }

            @Override
            public void delete(final int source) {
                new PromptDialogAlert(mContext, "确认删除该条询价吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        InquiryListModel inquiryListModel = inquiry.get(source);
                        // Delete sends operation state 0, and cancel below sends 1, for the same
                        // message id.
                        getSetInquiryType(inquiryListModel.getMessageID(), 0);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();
            }

            @Override
            public void cancel(final int source) {
                new PromptDialogAlert(mContext, "确认取消该条询价吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        InquiryListModel inquiryListModel = inquiry.get(source);
                        getSetInquiryType(inquiryListModel.getMessageID(), 1);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();
            }

            @Override
            public void customer(int source) {
                InquiryListModel inquiryListModel = inquiry.get(source);
                // Without a logged-in personInfo the chat is not opened and the tap does nothing.
                if (MyApplication.instances.personInfo != null) {
                    HashMap<String, String> clientInfo = new HashMap<String, String>();
                    clientInfo.put("name", MyApplication.instances.personInfo.getUserName());
                    // The avatar is the user's photo file name appended to a fixed image base
                    // address.
                    clientInfo.put("avatar", "http://www.shop.example/upload/images/" + MyApplication.instances.personInfo.getUserPhoto());
                    clientInfo.put("userId", MyApplication.instances.personInfo.getUserID() + "");
                    clientInfo.put("tel", MyApplication.instances.personInfo.getMobile());
                    // When the inquiry has content, the chat opens with a message pre-filled with
                    // that content after a fixed prefix; otherwise it opens empty.
                    if (!TextUtils.isEmpty(inquiryListModel.getContent())) {
                        Intent intent = new MQIntentBuilder(mContext).setClientInfo(clientInfo).setCustomizedId(MyApplication.instances.personInfo.getUserID() + "")
                                .setPreSendTextMessage("我想咨询询价：" + inquiryListModel.getContent()).build();
                        startActivity(intent);
                    } else {
                        Intent intent = new MQIntentBuilder(mContext).setClientInfo(clientInfo).setCustomizedId(MyApplication.instances.personInfo.getUserID() + "").build();
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void inquiry(int source) {
                InquiryListModel inquiryListModel = inquiry.get(source);
                // Select1 equal to "Y" opens the cart with Select2 as the cart id. Any other value
                // adds the reply content to the cart, and on success opens the details screen with
                // that same value as VProductID.
                if (TextUtils.equals("Y", inquiryListModel.getSelect1())) {
                    Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                    intent.putExtra("carid", inquiryListModel.getSelect2());
                    startActivity(intent);
                } else {
                    getAddShopCar(inquiryListModel.getReplyContent());
                }
            }
        });
    }

    private void getAddShopCar(final String checkId) {
        ipService.getAddMoreShopCar(sessionKey, checkId).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // Only code 200 continues to the details screen; other codes are ignored with no
                // message.
                if (response.body().getCode() == 200) {
                    Intent intent = new Intent(mContext, InquiryDetailsActivity.class);
                    intent.putExtra("VProductID", checkId);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    /**
     * 改变询价信息状态
     */
    private void getSetInquiryType(int messageId, int getOperationState) {
        ipService.getSetInquiryType(sessionKey, getOperationState, messageId).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // A non-200 code only shows a failure toast. On success the rows are cleared and
                // reloaded so a deleted or cancelled inquiry shows its server state.
                if (response.body().getCode() != 200) {
                    DensityUtils.showToast(mContext, "操作失败");
                    return;
                }
                DensityUtils.showToast(mContext, "操作成功");
                inquiry.clear();
                getInquiryData();
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    @OnClick({R.id.top_back, R.id.inquiry_add, R.id.head_tips})
    public void onViewClicked(View view) {
        // One handler for the three bound views, told apart by view id.
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.inquiry_add:
                startActivity(new Intent(mContext, InquiryAddActivity.class));
                break;
            case R.id.head_tips:
                // The filter only opens once the type list has loaded; before that, taps on the
                // title do nothing.
                if (planets.size() > 0) {
                    // The title's right image is set to state 1 while the dialog is open and back
                    // to 0 on both choosing and cancelling.
                    DensityUtils.setRightImage(mContext, 1, headTips);
                    TopFilterDialog topFilterDialog = new TopFilterDialog(mContext, planets, dataPosition, new TopFilterDialog.CheckListener() {
                        @Override
                        public void check(int position, String name) {
                            // Choosing the entry that is already selected only closes the dialog,
                            // with no reload.
                            if (position != dataPosition) {
                                dataPosition = position;
                                headTips.setText(name);
                                // The id comes from the chosen entry, so position 0 ("全部") sends
                                // type 0.
                                inquiryType = planets.get(position).getTypeID();
                                inquiry.clear();
                                vLoading.showLoading();
                                getInquiryData();
                            }
                            DensityUtils.setRightImage(mContext, 0, headTips);
                        }

                        @Override
                        public void cancel() {
                            DensityUtils.setRightImage(mContext, 0, headTips);
                        }
                    });
                    topFilterDialog.show();
                }
                break;
        }
    }
}
