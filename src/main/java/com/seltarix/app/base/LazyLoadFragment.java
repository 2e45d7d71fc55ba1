package com.seltarix.app.base;

/**
 * Loads its data only when shown in the pager. Subclasses keep their own prepared flag (set in
 * onCreateView) and call LazyLoad there; it runs again whenever the page becomes visible.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * Whether the pager shows this page, as last told through setUserVisibleHint.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible) {
            LazyLoad();
        }
    }

    protected abstract void LazyLoad();
}
