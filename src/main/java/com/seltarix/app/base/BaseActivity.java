package com.seltarix.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.seltarix.app.model.Person;
import com.seltarix.app.utils.FileUtils;

public class BaseActivity extends AppCompatActivity {

    protected Activity mContext;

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

    public void InitSYTSDK() {
    }

    /**
     * Hook for the back button of the title bar; getBack runs it before finishing.
     */
    protected void onBack() {
    }

    public void getBack() {
        onBack();
        finish();
    }
}
