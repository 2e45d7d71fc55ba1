package com.seltarix.app.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.utils.DensityUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Policy page opened from the first-run privacy dialog. The "data_title" extra is the title; the
 * text is the bundled policy.txt shown as HTML, so no page is fetched for the "data_html" link.
 */
public class SplashPolicyActivity extends BaseActivity {
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    TextView htmlText;
    ScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_policy_layout);
        ButterKnife.bind(this);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        headTips.setText(getIntent().getStringExtra("data_title"));
        // The bundled policy is shown; only if it can't be read does the extra's own text show.
        String html = getIntent().getStringExtra("data_html");
        try (InputStream in = getAssets().open("policy.txt")) {
            html = WebActivity.getString(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        htmlText.setText(Html.fromHtml(html == null ? "" : html));
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
        }
    }
}
