/*
 * Estimates freight to a chosen destination in one of two modes picked by a radio group. In
 * known-weight mode, check() parses the typed weight into weightStr. In unknown-weight mode, the
 * user drills through category levels fetched one parent at a time. When a level comes back empty
 * or fails, its parent id becomes lastPara; "add" then fetches that item into dataList, and
 * calculate() sums the checked items into weightStr. Submitting runs check() and then
 * getAreaPrice() for AreaId, which arrives as a BusEventCity on the AppBus.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.FreightAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCity;
import com.seltarix.app.model.AddressCityModel;
import com.seltarix.app.model.AreaPriceModel;
import com.seltarix.app.model.ChildTypeModel;
import com.seltarix.app.model.GetItemModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DoubleUtils;
import com.seltarix.app.view.OptionsViewDialog;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Response;

public class FreightActivity extends BaseActivity {

    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.freight_rg)
    RadioGroup freightRg;
    @BindView(R.id.procuct_weight)
    TextView procuctWeight;
    @BindView(R.id.unknown_weight_ll)
    LinearLayout unknownWeightLl;
    @BindView(R.id.parameter_ll)
    LinearLayout parameterLl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.all_check)
    CheckBox allCheck;
    @BindView(R.id.weight_et)
    EditText weightEt;
    @BindView(R.id.known_weight_ll)
    LinearLayout knownWeightLl;
    @BindView(R.id.freight_total)
    TextView freightTotal;
    @BindView(R.id.address_rg)
    RadioGroup addressRg;
    @BindView(R.id.checked_product_ll)
    LinearLayout checkedProductLl;
    @BindView(R.id.product_num)
    EditText productNum;
    private int freightType = 0;   //0为已知重量  1 为未知

    /**
     * Total weight, shown with a T suffix. In known-weight mode check() sets it; in unknown mode
     * calculate() sets it from the checked items. getAreaPrice() then reads it.
     */
    private double weightStr = 0;
    /**
     * Option list for each drill-down level, keyed by level number starting at 1. Row click
     * handlers read it at click time, so a row always offers the list last stored for its level.
     */
    public Map<Integer, List<ChildTypeModel>> paraData = new TreeMap<>();
    /**
     * lastPara holds the leaf category id once the drill-down ends, and is null while a deeper
     * level is pending. AreaId is the destination id. errorMsg carries check()'s reason for the
     * caller to toast. product_num is the quantity captured by check().
     */
    private String lastPara, AreaId,errorMsg,product_num;
    private ApiService ipService;
    private BaseApi api;
    /**
     * Items added in unknown mode. The adapter is refreshed with this list after each change.
     */
    private List<GetItemModel> dataList = new ArrayList<>();
    private FreightAdapter dataAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.freight);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Registering lets setCity receive city events; onDestroy undoes it.
        AppBus.getInstance().register(this);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Subscribe
    public void setCity(BusEventCity cityModel) {
        List<AddressCityModel> cityList = cityModel.getCity();
        if (cityList != null && cityList.size() >= 3) {
            AreaId = "" + cityList.get(2).getCityID();
            String addressValue = cityList.get(0).getCityName() + cityList.get(1).getCityName()
                    + cityList.get(2).getCityName();
            address.setText(addressValue);
        }
    }

    private void setView() {
        // Switching mode resets totals, inputs and selector rows through setDefault. Unknown mode
        // also clears paraData and starts the drill-down at level 1 under parent "0".
        freightRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.known_weight:
                        freightType = 0;
                        knownWeightLl.setVisibility(View.VISIBLE);
                        unknownWeightLl.setVisibility(View.GONE);
                        checkedProductLl.setVisibility(View.GONE);
                        setDefault();
                        break;
                    case R.id.unknown_weight:
                        freightType = 1;
                        dataList.clear();
                        paraData.clear();
                        knownWeightLl.setVisibility(View.GONE);
                        unknownWeightLl.setVisibility(View.VISIBLE);
                        setDefault();
                        getParameterData(1, "0");
                        break;
                }
            }
        });

        // The list never scrolls by itself and takes no part in nested scrolling, so vertical
        // drags are left to its parents.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        dataAdapter = new FreightAdapter(mContext, dataList);
        recyclerView.setAdapter(dataAdapter);
        // Ticking one item keeps the select-all box in step (checked only when every item is
        // chosen) and recomputes the total weight.
        dataAdapter.setCheckInterface(new FreightAdapter.CheckInterface() {
            @Override
            public void checkChild(int position, boolean isChecked) {
                dataList.get(position).setChoosed(isChecked);
                if (isAllCheck()) {
                    allCheck.setChecked(true);
                } else {
                    allCheck.setChecked(false);
                }
                calculate();
            }
        });
    }

    /**
     * 重置默认加载
     */
    private void setDefault() {
        // Clearing lastPara means "add" is refused until a new leaf is reached. The adapter is
        // refreshed with the emptied list.
        weightStr = 0;
        weightEt.setText("");
        procuctWeight.setText("总重量：0T");
        allCheck.setChecked(false);
        parameterLl.removeAllViews();
        productNum.setText("");
        product_num = "";
        lastPara = null;
        dataList.clear();
        if (null != dataAdapter) {
            dataAdapter.updateList(dataList);
        }
        freightTotal.setText("运费约为：0元");
    }

    /**
     * 计算运费
     */
    private void getAreaPrice() {
        // A null body or a false rcode leaves the shown total unchanged and shows no message.
        ipService.getAreaPrice(AreaId).enqueue(new MyCallBack<AreaPriceModel>() {
            @Override
            public void onSuc(Response<AreaPriceModel> response) {
                AreaPriceModel priceModel = response.body();
                if (priceModel != null && priceModel.isRcode()) {
                    // Freight is mileage × price × weight, rounded half-up to two places. For
                    // example, mileage 12.5 and price 0.8 give 10.0, and 10.0 × 3.333 T gives
                    // 33.33.
                    double freightPrice = DoubleUtils.mul(priceModel.getMileage(), priceModel.getPrice());
                    double priceStr = DoubleUtils.mul(freightPrice, weightStr);//总运费
                    double enoughStr = DoubleUtils.round(priceStr, 2, BigDecimal.ROUND_HALF_UP);
                    freightTotal.setText("运费约为：" + DensityUtils.priceFormat(enoughStr));
                }
            }

            @Override
            public void onFail(String errorMsg) {
                DensityUtils.showToast(mContext, errorMsg);
            }
        });
    }

    /**
     * 获得货物属性列表
     * type 第几列  ParentID参数
     */
    private void getParameterData(final int type, final String ParentID) {
        // A non-empty reply stores the list and adds a selector row for this level. An empty reply
        // marks ParentID as the leaf in lastPara, and a failed call is treated the same way.
        ipService.getChildType(ParentID).enqueue(new MyListCallBack<ChildTypeModel>() {
            @Override
            public void onSuc(Response<List<ChildTypeModel>> response) {
                if (response.body().size() > 0) {
                    paraData.put(type, response.body());
                    setParameterView(response.body(), type);
                } else {
                    lastPara = ParentID;
                }
            }

            @Override
            public void onFail(String errorMsg) {
                lastPara = ParentID;
            }
        });
    }


    private void setParameterView(final List<ChildTypeModel> paraList, final int type) {
        // The row label is "选择" plus the first entry's getSelect1() with its first character
        // dropped.
        final ChildTypeModel typeModel = paraList.get(0);
        View parameterView = View.inflate(mContext, R.layout.activity_freight_parameter, null);
        final TextView parameterName = parameterView.findViewById(R.id.parameter_name);
        String string = typeModel.getSelect1();
        String select_str = string.substring(1, string.length());
        parameterName.setText("选择" + select_str);
        parameterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read again from paraData rather than from the captured parameter.
                // The fast-click check then drops a second tap that comes too soon.
                List<ChildTypeModel> paraList = paraData.get(type);
                List<String> optionsListItems = new ArrayList<>();
                for (ChildTypeModel model : paraList) {
                    optionsListItems.add(model.getCategoryName());
                }
                if (DensityUtils.isFastDoubleClick()) {
                    //防止过快点击
                    return;
                }
                setDialog(type, optionsListItems, paraList, parameterName);
            }
        });
        // Rows are appended as levels arrive. setDialog treats the row at index type as the first
        // row of a deeper level.
        parameterLl.addView(parameterView);
    }

    private void setDialog(final int type, final List<String> optionsListItems, final List<ChildTypeModel> paraList, final TextView parameterName) {
        // The dialog title is built the same way as the row label.
        ChildTypeModel typeModell = paraList.get(0);
        String cc = typeModell.getSelect1();
        String goodDes = cc.substring(1, cc.length());
        OptionsViewDialog optionsViewDialog = new OptionsViewDialog(mContext, "选择" + goodDes, optionsListItems, new OptionsViewDialog.OptionsListener() {
            @Override
            public void alertSubmit(Object content, int childIndex) {
                // Choosing at level type drops every row after it. The loop runs childCount − type
                // times and always removes index type, so with 4 rows and type 2 it removes twice
                // and leaves 2 rows.
                int viewNumber = parameterLl.getChildCount();
                if (viewNumber != type) {    //前面的不需要移除，需要后面多出来的
                    if (viewNumber >= (type + 1)) {
                        if (parameterLl != null) {
                            for (int j = type; j < viewNumber; j++) {
                                //重新设置其他类型
                                parameterLl.removeViewAt(type);
                            }
                        }
                    }
                }
                parameterName.setText((String) content);
                // lastPara is cleared because the new choice may have deeper levels. The next
                // fetch sets it again if the chosen category turns out to be a leaf.
                lastPara = null;

                ChildTypeModel childModel = paraList.get(childIndex);
                // The chosen entry's CategoryID becomes the parent of the next level.
                getParameterData((type + 1), String.valueOf(childModel.getCategoryID()));
            }

            @Override
            public void alertCanncel() {

            }
        });
        optionsViewDialog.show();
    }

    /**
     * 根据所选参数获取货物
     */
    private void getItem() {
        // lastPara is the leaf id here, and check() captured product_num just before this call.
        ipService.getItem(lastPara).enqueue(new MyCallBack<GetItemModel>() {
            @Override
            public void onSuc(Response<GetItemModel> response) {
                GetItemModel model = response.body();
                if (null != model && model.isRcode()) {
                    // This local holds the index of the first comma in getLevel(); it is not the
                    // mode field of the same name.
                    int freightType = model.getLevel().indexOf(",");
                    // The text before the first comma gives the title. For "a-Steel", the part
                    // after the first dash, "Steel", becomes the title. With no comma, the level
                    // text is not reformatted.
                    String title = freightType >= 0 ? model.getLevel().substring(0, freightType) : "";
                    if (!TextUtils.isEmpty(title)) {
                        String targetStr[] = title.split("-");
                        if (targetStr.length >= 2) {
                            model.setTitle(targetStr[1]);
                        }
                        String targetStrr = model.getLevel().substring(freightType + 1, model.getLevel().length());
                        String[] targetStrrs = targetStrr.split(",");
                        String cc = "";
                        // Each later comma-separated part, such as "1Length-6m", becomes
                        // "Length:6m<br/>", dropping the character before the name. Parts without
                        // a dash are skipped, and the quantity line is appended last.
                        for (String abc : targetStrrs) {
                            int site = abc.indexOf("-");
                            String[] aa = abc.split("-");
                            if (aa.length >= 2) {
                                String a = abc.substring(1, site);
                                String b = abc.substring(site + 1, abc.length());
                                cc = cc + a + ":" + b;
                                cc = cc + "<br/>";
                            }
                        }
                        model.setLevel(cc + "数量:" + product_num);
                    }
                    model.setProductNum(product_num);
                    dataList.add(model);
                    checkedProductLl.setVisibility(View.VISIBLE);
                    if (null != dataAdapter) {
                        dataAdapter.updateList(dataList);
                    }
                }else {
                    DensityUtils.showToast(mContext, "请重新选择");
                }
                // Whether or not an item was added, the selector rows are rebuilt from level 1 for
                // the next item. onFail leaves the rows as they are.
                parameterLl.removeAllViews();
                getParameterData(1, "0");
            }

            @Override
            public void onFail(String errorMsg) {
                DensityUtils.showToast(mContext, errorMsg);
            }
        });
    }

    /**
     * 是否全部选中
     */
    private boolean isAllCheck() {
        // Also returns true for an empty list.
        for (GetItemModel goods : dataList) {
            if (!goods.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按全选框状态全选或全不选
     */
    private void doCheckAll() {
        // When the click is handled, the box already shows its toggled state, and that state is
        // copied to every item.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setChoosed(allCheck.isChecked());
        }
        if (null != dataAdapter) {
            dataAdapter.notifyDataSetChanged();
        }
        calculate();
    }

    private void calculate() {
        // The total is recomputed from scratch on each call, so unchecked or removed items drop
        // out.
        weightStr = 0;
        for (int i = 0; i < dataList.size(); i++) {
            GetItemModel commodity = dataList.get(i);
            if (commodity.isChoosed()) {
                // Each checked item adds titleM × the quantity it was added with, both parsed as
                // doubles. Example: 0.4 × 5 = 2.0. The sum is rounded half-up to 2 places.
                try {
                    double cc = DoubleUtils.mul(Double.parseDouble(commodity.getTitleM()), Double.parseDouble(commodity.getProductNum()));
                    weightStr = weightStr + cc;
                } catch (NumberFormatException | NullPointerException e) {
                    // An item whose weight or quantity is not a number adds nothing.
                }
            }
        }
        weightStr = DoubleUtils.round(weightStr, 2, BigDecimal.ROUND_HALF_UP);
        procuctWeight.setText("总重量：" + String.valueOf(weightStr) + "T");
    }

    @OnClick({R.id.top_back,R.id.address, R.id.freight_add, R.id.all_check, R.id.procuct_clear, R.id.freight_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.address:
                startActivity(new Intent(mContext, AddressProvinceActivity.class));
                break;
            case R.id.freight_add:
                // Adding needs a reached leaf first and then must pass check(), which also
                // captures the quantity.
                if (!TextUtils.isEmpty(lastPara)) {
                    if(check()) {
                        getItem();
                    }else {
                        DensityUtils.showToast(mContext, errorMsg);
                    }
                } else {
                    DensityUtils.showToast(mContext, "请继续选择");
                }
                break;
            case R.id.freight_submit:
                if (check()) {
                    // In unknown mode a zero total means no checked item with a usable weight, so
                    // no price is requested.
                    if(freightType == 1 && weightStr == 0)   {
                        DensityUtils.showToast(mContext, "请选择要估算运费的货物");
                        return;
                    }
                    getAreaPrice();
                }else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
            case R.id.all_check:
                if (dataList.size() > 0) {
                    doCheckAll();
                }
                break;
            case R.id.procuct_clear:
                // Clears the added items and totals but keeps the selector rows and lastPara, so
                // the same leaf can be added again.
                weightStr = 0;
                dataList.clear();
                if (null != dataAdapter) {
                    dataAdapter.updateList(dataList);
                }
                freightTotal.setText("运费约为：0元");
                procuctWeight.setText("总重量：0T");
                allCheck.setChecked(false);
                checkedProductLl.setVisibility(View.GONE);
                break;
        }
    }

    private boolean check() {
        // Checks run in order, destination first and then the mode's inputs; the first failure
        // sets errorMsg and stops.
        if (TextUtils.isEmpty(AreaId)) {
            errorMsg = "请选择配送省市";
            return  false;
        } else {
            if (freightType == 0) {
                String weight = weightEt.getText().toString();
                if (TextUtils.isEmpty(weight)) {
                    errorMsg = "请填写货物自重";
                    weightEt.requestFocus();
                    return false;
                } else {
                    try {
                        // This parse is what sets weightStr for the known-weight price.
                        weightStr = Double.parseDouble(weight);
                    } catch (NumberFormatException e) {
                        errorMsg = "请填写货物自重";
                        weightEt.requestFocus();
                        return false;
                    }
                }
            } else if(freightType == 1){
                product_num = productNum.getText().toString();
                if(TextUtils.isEmpty(product_num)){
                    errorMsg = "请填写货物数量或长度";
                    productNum.requestFocus();
                    return false;
                }else {
                    // So in unknown mode, submit also needs a quantity and a reached leaf, even
                    // when items are already added.
                    if(TextUtils.isEmpty(lastPara)){
                        errorMsg = "请继续选择货物";
                        return false;
                    }
                }
            }
        }
       return true;
    }
}
