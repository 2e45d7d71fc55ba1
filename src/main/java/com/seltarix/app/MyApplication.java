/*
 * Process-wide Application object that, on startup, publishes itself in a static field, derives
 * layout heights from the screen height, records the package version, and configures the gallery
 * picker, the Meiqia customer-service SDK and the X5 web kernel. Push messages arrive as JSON
 * through setMessage, which parses them into a GetuiMsgModel and hands them to the registered
 * MainActivity if one is set. System memory callbacks are passed on to Glide so its image caches
 * shrink under pressure.
 */
package com.seltarix.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.bumptech.glide.Glide;
import com.seltarix.app.activity.MainActivity;
import com.seltarix.app.model.GetuiMsgModel;
import com.seltarix.app.model.NodeInfoModel;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.GalleryImageLoader;
import com.google.gson.Gson;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.tencent.smtt.sdk.QbSdk;

public class MyApplication extends Application
{
    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    public static MyApplication instances;
    public GetuiMsgModel msgModel;
    public NodeInfoModel info;
    public MainActivity mainActivity;

    /**
     * These five heights are computed once in onCreate from the display height and read by
     * activities, for example to size the title bar.
     */
    public static int titleHeight;
    public static int bottomHeight;
    public static int bannerFl;
    public static int categoryLl;
    public static int dataLl;
    public String versionname;
    public int versionCode;
    public PersonInfo personInfo;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instances=this;
        titleHeight=DensityUtils.getDisplay(this).heightPixels/15;
        bottomHeight=DensityUtils.getDisplay(this).heightPixels/13;
        // Integer division runs before the multiply, so on a 1920-pixel screen bannerFl is
        // 1920/31=61, times 10, giving 610 rather than 619; categoryLl gives 710 and dataLl 390
        // the same way.
        bannerFl=DensityUtils.getDisplay(this).heightPixels/31*10;
        categoryLl=DensityUtils.getDisplay(this).heightPixels/27*10;
        dataLl=DensityUtils.getDisplay(this).heightPixels/49*10;
        setVersion();
        setGalleryFinal();
        initMeiQi();
        initTbs();
    }

    public void setMessage(String message)
    {

        try
        {
            // A parse failure leaves msgModel at its previous value; the catch also swallows any
            // exception thrown inside setOpenView.
            msgModel=new Gson().fromJson(message,GetuiMsgModel.class);
            if(mainActivity!=null)
            {
                mainActivity.setOpenView(msgModel);
            }
        }catch (Exception e)
        {
            Log.e("MyApplication","Gson = error");
        }

    }
    private void setVersion()
    {
        PackageManager pm=getPackageManager();
        try
        {
            // If the lookup fails, versionname stays null and versionCode stays 0.
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionname=packageInfo.versionName;
            versionCode=packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    private void setGalleryFinal()
    {

        ThemeConfig themeConfig = new ThemeConfig.Builder()
                .build();
        // Camera and preview are turned off in the function config that GalleryFinal.init receives
        // below.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnablePreview(false)
                .build();
        //配置imageloader
        GalleryImageLoader imageLoader = new GalleryImageLoader();

        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
                .setDebug(false)
                .setFunctionConfig(functionConfig)
                .setNoAnimcation(true)
                .build();
        GalleryFinal.init(coreConfig);
    }
    private void initTbs(){
        //预初始化
        QbSdk.PreInitCallback listener=new QbSdk.PreInitCallback(){
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5内核初始化完成的回调，为true表示x5内核加载成功
                Log.e("tbs"," onViewInitFinished is "+arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), listener);
    }
    private void initMeiQi()
    {
        MQConfig.isShowClientAvatar=true;
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback()
        {

            @Override
            public void onSuccess(String s)
            {
                Log.e("MQConfig","init onSuccess is "+s);
            }

            @Override
            public void onFailure(int i, String s)
            {
                Log.e("MQConfig","init onFailure code is "+i);
            }
        });
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // For the three running-low levels the whole Glide memory cache is dropped first; every
        // level is then still passed to Glide's own trimMemory.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL ||level == TRIM_MEMORY_RUNNING_LOW ||level == TRIM_MEMORY_RUNNING_MODERATE ){
            Glide.get(this).clearMemory();
        }
        //释放圖片缓存，释放内存
        Glide.get(this).trimMemory(level);
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }
}
