package com.tormero.shoppingguide.ui.fragment.base;

/**
 * des：ViewPager子页面基类
 */
public abstract class BaseChildFragment extends BaseFragment {

    private boolean shownBefore;

    /**
     * The parent asks the current page to load its data again.
     */
    public void onRefreshData() {
    }

    public void onFirstVisible() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (!shownBefore) {
            shownBefore = true;
            onFirstVisible();
        }
    }
}
