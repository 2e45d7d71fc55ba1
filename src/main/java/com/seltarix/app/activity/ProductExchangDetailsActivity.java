/*
 * Shows the details of one exchange request and lets the user act on it according to its state.
 * onCreate binds views, registers on the app event bus and reads the ROrderID extra. When a stored
 * user has a session key, it calls getROrderInfo, whose response is kept in infoModel and rendered
 * by setView; setView also decides which bottom buttons appear. Button clicks read the same state
 * to pick a confirmation dialog or screen. Each confirmed action calls the API and, on code 200,
 * posts a BusEventExchange and closes the page, while pay and cancel events from the bus reload
 * the request.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.PayTypeEnum;
import com.seltarix.app.enums.ROrderStateEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCancel;
import com.seltarix.app.listener.BusEventExchange;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ROrderInfoModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;
import com.seltarix.app.view.EditInfoDialogAlert;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.squareup.otto.Subscribe;

import retrofit2.Response;

/**
 * 换货详情页
 */
public class ProductExchangDetailsActivity extends BaseActivity {
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.apply_do_top)
    TextView apply_do_top;
    @BindView(R.id.order_id)
    TextView order_id;
    @BindView(R.id.apply_time)
    TextView apply_time;
    @BindView(R.id.apply_do)
    TextView apply_do;
    @BindView(R.id.apply_type)
    TextView apply_type;
    @BindView(R.id.goods_image)
    ImageView goods_image;
    @BindView(R.id.goods_title)
    TextView goods_title;
    @BindView(R.id.apply_num)
    TextView apply_num;
    @BindView(R.id.apply_return)
    TextView apply_return;
    @BindView(R.id.apply_payInfo)
    TextView apply_payInfo;
    @BindView(R.id.take_over_nume)
    TextView take_over_nume;
    @BindView(R.id.take_over_tel)
    TextView take_over_tel;
    @BindView(R.id.take_over_address)
    TextView take_over_address;
    @BindView(R.id.apply_bt_white)
    TextView apply_bt_white;
    @BindView(R.id.apply_bt_red)
    TextView apply_bt_red;
    @BindView(R.id.infoLl)
    ScrollView infoLl;
    @BindView(R.id.apply_id_top)
    TextView apply_id_top;
    @BindView(R.id.apply_type_top)
    TextView apply_type_top;
    @BindView(R.id.apply_delist_ll)
    LinearLayout applyDelistLl;
    @BindView(R.id.aftersale_info)
    TextView aftersale_info;
    @BindView(R.id.apply_id)
    TextView apply_id;
    @BindView(R.id.apply_payinfo_ll)
    LinearLayout applyPayInfoLl;
    @BindView(R.id.takeover_info_ll)
    LinearLayout takeoverInfoLl;
    @BindView(R.id.bottom_state_ll)
    LinearLayout bottom_state_ll;

    /**
     * Container and sub-panels for the delivery method; setView shows the container only when a
     * delivery name is present and turns on at most one sub-panel chosen by that name.
     */
    @BindView(R.id.taket_delivery_ll)
    LinearLayout deliveryLl;
    @BindView(R.id.delivery_type_tv)
    TextView deliveryTypeTv;
    @BindView(R.id.bwps_rl)
    RelativeLayout bwpsRl;
    @BindView(R.id.znsn_rl)
    RelativeLayout znsnRl;
    @BindView(R.id.my_kc_and_kd_rl)
    RelativeLayout kcAndkd;


    private ApiService ipService;
    private BaseApi api;
    //登录会话标识
    private String sessionKey = "";
    /**
     * Latest response from getROrderInfo; setView renders it, and both button handlers read its
     * state to decide which action to offer.
     */
    private ROrderInfoModel infoModel;
    /**
     * Request id taken from the launching intent and sent with every API call on this page.
     */
    private String ROrderID = "";

    //帮我配货、帮我配送信息
    @BindView(R.id.type_tv)
    TextView bwpsType;
    @BindView(R.id.service_type_tv)
    TextView bwpsServiceType;
    @BindView(R.id.service_provice_tv)
    TextView bwpsProvice;
    @BindView(R.id.bwps_name)
    TextView bwpsName;
    @BindView(R.id.bwps_tel)
    TextView bwpsTel;

    //指哪送哪信息
    @BindView(R.id.znsn_content_tv)
    TextView znsnContent;
    @BindView(R.id.znsn_tel_tv)
    TextView znsnTel;

    //快递、客车配送信息
    @BindView(R.id.my_kc_and_kd_type)
    TextView kcAndkdType;
    @BindView(R.id.my_kc_and_kd_type_content)
    TextView kcAndkdTypeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productexchange_details_layout);
        // Binding must come before any bound view is touched, and the loading wrapper is created
        // before getROrderInfo so that the request's success or failure callback can switch it.
        ButterKnife.bind(this);
        headTips.setText(R.string.exchange_data);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Registration lets the two @Subscribe methods below receive bus events; onDestroy
        // unregisters.
        AppBus.getInstance().register(this);
        apply_do.setVisibility(View.GONE);
        vLoading = LoadingLayout.wrap(infoLl);
        vLoading.showLoading();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        ROrderID = getIntent().getStringExtra("ROrderID");
        // Without a stored user or a non-empty session key, no request is made and the page goes
        // straight to its empty state.
        Person person = InitUserPrefer();
        if (person != null && !TextUtils.isEmpty(person.getSessionKey())) {
            sessionKey = person.getSessionKey();
            getROrderInfo();

        } else {
            vLoading.showEmpty();
        }

    }

    /**
     * Only a pay event whose state is 1 triggers a reload; a null event or any other state is
     * ignored.
     */
    @Subscribe
    public void setState(BusEventPay busEventPay) {
        if (busEventPay != null && busEventPay.getPay_state() == 1) {
            getROrderInfo();
        }
    }

    /**
     * Any cancel event reloads the request, whatever it carries.
     */
    @Subscribe
    public void setPayBack(BusEventCancel busEventCancel) {
        getROrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * On success the loading wrapper switches to content before setView fills it. On failure it
     * shows the empty state and infoModel keeps its previous value.
     */
    private void getROrderInfo() {
        ipService.getROrderInfo(sessionKey, ROrderID + "").enqueue(new MyCallBack<ROrderInfoModel>() {
            @Override
            public void onSuc(Response<ROrderInfoModel> response) {
                vLoading.showContent();
                infoModel = response.body();
                setView();
            }

            @Override
            public void onFail(String err) {
                vLoading.showEmpty();
            }
        });
    }

    /**
     * Renders infoModel into the page and can run again after bus-triggered reloads. Sections
     * chosen by an if/else are set to visible or gone each time. The delivery sub-panels and
     * button labels are only set when their case matches.
     */
    private void setView() {
        apply_id_top.setText("申请编号: " + infoModel.getROrderNo());
        apply_do_top.setText(TextUtils.isEmpty(infoModel.getROrderStateName()) ? "" : infoModel.getROrderStateName());
        // Badge colour by state: Created and Ship share one colour, and Cancel and Complete share
        // another. Paied, ConfirmedPaied, PriceChange and ConfirmedAddress take a third, and
        // SendOut takes a fourth. Any other state keeps the background the badge already had.
        if (ROrderStateEnum.Created.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.Ship.getKey().equals(infoModel.getROrderState())) {
            apply_do_top.setBackgroundColor(mContext.getResources().getColor(R.color.guide01));
        } else if (ROrderStateEnum.Cancel.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.Complete.getKey().equals(infoModel.getROrderState())) {
            apply_do_top.setBackgroundColor(mContext.getResources().getColor(R.color.guide04));
        } else if (ROrderStateEnum.Paied.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.ConfirmedPaied.getKey().equals(infoModel.getROrderState())
                || ROrderStateEnum.PriceChange.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.ConfirmedAddress.getKey().equals(infoModel.getROrderState())) {
            apply_do_top.setBackgroundColor(mContext.getResources().getColor(R.color.order_state2));
        } else if (ROrderStateEnum.SendOut.getKey().equals(infoModel.getROrderState())) {
            apply_do_top.setBackgroundColor(mContext.getResources().getColor(R.color.order_state3));
        }
        // The server's mark text is parsed with Html.fromHtml; an empty mark becomes blank text.
        aftersale_info.setText(TextUtils.isEmpty(infoModel.getROrderMarkHTML()) ? "" : Html.fromHtml(infoModel.getROrderMarkHTML()));

        if (infoModel.getDeList() != null && infoModel.getDeList().size() > 0) {
            setDeList();
        }
        // The product block is filled only when the item is present; without it, those views keep
        // whatever text they had.
        ROrderInfoModel.ROrderItemBean rOrderItemBean = infoModel.getROrderItem();
        if (rOrderItemBean != null) {
            order_id.setText("订单编号: " + infoModel.getOrderNo());
            apply_time.setText("商品编号: " + rOrderItemBean.getProductCode());
            apply_do.setText(infoModel.getROrderStateName());
            apply_type.setText(infoModel.getROrderType());
            goods_title.setText(rOrderItemBean.getProductName());
            apply_num.setText("提交数量: " + rOrderItemBean.getProductAmount());
            ImageLoderUtils.setListImage(mContext, rOrderItemBean.getProductPicture(), R.drawable.ic_default_img, goods_image);
            apply_id.setText(TextUtils.isEmpty(infoModel.getRModel().getApplyNote()) ? "" : infoModel.getRModel().getApplyNote());

        }
        // With no return note the fixed placeholder is shown; otherwise the note is parsed as
        // HTML.
        apply_return.setText(TextUtils.isEmpty(infoModel.getRModel().getRorderNote()) ? "暂无返回信息" : Html.fromHtml(infoModel.getRModel().getRorderNote()));
        if (!TextUtils.isEmpty(infoModel.getRModel().getPayInfo())) {
            // Example: pay info "X" with amount 20 gives "X,你需要支付20元". The amount is appended as
            // returned, unformatted. The pay section is hidden whenever pay info is empty.
            apply_payInfo.setText(infoModel.getRModel().getPayInfo() + ",你需要支付" + infoModel.getRModel().getAmount() + "元");
            applyPayInfoLl.setVisibility(View.VISIBLE);
        } else {
            applyPayInfoLl.setVisibility(View.GONE);
        }
        // The panel is shown when the address object has an address, but the address line itself
        // comes from getOrderAddressInfo on the request.
        if (infoModel.getAddressInfo() != null && !TextUtils.isEmpty(infoModel.getAddressInfo().getAddress())) {
            takeoverInfoLl.setVisibility(View.VISIBLE);
            take_over_nume.setText(infoModel.getAddressInfo().getConsigneeUserName());
            take_over_tel.setText(infoModel.getAddressInfo().getMobile());
            take_over_address.setText(infoModel.getOrderAddressInfo());
        } else {
            takeoverInfoLl.setVisibility(View.GONE);
        }
        if (infoModel.getROrderExtra() != null && !TextUtils.isEmpty(infoModel.getROrderExtra().getDelivery())) {
            deliveryLl.setVisibility(View.VISIBLE);
            ROrderInfoModel.ROrderExtraBean deliveryBean = infoModel.getROrderExtra();
            deliveryTypeTv.setText(deliveryBean.getDelivery());
            // The delivery name is matched as exact text. The two helper names share the bwps
            // panel. 客车 and 快递 share one panel and differ only in the remark shown: remark5 for
            // 客车, remark4 for 快递. 指哪送哪 uses the znsn panel, and an unmatched name shows only the
            // delivery type line.
            switch (deliveryBean.getDelivery()) {
                case "帮我配货":
                case "帮我配送":
                    bwpsRl.setVisibility(View.VISIBLE);
                    bwpsType.setText(deliveryBean.getRemark1());
                    bwpsServiceType.setText(deliveryBean.getServiceType());
                    bwpsProvice.setText(deliveryBean.getAddress());
                    bwpsName.setText(deliveryBean.getName());
                    bwpsTel.setText(deliveryBean.getMobile());

                    break;

                case "客车":
                    kcAndkd.setVisibility(View.VISIBLE);
                    kcAndkdType.setText(deliveryBean.getDelivery());
                    kcAndkdTypeContent.setText(TextUtils.isEmpty(deliveryBean.getRemark5()) ? "" : deliveryBean.getRemark5());
                    break;
                case "快递":
                    kcAndkd.setVisibility(View.VISIBLE);
                    kcAndkdType.setText(deliveryBean.getDelivery());
                    kcAndkdTypeContent.setText(TextUtils.isEmpty(deliveryBean.getRemark4()) ? "" : deliveryBean.getRemark4());
                    break;
                case "指哪送哪":
                    znsnRl.setVisibility(View.VISIBLE);
                    znsnContent.setText(TextUtils.isEmpty(deliveryBean.getAddress()) ? "" : deliveryBean.getAddress());
                    znsnTel.setText(deliveryBean.getMobile());
                    break;

            }
        } else {
            deliveryLl.setVisibility(View.GONE);
        }

        // Bottom bar by state: Created, Ship, SendOut and Return show only the white button,
        // labelled to match what setBtWhite will do for that state. The six states in the next
        // branch hide the bar. PriceChange shows only the red button, with its label left as laid
        // out. Confirmed shows both, red for entering the receiving method and white for
        // cancelling. Any other state leaves the bar as it was.
        if (ROrderStateEnum.Created.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.Ship.getKey().equals(infoModel.getROrderState())
                || ROrderStateEnum.SendOut.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.Return.getKey().equals(infoModel.getROrderState())) {
            if (ROrderStateEnum.Created.getKey().equals(infoModel.getROrderState())) {
                apply_bt_white.setText("撤销");
            } else if (ROrderStateEnum.Ship.getKey().equals(infoModel.getROrderState())) {
                apply_bt_white.setText("收货信息");
            } else if (ROrderStateEnum.SendOut.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.Return.getKey().equals(infoModel.getROrderState())) {
                apply_bt_white.setText("确认完成");
            }
            apply_bt_white.setVisibility(View.VISIBLE);
            apply_bt_red.setVisibility(View.GONE);
            bottom_state_ll.setVisibility(View.VISIBLE);
        } else if (ROrderStateEnum.Cancel.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.Paied.getKey().equals(infoModel.getROrderState())
                || ROrderStateEnum.ConfirmedPaied.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.ConfirmedAddress.getKey().equals(infoModel.getROrderState())
                || ROrderStateEnum.Complete.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.Pcturn.getKey().equals(infoModel.getROrderState())) {
            bottom_state_ll.setVisibility(View.GONE);
        } else if (ROrderStateEnum.PriceChange.getKey().equals(infoModel.getROrderState())) {
            apply_bt_white.setVisibility(View.GONE);
            apply_bt_red.setVisibility(View.VISIBLE);
            bottom_state_ll.setVisibility(View.VISIBLE);
        } else if (ROrderStateEnum.Confirmed.getKey().equals(infoModel.getROrderState())) {
            apply_bt_red.setText("接货方式");
            apply_bt_red.setVisibility(View.VISIBLE);
            apply_bt_white.setText("撤销");
            apply_bt_white.setVisibility(View.VISIBLE);
            bottom_state_ll.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Inflates one row per progress entry, in list order, using the entry's name and value as the
     * row's two texts.
     */
    private void setDeList() {
        // 刷新时先清空旧的进度列表
        applyDelistLl.removeAllViews();
        for (int i = 0; i < infoModel.getDeList().size(); i++) {
            ROrderInfoModel.DeListBean bean = infoModel.getDeList().get(i);
            View itemView = View.inflate(mContext, R.layout.activity_order_details_delist, null);
            TextView name = (TextView) itemView.findViewById(R.id.order_delist_name);
            TextView time = (TextView) itemView.findViewById(R.id.order_delist_time);
            name.setText(bean.getName());
            time.setText(bean.getValue());
            applyDelistLl.addView(itemView);
        }
    }

    /**
     * The three clicks are routed by view id; the two bottom buttons then decide what to do from
     * the current state, not from their label.
     */
    @OnClick({R.id.apply_bt_white, R.id.apply_bt_red, R.id.top_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_bt_white:
                setBtWhite();
                break;
            case R.id.apply_bt_red:
                setsetBtRed();
                break;
            case R.id.top_back:
                getBack();
                break;
        }
    }

    /**
     * Mirrors the labels set in setView: Created and Confirmed open the cancel prompt, Ship the
     * delivery-info prompt, and SendOut and Return the completion prompt. Any other state does
     * nothing. Each API call runs only after the user confirms, and dismissing the dialog does
     * nothing.
     */
    private void setBtWhite() {
        if (ROrderStateEnum.Created.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.Confirmed.getKey().equals(infoModel.getROrderState())) {
            new PromptDialogAlert(mContext, "确认撤销申请吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getCancelApply();
                }

                @Override
                public void alertCanncel() {
                }
            }).show();
        } else if (ROrderStateEnum.Ship.getKey().equals(infoModel.getROrderState())) {
            new PromptDialogAlert(mContext, "是否确认收货信息?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getRSureDeli();
                }

                @Override
                public void alertCanncel() {
                }
            }).show();
        } else if (ROrderStateEnum.SendOut.getKey().equals(infoModel.getROrderState()) || ROrderStateEnum.Return.getKey().equals(infoModel.getROrderState())) {
            new PromptDialogAlert(mContext, "是否确认完成?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getComplate();
                }

                @Override
                public void alertCanncel() {
                }
            }).show();
        }

    }

    /**
     * For PriceChange, opens the cashier screen with the whole request serialized under rInfoModel
     * and the Refund pay type key. For Confirmed, asks for the receiving method in a text dialog
     * and sends whatever is entered to getOutMethod. Other states do nothing.
     */
    private void setsetBtRed() {
        if (ROrderStateEnum.PriceChange.getKey().equals(infoModel.getROrderState())) {
            Intent i = new Intent(mContext, CashierDeskActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("rInfoModel", infoModel);
            bundle.putString("PayType", PayTypeEnum.Refund.getKey());
            i.putExtras(bundle);
            startActivity(i);
        } else if (ROrderStateEnum.Confirmed.getKey().equals(infoModel.getROrderState())) {
            new EditInfoDialogAlert(mContext, "请输入接货方式", "", new EditInfoDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk(String s) {
                    getOutMethod(s);
                }

                @Override
                public void alertCanncel() {

                }
            }, 1).show();
        }
    }


    /**
     * The four action calls below share one pattern. On success with body code 200, they toast,
     * post BusEventExchange(1) on the app bus and close this page. Any other code, or a failed
     * call, leaves the page open with no message.
     */
    private void getCancelApply() {
        ipService.getCancelApply(sessionKey, ROrderID + "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                    BusEventExchange busEventExchange = new BusEventExchange(1);
                    AppBus.getInstance().post(busEventExchange);
                    finish();
                }
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    private void getRSureDeli() {
        ipService.getRSureDeli(sessionKey, ROrderID + "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                    BusEventExchange busEventExchange = new BusEventExchange(1);
                    AppBus.getInstance().post(busEventExchange);
                    finish();
                }
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    private void getComplate() {
        ipService.getComplate(sessionKey, ROrderID + "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                    BusEventExchange busEventExchange = new BusEventExchange(1);
                    AppBus.getInstance().post(busEventExchange);
                    finish();
                }
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    private void getOutMethod(String methodStr) {
        // The entered text is sent as the second argument, ahead of the request id.
        ipService.getOutMethod(sessionKey, methodStr, ROrderID + "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                    BusEventExchange busEventExchange = new BusEventExchange(1);
                    AppBus.getInstance().post(busEventExchange);
                    finish();
                }
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

}
