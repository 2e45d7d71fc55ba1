/*
 * Lets the user enter a free-text destination for the "指哪送哪" delivery type and posts it back over
 * AppBus. The field is pre-filled from the "appoint" entry of the "cache_data" FileUtils store.
 * Saving checks that the field is not empty, writes it back to that store, posts a BusEventBwps
 * that PlaceDeliveryActivity.setDelivery picks up, and closes the screen.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventBwps;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;

public class PlaceDeliveryAppointActivity extends BaseActivity {
    @BindView(R.id.indexactivity_top_rlRl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.address_street)
    EditText addressStreet;
    /**
     * Overwritten in onCreate by the cached value, and refreshed from the field by check before
     * saving.
     */
    private String street = "长垣县";
    /**
     * Sent as psTyep; nothing in this class assigns it, so the posted value is the empty string.
     */
    private String tel = "";
    private String errorMsg;
    private FileUtils fileUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_appoint_layout);

        ButterKnife.bind(this);
        headTips.setText(R.string.appoint);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        fileUtils = new FileUtils(this, "cache_data");
        street = fileUtils.getString("appoint", "");
        addressStreet.setText(street);
        // Places the cursor after the restored text.
        addressStreet.setSelection(street.length());
    }

    @OnClick({R.id.top_back, R.id.address_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.address_save:
                if (check()) {
                    // Cached before posting, so the next visit pre-fills the same destination.
                    fileUtils.saveString("appoint",street);
                    BusEventBwps event = new BusEventBwps();
                    event.setDeliveryType("指哪送哪");
                    event.setPsTyep(tel);
                    event.setPsService(street);
                    AppBus.getInstance().post(event);
                    finish();
                } else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
        }
    }

    /**
     * Copies the field into street, so the save branch stores and posts the current text. On empty
     * input it sets errorMsg for the toast and moves focus to the field.
     */
    private boolean check() {
        street = addressStreet.getText().toString();
        if (TextUtils.isEmpty(street)) {
            errorMsg = "请输入收货地址或联系电话";
            addressStreet.requestFocus();
            return false;
        }
        return true;
    }
}
