package com.tormero.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * des：fragment基类。A tab shown or a pager page made current gets onVisible, then lazyLoad once
 * prepared; a tab hidden or a page left gets onInvisible.
 */
public abstract class BaseFragment extends Fragment {

    protected static Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    // A page start has been reported and its page end is still owed.
    protected boolean isStatStarted;

    /**
     * Inflates the layout into rootView; the base binds the @Bind fields to it.
     */
    protected abstract void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initPresenter() {
    }

    /**
     * Runs once the subclass has bound its views.
     */
    protected void initView() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        if (getUserVisibleHint() && !isHidden()) {
            setVisible(true);
        }
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisible(!hidden);
    }

    private void setVisible(boolean visible) {
        if (visible == isVisibleToUser) {
            return;
        }
        // onInvisible still sees the fragment as visible and its page start as reported.
        if (visible) {
            isVisibleToUser = true;
            onVisible();
            isStatStarted = true;
            if (isPrepared) {
                lazyLoad();
            }
        } else {
            onInvisible();
            isVisibleToUser = false;
            isStatStarted = false;
        }
    }
}
