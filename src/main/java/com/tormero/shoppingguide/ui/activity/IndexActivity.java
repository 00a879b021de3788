/*
 * Hosts six tab fragments in one container, adding all of them up front and switching them by hide
 * and show, while the children of linearIndexTabs act as the tab buttons by index. initViews adds
 * the fragments, initListeners sends every tab child's clicks to onClick, and onClick maps the
 * tapped child's index to showTab. initData saves a non-empty cid extra through TodayClassifyStore
 * and raises the static pushJumpPending flag. A back press first goes to the static handler of the
 * shown tab, and only falls through to the base activity when that handler does not consume it.
 */
package com.tormero.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.cache.prefs.TodayClassifyStore;
import com.tormero.shoppingguide.net.ApiClient;
import com.tormero.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.tormero.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the bottom tab bar shows one of the six tabs and hides the others. Started with the extra
 * "cid" (a push), it opens that category of the today tab once the categories are loaded.
 */
public class IndexActivity extends BaseIndexActivity {

    public static final String EXTRA_CID = "cid";

    // A push asked the today tab for a category that is not shown yet.
    public static boolean pushJumpPending = false;

    @Bind(R.id.linear_index_tabs)
    LinearLayout linearIndexTabs;

    /**
     * An index in this list must equal the index of the matching child in linearIndexTabs, because
     * onClick passes the child index straight to showTab.
     */
    private final List<Fragment> tabs = new ArrayList<>();
    /**
     * Index of the one fragment left shown. initViews hides every other fragment, and showTab
     * keeps this index in step with the selected tab child.
     */
    private int currentTab = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initListeners() {
        // Every direct child becomes a tab button, so the layout needs exactly one child per entry
        // in tabs.
        for (int i = 0; i < linearIndexTabs.getChildCount(); i++) {
            linearIndexTabs.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tabs.add(IndexTodayNewsFragment.newInstance("today"));
        tabs.add(IndexDdqFragment.newInstance("ddq"));
        tabs.add(new IndexNineNineFragment());
        // The every tab gets a banner URL made of the base URL plus a fixed image path.
        tabs.add(EveryRushingFragment.newInstance("every", ApiClient.baseUrl(ApiClient.BASE_URL) + "img/every_banner.png"));
        tabs.add(IndexEditorSayFragment.newInstance("editor"));
        tabs.add(IndexPersonalFragment.newInstance("personal"));
        // All six fragments are added in one transaction and all but currentTab are hidden, so a
        // later switch only toggles visibility and each fragment keeps its state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            transaction.add(R.id.frame_index_content, tabs.get(i));
            if (i != currentTab) {
                transaction.hide(tabs.get(i));
            }
        }
        // commitNow runs the transaction synchronously, so the fragments are attached before this
        // method returns and showTab can hide and show them at once.
        transaction.commitNow();
    }

    @Override
    public void initAfter() {
        // Selects the tab child for currentTab, which is 0 at start, to match the one fragment
        // left shown.
        linearIndexTabs.getChildAt(currentTab).setSelected(true);
    }

    @Override
    protected void initData() {
        String cid = intent.getStringExtra(EXTRA_CID);
        // A null or empty cid changes nothing.
        if (!TextUtils.isEmpty(cid)) {
            TodayClassifyStore.saveCid(getApplicationContext(), cid);
            pushJumpPending = true;
        }
    }

    public void showTab(int position) {
        // A repeated tap on the shown tab returns early with no transaction. For example,
        // showTab(2) from tab 0 hides the today fragment, shows the nine-nine fragment and selects
        // child 2.
        if (position == currentTab) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(tabs.get(currentTab))
                .show(tabs.get(position))
                .commitNow();
        // These two lines still need the old index, so currentTab is updated last.
        linearIndexTabs.getChildAt(currentTab).setSelected(false);
        linearIndexTabs.getChildAt(position).setSelected(true);
        currentTab = position;
    }

    @Override
    public void onClick(View v) {
        showTab(linearIndexTabs.indexOfChild(v));
    }

    /**
     * Back goes to the shown tab first; what the tab does not consume closes the app.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only tabs 0, 1, 4 and 5 have a handler; on tabs 2 and 3 a back press goes straight
            // to the base class.
            switch (currentTab) {
                case 0:
                    consumed = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                    break;
                case 1:
                    consumed = IndexDdqFragment.isBackKey(keyCode, event);
                    break;
                case 4:
                    consumed = IndexEditorSayFragment.isBackKey(keyCode, event);
                    break;
                case 5:
                    consumed = IndexPersonalFragment.isNotBackKey(keyCode, event);
                    break;
                default:
                    break;
            }
        }
        // Because of short-circuiting, super.onKeyDown runs only when the tab did not consume the
        // key, and it always runs for keys other than back.
        return consumed || super.onKeyDown(keyCode, event);
    }
}
