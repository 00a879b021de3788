package com.tormero.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.presenter.fpresenter.IndexEditorSayPresenterImpl;
import com.tormero.shoppingguide.presenter.fpresenter.contract.IndexEditorSayPresenter;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.fragment.contract.IndexEditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * @desc ：首页 - 小编说
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, IndexEditorSayView
{
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Static, so every instance shares the web view of the last inflated layout. It is found
     * directly rather than bound, so unbind leaves it set; onDestroyView lets it go.
     */
    static AdvancedWebView webView;
    /**
     * Static so the static isBackKey can reach it. It is null until initPresenter runs.
     */
    private static IndexEditorSayPresenter presenter;

    @Override
    protected void onInvisible()
    {
        super.onInvisible();

        // The check is needed because onInvisible can run before inflateContentView has found the
        // web view.
        if (webView != null)
        {
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad()
    {
        if (!isVisibleToUser || isPrepared)
        {
            return;
        }
    }

    /**
     * Needs the presenter from initPresenter, and setUp runs before loadContent. The refresh listener
     * registered here is what routes swipes to onRefresh.
     */
    @Override
    protected void initView()
    {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.setUp();
        presenter.loadContent();
    }

    /**
     * Delegates to the presenter and throws NullPointerException if no instance has run initPresenter
     * yet.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        return presenter.onKeyDown(keyCode, event);
    }

    public static IndexEditorSayFragment newInstance(String tag)
    {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter()
    {
        presenter = new IndexEditorSayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView)rootView.findViewById(R.id.swipe_target);
        // Set before lazyLoad so its guard sees the view as already created.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_error_reload:
                break;
        }
    }

    @Override
    public void onRefresh()
    {
        // Reached only after initView has registered this fragment as the refresh listener.
        presenter.refresh();
    }

    @Override
    public AdvancedWebView getWebView()
    {
        return webView;
    }

    @Override
    protected void onVisible()
    {
        // Resumes the web view that onInvisible paused. It stays null-checked for the same reason.
        super.onVisible();
        if (webView != null)
        {
            webView.onResume();
        }
    }

    @Override
    public ProgressBar getProgressBar()
    {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorReloadLayout()
    {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton()
    {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the seven @Bind fields. webView is not among them: this view's own web view is
        // destroyed here, and let go unless a newer view has taken its place.
        ButterKnife.unbind(this);
        AdvancedWebView ownWebView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        ownWebView.destroy();
        if (webView == ownWebView) {
            webView = null;
        }
    }

}
