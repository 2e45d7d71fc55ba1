package com.seltarix.app.base;

public class BaseGuideActivity extends BaseActivity {
}
