/*
 * Runs the order confirmation screen. It reads the cart items and their total from the launching
 * intent. It then loads the user's first address, the user's info and, after that, the system
 * settings over the API, and lets the user choose delivery, invoice, points and balance. Otto bus
 * events from other screens update those choices, and each change recomputes the payable amount
 * through setBottomPrice. On submit, check validates the inputs, getParameter builds an
 * AddOrderModel and addOrder posts it as JSON. The screen then opens the cashier, or, when nothing
 * is left to pay, posts a success pay event that it handles itself.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.AddressCodeEnum;
import com.seltarix.app.enums.PayStatusEnum;
import com.seltarix.app.enums.PayTypeEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEveInvoice;
import com.seltarix.app.listener.BusEventAddress;
import com.seltarix.app.listener.BusEventBalance;
import com.seltarix.app.listener.BusEventCancel;
import com.seltarix.app.listener.BusEventDelivery;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.listener.ResponseCode;
import com.seltarix.app.model.AddOrderModel;
import com.seltarix.app.model.AddressDetailsModel;
import com.seltarix.app.model.AddressModel;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.InvoiceModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.app.model.SystemSettingModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DoubleUtils;
import com.seltarix.app.utils.ImageLoderUtils;
import com.seltarix.app.view.EditInfoDialogAlert2;
import com.seltarix.app.view.PromptDialogAlert;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 下单界面
 *
 */
public class PlaceOrderActivity extends BaseActivity{

    @BindView(R.id.index_activity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.order_size)
    TextView orderSize;
    @BindView(R.id.address_item_name)
    TextView addressItemName;
    @BindView(R.id.address_item_tel)
    TextView addressItemTel;
    @BindView(R.id.address_item_address)
    TextView addressItemAddress;
    @BindView(R.id.address_top)
    RelativeLayout addressTop;
    @BindView(R.id.address_add)
    TextView addressAdd;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.integral_tv)
    TextView integralTv;
    @BindView(R.id.tax_money)
    TextView taxTv;
    @BindView(R.id.balance_checkbox)
    CheckBox balanceCheckbox;
    @BindView(R.id.balance_paypwd_rl)
    RelativeLayout balance_paypwd_rl;
    @BindView(R.id.integral_checkbox)
    CheckBox integralCheckbox;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.tax_money_)
    TextView taxMoney;
    @BindView(R.id.integral_money)
    TextView integralMoney;
    @BindView(R.id.balance_money)
    TextView balanceMoney;
    @BindView(R.id.payable_money)
    TextView payableMoneyBottom;
    @BindView(R.id.text)
    TextView payableMoney;
    @BindView(R.id.goods_data_ll)
    LinearLayout goodsDataLl;
    @BindView(R.id.delivery_type)
    TextView delivery_type;
    @BindView(R.id.invoice_info)
    TextView invoiceInfo;
    @BindView(R.id.remarks)
    EditText remarks;

    /**
     * Replaced in onCreate by the "orede_data" intent extra. It supplies the thumbnails, the cart
     * ids sent with the order and the list passed to MerchBillActivty.
     */
    private List<ShoppingCartModel> orderList = new ArrayList<>();
    private AddressModel address;
    private ApiService ipService;
    private BaseApi api;
    private String sessionKey = "";
    /**
     * All amounts are in yuan. totalPrice comes from the intent and tax from the chosen invoice.
     * integral is the points deduction in yuan (integralMax when its box is checked, else 0), and
     * balance is the account amount applied. payPrice is derived from all of these in
     * setBottomPrice.
     */
    private double totalPrice = 0, integral = 0, balance = 0, payPrice = 0,tax=0,integralMax=0;
    private PersonInfo personInfo;
    /**
     * errorMsg holds the reason check last failed and is shown as a toast by onViewClicked.
     * paypassword comes from a balance event or the password dialog. deliveryType and time come
     * from the last "order" delivery event.
     */
    private String errorMsg, paypassword, deliveryType,time;
    /**
     * setInvoice maps invoice type -1 to no invoice, 0 to a general invoice and 1 to a VAT
     * invoice.
     */
    private InvoiceModel invoice;
    private SystemSettingModel settingModel;
    /**
     * True when the rounded payPrice is nonzero. This choice routes a placed order to the cashier
     * instead of straight to success, and it picks paymethod 13 over 16.
     */
    private boolean isOpen = true;
    /**
     * Holds "0" until an order succeeds, then the first comma-separated part of the server's
     * rValue.
     */
    private String OrderId="0";
    /**
     * Kept so it can be handed back to PlaceDeliveryActivity and read by getParameter for the
     * delivery details.
     */
    private BusEventDelivery enDelivery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before any setText call, so ButterKnife.bind comes right after
        // setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placeorder_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.place_an_order);

        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);

        // The launching intent must supply the cart list, because its size is read on the next
        // lines.
        orderList = (List<ShoppingCartModel>) getIntent().getSerializableExtra("orede_data");
        totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
        orderSize.setText("共" + orderList.size() + "件");

        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // Starting at type -1 lets check pass its invoice test and makes getParameter send "不开发票"
        // until the user picks an invoice.
        invoice = new InvoiceModel();
        invoice.setInvoiceType(-1);
        // Registering here and unregistering in onDestroy keeps every @Subscribe handler live
        // while child screens are in front.
        AppBus.getInstance().register(this);
        setGoodsData();
        // Network loading happens only for a stored user. Without one, personInfo stays null and
        // checkState unchecks both boxes.
        Person user = InitUserPrefer();
        if (user != null) {
            sessionKey = user.getSessionKey();
            getAddressData();   //地址
            getUserData();      // 积分和可用金额
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }


    @Subscribe
    public void setAddressView(BusEventAddress busEventAddress) {
        // A null address from the event triggers a reload from the server, which takes the first
        // saved address or shows the add-address entry.
        address = busEventAddress.getAddress();
        if (address != null) {
            setAddress();
        }else{
            getAddressData();
        }
    }

    @Subscribe
    public void setDelivery(BusEventDelivery busEventDelivery) {
        // Only events whose type is "order" are used; every other delivery event is ignored.
        if (busEventDelivery!=null&&!TextUtils.isEmpty(busEventDelivery.getType())&&TextUtils.equals(busEventDelivery.getType(), "order")){
            enDelivery=busEventDelivery;
            deliveryType=enDelivery.getDeliveryType();
            // time is reset to "" rather than left null, so getParameter sends an empty
            // order1timevalue when no slot was picked. An empty time shows the fastest-dispatch
            // text instead.
            time="";
            if(!TextUtils.isEmpty(enDelivery.getDeliveryTime())){
                time=enDelivery.getDeliveryTime();
            }
            String s="以最快速度出货";
            if(!TextUtils.isEmpty(time))
                s=time;
            delivery_type.setText(deliveryType +" "+s);
        }
    }


    @Subscribe
    public void setInvoice(BusEveInvoice busEveInvoice) {
        // The field is overwritten even when the event carries null. A null invoice then makes
        // check fail with "请设置发票信息" until another invoice arrives.
        invoice = busEveInvoice.getInvoice();
        if (invoice != null) {
            switch (invoice.getInvoiceType()) {
                case -1:
                    invoiceInfo.setText(R.string.no_invoice);
                    break;
                case 0:
                    invoiceInfo.setText(R.string.general_invoice);
                    break;
                case 1:
                    invoiceInfo.setText(R.string.value_added_tax);
                    break;
            }
            // The invoice's tax price is added to the total in setBottomPrice.
            tax = invoice.getTaxPrice();
            setBottomPrice();
        }

    }

    @Subscribe    //下单返回303时取消余额支付
    public void setBalance(ResponseCode responseCode) {
        if (responseCode!=null){
            // addOrder posts a ResponseCode for every non-200 reply; only code 303 drops the
            // balance payment and reprices the order.
            if (responseCode.getCode()==303){
                balanceCheckbox.setChecked(false);
                paypassword = null;
                balance = 0;
                setBottomPrice();
            }
        }
    }

    @Subscribe
    public void setBalance(BusEventBalance busEventBalance) {
        // A non-empty string is stored as the pay password on both personInfo and the field. An
        // empty string, or no loaded personInfo, turns the balance payment off and reprices.
        if (!TextUtils.isEmpty(busEventBalance.getBalance()) && personInfo != null) {
            personInfo.setPayPassword(busEventBalance.getBalance());
            paypassword = busEventBalance.getBalance();
        } else {
            balanceCheckbox.setChecked(false);
            paypassword = null;
            balance = 0;
            setBottomPrice();
        }
    }

    @Subscribe
    public void setPayResult(BusEventPay busEventPay) {
        // isOpen is false only when points and balance covered the whole amount. That is the case
        // in which addOrder posts a success BusEventPay to this screen, so here the status name is
        // shown and the success screen opens with OrderId. Any BusEventPay finishes this screen.
        if (!isOpen) {
            String string = PayStatusEnum.getName(busEventPay.getPay_state());
            DensityUtils.showToast(mContext, string);
            Intent intent = new Intent(mContext, PlaceOrderSuccessActivity.class);
            intent.putExtra("content_uid", OrderId);
            startActivity(intent);
        }
        finish();
    }

    @Subscribe
    public void setPayResult(BusEventCancel busEventPay) {
        // A cancel event only closes the screen, without any other state change.
        finish();

    }

    /**
     * 初始化商品图片
     */
    private void setGoodsData() {
        // At most three thumbnails are shown: five items give 3 images and two items give 2. Each
        // image is 75dp square with 2dp padding and a 6dp right margin.
        int size = orderList.size() < 3 ? orderList.size() : 3;
        for (int i = 0; i < size; i++) {
            ShoppingCartModel goodsModel = orderList.get(i);
            ImageView imageView = new ImageView(this);
            ImageLoderUtils.setListImage(mContext, goodsModel.getPicture(), R.drawable.ic_default_img, imageView);
            imageView.setBackground(getResources().getDrawable(R.drawable.image_border));
            imageView.setPadding(DensityUtils.dip2px(mContext, 2), DensityUtils.dip2px(mContext, 2), DensityUtils.dip2px(mContext, 2), DensityUtils.dip2px(mContext, 2));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 75), DensityUtils.dip2px(mContext, 75));
            lp.setMargins(0, 0, DensityUtils.dip2px(mContext, 6), 0);
            imageView.setLayoutParams(lp);
            goodsDataLl.addView(imageView);
        }
    }

    //收货地址
    private void getAddressData() {
        final List<AddressModel> list = new ArrayList<>();
        // The first address in the returned list becomes the order address. An empty list or a
        // failed call hides the address block and shows the add-address entry.
        ipService.getAddressList(sessionKey).enqueue(new MyListCallBack<AddressModel>() {
            @Override
            public void onSuc(Response<List<AddressModel>> response) {
                list.addAll(response.body());
                if (list.size() > 0) {
                    address = list.get(0);
                    setAddress();
                } else {
                    addressTop.setVisibility(View.GONE);
                    addressAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String err) {
                addressTop.setVisibility(View.GONE);
                addressAdd.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Requires address to be non-null. It swaps the add-address entry for the filled address
     * block.
     */
    private void setAddress() {
        addressTop.setVisibility(View.VISIBLE);
        addressAdd.setVisibility(View.GONE);
        addressItemName.setText(address.getConsigneeUserName());
        addressItemTel.setText(address.getMobile());
        // The address line joins province, city, area and street, separated by spaces.
        addressItemAddress.setText(address.getPro() + " " + address.getCity() + " " + address.getArea() + " " + address.getAddress());
    }

    private void getUserData() {
        // The settings request is chained after user info arrives, because getSystemSetting reads
        // personInfo's points and account. On failure nothing is loaded, and personInfo stays
        // null.
        ipService.getUesrInfo(sessionKey).enqueue(new MyCallBack<PersonInfo>() {
            @Override
            public void onSuc(Response<PersonInfo> response) {
                personInfo = response.body();
                getSystemSetting();
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    private void getSystemSetting() {
        ipService.getSystemSetting(sessionKey).enqueue(new MyCallBack<SystemSettingModel>() {
            @Override
            public void onSuc(Response<SystemSettingModel> response) {
                settingModel = response.body();
                // point is the most yuan the points may deduct, and payPoint is how many points
                // that costs. For example, totalPrice 250 with OrderPointBiLi 0.1 gives point 25,
                // and with PointBiLi 100 gives payPoint 2500.
                int point = (int) Math.floor(DoubleUtils.mul(totalPrice, settingModel.getOrderPointBiLi()));
                double payPoint_d = point;
                int payPoint = (int) Math.floor(DoubleUtils.mul(payPoint_d,settingModel.getPointBiLi()));
                if (payPoint > 0) {
                    // If the user holds at least 2500 points, the label offers 2500 points for
                    // 25.00 yuan and integralMax becomes 25.
                    if (personInfo.getIntegral() >= payPoint) {
                        integralTv.setText("本次可用积分" + payPoint + ", 抵金额" + point + ".00元");
                        integralMax=payPoint_d;
                        integralCheckbox.setClickable(true);
                    } else {
                        //当前拥有积分计算可用金额
                        int ii = (int) Math.floor(personInfo.getIntegral() / settingModel.getPointBiLi());
                        if (ii > 0) {
                            double s = ii;
                            int d=(int) Math.floor(DoubleUtils.mul(s,settingModel.getPointBiLi()));
                            integralTv.setText("本次可用积分" +d + ", 抵金额" + ii + ".00元");
                            integralMax=s;
                            integralCheckbox.setClickable(true);
                        } else {
                            integralTv.setText("无可用积分");
                            integralCheckbox.setClickable(false);
                        }
                    }
                } else {
                    integralTv.setText("无可用积分");
                    integralCheckbox.setClickable(false);
                }

                // The label shows the smaller of the account balance and totalPrice as usable. The
                // balance box is clickable only when the account is nonzero.
                if (personInfo.getAccount() != 0) {//余额支付
                    if (personInfo.getAccount() >= totalPrice) {
                        balanceTv.setText("本次可用" + DensityUtils.priceFormat(totalPrice) + "元(共" + DensityUtils.priceFormat(personInfo.getAccount()) + "元)");
                    } else {
                        balanceTv.setText("本次可用" + DensityUtils.priceFormat(personInfo.getAccount()) + "元(共" + DensityUtils.priceFormat(personInfo.getAccount()) + "元)");
                    }
                    balanceCheckbox.setClickable(true);
                } else {
                    balanceTv.setText("无可用余额");
                    balanceCheckbox.setClickable(false);
                }
                // Repricing here shows the totals once both user info and settings are known,
                // before any box is ticked.
                setBottomPrice();
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    /**
     * 设置价格
     */
    private void setBottomPrice() {
        // The result is clamped at zero and rounded half-up to 2 places. For example, 250 + 0 tax
        // - 200 balance - 25 points gives 25, so isOpen is true. A balance of 225 gives 0, so
        // isOpen is false.
        payPrice = totalPrice+tax - balance - integral;
        if (payPrice < 0) payPrice = 0;

        payPrice= DoubleUtils.round(payPrice,2,BigDecimal.ROUND_HALF_UP);
        if (payPrice != 0) isOpen = true;
        else isOpen = false;

        // The deductions are displayed with a leading minus, and the payable figure is written to
        // both the summary and the bottom bar.
        totalMoney.setText("¥" + DensityUtils.priceFormat(totalPrice));
        taxMoney.setText("¥" + DensityUtils.priceFormat(tax));
        integralMoney.setText("-¥" + DensityUtils.priceFormat(integral));
        balanceMoney.setText("-¥" + DensityUtils.priceFormat(balance));
        payableMoney.setText("¥" + DensityUtils.priceFormat(payPrice));
        payableMoneyBottom.setText("应付:¥" + DensityUtils.priceFormat(payPrice));
    }

    @OnClick({R.id.top_back, R.id.address_top, R.id.go_to_pay, R.id.open_pwd, R.id.address_add, R.id.goods_ll, R.id.invoice_info_rl, R.id.delivery_type_rl, R.id.balance_checkbox, R.id.integral_checkbox})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.address_top:
                intent = new Intent(mContext, AddressManagerActivity.class);
                // The current address, possibly null, is passed along with the Check mode key. The
                // add entry below opens the same screen the same way.
                intent.putExtra("Address", address);
                intent.putExtra("CurrentType", AddressCodeEnum.Check.getKey());
                startActivity(intent);
                break;
            case R.id.address_add:
                intent = new Intent(mContext, AddressManagerActivity.class);
                intent.putExtra("Address", address);
                intent.putExtra("CurrentType", AddressCodeEnum.Check.getKey());
                startActivity(intent);
                break;
            case R.id.open_pwd:
                startActivity(new Intent(mContext, AccountPaySafeAtivity.class));
                break;
            case R.id.go_to_pay:
                // When check fails, its errorMsg is toasted. For the pay-password case, check also
                // opens a dialog that places the order itself once a password is entered.
                if (check()) {
                    try {
                        // Any exception while building or sending the order shows a failure toast.
                        AddOrderModel addOrderModel = getParameter();
                        addOrder(addOrderModel);
                    } catch (Exception e) {
                        DensityUtils.showToast(mContext, "操作失败");
                    }
                }else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
            case R.id.goods_ll:
                intent = new Intent(mContext, MerchBillActivty.class);
                intent.putExtra("orede_data", (Serializable) orderList);
                startActivity(intent);
                break;
            case R.id.delivery_type_rl:
                // The delivery screen needs an address id, so it cannot open before an address is
                // set.
                if(address==null){
                    DensityUtils.showToast(mContext,"请选择收货地址");
                    return;
                }
                intent = new Intent(mContext, PlaceDeliveryActivity.class);
                intent.putExtra("Addressid", address.getAddressID() + "");
                intent.putExtra("delivery",enDelivery);
                startActivity(intent);
                break;
            case R.id.invoice_info_rl:
                // The invoice screen receives the total, the loaded settings and the current
                // invoice.
                intent = new Intent(mContext, PlaceInvoiceActivity.class);
                intent.putExtra("totalPrice", totalPrice);
                intent.putExtra("settingModel", settingModel);
                intent.putExtra("fromInvoice", invoice);
                startActivity(intent);
                break;
            case R.id.balance_checkbox:
                // Both checkboxes route to checkState, so points and balance are always recomputed
                // together.
                checkState();
                break;
            case R.id.integral_checkbox:
                checkState();
                break;
        }
    }

    private void addOrder(final AddOrderModel addOrderModel){
        // The model is serialized with Gson and sent as an application/json body along with the
        // session key.
        Gson gson = new Gson();
        try {
            String json = gson.toJson(addOrderModel);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            ipService.addOrder(sessionKey, body).enqueue(new MyCallBack<CodeModel>() {
                @Override
                public void onSuc(Response<CodeModel> response) {
                    // On code 200, rValue is split on commas and its first part becomes OrderId;
                    // for example, "123,456" gives "123".
                    if (response.body().getCode()==200) {
                        DensityUtils.showToast(mContext, "下单成功");
                        String rValue=response.body().getRValue();
                        if (rValue!=null){
                            String[] strings=rValue.split(",");
                            if (strings!=null&&strings.length>0){
                                OrderId=strings[0];
                                // If an amount remains, the cashier screen opens with payPrice and
                                // OrderId. Otherwise a success BusEventPay is posted, and
                                // setPayResult, seeing isOpen false, opens the success screen.
                                if (isOpen) {
                                    Intent intent = new Intent(mContext, CashierDeskActivity2.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putDouble("payPrice", payPrice);
                                    bundle.putString("OrderId", OrderId);
                                    bundle.putString("PayType",PayTypeEnum.Order.getKey());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    BusEventPay busEventPay = new BusEventPay(PayStatusEnum.success.getKey());
                                    AppBus.getInstance().post(busEventPay);
                                }
                            }
                        }
                    } else {
                        // Any other code shows the server message and is rebroadcast as a
                        // ResponseCode, which setBalance handles for 303.
                        DensityUtils.showToast(mContext, response.body().getMsg());
                        AppBus.getInstance().post(new ResponseCode(response.body().getCode()));
                    }
                }

                @Override
                public void onFail(String err) {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            });
        } catch (Exception e) {
            DensityUtils.showToast(mContext,"操作失败");
        }
    }

    /**
     * Reads address, settingModel, invoice, deliveryType and enDelivery. Both callers catch any
     * exception and show a failure toast.
     */
    private AddOrderModel getParameter() throws Exception {
        AddOrderModel addOrderModel = new AddOrderModel();
        List<String> carList = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            carList.add(orderList.get(i).getCarid());
        }
        addOrderModel.carid = carList;
        addOrderModel.addressid = address.getAddressID();
        // A zero balance is sent as an empty string instead of "0.0"; the same rule applies to
        // usepoint below.
        addOrderModel.useaccount = balance == 0 ? "" : String.valueOf(balance);
        // Converts the yuan deduction back to points: integral 12 × PointBiLi 100 gives usepoint
        // 1200.
        int usepoint = (int) Math.floor(DoubleUtils.mul(integral, settingModel.getPointBiLi()));

        addOrderModel.usepoint = usepoint == 0 ? "" : String.valueOf(usepoint);
        addOrderModel.ordernote = remarks.getText().toString();
        // paymethod is 16 only when the balance box is checked and nothing is left to pay; every
        // other case sends 13.
        if(balanceCheckbox.isChecked()) {
            addOrderModel.paypassword = paypassword;
            if (isOpen == false) {
                addOrderModel.paymethod = 16;
            } else {
                addOrderModel.paymethod = 13;
            }
        }else{
            addOrderModel.paymethod = 13;
        }
        // Any chosen invoice sends its title, tax code and auto flag. Type 0 adds the general
        // content and amount, and type 1 adds the VAT content, amount, bank, account, registered
        // address and phone.
        if (invoice.getInvoiceType() != -1) {
            addOrderModel.needinvoice = "开发票";
            addOrderModel.isautovoice = invoice.isTax() ? "Y" : "N";
            addOrderModel.invoicetitle = invoice.getInvoiceVATCompanyName();
            addOrderModel.VInvoiceVATCode = invoice.getInvoiceVATCode();
            if (invoice.getInvoiceType() == 0) {
                addOrderModel.invoicetype = "普通发票";
                addOrderModel.putonginvoicecontent = invoice.getInvoiceVATContent();
                addOrderModel.putonginvoiceprice = String.valueOf(invoice.getInvoicePrice());
            } else if (invoice.getInvoiceType() == 1) {
                addOrderModel.invoicetype = "增值税发票";
                addOrderModel.vatinvoicecontent = invoice.getInvoiceVATContent();
                addOrderModel.vatinvoiceprice = String.valueOf(invoice.getInvoicePrice());
                addOrderModel.VInvoiceVATBank = invoice.getInvoiceVATBank();
                addOrderModel.VInvoiceVATBankAccount = invoice.getInvoiceVATBankAccount();
                addOrderModel.VInvoiceVATRegAddr = invoice.getInvoiceVATRegAddr();
                addOrderModel.VInvoiceVATRegTel = invoice.getInvoiceVATRegTel();
            }
        } else {
            addOrderModel.needinvoice = "不开发票";
        }
        // Carries the delivery time from setDelivery, or "" when none was chosen.
        addOrderModel.order1timevalue=time;
        // Maps the delivery label to a short method code plus that method's details. A label not
        // listed here leaves order1psmethod unset. check has already rejected an empty
        // deliveryType before this switch runs.
        switch (deliveryType){
            case "物流待定":
                addOrderModel.order1psmethod="wldd";
                break;
            case "指哪送哪":
                addOrderModel.order1psmethod="znsn";
                addOrderModel.order1znsnmobilevalue=enDelivery.getAddressTv();
                break;
            case "快递":
                addOrderModel.order1psmethod="kd";
                addOrderModel.order1kdvalue=enDelivery.getDelivery();
                break;
            case "客车":
                addOrderModel.order1psmethod="kc";
                addOrderModel.order1kckcvalue=enDelivery.getDelivery();
                break;
            case "帮我配货":
                addOrderModel.order1psmethod="bwps";
                addOrderModel.order1bwpstypevalue=enDelivery.getPsService();
                addOrderModel.order1bwpsmethodvalue=enDelivery.getPsTyep();
                // For this method, the province, city and area ids and the contact details come
                // from the delivery event's address.
                AddressDetailsModel model=enDelivery.getDeliveryAddress();
                addOrderModel.order1bwpsprovalue=model.getProid();
                addOrderModel.order1bwpscityvalue=model.getCityid();
                addOrderModel.order1bwpsareavalue=model.getAreaid();
                addOrderModel.order1bwpsdetailvalue=model.getAddress();
                addOrderModel.order1bwpspeplovalue=model.getName();
                addOrderModel.order1bwpsmobilevalue=model.getMobile();
                break;
            case "上门自提":
                addOrderModel.order1psmethod="smzt";
                break;
        }
        return addOrderModel;
    }


    /**
     * 支付时检测
     */
    private boolean check() {
        // The checks run in order: address, delivery, invoice, then pay password. The first
        // failure sets errorMsg and returns false. The address and delivery failures also offer a
        // dialog that opens the screen needed to fix them.
        if (address == null) {
            errorMsg = "请设置收货地址";
            new PromptDialogAlert(mContext, "您还没有设置收货地址", "去设置", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    Intent intent = new Intent(mContext, AddressManagerActivity.class);
                    intent.putExtra("Address", address);
                    intent.putExtra("CurrentType", AddressCodeEnum.Check.getKey());
                    startActivity(intent);
                }

                @Override
                public void alertCanncel() {

                }
            }).show();
            return false;
        }
        if (TextUtils.isEmpty(deliveryType)) {
            errorMsg = "请设置配送方式";
            new PromptDialogAlert(mContext, "您还没有选择配送方式", "去选择", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    Intent intent = new Intent(mContext, PlaceDeliveryActivity.class);
                    intent.putExtra("Addressid", address.getAddressID()+"");
                    intent.putExtra("deliveryType",deliveryType);
                    intent.putExtra("delivery",enDelivery);
                    startActivity(intent);
                }

                @Override
                public void alertCanncel() {

                }
            }).show();
            return false;
        }
        if (invoice == null) {
            errorMsg = "请设置发票信息";
            return false;
        }
        // Using the balance needs a pay password. The dialog's OK stores the password and places
        // the order directly, because the earlier checks have already passed.
        if (balanceCheckbox.isChecked() && TextUtils.isEmpty(paypassword)) {
            errorMsg = "请输入支付密码";
            new EditInfoDialogAlert2(mContext, "请输入支付密码", personInfo, new EditInfoDialogAlert2.DialogAlertOKListener() {
                @Override
                public void alertOk(String psw) {
                    paypassword = psw;
                    try {
                        AddOrderModel addOrderModel = getParameter();
                        addOrder(addOrderModel);
                    }catch (Exception e){
                        DensityUtils.showToast(mContext, "操作失败");
                    }
                }

                @Override
                public void alertCanncel() {
                    // Cancelling the dialog drops the balance payment and reprices the order.
                    balanceCheckbox.setChecked(false);
                    paypassword = null;
                    balance = 0;
                    setBottomPrice();
                }

                @Override
                public void alertBt() {
                    // The dialog's extra button opens the pay security screen.
                    Intent intent = new Intent(mContext, AccountPaySafeAtivity.class);
                    startActivity(intent);
                }
            },1).show();
            return false;
        }
        return true;
    }

    /**
     * 使用余额和积分
     */
    private void checkState() {
        // Until user info loads, both boxes are forced back to unchecked and nothing is priced.
        if (personInfo == null) {
            balanceCheckbox.setChecked(false);
            integralCheckbox.setChecked(false);
            return;
        }
        // Points are applied first, and the balance then covers what remains of totalPrice, not
        // counting tax.
        integral=integralCheckbox.isChecked()?integralMax:0;
        double ba=0;
        if (personInfo.getAccount()>=0) {
            // For example, totalPrice 250 minus 25 in points leaves 225. An account of 100 caps ba
            // at 100, and a negative account leaves ba at 0.
            ba = totalPrice-integral;
            if(!(personInfo.getAccount()>=ba))
                ba=personInfo.getAccount();
        }

        if(balanceCheckbox.isChecked()){
            balance=ba;
        }else{
            balance=0;
            paypassword=null;
        }
        if(balance<0) balance=0;
        if(ba<0) ba=0;
        // The label shows the usable amount next to the full account balance, which stays as
        // loaded.
        balanceTv.setText("本次可用" + DensityUtils.priceFormat(ba) + "元(共" + DensityUtils.priceFormat(personInfo.getAccount()) + "元)");

        // Repricing updates payPrice and isOpen, which getParameter and addOrder read when the
        // order is placed.
        setBottomPrice();
    }


}
