package com.seltarix.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.seltarix.app.R;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.LoadingLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Base of the app's screens: the activity as mContext, the saved user, the loading frame that
 * subclasses wrap around their content, the title bar's back button and sharing.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    protected Activity mContext;
    protected LoadingLayout vLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * The logged-in user saved under "user" in "cache_data", or null.
     */
    public Person InitUserPrefer() {
        return new FileUtils(this, "cache_data").getDataModel("user", Person.class);
    }

    /**
     * Registers the app with WeChat, which its payments and shares need.
     */
    public void InitSYTSDK() {
        WXAPIFactory.createWXAPI(getApplicationContext(), WECHAT_APP_ID).registerApp(WECHAT_APP_ID);
    }

    /**
     * Hook for leaving through the title bar's back button; getBack runs it, then finishes.
     */
    protected void onBack() {
    }

    public void getBack() {
        onBack();
        finish();
    }

    /**
     * Shares a link after the user picks a platform; a null listener reports the outcome as a toast.
     */
    public void shareApp(String title, String description, String icon, String link, UMShareListener listener) {
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(getWeb(title, description, icon, link))
                .setCallback(listener != null ? listener : shareListener)
                .open();
    }

    /**
     * Shares a link to the given platform straight away.
     */
    public void shareAppNotPanel(SHARE_MEDIA media, String title, String description, String icon, String link, UMShareListener listener) {
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(getWeb(title, description, icon, link))
                .setCallback(listener != null ? listener : shareListener)
                .share();
    }

    /**
     * The link with its title, text and thumbnail; without an icon address the app's icon is used.
     */
    private UMWeb getWeb(String title, String description, String icon, String link) {
        UMWeb web = new UMWeb(link);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(TextUtils.isEmpty(icon) ? new UMImage(this, R.mipmap.ic_launcher) : new UMImage(this, icon));
        return web;
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            DensityUtils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            DensityUtils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            DensityUtils.showToast(mContext, "分享取消");
        }
    };
}
