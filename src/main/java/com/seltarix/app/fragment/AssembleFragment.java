/*
 * Drives a product-assembly screen that checks the cached session, loads the assemblable types and
 * then walks a chain of parameter levels, where each choice requests the next level until the
 * server returns none. When the chain ends, it fetches every accessory slot of the current type on
 * a background task and keeps the first candidate of each non-empty slot. Price, points and supply
 * days are then recomputed from those accessories. Otto bus events carry choices made on other
 * screens: a new type restarts the chain, and an accessory event replaces one slot. The collected
 * category ids and accessory item ids are sent when adding to the cart or paying. The isPrepared
 * flag is true only between onCreateView and onDestroyView, and async callbacks check it before
 * touching views.
 */
package com.seltarix.app.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.activity.AssembleItemActivity;
import com.seltarix.app.activity.PlaceOrderActivity;
import com.seltarix.app.adapter.AssembleAdapter;
import com.seltarix.app.adapter.AssembleParItemAdapter;
import com.seltarix.app.base.LazyLoadFragment;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventAccessories;
import com.seltarix.app.listener.BusEventLoginOut;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.DiyTypeAccessoriesModel;
import com.seltarix.app.model.DiyTypeModel;
import com.seltarix.app.model.DiyTypeParameterModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.utils.ImageLoderUtils;
import com.seltarix.app.view.GridViewForScrollView;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PlusReduceMedicinesView;
import com.seltarix.app.view.WaitingDialog;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Response;

public class AssembleFragment extends LazyLoadFragment {
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_topRl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.parameter_ll)
    LinearLayout parameterLl;
    @BindView(R.id.item_content)
    TextView itemContent;
    @BindView(R.id.item_accessories)
    TextView itemAccessories;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_num)
    PlusReduceMedicinesView tvNum;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.period)
    TextView period;
    @BindView(R.id.bottom1_ll)
    LinearLayout bottom1Ll;
    @BindView(R.id.bottom2_ll)
    LinearLayout bottom2Ll;
    Unbinder unbinder;
    /**
     * Set in onCreateView and cleared in onDestroyView; LazyLoad, bus handlers and most callbacks
     * return early while it is false.
     */
    private boolean isPrepared;
    private LoadingLayout vLoading;
    private WaitingDialog waitingDialog;
    private BaseApi api;
    private ApiService ipService;
    /**
     * Holds the types from getDiyType, with the first as the default; the whole list is handed to
     * the type picker.
     */
    private List<DiyTypeModel> topTypeList = new ArrayList<>();
    private DiyTypeModel typeModel;
    /**
     * Holds the chosen accessory for each non-empty slot, in slot order; updateTop sums totals
     * from this list and bus events replace entries by index.
     */
    private List<DiyTypeAccessoriesModel> accessList = new ArrayList<>();
    /**
     * Keys are taken from accessList.size() at insertion, so each key equals the position of its
     * slot in accessList and maps to all candidates for that slot.
     */
    private Map<Integer, List<DiyTypeAccessoriesModel>> accessDefList = new TreeMap<>();
    /**
     * Static, so it is shared by every instance; it is read in ascending key order for the
     * parameter summary, and entries above a re-chosen level are removed by level number.
     */
    public static Map<Integer, DiyTypeParameterModel> parameter2 = new TreeMap<>();
    /**
     * Is rebuilt from parameter2 only when the parameter chain ends; checkButton refuses to
     * continue while it is empty.
     */
    private ArrayList<Integer> parameterArray = new ArrayList<>();
    /**
     * Holds the item ids of accessList and is rebuilt on each updateTop call; it is sent to
     * getAddCar.
     */
    private ArrayList<Integer> accessories = new ArrayList<>();
    private AssembleAdapter dataAdapter;
    private String sessionKey = "";
    /**
     * Multiplies the summed price in updateTop and is sent as the quantity to getAddCar.
     */
    private int totalCount = 1;
    private int periodNum = 0;
    private double totalPrice = 0;
    private double totalPoint = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assemble_layout, null);
        unbinder = ButterKnife.bind(this, view);
        isPrepared = true;
        topBack.setVisibility(View.GONE);
        headTips.setText("组装大师");
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Is unregistered in onDestroyView only while isPrepared is true, which pairs each
        // registration with a single unregister.
        AppBus.getInstance().register(this);
        // Also called here because the fragment may already be visible; LazyLoad does nothing
        // otherwise.
        LazyLoad();
        return view;
    }

    @Override
    protected void LazyLoad() {
        // Runs only after the views are bound and while the fragment is visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        topTypeList.clear();
        setDefault();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        vLoading = LoadingLayout.wrap(scrollview);
        vLoading.showLoading();
        waitingDialog = new WaitingDialog(getActivity(), "加载中");
        // Disabling vertical scrolling lets the list lay out in full inside the ScrollView, which
        // does the scrolling.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Without a cached user nothing is requested, so no data load starts.
        Person userInfor = InitUserPrefer();
        if (null != userInfor) {
            sessionKey = userInfor.getSessionKey();
            getValidLogin();
        }
    }

    /**
     * A response code of 200 moves on to getData; any other code, or a failed call, posts a
     * BusEventLoginOut carrying null.
     */
    private void getValidLogin() {
        ipService.getValidLogin(sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> result) {
                if (result.body().getCode() == 200) {
                    getData();
                } else {
                    BusEventLoginOut event=new BusEventLoginOut(null);
                    AppBus.getInstance().post(event);
                }
            }

            @Override
            public void onFail(String msg) {
                BusEventLoginOut event=new BusEventLoginOut(null);
                AppBus.getInstance().post(event);
            }
        });
    }

    /**
     * Reads the Person stored under "user" in "cache_data"; a null result makes LazyLoad skip
     * loading.
     */
    public Person InitUserPrefer() {
        FileUtils spUtils = new FileUtils(getActivity(), "cache_data");
        return spUtils.getDataModel("user", Person.class);
    }

    /**
     * Resets every selection collection and the summary texts; it runs before the chain is
     * restarted so stale levels and accessories don't mix with new ones.
     */
    private void setDefault() {
        parameter2.clear();
        accessDefList.clear();
        accessList.clear();
        parameterArray.clear();
        accessories.clear();
        if (parameterLl != null) {
            parameterLl.removeAllViews();
        }
        itemContent.setText("");
        itemAccessories.setText("");
        totalMoney.setText("总计: ¥0.0");
        integral.setText("积分: 0");
        period.setText("供货期: 0天");
    }

    private void getData() {
        ipService.getDiyType().enqueue(new MyListCallBack<DiyTypeModel>() {
            @Override
            public void onSuc(Response<List<DiyTypeModel>> result) {
                if (!isPrepared) {
                    return;
                }
                vLoading.showContent();
                // topTypeList was cleared in LazyLoad, so it holds only this response.
                topTypeList.addAll(result.body());
                if (topTypeList.size() > 0) {
                    typeModel = topTypeList.get(0);
                    ImageLoderUtils.setListImage(getActivity(), typeModel.getPicture(), R.drawable.ic_default_img, goodsImage);
                    itemTitle.setText(typeModel.getNodename());
                    // Starts the chain at level 1 with parent "0".
                    getParameterData(1, "0");
                } else {
                    vLoading.showEmpty();
                    // An empty list and a failure both hide the two bottom bars, so no add-to-cart
                    // or pay action is offered.
                    bottom1Ll.setVisibility(View.GONE);
                    bottom2Ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String msg) {
                if (!isPrepared) {
                    return;
                }
                vLoading.showEmpty();
                bottom1Ll.setVisibility(View.GONE);
                bottom2Ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Here type is the level number and ParentID is the category chosen at the previous level. For
     * example, picking category 7 at level 2 requests level 3 with "7"; if that list is empty,
     * accessories are fetched with "7".
     */
    private void getParameterData(final int type, final String ParentID) {
        ipService.getTypeParameter(typeModel.getNodeid(), ParentID).enqueue(new MyListCallBack<DiyTypeParameterModel>() {
            @Override
            public void onSuc(Response<List<DiyTypeParameterModel>> result) {
                if (!isPrepared) {
                    return;
                }
                if (result.body().size() > 0) {
                    setParameterView(result.body(), type);
                } else {
                    // An empty list means the chain is complete, so the chosen category ids are
                    // rebuilt from scratch.
                    parameterArray.clear();
                    if (parameter2.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder("参数: ");
                        for (Integer key : parameter2.keySet()) {
                            DiyTypeParameterModel categoryModel = parameter2.get(key);
                            stringBuilder.append("【" + categoryModel.getParameterName() + "】");
                            stringBuilder.append(categoryModel.getCategoryName());
                            parameterArray.add(categoryModel.getCategoryID());
                        }
                        itemContent.setText(stringBuilder.toString());
                    }
                    // Accessories are fetched even when parameter2 is empty.
                    getAccessories(ParentID);
                }
            }

            @Override
            public void onFail(String msg) {
                if (!isPrepared) {
                    return;
                }
                DensityUtils.showToast(getActivity(), "加载失败");
            }
        });
    }

    /**
     * Adds one row per level; the row title comes from the first item, and the adapter receives
     * the level number that its selection callback uses.
     */
    private void setParameterView(final List<DiyTypeParameterModel> itemList, final int type) {
        View view = View.inflate(getActivity(), R.layout.fragment_assemble_parameter, null);
        TextView parameterName = (TextView) view.findViewById(R.id.parameterName);
        GridViewForScrollView gridView = (GridViewForScrollView) view.findViewById(R.id.parameter_gridview);
        parameterName.setText(itemList.get(0).getParameterName());
        AssembleParItemAdapter adapter = new AssembleParItemAdapter(type, itemList, getActivity(),
                new AssembleParItemAdapter.ParameterListener() {
                    @Override
                    public void getParameter(DiyTypeParameterModel model) {
                        int num = parameterLl.getChildCount();
                        // Choosing at this or an earlier level drops every deeper level and the accessories
                        if (num >= type && parameterLl != null) {
                            // Removes at the fixed index type because later children shift down.
                            // With 3 rows and type 2, only index 2 is removed, which leaves the
                            // rows for levels 1 and 2.
                            for (int a = type; a < num; a++) {
                                parameterLl.removeViewAt(type);
                            }
                            if(parameter2.size()>0){
                                // The upper bound is captured before any removal so that the
                                // shrinking map does not shorten the loop. With keys {1,2,3} and
                                // type 1, keys 2 and 3 are removed.
                                for (int a=type+1, last=parameter2.size(); a<=last; a++){
                                    parameter2.remove(a);
                                }
                            }
                            accessList.clear();
                            accessDefList.clear();
                            if (dataAdapter != null) {
                                dataAdapter.notifyDataSetChanged();
                            }
                            itemContent.setText("");
                            itemAccessories.setText("");
                        }
                        // Requests the next level under the chosen category; the response either
                        // adds a row or ends the chain.
                        getParameterData(type + 1, model.getCategoryID() + "");
                    }
                });
        gridView.setAdapter(adapter);
        parameterLl.addView(view);
    }

    /**
     * Each accessory slot of typeModel is requested synchronously in turn on a background thread.
     * Slots with an empty response are skipped, so the indices in accessList and accessDefList
     * stay contiguous.
     */
    private void getAccessories(final String ParentID) {
        waitingDialog.show();
        new AsyncTask<Void, Void, Void>() {
            private boolean failed;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (typeModel != null && typeModel.getAccessories() != null && typeModel.getAccessories().size() > 0) {
                        for (int a = 0; a < typeModel.getAccessories().size(); a++) {
                            DiyTypeModel.AccessoriesBean accessoriesBean = typeModel.getAccessories().get(a);
                            Response<List<DiyTypeAccessoriesModel>> response = ipService.getTypeAccessories(ParentID, accessoriesBean.getId() + "").execute();
                            if (response.body() != null && response.body().size() > 0) {
                                accessDefList.put(accessList.size(), response.body());
                                accessList.add(response.body().get(0));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception discards every slot gathered so far; onPostExecute then shows
                    // the failure toast and builds no adapter.
                    failed = true;
                    accessList.clear();
                    accessDefList.clear();
                    waitingDialog.dismiss();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                waitingDialog.dismiss();
                if (!isPrepared) {
                    return;
                }
                if (failed) {
                    DensityUtils.showToast(getActivity(), "加载失败");
                }
                // With no accessories, the totals and the list are left as they were.
                if (accessList.size() > 0) {
                    updateTop();
                    // A new adapter is built on each completion and replaces the previous one.
                    dataAdapter = new AssembleAdapter(getActivity(), accessList, 0, null);
                    recyclerView.setAdapter(dataAdapter);
                    dataAdapter.setCheckInterface(new AssembleAdapter.CheckInterface() {
                        @Override
                        public void checkChild(int position) {
                            // A tapped row opens AssembleItemActivity with typeView 1, the row
                            // position and that slot's candidates; the chosen accessory comes back
                            // as a BusEventAccessories.
                            if(accessDefList.size()>0){
                                DiyTypeAccessoriesModel accessoriesModel = accessList.get(position);
                                Intent intent = new Intent(getActivity(), AssembleItemActivity.class);
                                intent.putExtra("typeView", 1);
                                intent.putExtra("position", position);
                                intent.putExtra("accModel", accessoriesModel);
                                // The lookup by position is valid because accessDefList keys equal
                                // accessList positions.
                                intent.putExtra("accList", (Serializable) accessDefList.get(position));
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }.execute();
    }

    /**
     * Adds the type's price and delivery to the accessory sums, but not its points. The price is
     * multiplied by totalCount, while points and days are not. Example: accessories at "10.5" and
     * "20" with type "100" and totalCount 1 give 130.5; delivery "3" and "5" with type "2" give 10
     * days.
     */
    private void updateTop() {
        totalPrice = 0;
        totalPoint = 0;
        periodNum = 0;
        accessories.clear();
        StringBuilder stringBuilder = new StringBuilder("配件: ");
        for (DiyTypeAccessoriesModel model : accessList) {
            stringBuilder.append(model.getTitle());
            stringBuilder.append(";");
            // Double.parseDouble throws on null or non-numeric strings, which would abort the
            // update.
            totalPrice = totalPrice + Double.parseDouble(model.getPrice());
            totalPoint = totalPoint + Double.parseDouble(model.getPoint());
            // The running sum is truncated to int at each step, so "3.7" adds 3.
            periodNum = (int) (periodNum + Double.parseDouble(model.getDelivery()));
            accessories.add(model.getItemID());
        }
        if (typeModel != null) {
            totalPrice = totalPrice + Double.parseDouble(typeModel.getPrice());
            periodNum = (int) (periodNum + Double.parseDouble(typeModel.getDelivery()));
        }
        totalPrice = totalPrice * totalCount;
        // Rounds half up to two decimals before display and before the value is passed to
        // PlaceOrderActivity.
        BigDecimal pay = new BigDecimal(totalPrice);
        totalPrice = pay.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String result = stringBuilder.toString();
        // Strips the trailing ";"; accessList is non-empty on every shown call path, so at least
        // one ";" is present.
        itemAccessories.setText(result.substring(0, result.length() - 1));
        totalMoney.setText("总计: ¥" + DensityUtils.priceFormat(totalPrice));
        integral.setText("积分: " + DensityUtils.priceFormat(totalPoint));
        period.setText("供货期: " + periodNum + "天");
    }

    /**
     * Receives a type picked on the type screen, replaces typeModel, clears all selections and
     * restarts the chain at level 1; the event is ignored when the fragment is hidden.
     */
    @Subscribe
    public void setEventPay(DiyTypeModel model) {
        if (!isPrepared || !isVisible) {
            return;
        }
        typeModel=model;
        ImageLoderUtils.setListImage(getActivity(), typeModel.getPicture(), R.drawable.ic_default_img, goodsImage);
        itemTitle.setText(typeModel.getNodename());
        setDefault();
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
        getParameterData(1, "0");
    }

    /**
     * Replaces one slot's accessory and recomputes totals; the event position must lie within
     * accessList, otherwise set throws.
     */
    @Subscribe
    public void setEventPay(BusEventAccessories event) {
        if (!isPrepared || !isVisible) {
            return;
        }
        if (event != null) {
            accessList.set(event.getPosition(), event.getModel());
            if (dataAdapter != null) {
                dataAdapter.notifyDataSetChanged();
            }
            updateTop();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isPrepared) {
            // Otto rejects unregistering an object that is not registered, which is why this call
            // is guarded by the flag.
            AppBus.getInstance().unregister(this);
        }
        // Pending network callbacks see false and return without touching the views.
        isPrepared = false;
        unbinder.unbind();
    }

    @OnClick({R.id.item_change, R.id.add_shopcart, R.id.go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_change:
                // Opens the type picker with the current type and the full list (typeView 0); the
                // result arrives through the DiyTypeModel bus handler.
                if(topTypeList.size()>0){
                    Intent intent = new Intent(getActivity(), AssembleItemActivity.class);
                    intent.putExtra("typeModel", typeModel);
                    intent.putExtra("typeList", (Serializable)topTypeList);
                    intent.putExtra("typeView", 0);
                    startActivity(intent);
                }
                break;
            case R.id.add_shopcart:
                checkButton(1);
                break;
            case R.id.go_pay:
                checkButton(2);
                break;
        }
    }

    /**
     * Type 1 adds to the cart and type 2 goes on to checkout. Both require a type, a completed
     * parameter chain and at least one accessory.
     */
    private void checkButton(final int type) {
        if (typeModel==null) {
            DensityUtils.showToast(getActivity(), "请选择要组装的商品");
        } else {
            if (parameterArray.size()==0 || accessories.size()==0) {
                DensityUtils.showToast(getActivity(), "请选择产品参数或配件");
            }else{
                getAddCar(type);
            }
        }
    }

    private void getAddCar(final int type) {
        // The two trailing arguments are always sent as empty strings.
        ipService.getAddCar(sessionKey, typeModel.getNodeid(), totalCount, parameterArray.toArray(new Integer[parameterArray.size()]),
                accessories.toArray(new Integer[accessories.size()]),"", "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> result) {
                if (result.body().getCode() == 200) {
                    // Only the pay path (type 2) continues to the cart lookup; the cart path just
                    // shows a toast.
                    if (type == 2) {
                        getUserShopCar();
                    } else {
                        DensityUtils.showToast(getActivity(), "操作成功");
                    }
                } else {
                    DensityUtils.showToast(getActivity(), "操作失败");
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(getActivity(), "操作失败");
            }
        });
    }

    /**
     * Passes the first cart entry and totalPrice to PlaceOrderActivity; an empty cart or a failed
     * call shows a toast.
     */
    private void getUserShopCar() {
        ipService.getUserShopCar(sessionKey).enqueue(new MyListCallBack<ShoppingCartModel>() {
            @Override
            public void onSuc(Response<List<ShoppingCartModel>> result) {
                if (result.body().size() > 0) {
                    List<ShoppingCartModel> itemList = new ArrayList<>();
                    itemList.add(result.body().get(0));
                    Intent intent = new Intent(getActivity(), PlaceOrderActivity.class);
                    intent.putExtra("orede_data", (Serializable) itemList);
                    intent.putExtra("totalPrice", totalPrice);
                    startActivity(intent);
                } else {
                    DensityUtils.showToast(getActivity(), "请到购物车结算");
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(getActivity(), "请到购物车结算");
            }
        });
    }
}
