/*
 * Drives a build-your-own product screen. After the stored session is checked, it loads the
 * assemblable types and walks the chosen type's parameter levels, one request per level. A pick on
 * a level removes the deeper levels and restarts from there. When a level returns no options, the
 * walk ends: the parameter summary is fixed and one accessory list per accessory type is fetched,
 * which updateTop then prices. Quantity changes rescale the totals, Otto bus events swap the type
 * or a single accessory, and the final selection is posted to the cart, optionally followed by the
 * order screen.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.seltarix.app.adapter.AssembleAdapter2;
import com.seltarix.app.adapter.AssembleParItemAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventAccessories;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.DiyTypeAccessoriesModel;
import com.seltarix.app.model.DiyTypeModel;
import com.seltarix.app.model.DiyTypeParameterModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DoubleUtils;
import com.seltarix.app.utils.ImageLoderUtils;
import com.seltarix.app.view.EditNumDialogAlert;
import com.seltarix.app.view.GridViewForScrollView;
import com.seltarix.app.view.ListScrollview;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PlusReduceMedicinesView;
import com.seltarix.app.view.WaitingDialog;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Response;

public class AssembleActivity extends BaseActivity {
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_content)
    TextView itemContent;
    @BindView(R.id.item_accessories)
    TextView itemAccessories;
    @BindView(R.id.recycler_view)
    ListScrollview recyclerView;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.period)
    TextView period;
    @BindView(R.id.tv_num)
    PlusReduceMedicinesView tvNum;
    @BindView(R.id.bottom1_ll)
    LinearLayout bottom1Ll;
    @BindView(R.id.bottom2_ll)
    LinearLayout bottom2Ll;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.parameter_ll)
    LinearLayout parameterLl;
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.right_tvUnread)
    TextView rightTvUnread;
    @BindView(R.id.right_cart_rl)
    RelativeLayout rightCartRl;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    private AssembleAdapter2 dataAdapter;
    /**
     * All assemblable types from the first load. The first one becomes the default typeModel, and
     * the whole list is handed to the type-change screen.
     */
    private List<DiyTypeModel> topTypeList = new ArrayList<>();
    /**
     * Current pick for each accessory type, one entry per type that returned options, in the order
     * of typeModel's accessory list.
     */
    private List<DiyTypeAccessoriesModel> accessList = new ArrayList<>();
    private Map<Integer, List<DiyTypeAccessoriesModel>> accessDefList = new TreeMap<>();
    /**
     * Chosen category per parameter level, keyed by level number; levels count from 1 here. It is
     * public and static, so it outlives the activity and is cleared in setDefault and onDestroy.
     * As a TreeMap it is iterated in ascending level order.
     */
    public static Map<Integer, DiyTypeParameterModel> parameter = new TreeMap<>();
    private BaseApi api;
    private ApiService ipService;
    private DiyTypeModel typeModel;
    private LoadingLayout vLoading;
    private WaitingDialog waitingDialog;
    /**
     * Category ids of the parameter levels, filled when the parameter walk ends and sent as the
     * parameter id array with the cart request.
     */
    private ArrayList<Integer> parameterArray = new ArrayList<>();
    /**
     * Item ids of the current accessory picks, rebuilt by updateTop. While it is empty,
     * checkButton refuses to submit.
     */
    private ArrayList<Integer> accessories = new ArrayList<>();
    private String sessionKey = "";
    /**
     * Quantity, starting at 1; every displayed total is unitPrice or unitPoint multiplied by this.
     */
    private int totalCount = 1;
    private int periodNum = 0;
    /**
     * Per-unit sum built by updateTop. totalPrice is this times totalCount, rounded half-up to two
     * decimals, and is also passed on to the order screen.
     */
    private double unitPrice = 0;
    private double totalPrice = 0;
    private double unitPoint = 0;
    /**
     * Summary strings shown on screen and sent with the cart request; setDefault resets both to
     * empty.
     */
    private String paramaterName, accessoriesName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_assemble_layout);
        ButterKnife.bind(this);
        headTips.setText("组装大师");
        rightCartRl.setVisibility(View.VISIBLE);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        AppBus.getInstance().register(this);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // The loading overlay wraps the scroll view and stays until the login check and the type
        // load succeed or fail.
        vLoading = LoadingLayout.wrap(scrollview);
        vLoading.showLoading();
        waitingDialog = new WaitingDialog(mContext, "加载中");
        // Without a stored user no request is made, so the loading view is never replaced by
        // content.
        Person person = InitUserPrefer();
        if (person != null) {
            sessionKey = person.getSessionKey();
            getValidLogin();
        }
        // The quantity starts at 1 to match totalCount. The count field is not focusable, so a
        // typed quantity only comes through the dialog opened on click.
        tvNum.setCurrentCount(1);
        tvNum.getCountEv().setText("1");
        tvNum.getCountEv().setFocusable(false);
        tvNum.getCountEv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditNumDialogAlert alert = new EditNumDialogAlert(mContext, "请输入数量", new EditNumDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk(String contentStr) {
                        // Parses the dialog text as the new quantity and recomputes the same way
                        // MyChange does. For example, unitPrice 135.5 and count 3 give totalPrice
                        // 406.5.
                        int count = Integer.parseInt(contentStr);
                        tvNum.setCurrentCount(count);
                        tvNum.getCountEv().setText(contentStr);
                        totalPrice = 0;
                        totalCount = count;
                        totalPrice = DoubleUtils.mul(unitPrice, Double.parseDouble(String.valueOf(totalCount)));
                        totalPrice = DoubleUtils.round(totalPrice, 2, BigDecimal.ROUND_HALF_UP);
                        totalMoney.setText("总计: ¥" + DensityUtils.priceFormat(totalPrice));
                        double point = DoubleUtils.mul(unitPoint, Double.parseDouble(String.valueOf(totalCount)));
                        integral.setText("积分: " + DensityUtils.priceFormat(point));
                    }

                    @Override
                    public void alertCanncel() {

                    }
                });
                alert.show();
            }
        });
        tvNum.setChangeMedicinesCountLintener(new MyChange());
        // Clears selection state and zeroes the labels before any data arrives, so nothing left in
        // the static parameter map carries into this screen.
        setDefault();
    }

    /**
     * Checks the session key first. Only code 200 starts the type load and the cart badge request;
     * any other code, or a failure, shows the empty state.
     */
    private void getValidLogin() {
        ipService.getValidLogin(sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(final Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    getData();
                    getShopCarCount();
                } else {
                    vLoading.showEmpty();
                }
            }

            @Override
            public void onFail(String noData) {
                vLoading.showEmpty();
            }
        });
    }

    /**
     * Fetches the cart item count for the badge. Both outcomes switch to the UI thread before
     * touching the badge view.
     */
    private void getShopCarCount() {
        ipService.getShopCarCount(sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(final Response<CodeModel> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getCode() == 200) {
                            setCount(response.body());
                        } else {
                            rightTvUnread.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onFail(String noData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rightTvUnread.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * 设置购物车未读数目
     */
    private void setCount(CodeModel body) {
        // Example: "7" shows 7, "150" shows 99+, while "0" or a value that does not parse hides
        // the badge.
        try {
            int num = Integer.parseInt(body.getRValue());
            if (num > 0) {
                rightTvUnread.setVisibility(View.VISIBLE);
                if (num >= 100) {
                    rightTvUnread.setText("99+");
                } else {
                    rightTvUnread.setText(body.getRValue());
                }
            } else {
                rightTvUnread.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            rightTvUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Drops every selection, including the static parameter map and the inflated parameter rows,
     * then zeroes the totals. Used at start and whenever a new type arrives.
     */
    private void setDefault() {
        parameter.clear();
        accessDefList.clear();
        accessList.clear();
        parameterArray.clear();
        accessories.clear();
        accessoriesName = "";
        paramaterName = "";
        if (parameterLl != null) {
            parameterLl.removeAllViews();
        }
        setDefView();
    }

    /**
     * Zeroes the unit and total figures and blanks both summaries but leaves the quantity alone,
     * so the next updateTop or quantity change starts from zero.
     */
    private void setDefView() {
        itemContent.setText("");
        itemAccessories.setText("");
        totalPrice = 0;
        unitPoint = 0;
        unitPrice = 0;
        periodNum = 0;
        totalMoney.setText("总计: ¥" + DensityUtils.priceFormat(totalPrice));
        integral.setText("积分: " + DensityUtils.priceFormat(unitPoint));
        period.setText("供货期: " + periodNum + "天");
    }

    /**
     * Loads the type list, shows the first type and starts its parameter walk at level 1 with
     * parent "0". An empty list or a failure shows the empty state and hides both bottom bars.
     */
    private void getData() {
        ipService.getDiyType().enqueue(new MyListCallBack<DiyTypeModel>() {
            @Override
            public void onSuc(Response<List<DiyTypeModel>> response) {
                vLoading.showContent();
                // Appended, not replaced; this load runs once per screen, from getValidLogin.
                topTypeList.addAll(response.body());
                if (topTypeList.size() > 0) {
                    typeModel = topTypeList.get(0);
                    ImageLoderUtils.setListImage(mContext, typeModel.getPicture(), R.drawable.ic_default_img, goodsImage);
                    itemTitle.setText(typeModel.getNodename());
                    getParameterData(1, "0");
                } else {
                    vLoading.showEmpty();
                    bottom1Ll.setVisibility(View.GONE);
                    bottom2Ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String noData) {
                vLoading.showEmpty();
                bottom1Ll.setVisibility(View.GONE);
                bottom2Ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests the options of level type under category ParentID for the current typeModel. A
     * non-empty answer adds a row for that level. An empty answer means the previous pick was the
     * last level: the stored picks become the parameter summary and ids, and accessories are
     * fetched under that same ParentID.
     */
    private void getParameterData(final int type, final String ParentID) {
        ipService.getTypeParameter(typeModel.getNodeid(), ParentID).enqueue(new MyListCallBack<DiyTypeParameterModel>() {
            @Override
            public void onSuc(Response<List<DiyTypeParameterModel>> response) {
                if (response.body().size() > 0) {
                    setParameterView(response.body(), type);
                } else {
                    if (parameter.size() > 0) {
                        StringBuilder parameterName = new StringBuilder();
                        parameterName.append("参数: ");
                        // Walks levels in ascending key order. Levels 1 and 2 give "参数:
                        // 【name1】category1【name2】category2".
                        for (int index : parameter.keySet()) {
                            DiyTypeParameterModel model = parameter.get(index);
                            parameterName.append("【" + model.getParameterName() + "】");
                            parameterName.append(model.getCategoryName());
                            // Ids are appended without clearing here; earlier ids are cleared by
                            // getParameter on a new pick or by setDefault.
                            parameterArray.add(model.getCategoryID());
                        }
                        itemContent.setText(parameterName.toString());
                        paramaterName = parameterName.toString();
                    }
                    // For a type whose level 1 is already empty, ParentID is still "0", so
                    // accessories load under "0" and parameterArray stays empty, which checkButton
                    // later rejects.
                    getAccessories(ParentID);
                }
            }

            @Override
            public void onFail(String noData) {
                DensityUtils.showToast(mContext, "加载失败");
            }
        });
    }

    /**
     * Adds one row per level to parameterLl, so a level's row index is its level minus 1. The
     * adapter gets the level so that a pick can prune deeper rows and request level type + 1 under
     * the picked category.
     */
    private void setParameterView(final List<DiyTypeParameterModel> list, final int type) {
        View view = View.inflate(mContext, R.layout.fragment_assemble_parameter, null);
        TextView parameterName = (TextView) view.findViewById(R.id.parameterName);
        GridViewForScrollView parameterGridview = (GridViewForScrollView) view.findViewById(R.id.parameter_gridview);
        // The row title comes from the first option; the list is non-empty here because
        // getParameterData only calls this with a non-empty answer.
        parameterName.setText(list.get(0).getParameterName());
        AssembleParItemAdapter adapter = new AssembleParItemAdapter(type, list, mContext, new AssembleParItemAdapter.ParameterListener() {
            @Override
            public void getParameter(DiyTypeParameterModel model) {
                int childCount = parameterLl.getChildCount();
                // A new pick on any level drops every level after it and starts the summary,
                // parameters, accessories and totals afresh
                if (childCount >= type) {
                    if (parameterLl != null) {
                        // Removing at index type again and again drops every row after the picked
                        // level. With 3 rows and a pick on level 1, index 1 is removed twice,
                        // leaving only the level 1 row.
                        for (int i = type; i < childCount; i++) {
                            parameterLl.removeViewAt(type);
                        }
                        if (parameter.size() > 0) {
                            Iterator<Map.Entry<Integer, DiyTypeParameterModel>> it = parameter.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<Integer, DiyTypeParameterModel> entry = it.next();
                                // Keeps the entry of the picked level and drops deeper ones. For
                                // example, a pick on level 2 keeps keys 1 and 2.
                                if (entry.getKey() > type) {
                                    it.remove();
                                }
                            }
                        }
                        accessList.clear();
                        accessDefList.clear();
                        parameterArray.clear();
                        if (dataAdapter != null) {
                            dataAdapter.notifyDataSetChanged();
                        }
                        setDefView();
                    }
                }
                // Requests the next level under the chosen category id. If that level comes back
                // empty, the walk ends and accessories load.
                getParameterData(type + 1, model.getCategoryID() + "");
            }
        });
        parameterGridview.setAdapter(adapter);
        parameterLl.addView(view);
    }

    /**
     * Fetches the options under parentID for each accessory type of typeModel. The calls run one
     * after another with the blocking execute() inside an AsyncTask, so accessList keeps the
     * accessory-type order. onPostExecute then builds the list and the totals on the UI thread.
     */
    private void getAccessories(final String parentID) {
        waitingDialog.show();
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    if (typeModel != null
                            && typeModel.getAccessories() != null
                            && typeModel.getAccessories().size() > 0) {
                        for (int i = 0; i < typeModel.getAccessories().size(); i++) {
                            DiyTypeModel.AccessoriesBean accessoriesBean = typeModel.getAccessories().get(i);
                            Response<List<DiyTypeAccessoriesModel>> response = ipService.getTypeAccessories(parentID, accessoriesBean.getId() + "").execute();
                            if (response.body() != null && response.body().size() > 0) {
                                // accessDefList is keyed by the default pick's position in
                                // accessList and holds every option; accessList gets only the first option of each non-empty
                                // type as its default pick.
                                accessDefList.put(accessList.size(), response.body());
                                accessList.add(response.body().get(0));
                            }
                        }
                    }
                } catch (Exception e) {
                    // On any failure the partly filled lists are dropped, so onPostExecute takes
                    // the empty branch.
                    accessList.clear();
                    accessDefList.clear();
                    waitingDialog.dismiss();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (accessList.size() > 0) {
                    updateTop();
                    // A fresh adapter is built over accessList itself, so picks replaced later by
                    // the bus event show after notifyDataSetChanged.
                    dataAdapter = new AssembleAdapter2(mContext, accessList, 0, null);
                    recyclerView.setAdapter(dataAdapter);
                    dataAdapter.setCheckInterface(new AssembleAdapter2.CheckInterface() {
                        @Override
                        public void checkChild(int position) {
                            // Tapping an accessory opens the chooser in mode 1 with its position,
                            // its current pick and every option stored for that slot.
                            if (accessDefList.size() > 0) {
                                DiyTypeAccessoriesModel model = accessList.get(position);
                                Intent intent = new Intent(mContext, AssembleItemActivity.class);
                                intent.putExtra("typeView", 1);
                                intent.putExtra("position", position);
                                intent.putExtra("accModel", model);
                                intent.putExtra("accList", (Serializable) accessDefList.get(position));
                                startActivity(intent);
                            }
                        }
                    });
                    // The waiting dialog closes 2 seconds after the list is set, not at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waitingDialog.dismiss();
                        }
                    }, 2000);
                } else {
                    // With no accessories, the id list is emptied so checkButton refuses the
                    // order.
                    accessories.clear();
                    waitingDialog.dismiss();
                }
            }
        };
        task.execute();
    }

    /**
     * Recomputes per-unit price, points and delivery days from the current accessory picks, the
     * deepest parameter level and the type's base values, then redraws all three labels for the
     * current quantity.
     */
    private void updateTop() {
        unitPrice = 0;
        unitPoint = 0;
        periodNum = 0;
        accessories.clear();
        totalPrice = 0;
        StringBuilder str = new StringBuilder();
        str.append("配件: ");
        for (DiyTypeAccessoriesModel model : accessList) {
            str.append(model.getTitle());
            str.append(";");
            unitPrice = DoubleUtils.sum(unitPrice, Double.parseDouble(model.getPrice()));
            unitPoint = DoubleUtils.sum(unitPoint, Double.parseDouble(model.getPoint()));
            periodNum = Math.max(periodNum, Integer.parseInt(model.getDelivery()));
            accessories.add(model.getItemID());
        }
        // Only the last selected parameter level adds its initial price, points and date
        DiyTypeParameterModel model = parameter.get(parameter.size());
        if (model != null) {
            unitPrice = unitPrice + model.getInitPrice();
            unitPoint = unitPoint + model.getInitPoint();
            periodNum = Math.max(periodNum, model.getInitDate());
        }
        // The type adds price and delivery days but no points.
        if (typeModel != null) {
            unitPrice = DoubleUtils.sum(unitPrice, Double.parseDouble(typeModel.getPrice()));
            periodNum = Math.max(periodNum, Integer.parseInt(typeModel.getDelivery()));
        }
        // Example: accessory prices 10.5 and 20, level initPrice 5, type price 100 and quantity 2
        // give unitPrice 135.5 and totalPrice 271.0. Delivery days 3, 7, 5 and 4 give 7, because
        // the largest value is kept, not the sum.
        String countStr = String.valueOf(totalCount);
        totalPrice = DoubleUtils.mul(unitPrice, Double.parseDouble(countStr));
        totalPrice = DoubleUtils.round(totalPrice, 2, BigDecimal.ROUND_HALF_UP);
        String view = str.toString();
        // Cuts the trailing ";" so that "配件: A;B;" shows as "配件: A;B". Both callers only get here
        // with a non-empty accessList.
        itemAccessories.setText(view.substring(0, view.length() - 1));
        accessoriesName = view.substring(0, view.length() - 1);
        totalMoney.setText("总计: ¥" + DensityUtils.priceFormat(totalPrice));
        double point = DoubleUtils.mul(unitPoint, Double.parseDouble(countStr));
        integral.setText("积分: " + DensityUtils.priceFormat(point));
        period.setText("供货期: " + periodNum + "天");
    }

    /**
     * Otto handler for a newly chosen type: it shows the type, clears every selection and restarts
     * the parameter walk at level 1 under parent "0". topTypeList itself is not changed.
     */
    @Subscribe
    public void setEventPay(DiyTypeModel model) {
        typeModel = model;
        ImageLoderUtils.setListImage(mContext, typeModel.getPicture(), R.drawable.ic_default_img, goodsImage);
        itemTitle.setText(typeModel.getNodename());
        setDefault();
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
        getParameterData(1, "0");
    }

    /**
     * Otto handler for a replaced accessory pick. The position must be a valid index in accessList
     * or set throws. The options stored in accessDefList for that slot are kept, and the totals
     * are recomputed.
     */
    @Subscribe
    public void setEventPay(BusEventAccessories model) {
        if (model != null) {
            accessList.set(model.getPosition(), model.getModel());
            if (dataAdapter != null) {
                dataAdapter.notifyDataSetChanged();
            }
            updateTop();
        }
    }

    /**
     * type 1 only adds to the cart, and type 2 adds and then opens the order screen, as wired in
     * onViewClicked. parameterArray is filled only when the walk ends with stored levels, and
     * accessories only by updateTop, so both stages must be complete.
     */
    private void checkButton(int type) {
        if (typeModel == null) {
            DensityUtils.showToast(mContext, "请选择要组装的商品");
            return;
        }
        if (parameterArray.size() == 0 || accessories.size() == 0) {
            DensityUtils.showToast(mContext, "请选择产品参数或配件");
        } else {
            waitingDialog.show();
            getAddCar(type);
        }
    }

    /**
     * Sends the type id, quantity, both id arrays and both summaries. For type 2 the waiting
     * dialog stays open until getUserShopCar returns; for type 1 it closes here and the cart badge
     * is refreshed.
     */
    private void getAddCar(final int type) {
        ipService.getAddCar(sessionKey, typeModel.getNodeid(), totalCount,
                parameterArray.toArray(new Integer[parameterArray.size()]),
                accessories.toArray(new Integer[accessories.size()]), accessoriesName, paramaterName).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(final Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    if (type == 2) {
                        getUserShopCar();
                    } else {
                        waitingDialog.dismiss();
                        getShopCarCount();
                        DensityUtils.showToast(mContext, "操作成功");
                    }
                } else {
                    waitingDialog.dismiss();
                    DensityUtils.showToast(mContext, "操作失败");
                }
            }

            @Override
            public void onFail(String noData) {
                waitingDialog.dismiss();
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    /**
     * Passes on only the first cart entry, wrapped in a one-item list, along with this screen's
     * totalPrice. An empty cart or a failure tells the user to settle in the cart instead.
     */
    private void getUserShopCar() {
        ipService.getUserShopCar(sessionKey).enqueue(new MyListCallBack<ShoppingCartModel>() {
            @Override
            public void onSuc(Response<List<ShoppingCartModel>> response) {
                waitingDialog.dismiss();
                if (response.body().size() > 0) {
                    List<ShoppingCartModel> models = new ArrayList<>();
                    models.add(response.body().get(0));
                    Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                    intent.putExtra("orede_data", (Serializable) models);
                    intent.putExtra("totalPrice", totalPrice);
                    startActivity(intent);
                } else {
                    DensityUtils.showToast(mContext, "请到购物车结算");
                }
            }

            @Override
            public void onFail(String noData) {
                waitingDialog.dismiss();
                DensityUtils.showToast(mContext, "请到购物车结算");
            }
        });
    }

    @OnClick({R.id.top_back, R.id.item_change, R.id.add_shopcart, R.id.go_pay, R.id.right_cart_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.right_cart_rl:
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                break;
            // Opens the type chooser in mode 0 with the current type and all loaded types; it does
            // nothing until the type list has arrived.
            case R.id.item_change:
                if (topTypeList.size() > 0) {
                    Intent intent = new Intent(mContext, AssembleItemActivity.class);
                    intent.putExtra("typeModel", typeModel);
                    intent.putExtra("typeList", (Serializable) topTypeList);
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
     * 数量改变回调
     */
    class MyChange implements PlusReduceMedicinesView.ChangeMedicinesCountLintener {

        /**
         * Same computation as the quantity dialog. Prices are rounded to two decimals but points
         * are not; unitPoint 6 with count 2 shows 12 points.
         */
        @Override
        public void changeCountSuccess(int count) {
            totalPrice = 0;
            totalCount = count;
            totalPrice = DoubleUtils.mul(unitPrice, Double.parseDouble(String.valueOf(totalCount)));
            totalPrice = DoubleUtils.round(totalPrice, 2, BigDecimal.ROUND_HALF_UP);
            totalMoney.setText("总计: ¥" + DensityUtils.priceFormat(totalPrice));
            double point = DoubleUtils.mul(unitPoint, Double.parseDouble(String.valueOf(totalCount)));
            integral.setText("积分: " + DensityUtils.priceFormat(point));
        }
    }

    /**
     * Turns typed quantity text into a count: empty text becomes 1, a leading zero is stripped,
     * and anything else is parsed as the count.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s.toString())) {
                tvNum.getCountEv().setText("1");
                tvNum.setCurrentCount(1);
            } else if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                tvNum.getCountEv().setText(s.subSequence(1, s.length()));
                //将光标移至文字末尾
                tvNum.getCountEv().setSelection(1);
            } else {
                tvNum.setCurrentCount(Integer.valueOf(s.toString()));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    }

    @Override
    protected void onDestroy() {
        // parameter is static, so it must be cleared here or the next screen would start with this
        // one's picks. Unregistering pairs with the register call in onCreate.
        super.onDestroy();
        parameter.clear();
        AppBus.getInstance().unregister(this);
    }
}
