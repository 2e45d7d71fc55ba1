/*
 * Shows the signed-in user's profile screen: avatar, name, level, balance, points, total spending,
 * and badges counting orders and inquiries. Once the view exists and the fragment is visible,
 * LazyLoad reads the cached Person, takes its session key and checks it with getValidLogin. A
 * valid session fans out into getUserData, getTotalExpenses and getInquiryCount, and getUserData
 * then chains getLevelName and the order-count requests. Clicks also pass through getValidLogin,
 * carrying a tag that openView maps to an activity; a rejected or failed check posts
 * BusEventLoginOut instead. Bus events refresh parts of the screen, and the isPrepared flag keeps
 * late network callbacks away from views that have been unbound.
 */
package com.seltarix.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.seltarix.app.R;
import com.seltarix.app.activity.AccountBalanceActivity;
import com.seltarix.app.activity.AccountIntegralActivity;
import com.seltarix.app.activity.CustomerCenterActivity;
import com.seltarix.app.activity.MainActivity;
import com.seltarix.app.activity.MyCareActivity;
import com.seltarix.app.activity.MyCommentActivity;
import com.seltarix.app.activity.MyDataActivity;
import com.seltarix.app.activity.OrderListActivity;
import com.seltarix.app.activity.ProductExchangeActivity;
import com.seltarix.app.activity.SettingActivity;
import com.seltarix.app.activity.ShoppingSheetActivity;
import com.seltarix.app.base.LazyLoadFragment;
import com.seltarix.app.enums.OrderStateEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCancel;
import com.seltarix.app.listener.BusEventHead;
import com.seltarix.app.listener.BusEventLogin;
import com.seltarix.app.listener.BusEventLoginOut;
import com.seltarix.app.listener.BusEventOrderState;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.OrderListModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DoubleUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.utils.GlideCircleTransform;
import com.seltarix.app.utils.ImageLoderUtils;
import com.squareup.otto.Subscribe;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loading is gated by isPrepared together with the inherited isVisible flag, so data is fetched
 * only when the view exists and the fragment is shown.
 */
public class PersonalFragment extends LazyLoadFragment {

    @BindView(R.id.personal_head)
    ImageView personalHead;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_level)
    TextView personalLevel;
    @BindView(R.id.my_consume)
    TextView myConsume;
    @BindView(R.id.my_integral)
    TextView myIntegral;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.created_num)
    TextView createdNum;
    @BindView(R.id.paied_num)
    TextView paiedNum;
    @BindView(R.id.receipted_num)
    TextView receiptedNum;
    @BindView(R.id.waitReply_num)
    TextView waitReplyNum;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views
     * must not be touched after that release.
     */
    Unbinder unbinder;
    /**
     * The Retrofit service built from this is created again on each onCreateView and is shared by
     * every request below.
     */
    private BaseApi api;
    private ApiService ipService;
    /**
     * Set to true in onCreateView and to false in onDestroyView; each callback checks it because a
     * response can arrive after the view is gone.
     */
    private boolean isPrepared;// 标志位，标志已经初始化完成
    /**
     * Filled by the cast in onAttach, so the fragment only works inside MainActivity; any other
     * host throws ClassCastException there.
     */
    public MainActivity activity;
    private Person user;

    /**
     * Sent with every request. It starts empty and is replaced only when a non-null user is found,
     * so a null user keeps the previous key.
     */
    private String sessionKey = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_layout2, null);
        unbinder = ButterKnife.bind(this, view);
        // Each registration here is matched in onDestroyView, which unregisters only while
        // isPrepared is still true.
        AppBus.getInstance().register(this);

        // Must be set before LazyLoad runs, because LazyLoad returns early while this flag is
        // false.
        isPrepared = true;
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);

        // Called here as well, so a fragment that is already visible when its view is created
        // loads at once.
        LazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;

        // Kept so the inquiry button can switch the host's bottom tab. It may be null, and the
        // click handler checks for that.
        feeGroup = activity.getfeeGroup();
    }

    /**
     * Stores the new user and key but starts no reload; the next request simply uses the new key.
     */
    @Subscribe
    public void setUpdate(BusEventLogin busEventLogin) {
        user = busEventLogin.getUser();

        if (user != null) {
            sessionKey = user.getSessionKey();
        }
    }

    /**
     * Only pay_state 1 does anything. It refreshes the unpaid count with type 2, so no chaining
     * follows, and the user data with type 1, which skips the level and order-count chain.
     */
    @Subscribe
    public void setUpdateNum(BusEventPay busEventPay) {
        if (isPrepared && isVisible) {
            if (busEventPay != null) {
                if (busEventPay.getPay_state() == 1) {
                    getOrderNum(2, "1");
                    getUserData(1);
                }
            }
        }
    }

    /**
     * Cancel refreshes the state "1" count and Deliveried refreshes the state "3" count; every
     * other state is ignored.
     */
    @Subscribe
    public void setOrderState(BusEventOrderState busEventOrderState) {
        if (isPrepared && isVisible) {
            if (OrderStateEnum.Cancel.getKey().equals(busEventOrderState.getStateEnum())) {
                getOrderNum(2, "1");
            } else if (OrderStateEnum.Deliveried.getKey().equals(busEventOrderState.getStateEnum())) {
                getOrderNum(2, "3");
            }
        }
    }

    /**
     * State 2 refreshes only balance and points through getUserData(1). Any other state refreshes
     * the unpaid count.
     */
    @Subscribe
    public void setPayBack(BusEventCancel busEventCancel) {
        if (isPrepared && isVisible) {
            if (busEventCancel.getState() == 2) {
                getUserData(1);
            } else {
                getOrderNum(2, "1");
            }

        }
    }

    /**
     * Reads the "user" entry from the "cache_data" store; callers check the result for null.
     */
    public Person InitUserPrefer() {
        FileUtils fileUtils = new FileUtils(activity, "cache_data");
        return fileUtils.getDataModel("user", Person.class);
    }

    /**
     * Loads the local image file given by the event, center-crops it, then makes it circular.
     * Unlike the network callbacks, this does not check isPrepared first.
     */
    @Subscribe
    public void setHead(BusEventHead busEventHead) {
        File file = new File(busEventHead.getHead());
        Glide.with(activity)
                .load(file)
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .transform(new CenterCrop(activity), new GlideCircleTransform(activity))
                .into(personalHead);
    }

    /**
     * Re-reads the cached user on every run, so a session key saved since the last load is picked
     * up before the check.
     */
    @Override
    protected void LazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        user = InitUserPrefer();
        if (user != null) {
            sessionKey = user.getSessionKey();
        }
        setData();
    }

    /**
     * The empty tag makes getValidLogin refresh the whole screen instead of opening another
     * screen.
     */
    private void setData() {
        getValidLogin("");
    }

    /**
     * Used both for refresh and for navigation. An empty open tag refreshes the data, and any
     * other tag goes to openView. A non-200 code or a failure posts a logout event with a null
     * user.
     */
    private void getValidLogin(final String open) {
        Call<CodeModel> call = ipService.getValidLogin(sessionKey);
        call.enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    //设置User数据
                    if (!TextUtils.isEmpty(open)) {
                        openView(open);
                    } else {
                        // These three requests run independently, so they can finish in any order.
                        getUserData(0);
                        getTotalExpenses();
                        getInquiryCount("8");
                    }
                } else {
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

    /**
     * Type 0 also loads the level name and starts the chained order counts; type 1 updates only
     * the avatar, name, balance and points, as after a payment.
     */
    private void getUserData(int type) {
        Call<PersonInfo> call = ipService.getUesrInfo(sessionKey);
        call.enqueue(new MyCallBack<PersonInfo>() {
            @Override
            public void onSuc(Response<PersonInfo> response) {
                if (!isPrepared) {
                    return;
                }
                // Kept in a field because getLevelName reads the level id from it, so getLevelName
                // must run only after this assignment.
                personInfo = response.body();
                if (personInfo != null) {
                    ImageLoderUtils.setCircleImage(activity, personInfo.getUserPhoto(), R.drawable.ic_default_head, personalHead);
                    personalName.setText(!TextUtils.isEmpty(personInfo.getUserName()) ? personInfo.getUserName() : "");
                    // The balance gets a currency-sign prefix; points are formatted with the same
                    // price formatter but have no prefix.
                    myBalance.setText("\uFFE5" + DoubleUtils.priceFormat(personInfo.getAccount()));
                    myIntegral.setText(DoubleUtils.priceFormat(personInfo.getIntegral()));
                    if (type != 1) {
                        getLevelName();
                        getOrderNum(1, "1");
                    }
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void getTotalExpenses() {
        Call<CodeModel> call = ipService.getTotalExpenses(sessionKey, "");
        call.enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (!isPrepared) {
                    return;
                }
                // The label is reset to "0" first, so a non-200 code still leaves "0" showing.
                // With code 200, the returned value is parsed as a double and formatted.
                double money = 0;
                myConsume.setText("0");
                if (response.body().getCode() == 200) {
                    money = Double.parseDouble(response.body().getRValue());
                    myConsume.setText(DoubleUtils.priceFormat(money));
                }
            }

            @Override
            public void onFail(String error) {
                if (!isPrepared) {
                    return;
                }
                myConsume.setText("0");
            }
        });
    }

    private void getLevelName() {
        // The session key is read from sessionKey, so user may be null here.
        Call<String> call = ipService.getLevelName(sessionKey, personInfo.getUserLevelID() + "");
        call.enqueue(new MyCallBack<String>() {
            @Override
            public void onSuc(Response<String> response) {
                if (!isPrepared) {
                    return;
                }
                // Removes every double-quote character from the body, so a body of "\"Gold\"" is
                // shown as Gold.
                personalLevel.setText(response.body().replace("\"", ""));
            }

            @Override
            public void onFail(String errorMsg) {
                if (!isPrepared) {
                    return;
                }
                // On failure, a fixed default level text is shown.
                personalLevel.setText("普通");
            }
        });
    }

    /**
     * getValidLogin calls this with "8" as the end state; the returned value is the count shown on
     * the badge.
     */
    private void getInquiryCount(String endState) {
        Call<CodeModel> call = ipService.getInquiryCount(sessionKey, endState);
        call.enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                final String data = response.body().getRValue();
                if (activity != null && isPrepared) {
                    // The view changes are posted through runOnUiThread here, while the other
                    // callbacks set their views directly.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The badge is shown only for a non-zero count. An empty or zero value
                            // hides it, and a non-numeric value throws
                            // NumberFormatException.
                            if (!TextUtils.isEmpty(data) && Integer.parseInt(data) != 0) {
                                waitReplyNum.setVisibility(View.VISIBLE);
                                waitReplyNum.setText(data);
                            } else {
                                waitReplyNum.setVisibility(View.GONE);
                            }
                        }
                    });
                }

            }

            @Override
            public void onFail(String error) {
                if (activity != null && isPrepared) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            waitReplyNum.setVisibility(View.GONE);
                        }
                    });
                }

            }
        });
    }

    /**
     * The last totals received for order states "1", "2" and "3". They are written only in
     * successful callbacks.
     */
    private int created = 0;
    private int paied = 0;
    private int receipted = 0;

    /**
     * Shows response.body().getTotalNum() for the given state. Type 1 chains the states one after
     * another: getOrderNum(1, "1") issues "1", then "2", then "3". Any other type updates only the
     * state it was given, so getOrderNum(2, "1") makes one request.
     */
    private void getOrderNum(final int type, final String state) {
        Call<OrderListModel> call = ipService.getOrderList(sessionKey, state, "", 1, 1);
        call.enqueue(new MyCallBack<OrderListModel>() {
            @Override
            public void onSuc(Response<OrderListModel> response) {
                if (!isPrepared) {
                    return;
                }
                switch (state) {
                    case "1":
                        created = response.body().getTotalNum();
                        // A count of 0 hides the badge; any other value is shown as text, for
                        // example 5 shows "5".
                        if (created != 0) {
                            createdNum.setVisibility(View.VISIBLE);
                            createdNum.setText(created + "");
                        } else {
                            createdNum.setVisibility(View.GONE);
                        }
                        if (type == 1) {
                            getOrderNum(type, "2");
                        }
                        break;
                    case "2":
                        paied = response.body().getTotalNum();
                        if (paied != 0) {
                            paiedNum.setVisibility(View.VISIBLE);
                            paiedNum.setText(paied + "");
                        } else {
                            paiedNum.setVisibility(View.GONE);
                        }
                        if (type == 1) {
                            getOrderNum(type, "3");
                        }
                        break;
                    case "3":
                        receipted = response.body().getTotalNum();
                        if (receipted != 0) {
                            receiptedNum.setVisibility(View.VISIBLE);
                            receiptedNum.setText(receipted + "");
                        } else {
                            receiptedNum.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isPrepared being true means onCreateView registered this fragment, so unregistering
        // stays paired with that registration.
        if (isPrepared) {
            AppBus.getInstance().unregister(this);
        }
        // Cleared before unbinding, so any callback still pending returns early instead of writing
        // to released views.
        isPrepared = false;
        unbinder.unbind();
    }

    /**
     * The latest body returned by getUserData. It stays null until the first successful response.
     */
    private PersonInfo personInfo;

    private RadioGroup feeGroup;


    /**
     * Maps each tag from getValidLogin to an activity. "unpaid", "delivery" and "received" open
     * the order list with State extras 1, 2 and 3, and "OrderList" opens it with no extra. Unknown
     * tags do nothing.
     */
    private void openView(String open) {
        switch (open) {
            case "Account":
                startActivity(new Intent(activity, AccountBalanceActivity.class));
                break;
            case "Integral":
                startActivity(new Intent(activity, AccountIntegralActivity.class));
                break;
            case "Sheet":
                startActivity(new Intent(activity, ShoppingSheetActivity.class));
                break;
            case "MyData":
                startActivity(new Intent(activity, MyDataActivity.class));
                break;
            case "MyCare":
                startActivity(new Intent(activity, MyCareActivity.class));
                break;
            case "Customer":
                startActivity(new Intent(activity, CustomerCenterActivity.class));
                break;
            case "Setting":
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case "unpaid":
                Intent intent = new Intent(activity, OrderListActivity.class);
                intent.putExtra("State", 1);
                startActivity(intent);
                break;
            case "OrderList":
                startActivity(new Intent(activity, OrderListActivity.class));
                break;
            case "delivery":
                Intent intent1 = new Intent(activity, OrderListActivity.class);
                intent1.putExtra("State", 2);
                startActivity(intent1);
                break;
            case "received":
                Intent intent2 = new Intent(activity, OrderListActivity.class);
                intent2.putExtra("State", 3);
                startActivity(intent2);
                break;
            case "evaluate":
                startActivity(new Intent(activity, MyCommentActivity.class));
                break;
            case "exchange":
                startActivity(new Intent(activity, ProductExchangeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Most clicks go through getValidLogin with a tag, so each screen opens only after the session
     * check succeeds. The waybill click only shows a fixed toast. The inquiry click skips the
     * check and switches the host's bottom tab by checking bottom_assemble.
     */
    @OnClick({R.id.my_data, R.id.my_care,
            R.id.personal_setting, R.id.my_integral_ll, R.id.my_balance_ll, R.id.my_consume_ll, R.id.customer,
            R.id.all_order, R.id.personal_order_unpaid, R.id.personal_order_delivery, R.id.personal_order_received,
            R.id.personal_order_exchange, R.id.personal_order_evaluate, R.id.my_inquiry_all,
            R.id.my_waybill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_waybill:
                DensityUtils.showToast(activity, "敬请期待");
                break;
            case R.id.my_inquiry_all:
                if (activity != null) {
                    if (feeGroup != null) {
                        feeGroup.check(R.id.bottom_assemble);
                    }
                }
                break;
            case R.id.personal_order_evaluate:
                getValidLogin("evaluate");
                break;
            case R.id.all_order:
                getValidLogin("OrderList");
                break;
            case R.id.personal_order_exchange:
                getValidLogin("exchange");
                break;
            case R.id.personal_order_unpaid:
                getValidLogin("unpaid");
                break;
            case R.id.personal_order_delivery:
                getValidLogin("delivery");
                break;
            case R.id.personal_order_received:
                getValidLogin("received");
                break;
            case R.id.my_consume_ll:
                getValidLogin("Sheet");
                break;
            case R.id.my_data:
                getValidLogin("MyData");
                break;
            case R.id.my_care:
                getValidLogin("MyCare");
                break;
            case R.id.customer:
                getValidLogin("Customer");
                break;

            case R.id.personal_setting:
                getValidLogin("Setting");
                break;
            case R.id.my_balance_ll:
                getValidLogin("Account");
                break;
            case R.id.my_integral_ll:
                getValidLogin("Integral");
                break;
            default:
                break;
        }
    }
    
}
