/*
 * Previews a local file whose path arrives in the intent extra filepath. Paths ending in jpg,
 * jpeg, png, gif or bmp are shown in a plain ImageView; anything else goes to a Tencent TBS reader
 * view, which either opens the file or, when it rejects the type, shows a dialog whose buttons
 * both leave the screen. Both kinds of view are placed in frameLayout, which onDestroy empties
 * after stopping the reader.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.utils.ImageLoderUtils;
import com.seltarix.app.view.PromptDialogAlert;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

public class ReadFileAcrivity extends BaseActivity implements TbsReaderView.ReaderCallback {


    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    private TbsReaderView readerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readfile_layout);
        ButterKnife.bind(this);
        headTips.setText("文件预览");
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        String filepath = getIntent().getStringExtra("filepath");
        // The match is case-sensitive: photo.jpg is drawn as an image, while photo.JPG yields JPG
        // and is handed to the reader instead.
        if (getFileType(filepath).equals("jpg") || getFileType(filepath).equals("jpeg") || getFileType(filepath).equals("png") || getFileType(filepath).equals("gif") || getFileType(filepath).equals("bmp")) {
            ImageView imageView = new ImageView(this);
            ImageLoderUtils.setLocalImage(mContext, filepath, imageView);
            frameLayout.addView(imageView);
        } else {
            openFile(filepath);
        }
    }

    /**
     * Reader callbacks are received but ignored.
     */
    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    /**
     * 初始化X5内核
     */
    private void initTbs() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            /**
             * 预初始化结束
             * @param isX5Core	是否使用X5内核加载
             */
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.e("tbs", " onViewInitFinished is " + isX5Core);
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void openFile(String filePath) {
        readerView = new TbsReaderView(this, this);

        Bundle mBundle = new Bundle();
        mBundle.putString("filePath", filePath);
        // The reader takes the file and a temporary working folder through this bundle's filePath
        // and tempPath keys.
        mBundle.putString("tempPath", FileUtils.TbsReaderTemp);
        if (readerView == null) {
            readerView = getTbsReaderView();
        }
        // preOpen is asked with the extension alone; only when it accepts the type is the file
        // opened.
        if (readerView.preOpen(getFileType(filePath), false)) {
            readerView.openFile(mBundle);
        } else {
            //表示不支持的文件
            new PromptDialogAlert(mContext, "抱歉，暂不支持该类型文件预览", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getBack();
                }

                @Override
                public void alertCanncel() {
                    getBack();
                }
            }).show();
        }
        // The reader view is added even when the type was rejected.
        frameLayout.addView(readerView);

    }

    /**
     * Returns the text after the last dot, or an empty string for a null, empty or dot-free path;
     * for /sdcard/a.b/report.pdf the result is pdf.
     */
    private String getFileType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int p = filePath.lastIndexOf('.');

        if (p <= -1) {
            return "";
        }
        filePath = filePath.substring(p + 1);
        return filePath;
    }

    private TbsReaderView getTbsReaderView() {
        return new TbsReaderView(this, this);
    }


    @OnClick(R.id.top_back)
    public void onViewClicked(View view) {
        // Only the back view's id leads back.
        if (view.getId() == R.id.top_back) {
            getBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // readerView stays null for image files, hence the check before stopping it.
        if (readerView != null) {
            readerView.onStop();
        }
        frameLayout.removeAllViews();
    }
}
