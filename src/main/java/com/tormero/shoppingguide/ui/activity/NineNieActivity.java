/*
 * Builds a two-page pager for one category tag. The first page is a CategoryFragment that gets the
 * tag under the argument key categoryTag, and the second is a CommonCategoryListFragment made with
 * the same tag. Page titles come from nine_nie_page_name, and the pager is linked to the custom
 * tab layout. When the extra is null or empty, the first entry of nine_nine_tab_name is used. The
 * float-button views are found in initViews and handed out through static getters, which return
 * null until some instance has run initViews.
 */
package com.tormero.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.tormero.shoppingguide.ui.activity.base.BaseActivity;
import com.tormero.shoppingguide.ui.fragment.CategoryFragment;
import com.tormero.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.tormero.shoppingguide.ui.widget.HackyViewPager;
import com.tormero.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.tormero.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 9块9商品: the goods of one category tag (extra "category_tag"), all of them on the first page
 * and in a chosen order on the second. Its float buttons serve both pages.
 */
public class NineNieActivity extends BaseActivity {

    public static final String EXTRA_CATEGORY_TAG = "category_tag";

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.custom_smart_text_tab)
    CustomTabLayout tabLayout;

    /**
     * These fields are static, so all instances share one set and each call to initViews replaces
     * it.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnToTop;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    protected void initVariables() {
        // Reads the intent_tag extra into the inherited tag field; this is separate from the
        // category tag that initViews reads.
        tag = intent.getStringExtra("intent_tag");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_nie;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        tvFloatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);

        String categoryTag = intent.getStringExtra(EXTRA_CATEGORY_TAG);
        if (TextUtils.isEmpty(categoryTag)) {
            categoryTag = getResources().getStringArray(R.array.nine_nine_tab_name)[0];
        }
        Bundle args = new Bundle();
        args.putString("categoryTag", categoryTag);
        CategoryFragment categoryFragment = new CategoryFragment();
        categoryFragment.setArguments(args);
        List<Fragment> pages = new ArrayList<>();
        pages.add(categoryFragment);
        pages.add(CommonCategoryListFragment.newInstance(categoryTag));

        // Titles and pages are paired by index, so nine_nie_page_name should hold two entries, in
        // the same order as the pages added above.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.nine_nie_page_name));
        // Each TabIndicator carries only its title, one per entry in titles.
        List<TabIndicator> tabs = new ArrayList<>();
        for (String title : titles) {
            TabIndicator tab = new TabIndicator();
            tab.setTitle(title);
            tabs.add(tab);
        }
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(titles, pages);
        // The adapter is set first, so the pager already holds both pages when the tab layout is
        // linked to it.
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager, tabs);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
