/*
 * Abstract activity base that fixes the order of the creation hooks and reports each page's start
 * and end to StatAgent. onCreate stores the launch intent and a new CompositeSubscription before
 * any hook runs, so subclasses may use both from initVariables on. Registration with
 * ActivityCollector happens after the views are built, and onDestroy removes it again.
 */
package com.tormero.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;

import com.tormero.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * des：activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected CompositeSubscription subscriptions;
    protected Intent intent;
    protected String tag = null;

    /**
     * 初始化组件
     */
    protected abstract void initVariables();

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        subscriptions = new CompositeSubscription();
        // initVariables runs before setContentView and binding, so it must not touch views; @Bind
        // fields are filled only from initListeners onward.
        initVariables();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initListeners();
        initViews(savedInstanceState);
        ActivityCollector.addActivity(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.log("className-->end"
                + this.getClass().getSimpleName());
        StatAgent.onPageEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.log("className-->start"
                + this.getClass().getSimpleName() + this.tag);
        String tagSuffix = "";
        // A non-null intent_tag other than the literal "null" adds a suffix: an activity class
        // FooActivity with tag "sale" reports page "FooActivity-sale".
        if (null != intent.getStringExtra("intent_tag") && !intent.getStringExtra
                ("intent_tag").equals("null")) {
            tagSuffix = "-" + intent.getStringExtra("intent_tag");
        }
        StatAgent.onPageStart(this.getClass().getSimpleName() + tagSuffix);
    }
}
