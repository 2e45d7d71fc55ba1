/*
 * Shows one product inside ProductDetailsActivity: a square image banner, name, stock, price and
 * points, the chosen spec and value-added service, three HTML detail tabs and a grid of linked
 * products. onCreateView binds the views, sets up the WebView and banner, then fills the text from
 * the argument model. It starts a chain that requests specs, then services, then builds or
 * refreshes the BottomFormatDialog. updateData reruns the same fill when the activity supplies a
 * new model. Price and points are shown only when the activity's sessionKey is non-empty. Cart and
 * inquiry actions also need it, or a login prompt appears. The chosen quantity and service are
 * kept in totalCount and currentService and sent by addShopCart.
 */
package com.seltarix.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.seltarix.app.R;
import com.seltarix.app.activity.LoginActivity;
import com.seltarix.app.activity.ProductDetailsActivity;
import com.seltarix.app.adapter.BannerImageHolderView;
import com.seltarix.app.adapter.ItemRecommendAdapter;
import com.seltarix.app.base.BaseFragment;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCart;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.ProductGuiGe;
import com.seltarix.app.model.ProductImgModel;
import com.seltarix.app.model.ProductInfoModel;
import com.seltarix.app.model.ProductLinkModel;
import com.seltarix.app.model.ProductServiceModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.BottomFormatDialog;
import com.seltarix.app.view.GridViewForScrollView;
import com.seltarix.app.view.ItemWebView;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.SlideDetailsLayout;
import com.seltarix.app.view.WaitingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 商品信息
 */

public class GoodsInfoFragment extends BaseFragment {

    @BindView(R.id.banner_fl)
    FrameLayout bannerFl;
    @BindView(R.id.vp_item_goods_img)
    ConvenientBanner vpItemGoodsImg;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_con)
    TextView tvGoodsCon;
    @BindView(R.id.goods_gh_time)
    TextView goods_gh_time;
    @BindView(R.id.goodts_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.goodts_integral_tv)
    TextView goodsIntegralTv;
    @BindView(R.id.good_tntegral)
    TextView goodTntegral;
    @BindView(R.id.goods_cuxiao_tv2)
    TextView goodsCuxiaoTv2;
    @BindView(R.id.goods_id_tv)
    TextView goodsIdTv;
    @BindView(R.id.tv_current_goods)
    TextView tvCurrentGoods;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.tv_goods_service)
    TextView tvGoodsService;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.tv_feature_service)
    TextView tvFeatureService;
    @BindView(R.id.fl_content)
    ItemWebView flContent;
    @BindView(R.id.fab_up_slide)
    FloatingActionButton fabUpSlide;
    @BindView(R.id.sv_goods_info)
    ScrollView svGoodsInfo;
    @BindView(R.id.sv_switch)
    SlideDetailsLayout svSwitch;
    @BindView(R.id.vp_recommend)
    GridViewForScrollView vpRecommend;
    @BindView(R.id.recommend_rg)
    RadioGroup recommendRg;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields must
     * not be used.
     */
    Unbinder unbinder;
    /**
     * Assigned in onAttach and used as the Context for dialogs, toasts and adapters, and to reach
     * the activity's pager, title and tabs.
     */
    public ProductDetailsActivity activity;
    private ApiService ipService;
    private BaseApi api;
    /**
     * Spec list refilled by getGuiGeByProductID; the position passed to alertParamType is used
     * directly as an index into it.
     */
    private ArrayList<ProductGuiGe> goodsFromat = new ArrayList<ProductGuiGe>();
    /**
     * Value-added services from getProductService; alertServiceType indexes into it, with -1
     * meaning none.
     */
    private ArrayList<ProductServiceModel> productSerive = new ArrayList<ProductServiceModel>();
    private ProductInfoModel productModel;
    /**
     * The service that addShop sends with the cart request; null means none, and addShopCart then
     * sends "0".
     */
    private ProductServiceModel currentService;
    /**
     * Empty until a product model is read; onCreateView reads the arguments only while it is still
     * empty, so an id already set by updateData is kept.
     */
    private String VProductID = "";
    private WaitingDialog waitingDialog;
    /**
     * servicePosition is static, so every instance of this fragment shares it; totalCount belongs
     * to this page. -1 means no value-added service is chosen, and 1 is the default quantity.
     * Both are reset when a spec is picked and in onDestroyView.
     */
    public static int servicePosition = -1;
    /**
     * Sent as the quantity by addShop and pushed back into the dialog by upNum whenever the spec
     * dialog opens.
     */
    public int totalCount = 1;
    /**
     * Copied from the activity; an empty value is treated as logged out, which hides prices and
     * routes cart actions to the login prompt.
     */
    private String sessionKey;
    /**
     * Set only by updateData; it lets setDialog refresh the existing dialog instead of creating a
     * new one.
     */
    private boolean isLoad = false;
    /**
     * Order must match nowIndex and the setDetailData cases: 0 detail, 1 customer service, 2
     * feature service.
     */
    private List<TextView> tabTextList;
    private int nowIndex;
    private BottomFormatDialog formatDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        activity = (ProductDetailsActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public ProductServiceModel getCurrentService() {
        return currentService;
    }

    public BottomFormatDialog getFormatDialog() {
        return formatDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        final View view = inflater.inflate(R.layout.fragment_goods_info, null);
        unbinder = ButterKnife.bind(this, view);
        this.api = BaseApi.getInstance();
        this.ipService = api.create(ApiService.class);
        waitingDialog = new WaitingDialog(activity, "处理中");
        // This dialog is dismissed at the end of the chain setProductData, getGuiGeByProductID,
        // setGuiGe, getProductService, setDialog, when the spec request fails, or in updateData
        // when no product id is known.
        waitingDialog.show();
        // Must run after ButterKnife.bind, because initData and initView use the bound views.
        initData();
        if (getArguments() != null && TextUtils.isEmpty(VProductID)) {
            // A missing "productModel" entry would make productModel null and the next line would
            // throw.
            productModel = (ProductInfoModel) getArguments().getSerializable("productModel");
            VProductID = "" + productModel.getProductID();
        }
        if (!TextUtils.isEmpty(VProductID)) {
            setProductData();
            setRecommendGoods();
            setDetailData(0);
        }
        // Banner images are requested with whatever VProductID holds at this point, even when it
        // is still empty.
        setLoopView();
        return view;
    }

    /**
     * A null model is ignored. Otherwise it replaces the current product, marks the page as loaded
     * so setDialog reuses the dialog, and refills text, recommendations and the first detail tab.
     */
    public void updateData(ProductInfoModel cateModels) {
        if (cateModels != null) {
            this.sessionKey = activity.sessionKey;
            this.productModel = cateModels;
            this.isLoad = true;
            VProductID = "" + productModel.getProductID();
            if (!TextUtils.isEmpty(VProductID)) {
                setProductData();
                setRecommendGoods();
                setDetailData(0);
            } else {
                waitingDialog.dismiss();
            }
        }
    }


    /**
     * Called when the login state may have changed. It refreshes sessionKey and only reveals price
     * and points, never hides them. The null checks cover calls before the views are bound or
     * after they are released.
     */
    public void show() {

        sessionKey = activity.sessionKey;


        if (goodsPriceTv != null) {
            goodsPriceTv.setVisibility(View.VISIBLE);

        }

        if (goodTntegral != null && goodsIntegralTv != null) {
            goodTntegral.setVisibility(View.VISIBLE);
            goodsIntegralTv.setVisibility(View.VISIBLE);
        }


    }


    private void initData() {

        // Takes the session before setProductData decides whether price and points are visible.
        sessionKey = activity.sessionKey;
        tabTextList = new ArrayList<>();
        tabTextList.add(tvGoodsDetail);
        tabTextList.add(tvCustomerService);
        tabTextList.add(tvFeatureService);

        // The up button stays hidden until the details panel is opened; the slide listener in
        // initView toggles it.
        fabUpSlide.hide();
        // The WebView loads from cache before the network and fits the HTML to the screen width
        // with wide viewport and overview mode. Pinch zoom is enabled without on-screen zoom
        // buttons.
        final WebSettings settings = flContent.getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        // Looping is turned off, so the banner stops at its first and last image.
        vpItemGoodsImg.setCanLoop(false);
        initView();
    }


    private void initView() {
        DisplayMetrics metrics = DensityUtils.getDisplay(activity);
        // Makes the banner container square at screen width; on a 1080 px wide screen it is 1080
        // by 1080 px.
        bannerFl.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels, metrics.widthPixels));
        vpItemGoodsImg.setPageIndicator(new int[]{R.drawable.shape_indicator_white, R.drawable.shape_indicator_red});
        vpItemGoodsImg.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // While the details panel is open, the activity's pager stops swiping and its title
        // replaces the tab strip. Closing the panel restores both and hides the up button.
        svSwitch.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                if (status == SlideDetailsLayout.Status.OPEN) {
                    fabUpSlide.show();
                    activity.vpContent.setNoScroll(true);
                    activity.tvTitle.setVisibility(View.VISIBLE);
                    activity.pstsTabs.setVisibility(View.GONE);
                } else {
                    fabUpSlide.hide();
                    activity.vpContent.setNoScroll(false);
                    activity.tvTitle.setVisibility(View.GONE);
                    activity.pstsTabs.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public void setLoopView() {
        final List<ProductImgModel> imgUrls = new ArrayList<>();
        // A failed request is ignored and leaves the banner without pages.
        ipService.getProductImg(VProductID).enqueue(new MyListCallBack<ProductImgModel>() {
            @Override
            public void onSuc(Response<List<ProductImgModel>> response) {
                imgUrls.addAll(response.body());
                vpItemGoodsImg.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerImageHolderView();
                    }
                }, imgUrls);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    private void setProductData() {
        // Null or empty names show as an empty string.
        tvGoodsTitle.setText(TextUtils.isEmpty(productModel.getProductName()) ? "" : productModel.getProductName());
        tvGoodsCon.setText(TextUtils.isEmpty(productModel.getProductSubName()) ? "" : productModel.getProductSubName());
        // "Y" means in stock; any other value shows the arrival time in days.
        if (TextUtils.equals("Y", productModel.getIsStock())) {
            goods_gh_time.setText("有现货");
        } else {
            goods_gh_time.setText(productModel.getArrivalTime() + "天");
        }
        goodsPriceTv.setText("￥" + DensityUtils.priceFormat(productModel.getMarketPrice()));
        goodsIntegralTv.setText("" + productModel.getPoint());

        // Price and points are hidden for a logged-out user; show() can reveal them later.
        if (!TextUtils.isEmpty(sessionKey)) {
            goodsPriceTv.setVisibility(View.VISIBLE);
        } else {
            goodsPriceTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(sessionKey)) {
            goodTntegral.setVisibility(View.VISIBLE);
            goodsIntegralTv.setVisibility(View.VISIBLE);
        } else {
            goodTntegral.setVisibility(View.GONE);
            goodsIntegralTv.setVisibility(View.GONE);
        }
        goodsCuxiaoTv2.setText(TextUtils.isEmpty(productModel.getPromotions()) ? "" : productModel.getPromotions());
        goodsIdTv.setText(TextUtils.isEmpty(productModel.getProductCode()) ? "" : productModel.getProductCode());
        // Starts the request chain that ends in setDialog.
        getGuiGeByProductID();
    }

    private void getGuiGeByProductID() {
        ipService.getGuiGeByProductID(VProductID).enqueue(new MyListCallBack<ProductGuiGe>() {
            @Override
            public void onSuc(Response<List<ProductGuiGe>> response) {
                // The list is replaced, not appended, so a second load from updateData does not
                // duplicate specs.
                goodsFromat.clear();
                goodsFromat.addAll(response.body());
                setGuiGe();
            }

            @Override
            public void onFail(String msg) {
                // On failure the chain stops here, so the service list is not requested and the
                // format dialog is neither created nor updated.
                waitingDialog.dismiss();
                DensityUtils.showToast(activity, msg);
            }
        });
    }


    private void setGuiGe() {
        // Labels the current spec by matching its product id to the shown product. If several
        // match, the last one wins; if none match, the previous label stays.
        for (ProductGuiGe model : goodsFromat) {
            if (productModel.getProductID() == model.getProductid()) {
                tvCurrentGoods.setText(model.getStandandValue());
                tvCurrentNum.setText("1件");
            }
        }
        getProductService();
    }

    private void getProductService() {
        ipService.getProductService(VProductID).enqueue(new MyListCallBack<ProductServiceModel>() {
            @Override
            public void onSuc(Response<List<ProductServiceModel>> response) {
                // A successful load resets the chosen service to none, so a service from the
                // previous product is never sent with this one.
                productSerive.clear();
                currentService = null;
                productSerive.addAll(response.body());
                tvGoodsService.setText("增值服务: " + "无");
                setDialog();
            }

            @Override
            public void onFail(String msg) {
                // On failure the previous service list is kept and the dialog is still built, so
                // the spec dialog stays usable.
                setDialog();
            }
        });
    }


    private void setDialog() {
        // Last step of the loading chain, so the waiting dialog ends here.
        waitingDialog.dismiss();
        // The first load creates the dialog. After updateData, an existing dialog is refreshed
        // with the new lists instead of being rebuilt.
        if (isLoad && formatDialog != null) {
            Log.e("===isLoad====", "true");
            formatDialog.update(goodsFromat, productSerive, productModel);
        } else {
            Log.e("===isLoad====", "false");
            formatDialog = new BottomFormatDialog(activity, new BottomFormatDialog.CheckListener() {
                @Override
                public void alertParamType(int position) {
                    // Choosing a spec resets quantity and service, shows the waiting dialog and
                    // has the activity restart with that spec's product id.
                    totalCount = 1;
                    servicePosition = -1;
                    waitingDialog.show();
                    ProductGuiGe model = goodsFromat.get(position);
                    activity.restartActivity("" + model.getProductid());
                }

                @Override
                public void alertServiceType(int position) {
                    // -1 clears the service; any other value selects that index of productSerive
                    // and shows its name.
                    if (position != -1) {
                        currentService = productSerive.get(position);
                        tvGoodsService.setText("增值服务: " + productSerive.get(position).getProductOtherServiceName());
                    } else {
                        currentService = null;
                        tvGoodsService.setText("增值服务: " + "无");
                    }
                }

                @Override
                public void alertTotal(int total) {
                    // The quantity picked in the dialog is stored and shown as, for example, "3件"
                    // for 3.
                    totalCount = total;
                    tvCurrentNum.setText(totalCount + "件");
                }

                @Override
                public void addShop() {
                    // Priced products go to the cart with the chosen service and quantity. A
                    // market price of 0 sends an inquiry instead, named like "Valve(42)" for
                    // product 42.
                    if (!TextUtils.isEmpty(sessionKey)) {
                        if (productModel.getMarketPrice() != 0) {
                            addShopCart(currentService, VProductID, productModel.getProductName(), totalCount);
                        } else {
                            addInquiry(productModel.getProductName() + "(" + VProductID + ")");
                        }
                    } else {
                        isLogin();
                    }
                }

                @Override
                public void alertCanncel() {

                }
            });
            formatDialog.update(goodsFromat, productSerive, productModel);
        }
    }


    /**
     * Positions 0, 1 and 2 load summary, content and content2. Any other position loads an empty
     * page.
     */
    public void setDetailData(int position) {
        String content = "";
        switch (position) {
            case 0:
                content = productModel.getSummary();
                break;
            case 1:
                content = productModel.getContent();
                break;
            case 2:
                content = productModel.getContent2();
                break;
        }
        // Relative resource paths in the HTML resolve against the given base URL.
        flContent.loadDataWithBaseURL("http://www.shop.example/", content, "text/html", "utf-8", null);
    }

    public void setRecommendGoods() {
        // Rebuilds the tab buttons from scratch, adding one 70 by 35 dp button for each non-empty
        // link field, in the fixed order recommended, combination, replacement.
        recommendRg.removeAllViews();
        boolean isShow = false;
        RadioButton radioButton;
        if (!TextUtils.isEmpty(productModel.getRecommendLinkProduct())) {
            radioButton = (RadioButton) View.inflate(activity, R.layout.fragment_goods_recommend, null);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dip2px(activity, 70), DensityUtils.dip2px(activity, 35)));
            radioButton.setId(R.id.recommend_parts);
            radioButton.setText(R.string.recommend_parts);
            // The first button added is checked and its list requested directly. The change
            // listener is attached later, so these initial setChecked calls do not trigger a
            // second request.
            radioButton.setChecked(true);
            isShow = true;
            setRecommend(0);
            recommendRg.addView(radioButton);
        }
        if (!TextUtils.isEmpty(productModel.getCombinationLinkProduct())) {
            radioButton = (RadioButton) View.inflate(activity, R.layout.fragment_goods_recommend, null);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dip2px(activity, 70), DensityUtils.dip2px(activity, 35)));
            radioButton.setId(R.id.recommend_group);
            radioButton.setText(R.string.recommend_group);

            // Checked only when no earlier button exists, so exactly one button starts checked.
            if (!isShow) {
                radioButton.setChecked(true);
                isShow = true;
                setRecommend(1);
            } else {
                radioButton.setChecked(false);
            }
            recommendRg.addView(radioButton);
        }
        if (!TextUtils.isEmpty(productModel.getReplaceLinkProduct())) {
            radioButton = (RadioButton) View.inflate(activity, R.layout.fragment_goods_recommend, null);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dip2px(activity, 70), DensityUtils.dip2px(activity, 35)));
            radioButton.setId(R.id.replace_goods);
            radioButton.setText(R.string.replace_goods);
            if (!isShow) {
                radioButton.setChecked(true);
                isShow = true;
                setRecommend(2);
            } else {
                radioButton.setChecked(false);
            }
            recommendRg.addView(radioButton);
        }

        // Maps the checked button id back to the link field index used by setRecommend.
        recommendRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.recommend_parts:
                        setRecommend(0);
                        break;
                    case R.id.recommend_group:
                        setRecommend(1);
                        break;
                    case R.id.replace_goods:
                        setRecommend(2);
                        break;
                }
            }
        });

    }


    private void setRecommend(int position) {
        // A fresh list per request, so switching tabs never mixes items from two link types.
        final List<ProductLinkModel> data = new ArrayList<>();
        String productId = "";
        switch (position) {
            case 0:
                // The link field's value itself is passed to getProductLink as the id.
                productId = productModel.getRecommendLinkProduct();
                break;
            case 1:
                productId = productModel.getCombinationLinkProduct();
                break;
            case 2:
                productId = productModel.getReplaceLinkProduct();
                break;
        }
         ipService.getProductLink(productId).enqueue(new MyListCallBack<ProductLinkModel>() {
            @Override
            public void onSuc(final Response<List<ProductLinkModel>> response) {
                // Views are updated on the UI thread before the adapter is rebuilt.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vpRecommend.setVisibility(View.VISIBLE);
                        data.addAll(response.body());
                        setRecommendData(data);
                    }
                });

            }

            @Override
            public void onFail(String msg) {

                // A failed request hides the grid; a later successful request makes it visible
                // again.
                vpRecommend.setVisibility(View.GONE);
            }
        });
    }

    private void setRecommendData(final List<ProductLinkModel> data) {
        ItemRecommendAdapter adapter = new ItemRecommendAdapter(data, activity, sessionKey);

        // Recommended items are added with no service and a quantity of 1, following the same
        // login and zero-price rules as addShop. Tapping an item opens a new details activity with
        // its id in "VProductID".
        adapter.setCartInterface(new ItemRecommendAdapter.CartInterface() {
            @Override
            public void addCart(int position) {
                ProductLinkModel model = data.get(position);
                if (!TextUtils.isEmpty(sessionKey)) {
                    if (model.getMarketPrice() != 0) {
                        addShopCart(null, "" + model.getProductID(), model.getProductName(), 1);
                    } else {
                        addInquiry(model.getProductName() + "(" + model.getProductID() + ")");
                    }
                } else {
                    isLogin();
                }
            }

            @Override
            public void child(int position) {
                ProductLinkModel model = data.get(position);
                Intent intent = new Intent(activity, ProductDetailsActivity.class);
                intent.putExtra("VProductID", "" + model.getProductID());
                startActivity(intent);
            }
        });

        vpRecommend.setAdapter(adapter);
        // All items sit in one row of 120 dp columns with 5 dp gaps. With 3 items the width is
        // 3×120 + 2×5 = 370 dp, converted to pixels, plus 12 dp margins.
        int size = adapter.getCount();
        int ageInPixels = DensityUtils.dip2px(activity, 120);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ageInPixels * size + (size - 1) * DensityUtils.dip2px(activity, 5), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtils.dip2px(activity, 12), DensityUtils.dip2px(activity, 12), DensityUtils.dip2px(activity, 12), DensityUtils.dip2px(activity, 12));
        vpRecommend.setLayoutParams(params);
        vpRecommend.setColumnWidth(ageInPixels);
        vpRecommend.setStretchMode(GridView.NO_STRETCH);
        vpRecommend.setNumColumns(size);

    }

    private void addShopCart(ProductServiceModel item, String productId, String productName, int num) {
        // "0" is sent as the service id when no service is chosen.
        String serviceId = "0";
        if (item != null) {
            serviceId = "" + item.getProductOtherServiceID();
        }

        ipService.getAddShopCar(sessionKey, productId, serviceId, productName, "" + num).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // Only code 200 counts as success. It posts a BusEventCart carrying the returned
                // value on AppBus for its subscribers; other codes give no message.
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(activity, "添加购物车成功");
                    BusEventCart eventCart = new BusEventCart(response.body().getRValue());
                    AppBus.getInstance().post(eventCart);
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(activity, "操作失败");
            }
        });
    }

    public void addInquiry(String productName) {
        // Sends the product name as an inquiry with empty arrays and the "add" action. Any non-200
        // code or request failure shows the same failure toast.
        ipService.getSubInquiry(sessionKey, productName, new String[]{}, new String[]{}, "add", "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(activity, "询价成功");
                } else {
                    DensityUtils.showToast(activity, "询价失败");
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(activity, "询价失败");
            }
        });
    }


    private void isLogin() {
        // Confirming opens LoginActivity; cancelling does nothing. The session is read again later
        // through show() or the next load.
        PromptDialogAlert dialogAlert = new PromptDialogAlert(getActivity(), "登录状态才可以操作，是否确认登录", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
            @Override
            public void alertOk() {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void alertCanncel() {

            }
        });
        dialogAlert.show();
    }

    @OnClick({R.id.fab_up_slide, R.id.ll_current_goods, R.id.ll_pull_up,R.id.tv_goods_detail, R.id.tv_customer_service, R.id.tv_feature_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_up_slide:
                // Scrolls the info page to the top and closes the details panel, which hides the
                // up button through the slide listener.
                svGoodsInfo.smoothScrollTo(0, 0);
                svSwitch.smoothClose(true);
                break;
            case R.id.ll_current_goods:
                // The spec dialog exists only once the loading chain has reached setDialog. Before
                // that, the tap does nothing.
                if (formatDialog != null) {
                    formatDialog.show();
                    formatDialog.upNum(totalCount);
                }
                break;
            case R.id.ll_pull_up:
                svSwitch.smoothOpen(true);
                break;

            case R.id.tv_goods_detail:
                // Each detail tab stores its index, recolors the tabs and loads the matching HTML
                // into the WebView.
                nowIndex=0;
                scrollCursor();
                setDetailData(nowIndex);
                break;
            case R.id.tv_customer_service:
                nowIndex=1;
                scrollCursor();
                setDetailData(nowIndex);
                break;
            case R.id.tv_feature_service:
                nowIndex=2;
                scrollCursor();
                setDetailData(nowIndex);
                break;
        }
    }

    private void scrollCursor() {
        // The tab at nowIndex gets the guide01 color and the others black.
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView textView = tabTextList.get(i);
            textView.setTextColor(i == nowIndex ? getResources().getColor(R.color.guide01) : getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lists are cleared so a recreated view starts with empty specs and services.
        productSerive.clear();
        goodsFromat.clear();
        // The shared static service is reset so the next instance starts with none, and the
        // quantity goes back to 1.
        servicePosition = -1;
        totalCount = 1;
        // The WebView is detached from its parent before destroy(), and the field is nulled so it
        // is not touched again.
        if (flContent != null) {
            ((ViewGroup) (flContent.getParent())).removeView(flContent);
            flContent.destroy();
            flContent = null;
        }
        // Unbinding comes last, because the steps above still read bound view fields.
        unbinder.unbind();
    }
}
