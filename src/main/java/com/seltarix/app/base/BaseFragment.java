package com.seltarix.app.base;

import android.support.v4.app.Fragment;

import com.seltarix.app.view.LoadingLayout;

/**
 * Base of the app's fragments: the loading frame that subclasses wrap around their content.
 */
public class BaseFragment extends Fragment {

    protected LoadingLayout vLoading;
}
