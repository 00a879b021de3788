/*
 * Home-screen variant of BaseActivity: the same skeleton without initVariables or StatAgent page
 * tracking, plus an initAfter hook. onCreate sets intent and a new CompositeSubscription, then
 * inflates and binds the layout. It runs initListeners, initViews and initAfter, and registers
 * with ActivityCollector before initData; onDestroy unregisters it.
 */
package com.tormero.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;

/**
 * des：首页activity基类
 */

public abstract class BaseIndexActivity extends AppCompatActivity implements View.OnClickListener {

    protected CompositeSubscription subscriptions;
    protected Intent intent;

    /**
     * 初始化视图
     * 初始化界面传递过来的参数
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * 初始化监听器
     */
    public abstract void initListeners();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取当前的布局资源Id
     *
     * @return 布局资源ID
     */
    public abstract int getLayoutId();

    /**
     * 在初始化视图之后调用
     */
    public abstract void initAfter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        subscriptions = new CompositeSubscription();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initListeners();
        initViews(savedInstanceState);
        // initAfter sees initialized views but runs before the activity is registered and before
        // initData loads anything.
        initAfter();
        ActivityCollector.addActivity(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
