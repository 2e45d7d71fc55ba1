/*
 * Builds the home tab of MainActivity and fills it with a chain of network requests. The chain
 * starts the first time LazyLoad finds the view ready and visible, and each callback starts the
 * next step: banner, the local menu grid, the category pager, the news flipper, then the service
 * phone node. The last step installs a scroll listener that fades the top bar. The user field
 * holds login state: it is read from a cache file at load time and changed by the bus login and
 * logout events, and menu entries that need login go through a server session check before opening
 * a screen. onDestroyView unbinds the views, so most callbacks check their view for null before
 * touching it.
 */
package com.seltarix.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.activity.AssembleActivity;
import com.seltarix.app.activity.CustomerCenterActivity;
import com.seltarix.app.activity.DataCenterActivity;
import com.seltarix.app.activity.DataInfoActivity;
import com.seltarix.app.activity.FreightActivity;
import com.seltarix.app.activity.LoginActivity;
import com.seltarix.app.activity.MainActivity;
import com.seltarix.app.activity.NewsActivity;
import com.seltarix.app.activity.NewsDataActivity;
import com.seltarix.app.activity.SearchActivity;
import com.seltarix.app.activity.SettingActivity;
import com.seltarix.app.adapter.DataPagerAdapter;
import com.seltarix.app.adapter.HomeBannerHolderView;
import com.seltarix.app.adapter.HomeMenuAdapter;
import com.seltarix.app.base.LazyLoadFragment;
import com.seltarix.app.enums.HomeMenuEnum;
import com.seltarix.app.enums.WebFunctionEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventLogin;
import com.seltarix.app.listener.BusEventLoginOut;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.DocCategoryModel;
import com.seltarix.app.model.DocNodeModel;
import com.seltarix.app.model.NodeInfoModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ShareModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.GradationScrollView;
import com.seltarix.app.view.GridViewForScrollView;
import com.seltarix.app.view.HomeDialogAlert;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.WaitingDialog;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Lazy-loading fragment: LazyLoad does its work only when this class's isPrepared flag and the
 * inherited isVisible flag are both true.
 */
public class HomeFragment extends LazyLoadFragment {

    Unbinder unbinder;
    //主界面tab
    public MainActivity activity;
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.service_tel)
    TextView serviceTel;
    //是否准备好
    private boolean isPrepared;
    /**
     * Set by a successful getNodeInfo. It is also published to MyApplication.instances.info, and
     * the service_tel click reads its node name as the number to dial.
     */
    private NodeInfoModel infoModel;
    /**
     * Null means logged out. It is loaded from the cache in LazyLoad, replaced by BusEventLogin,
     * and cleared by BusEventLoginOut or by a failed session check in getValidLogin.
     */
    private Person user;
    //分享
    private ShareModel model;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    /**
     * Unread-message badge: shown by getMeiQiaMsg when the unread list is non-empty, and hidden
     * when the chat is opened from right_image_rl.
     */
    @BindView(R.id.right_image_unread)
    public ImageView rightImageUnread;
    @BindView(R.id.categoryList_gridview)
    GridViewForScrollView categoryListGridview;
    //底部的布局组
    private RadioGroup feeGroup;
    @BindView(R.id.scrollview)
    GradationScrollView scrollview;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.vp_item_img)
    ConvenientBanner vpItemImg;
    @BindView(R.id.news_ll)
    LinearLayout dataLl;
    @BindView(R.id.category_ll)
    LinearLayout categoryLl;
    @BindView(R.id.top_search_ll)
    LinearLayout topSearchLl;
    @BindView(R.id.search_line)
    View searchLine;
    @BindView(R.id.bannerFl)
    FrameLayout bannerFl;
    private HomeMenuAdapter menuAdapter;
    /**
     * Shown at the start of getValidLogin and dismissed on every path out of it: no session,
     * server reply, or request failure.
     */
    private WaitingDialog waitingDialog;
    private ApiService ipService;
    private BaseApi api;
    /**
     * Wraps the scroll view so it shows a loading state until getNodeInfo calls showContent, or an
     * empty state if the banner request fails.
     */
    private LoadingLayout vLoading;

    public HomeFragment() {
    }

    /**
     * Inflates and binds the layout, marks the fragment prepared, registers on the event bus and
     * sets up the HTTP service. It then tries a first LazyLoad; if the fragment is not yet
     * visible, that call returns without loading anything.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Must be set before the LazyLoad call below, otherwise that call returns at once at its
        // ready check.
        isPrepared = true;
        // Registration is paired with the unregister in onDestroyView, which runs only while
        // isPrepared is still true.
        AppBus.getInstance().register(this);
        // The top bar starts transparent over the banner; initListeners later makes it turn white
        // gradually as the page scrolls.
        topSearchLl.setBackgroundColor(getResources().getColor(R.color.transparent));
        topBack.setImageResource(R.drawable.ic_home_fly);
        searchLine.setVisibility(View.GONE);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        waitingDialog = new WaitingDialog(getActivity(), "处理中");
        // The wrapper has to exist before showLoading, and it stays in the loading state until the
        // end of the request chain.
        vLoading = LoadingLayout.wrap(scrollview);
        vLoading.showLoading();
        LazyLoad();
        return view;
    }

    //Fragment activity 的onAttach()方法在API 23之后过时.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        // feeGroup is the host's bottom tab group, which two menu entries switch by checking a
        // tab.
        activity = (MainActivity) context;
        feeGroup = activity.getfeeGroup();
    }

    /**
     * Below API 23 this overload repeats the onAttach(Context) setup through onAttachToContext; if
     * both overloads run, the same two fields are simply assigned twice.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context activity) {
        this.activity = (MainActivity) activity;
        feeGroup = this.activity.getfeeGroup();
    }

    /**
     * Bus login event: stores the new user and fetches share data, so the top_back share dialog
     * has content without waiting for a reload.
     */
    @Subscribe
    public void setUpdate(BusEventLogin event) {
        user = event.getUser();
        getShare();
    }

    /**
     * Bus logout event: only the user is cleared. The share model and the unread badge keep
     * whatever state they had.
     */
    @Subscribe
    public void setUpdate(BusEventLoginOut event) {
        user = null;
    }

    /**
     * Runs the whole load: fixed heights for the banner and menu blocks, the centered category
     * pager, banner settings, then the request chain. It reloads the user from the cache on each
     * run.
     */
    @Override
    protected void LazyLoad() {
        //如果Fragment没有准备好或者还没显示  就不执行
        if (!isPrepared || !isVisible) {
            return;
        }
        user = InitUserPrefer();
        // The banner frame is fixed at 196dp and the menu block at 232dp, converted to pixels for
        // the current screen density.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(activity, 196));
        bannerFl.setLayoutParams(param1);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(activity, 232));
        categoryLl.setLayoutParams(param2);
        //重新定义容器的大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.getDisplay(activity).widthPixels / 3 * 2,
                DensityUtils.dip2px(activity, 110));
        //这个用来设置居中的关键
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = DensityUtils.dip2px(activity, 10);
        // The pager is narrower than the screen and centered, so with the 20dp page margin the
        // neighbouring pages show at the sides. For example, on a screen 1080 px wide the integer
        // math gives 1080 / 3 * 2 = 720 px.
        viewpager.setLayoutParams(params);
        viewpager.setPageMargin(DensityUtils.dip2px(activity, 20));
        vpItemImg.setPageIndicator(new int[]{R.drawable.shape_indicator_red2,
                R.drawable.shape_indicator_red});
        //设置指示器的方向
        vpItemImg.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign
                .CENTER_HORIZONTAL);
        //设置循环
        vpItemImg.setCanLoop(true);
        //将触摸事件交给viewpager处理
        dataLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the surrounding layout, including the side strips outside the narrow
                // pager, are handed to the pager so swipes there also page it. The pager's return
                // value decides whether the layout consumes the event.
                return viewpager.onTouchEvent(event);
            }
        });
        // Loading is one chain: getBanner, setMenu, getData, getNews, getNodeInfo, then
        // initListeners. getNodeInfo calls showContent on success or failure, and a failed
        // category or news request still goes on to the next step; the banner's failure shows
        // the empty view.
        getBanner();
        // Share data and the unread count are fetched only with a session key, because both calls
        // read user.getLogonUser() for the user id.
        if (user != null && !TextUtils.isEmpty(user.getSessionKey())) {
            getShare();
            getMeiQiaMsg();
        }
    }

    //解析文件user数据
    public Person InitUserPrefer() {
        // Reads the "user" entry of the "cache_data" file as a Person; every caller treats a null
        // result as logged out.
        FileUtils fileUtils = new FileUtils(getActivity(), "cache_data");
        return fileUtils.getDataModel("user", Person.class);
    }

    //获取美洽消息数
    private void getMeiQiaMsg() {
        // Asks the chat SDK for unread messages of this user id as a string. The answer may arrive
        // after the view is destroyed, hence the null check on the badge.
        MQManager.getInstance(getActivity()).getUnreadMessages(user.getLogonUser().getUserId() + "", new OnGetMessageListCallback() {
            @Override
            public void onSuccess(List<MQMessage> messageList) {
                if (rightImageUnread == null) {
                    return;
                }
                if (messageList.size() > 0) {
                    rightImageUnread.setVisibility(View.VISIBLE);
                } else {
                    rightImageUnread.setVisibility(View.GONE);
                }
                //当返回成功，即表示获取到了未读消息列表
            }

            // On failure the badge keeps its previous visibility.
            @Override
            public void onFailure(int code, String message) {
                //当返回异常，表示获取未读消息不成功
            }
        });
    }

    //获取分享信息
    private void getShare() {
        // Stores the share body in model. The top_back click opens the share dialog only when
        // model is non-null, and a failed request leaves any earlier model in place.
        ipService.getShare("index",
                user.getLogonUser().getUserId() + "", null).enqueue(new MyCallBack<ShareModel>() {
            @Override
            public void onSuc(Response<ShareModel> response) {
                model = response.body();
            }

            @Override
            public void onFail(String joStr) {

            }
        });
    }

    //首页轮播图
    private void getBanner() {
        ipService.getIndexBanner().enqueue(new MyListCallBack<DocNodeModel>() {
            @Override
            public void onSuc(Response<List<DocNodeModel>> response) {
                // An empty banner list, or a page whose views are gone (onDestroyView), leaves the
                // banner untouched, but the chain still goes on to the menu.
                if (vpItemImg != null && response.body().size() > 0) {
                    vpItemImg.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new HomeBannerHolderView();
                        }
                    }, response.body());
                }
                setMenu();
            }

            @Override
            public void onFail(String s) {
                // A banner failure ends the chain here: the menu, categories, news and phone
                // number are not loaded, and showContent is never called.
                vLoading.showEmpty();
            }
        });
    }

    //首页菜单
    private void setMenu() {
        // The order of the keys added here is the order of the cells in the menu grid, eight
        // entries in all.
        List<String> menus = new ArrayList<String>();
        menus.add(HomeMenuEnum.FUNCTION_SPFL.getKey());
        menus.add(HomeMenuEnum.FUNCTION_ZZDS.getKey());
        menus.add(HomeMenuEnum.FUNCTION_XJ.getKey());
        menus.add(HomeMenuEnum.FUNCTION_ZHC.getKey());
        menus.add(HomeMenuEnum.FUNCTION_SYF.getKey());
        menus.add(HomeMenuEnum.FUNCTION_SZZX.getKey());
        menus.add(HomeMenuEnum.FUNCTION_SYZN.getKey());
        menus.add(HomeMenuEnum.FUNCTION_KFZX.getKey());
        menuAdapter = new HomeMenuAdapter(menus, getActivity(), new HomeMenuAdapter.MenuListener() {
            @Override
            public void getMenu(String menuId) {
                // Dispatch by key: SPFL and XJ switch the bottom tab through feeGroup, and ZHC
                // only shows a toast. SYZN opens NewsDataActivity with dataType 3, and ZZDS, SYF,
                // SZZX and KFZX go through getValidLogin first.
                if (HomeMenuEnum.FUNCTION_SPFL.getKey().equals(menuId)) {
                    if (activity != null && feeGroup != null) {
                        feeGroup.check(R.id.bottom_category);
                    }
                } else if (HomeMenuEnum.FUNCTION_ZZDS.getKey().equals(menuId)) {
                    getValidLogin(menuId);
                } else if (HomeMenuEnum.FUNCTION_XJ.getKey().equals(menuId)) {
                    if (activity != null && feeGroup != null) {
                        feeGroup.check(R.id.bottom_assemble);
                    }
                } else if (HomeMenuEnum.FUNCTION_ZHC.getKey().equals(menuId)) {
                    DensityUtils.showToast(activity, "敬请期待");
                } else if (HomeMenuEnum.FUNCTION_SYF.getKey().equals(menuId)) {
                    getValidLogin(menuId);
                } else if (HomeMenuEnum.FUNCTION_SZZX.getKey().equals(menuId)) {
                    getValidLogin(menuId);
                }else if (HomeMenuEnum.FUNCTION_SYZN.getKey().equals(menuId)) {
                    Intent intent = new Intent(activity, NewsDataActivity.class);
                    intent.putExtra("dataType", 3);
                    startActivity(intent);
                }else if (HomeMenuEnum.FUNCTION_KFZX.getKey().equals(menuId)) {
                    getValidLogin(menuId);
                }
            }
        });
        // This runs from a network callback that can arrive after onDestroyView, when the bound
        // grid is null.
        if (categoryListGridview != null) {
            categoryListGridview.setAdapter(menuAdapter);
        }
        getData();
    }

    //资料下载专区分类
    private void getData() {
        // Loads the category list for the node name shown. On success the categories fill the
        // pager as cards; on either outcome the chain moves on to getNews.
        ipService.getNodeInfo2("资料下载专区").enqueue(new MyListCallBack<DocCategoryModel>() {
            @Override
            public void onSuc(final Response<List<DocCategoryModel>> response) {
                if (viewpager != null && response.body().size() > 0) {
                    final DataPagerAdapter adapter = new DataPagerAdapter(activity, response.body());
                    adapter.setCheckInterface(new DataPagerAdapter.CheckInterface() {
                        @Override
                        public void checkChild(int childPosition) {
                            // childPosition is used directly as an index into the response list,
                            // so the adapter positions must follow the list order.
                            DocCategoryModel model = response.body().get(childPosition);
                            Intent intent = new Intent(getActivity(), DataCenterActivity.class);
                            intent.putExtra("nodeid", model.getNodeID() + "");
                            intent.putExtra("nodename", model.getNodeIndexName());
                            startActivity(intent);
                        }
                    });
                    viewpager.setAdapter(adapter);
                    // Keeps up to three pages on each side built, so the side pages that show past
                    // the narrow pager are already laid out.
                    viewpager.setOffscreenPageLimit(3);
                    // With two or more categories the pager starts on the second card so a
                    // neighbour shows on each side; a single category stays at index 0.
                    if (response.body().size() > 1) {
                        viewpager.setCurrentItem(1);
                    }
                    viewpager.setPageTransformer(false, new ViewpagerTransformAnim());
                }
                getNews();
            }

            @Override
            public void onFail(String s) {
                getNews();
            }
        });
    }

    //获取动态信息
    private void getNews() {
        // Fetches a list with the fixed arguments shown. Each entry becomes a one-line title in
        // the flipper, and each title opens DataInfoActivity with the item id and title.
        ipService.getcateitem("304",
                "1", "10").enqueue(new MyListCallBack<DocNodeModel>() {
            @Override
            public void onSuc(Response<List<DocNodeModel>> response) {
                // viewFlipper is checked on every pass, so if the view is destroyed mid-loop no
                // more titles are added.
                for (int i = 0; viewFlipper != null && i < response.body().size(); i++) {
                    final DocNodeModel model = response.body().get(i);
                    TextView textView = new TextView(activity);
                    textView.setSingleLine(true);
                    textView.setText(model.getTitle());
                    textView.setTextColor(activity.getResources().getColor(R.color.content_right));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setGravity(Gravity.FILL_VERTICAL);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DataInfoActivity.class);
                            intent.putExtra("web_key", model.getItemID() + "");
                            intent.putExtra("web_title", model.getTitle());
                            activity.startActivity(intent);
                        }
                    });
                    viewFlipper.addView(textView);
                }
                getNodeInfo();
            }

            @Override
            public void onFail(String s) {
                // A failed news request still moves on, so the loading view is cleared in
                // getNodeInfo.
                getNodeInfo();
            }
        });
    }

    private void getNodeInfo() {
        // Fetches the service-phone node, which is the last network step. Both outcomes end the
        // loading state.
        ipService.getNodeInfo(WebFunctionEnum.serviceTel.getName()).enqueue(new MyCallBack<NodeInfoModel>() {
            @Override
            public void onSuc(Response<NodeInfoModel> response) {
                // showContent runs before the view check, so the loading layout is cleared even
                // when the views are gone.
                vLoading.showContent();
                if (serviceTel != null) {
                    infoModel = response.body();
                    MyApplication.instances.info = infoModel;
                    // Whether the phone text is shown depends on getNodeIndexName, while the text
                    // shown and the dial number both come from getNodeName.
                    if (!TextUtils.isEmpty(infoModel.getNodeIndexName())) {
                        serviceTel.setVisibility(View.VISIBLE);
                        serviceTel.setText(infoModel.getNodeName());
                    } else {
                        serviceTel.setVisibility(View.GONE);
                    }
                }
                // The scroll fade is installed only on success; after a failure the top bar stays
                // transparent at any scroll position.
                initListeners();
            }

            @Override
            public void onFail(String s) {
                vLoading.showContent();
                if (serviceTel != null) {
                    serviceTel.setVisibility(View.GONE);
                }
            }
        });
    }

    /*
    获取需要验证的功能网址并且验证登录状态
     */
    private void getValidLogin(final String menuId) {
        // Checks the session before opening a login-only screen. With no session key it goes
        // straight to login without a request; otherwise the server must answer with code 200.
        waitingDialog.show();
        if (user == null || TextUtils.isEmpty(user.getSessionKey())) {
            waitingDialog.dismiss();
            user = null;
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            ipService.getValidLogin(user.getSessionKey())
                    .enqueue(new MyCallBack<CodeModel>() {
                        @Override
                        public void onSuc(Response<CodeModel> response) {
                            waitingDialog.dismiss();
                            // Code 200 opens the screen mapped to menuId. Any other code is taken
                            // as an expired session: the user is cleared and the login screen
                            // opens.
                            if (response.body().getCode() == 200) {
                                if (HomeMenuEnum.FUNCTION_ZZDS.getKey().equals(menuId)) {
                                    Intent intent = new Intent(getActivity(), AssembleActivity.class);
                                    startActivity(intent);
                                } else if (HomeMenuEnum.FUNCTION_KFZX.getKey().equals(menuId)) {
                                    Intent intent = new Intent(getActivity(), CustomerCenterActivity.class);
                                    startActivity(intent);
                                } else if (HomeMenuEnum.FUNCTION_SYF.getKey().equals(menuId)) {
                                    Intent intent = new Intent(getActivity(), FreightActivity.class);
                                    startActivity(intent);
                                } else if (HomeMenuEnum.FUNCTION_SZZX.getKey().equals(menuId)) {
                                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                user = null;
                                Intent intent = new Intent(activity, LoginActivity.class);//跳转到登录Activity
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFail(String joStr) {
                            // On a network failure nothing opens and the user is kept.
                            waitingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Waits for the next layout pass to measure the banner, then fades the top bar from
     * transparent to white over the banner's height as the page scrolls.
     */
    private void initListeners() {
        if (scrollview == null) {
            return;
        }
        ViewTreeObserver vto = scrollview.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so the scroll listener is set once.
                // It runs after layout because a banner that is not yet laid out reports height 0.
                scrollview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                final int H = vpItemImg.getHeight();
                scrollview.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                        if (y <= 0) {
                            topSearchLl.setBackgroundColor(getResources().getColor(R.color.transparent));
                        } else if (y > 0 && y <= H) {
                            // Alpha rises linearly with scroll. For example, with H = 600 and y =
                            // 150, scale is 0.25 and alpha is 63.75, which becomes 63 after the
                            // int cast; from y = 600 upward the bar is fully white.
                            float scale = (float) y / H;
                            float alpha = (255 * scale);
                            // 只是layout背景透明
                            topSearchLl.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        } else {
                            topSearchLl.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (vpItemImg != null) {
            // Auto-turning runs only while the fragment is resumed, changing page every 3000 ms,
            // and is stopped again in onPause.
            vpItemImg.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (vpItemImg != null) {
            vpItemImg.stopTurning();
        }
    }

    //销毁视图
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if onCreateView registered; resetting the flag keeps LazyLoad from
        // running again until a new view is built.
        if (isPrepared) {
            AppBus.getInstance().unregister(this);
        }
        isPrepared = false;
        // After this call every @BindView field is null, which the null checks in the network
        // callbacks rely on.
        unbinder.unbind();
    }

    /**
     * Top-bar click handler. Share and chat ask a logged-out user to log in first, search and news
     * open their screens, and the phone text opens a dial prompt.
     */
    @OnClick({R.id.top_back, R.id.search_rl, R.id.news_more, R.id.service_tel, R.id.right_image_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                if (user == null || TextUtils.isEmpty(user.getSessionKey())) {
                    new PromptDialogAlert(getActivity(), "登录状态才可以操作，是否确认登录", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                        @Override
                        public void alertOk() {
                            Intent intent = new Intent(activity, LoginActivity.class);//跳转到登录Activity
                            startActivity(intent);
                        }

                        @Override
                        public void alertCanncel() {
                        }
                    }).show();
                } else {
                    // The share dialog opens only after getShare has returned a body; until then
                    // the click does nothing. Each option passes the same model fields to
                    // activity.shareAppNotPanel, changing only the SHARE_MEDIA target.
                    if (model != null) {
                        new HomeDialogAlert(getActivity(), new HomeDialogAlert.DialogAlertOKListener() {
                            @Override
                            public void alertWeChat() {
                                activity.shareAppNotPanel(SHARE_MEDIA.WEIXIN, model.getTitle(),
                                        model.getDescription(), model.getIcon(), model.getLink(), null);
                            }

                            @Override
                            public void alertCircle() {
                                activity.shareAppNotPanel(SHARE_MEDIA.WEIXIN_CIRCLE, model.getTitle(),
                                        model.getDescription(), model.getIcon(), model.getLink(), null);
                            }

                            @Override
                            public void alertQQ() {
                                activity.shareAppNotPanel(SHARE_MEDIA.QQ, model.getTitle(),
                                        model.getDescription(), model.getIcon(), model.getLink(), null);
                            }

                            @Override
                            public void alertQQqzone() {
                                activity.shareAppNotPanel(SHARE_MEDIA.QZONE, model.getTitle(),
                                        model.getDescription(), model.getIcon(), model.getLink(), null);
                            }

                            @Override
                            public void alertCanncel() {
                            }
                        }).show();
                    }
                }
                break;
            case R.id.search_rl:
                startActivity(new Intent(activity, SearchActivity.class));
                break;
            case R.id.news_more:
                startActivity(new Intent(activity, NewsActivity.class));
                break;
            case R.id.service_tel:
                //拨号
                if (infoModel != null && !TextUtils.isEmpty(infoModel.getNodeName())) {
                    new PromptDialogAlert(activity, infoModel.getNodeName(), "拨号", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                        @Override
                        public void alertOk() {
                            Intent intent = new Intent(
                                    Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + infoModel.getNodeName()));
                            startActivity(intent);
                        }

                        @Override
                        public void alertCanncel() {
                        }
                    }).show();
                }
                break;
            case R.id.right_image_rl:
                if (user == null || TextUtils.isEmpty(user.getSessionKey())) {
                    new PromptDialogAlert(getActivity(), "登录状态才可以操作，是否确认登录", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                        @Override
                        public void alertOk() {
                            Intent intent = new Intent(activity, LoginActivity.class);//跳转到登录Activity
                            startActivity(intent);
                        }

                        @Override
                        public void alertCanncel() {
                        }
                    }).show();
                } else {
                    // The badge is hidden as soon as the chat is opened, without a new unread
                    // query.
                    rightImageUnread.setVisibility(View.GONE);
                    //打开or开始咨询
                    if (MyApplication.instances.personInfo != null) {
                        Map<String, String> clientInfo = new HashMap<String, String>();
                        clientInfo.put("name", user.getLogonUser().getLoginName());
                        clientInfo.put("avatar", "http://www.shop.example/upload/images/" + MyApplication.instances.personInfo.getUserPhoto());
                        clientInfo.put("userId", user.getLogonUser().getUserId() + "");
                        clientInfo.put("tel", MyApplication.instances.personInfo.getMobile());
                        startActivity(new MQIntentBuilder(getActivity())
                                .setClientInfo(clientInfo)
                                .setCustomizedId(user.getLogonUser().getUserId() + "")
                                .build());
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK can finish share flows started
        // from this fragment.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 实现自定义ViewPager切换动画 步骤 1:自定义ViewPager内View的动作 2:为ViewPager绑定切换动画
     */
    public class ViewpagerTransformAnim implements ViewPager.PageTransformer {
        /**
         * Sets how fast scale changes with position: extraScale is -0.2 for pages left of center
         * and 0.2 for pages right of it.
         */
        final float SCALE_MAX = 0.8f;

        /**
         * scale is 1 + extraScale * position. At 0 the scale is 1, at -0.5 it is 1 + (-0.2)(-0.5)
         * = 1.1, and at 1 it is 1.2. Left pages pivot on their right edge and right pages on their
         * left edge, both at mid-height, so the scaling is anchored on the edge nearest the center
         * page.
         */
        @Override
        public void transformPage(View view, float positon) {
            // 1.设置放大缩小自己变化的动画
            final float extraScale = positon < 0 ? SCALE_MAX - 1
                    : 1 - SCALE_MAX;
            final float scale = 1 + extraScale * positon;
            if (positon < 0.0f) {
                ViewCompat.setPivotX(view, view.getWidth());
                ViewCompat.setPivotY(view, view.getHeight() / 2);
            } else {
                ViewCompat.setPivotX(view, 0);
                ViewCompat.setPivotY(view, view.getHeight() / 2);

            }
            ViewCompat.setScaleX(view, scale);
            ViewCompat.setScaleY(view, scale);
        }
    }
}
