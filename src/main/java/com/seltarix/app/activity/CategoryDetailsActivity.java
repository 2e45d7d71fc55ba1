/*
 * Shows a paged product list for one category or search keyword. The user can sort it, switch
 * between a two-column grid and a single-column list, filter it with attribute choices from a side
 * drawer, add items to the cart and toggle favourites. onCreate binds views, builds both adapters
 * in setView, then starts setList for the first page and getGoodsfilter for the filter groups.
 * Sort, filter and paging state live in fields (order, ordermethod, ev, mCount) that setList sends
 * with each request, so each change resets mCount to 1 and clears productList before reloading.
 * Cart and favourite actions first confirm the session with getValidLogin, while cart counts and
 * login changes arrive over the Otto bus registered in onCreate.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.seltarix.app.listener.BusEventCart;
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
import com.squareup.otto.Subscribe;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Response;

public class CategoryDetailsActivity extends BaseActivity {
    public static final String TAG = "Category";

    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_tv_unread)
    TextView rightTvUnread;
    @BindView(R.id.top_search_ll)
    LinearLayout topSearchLl;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.sell_num)
    TextView sellNum;
    @BindView(R.id.grounding)
    TextView grounding;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.filter_recycler_view)
    ListView filterRecyclerView;
    @BindView(R.id.filter)
    TextView filter;
    @BindView(R.id.goodsfilter_ll)
    RelativeLayout goodsfilterLl;

    /**
     * Price sort indicator state read by setRightImage: 0 means price is not the active sort, 1
     * shows the down arrow, 2 shows the up arrow.
     */
    private int down = 1;

    private Person user;
    private String Cateid;
    private RecyclerView recyclerView;
    private CategoryDetailsAdapter detailsAdapter;
    private CategoryDetailsListAdapter listAdapter;
    private List<ProductListModel> productList = new ArrayList<>();

    private ApiService ipService;
    private BaseApi api;
    /**
     * Next page number to request; it only advances after a non-empty page, so a failed or empty
     * load retries the same page.
     */
    private int mCount = 1;
    /**
     * Encoded attribute filter built in the submit handler; empty means no filter.
     */
    private String ev = "";
    private String sessionKey = "";
    private CategoryMenuModel category;
    private String keySearchs;

    /**
     * Sort key and direction sent as-is to getProductList; the sort buttons in onViewClicked
     * overwrite them before reloading.
     */
    private String order = "L3";
    private String ordermethod = "R2";

    private GridLayoutManager manager;
    private LinearLayoutManager layoutManager;
    /**
     * True while the two-column grid with detailsAdapter is shown, false for the single-column
     * list with listAdapter.
     */
    private boolean gridview = false;

    private List<ProductExtendDataModel> dataModels = new ArrayList<>();
    private ProductExtendAdapter2 dataAdapter;
    private List<ProductExtendModel> groups = new ArrayList<>();
    //点击选中数据
    public static Map<Integer, List<ProductExtendChildModel>> checkEcho = new TreeMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details_layout);
        ButterKnife.bind(this);

        DensityUtils.setLayoutHeight(MyApplication.titleHeight, topSearchLl);

        rightImage.setImageResource(R.drawable.ic_product_cart);

        AppBus.getInstance().register(this);

        // A serialized Category extra takes precedence; only without it is the Cateid string extra
        // used, and keySearchs may be null either way.
        category = (CategoryMenuModel) getIntent().getSerializableExtra("Category");
        keySearchs = getIntent().getStringExtra("keySearchs");
        if (category != null) {
            Cateid = category.getProductCategoryID() + "";
        } else {
            Cateid = getIntent().getStringExtra("Cateid");
        }

        // sessionKey stays empty when no user or key is stored, and the server checks in
        // getValidLogin then answer with the login prompt.
        user = InitUserPrefer();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getSessionKey())) {
                sessionKey = user.getSessionKey();
            }
        }

        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // The loading layout wraps the recycler so setList can switch between loading, content and
        // empty states.
        vLoading = LoadingLayout.wrap(pullLoadMoreRecyclerView);
        vLoading.showLoading();
        // setView must run before setList because the list callback pushes data into the adapters
        // that setView creates.
        setView();
        setList();

        getGoodsfilter();
    }

    /**
     * Login events refresh the stored key; the grid adapter gets it immediately, while the list
     * adapter receives it with its next updateData call from setList or setListView.
     */
    @Subscribe
    public void setUpdate(BusEventLogin login) {
        user = login.getUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getSessionKey())) {
                sessionKey = user.getSessionKey();
                if (detailsAdapter != null) detailsAdapter.updateSessionKey(sessionKey);
            }
        }
    }

    @Subscribe
    public void setCart(BusEventCart cart) {
        try {
            String val = cart.getValue();
            if (!TextUtils.isEmpty(val)) {
                rightTvUnread.setVisibility(View.VISIBLE);
                if (Integer.parseInt(val) >= 100) {
                    rightTvUnread.setText("99+");
                } else {
                    rightTvUnread.setText(val);
                }
            }
        } catch (Exception e) {
            rightTvUnread.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // checkEcho is static, so it outlives this instance; clearing it here stops filter choices
        // carrying over into the next opening of this screen.
        checkEcho.clear();
        AppBus.getInstance().unregister(this);
    }


    /**
     * Swaps the layout manager and adapter to match gridview and refills the chosen adapter from
     * the already loaded productList without a new request. updateView relies on manager or
     * layoutManager being the one attached.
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
            layoutManager = new LinearLayoutManager(CategoryDetailsActivity.this);
            recyclerView.setLayoutManager(layoutManager);
            if (listAdapter != null) {
                recyclerView.setAdapter(listAdapter);
                listAdapter.updateData(productList, sessionKey);
            }
        }

    }

    private void setView() {
        ViewGroup.LayoutParams params = goodsfilterLl.getLayoutParams();
        // The filter drawer is the screen width less 30dp, so a strip of the list stays visible
        // beside it.
        params.width = DensityUtils.getDisplay(mContext).widthPixels - DensityUtils.dip2px(mContext, 30);
        goodsfilterLl.setLayoutParams(params);

        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Pull-to-refresh restarts at page 1 and drops old rows before loading; load-more just
            // requests page mCount.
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
        recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, DensityUtils.dip2px(mContext, 5), R.color.transparent));

        // Both adapters use the same handlers: cart and favourite taps go through getValidLogin
        // with the row's model, and a row tap opens ProductDetailsActivity with the product id as
        // a string and the position.
        detailsAdapter = new CategoryDetailsAdapter(mContext, new CategoryDetailsAdapter.ClickListener() {
            @Override
            public void addCart(int i) {
                ProductListModel model = productList.get(i);
                if (model != null) getValidLogin("addCart", model, i);
            }

            @Override
            public void addCare(int i) {
                ProductListModel model = productList.get(i);
                if (model != null) getValidLogin("changeLike", model, i);
            }

            @Override
            public void click(int i) {
                ProductListModel model = productList.get(i);
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("VProductID", model.getProductID() + "");
                intent.putExtra("position", i);
                startActivity(intent);
            }
        });

        listAdapter = new CategoryDetailsListAdapter(mContext, new CategoryDetailsListAdapter.ClickListener() {
            @Override
            public void addCart(int i) {
                ProductListModel model = productList.get(i);
                if (model != null) getValidLogin("addCart", model, i);
            }

            @Override
            public void addCare(int i) {
                ProductListModel model = productList.get(i);
                if (model != null) getValidLogin("changeLike", model, i);
            }

            @Override
            public void click(int i) {
                ProductListModel model = productList.get(i);
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("VProductID", model.getProductID() + "");
                intent.putExtra("position", i);
                startActivity(intent);
            }
        });

        setListView();
    }

    /**
     * Asks the server whether sessionKey is still logged in before any cart or favourite action.
     * On code 200 the type string picks the action: "changeLike" removes the favourite when the
     * model has a FavoritesID and adds one otherwise, "addCart" adds one unit, and "message" opens
     * the cart, which is why the model may be null there. Any other code shows a confirm dialog
     * that opens LoginActivity; network failures are ignored.
     */
    private void getValidLogin(final String type, final ProductListModel model, final int i) {
        ipService.getValidLogin(sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    switch (type) {
                        case "changeLike":
                            if (!TextUtils.isEmpty(model.getFavoritesID())) {
                                getDeleteFavoritesState(i, model);
                            } else {
                                getRemoveAndfavorites(i, model);
                            }
                            break;
                        case "addCart":
                            getAddShopCar(model);
                            break;
                        case "message":
                            Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                            startActivity(intent);
                            break;
                    }
                } else {
                    new PromptDialogAlert(mContext, "登录状态才可以操作，是否确认登录", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                        @Override
                        public void alertOk() {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void alertCanncel() {

                        }
                    }).show();
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Queried after adding a favourite to learn its id: a 200 reply whose message is "Y" carries
     * the FavoritesID in RValue, which is stored on the model so a later tap takes the delete
     * path.
     */
    private void getFavoritesState(final int i, final ProductListModel model) {
        ipService.getFavoritesState(model.getProductID() + "", sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    if ("Y".equals(response.body().getMsg())) {
                        model.setFavoritesID(response.body().getRValue());
                        updateView(i, model);
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void getRemoveAndfavorites(final int i, final ProductListModel model) {
        // The product id is sent with a "_0" suffix, e.g. product 42 becomes "42_0".
        String value = model.getProductID() + "_0";
        ipService.getRemoveAndfavorites(value, sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    // The add reply is not used as the id; getFavoritesState fetches it in a
                    // second request before the heart icon is updated.
                    getFavoritesState(i, model);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void getDeleteFavoritesState(final int i, final ProductListModel model) {
        ipService.getDeleteFavoritesState(model.getFavoritesID(), sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    // Clearing the id locally makes the next tap add the favourite again and turns
                    // the icon back to the empty heart.
                    model.setFavoritesID(null);
                    updateView(i, model);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 根据FavoritesID是否为空来判断
     *
     * @param model
     */
    public void updateView(int position, ProductListModel model) {
        // Only rows currently laid out have a view; for an off-screen position the lookup returns
        // null and nothing is redrawn here.
        View view = null;
        if (gridview) {
            view = manager.findViewByPosition(position);
        } else {
            view = layoutManager.findViewByPosition(position);
        }
        if (view == null) return;
        ImageView img = (ImageView) view.findViewById(R.id.details_like_im);
        if (img != null) {
            if (!TextUtils.isEmpty(model.getFavoritesID())) {
                img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_liked));
            } else {
                img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_like));
            }
        }
    }

    private void setList() {
        // Requests 20 products per page for the current keyword, category, filter and sort, using
        // mCount as the page number.
        ipService.getProductList(keySearchs, sessionKey, Cateid + "", ev, order, ordermethod, 20, mCount).enqueue(new MyListCallBack<ProductListModel>() {
            @Override
            public void onSuc(Response<List<ProductListModel>> response) {
                // Rows are appended, so callers that want a fresh list must clear productList and
                // reset mCount first. An empty page ends paging silently, and shows the empty
                // state only when it is the first page.
                if (response.body().size() > 0) {
                    vLoading.showContent();
                    productList.addAll(response.body());
                    if (gridview) {
                        detailsAdapter.updateData(productList, sessionKey);
                    } else {
                        listAdapter.updateData(productList, sessionKey);
                    }
                    mCount++;
                } else {
                    if (mCount == 1) vLoading.showEmpty();
                }
                // Called on every outcome so the pull or load-more spinner always stops.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFail(String msg) {
                if (mCount == 1) vLoading.showEmpty();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void getGoodsfilter() {
        ipService.getProductExtend(Cateid).enqueue(new MyListCallBack<ProductExtendModel>() {
            @Override
            public void onSuc(Response<List<ProductExtendModel>> response) {
                // groups only grows; the filter values for all groups are then fetched in
                // getExtend.
                groups.addAll(response.body());
                if (groups.size() > 0) getExtend();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void getExtend() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                for (int i = 0; i < groups.size(); i++) {
                    try {
                        ProductExtendModel model = groups.get(i);
                        Response<List<ProductExtendChildModel>> response1 = ipService.getExtendValue(model.getExtendID() + "").execute();
                        ProductExtendDataModel dataModel = new ProductExtendDataModel();
                        dataModel.setModel(model);
                        dataModel.setChildModel(response1.body());
                        dataModels.add(dataModel);
                    } catch (Exception e) {
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Back on the main thread, the drawer gets its adapter only when at least one
                // group loaded; otherwise the filter list stays empty.
                if (dataModels.size() > 0) {
                    dataAdapter = new ProductExtendAdapter2(dataModels, CategoryDetailsActivity.this.mContext);
                    filterRecyclerView.setAdapter(dataAdapter);
                }
            }
        }.execute();
    }

    private void getAddShopCar(final ProductListModel model) {
        // Adds one unit of the product; on a 200 reply the new cart count in RValue is posted as
        // BusEventCart, which setCart in this activity also receives to update the badge.
        ipService.getAddShopCar(sessionKey, model.getProductID() + "", "0", model.getProductName(), "1").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "添加购物车成功");
                    BusEventCart cart = new BusEventCart(response.body().getRValue());
                    AppBus.getInstance().post(cart);
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(mContext, "添加购物车失败");
            }
        });
    }


    private void setRightImage() {
        Drawable drawable;
        if (down == 0) {
            drawable = getResources().getDrawable(R.drawable.ic_price);
            goodsPrice.setTextColor(mContext.getResources().getColor(R.color.content_right));
        } else if (down == 1) {
            drawable = getResources().getDrawable(R.drawable.ic_price_down);
            goodsPrice.setTextColor(mContext.getResources().getColor(R.color.my_account));
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_price_up);
            goodsPrice.setTextColor(mContext.getResources().getColor(R.color.my_account));
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        goodsPrice.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * Last sort type applied by setOtherView: 1 is sales, 3 is price.
     */
    int centerType = 1;

    /**
     * Reloads from page 1 when the sort type changed or price is the sort (down is 1 or 2), so
     * each price tap reloads with the new direction, while a repeated sales tap, with down already
     * 0 and centerType 1, does nothing. Then the header text colours are set, with the price
     * colour left to setRightImage.
     */
    private void setOtherView(int type) {
        if (centerType != type || down != 0) {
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

    @OnClick({R.id.top_back, R.id.search_rl, R.id.sell_num, R.id.grounding, R.id.goods_price,
            R.id.submit_text, R.id.submit_reset, R.id.right_image_rl, R.id.filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.search_rl:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.sell_num:
                down = 0;
                order = "L1";
                ordermethod = "R2";
                setOtherView(1);
                break;
            case R.id.grounding:
                // Only switches the layout and icon; the loaded rows are reused and no new request
                // is sent.
                gridview = !gridview;
                setListView();
                if (gridview) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_cata_view2);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                    grounding.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_cata_view1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                    grounding.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.goods_price:
                // Price taps toggle direction: from no price sort or ascending (down 0 or 2) they
                // go to down 1 with R2, otherwise to down 2 with R1.
                if ((down == 0) || (down == 2)) {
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
            case R.id.right_image_rl:
                getValidLogin("message", null, 0);
                break;
            case R.id.submit_text:
                drawerLayout.closeDrawer(Gravity.END);
                String json = "";
                StringBuilder sb = new StringBuilder();
                // Builds ev from the selected values, one "id_value,value@" block per key in
                // TreeMap key order, then drops the last "@" and URL-encodes it. For example,
                // {3:[7,9], 5:[2]} gives "3_7,9@5_2", encoded as "3_7%2C9%405_2". Keys with no
                // selected children add nothing.
                if (checkEcho.size() > 0) {
                    for (Integer id : checkEcho.keySet()) {
                        List<ProductExtendChildModel> children = checkEcho.get(id);
                        if (children != null && children.size() > 0) {
                            StringBuilder data = new StringBuilder();
                            data.append(id + "_");
                            for (int j = 0; j < children.size(); j++) {
                                data.append(children.get(j).getDictionaryID() + ",");
                            }
                            String value = data.toString().substring(0, data.toString().length() - 1);
                            value = value + "@";
                            json = value;
                        } else {
                            json = "";
                        }
                        sb.append(json);
                    }

                    ev = sb.toString().substring(0, sb.toString().length() - 1);
                    // If encoding throws, ev keeps the unencoded string.
                    try {
                        ev = URLEncoder.encode(ev, "utf-8");
                    } catch (Exception e) {
                    }
                } else {
                    ev = "";
                }
                // Any filter change reloads from page 1 with the new ev.
                mCount = 1;
                productList.clear();
                setList();
                break;
            case R.id.filter:
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.submit_reset:
                // Reset only clears the selections and redraws the drawer; ev and the shown list
                // keep the last submitted filter until submit is pressed again.
                checkEcho.clear();
                if (dataAdapter != null) dataAdapter.notifyDataSetChanged();
                break;
        }
    }
}
