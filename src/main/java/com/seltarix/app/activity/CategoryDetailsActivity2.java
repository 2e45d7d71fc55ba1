/*
 * Shows a paged product list for one category or keyword search, as a single-column list or a
 * two-column grid, with sort buttons and a right-side filter drawer. onCreate reads the category
 * id and keywords from the intent and builds both adapters in setView, then requests the first
 * page and the filter groups. Every page goes through setList, which appends to the shared
 * productList and advances mCount; refresh, a sort change and a confirmed filter first reset
 * mCount to 1 and clear the list. Filter choices are read from the static checkEcho2 map and
 * encoded into ev. Cart and favorite actions run only after getValidLogin confirms the session
 * with the server.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.CategoryDetailsAdapter;
import com.seltarix.app.adapter.CategoryDetailsListAdapter;
import com.seltarix.app.adapter.ProductExtendAdapter2;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventLogin;
import com.seltarix.app.model.CategoryMenuModel;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ProductExtendChildModel;
import com.seltarix.app.model.ProductExtendDataModel;
import com.seltarix.app.model.ProductExtendModel;
import com.seltarix.app.model.ProductListModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DividerGridItemDecoration;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;
import com.seltarix.app.view.rightsides.AttrList;
import com.seltarix.app.view.rightsides.RightSideslipLay;
import com.squareup.otto.Subscribe;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Response;

public class CategoryDetailsActivity2 extends BaseActivity {

    @BindView(R.id.right_tv_unread)
    TextView rightTvUnread;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private RecyclerView recyclerView;
    private BaseApi api;
    private ApiService ipService;
    /**
     * Price-sort state read by setRightImage: 0 while sales sort is active, 1 for price with R2, 2
     * for price with R1. Starting at 2 matches the initial L3/R1 order, so the first price tap
     * moves to 1.
     */
    private int down = 2;
    private List<ProductListModel> productList = new ArrayList<>();
    private CategoryDetailsAdapter detailsAdapter;
    private CategoryDetailsListAdapter listAdapter;
    /**
     * Page number for the next getProductList call, starting at 1; it advances only after a page
     * comes back non-empty.
     */
    private int mCount = 1;
    /**
     * ev is the URL-encoded filter string sent with each page request, empty when no filter is
     * applied; sessionKey stays empty while no user is logged in.
     */
    private String ev = "", sessionKey = "";
    private String order = "L3", ordermethod = "R1";
    private Person user;
    /**
     * False shows listAdapter in a LinearLayoutManager, true shows detailsAdapter in a two-column
     * GridLayoutManager.
     */
    private boolean gridview = false;
    private GridLayoutManager manager;
    private LinearLayoutManager layoutManager;
    // 筛选属性
    private ProductExtendAdapter2 dataAdapter;
    private List<ProductExtendDataModel> dataModels = new ArrayList<>();
    /**
     * Static, so it outlives this instance; it is a TreeMap, so select_brand walks its keys in
     * ascending order. It is cleared in onDestroy and on reset.
     */
    public static Map<Integer, List<String>> checkEcho2 = new TreeMap<>();
    /**
     * Filter groups for Cateid, filled by getGoodsfilter; getExtend fetches the values of each
     * group.
     */
    private List<ProductExtendModel> groups = new ArrayList<>();
    private RightSideslipLay menuHeaderView;
    public static final String TAG = "Category";
    private CategoryMenuModel category;
    private String keySearchs, Cateid;
    @BindView(R.id.top_search_ll)
    LinearLayout topSearchLl;
    @BindView(R.id.nav_view)
    LinearLayout navView;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.sell_num)
    TextView sellNum;
    @BindView(R.id.grounding)
    TextView grounding;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.filter)
    TextView filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details_layout2);
        ButterKnife.bind(this);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, topSearchLl);
        rightImage.setImageResource(R.drawable.ic_product_cart);
        AppBus.getInstance().register(this);
        // The category id comes from the serialized category when present, otherwise from the
        // plain "Cateid" extra; with neither, Cateid stays null.
        category = (CategoryMenuModel) getIntent().getSerializableExtra("Category");
        keySearchs = getIntent().getStringExtra("keySearchs");
        if (category != null) {
            Cateid = category.getProductCategoryID() + "";
        } else {
            Cateid = getIntent().getStringExtra("Cateid");
        }
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // vLoading swaps the list for a loading, empty or content state; it starts in loading
        // until the first page answers.
        vLoading = LoadingLayout.wrap(pullLoadMoreRecyclerView);
        vLoading.showLoading();
        user = InitUserPrefer();
        if (user != null && !TextUtils.isEmpty(user.getSessionKey())) {
            sessionKey = user.getSessionKey();
        }
        // setView must come before setList because the page callback feeds detailsAdapter or
        // listAdapter, which setView creates.
        setView();
        setList();
        getGoodsfilter();
    }

    @Subscribe
    public void setUpdate(BusEventLogin listener) {
        this.user = listener.getUser();
        if (user != null && !TextUtils.isEmpty(user.getSessionKey())) {
            sessionKey = user.getSessionKey();
            if (detailsAdapter != null) {
                detailsAdapter.updateSessionKey(sessionKey);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart badge is refreshed on every resume, but only for a logged-in user, because the
        // count request needs a session key.
        if (!TextUtils.isEmpty(sessionKey))
            getShopCarCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static selections so the next instance of this screen starts with no filter
        // checked.
        checkEcho2.clear();
        AppBus.getInstance().unregister(this);
    }

    /**
     * Builds a fresh layout manager on every toggle and rebinds the whole productList. updateView
     * looks rows up through manager or layoutManager, so the field matching the current mode must
     * be the one that was just installed.
     */
    private void setListView() {
        if (gridview) {
            manager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(manager);
            if (listAdapter != null) {
                recyclerView.setAdapter(detailsAdapter);
                detailsAdapter.updateData(productList, sessionKey);
            }
        } else {
            layoutManager = new LinearLayoutManager(CategoryDetailsActivity2.this);
            recyclerView.setLayoutManager(layoutManager);
            if (listAdapter != null) {
                recyclerView.setAdapter(listAdapter);
                listAdapter.updateData(productList, sessionKey);
            }
        }
    }

    private void setView() {
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        // Pull-to-refresh restarts from page 1 with an empty list; load-more just asks for page
        // mCount, which already points past the last loaded page.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mCount = 1;
                productList.clear();
                setList();
            }

            @Override
            public void onLoadMore() {
                setList();
            }
        });
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        // Adds 5dp spacing between items; it is added once and stays through grid and list
        // switches.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, DensityUtils.dip2px(mContext, 5), R.color.transparent));
        // Both adapters get the same callbacks and index into the shared productList, so adapter
        // positions must match that list.
        detailsAdapter = new CategoryDetailsAdapter(mContext, new CategoryDetailsAdapter.ClickListener() {
            @Override
            public void addCart(int position) {
                ProductListModel productListModel = productList.get(position);
                if (productListModel != null) {
                    getValidLogin("addCart", productListModel, position);
                }
            }

            @Override
            public void addCare(int position) {
                ProductListModel productListModel = productList.get(position);
                if (productListModel != null) {
                    getValidLogin("changeLike", productListModel, position);
                }
            }

            @Override
            public void click(int position) {
                ProductListModel productListModel = productList.get(position);
                // The product id is sent as a string along with the row position.
                Intent in = new Intent(mContext, ProductDetailsActivity.class);
                in.putExtra("VProductID", productListModel.getProductID() + "");
                in.putExtra("position", position);
                startActivity(in);
            }
        });
        listAdapter = new CategoryDetailsListAdapter(mContext, new CategoryDetailsListAdapter.ClickListener() {
            @Override
            public void addCart(int position) {
                ProductListModel productListModel = productList.get(position);
                if (productListModel != null) {
                    getValidLogin("addCart", productListModel, position);
                }
            }

            @Override
            public void addCare(int position) {
                ProductListModel productListModel = productList.get(position);
                if (productListModel != null) {
                    getValidLogin("changeLike", productListModel, position);
                }
            }

            @Override
            public void click(int position) {
                ProductListModel productListModel = productList.get(position);
                Intent in = new Intent(mContext, ProductDetailsActivity.class);
                in.putExtra("VProductID", productListModel.getProductID() + "");
                in.putExtra("position", position);
                startActivity(in);
            }
        });

        setListView();
    }

    /**
     * Asks for a quote instead of adding to the cart, used for items without a market price.
     * productInfo is built as name(id), for example "Pump(12)" for product 12.
     */
    private void getAddInquiry(String productInfo) {
        ipService.getSubInquiry(sessionKey, productInfo, new String[]{}, new String[]{}, "add", "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> model) {
                // A server code of 200 is the only success; any other code and a failed call both
                // show the failure toast.
                if (model.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                } else {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    /**
     * Checks the session on the server before every cart, favorite or cart-screen action, then
     * dispatches on type. For "message" the model is null, which is fine because that branch never
     * reads it. A failed check shows nothing.
     */
    private void getValidLogin(final String type, final ProductListModel model, final int position) {
        ipService.getValidLogin(sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> c) {
                if (c.body().getCode() == 200) {
                    switch (type) {
                        case "addCart":
                            // A market price of exactly 0.0 sends the item to the inquiry flow
                            // instead of the cart.
                            if (model.getMarketPrice()!=0.0)
                                getAddShopCar(model);
                            else
                                getAddInquiry(model.getProductName() + "(" + model.getProductID() + ")");
                            break;
                        case "changeLike":
                            // A non-empty favorites id means the item is already favorited, so the
                            // tap removes it; otherwise it adds it.
                            if (!TextUtils.isEmpty(model.getFavoritesID())) {
                                getDeleteFavoritesState(position, model);
                            } else {
                                getRemoveAndfavorites(position, model);
                            }
                            break;
                        case "message":
                            Intent in = new Intent(mContext, ShoppingCartActivity.class);
                            startActivity(in);
                            break;
                    }
                } else {
                    // Any code other than 200 is taken to mean not logged in, and the dialog
                    // offers to open LoginActivity.
                    new PromptDialogAlert(mContext, "登录状态才可以操作，是否确认登录", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                        @Override
                        public void alertOk() {
                            Intent in = new Intent(mContext, LoginActivity.class);
                            startActivity(in);
                        }

                        @Override
                        public void alertCanncel() {

                        }
                    }).show();
                }
            }

            @Override
            public void onFail(String error) {
            }

        });
    }

    /**
     * Runs after an add succeeds, to learn the new favorites id. Only a "Y" message stores the
     * returned value and repaints the heart; other replies leave the model unchanged.
     */
    private void getFavoritesState(final int position, final ProductListModel model) {
        ipService.getFavoritesState(model.getProductID() + "", sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> c) {
                if (c.body().getCode() == 200) {
                    if ("Y".equals(c.body().getMsg())) {
                        model.setFavoritesID(c.body().getRValue());
                        updateView(position, model);
                    }
                }
            }

            @Override
            public void onFail(String error) {
            }

        });
    }

    private void getRemoveAndfavorites(final int position, final ProductListModel model) {
        // The request key is the product id with "_0" appended, for example 12 becomes "12_0".
        String productInfo = model.getProductID() + "_0";
        ipService.getRemoveAndfavorites(productInfo, sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> c) {
                if (c.body().getCode() == 200) {
                    // The add response does not supply the favorites id here, so a second call
                    // fetches it before the icon changes.
                    getFavoritesState(position, model);
                }
            }

            @Override
            public void onFail(String error) {
            }

        });
    }

    private void getDeleteFavoritesState(final int position, final ProductListModel model) {
        ipService.getDeleteFavoritesState(model.getFavoritesID(), sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> c) {
                if (c.body().getCode() == 200) {
                    // Clearing the id to null makes the next tap on this item add it again.
                    model.setFavoritesID(null);
                    updateView(position, model);
                }
            }

            @Override
            public void onFail(String error) {
            }

        });
    }

    /**
     * Repaints only the heart of a row that is on screen. If findViewByPosition returns null
     * because the row is scrolled away, nothing is drawn, but the change is already in the model
     * held by productList.
     */
    public void updateView(int checkedPosition, ProductListModel model) {
        View view;
        if (gridview) {
            view = manager.findViewByPosition(checkedPosition);
        } else {
            view = layoutManager.findViewByPosition(checkedPosition);
        }
        if (view != null) {
            ImageView likeImage = (ImageView) view.findViewById(R.id.details_like_im);
            if (likeImage != null) {
                if (!TextUtils.isEmpty(model.getFavoritesID())) {
                    likeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_liked));
                } else {
                    likeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_like));
                }
            }
        }
    }

    private void setList() {
        // Requests 20 items per page for page mCount with the current keywords, category, filter
        // and sort. After two non-empty pages mCount is 3.
        ipService.getProductList(keySearchs, sessionKey, Cateid + "", ev, order, ordermethod, 20, mCount).enqueue(new MyListCallBack<ProductListModel>() {
            @Override
            public void onSuc(Response<List<ProductListModel>> s) {
                if (s.body().size() > 0) {
                    vLoading.showContent();
                    productList.addAll(s.body());
                    if (gridview) {
                        detailsAdapter.updateData(productList, sessionKey);
                    } else {
                        listAdapter.updateData(productList, sessionKey);
                    }
                    mCount++;
                } else {
                    // An empty reply on page 1 shows the empty state; on a later page it only
                    // means there is nothing more to load.
                    if (mCount == 1)
                        vLoading.showEmpty();
                }
                // Stops the refresh or load-more spinner on every outcome, including failures.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFail(String error) {
                // A failure on page 1 also shows the empty state; later failures leave the loaded
                // items in place.
                if (mCount == 1)
                    vLoading.showEmpty();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

        });
    }

    private void getGoodsfilter() {
        ipService.getProductExtend(Cateid).enqueue(new MyListCallBack<ProductExtendModel>() {
            @Override
            public void onSuc(Response<List<ProductExtendModel>> s) {
                groups.addAll(s.body());
                // The values are fetched only when the category has at least one filter group.
                if (groups.size() > 0) {
                    getExtend();
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    //获取购物车数量
    private void getShopCarCount() {
        ipService.getShopCarCount(sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(final Response<CodeModel> c) {
                // The badge update is posted with runOnUiThread so that rightTvUnread is changed
                // on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (c.body().getCode() == 200) {
                            setCount(c.body());
                        } else {
                            rightTvUnread.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onFail(String error) {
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
     * Filled on the AsyncTask worker thread and read in onPostExecute and by the drawer callbacks
     * on the UI thread.
     */
    List<AttrList> attrs = new ArrayList<>();

    /**
     * Fetches each group's values one after another with blocking execute() calls, off the main
     * thread. A group whose request throws is skipped, and the drawer is built from the groups
     * that loaded.
     */
    private void getExtend() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                for (int i = 0; i < groups.size(); i++) {
                    try {
                        final ProductExtendModel model = groups.get(i);
                        Response<List<ProductExtendChildModel>> response = ipService.getExtendValue(model.getExtendID() + "").execute();
                        AttrList list = new AttrList();
                        list.setModel(model);
                        list.setChildModel(response.body());
                        list.setIsoPen(true);
                        // A group is added only after its values load, so a group whose request
                        // throws is left out of the drawer.
                        attrs.add(list);
                    } catch (Exception e) {
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The drawer is built only if at least one group loaded its values.
                if (attrs.size() > 0) {
                    fitterData();
                }
            }
        }.execute();
    }

    /**
     * Adds the filter panel to the drawer once and wires its close, reset and confirm actions.
     */
    private void fitterData() {
        menuHeaderView = new RightSideslipLay(mContext);
        navView.addView(menuHeaderView);
        menuHeaderView.updateData(attrs);
        menuHeaderView.setCloseMenuCallBack(new RightSideslipLay.CloseMenuCallBack() {
            @Override
            public void setupCloseMean() {
                drawerLayout.closeDrawer(Gravity.END);
            }

            // Clears ev, unchecks every value, drops each group's selected values and empties
            // checkEcho2, then redraws the panel. The list is not reloaded; the cleared ev applies
            // on the next setList.
            @Override
            public void reset() {
                ev = "";
                for (AttrList list : attrs) {
                    if (list.getChildModel() != null) {
                        for (ProductExtendChildModel model : list.getChildModel()) {
                            model.setChick(false);
                        }
                    }
                    list.setSelectVals(null);
                }
                checkEcho2.clear();
                menuHeaderView.updateData(attrs);
            }

            // Turns checkEcho2 into ev as key_v1,v2 joined by @. Example: {3:[a,b], 7:[c]} gives
            // "3_a,b@7_c@", the last @ is cut to "3_a,b@7_c", and URL encoding gives
            // "3_a%2Cb%407_c".
            @Override
            public void select_brand() {
                drawerLayout.closeDrawer(Gravity.END);
                StringBuilder builder = new StringBuilder();
                if (checkEcho2.size() > 0) {
                    for (Integer key : checkEcho2.keySet()) {
                        List<String> checkEcho = checkEcho2.get(key);
                        String type = "";
                        // A key whose list is empty or null adds nothing to the string.
                        if (checkEcho != null && checkEcho.size() > 0) {
                            StringBuilder otherType = new StringBuilder();
                            otherType.append(key + "_");
                            for (int i = 0; i < checkEcho.size(); i++) {
                                otherType.append(checkEcho.get(i));
                                otherType.append(",");
                            }
                            type = otherType.toString().substring(0, otherType.toString().length() - 1);
                            type += "@";
                        }
                        builder.append(type);
                    }
                    try {
                        // If every list was empty the builder is empty, substring(0, -1) throws,
                        // and the catch sets ev to empty.
                        ev = builder.toString().substring(0, builder.toString().length() - 1);
                        ev = URLEncoder.encode(ev, "utf-8");
                    } catch (Exception e) {
                        ev = "";
                    }
                } else {
                    ev = "";
                }
                // A confirmed filter always reloads from page 1, even when the selection did not
                // change.
                mCount = 1;
                productList.clear();
                setList();
            }
        });
    }

    private void getAddShopCar(ProductListModel model) {
        // On success the cart badge is refreshed so the new item is counted.
        ipService.getAddShopCar(sessionKey, model.getProductID() + "", "0", model.getProductName(), "1").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> c) {
                if (c.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "添加购物车成功");
                    getShopCarCount();
                } else {
                    DensityUtils.showToast(mContext, "添加购物车失败");
                }
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(mContext, "添加购物车失败");
            }

        });
    }

    /**
     * RValue holds the cart count as text. Values of 100 or more show "99+", for example 150; 1 to
     * 99 show as sent; zero, negatives and text that does not parse hide the badge.
     */
    private void setCount(CodeModel model) {
        try {
            int c = Integer.parseInt(model.getRValue());
            if (c > 0) {
                rightTvUnread.setVisibility(View.VISIBLE);
                if (c >= 100) {
                    rightTvUnread.setText("99+");
                } else {
                    rightTvUnread.setText(model.getRValue());
                }
            } else {
                rightTvUnread.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            rightTvUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the price button color and arrow from down: 0 gives the neutral icon and the inactive
     * color, 1 the down arrow and 2 the up arrow, both in the active color.
     */
    private void setRightImage() {
        Drawable drawable;
        if (down == 0) {
            drawable = getResources().getDrawable(R.drawable.ic_price);
            goodsPrice.setTextColor(mContext.getResources().getColor(R.color.content_right));
        } else if (down == 1) {
            goodsPrice.setTextColor(mContext.getResources().getColor(R.color.my_account));
            drawable = getResources().getDrawable(R.drawable.ic_price_down);
        } else {
            goodsPrice.setTextColor(mContext.getResources().getColor(R.color.my_account));
            drawable = getResources().getDrawable(R.drawable.ic_price_up);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        goodsPrice.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The last sort tab shown, 0 before any tap; onViewClicked passes 1 for sales and 3 for price.
     */
    int centerType = 0;

    private void setOtherView(int type) {
        // Reloads when the tab changes or whenever down is not 0. Each price tap flips down
        // between 1 and 2, so price always reloads, while a second tap on sales leaves the list as
        // it is.
        if (centerType != type || !(down == 0)) {
            mCount = 1;
            productList.clear();
            vLoading.showLoading();
            setList();
            centerType = type;
        }
        if (type == 1) {
            sellNum.setTextColor(mContext.getResources().getColor(R.color.my_account));
            grounding.setTextColor(mContext.getResources().getColor(R.color.content_right));
            goodsPrice.setTextColor(mContext.getResources().getColor(R.color.content_right));
        } else if (type == 2) {
            sellNum.setTextColor(mContext.getResources().getColor(R.color.content_right));
            grounding.setTextColor(mContext.getResources().getColor(R.color.my_account));
            goodsPrice.setTextColor(mContext.getResources().getColor(R.color.content_right));
        } else if (type == 3) {
            sellNum.setTextColor(mContext.getResources().getColor(R.color.content_right));
            grounding.setTextColor(mContext.getResources().getColor(R.color.content_right));
        }
        setRightImage();
    }

    @OnClick({R.id.search_rl, R.id.filter, R.id.sell_num, R.id.goods_price, R.id.top_back, R.id.right_image_rl, R.id.grounding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.search_rl:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.sell_num:
                // Sales sort uses L1 with R2 and sets down to 0, which also makes the price button
                // look inactive.
                down = 0;
                order = "L1";
                ordermethod = "R2";
                setOtherView(1);
                break;
            case R.id.grounding:
                // Switching the layout reuses the loaded productList and sends no new request.
                gridview = !gridview;
                setListView();
                if (!gridview) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_cata_view1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    grounding.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_cata_view2);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    grounding.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.goods_price:
                // Flips the price direction. From the start (down 2) the first tap gives down 1
                // with R2, and the next gives down 2 with R1. After a sales sort (down 0) a price
                // tap gives down 1.
                if (down == 0 || down == 2) {
                    order = "L3";
                    down = 1;
                    ordermethod = "R2";
                } else {
                    order = "L3";
                    down = 2;
                    ordermethod = "R1";
                }
                setOtherView(3);
                break;
            case R.id.filter:
                // The drawer is opened at RIGHT but closed at END elsewhere; these are the same
                // edge only in a left-to-right layout.
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.right_image_rl:
                // The cart screen opens only after the session check passes; the null model is
                // never read for "message".
                getValidLogin("message", null, 0);
                break;
        }
    }
}
