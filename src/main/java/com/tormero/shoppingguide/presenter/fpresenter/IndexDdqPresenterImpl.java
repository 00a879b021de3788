/*
 * Fetches the DDQ sessions from the server and turns them into the tab pager. fetchData shows the
 * loading layout, hides the error layout and sends the request. On success, showRounds fills the
 * static IndexDdqFragment.tabItems, builds one title and one list page per session, and selects
 * the session marked current. On failure, the error layout appears and its reload button runs
 * fetchData again. Either way the loading layout stays up until one of the two outcomes hides it.
 */
package com.tormero.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.tormero.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.tormero.shoppingguide.model.response.ApiResponse;
import com.tormero.shoppingguide.net.ApiClient;
import com.tormero.shoppingguide.net.RequestParamUtil;
import com.tormero.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.tormero.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.tormero.shoppingguide.ui.fragment.contract.IndexDdqView;
import com.tormero.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.tormero.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * The DDQ sessions as tabs, one IndexDdqListFragment page each, the running session selected.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void fetchData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // Hiding the error layout here matters when this call comes from the error layout's own
        // reload button.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.request(ApiClient.create(ApiClient.BASE_URL)
                        .getDdqRounds(RequestParamUtil.buildParams(new HashMap<>(), view.getHostActivity())),
                new Action1<ApiResponse<List<TabIndicator>>>() {
                    @Override
                    public void call(ApiResponse<List<TabIndicator>> response) {
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The listener is set again on each failure, and a tap restarts the whole
                        // fetch, which shows the loading layout once more.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchData();
                            }
                        });
                    }
                });
    }

    private void showRounds(List<TabIndicator> rounds) {
        // tabItems is a static list shared with IndexDdqFragment. Clearing it before addAll keeps
        // a repeated fetch from doubling the tabs.
        IndexDdqFragment.tabItems.clear();
        IndexDdqFragment.tabItems.addAll(rounds);
        List<String> titles = new ArrayList<>();
        List<IndexDdqListFragment> pages = new ArrayList<>();
        // Stays 0 when no session is current, so the first tab is shown. If several are current,
        // the last one wins: flags false, true, true give 2.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            titles.add(rounds.get(i).getTitle());
            pages.add(IndexDdqListFragment.newInstance(rounds.get(i)));
            if (rounds.get(i).isCurrent()) {
                current = i;
            }
        }
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(
                view.getFragment().getChildFragmentManager(), view.getHostActivity());
        adapter.setData(titles, pages);
        view.getViewPager().setAdapter(adapter);
        // Keeps one page on each side of the shown page alive.
        view.getViewPager().setOffscreenPageLimit(1);
        // The tab layout gets the same list the titles and pages were built from, so tab i matches
        // pager page i.
        IndexDdqFragment.getTabLayout().setupWithViewPager(view.getViewPager(), IndexDdqFragment.tabItems);
        // Passing false jumps straight to the page, without the smooth scroll.
        view.getViewPager().setCurrentItem(current, false);
        view.getLoadingLayout().setVisibility(View.GONE);
    }
}
