package com.seltarix.app.base;

/**
 * Base of the screens shown around the start (splash, guide) and of the plain web page; they use
 * only what BaseActivity offers.
 */
public class BaseGuideActivity extends BaseActivity {
}
