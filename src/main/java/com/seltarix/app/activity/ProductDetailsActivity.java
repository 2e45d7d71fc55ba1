/*
 * Shows the detail screen for one product, whose ID comes from the launching intent, and builds a
 * three-page pager of info, detail and comment fragments once the product loads. Login state comes
 * from the stored user or a BusEventLogin from AppBus. A non-empty sessionKey enables the
 * favourite icon and the cart badge. The cart, add-to-cart, customer-service and favourite buttons
 * first re-check the session with the server and show a login prompt when it is missing or
 * rejected. productModel, sessionKey, isLike/favoritesID, isAddShop and the share model are shared
 * by the network callbacks, and bus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.ItemTitlePagerAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.fragment.GoodsCommentFragment;
import com.seltarix.app.fragment.GoodsDetailFragment;
import com.seltarix.app.fragment.GoodsInfoFragment;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCart;
import com.seltarix.app.listener.BusEventLogin;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ProductInfoModel;
import com.seltarix.app.model.ProductServiceModel;
import com.seltarix.app.model.ShareModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.BottomAddServiceDialog;
import com.seltarix.app.view.BottomFormatDialog;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.NoScrollViewPager;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.PromptDialogAlertOk;
import com.gxz.PagerSlidingTabStrip;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class ProductDetailsActivity extends BaseActivity {

    @BindView(R.id.ll_title_root)
    LinearLayout llTitleRoot;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.pstsTab)
    public PagerSlidingTabStrip pstsTabs;
    @BindView(R.id.vpContent)
    public NoScrollViewPager vpContent;
    @BindView(R.id.viewpager_ll)
    LinearLayout viewpagerLl;
    @BindView(R.id.product_like)
    TextView productLike;
    @BindView(R.id.product_bottom)
    LinearLayout productBottom;
    @BindView(R.id.cart_num)
    TextView cartNum;

    /**
     * setView fills this list and does not clear it, so setView must run only once. Later loads
     * pass type 1 to getData instead. The order here (info, detail, comments) must match the tab
     * titles given to the adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseApi api;
    private ApiService ipService;
    private GoodsInfoFragment goodsInfoFragment;
    private GoodsDetailFragment goodsDetailFragment;
    private GoodsCommentFragment goodsCommentFragment;
    private ProductInfoModel productModel;
    /**
     * Used in every product request and in the favourite key. It stays empty until onCreate reads
     * the intent, and restartActivity replaces it.
     */
    private String VProductID = "";
    private int position = 0;
    /**
     * An empty value means no logged-in user. Favourites, the cart count and every server-checked
     * action are skipped or prompt for login while it is empty.
     */
    public String sessionKey = "";
    /**
     * isLike picks the next favourite action. favoritesID is set only when the server reports the
     * product as liked, and removal sends it back.
     */
    private boolean isLike = false;
    private String favoritesID;
    private Person user;
    /**
     * Set by getData from the market price. True opens the format dialog for the cart, and false
     * sends an inquiry instead.
     */
    public boolean isAddShop = true;
    /**
     * Stays null until getShare succeeds, and the share button does nothing while it is null.
     */
    private ShareModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.InitSYTSDK();
        setContentView(R.layout.activity_product_details_layout);
        ButterKnife.bind(this);
        AppBus.getInstance().register(this);

        VProductID = getIntent().getStringExtra("VProductID");
        position = getIntent().getIntExtra("position", 0);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // vLoading is inherited from BaseActivity. It wraps the pager container, so loading, empty
        // and retry states replace the tabs.
        vLoading = LoadingLayout.wrap(viewpagerLl);
        vLoading.showLoading();
        // Retry shows the spinner again and repeats the load, building the tabs only once.
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLoading.showLoading();
                getData(goodsInfoFragment != null ? 1 : 0);
            }
        });


        // The saved user, if any, supplies the session key. Favourite state is fetched only when
        // that key is non-empty.
        user = InitUserPrefer();
        if (user != null && !TextUtils.isEmpty(user.getSessionKey())) {
            sessionKey = user.getSessionKey();
            getFavoritesState();
        }
        // Type 0 creates the fragments on success. Retry and restartActivity later switch to type
        // 1.
        getData(0);
        // Runs after the user is read, so the share request carries the user ID when someone is
        // logged in.
        getShare();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the screen returns to the front, for example after
        // leaving the cart screen.
        if (!TextUtils.isEmpty(sessionKey)) {
            getShopCarCount();
        }
    }

    /**
     * Handles a login posted on AppBus. It adopts the new session key, reloads the favourite icon,
     * and calls show() on the info fragment if the tabs already exist.
     */
    @Subscribe
    public void setUpdate(BusEventLogin busEventLogin) {
        this.user = busEventLogin.getUser();
        if (user != null && !TextUtils.isEmpty(user.getSessionKey())) {
            sessionKey = user.getSessionKey();
            getFavoritesState();
            if (goodsInfoFragment != null) {

                goodsInfoFragment.show();
            }
        }

    }

    /**
     * Any cart-change event on the bus refreshes the badge, but only while a session key is set.
     */
    @Subscribe
    public void setCart(BusEventCart busEventCart) {
        if (!TextUtils.isEmpty(sessionKey)) {
            getShopCarCount();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * All three fragments get the same Bundle holding the current productModel, so it must be
     * called only after a successful load. An offscreen limit of 2 keeps all three pages alive,
     * since there are only three.
     */
    private void setView() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("productModel", productModel);
        goodsInfoFragment = new GoodsInfoFragment();
        goodsInfoFragment.setArguments(bundle);
        goodsDetailFragment = new GoodsDetailFragment();
        goodsDetailFragment.setArguments(bundle);
        goodsCommentFragment = new GoodsCommentFragment();
        goodsCommentFragment.setArguments(bundle);

        fragmentList.add(goodsInfoFragment);
        fragmentList.add(goodsDetailFragment);
        fragmentList.add(goodsCommentFragment);
        vpContent.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList,new String[]{"商品","详情","评价"}));
        vpContent.setOffscreenPageLimit(2);
        pstsTabs.setViewPager(vpContent);
    }

    /**
     * type 0 builds the fragments and type 1 pushes new data into the existing ones, which needs
     * setView to have run already. A state of "Y" shows the content and the bottom bar. Any other
     * state shows the empty view, hides the bar and opens a dialog whose OK button finishes the
     * activity. A null body or a failure shows the empty view without the dialog.
     */
    public void getData(final int type) {
        ipService.getProductInfo(VProductID).enqueue(new MyCallBack<ProductInfoModel>() {
            @Override
            public void onSuc(Response<ProductInfoModel> response) {
                productModel = response.body();

                if (productModel != null) {
                    if (TextUtils.equals("Y", productModel.getState())) {

                        vLoading.showContent();
                        // The 50dp bottom padding, converted to pixels, keeps the pager content
                        // clear of the bottom bar. Each empty branch resets it to 0.
                        viewpagerLl.setPadding(0, 0, 0, DensityUtils.dip2px(mContext, 50));
                        productBottom.setVisibility(View.VISIBLE);
                        // A market price of exactly 0 switches to inquiry mode. For example, a
                        // price of 0 sets isAddShop to false and the button shows the inquiry
                        // label.
                        if (productModel.getMarketPrice() != 0) {
                            isAddShop = true;
                            addShoppingcart.setText("加入购物车");
                        } else {
                            isAddShop = false;
                            addShoppingcart.setText("询价");
                        }
                        if (type == 1) {
                            goodsInfoFragment.updateData(productModel);
                            goodsDetailFragment.updateData(productModel);
                            goodsCommentFragment.updateData(productModel);
                        } else {
                            setView();
                        }

                    } else {
                        vLoading.showEmpty();
                        viewpagerLl.setPadding(0, 0, 0, 0);
                        productBottom.setVisibility(View.GONE);
                        //该产品已下架
                        new PromptDialogAlertOk(mContext, "该产品已下架，看看其他产品吧", "关闭", new PromptDialogAlertOk.DialogAlertOKListener() {
                            @Override
                            public void alertOk() {
                                finish();
                            }

                        }).show();
                    }
                } else {
                    vLoading.showEmpty();
                    viewpagerLl.setPadding(0, 0, 0, 0);
                    productBottom.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFail(String err) {
                vLoading.showEmpty();
                viewpagerLl.setPadding(0, 0, 0, 0);
                productBottom.setVisibility(View.GONE);
            }

        });

    }

    /**
     * userId is an empty string when no user is stored. On failure model stays null, and sharing
     * is silently unavailable.
     */
    private void getShare() {
        String userId = "";
        if (user != null) {
            userId = user.getLogonUser().getUserId() + "";
        }
        ipService.getShare("product", userId, VProductID).enqueue(new MyCallBack<ShareModel>() {
            @Override
            public void onSuc(Response<ShareModel> response) {
                model = response.body();
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    /**
     * A code of 200 hands RValue to setCount. Any other code or a failed call hides the badge. UI
     * changes are posted with runOnUiThread.
     */
    private void getShopCarCount() {
        ipService.getShopCarCount(sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(final Response<CodeModel> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getCode() == 200) {
                            setCount(response.body().getRValue());
                        } else {
                            cartNum.setVisibility(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void onFail(String err) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cartNum.setVisibility(View.GONE);
                    }
                });

            }
        });
    }

    /**
     * Parses the count for the badge. For example, "7" shows 7 and "150" shows "99+". Both "0" and
     * a non-numeric value such as "abc" hide the badge; the second is caught as an exception.
     */
    private void setCount(String count) {
        try {
            int num = Integer.parseInt(count);
            if (num > 0) {
                cartNum.setVisibility(View.VISIBLE);
                if (num >= 100) {
                    cartNum.setText("99+");
                } else {
                    cartNum.setText(count);
                }
            } else {
                cartNum.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            cartNum.setVisibility(View.GONE);
        }
    }


    /**
     * Checks the session with the server before the action named by type, which onViewClicked
     * passes in. A missing key or a non-200 code opens the login prompt. A failed call does
     * nothing.
     */
    private void getValidLogin(final String type) {
        if (!TextUtils.isEmpty(sessionKey)) {
            ipService.getValidLogin(sessionKey).enqueue(new MyCallBack<CodeModel>() {
                @Override
                public void onSuc(Response<CodeModel> response) {
                    //有效
                    if (response.body().getCode() == 200) {
                        switch (type) {
                            //关注&取消关注
                            case "changeLike":
                                // A product that is currently liked is removed from favourites;
                                // otherwise it is added.
                                if (isLike) {
                                    getDeleteFavoritesState();
                                } else {
                                    getRemoveAndfavorites();
                                }
                                break;
                            //我的购物车
                            case "myCart":
                                Intent intentCart = new Intent(mContext, ShoppingCartActivity.class);
                                startActivity(intentCart);
                                break;
                            //加入购物车
                            case "addCart":
                                getAddShopCar();
                                break;

                            //客服
                            case "service":
                                // Runs only when MyApplication holds personInfo, and otherwise
                                // does nothing. The pre-filled chat message reads the product
                                // name, code and price from productModel, so the product must
                                // already be loaded.
                                if (MyApplication.instances.personInfo != null) {
                                    HashMap<String, String> clientInfo = new HashMap<>();
                                    clientInfo.put("name", user.getLogonUser().getLoginName());
                                    clientInfo.put("avatar", "http://www.shop.example/upload/images/" + MyApplication.instances.personInfo.getUserPhoto());
                                    clientInfo.put("userId", user.getLogonUser().getUserId() + "");
                                    clientInfo.put("tel", MyApplication.instances.personInfo.getMobile());
                                    Intent intent = new MQIntentBuilder(mContext)
                                            .setClientInfo(clientInfo)
                                            .setCustomizedId(user.getLogonUser().getUserId() + "")
                                            .setPreSendTextMessage("我想咨询商品：\n" + productModel.getProductName() + "，\n商品编号：【" + productModel.getProductCode() + "】，\n价格：￥" + productModel.getMarketPrice())
                                            .build();

                                    startActivity(intent);
                                }
                                break;
                        }

                    } else {
                        isLogin();
                    }
                }

                @Override
                public void onFail(String err) {

                }
            });
        } else {
            isLogin();
        }
    }

    /**
     * Confirming opens LoginActivity, and cancelling leaves the screen unchanged.
     */
    private void isLogin() {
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

    /**
     * getData sets the label of this button to match cart or inquiry mode.
     */
    @BindView(R.id.add_shoppingcart)
    TextView addShoppingcart;

    /**
     * The product counts as liked only when the code is 200 and msg is "Y". In that case RValue is
     * kept as favoritesID for a later removal. Any other result, or a failed call, shows the
     * unliked icon.
     */
    private void getFavoritesState() {
        ipService.getFavoritesState(VProductID, sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(final Response<CodeModel> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getCode() == 200 && "Y".equals(response.body().getMsg())) {
                            isLike = true;
                            favoritesID = response.body().getRValue();
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_product_liked);
                            // setCompoundDrawables draws with the drawable's existing bounds, so
                            // they are set to its minimum size first.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            productLike.setCompoundDrawables(null, drawable, null, null);
                        } else {
                            isLike = false;
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_product_like);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            productLike.setCompoundDrawables(null, drawable, null, null);
                        }
                    }
                });

            }

            @Override
            public void onFail(String err) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLike = false;
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_product_like);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        productLike.setCompoundDrawables(null, drawable, null, null);
                    }
                });

            }
        });
    }

    //关注
    private void getRemoveAndfavorites() {
        // The key is "<productID>_<serviceID>", with "0" when the info fragment has no selected
        // service. For example, product A12 with no service gives "A12_0".
        String sValues = VProductID + "_";
        ProductServiceModel productServiceModel = goodsInfoFragment.getCurrentService();
        if (productServiceModel != null) {
            sValues += productServiceModel.getProductOtherServiceID();
        } else {
            sValues += "0";
        }
        ipService.getRemoveAndfavorites(sValues, sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    // Re-queries the favourite state so that favoritesID and the icon come from
                    // the server.
                    getFavoritesState();
                }
            }

            @Override
            public void onFail(String err) {
            }
        });
    }

    //取消
    private void getDeleteFavoritesState() {
        // Removes by the stored favoritesID. On code 200 the icon flips to unliked locally without
        // a re-query.
        ipService.getDeleteFavoritesState(favoritesID, sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    isLike = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_product_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    productLike.setCompoundDrawables(null, drawable, null, null);

                }
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    /**
     * In cart mode this opens the info fragment's format dialog, if one exists. In inquiry mode it
     * passes "name(id)" to the fragment, for example "Lamp(A12)".
     */
    private void getAddShopCar() {
        if (isAddShop) {
            BottomFormatDialog bottomFormatDialog = goodsInfoFragment.getFormatDialog();
            if (bottomFormatDialog != null) {
                bottomFormatDialog.show();
                // The dialog is shown first and then seeded with the quantity held in
                // goodsInfoFragment.totalCount.
                bottomFormatDialog.upNum(goodsInfoFragment.totalCount);
            }
        } else {
            if (goodsInfoFragment != null) {
                goodsInfoFragment.addInquiry(productModel.getProductName() + "(" + VProductID + ")");
            }
        }

    }

    private void getAddServiceDialog() {
        new BottomAddServiceDialog(mContext, productModel, "Product", new BottomAddServiceDialog.DialogAlertListener() {
            @Override
            public void alertSubmit(String name,String id) {
                getAddService(name,id);
            }

            @Override
            public void alertCanncel() {

            }
        }).show();
    }

    /**
     * The service entry is saved against this product. An empty string is sent in the fourth
     * argument; any result other than code 200 shows a failure toast.
     */
    private void getAddService(String name,String id) {
        ipService.getAddService(sessionKey, id, name, "", VProductID).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "添加成功");
                } else {
                    DensityUtils.showToast(mContext, "提交失败，请重试");
                }
            }

            @Override
            public void onFail(String err) {
                DensityUtils.showToast(mContext, "提交失败，请重试");
            }
        });
    }

    /**
     * Back and share are handled here directly. Every other button goes through getValidLogin with
     * a type string that must match a case in its switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back://返回
                goBack();
                break;
            case R.id.ic_share://分享
                if(model!=null){
                    shareApp(model.getTitle(),model.getDescription(),model.getIcon(),model.getLink(),null);
                }

                break;
            case R.id.ic_product_cart://我的购物车
                getValidLogin("myCart");
                break;
            case R.id.add_shoppingcart://加入购物车
                getValidLogin("addCart");
                break;
            case R.id.product_kefu://客服
                getValidLogin("service");
                break;
            case R.id.product_like://关注&取消关注
                getValidLogin("changeLike");
                break;
            default:
                break;
        }
    }

    /**
     * Loads another product into the same screen. getData(1) reuses the existing fragments, so the
     * first load must have built them. It also refreshes the share data and, for a logged-in user,
     * the favourite state.
     */
    public void restartActivity(String id) {
        VProductID = id;
        System.out.println("====VProductID===" + VProductID);
        getData(1);
        getShare();
        if (user != null && !TextUtils.isEmpty(user.getSessionKey())) {
            sessionKey = user.getSessionKey();

            getFavoritesState();

        }
    }

    /**
     * On any tab other than the first, this goes back to the first tab; on the first tab it closes
     * the screen.
     */
    protected void goBack() {
        if (vpContent != null && vpContent.getCurrentItem() != 0) {
            vpContent.setCurrentItem(0);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key when the pager moves back to the first tab, so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (vpContent != null && vpContent.getCurrentItem() != 0) {
                vpContent.setCurrentItem(0);
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands results to UMShareAPI so that the share flows can complete.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }
}
